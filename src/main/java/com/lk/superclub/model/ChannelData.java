/*
 * Keeps one voice channel's live state in memory: the anchor id, nine seat slots, an online and
 * mute map keyed by user id string, an ordered member list and a capped message list. Seat queries
 * cross-check the status map, so a seat whose occupant is missing from it counts as free. Members
 * are matched by equality or by scanning rtcUid, and the message list is locked on itself for
 * compound operations. release clears all of it, after which setAnchorId accepts a new anchor.
 */
package com.lk.superclub.model;

import android.text.TextUtils;
import android.util.Log;

import com.lk.superclub.utils.SPUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 频道の数据
 */
public class ChannelData {
    /**
     * Seat indexes run from 0 to 8; callers must stay in that range, because updateSeat and
     * isEmptySeat index the array directly.
     */
    public static final int MAX_SEAT_NUM = 9;

    private String mAnchorId;            // 主播id
    /**
     * A null slot means nobody holds that seat; a non-null Seat can still count as free when its
     * rtcId is not in the status map.
     */
    private Seat mSeatArray[] = new Seat[MAX_SEAT_NUM];
    // 唯一的userStatus管理在线用户以及静音状态
    private Map<String, Boolean> mUserStatus = new HashMap<>();
    // 有序的member容器，用来查询，和显示，包括用户成员列表（房间成员列表）以及用户信息列表
    private List<Member> mMemberList = new ArrayList<>();
    // 唯一的Message，用来显示
    private final List<Message> mMessageList = Collections.synchronizedList(new ArrayList<Message>(500));

    private String channelId;
    private String roomId;
    /**
     * Null until setMusicSong is called; release sets it back to null.
     */
    private MusicSongConfig musicSong;
    /**
     * Kept as text; it is null before the first set, and release puts it to "0" rather than null.
     */
    private String seatIsOn;

