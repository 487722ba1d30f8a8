/*
 * Lazily created singleton that holds two VoiceTask countdowns, one built with type 1 and one with
 * type 2. The start methods ask each task to fetch the server task list, which may start its
 * timer, and release cancels both and clears their finished flags.
 */
package com.beltavo.voicebase.manage;

public class VoiceCountDownTaskManager {
    private static VoiceCountDownTaskManager instance;
    private VoiceTask voiceTask;
    private VoiceTask micTask;

    public static VoiceCountDownTaskManager getInstance() {
        // The null check and the creation share one lock, so concurrent first calls build a single
        // instance.
        synchronized (VoiceCountDownTaskManager.class) {
            if (instance == null) {
                instance = new VoiceCountDownTaskManager();
            }
        }
        return instance;
    }

    private VoiceCountDownTaskManager() {
        this.voiceTask = new VoiceTask(1);
        this.micTask = new VoiceTask(2);
    }

    //扭蛋机
    public void startVoiceTask(){
        voiceTask.getTaskList();
    }

    //上麦
    public void startMicTask(){
        micTask.getTaskList();
    }

    public VoiceTask getVoiceTask(){
        return this.voiceTask;
    }

    public VoiceTask getMicTask(){
        return this.micTask;
    }

    public void release(){
        if (voiceTask != null) {
            voiceTask.release();
            voiceTask.setIsFinish(false);
        }
        if (micTask != null) {
            micTask.release();
            micTask.setIsFinish(false);
        }
    }
}
