/*
 * Mutable record for one row of the user_info table, with every column held as a String. Callers
 * fill it through the setters and read it back through the getters. No setter validates, trims or
 * converts its input, so null, empty or malformed text is stored exactly as given. Any value with
 * numeric meaning has to be parsed by the caller before use.
 */
package com.briviria.live.modle;

/**
 * 本地保存的当前用户信息（user_info 表）
 */
public class UserInfo {

    /**
     * Kept apart from user_id and nickName, and nothing in this class keeps the three consistent
     * with each other.
     */
    private String user;
    /**
     * A String here, while TouristTime keeps its user_id as an int, so matching rows across the
     * two tables needs a conversion, and non-numeric text cannot match.
     */
    private String user_id;
    private String nickName;
    private String actualName;
    private String sex;
    private String signature;
    /**
     * Stored as free text, so no date format is enforced and parsing is left to whoever reads it.
     */
    private String birth;
    private String avatar;
    private String avatar_thumb;
    /**
     * Numeric-looking fields such as coin, level and consumption are strings, so arithmetic or
     * comparison needs parsing first and must handle null or non-numeric values.
     */
    private String coin;
    private String weixin;
    private String email;
    private String mobile;
    private String level;
    private String consumption;
    private String level_up;
    private String level_icon;
    /**
     * A String rather than a boolean, and this class defines no values for it, so callers compare
     * it against whatever text the source stores.
     */
    private String isanchor;
    /**
     * Raw text stored beside the separate fields, and this class neither parses it nor updates it
     * when the other fields change.
     */
    private String json;
    private String vipLevel;

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getActualName() {
        return actualName;
    }

    public void setActualName(String actualName) {
        this.actualName = actualName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar_thumb() {
        return avatar_thumb;
    }

    public void setAvatar_thumb(String avatar_thumb) {
        this.avatar_thumb = avatar_thumb;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getConsumption() {
        return consumption;
    }

    public void setConsumption(String consumption) {
        this.consumption = consumption;
    }

    public String getLevel_up() {
        return level_up;
    }

    public void setLevel_up(String level_up) {
        this.level_up = level_up;
    }

    public String getLevel_icon() {
        return level_icon;
    }

    public void setLevel_icon(String level_icon) {
        this.level_icon = level_icon;
    }

    public String getIsanchor() {
        return isanchor;
    }

    public void setIsanchor(String isanchor) {
        this.isanchor = isanchor;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

}
