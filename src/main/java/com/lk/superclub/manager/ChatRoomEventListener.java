/*
 * ChatRoomManager calls these from RTC and RTM callbacks and from its own sends. Ids are RTC uids,
 * and a null muted value means the user went offline. onMemberListUpdated receives null after the
 * initial member list arrives, or when a member nobody knew leaves.
 */
package com.lk.superclub.manager;

import com.lk.superclub.model.Message;

/**
 * 聊天室回调。回调可能在非主线程，界面更新需切回主线程。
 */
public interface ChatRoomEventListener {

    /**
     * 麦位变化，position 为 ChannelData 中的座位下标（0 为房主座位）
     */
    void onSeatUpdated(int position);

    void onUserStatusChanged(String userId, Boolean muted);

    void onAudioMixingStateChanged(boolean isPlaying);

    void onAudioVolumeIndication(String userId, int volume);

    void onMemberListUpdated(String userId);

    void onMessageAdded(Message message);

    void onMessageClear(Message message);
}
