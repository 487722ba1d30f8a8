/*
 * Family detail for one user. The top level holds that user's id, role, rank within the family and
 * two prices. The family's own data sits in the nested FamilyInfoVoBean and the member's data in a
 * FamilyMemberInfo. There are only getters and setters, so the nested objects stay null until set.
 */
package com.beltavo.voicebase.model;

import java.util.List;

public class FamilyDetail {
    /**
     * userId is an int here, while FamilyMemberInfo.userId and homeownerUserId are strings, so
     * comparing them needs a conversion.
     */
    private int userId;

    private FamilyInfoVoBean familyInfoVo;


    /**
     * The member data reuses FamilyMemberInfo, which carries its own userRole, facePrice and
     * salePrice alongside the copies on this class.
     */
    private FamilyMemberInfo memberInfoVo;

    private int userRole;

    private int memberRank;

    /**
     * facePrice and salePrice are ints, and no unit is stated in this class.
     */
    private int facePrice;
    private int salePrice;

    /**
     * userRole and memberRank are raw ints, and no values for them are defined in this class.
     */
    public int getUserRole() {
        return userRole;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getMemberRank() {
        return memberRank;
    }

    public void setMemberRank(int memberRank) {
        this.memberRank = memberRank;
    }

    public int getFacePrice() {
        return facePrice;
    }

    public void setFacePrice(int facePrice) {
        this.facePrice = facePrice;
    }

    public int getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(int salePrice) {
        this.salePrice = salePrice;
    }

    public FamilyMemberInfo getMemberInfoVo() {
        return memberInfoVo;
    }

    public void setMemberInfoVo(FamilyMemberInfo memberInfoVo) {
        this.memberInfoVo = memberInfoVo;
    }

    public FamilyInfoVoBean getFamilyInfoVo() {
        return familyInfoVo;
    }

    public void setFamilyInfoVo(FamilyInfoVoBean familyInfoVo) {
        this.familyInfoVo = familyInfoVo;
    }

    /**
     * A static nested class, so instances can be created without an enclosing FamilyDetail.
     */
    public static class FamilyInfoVoBean {
        private String homeownerAvatar;
        /**
         * The owner's user id is a String, unlike the int familyId below.
         */
        private String homeownerUserId;
        private String familyName;
        private int familyId;
        private String familyTitle;
        private int familyPeople;
        /**
         * avatarBorder and avatarBorderGif share their names with fields on FamilyMemberInfo, but
         * these belong to the family record.
         */
        private String avatarBorder;
        private String avatarBorderGif;
        private String apngPic;
        /**
         * rankList holds strings and is null until setRankList is called; the setter stores the
         * given list itself.
         */
        private List<String> rankList;

        public String getFamilyTitle() {
            return familyTitle;
        }

        public void setFamilyTitle(String familyTitle) {
            this.familyTitle = familyTitle;
        }

        public String getHomeownerAvatar() {
            return homeownerAvatar;
        }

        public void setHomeownerAvatar(String homeownerAvatar) {
            this.homeownerAvatar = homeownerAvatar;
        }

        public String getHomeownerUserId() {
            return homeownerUserId;
        }

        public void setHomeownerUserId(String homeownerUserId) {
            this.homeownerUserId = homeownerUserId;
        }

        public String getFamilyName() {
            return familyName;
        }

        public void setFamilyName(String familyName) {
            this.familyName = familyName;
        }

        public int getFamilyId() {
            return familyId;
        }

        public void setFamilyId(int familyId) {
            this.familyId = familyId;
        }

        public int getFamilyPeople() {
            return familyPeople;
        }

        public void setFamilyPeople(int familyPeople) {
            this.familyPeople = familyPeople;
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

        public String getApngPic() {
            return apngPic;
        }

        public void setApngPic(String apngPic) {
            this.apngPic = apngPic;
        }

        public List<String> getRankList() {
            return rankList;
        }

        public void setRankList(List<String> rankList) {
            this.rankList = rankList;
        }
    }
}
