/*
 * Holds a room's ids, name, token and notice, together with a user's name and image and three int
 * flags. Each accessor reads or writes its field directly, so unset values stay null or 0.
 */
package com.lk.superclub.model;

public class FloatViewModel {
    /**
     * roomId and localRoomId are separate values; only localRoomId is marked as the room number.
     */
    private String roomId;
    private String localRoomId;  //房间号
    private String roomName;
    private String token;
    private String notice;
    private String userName;
    private String userImg;//头像
    /**
     * isAnchor, follow and mIsDemand are ints stored exactly as given, with no range check.
     */
    private int isAnchor;
    private int follow;
    private int mIsDemand;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getmIsDemand() {
        return mIsDemand;
    }

    public void setmIsDemand(int mIsDemand) {
        this.mIsDemand = mIsDemand;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public int getIsAnchor() {
        return isAnchor;
    }

    public void setIsAnchor(int isAnchor) {
        this.isAnchor = isAnchor;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getLocalRoomId() {
        return localRoomId;
    }

    public void setLocalRoomId(String localRoomId) {
        this.localRoomId = localRoomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
