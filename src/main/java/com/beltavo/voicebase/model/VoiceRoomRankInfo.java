/*
 * Describes one ranked user: string id, name, avatar, showLevel and explain text, an int rankNo,
 * int isLive and isAttention values, and a roomId string. Each accessor only stores or returns its
 * field, and the class is not Serializable, unlike UserLiveInfo, which carries similar isLive and
 * roomId fields.
 */
package com.beltavo.voicebase.model;

public class VoiceRoomRankInfo {

    private String id;
    private String userName;
    private String avatar;
    private String showLevel;
    private String explain;
    /**
     * rankNo is kept as given; nothing here checks that ranks are unique or start at 1.
     */
    private int rankNo;
    private int isLive;
    private String roomId;
    /**
     * isAttention is an int with no boolean helper, unlike VideoSetInfo and its isFavorite.
     */
    private int isAttention;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getShowLevel() {
        return showLevel;
    }

    public void setShowLevel(String showLevel) {
        this.showLevel = showLevel;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public int getRankNo() {
        return rankNo;
    }

    public void setRankNo(int rankNo) {
        this.rankNo = rankNo;
    }

    public int getIsLive() {
        return isLive;
    }

    public void setIsLive(int isLive) {
        this.isLive = isLive;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

}
