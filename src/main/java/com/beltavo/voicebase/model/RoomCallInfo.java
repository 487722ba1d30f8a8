/*
 * Carries a member's id, level fields, name, avatar, type, family and invite state and room name
 * and id. Most fields are public and read directly; only memberTitle, memberLevel and familyJoin
 * also have accessors.
 */
package com.beltavo.voicebase.model;

public class RoomCallInfo {

    public String id;

    public int level;
    public String memberLevel;
    public String showLevel;
    public String memberTitle;

    public String getMemberTitle() {
        return memberTitle;
    }

    public void setMemberTitle(String memberTitle) {
        this.memberTitle = memberTitle;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }
    public String userName;
    public String avatar;
    public int type;
    public boolean familyJoin;

    public boolean isFamilyJoin() {
        return familyJoin;
    }

    public void setFamilyJoin(boolean familyJoin) {
        this.familyJoin = familyJoin;
    }

    public int inviteStatus;
    /**
     * A public boolean with no getter, kept separate from the int inviteStatus above it.
     */
    public boolean isInvite;
    public String voiceRoomName;
    public int voiceRoomId;
    public String eventStatus;
}
