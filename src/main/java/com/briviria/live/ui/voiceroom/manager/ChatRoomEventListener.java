package com.briviria.live.ui.voiceroom.manager;

/**
 * 包厢语音房的事件回调（由 ChatRoomManager 在 RTC/RTM 线程上调用，界面需自行切回主线程）。
 */
public interface ChatRoomEventListener {

    /**
     * 麦位变化，position 为麦位下标（0 为房主）
     */
    void onSeatUpdated(int position);

    void onUserGivingGift(String notice);

    void onMessageAdded(int position);

    /**
     * 频道成员离开
     */
    void onMemberListUpdated(String rtmId);

    /**
     * 用户静音状态变化；muted 为 null 表示只是上下线
     */
    void onUserStatusChanged(String rtmId, Boolean muted);

    void onAudioMixingStateChanged(boolean isPlaying);

    void onAudioVolumeIndication(String rtmId, int volume);

    void onUserOffline(int uid, int reason);

    void onConnectionLost();
}
