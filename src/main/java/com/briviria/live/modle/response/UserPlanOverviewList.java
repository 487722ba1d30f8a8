/*
 * Wraps a list of overview groups, each pairing an int type with a list of per-league records that
 * hold win, loss and draw counts, two int ratios and a play count. Only the innermost record
 * implements Parcelable. The outer wrapper and the group class implement neither Parcelable nor
 * Serializable, so a whole overview cannot go into a Parcel or Bundle as one object; only its
 * league records can. The record's Parcel constructor and writeToParcel must read and write the
 * same fields in the same order.
 */
package com.briviria.live.modle.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UserPlanOverviewList {
    /**
     * Null until set. The getter returns the same list object, so changes a caller makes to it
     * show through the wrapper.
     */
    private List<UserPlanOverviewListBean> userPlanOverviewList;

    public List<UserPlanOverviewListBean> getUserPlanOverviewList() {
        return userPlanOverviewList;
    }

    public void setUserPlanOverviewList(List<UserPlanOverviewListBean> userPlanOverviewList) {
        this.userPlanOverviewList = userPlanOverviewList;
    }

    /**
     * Static nested class, so an instance needs no enclosing UserPlanOverviewList. type reads 0
     * when never set.
     */
    public static class UserPlanOverviewListBean {
        private int type;
        private List<LeagueMatchListBean> leagueMatchList;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<LeagueMatchListBean> getLeagueMatchList() {
            return leagueMatchList;
        }

        public void setLeagueMatchList(List<LeagueMatchListBean> leagueMatchList) {
            this.leagueMatchList = leagueMatchList;
        }

        /**
         * The count fields are Strings while rewardRatio and winRatio are ints. The Parcel format
         * mirrors this, using readString for the counts and readInt for the ratios.
         */
        public static class LeagueMatchListBean implements Parcelable {
            private String leagueMatch;
            private String planWinCount;
            private String planLoseCount;
            private String planDrawCount;
            private int rewardRatio;
            private int winRatio;
            private String playCount;

            /**
             * Reads the fields in the exact order writeToParcel writes them: four Strings, two
             * ints, then a String. Reordering or shifting either side misassigns values and
             * corrupts everything read after the change.
             */
            protected LeagueMatchListBean(Parcel in) {
                leagueMatch = in.readString();
                planWinCount = in.readString();
                planLoseCount = in.readString();
                planDrawCount = in.readString();
                rewardRatio = in.readInt();
                winRatio = in.readInt();
                playCount = in.readString();
            }

            /**
             * Android finds this field by the name CREATOR to rebuild records from a Parcel.
             * newArray only allocates a typed array of nulls of the given size.
             */
            public static final Creator<LeagueMatchListBean> CREATOR = new Creator<LeagueMatchListBean>() {
                @Override
                public LeagueMatchListBean createFromParcel(Parcel in) {
                    return new LeagueMatchListBean(in);
                }

                @Override
                public LeagueMatchListBean[] newArray(int size) {
                    return new LeagueMatchListBean[size];
                }
            };

            public String getLeagueMatch() {
                return leagueMatch;
            }

            public void setLeagueMatch(String leagueMatch) {
                this.leagueMatch = leagueMatch;
            }

            public String getPlanWinCount() {
                return planWinCount;
            }

            public void setPlanWinCount(String planWinCount) {
                this.planWinCount = planWinCount;
            }

            public String getPlanLoseCount() {
                return planLoseCount;
            }

            public void setPlanLoseCount(String planLoseCount) {
                this.planLoseCount = planLoseCount;
            }

            public String getPlanDrawCount() {
                return planDrawCount;
            }

            public void setPlanDrawCount(String planDrawCount) {
                this.planDrawCount = planDrawCount;
            }

            public int getRewardRatio() {
                return rewardRatio;
            }

            public void setRewardRatio(int rewardRatio) {
                this.rewardRatio = rewardRatio;
            }

            public int getWinRatio() {
                return winRatio;
            }

            public void setWinRatio(int winRatio) {
                this.winRatio = winRatio;
            }

            public String getPlayCount() {
                return playCount;
            }

            public void setPlayCount(String playCount) {
                this.playCount = playCount;
            }

            /**
             * Returns 0 because no field holds a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * A null String is written as a null marker and read back as null. Any field added to
             * the class must be written here and read back in the Parcel constructor at the same
             * position.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(leagueMatch);
                dest.writeString(planWinCount);
                dest.writeString(planLoseCount);
                dest.writeString(planDrawCount);
                dest.writeInt(rewardRatio);
                dest.writeInt(winRatio);
                dest.writeString(playCount);
            }
        }
    }
}
