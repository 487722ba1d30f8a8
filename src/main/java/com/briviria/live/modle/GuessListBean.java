/*
 * Data holder for a list of guesses, where each entry couples one guess record with the user
 * record shown beside it. A guess record carries its option list, text fields, status codes as
 * ints, amounts mostly as Strings, and two option ids for the user's pick and the winning pick.
 * Each class only stores and returns values, with no validation. Every nested level implements
 * Serializable so the whole tree can pass through standard Java serialization.
 */
package com.briviria.live.modle;

import java.io.Serializable;
import java.util.List;

public class GuessListBean implements Serializable {

    /**
     * Held by reference: getDataList returns this very list, and setDataList keeps the caller's
     * list without copying; null until set.
     */
    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public static class DataListBean implements Serializable {

        /**
         * Either half of an entry may be null when unset, so code reading getGuessInfo() or
         * getUserInfo() must check before dereferencing.
         */
        private GuessInfoBean guessInfo;
        private UserInfoBean userInfo;

        public GuessInfoBean getGuessInfo() {
            return guessInfo;
        }

        public void setGuessInfo(GuessInfoBean guessInfo) {
            this.guessInfo = guessInfo;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public static class GuessInfoBean implements Serializable {

            /**
             * Each OptionListBean carries an optionId; userChooseOptionId and guessWinOptionId are
             * plain ints, and nothing in this class checks that they match an id in this list.
             */
            private List<OptionListBean> optionList;
            private String dateFormat;
            /**
             * A second String title kept apart from title; each is stored and returned on its own.
             */
            private String litteTitle;
            private String title;
            /**
             * rewardPool, participantCount, betDiamond and settleDiamond are Strings, so
             * arithmetic needs parsing first, and Integer.parseInt or Long.parseLong throws
             * NumberFormatException on non-numeric text.
             */
            private String rewardPool;
            /**
             * guessStatus and guessResultStatus are ints that read 0 when never set; this class
             * attaches no meaning to any value.
             */
            private int guessStatus;
            private int guessResultStatus;
            private String participantCount;
            /**
             * Reads 0 when never set, the same value an option whose optionId is 0 would carry.
             */
            private int userChooseOptionId;
            private int guessWinOptionId;
            private String betDiamond;
            private String settleDiamond;
            /**
             * A String with no link to the other fields; only its own getter and setter touch it.
             */
            private String editTextString;
            /**
             * The guess id is a String, while option ids in OptionListBean are ints.
             */
            private String guessId;

            public List<OptionListBean> getOptionList() {
                return optionList;
            }

            public void setOptionList(List<OptionListBean> optionList) {
                this.optionList = optionList;
            }

            public String getDateFormat() {
                return dateFormat;
            }

            public void setDateFormat(String dateFormat) {
                this.dateFormat = dateFormat;
            }

            public String getLitteTitle() {
                return litteTitle;
            }

            public void setLitteTitle(String litteTitle) {
                this.litteTitle = litteTitle;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getRewardPool() {
                return rewardPool;
            }

            public void setRewardPool(String rewardPool) {
                this.rewardPool = rewardPool;
            }

            public int getGuessStatus() {
                return guessStatus;
            }

            public void setGuessStatus(int guessStatus) {
                this.guessStatus = guessStatus;
            }

            public int getGuessResultStatus() {
                return guessResultStatus;
            }

            public void setGuessResultStatus(int guessResultStatus) {
                this.guessResultStatus = guessResultStatus;
            }

            public String getParticipantCount() {
                return participantCount;
            }

            public void setParticipantCount(String participantCount) {
                this.participantCount = participantCount;
            }

            public int getUserChooseOptionId() {
                return userChooseOptionId;
            }

            public void setUserChooseOptionId(int userChooseOptionId) {
                this.userChooseOptionId = userChooseOptionId;
            }

            public int getGuessWinOptionId() {
                return guessWinOptionId;
            }

            public void setGuessWinOptionId(int guessWinOptionId) {
                this.guessWinOptionId = guessWinOptionId;
            }

            public String getBetDiamond() {
                return betDiamond;
            }

            public void setBetDiamond(String betDiamond) {
                this.betDiamond = betDiamond;
            }

            public String getSettleDiamond() {
                return settleDiamond;
            }

            public void setSettleDiamond(String settleDiamond) {
                this.settleDiamond = settleDiamond;
            }

            public String getEditTextString() {
                return editTextString;
            }

            public void setEditTextString(String editTextString) {
                this.editTextString = editTextString;
            }

            public String getGuessId() {
                return guessId;
            }

            public void setGuessId(String guessId) {
                this.guessId = guessId;
            }

            /**
             * One answer option of a guess: a label, an int id, an int ratio and a long diamond
             * total.
             */
            public static class OptionListBean implements Serializable {

                /**
                 * An int with no bound enforced; the setter accepts any value, negatives included.
                 */
                private int portionRatio;
                private String labelName;
                private int optionId;
                /**
                 * Declared long rather than int, so totals above 2147483647 still fit; its getter
                 * and setter use long as well.
                 */
                private long portionDiamond;

                public int getPortionRatio() {
                    return portionRatio;
                }

                public void setPortionRatio(int portionRatio) {
                    this.portionRatio = portionRatio;
                }

                public String getLabelName() {
                    return labelName;
                }

                public void setLabelName(String labelName) {
                    this.labelName = labelName;
                }

                public int getOptionId() {
                    return optionId;
                }

                public void setOptionId(int optionId) {
                    this.optionId = optionId;
                }

                public long getPortionDiamond() {
                    return portionDiamond;
                }

                public void setPortionDiamond(long portionDiamond) {
                    this.portionDiamond = portionDiamond;
                }
            }
        }

        /**
         * User record for a guess entry, carrying stream details beside avatar and name; all seven
         * fields are Strings, null until set.
         */
        public static class UserInfoBean implements Serializable {

            private String avatar;
            private String username;
            private String uid;
            private String liveInputType;
            private String title;
            /**
             * Stored as a plain String; no format check is made on it.
             */
            private String pullm3u8;
            private String coverImage;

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

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getLiveInputType() {
                return liveInputType;
            }

            public void setLiveInputType(String liveInputType) {
                this.liveInputType = liveInputType;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPullm3u8() {
                return pullm3u8;
            }

            public void setPullm3u8(String pullm3u8) {
                this.pullm3u8 = pullm3u8;
            }

            public String getCoverImage() {
                return coverImage;
            }

            public void setCoverImage(String coverImage) {
                this.coverImage = coverImage;
            }
        }
    }
}
