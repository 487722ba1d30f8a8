/*
 * Models a paged list of plans in which each PlanListBean pairs an AnchorSummaryInfoBean (anchor
 * profile, event info, win rate and win labels) with a PlanInfoBean (league, match, play type,
 * status, times and a detail URL). All nested types are static beans with plain accessors; nothing
 * is computed, parsed or validated, and lists are kept by reference.
 */
package com.briviria.live.modle.response;

import com.briviria.live.modle.EventInfoBean;

import java.util.List;

public class GetPlanInfoResp {
    /**
     * An int page flag that reads 0 when never set; no value of it is interpreted here.
     */
    private int hasNextMark;
    private List<PlanListBean> planList;

    public int getHasNextMark() {
        return hasNextMark;
    }

    public void setHasNextMark(int hasNextMark) {
        this.hasNextMark = hasNextMark;
    }

    public List<PlanListBean> getPlanList() {
        return planList;
    }

    public void setPlanList(List<PlanListBean> planList) {
        this.planList = planList;
    }

    /**
     * One plan row; either half may be null if it was never set, so callers check both before
     * reading their fields.
     */
    public static class PlanListBean {
        private AnchorSummaryInfoBean anchorSummaryInfo;
        private PlanInfoBean planInfo;

        public PlanInfoBean getPlanInfo() {
            return planInfo;
        }

        public void setPlanInfo(PlanInfoBean planInfo) {
            this.planInfo = planInfo;
        }

        public AnchorSummaryInfoBean getAnchorSummaryInfo() {
            return anchorSummaryInfo;
        }

        public void setAnchorSummaryInfo(AnchorSummaryInfoBean anchorSummaryInfo) {
            this.anchorSummaryInfo = anchorSummaryInfo;
        }

        /**
         * Anchor-side summary for a plan: who the anchor is, the linked EventInfoBean, a win rate
         * and a list of label texts.
         */
        public static class AnchorSummaryInfoBean {
            private AnchorInfoBean anchorInfo;
            private EventInfoBean eventInfo;
            /**
             * winRate is an Integer, not an int, so it is null when never set, and unboxing it
             * into an int then throws NullPointerException; check for null first.
             */
            private Integer winRate;
            /**
             * Written with the fully qualified name but the same java.util.List type as the
             * import; it stays null until set.
             */
            private java.util.List<WinLabelListBean> winLabelList;

            public AnchorInfoBean getAnchorInfo() {
                return anchorInfo;
            }

            public void setAnchorInfo(AnchorInfoBean anchorInfo) {
                this.anchorInfo = anchorInfo;
            }

            public Integer getWinRate() {
                return winRate;
            }

            public void setWinRate(Integer winRate) {
                this.winRate = winRate;
            }

            public EventInfoBean getEventInfo() {
                return eventInfo;
            }

            public void setEventInfo(EventInfoBean eventInfo) {
                this.eventInfo = eventInfo;
            }

            public java.util.List<WinLabelListBean> getWinLabelList() {
                return winLabelList;
            }

            public void setWinLabelList(java.util.List<WinLabelListBean> winLabelList) {
                this.winLabelList = winLabelList;
            }

            /**
             * Holds one label's text and nothing else.
             */
            public static class WinLabelListBean {
                private String content;

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }
            }

            /**
             * Anchor identity within a plan summary; isKing is an int flag defaulting to 0, and
             * uid defaults to 0 as well.
             */
            public static class AnchorInfoBean {
                private String avatar;
                private int isKing;
                private int uid;
                private String username;
                /**
                 * Stored as given; the class does no URL checks or building.
                 */
                private String userH5Url;

                public int getUid() {
                    return uid;
                }

                public void setUid(int uid) {
                    this.uid = uid;
                }

                public String getUserH5Url() {
                    return userH5Url;
                }

                public void setUserH5Url(String userH5Url) {
                    this.userH5Url = userH5Url;
                }

                public int getIsKing() {
                    return isKing;
                }

                public void setIsKing(int isKing) {
                    this.isKing = isKing;
                }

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

        /**
         * Plan details in which every time value is text: startTime and timeDistance are separate
         * strings, and neither is parsed or derived from the other.
         */
        public static class PlanInfoBean {
            private String leagueMatch;
            private String matchName;
            private String playTypeContent;
            private String planDetailsURL;
            /**
             * planId is an int that defaults to 0, so a plan with no id set reads as 0, not as a
             * missing value.
             */
            private int planId;
            /**
             * planStatus is free text; no status values are defined or checked here.
             */
            private String planStatus;
            private String planTitle;
            private String startTime;
            private String timeDistance;

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getPlanTitle() {
                return planTitle;
            }

            public void setPlanTitle(String planTitle) {
                this.planTitle = planTitle;
            }

            public String getLeagueMatch() {
                return leagueMatch;
            }

            public void setLeagueMatch(String leagueMatch) {
                this.leagueMatch = leagueMatch;
            }

            public int getPlanId() {
                return planId;
            }

            public void setPlanId(int planId) {
                this.planId = planId;
            }

            public String getTimeDistance() {
                return timeDistance;
            }

            public void setTimeDistance(String timeDistance) {
                this.timeDistance = timeDistance;
            }

            public String getPlanDetailsURL() {
                return planDetailsURL;
            }

            public void setPlanDetailsURL(String planDetailsURL) {
                this.planDetailsURL = planDetailsURL;
            }

            public String getPlayTypeContent() {
                return playTypeContent;
            }

            public void setPlayTypeContent(String playTypeContent) {
                this.playTypeContent = playTypeContent;
            }

            public String getMatchName() {
                return matchName;
            }

            public void setMatchName(String matchName) {
                this.matchName = matchName;
            }

            public String getPlanStatus() {
                return planStatus;
            }

            public void setPlanStatus(String planStatus) {
                this.planStatus = planStatus;
            }
        }
    }
}