    /**
     * 释放内存
     */
    public void release() {
        // Resets the anchor, seats, status map, members and messages; channelId and roomId are
        // left as they are.
        mAnchorId = null;
        Arrays.fill(mSeatArray, 0, mSeatArray.length, null);
        mUserStatus.clear();
        mMemberList.clear();
        mMessageList.clear();
        seatIsOn = "0";
        musicSong = null;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Accepts an anchor only once. It stores anchorId and returns true only when no anchor is set
     * and anchorId differs from the stored value. With no anchor, null returns false, while an
     * empty string is stored but hasAnchor stays false, so a later call can still replace it.
     */
    public boolean setAnchorId(String anchorId) {
        boolean result = hasAnchor() || TextUtils.equals(anchorId, mAnchorId);
        if (!result) {
            mAnchorId = anchorId;
        }
        return !result;
    }

    public String getAnchor() {
        return mAnchorId;
    }

    public boolean hasAnchor() {
        return !TextUtils.isEmpty(mAnchorId);
    }

    public boolean isAnchor(String userId) {
        return hasAnchor() && TextUtils.equals(userId, mAnchorId);
    }

    /**
     * Checks the anchor against the relevance platform id stored in SPUtils.
     */
    public boolean isAnchorMyself() {
        return isAnchor(SPUtils.getInstance().getRelevancePlatformId());
    }

    public Seat[] getSeatArray() {
        return mSeatArray;
    }

    /**
     * Returns true only when the slot really changes: the same reference, both null, or an equal
     * Seat all return false and leave the array untouched.
     */
    public boolean updateSeat(int index, Seat s) {
        Seat temp = mSeatArray[index];
        Log.d("ChannelData", "seat=" + (s == null ? "" : s.toString())
                + "\ntemp=" + (temp == null ? "" : temp.toString()));
        if (s == temp) {
            return false;
        }
        if (s != null && s.equals(temp)) {
            return false;
        }
        mSeatArray[index] = s;
        return true;
    }

    /**
     * Returns the lowest seat index whose rtcId equals userId, or -1 when the loop runs off the
     * end without a match.
     */
    public int indexOfSeatArray(String userId) {
        int index;
        for (index = 0; index < mSeatArray.length; index++) {
            Seat s = mSeatArray[index];
            if ((s != null) && TextUtils.equals(userId, s.getRtcId())) {
                break;
            }
        }
        if (index == mSeatArray.length) {
            index = -1;
        }
        return index;
    }

    /**
     * 获取指定用户所占有的座位列表
     */
    public List<Integer> indexOfSeatCount(String userId) {
        // Unlike indexOfSeatArray, it collects every matching index; an empty list means the user
        // holds no seat.
        int index;
        List<Integer> list = new ArrayList<>();
        for (index = 0; index < mSeatArray.length; index++) {
            Seat s = mSeatArray[index];
            if ((s != null) && TextUtils.equals(userId, s.getRtcId())) {
                list.add(index);
            }
        }
        return list;
    }

    /**
     * Uses the same scan as indexOfSeatArray; the check after the loop is needed because an
     * unmatched loop leaves s holding the last slot.
     */
    public Seat getSeatOfSeatArray(String userId) {
        int index;
        Seat s = null;
        for (index = 0; index < mSeatArray.length; index++) {
            s = mSeatArray[index];
            if ((s != null) && TextUtils.equals(userId, s.getRtcId())) {
                break;
            }
        }
        if (index == mSeatArray.length) {
            s = null;
        }
        return s;
    }

    /**
     * 从0开始编号的空麦位
     */
    public int firstIndexOfEmptySeat() {
        // A seat is free if its slot is null or its occupant is not online. For example, seats 0
        // and 1 held by online users and seat 2 held by a user who has left return 2; nine online
        // occupants return -1.
        int index;
        for (index = 0; index < mSeatArray.length; index++) {
            Seat s = mSeatArray[index];
            if (s == null) {
                break;
            } else if (!isUserOnline(s.getRtcId())) {
                break;
            }
        }
        if (index == mSeatArray.length) {
            index = -1;
        }
        return index;
    }

    /**
     * 另一种方式来校验从0开始编号的空麦位
     */
    public boolean isEmptySeat(int index) {
        // Broader than firstIndexOfEmptySeat: an empty rtcId or the string "0" also counts as
        // free.
        Seat s = mSeatArray[index];
        return s == null || TextUtils.isEmpty(s.getRtcId()) || "0".equals(s.getRtcId()) || !isUserOnline(s.getRtcId());
    }

    /**
     * Online means the id is a key in the status map, whatever its muted value.
     */
    public boolean isUserOnline(String userId) {
        return mUserStatus.get(userId) != null;
    }

    public boolean isUserMuted(String userId) {
        // An unknown user is reported as not muted.
        Boolean muted = mUserStatus.get(userId);
        return muted == null ? false : muted;
    }

    /**
     * The int id is keyed by its decimal string, which is the form isUserOnline and isUserMuted
     * look up.
     */
    public void addOrUpdateUserStatus(int userId, boolean muted) {
        mUserStatus.put(String.valueOf(userId), muted);
    }

    public void removeUserStatus(int userId) {
        mUserStatus.remove(String.valueOf(userId));
    }

    public List<Member> getMemberList() {
        return mMemberList;
    }

    /**
     * Relies on Member.equals: an equal entry is updated in place and keeps its list position;
     * otherwise the member is appended at the end.
     */
    public void addOrUpdateMember(Member member) {
        int index = mMemberList.indexOf(member);
        if (index >= 0) {
            mMemberList.get(index).update(member);
        } else {
            mMemberList.add(member);
        }
    }

    public void removeMember(String userId) {
        // Removes the first entry equal to a Member built from just userId, so the match depends
        // on how Member defines equality.
        Member temp = new Member(userId);
        mMemberList.remove(temp);
    }

    /**
     * Linear scan that compares each member's rtcUid with the anchor id; returns null when no
     * entry matches.
     */
    public Member getAnchorMember() {
        for (int i = 0; i < mMemberList.size(); i++) {
            Member temp = mMemberList.get(i);
            if (temp != null && TextUtils.equals(mAnchorId, temp.getRtcUid())) {
                return temp;
            }
        }
        return null;
    }

    public Member getMember(String userId) {
        for(int i = 0; i < mMemberList.size(); i++) {
            Member temp = mMemberList.get(i);
            if(temp != null && TextUtils.equals(userId, temp.getRtcUid())) {
                return temp;
            }
        }
        return null;
    }

    public List<Message> getMessageList() {
        return mMessageList;
    }

    /**
     * Removes, newest first, up to messageCount messages from the content's userId in the
     * message's roomId, never touching types 99 or 1006. If the content is not a JSON object, or
     * userId or roomId is empty, nothing is removed.
     */
    public void clearMessage(Message message) {
        if (message == null) return;
        JSONObject content = null;
        try {
            content = new JSONObject(message.getContent());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (content == null) {
            return;
        }
        // Without a messageCount key the cap stays at 9999, which exceeds the list's size, so
        // every matching message goes.
        int msgCount = 9999;
        try {
            msgCount = Integer.parseInt(content.getString("messageCount"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            String userId = content.getString("userId");
            // roomId is taken from the message's own JSON form, not from the content.
            JSONObject jsonObject = new JSONObject(message.toJsonString());
            String roomId = jsonObject.getString("roomId");

            if (mMessageList.size() == 0
                    || TextUtils.isEmpty(userId)
                    || TextUtils.isEmpty(roomId)) {
                Log.i("ChannelData", "clear message fail, params is null");
                return;
            }
            // A synchronized list still needs a manual lock on itself while it is iterated, or
            // concurrent adds could break the iterator.
            synchronized (mMessageList) {
                // Starting at size and walking backwards removes the most recent matches first;
                // for example, messageCount 2 with three matches removes the last two and keeps
                // the oldest.
                ListIterator<Message> listIterator = mMessageList.listIterator(mMessageList.size());
                while (listIterator.hasPrevious()) {
                    Message item = listIterator.previous();
                    boolean removable = roomId.equals(item.getRoomId())
                            && userId.equals(item.getUserInfo().getUserId())
                            && item.getMessageType() != 99 && item.getMessageType() != 1006;
                    if (removable) {
                        if (msgCount > 0) {
                            listIterator.remove();
                            msgCount--;
                        } else {
                            // Once the quota is spent the scan stops early.
                            break;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the new message's index, or -2 when the list already holds 500; in that case the 100
     * oldest entries are dropped and the incoming message is not added.
     */
    public int addMessage(Message message) {
        synchronized (mMessageList) {
            if (mMessageList.size() == 500) {
                int clear = 0;
                Iterator<Message> iterator = mMessageList.iterator();
                while (clear < 100 && iterator.hasNext()) {
                    clear++;
                    iterator.next();
                    iterator.remove();
                }
                return -2;
            }
        }
        mMessageList.add(message);
        return mMessageList.size() - 1;
    }

    /**
     * Holds the current song's details, all as strings, stored and returned unchanged.
     */
    public static class MusicSongConfig {

        private String duration;

        private String postion;

        private String name;

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setPostion(String postion) {
            this.postion = postion;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setState(String state) {
            this.state = state;
        }

        private String start;

        private String avatar;

        private String state;

        public String getDuration() {
            return duration;
        }

        public String getPostion() {
            return postion;
        }

        public String getName() {
            return name;
        }

        public String getStart() {
            return start;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getState() {
            return state;
        }

    }

    public MusicSongConfig getMusicSong() {
        return musicSong;
    }

    public void setMusicSong(MusicSongConfig musicSong) {
        this.musicSong = musicSong;
    }

    public String getSeatIsOn() {
        return seatIsOn;
    }

    public void setSeatIsOn(String seatIsOn) {
        this.seatIsOn = seatIsOn;
    }
}
