/*
 * Callbacks that RtcEventHandler forwards from the Rtc engine, with volume reported per speaker;
 * SimpleRtcEventListener gives empty defaults.
 */
package com.beltavo.voicebase.core;

/**
 * Rtc 事件回调
 */
public interface RtcEventListener {

    /** 用户说话音量（uid 为 0 时是自己） */
    void onAudioVolumeIndication(int uid, int volume);

    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    void onUserOffline(int uid, int reason);

    /** 伴奏播放结束 */
    void onAudioMixingFinished();
}
