/*
 * Wraps a reward ranking as a list of entries. Each entry pairs a user id and a diamond number
 * with a nested profile of avatar, name and an int flag. All three nesting levels are static and
 * Serializable, so the whole list serializes whenever its list implementation does.
 */
package com.briviria.live.modle.response;

import java.io.Serializable;
import java.util.List;

public class RewardRankList implements Serializable {

    /**
     * The stored order is the only ordering; nothing here sorts the list by diamondNum.
     */
    private List<RewardRankListBean> rewardRankList;

    public List<RewardRankListBean> getRewardRankList() {
        return rewardRankList;
    }

    public void setRewardRankList(List<RewardRankListBean> rewardRankList) {
        this.rewardRankList = rewardRankList;
    }

    public static class RewardRankListBean implements Serializable {

        private UserInfoBean userInfo;
        /**
         * A string, so any numeric comparison needs parsing outside this class; for example, as
         * text "9" sorts after "10".
         */
        private String diamondNum;
        private String uid;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public String getDiamondNum() {
            return diamondNum;
        }

        public void setDiamondNum(String diamondNum) {
            this.diamondNum = diamondNum;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public static class UserInfoBean implements Serializable {

            private String avatar;
            private int isKing;
            private String username;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getIsKing() {
                return isKing;
            }

            public void setIsKing(int isKing) {
                this.isKing = isKing;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }
    }
}
