/*
 * Holds one plan entry as a tree of mutable value objects: the outer class groups plan details, a
 * legend comment, an anchor summary, event info and a creation time, and its static nested classes
 * hold the plan fields and the anchor summary with its anchor profile and win labels. Every field
 * is read and written only through its getter and setter, with no validation, copying or derived
 * values, so the object carries exactly what a caller stores. References start null and numbers
 * start at zero until set.
 */
package com.briviria.live.modle;

import java.util.List;

/**
 * Nothing here is computed, and equals and hashCode are not overridden, so two instances with
 * identical contents still compare unequal by equals.
 */
public class PlanCollectInfoBean {
    private PlanInfoBean planInfo;
    private LegendCommentInfo legendComment;
    private AnchorSummaryInfoBean anchorSummaryInfo;
    private EventInfoBean eventInfo;
    /**
     * Kept as a raw long with no unit conversion, so a value that was never set reads back as 0.
     */
    private long createTime;

    public LegendCommentInfo getLegendComment() {
        return legendComment;
    }

    public void setLegendComment(LegendCommentInfo legendComment) {
        this.legendComment = legendComment;
    }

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

    public EventInfoBean getEventInfo() {
        return eventInfo;
    }

    public void setEventInfo(EventInfoBean eventInfo) {
        this.eventInfo = eventInfo;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Static nested class, so it can be created without an outer PlanCollectInfoBean instance and
     * attached later through setAnchorSummaryInfo.
     */
    public static class AnchorSummaryInfoBean {

        private AnchorInfoBean anchorInfo;
        /**
         * winRate is stored as text, while rewardRatio below is a double with its own text label;
         * nothing keeps rewardRatio and rewardRatioLabel consistent, so a caller that changes one
         * must update the other.
         */
        private String winRate;
        private double rewardRatio;
        private String rewardRatioLabel;
        private List<WinLabelListBean> winLabelList;
        private List<String> specialSkill;

        public String getWinRate() {
            return winRate;
        }

        public void setWinRate(String winRate) {
            this.winRate = winRate;
        }

        public AnchorInfoBean getAnchorInfo() {
            return anchorInfo;
        }

        public void setAnchorInfo(AnchorInfoBean anchorInfo) {
            this.anchorInfo = anchorInfo;
        }

        public List<WinLabelListBean> getWinLabelList() {
            return winLabelList;
        }

        /**
         * Stores the caller's list reference as is, so later changes to that list show through
         * getWinLabelList, and a null list stays null rather than becoming empty.
         */
        public void setWinLabelList(List<WinLabelListBean> winLabelList) {
            this.winLabelList = winLabelList;
        }

        public double getRewardRatio() {
            return rewardRatio;
        }

        public void setRewardRatio(double rewardRatio) {
            this.rewardRatio = rewardRatio;
        }

        public String getRewardRatioLabel() {
            return rewardRatioLabel;
        }

        public void setRewardRatioLabel(String rewardRatioLabel) {
            this.rewardRatioLabel = rewardRatioLabel;
        }

        public List<String> getSpecialSkill() {
            return specialSkill;
        }

        /**
         * Shares the list the same way winLabelList does: it is neither copied nor checked for
         * null or duplicate entries.
         */
        public void setSpecialSkill(List<String> specialSkill) {
            this.specialSkill = specialSkill;
        }

        public static class AnchorInfoBean {

            /**
             * isAnchor and the other is-prefixed fields in this class are ints rather than
             * booleans; the code gives no meaning to particular values, and an unset flag reads as
             * 0.
             */
            private int isAnchor;
            public int getIsAnchor() {
                return isAnchor;
            }

            public void setIsAnchor(int isAnchor) {
                this.isAnchor = isAnchor;
            }

            /**
             * uid is an int, so an identifier above Integer.MAX_VALUE cannot be held; declaring
             * these fields after the isAnchor accessors has no effect on behavior.
             */
            private int uid;
            private String username;
            private String avatar;
            private int isKing;
            private String userH5Url;
            private String attentionMark;
            private int isLive;
            /**
             * attentionTotal is text, not a number, so a caller that counts or sorts by it must
             * parse it first.
             */
            private String attentionTotal;

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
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

            public int getIsKing() {
                return isKing;
            }

            public void setIsKing(int isKing) {
                this.isKing = isKing;
            }

            public String getUserH5Url() {
                return userH5Url;
            }

            public void setUserH5Url(String userH5Url) {
                this.userH5Url = userH5Url;
            }

            public String getAttentionMark() {
                return attentionMark;
            }

            public void setAttentionMark(String attentionMark) {
                this.attentionMark = attentionMark;
            }

            public int getIsLive() {
                return isLive;
            }

            public void setIsLive(int isLive) {
                this.isLive = isLive;
            }

            public String getAttentionTotal() {
                return attentionTotal;
            }

            public void setAttentionTotal(String attentionTotal) {
                this.attentionTotal = attentionTotal;
            }
        }

        public static class WinLabelListBean {

            private String content;

            /**
             * These accessors use labelType before its declaration, which Java allows because the
             * order of field declarations does not matter to method bodies.
             */
            public int getLabelType() {
                return labelType;
            }

            public void setLabelType(int labelType) {
                this.labelType = labelType;
            }

            private int labelType;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }

    /**
     * Static nested class for the plan itself; playType is an int code with a separate
     * playTypeContent text, and the class does not tie the two together.
     */
    public static class PlanInfoBean {

        private String matchName;
        private String planTitle;
        private String planStatus;
        private int playType;
        private String playTypeContent;
        private String leagueMatch;
        private int planId;
        /**
         * timeDistance is a stored string and is not recomputed from startTimestamp, so the two
         * can disagree if only one is updated.
         */
        private String timeDistance;
        private long startTimestamp;
        private String planDetailsH5Url;
        /**
         * Like the flags in AnchorInfoBean, isSelected is an int that reads as 0 until set.
         */
        private int isSelected;
        private String homeTeam;
        private String awayTeam;

        public String getPlanTitle() {
            return planTitle;
        }

        public void setPlanTitle(String planTitle) {
            this.planTitle = planTitle;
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

        public int getPlayType() {
            return playType;
        }

        public void setPlayType(int playType) {
            this.playType = playType;
        }

        public String getPlayTypeContent() {
            return playTypeContent;
        }

        public void setPlayTypeContent(String playTypeContent) {
            this.playTypeContent = playTypeContent;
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

        public long getStartTimestamp() {
            return startTimestamp;
        }

        public void setStartTimestamp(long startTimestamp) {
            this.startTimestamp = startTimestamp;
        }

        public String getPlanDetailsH5Url() {
            return planDetailsH5Url;
        }

        public void setPlanDetailsH5Url(String planDetailsH5Url) {
            this.planDetailsH5Url = planDetailsH5Url;
        }

        public int getIsSelected() {
            return isSelected;
        }

        public void setIsSelected(int isSelected) {
            this.isSelected = isSelected;
        }

        /**
         * homeTeam and awayTeam are independent strings; nothing checks that they are non-null or
         * that they differ.
         */
        public String getHomeTeam() {
            return homeTeam;
        }

        public void setHomeTeam(String homeTeam) {
            this.homeTeam = homeTeam;
        }

        public String getAwayTeam() {
            return awayTeam;
        }

        public void setAwayTeam(String awayTeam) {
            this.awayTeam = awayTeam;
        }

    }


}
