/*
 * Data holder for a plan detail screen: the root object carries one AnchorPlanDetailsInfoBean and
 * two lists of related plan entries, and every nested static class is a mutable bean made only of
 * fields with getters and setters. Values go in through setters and come back out of getters
 * unchanged; no method here computes, validates or copies anything. Getters return the very object
 * references that were stored, so a list read from one bean is the bean's own list, and changes
 * made through it are visible to every holder of that bean. Some accessors are named differently
 * from the field they back. The same idea (plan id, hit count, play type, live state, event id) is
 * an int in one bean and a String in another, so callers have to convert between them.
 */
package com.briviria.live.modle;

import java.util.List;

/**
 * Root of the tree. Its three fields start as null and stay null until their setters run, so
 * callers must check each one before walking into it.
 */
public class PlanDetailsInfo {

    /**
     * Bundles the author profile, plan record and room beans; null until setAnchorPlanDetailsInfo
     * is called.
     */
    private AnchorPlanDetailsInfoBean anchorPlanDetailsInfo;
    /**
     * Element type keeps nearly every value as text; compare thisEventOtherRecommendPlanList,
     * whose elements use int for hitNum and playType.
     */
    private List<ThisExpertOtherPlanListBean> thisExpertOtherPlanList;
    /**
     * Holds a separate list with its own element class; nothing links its entries to
     * thisExpertOtherPlanList.
     */
    private List<ThisEventOtherRecommendPlanListBean> thisEventOtherRecommendPlanList;

    public AnchorPlanDetailsInfoBean getAnchorPlanDetailsInfo() {
        return anchorPlanDetailsInfo;
    }

