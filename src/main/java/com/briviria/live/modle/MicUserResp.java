/*
 * Serializable record of one user on a mic list: name, avatar, uid, level and join time as
 * Strings, two int mic flags and a nested fan badge. Values are only stored and returned.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class MicUserResp implements Serializable {

    /**
     * Null until set, so getFansMark().getLevel() throws NullPointerException when no badge object
     * was set.
     */
    private FansMarkBean fansMark;
    private String userName;
    private String avatar;
    private String createTime;
    /**
     * micBanned and micMuted are ints, not booleans, and read 0 until set; their values are not
     * checked here.
     */
    private int micBanned;
    private int micMuted;
    private String uid;
    /**
     * A String here, as is FansMarkBean.level, so numeric level comparisons need parsing first.
     */
    private String userLevel;

    public MicUserResp() {
    }

    public FansMarkBean getFansMark() {
        return fansMark;
    }

    public void setFansMark(FansMarkBean fansMark) {
        this.fansMark = fansMark;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getMicBanned() {
        return micBanned;
    }

    public void setMicBanned(int micBanned) {
        this.micBanned = micBanned;
    }

    public int getMicMuted() {
        return micMuted;
    }

    public void setMicMuted(int micMuted) {
        this.micMuted = micMuted;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    /**
     * Fan badge with a level and a name, both Strings.
     */
    public static class FansMarkBean implements Serializable {

        private String level;
        private String name;

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
