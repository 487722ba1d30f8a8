/*
 * Display data for a room join effect: user name, avatar, member level and title. Unlike
 * JoinFamily, memberLevel here is a String rather than an int, so a level moved between the two
 * types must be converted.
 */
package com.beltavo.voicebase.model;

public class JoinRoomEffects {

    private String userName;
    private String avatar;
    private String memberLevel;
    private String memberTitle;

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

    public String getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public String getMemberTitle() {
        return memberTitle;
    }

    public void setMemberTitle(String memberTitle) {
        this.memberTitle = memberTitle;
    }

}
