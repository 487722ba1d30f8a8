/*
 * Runs a server-defined timed task for one action type. getTaskList fetches the task list and
 * picks the entry whose action type equals taskType; unless that entry is already complete or a
 * countdown is running, it starts a CountDownTimer of finishCount minutes. Each tick updates
 * currentTime and is forwarded to the registered callback. When the timer ends, finishTask reports
 * to the server and, on a true reply, sets isFinish, calls onFinish and then release. The callback
 * must be set before the timer starts to receive onStart and to post the room start event.
 */
package com.beltavo.voicebase.manage;

import android.os.CountDownTimer;

import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.model.TaskInfo;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.LogUtils;
import com.beltavo.voicebase.utils.RxUtils;

import java.util.List;

public class VoiceTask {
    private CountDownTimer countDownTimer;
    /**
     * Remaining milliseconds: the full duration at start, the tick value afterwards, and 0 after
     * release.
     */
    private long currentTime;
    /**
     * Guards against starting a second timer; it is set on start and cleared only by release, not
     * by finishing.
     */
    private boolean isStartTask;
    private boolean isFinish;

    private CountDownCallback countDownCallback;

    private int taskType;

    public VoiceTask(int type) {
        this.taskType = type;
    }

    public void setCountCallback(CountDownCallback callback){
        this.countDownCallback = callback;
    }

    /**
     * time is in milliseconds, and with a 1000 ms interval onTick fires about once a second.
     */
    private void startCountDownTask(int time,int taskId) {
        isStartTask = true;
        isFinish = false;
        currentTime = time;
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                currentTime = millisUntilFinished;
                if (countDownCallback != null) {
                    LogUtils.voice_i("扭蛋机任务 ===========2222 onTick"+currentTime+" type = "+taskType);
                    countDownCallback.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                finishTask(taskId);
            }
        }.start();
        // Without a callback the timer still runs, but neither onStart nor the ROOM_START_TASK
        // event is sent.
        if (countDownCallback != null) {
            countDownCallback.onStart(time);
            VoiceEventBus.post(new MessageEvent(MessageEvent.ROOM_START_TASK));
        }
    }

    public long getCurrentTime(){
        return currentTime;
    }

    public boolean isStartTask(){
        return isStartTask;
    }

    public boolean isFinish(){
        return isFinish;
    }

    public void setIsFinish(boolean isFinish){
        this.isFinish = isFinish;
    }

    private void finishTask(int taskId){
        HttpRequest.getApiImpl()
                .finishTask(taskId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<Boolean>(){

                    @Override
                    protected void onError(ApiHttpException e) {
                        LogUtils.voice_e(e.getMessage());
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // A false reply, like an error, changes no state, so isStartTask stays set
                        // until release is called.
                        if (aBoolean) {
                            isFinish = true;
                            if (countDownCallback != null) {
                                countDownCallback.onFinish();
                            }
                            // release comes after onFinish because release clears the callback.
                            VoiceTask.this.release();
                        }
                    }
                });
    }

    public void getTaskList(){
        if (LoginManager.getInstance()
                .isGuest()){
            return;
        }
        HttpRequest.getApiImpl()
                .getTaskList(1)
                .compose(RxUtils.handleResult())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new HttpSubscriber<List<TaskInfo>>(){

                    @Override
                    protected void onError(ApiHttpException e) {
                        LogUtils.voice_e(e.getMessage());
                    }

                    @Override
                    public void onNext(List<TaskInfo> taskInfos) {
                        for(TaskInfo taskInfo : taskInfos){
                            if(taskInfo.getActionType() == taskType){
                                // A completed matching entry ends the whole onNext, so later
                                // entries are never checked.
                                if (taskInfo.getFinishCount() == taskInfo.getFinishProcess()){
                                    return;
                                }
                                LogUtils.voice_e("扭蛋机任务 =========== taskType"+taskType);
                                if (isStartTask) {
                                    LogUtils.voice_e("扭蛋机任务 =========== 任务正在进行中"+isStartTask);
                                    return;
                                }
                                // Converts minutes to milliseconds; for example, finishCount 5
                                // gives 5 * 60 * 1000 = 300000 ms.
                                int duration = taskInfo.getFinishCount() * 60 * 1000;
                                startCountDownTask(duration, taskInfo.getId());
                            }
                        }
                    }
                });
    }

    /**
     * Does nothing until a timer has been created, and it leaves isFinish as it is.
     */
    public void release() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            isStartTask = false;
            currentTime = 0;
            LogUtils.voice_e("扭蛋机任务 =========== 任务取消 "+isStartTask);
            setCountCallback(null);
        }
    }

    public interface CountDownCallback {
        void onStart(long time);

        void onTick(long time);

        void onFinish();
    }
}
