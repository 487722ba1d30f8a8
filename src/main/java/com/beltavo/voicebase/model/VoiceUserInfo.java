/*
 * Serializable user profile holding identity strings, role data, decoration image strings, two
 * ChatBubble references, level and member strings, and several flags. Every method only stores or
 * returns one field, so the bean does no defaulting, validation or conversion between related
 * fields. Since it is Serializable, any non-null ChatBubble value it holds must also be
 * serializable, or writing this object fails with a NotSerializableException.
 */
package com.beltavo.voicebase.model;

import java.io.Serializable;

public class VoiceUserInfo implements Serializable {

    private String id;
    private String userName;
    private String avatar;
    /**
     * role is a String and roleIos is an int; the class keeps both and does not derive one from
     * the other.
     */
    private String role;
    private String avatarBorder;
    private String avatarBorderGif;
    /**
     * chatBubble and familyChatBubble are separate references; setting one leaves the other
     * unchanged, and both default to null.
     */
    private ChatBubble chatBubble;
    private String memberTitle;
    private String memberLevel;
    private String showLevel;
    /**
     * isAttention is an int, while guest and familyJoin are booleans read through isGuest and
     * isFamilyJoin.
     */
    private int isAttention;
    private boolean guest;
    private ChatBubble familyChatBubble;
    /**
     * fansStr is a String, so no numeric handling is applied to it here.
     */
    private String fansStr;
    private boolean familyJoin;
    private int roleIos;
    private String signature;
    /**
     * token is not transient, so it is written out along with the rest of the object when
     * serialized.
     */
    private String token;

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

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getAvatarBorder() {
        return avatarBorder;
    }

    public void setAvatarBorder(String avatarBorder) {
        this.avatarBorder = avatarBorder;
    }

    public String getAvatarBorderGif() {
        return avatarBorderGif;
    }

    public void setAvatarBorderGif(String avatarBorderGif) {
        this.avatarBorderGif = avatarBorderGif;
    }

    public ChatBubble getChatBubble() {
        return chatBubble;
    }

    public void setChatBubble(ChatBubble chatBubble) {
        this.chatBubble = chatBubble;
    }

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

    public String getShowLevel() {
        return showLevel;
    }

    public void setShowLevel(String showLevel) {
        this.showLevel = showLevel;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public boolean isGuest() {
        return guest;
    }

    public void setGuest(boolean guest) {
        this.guest = guest;
    }

    public ChatBubble getFamilyChatBubble() {
        return familyChatBubble;
    }

    public void setFamilyChatBubble(ChatBubble familyChatBubble) {
        this.familyChatBubble = familyChatBubble;
    }

    public String getFansStr() {
        return fansStr;
    }

    public void setFansStr(String fansStr) {
        this.fansStr = fansStr;
    }

    public boolean isFamilyJoin() {
        return familyJoin;
    }

    public void setFamilyJoin(boolean familyJoin) {
        this.familyJoin = familyJoin;
    }

    public int getRoleIos() {
        return roleIos;
    }

    public void setRoleIos(int roleIos) {
        this.roleIos = roleIos;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
