/*
 * Implements RtcEventListener with empty bodies, so a listener passed to
 * RtcManager.setRtcEventListener can override only the callbacks it needs.
 */
package com.beltavo.voicebase.core;

/**
 * RtcEventListener 的空实现，按需覆写
 */
public class SimpleRtcEventListener implements RtcEventListener {

    @Override
    public void onAudioVolumeIndication(int uid, int volume) {
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    @Override
    public void onUserOffline(int uid, int reason) {
    }

    @Override
    public void onAudioMixingFinished() {
    }
}
