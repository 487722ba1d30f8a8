/*
 * Describes one voice-room member: ids (userId, rtcUid), display data (name, avatar URL or index,
 * level, gender) and a role kept as a string. Instances come from raw ids, from a UserInfo bean,
 * or from JSON through Gson. update copies every field except userId onto an existing entry.
 * Equality and hashing use only userId, so a member can be found in a collection by id and then
 * refreshed in place with update.
 */
package com.briviria.live.ui.voiceroom.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.briviria.live.modle.UserInfo;

public class Member {
    private String userId;
    private String role; // 房间角色
    private String name;
    private String avatarUrl;
    private int avatarIndex;
    private String rtcUid;
    private int level; // 等级
    private String gender; // 性别

    public Member(String userId) {
        this.userId = userId;
    }

    public Member(String userId, String name, int avatarIndex) {
        this(userId);
        this.name = name;
        this.avatarIndex = avatarIndex;
    }

    /**
     * The int role becomes its decimal string, so 2 becomes "2". userId is set to rtcUid only when
     * bean is non-null. With a null bean userId stays null, and all such members then compare
     * equal to one another.
     */
    public Member(String rtcUid, UserInfo bean, int role) {
        this.rtcUid = rtcUid;
        this.role = role + "";
        if (bean != null) {
            this.userId = rtcUid;
            this.name = bean.getNickName();
            this.avatarUrl = bean.getAvatar();
            // Integer.parseInt throws NumberFormatException when the bean's level is null or not a
            // plain integer: "5" gives 5, but "" fails.
            this.level = Integer.parseInt(bean.getLevel());
            this.gender = bean.getSex();
        }
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAvatarIndex() {
        return avatarIndex;
    }

    public void setAvatarIndex(int avatarIndex) {
        this.avatarIndex = avatarIndex;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getRtcUid() {
        return rtcUid;
    }

    public void setRtcUid(String rtcUid) {
        this.rtcUid = rtcUid;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    /**
     * userId is not copied, so the receiver keeps its identity. newContact must not be null.
     */
    public void update(Member newContact) {
        this.name = newContact.name;
        this.avatarUrl = newContact.avatarUrl;
        this.avatarIndex = newContact.avatarIndex;
        this.rtcUid = newContact.rtcUid;
        this.level = newContact.level;
        this.gender = newContact.gender;
        this.role = newContact.role;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Member) {
            return TextUtils.equals(this.userId, ((Member) obj).userId);
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        return userId == null ? 0 : userId.hashCode();
    }

    public String toJsonString() {
        return new Gson().toJson(this);
    }

    public static Member fromJsonString(String jsonString) {
        return new Gson().fromJson(jsonString, Member.class);
    }
}
