/*
 * Holds the state of one voice-room channel for ChatRoomManager: the local and host ids, a fixed
 * array of nine seats (index 0 is the host), and a map of online users with their self-mute flags.
 * release clears the seats, host and users but keeps both channel ids, which joinChannel then
 * overwrites. Seat lookups scan the array and return the first match.
 */
package com.briviria.live.ui.voiceroom.manager;

import android.text.TextUtils;

import com.briviria.live.ui.voiceroom.model.Seat;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 包厢频道的数据：9 个麦位（0 号为房主）、在线用户及其静音状态。
 */
public class ChannelData {

    public static final int MAX_SEAT_NUM = 9;

    private String mChannelId;
    private String mChannelUserId;
    private String mAnchorId;
    private final Seat[] mSeatArray = new Seat[MAX_SEAT_NUM];
    // 在线用户（rtmId）及其自己关麦的状态
    private final Map<String, Boolean> mUserStatus = new HashMap<>();

    public void release() {
        mAnchorId = null;
        Arrays.fill(mSeatArray, null);
        mUserStatus.clear();
    }

    public String getmChannelId() {
        return mChannelId;
    }

    public void setmChannelId(String channelId) {
        this.mChannelId = channelId;
    }

    public String getmChannelUserId() {
        return mChannelUserId;
    }

    public void setmChannelUserId(String channelUserId) {
        this.mChannelUserId = channelUserId;
    }

    public String getAnchorId() {
        return mAnchorId;
    }

    public void setAnchorId(String anchorId) {
        this.mAnchorId = anchorId;
    }

    public boolean isAnchor(String rtmId) {
        // An empty or null host id never matches, so nobody counts as host before one is set.
        return !TextUtils.isEmpty(mAnchorId) && TextUtils.equals(mAnchorId, rtmId);
    }

    public boolean isAnchorMyself() {
        return isAnchor(mChannelUserId);
    }

    public Seat[] getSeatArray() {
        return mSeatArray;
    }

    /**
     * 返回是否有变化
     */
    public boolean updateSeat(int index, Seat seat) {
        Seat old = mSeatArray[index];
        // The comparison is by reference. Storing the same Seat object again returns false even if
        // its fields were changed in place. An index outside 0 to 8 throws.
        if (old == seat) {
            return false;
        }
        mSeatArray[index] = seat;
        return true;
    }

    public int indexOfSeatArray(String rtmId) {
        for (int i = 0; i < mSeatArray.length; i++) {
            Seat seat = mSeatArray[i];
            if (seat != null && TextUtils.equals(rtmId, seat.getRtmId())) {
                return i;
            }
        }
        // -1 means no seat holds that rtmId. Callers test for a value greater than 0 to exclude
        // the host seat.
        return -1;
    }

    public Seat getSeatOfSeatArray(String rtmId) {
        int index = indexOfSeatArray(rtmId);
        return index < 0 ? null : mSeatArray[index];
    }

    public Seat getSeatOfSeatArrayByUser(String userId) {
        for (Seat seat : mSeatArray) {
            if (seat != null && TextUtils.equals(userId, seat.getUserId())) {
                return seat;
            }
        }
        return null;
    }

    /**
     * 管理模式下选中一个麦位：切换它的选中状态，其它麦位取消选中。
     */
    public void updateSeatSelect(int position, Seat seat) {
        for (int i = 0; i < mSeatArray.length; i++) {
            Seat s = mSeatArray[i];
            if (s == null) {
                continue;
            }
            // A seat is matched by index or by identity. Selecting seat 2 and then seat 5 leaves
            // only 5 selected, and selecting 5 again clears every seat.
            if (i == position || s == seat) {
                s.setSelect(!s.isSelect());
            } else {
                s.setSelect(false);
            }
        }
    }

    public void addOrUpdateUserStatus(String rtmId, Boolean muted) {
        Boolean old = mUserStatus.get(rtmId);
        // A null flag keeps the user's stored value, or false for a new user. This marks someone
        // online without changing their mute state.
        mUserStatus.put(rtmId, muted == null ? (old != null && old) : muted);
    }

    public void removeUserStatus(String rtmId) {
        mUserStatus.remove(rtmId);
    }

    public boolean isUserOnline(String rtmId) {
        return mUserStatus.containsKey(rtmId);
    }

    public boolean isUserMuted(String rtmId) {
        Boolean muted = mUserStatus.get(rtmId);
        // Unknown users report as not muted.
        return muted != null && muted;
    }

    public int getOnlineCount() {
        return mUserStatus.size();
    }
}
