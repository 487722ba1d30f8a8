/*
 * Holds a list of reward records. Each record has a diamond count, time, title and type
 * description as strings, plus a nested UserInfoBean that carries only an avatar. Reading a
 * record's avatar takes getRewardRecordList().get(i).getUserInfo().getAvatar(), and the list and
 * userInfo can each be null.
 */
package com.briviria.live.modle;

import java.io.Serializable;
import java.util.List;

public class RewardHistoryInfo implements Serializable {

    private List<RewardRecordListBean> rewardRecordList;

    public List<RewardRecordListBean> getRewardRecordList() {
        return rewardRecordList;
    }

    public void setRewardRecordList(List<RewardRecordListBean> rewardRecordList) {
        this.rewardRecordList = rewardRecordList;
    }

    public static class RewardRecordListBean implements Serializable {

        /**
         * A string, so totalling diamonds across records needs parsing first; for example, "12"
         * and "30" become 12 + 30 = 42.
         */
        private String diamondNum;
        private String rewardTime;
        private String rewardTitle;
        private String rewardTypeDesc;
        private UserInfoBean userInfo;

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

        public String getRewardTitle() {
            return rewardTitle;
        }

        public void setRewardTitle(String rewardTitle) {
            this.rewardTitle = rewardTitle;
        }

        public String getRewardTypeDesc() {
            return rewardTypeDesc;
        }

        public void setRewardTypeDesc(String rewardTypeDesc) {
            this.rewardTypeDesc = rewardTypeDesc;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        /**
         * A separate type from RewardUsersInfo.RewardRankListBean.UserInfoBean despite sharing its
         * simple name; it has no username, and neither type can be assigned to the other.
         */
        public static class UserInfoBean implements Serializable {

            private String avatar;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }
    }
}
