/*
 * Receives RtcEngine callbacks and passes four of them on to whichever RtcEventListener is set
 * when each event arrives; with no listener set, the event is dropped. RtcManager owns one
 * instance and swaps its listener.
 */
package com.beltavo.voicebase.core;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * RtcEngine 的事件处理，转给当前设置的 RtcEventListener
 */
public class RtcEventHandler extends IRtcEngineEventHandler {

    private RtcEventListener listener;

    public void setRtcEventListener(RtcEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        if (listener != null) {
            listener.onJoinChannelSuccess(channel, uid, elapsed);
        }
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        if (listener != null) {
            listener.onUserOffline(uid, reason);
        }
    }

    @Override
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
        // Each speaker in the array becomes its own call: a report with three speakers gives three
        // onAudioVolumeIndication calls, and a null or empty array gives none.
        if (listener != null && speakers != null) {
            for (AudioVolumeInfo speaker : speakers) {
                listener.onAudioVolumeIndication(speaker.uid, speaker.volume);
            }
        }
    }

    @Override
    public void onAudioMixingFinished() {
        if (listener != null) {
            listener.onAudioMixingFinished();
        }
    }
}
