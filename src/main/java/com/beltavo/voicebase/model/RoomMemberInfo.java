/*
 * Represents a member in a room list, mostly through public fields for profile, ranking and room
 * data, with a few private fields behind accessors. Two instances are equal when their id strings
 * are equal, so sets and maps treat them as duplicates by id alone.
 */
package com.beltavo.voicebase.model;

import java.util.Objects;

public class RoomMemberInfo {
    public String id;
    public String userName;
    public String avatar;
    public int isAttention;
    public int manageStatus;
    public int micNum;
    public Integer rankNo;
    public int roomId;
    public int level;
    public String avatarBorder;
    public String avatarBorderGif;
    /**
     * 排行单位
     */
    public String unit;
    /**
     * 显示收入
     */
    public String showConsumption;

    /**
     * 等级
     */
    public String showLevel;

    /**
     * 收入
     */
    public int consumption;

    private String memberLevel;

    public String getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }
    private String memberTitle;

    public String getMemberTitle() {
        return memberTitle;
    }

    public void setMemberTitle(String memberTitle) {
        this.memberTitle = memberTitle;
    }

    public boolean isFamilyJoin() {
        return familyJoin;
    }

    public void setFamilyJoin(boolean familyJoin) {
        this.familyJoin = familyJoin;
    }

    private boolean familyJoin;

    /**
     * True only for a positive roomId; the default 0 or a negative value gives false.
     */
    public boolean isLive() {
        return roomId > 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because getClass is compared, a subclass instance never equals a RoomMemberInfo even
        // with the same id; two null ids count as equal.
        if (o == null || getClass() != o.getClass()) return false;
        RoomMemberInfo that = (RoomMemberInfo) o;
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        // Hashes only id, to match equals; id is a public mutable field, so changing it while the
        // object sits in a hash set or map makes the entry unreachable.
        return Objects.hash(id);
    }
}
