/*
 * Plain data holder for an owner profile: uid, username, avatar strings, fan total, int flags, a
 * description, pullm3u8, skills, and label data that includes a list of WinLabelInfoBean entries.
 * Every field has a plain getter and setter with no checks, so unset object fields read back as
 * null and unset ints as 0. PufferDetailInfo carries one of these as hetunhaoDTO.
 */
package com.briviria.live.ui.activity.puffer.bean;

import java.util.List;

public class OwnerInfo {

    private String uid;
    private String username;
    private String avatar;
    private String avatarThumbnail;
    /**
     * Kept as a String, not a number, so any numeric handling is left to the reader.
     */
    private String fansTotal;
    /**
     * isAnchor, isLive and attentionMark store raw int values only; this class gives them no
     * meaning and does no range checks.
     */
    private int isAnchor;
    private int isLive;
    private String describe;
    private int attentionMark;
    private String pullm3u8;
    private List<String> specialSkill;
    private String leagueLabel;
    private List<WinLabelInfoBean> winLabelList;
    private String membershipLabel;

    public String getMembershipLabel() {
        return membershipLabel;
    }

    public void setMembershipLabel(String membershipLabel) {
        this.membershipLabel = membershipLabel;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatarThumbnail() {
        return avatarThumbnail;
    }

    public void setAvatarThumbnail(String avatarThumbnail) {
        this.avatarThumbnail = avatarThumbnail;
    }

    public String getFansTotal() {
        return fansTotal;
    }

    public void setFansTotal(String fansTotal) {
        this.fansTotal = fansTotal;
    }

    public int getIsAnchor() {
        return isAnchor;
    }

    public void setIsAnchor(int isAnchor) {
        this.isAnchor = isAnchor;
    }

    public int getIsLive() {
        return isLive;
    }

    public void setIsLive(int isLive) {
        this.isLive = isLive;
    }

    public int getAttentionMark() {
        return attentionMark;
    }

    public void setAttentionMark(int attentionMark) {
        this.attentionMark = attentionMark;
    }

    public String getLeagueLabel() {
        return leagueLabel;
    }

    public void setLeagueLabel(String leagueLabel) {
        this.leagueLabel = leagueLabel;
    }

    public List<WinLabelInfoBean> getWinLabelList() {
        return winLabelList;
    }

    public void setWinLabelList(List<WinLabelInfoBean> winLabelList) {
        this.winLabelList = winLabelList;
    }

    public List<String> getSpecialSkill() {
        return specialSkill;
    }

    public void setSpecialSkill(List<String> specialSkill) {
        this.specialSkill = specialSkill;
    }

    public String getPullm3u8() {
        return pullm3u8;
    }

    public void setPullm3u8(String pullm3u8) {
        this.pullm3u8 = pullm3u8;
    }

    /**
     * Static nested class, so it can be created without an OwnerInfo instance.
     */
    public static class WinLabelInfoBean {

        private int labelType;
        private String content;

        /**
         * The accessor names differ from the field names. getWinLabeType and setWinLabeType use
         * labelType, and getLabelContent and setLabelContent use content, so anything that maps by
         * field name sees labelType and content.
         */
        public int getWinLabeType() {
            return labelType;
        }

        public void setWinLabeType(int labelType) {
            this.labelType = labelType;
        }

        public String getLabelContent() {
            return content;
        }

        public void setLabelContent(String content) {
            this.content = content;
        }
    }
}
