/*
 * Holds one room's details and carries them between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor reads them back in
 * that same order. CREATOR gives the framework access to that constructor. Strings and ints go
 * through separate Parcel calls, so both the order and the type of each slot must match on the two
 * sides. The getters and setters read and write fields directly, without checks.
 */
package com.lk.superclub.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 房间信息
 */
public class ChatRoomBean implements Parcelable {

    /**
     * channelId : 频道id
     * roomId : 房间号
     * roomNotice : 房间公告
     * roomImg : 房间封面
     * userName : 用户名
     * isDemand : 是否点播
     * enableSpeak : 允许说话
     * enableChat : 允许聊天
     * followStatus : 是否关注房间
     * grade : 房间等级
     * liveUrl : 拉流地址
     * pushUrl : 推流地址
     */

    private String rtcToken;
    private String channelId;
    private String roomId;
    private String roomTitle;
    private String roomNotice;
    private String roomImg;
    private String wzUid;
    private String userName;
    /**
     * role's values are not interpreted anywhere here; it is stored and parcelled as a plain int.
     */
    private int role;
    private int isDemand;
    private int enableSpeak;
    private int enableChat;
    private int followStatus;
    private int grade;
    /**
     * The strings after grade are written after the six ints, so a new field has to be added at
     * the same position in both writeToParcel and the Parcel constructor.
     */
    private String patternId;
    private String tagId;
    private String roomH5Url;
    private String liveUrl;
    private String pushUrl;
    private String m3u8Url;

    public String getRtcToken() {
        return rtcToken;
    }

    public void setRtcToken(String rtcToken) {
        this.rtcToken = rtcToken;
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

    public String getRoomTitle() {
        return roomTitle;
    }

    public void setRoomTitle(String roomTitle) {
        this.roomTitle = roomTitle;
    }

    public String getRoomNotice() {
        return roomNotice;
    }

    public void setRoomNotice(String roomNotice) {
        this.roomNotice = roomNotice;
    }

    public String getRoomImg() {
        return roomImg;
    }

    public void setRoomImg(String roomImg) {
        this.roomImg = roomImg;
    }

    public String getWzUid() {
        return wzUid;
    }

    public void setWzUid(String wzUid) {
        this.wzUid = wzUid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getIsDemand() {
        return isDemand;
    }

    public void setIsDemand(int isDemand) {
        this.isDemand = isDemand;
    }

    public int getEnableSpeak() {
        return enableSpeak;
    }

    public void setEnableSpeak(int enableSpeak) {
        this.enableSpeak = enableSpeak;
    }

    public int getEnableChat() {
        return enableChat;
    }

    public void setEnableChat(int enableChat) {
        this.enableChat = enableChat;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getPatternId() {
        return patternId;
    }

    public void setPatternId(String patternId) {
        this.patternId = patternId;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getRoomH5Url() {
        return roomH5Url;
    }

    public void setRoomH5Url(String roomH5Url) {
        this.roomH5Url = roomH5Url;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public String getM3u8Url() {
        return m3u8Url;
    }

    public void setM3u8Url(String m3u8Url) {
        this.m3u8Url = m3u8Url;
    }

    /**
     * Returns 0 because no field is a file descriptor or other special object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format: it must match the reads in the Parcel
        // constructor one for one, with rtcToken first and m3u8Url last.
        dest.writeString(this.rtcToken);
        dest.writeString(this.channelId);
        dest.writeString(this.roomId);
        dest.writeString(this.roomTitle);
        dest.writeString(this.roomNotice);
        dest.writeString(this.roomImg);
        dest.writeString(this.wzUid);
        dest.writeString(this.userName);
        // The six ints sit between userName and patternId; moving one of them would shift every
        // later value when it is read back.
        dest.writeInt(this.role);
        dest.writeInt(this.isDemand);
        dest.writeInt(this.enableSpeak);
        dest.writeInt(this.enableChat);
        dest.writeInt(this.followStatus);
        dest.writeInt(this.grade);
        dest.writeString(this.patternId);
        dest.writeString(this.tagId);
        dest.writeString(this.roomH5Url);
        dest.writeString(this.liveUrl);
        dest.writeString(this.pushUrl);
        dest.writeString(this.m3u8Url);
    }

    /**
     * Creates an empty bean that callers fill through the setters; strings start as null and ints
     * as 0.
     */
    public ChatRoomBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; any mismatch puts values in
     * the wrong fields or misreads them.
     */
    protected ChatRoomBean(Parcel in) {
        this.rtcToken = in.readString();
        this.channelId = in.readString();
        this.roomId = in.readString();
        this.roomTitle = in.readString();
        this.roomNotice = in.readString();
        this.roomImg = in.readString();
        this.wzUid = in.readString();
        this.userName = in.readString();
        this.role = in.readInt();
        this.isDemand = in.readInt();
        this.enableSpeak = in.readInt();
        this.enableChat = in.readInt();
        this.followStatus = in.readInt();
        this.grade = in.readInt();
        this.patternId = in.readString();
        this.tagId = in.readString();
        this.roomH5Url = in.readString();
        this.liveUrl = in.readString();
        this.pushUrl = in.readString();
        this.m3u8Url = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel; newArray supplies typed
     * arrays of the requested size.
     */
    public static final Parcelable.Creator<ChatRoomBean> CREATOR = new Parcelable.Creator<ChatRoomBean>() {
        @Override
        public ChatRoomBean createFromParcel(Parcel source) {
            return new ChatRoomBean(source);
        }

        @Override
        public ChatRoomBean[] newArray(int size) {
            return new ChatRoomBean[size];
        }
    };
}