    public void setAnchorPlanDetailsInfo(AnchorPlanDetailsInfoBean anchorPlanDetailsInfo) {
        this.anchorPlanDetailsInfo = anchorPlanDetailsInfo;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this object's state.
     */
    public List<ThisExpertOtherPlanListBean> getThisExpertOtherPlanList() {
        return thisExpertOtherPlanList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here. Passing null clears the field.
     */
    public void setThisExpertOtherPlanList(List<ThisExpertOtherPlanListBean> thisExpertOtherPlanList) {
        this.thisExpertOtherPlanList = thisExpertOtherPlanList;
    }

    public List<ThisEventOtherRecommendPlanListBean> getThisEventOtherRecommendPlanList() {
        return thisEventOtherRecommendPlanList;
    }

    public void setThisEventOtherRecommendPlanList(List<ThisEventOtherRecommendPlanListBean> thisEventOtherRecommendPlanList) {
        this.thisEventOtherRecommendPlanList = thisEventOtherRecommendPlanList;
    }

    /**
     * Groups the AnchorInfoBean profile, the PlanDetailsInfoBean record and the RoomAnchorInfoBean
     * room together with int markers and win figures. Every object field starts null and every int
     * starts 0.
     */
    public static class AnchorPlanDetailsInfoBean {

        /**
         * An int rather than a boolean. A value explicitly set to 0 and a value never set both
         * read back as 0, so this bean cannot tell those two cases apart.
         */
        private int currentUserIsAnchor;

        /**
         * Follows the same int convention as currentUserIsAnchor: unset reads as 0.
         */
        private int attentionMark;
        private int showMark;
        private AnchorInfoBean anchorInfo;
        private PlanDetailsInfoBean planDetailsInfo;
        /**
         * Kept as text, so whatever format the value has passes through untouched. It is a
         * different field from PlanDetailsInfoBean's own winRate, and setting one does not change
         * the other.
         */
        private String winRate;
        /**
         * Stored and returned by reference exactly as given; an empty list and null are both
         * possible and not normalised.
         */
        private List<String> specialSkill;

        /**
         * Uses the same WinLabelInfoBean element type as the winLabelList in
         * ThisEventOtherRecommendPlanListBean, so label entries can be handled by the same code
         * for both.
         */
        private List<WinLabelInfoBean> winLabelList;

        /**
         * Only AnchorPlanDetailsInfoBean refers to RoomAnchorInfoBean in this file. In that class
         * isLive is an int, while AnchorInfoBean keeps isLive as a String.
         */
        private RoomAnchorInfoBean roomAnchorInfo;

        public RoomAnchorInfoBean getRoomAnchorInfo() {
            return roomAnchorInfo;
        }

        public void setRoomAnchorInfo(RoomAnchorInfoBean roomAnchorInfo) {
            this.roomAnchorInfo = roomAnchorInfo;
        }

        public List<String> getSpecialSkill() {
            return specialSkill;
        }

        public void setSpecialSkill(List<String> specialSkill) {
            this.specialSkill = specialSkill;
        }

        public List<WinLabelInfoBean> getWinLabelList() {
            return winLabelList;
        }

        public void setWinLabelList(List<WinLabelInfoBean> winLabelList) {
            this.winLabelList = winLabelList;
        }

        public int getCurrentUserIsAnchor() {
            return currentUserIsAnchor;
        }

        public void setCurrentUserIsAnchor(int currentUserIsAnchor) {
            this.currentUserIsAnchor = currentUserIsAnchor;
        }

        public int getAttentionMark() {
            return attentionMark;
        }

        public void setAttentionMark(int attentionMark) {
            this.attentionMark = attentionMark;
        }

        public int getShowMark() {
            return showMark;
        }

        public void setShowMark(int showMark) {
            this.showMark = showMark;
        }

        public AnchorInfoBean getAnchorInfo() {
            return anchorInfo;
        }

        public void setAnchorInfo(AnchorInfoBean anchorInfo) {
            this.anchorInfo = anchorInfo;
        }

        public PlanDetailsInfoBean getPlanDetailsInfo() {
            return planDetailsInfo;
        }

        public void setPlanDetailsInfo(PlanDetailsInfoBean planDetailsInfo) {
            this.planDetailsInfo = planDetailsInfo;
        }

        /**
         * Returns the stored String typed as Object. Code that needs String methods has to cast
         * the result, and a field that was never set comes back as null.
         */
        public Object getWinRate() {
            return winRate;
        }

        public void setWinRate(String winRate) {
            this.winRate = winRate;
        }

        /**
         * Profile and stream fields. Most values are Strings, including isLive, eventId and
         * attentionTotal; liveType and isKing are ints and default to 0.
         */
        public static class AnchorInfoBean {

            /**
             * Declared apart from the other fields. Java instance fields can sit anywhere in a
             * class, so this placement has no effect on behaviour.
             */
            private int liveType;

            public int getLiveType() {
                return liveType;
            }

            public void setLiveType(int liveType) {
                this.liveType = liveType;
            }

            private String signature;
            private String uid;
            private String username;
            private String avatar;
            private String avatarThumbnail;
            private String coverImage;
            /**
             * A String here, while RoomAnchorInfoBean.isLive is an int. Comparing the two needs an
             * explicit conversion.
             */
            private String isLive;
            /**
             * A String here, while PlanDetailsInfoBean.eventId is an int. For example, matching
             * "12" against 12 needs Integer.parseInt, which throws NumberFormatException on
             * non-numeric text.
             */
            private String eventId;
            private String introduction;
            private String pullm3u8;
            private String title;
            private String webPagePath;
            private String h5PagePath;
            private String internetFlag;
            /**
             * An int marker; it is 0 when never set.
             */
            private int isKing;
            private String pull;
            private String attentionTotal;
            private String fictitiousUrl;


            private String anchorLabel;
            private String ranking;

            public String getSignature() {
                return signature;
            }

            public void setSignature(String signature) {
                this.signature = signature;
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

            public String getIsLive() {
                return isLive;
            }

            public void setIsLive(String isLive) {
                this.isLive = isLive;
            }

            /**
             * Like getWinRate, hands back the String field typed as Object, so callers must cast
             * it before using it as text.
             */
            public Object getEventId() {
                return eventId;
            }

            public void setEventId(String eventId) {
                this.eventId = eventId;
            }

            public String getIntroduction() {
                return introduction;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public String getPullm3u8() {
                return pullm3u8;
            }

            public void setPullm3u8(String pullm3u8) {
                this.pullm3u8 = pullm3u8;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getWebPagePath() {
                return webPagePath;
            }

            public void setWebPagePath(String webPagePath) {
                this.webPagePath = webPagePath;
            }

            public String getH5PagePath() {
                return h5PagePath;
            }

            public void setH5PagePath(String h5PagePath) {
                this.h5PagePath = h5PagePath;
            }

            public String getInternetFlag() {
                return internetFlag;
            }

            public void setInternetFlag(String internetFlag) {
                this.internetFlag = internetFlag;
            }

            public int getIsKing() {
                return isKing;
            }

            public void setIsKing(int isKing) {
                this.isKing = isKing;
            }

            public String getPull() {
                return pull;
            }

            public void setPull(String pull) {
                this.pull = pull;
            }

            /**
             * Also returns its String field typed as Object. Numeric use needs a cast and a parse;
             * no conversion happens here.
             */
            public Object getAttentionTotal() {
                return attentionTotal;
            }

            public void setAttentionTotal(String attentionTotal) {
                this.attentionTotal = attentionTotal;
            }

            public String getFictitiousUrl() {
                return fictitiousUrl;
            }

            public void setFictitiousUrl(String fictitiousUrl) {
                this.fictitiousUrl = fictitiousUrl;
            }

            public String getAnchorLabel() {
                return anchorLabel;
            }

            public void setAnchorLabel(String anchorLabel) {
                this.anchorLabel = anchorLabel;
            }

            public String getRanking() {
                return ranking;
            }

            public void setRanking(String ranking) {
                this.ranking = ranking;
            }

            public String getCoverImage() {
                return coverImage;
            }

            public void setCoverImage(String coverImage) {
                this.coverImage = coverImage;
            }
        }

        /**
         * The plan record: teams, scores, timing, plan text and per-plan figures. Fields are
         * declared in several places between the accessors. Java resolves instance fields by name
         * anywhere in the class, so their position only affects reading order.
         */
        public static class PlanDetailsInfoBean {

            /**
             * Three time values use different types: startTime and startTimestamp are Strings and
             * createTimestamp is a long. No code here converts between them.
             */
            private String startTime;
            private int matchStartStatus;
            /**
             * An int, while the uid fields in AnchorInfoBean and RoomAnchorInfoBean are Strings.
             * Comparing the author with a profile needs String.valueOf(authorUid) or a parse of
             * the other side.
             */
            private int authorUid;
            private String homeTeam;
            private String awayTeam;
            private String planContent;
            /**
             * An int here, while ThisExpertOtherPlanListBean keeps playType as a String;
             * playTypeContent is a separate text field with no link enforced to this number.
             */
            private int playType;
            private String playTypeContent;
            private String homeTeamLogoUrl;
            private String awayTeamLogoUrl;
            private String planStatus;

            private String planAnalysis;

            /**
             * Reads currentRecommend, which is declared at the end of the class. This compiles
             * because instance fields are visible to every method no matter where they appear.
             */
            public String getCurrentRecommend() {
                return currentRecommend;
            }

            public void setCurrentRecommend(String currentRecommend) {
                this.currentRecommend = currentRecommend;
            }

            public int getMatchStartStatus() {
                return matchStartStatus;
            }

            public void setMatchStartStatus(int matchStartStatus) {
                this.matchStartStatus = matchStartStatus;
            }

            /**
             * Scores are ints defaulting to 0. A real 0 score and a score that was never set look
             * the same, so a caller that cares must check other state such as matchStartStatus.
             */
            public int getHomeTeamScore() {
                return homeTeamScore;
            }

            public void setHomeTeamScore(int homeTeamScore) {
                this.homeTeamScore = homeTeamScore;
            }

            public int getAwayTeamScore() {
                return awayTeamScore;
            }

            public void setAwayTeamScore(int awayTeamScore) {
                this.awayTeamScore = awayTeamScore;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            /**
             * A long, so values beyond the int limit of 2,147,483,647 fit without overflow.
             * startTimestamp, by contrast, is kept as text.
             */
            public long getCreateTimestamp() {
                return createTimestamp;
            }

            public void setCreateTimestamp(long createTimestamp) {
                this.createTimestamp = createTimestamp;
            }

            private long createTimestamp;


            public String getHomeTeam() {
                return homeTeam;
            }

            public void setHomeTeam(String homeTeam) {
                this.homeTeam = homeTeam;
            }

            public String getPlanContent() {
                return planContent;
            }

            public void setPlanContent(String planContent) {
                this.planContent = planContent;
            }

            public String getPlayTypeContent() {
                return playTypeContent;
            }

            public void setPlayTypeContent(String playTypeContent) {
                this.playTypeContent = playTypeContent;
            }

            public int getPlayType() {
                return playType;
            }

            public void setPlayType(int playType) {
                this.playType = playType;
            }

            public String getHomeTeamLogoUrl() {
                return homeTeamLogoUrl;
            }

            public void setHomeTeamLogoUrl(String homeTeamLogoUrl) {
                this.homeTeamLogoUrl = homeTeamLogoUrl;
            }

            public String getPlanAnalysis() {
                return planAnalysis;
            }

            public void setPlanAnalysis(String planAnalysis) {
                this.planAnalysis = planAnalysis;
            }

            public String getPlanTitle() {
                return planTitle;
            }

            public void setPlanTitle(String planTitle) {
                this.planTitle = planTitle;
            }

            public String getStartTimestamp() {
                return startTimestamp;
            }

            public void setStartTimestamp(String startTimestamp) {
                this.startTimestamp = startTimestamp;
            }

            public String getAwayTeamLogoUrl() {
                return awayTeamLogoUrl;
            }

            public void setAwayTeamLogoUrl(String awayTeamLogoUrl) {
                this.awayTeamLogoUrl = awayTeamLogoUrl;
            }

            public String getLeagueMatch() {
                return leagueMatch;
            }

            public void setLeagueMatch(String leagueMatch) {
                this.leagueMatch = leagueMatch;
            }

            public String getAwayTeam() {
                return awayTeam;
            }

            public void setAwayTeam(String awayTeam) {
                this.awayTeam = awayTeam;
            }

            private String planTitle;
            private String leagueMatch;
            private String startTimestamp;
            private int homeTeamScore;
            private int awayTeamScore;
            /**
             * An int here, while both list beans keep planId as a String. Looking up a list
             * entry's planId "105" against this value needs Integer.parseInt("105") == 105;
             * non-numeric text throws NumberFormatException.
             */
            private int planId;
            private int eventId;

            public int getPlanId() {
                return planId;
            }

            public void setPlanId(int planId) {
                this.planId = planId;
            }

            public int getEventId() {
                return eventId;
            }

            public void setEventId(int eventId) {
                this.eventId = eventId;
            }

            public int getAuthorUid() {
                return authorUid;
            }

            public void setAuthorUid(int authorUid) {
                this.authorUid = authorUid;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            /**
             * Independent of AnchorInfoBean.username and RecommendPlanUserInfo.username; setting
             * one never updates the others.
             */
            private String username;

            public String getPlanStatus() {
                return planStatus;
            }

            public void setPlanStatus(String planStatus) {
                this.planStatus = planStatus;
            }

            public String getMatchName() {
                return matchName;
            }

            public void setMatchName(String matchName) {
                this.matchName = matchName;
            }

            public String getTimeDistance() {
                return timeDistance;
            }

            public void setTimeDistance(String timeDistance) {
                this.timeDistance = timeDistance;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            private String matchName;
            private String timeDistance;
            /**
             * Count is text, so arithmetic on it needs parsing first.
             */
            private String count;
            private String sportsType;
            /**
             * An int marker that defaults to 0 until set.
             */
            private int isSelected;

            public String getSportsType() {
                return sportsType;
            }

            public void setSportsType(String sportsType) {
                this.sportsType = sportsType;
            }

            public String getUserInfo() {
                return userInfo;
            }

            public void setUserInfo(String userInfo) {
                this.userInfo = userInfo;
            }

            /**
             * A plain String here, unlike ThisEventOtherRecommendPlanListBean, whose getUserInfo
             * returns a RecommendPlanUserInfo object.
             */
            private String userInfo;

            public int getIsSelected() {
                return isSelected;
            }

            public void setIsSelected(int isSelected) {
                this.isSelected = isSelected;
            }

            public String getWinRate() {
                return winRate;
            }

            public void setWinRate(String winRate) {
                this.winRate = winRate;
            }

            /**
             * This plan's own win rate text, separate from the winRate on the enclosing
             * AnchorPlanDetailsInfoBean.
             */
            private String winRate;
            private String currentRecommend;

        }
    }

    /**
     * Row for another plan in thisExpertOtherPlanList. Every value is a String except
     * createTimestamp, which is a long defaulting to 0.
     */
    public static class ThisExpertOtherPlanListBean {

        /**
         * A String here but an int in ThisEventOtherRecommendPlanListBean. Code shared by both
         * lists must convert, for example Integer.parseInt("3") to match 3.
         */
        private String hitNum;
        private String planTitle;
        /**
         * There is no getEventType or setEventType. This field is read and written only through
         * getSportType and setSportType below.
         */
        private String eventType;
        private String playTypeContent;
        /**
         * Text here, whereas PlanDetailsInfoBean and ThisEventOtherRecommendPlanListBean store
         * playType as an int.
         */
        private String playType;
        private String homeTeam;
        private String awayTeam;
        private String leagueMatch;
        private String timeDistance;
        private String startTime;

        public String getPlanStatus() {
            return planStatus;
        }

        public void setPlanStatus(String planStatus) {
            this.planStatus = planStatus;
        }

        private String planStatus;
        private long createTimestamp;
        /**
         * A String, so equality with PlanDetailsInfoBean.planId, an int, needs a conversion on one
         * side.
         */
        private String planId;

        public long getCreateTimestamp() {
            return createTimestamp;
        }

        public void setCreateTimestamp(long createTimestamp) {
            this.createTimestamp = createTimestamp;
        }


        public String getPlanTitle() {
            return planTitle;
        }

        public void setPlanTitle(String planTitle) {
            this.planTitle = planTitle;
        }

        // sport type is carried in the eventType field
        public String getSportType() {
            return eventType;
        }

        public void setSportType(String eventType) {
            this.eventType = eventType;
        }


        public String getPlayTypeContent() {
            return playTypeContent;
        }

        public void setPlayTypeContent(String playTypeContent) {
            this.playTypeContent = playTypeContent;
        }

        public String getPlayType() {
            return playType;
        }

        public void setPlayType(String playType) {
            this.playType = playType;
        }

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

        public String getLeagueMatch() {
            return leagueMatch;
        }

        public void setLeagueMatch(String leagueMatch) {
            this.leagueMatch = leagueMatch;
        }

        public String getTimeDistance() {
            return timeDistance;
        }

        public void setTimeDistance(String timeDistance) {
            this.timeDistance = timeDistance;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }


        public String getHitNum() {
            return hitNum;
        }

        public void setHitNum(String hitNum) {
            this.hitNum = hitNum;
        }

        public String getPlanId() {
            return planId;
        }

        public void setPlanId(String planId) {
            this.planId = planId;
        }
    }

    /**
     * Entry in thisEventOtherRecommendPlanList. hitNum and playType are ints (default 0); the rest
     * are Strings, lists, and one RecommendPlanUserInfo object reached through getUserInfo.
     */
    public static class ThisEventOtherRecommendPlanListBean {

        private String planId;
        private String rewardRatio;
        private String rewardRatioLabel;
        /**
         * An int, so an entry with no hit count set reads as 0, the same as a true zero.
         */
        private int hitNum;
        private int playType;

        public String getRewardRatio() {
            return rewardRatio;
        }

        public void setRewardRatio(String rewardRatio) {
            this.rewardRatio = rewardRatio;
        }

        public String getRewardRatioLabel() {
            return rewardRatioLabel;
        }

        public void setRewardRatioLabel(String rewardRatioLabel) {
            this.rewardRatioLabel = rewardRatioLabel;
        }

        // user info is carried in the anchorInfo field
        public RecommendPlanUserInfo getUserInfo() {
            return anchorInfo;
        }

        public void setUserInfo(RecommendPlanUserInfo anchorInfo) {
            this.anchorInfo = anchorInfo;
        }

        public String getWinRate() {
            return winRate;
        }

        public void setWinRate(String winRate) {
            this.winRate = winRate;
        }

        private String winRate;
        private String planTitle;
        /**
         * Typed RecommendPlanUserInfo, not AnchorInfoBean, despite sharing the field name with
         * AnchorPlanDetailsInfoBean. It carries only uid, username, avatar and avatarThumbnail.
         */
        private RecommendPlanUserInfo anchorInfo;


        public int getPlayType() {
            return playType;
        }

        public void setPlayType(int playType) {
            this.playType = playType;
        }

        public String getTimeDistance() {
            return timeDistance;
        }

        public void setTimeDistance(String timeDistance) {
            this.timeDistance = timeDistance;
        }

        private String timeDistance;

        public int getHitNum() {
            return hitNum;
        }

        public void setHitNum(int hitNum) {
            this.hitNum = hitNum;
        }

        public String getPlanTitle() {
            return planTitle;
        }

        public void setPlanTitle(String planTitle) {
            this.planTitle = planTitle;
        }

        /**
         * Stored and returned by reference, like specialSkill on AnchorPlanDetailsInfoBean, with
         * no copying or null replacement.
         */
        private List<String> specialSkill;

        public List<WinLabelInfoBean> getWinLabelList() {
            return winLabelList;
        }

        public void setWinLabelList(List<WinLabelInfoBean> winLabelList) {
            this.winLabelList = winLabelList;
        }

        public String getPlanRecordInfo() {
            return planRecordInfo;
        }

        public void setPlanRecordInfo(String planRecordInfo) {
            this.planRecordInfo = planRecordInfo;
        }

        /**
         * Plain text; no code here parses or validates its contents.
         */
        private String planRecordInfo;
        /**
         * Shares the WinLabelInfoBean element type with AnchorPlanDetailsInfoBean.winLabelList,
         * and its getter returns the stored list itself.
         */
        private List<WinLabelInfoBean> winLabelList;


        public String getPlanId() {
            return planId;
        }

        public void setPlanId(String planId) {
            this.planId = planId;
        }

        public List<String> getSpecialSkill() {
            return specialSkill;
        }

        public void setSpecialSkill(List<String> specialSkill) {
            this.specialSkill = specialSkill;
        }
    }

    /**
     * Four-field user record. Its field names match some in AnchorInfoBean, but it is a separate
     * class, so neither type can be passed where the other is expected without copying the fields
     * across.
     */
    public static class RecommendPlanUserInfo {
        private String uid;
        private String username;
        private String avatar;
        private String avatarThumbnail;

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
    }

    /**
     * The accessor names differ from the fields: getWinLabeType and setWinLabeType read and write
     * labelType, and getLabelContent and setLabelContent read and write content.
     */
    public static class WinLabelInfoBean {

        /**
         * An int defaulting to 0 when never set. content defaults to null.
         */
        private int labelType;
        private String content;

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

    /**
     * Room and stream fields. isLive and liveInputType are ints defaulting to 0, unlike the String
     * isLive in AnchorInfoBean; the other values are Strings that start as null.
     */
    public static class RoomAnchorInfoBean {

        private String coverImage;
        private String title;
        private String uid;
        private String username;
        private String avatar;
        private int isLive;
        private int liveInputType;
        private String pullm3u8;

        public int getLiveInputType() {
            return liveInputType;
        }

        public void setLiveInputType(int liveInputType) {
            this.liveInputType = liveInputType;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public int getIsLive() {
            return isLive;
        }

        public void setIsLive(int isLive) {
            this.isLive = isLive;
        }

        public String getPullm3u8() {
            return pullm3u8;
        }

        public void setPullm3u8(String pullm3u8) {
            this.pullm3u8 = pullm3u8;
        }
    }
}
