/*
 * A list of mic seats, each a MicDataListBean row holding the occupant's identity, a seat number,
 * two statuses, a seat animation and member display data. Only the nested row type is
 * Serializable; the outer MicListInfo is not. Java serialization therefore works on single rows
 * only, and it succeeds only if a non-null seatAnimationContent is itself Serializable.
 */
package com.beltavo.voicebase.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MicListInfo {

    /**
     * Null until set. Callers should null-check it before iterating.
     */
    private ArrayList<MicDataListBean> micDataList;

    public ArrayList<MicDataListBean> getMicDataList() {
        return micDataList;
    }

    public void setMicDataList(ArrayList<MicDataListBean> micDataList) {
        this.micDataList = micDataList;
    }


    public static class MicDataListBean implements Serializable {

        private String id;
        /**
         * micStatus and micLocationStatus are two independent int statuses with no constants
         * defined here. Both read 0 until set.
         */
        private int micStatus;
        private String userName;
        /**
         * role is a free-form String; nothing here checks it against a fixed set.
         */
        private String role;
        private String avatar;
        private String avatarBorder;
        private String avatarBorderGif;
        /**
         * micNum reads 0 when missing, so an unset number cannot be told apart from seat 0.
         */
        private int micNum;
        private int micLocationStatus;
        /**
         * A nested AnimationResp, null unless set. Because the row is Serializable, any value
         * stored here must be Serializable too, or serializing the row throws
         * NotSerializableException.
         */
        private AnimationResp seatAnimationContent;
        private String memberLevel;
        private String memberTitle;
        /**
         * showLevel is a String alongside the String memberLevel. The two are set separately, so
         * nothing here keeps them consistent.
         */
        private String showLevel;
        /**
         * familyJoin reads false until set.
         */
        private boolean familyJoin;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getMicStatus() {
            return micStatus;
        }

        public void setMicStatus(int micStatus) {
            this.micStatus = micStatus;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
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

        public int getMicNum() {
            return micNum;
        }

        public void setMicNum(int micNum) {
            this.micNum = micNum;
        }

        public int getMicLocationStatus() {
            return micLocationStatus;
        }

        public void setMicLocationStatus(int micLocationStatus) {
            this.micLocationStatus = micLocationStatus;
        }

        public AnimationResp getSeatAnimationContent() {
            return seatAnimationContent;
        }

        public void setSeatAnimationContent(AnimationResp seatAnimationContent) {
            this.seatAnimationContent = seatAnimationContent;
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

        public String getShowLevel() {
            return showLevel;
        }

        public void setShowLevel(String showLevel) {
            this.showLevel = showLevel;
        }

        public boolean isFamilyJoin() {
            return familyJoin;
        }

        public void setFamilyJoin(boolean familyJoin) {
            this.familyJoin = familyJoin;
        }

    }
}
