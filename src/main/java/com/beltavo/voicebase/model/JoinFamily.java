/*
 * Describes a user joining a family: a user id, a numeric member level, a title and a separate
 * String showMemberLevel. The numeric level and its String form are set independently, so nothing
 * here keeps them in step.
 */
package com.beltavo.voicebase.model;

public class JoinFamily {

    private String userId;
    private int memberLevel;
    private String memberTitle;
    private String showMemberLevel;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public String getMemberTitle() {
        return memberTitle;
    }

    public void setMemberTitle(String memberTitle) {
        this.memberTitle = memberTitle;
    }

    public String getShowMemberLevel() {
        return showMemberLevel;
    }

    public void setShowMemberLevel(String showMemberLevel) {
        this.showMemberLevel = showMemberLevel;
    }

}
