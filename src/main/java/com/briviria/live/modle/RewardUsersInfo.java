/*
 * Holds rewardRankList, a list of entries. Each entry has a nested UserInfoBean with an avatar and
 * a username, a diamondNum and a rewardTime as strings, and an expand flag. The list keeps
 * whatever order the setter was given; nothing here sorts it by diamondNum.
 */
package com.briviria.live.modle;

import java.io.Serializable;
import java.util.List;

public class RewardUsersInfo implements Serializable {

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
         * The no-argument constructor does not set it, so it starts false.
         */
        private boolean expand;
        /**
         * Text, so ranking by it needs parsing first: compared as strings, "9" sorts after "10".
         */
        private String diamondNum;
        private String rewardTime;

        /**
         * Declared because the boolean constructor below would otherwise remove Java's implicit
         * no-argument constructor, which code calling new RewardRankListBean() relies on.
         */
        public RewardRankListBean() {
        }

        /**
         * Sets only expand; userInfo, diamondNum and rewardTime remain null.
         */
        public RewardRankListBean(boolean expand) {
            this.expand = expand;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public boolean isExpand() {
            return expand;
        }

        public void setExpand(boolean expand) {
            this.expand = expand;
        }

        public String getDiamondNum() {
            return diamondNum;
        }

        public void setDiamondNum(String diamondNum) {
            this.diamondNum = diamondNum;
        }

        public String getRewardTime() {
            return rewardTime;
        }

        public void setRewardTime(String rewardTime) {
            this.rewardTime = rewardTime;
        }

        public static class UserInfoBean implements Serializable {

            private String avatar;
            private String username;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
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
