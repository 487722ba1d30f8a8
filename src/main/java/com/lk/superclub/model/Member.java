/*
 * Member represents one user inside a room: a userId, an rtcUid, display details, a level, a
 * gender and a role. It is built either from a UserInfo profile or from just an id. Equality and
 * hashing rest only on userId, so update can copy every other field from a fresher Member onto an
 * existing instance without moving it in a set or map. JSON conversion goes through Gson, so the
 * field names are the JSON keys.
 */
package com.lk.superclub.model;

import android.text.TextUtils;

import com.google.gson.Gson;

public class Member {
    private int        avatarIndex;
    private String     rtcUid;
    private String     userId;
    private String     name;
    private String     avatarUrl;
    private String     role;
    private int        level;
    private String     gender;

    public Member(String userId) {
        this.userId = userId;
    }

    /**
     * role is stored as its decimal string, so 2 becomes "2". With a null info every other field
     * stays null, and level stays 0.
     */
    public Member(UserInfo info, int role){
        this.role = String.valueOf(role);
        if(info != null){
            // The platform id is turned into a string, so rtcUid holds its decimal form.
            this.rtcUid = String.valueOf(info.getRelevancePlatformId());
            this.userId = info.getId();
            this.name = info.getNickname();
            this.avatarUrl = info.getIcon();
            this.level = info.getGrade();
            this.gender = info.getSex();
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

    public void setGender(String sex) {
        this.gender = sex;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    /**
     * Copies every field except userId, so the two objects stay equal under equals and hashCode.
     * The argument must not be null.
     */
    public void update(Member member){
        this.name = member.name;
        this.avatarUrl = member.avatarUrl;
        this.avatarIndex = member.avatarIndex;
        this.rtcUid = member.rtcUid;
        this.level = member.level;
        this.gender = member.gender;
        this.role = member.role;
    }

    @Override
    public boolean equals(Object obj) {
        // TextUtils.equals is null-safe, so two Members whose userId is null count as equal.
        // hashCode below mirrors this by returning 0 for a null userId.
        if (obj instanceof Member) {
            return TextUtils.equals(userId, ((Member) obj).userId);
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return userId == null ? 0 : userId.hashCode();
    }
    /**
     * Gson writes each field under its Java name, so renaming a field changes the JSON key that
     * readers of this string see.
     */
    public String toJsonString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public static Member fromJsonString(String jsonString) {
        return new Gson().fromJson(jsonString, Member.class);
    }
}
