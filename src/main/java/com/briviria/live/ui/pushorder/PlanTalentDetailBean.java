/*
 * Holds one detail response as plain data: a top-level object with one anchor record, three lists
 * and two float ratio bounds, plus nested record types for the anchor, its win labels, talent rows
 * with their rate info, and other plans. No method computes anything. Each getter returns the
 * field as last set and each setter overwrites it, so the object is filled field by field and then
 * read. Nothing is validated or defaulted beyond Java's zero values, so unset references read as
 * null and unset numbers as 0. Three nested types are inner (non-static) classes, so each instance
 * is tied to an enclosing instance.
 */
package com.briviria.live.ui.pushorder;

import java.util.List;

/**
 * A fresh instance has null for the anchor and all three lists, and 0.0 for both ratios, until the
 * setters run.
 */
public class PlanTalentDetailBean {

    private AnchorInfoBean anchorInfo;
    /**
     * Rows of talent detail, each with its own win and reward ratios; the list may be null or
     * empty, and nothing here checks either case.
     */
    private List<TalentDetailListBean> talentDetailList;
    /**
     * Kept as raw strings with no parsing or length check, so the list may hold any number of
     * entries, not only ten.
     */
    private List<String> lastTenPlanResultList;
    private List<UserOtherPlanListBean> userOtherPlanList;
    /**
     * Paired with maxRewardRatio as a range, but nothing enforces min <= max: a span computed as
     * max - min, e.g. 3.0 - 1.5 = 1.5, turns negative if the two were stored swapped.
     */
    private float minRewardRatio;
    private float maxRewardRatio;

    public AnchorInfoBean getAnchorInfo() {
        return anchorInfo;
    }

    public void setAnchorInfo(AnchorInfoBean anchorInfo) {
        this.anchorInfo = anchorInfo;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing through the result
     * changes this bean's contents.
     */
    public List<TalentDetailListBean> getTalentDetailList() {
        return talentDetailList;
    }

    /**
     * Stores the reference as given, so later edits to the caller's list show through the getter;
     * passing null clears the field.
     */
    public void setTalentDetailList(List<TalentDetailListBean> talentDetailList) {
        this.talentDetailList = talentDetailList;
    }

    public List<String> getLastTenPlanResultList() {
        return lastTenPlanResultList;
    }

    public void setLastTenPlanResultList(List<String> lastTenPlanResultList) {
        this.lastTenPlanResultList = lastTenPlanResultList;
    }

    public List<UserOtherPlanListBean> getUserOtherPlanList() {
        return userOtherPlanList;
    }

    public void setUserOtherPlanList(List<UserOtherPlanListBean> userOtherPlanList) {
        this.userOtherPlanList = userOtherPlanList;
    }

    /**
     * Returns 0.0 until set, which cannot be told apart from a real zero ratio.
     */
    public float getMinRewardRatio() {
        return minRewardRatio;
    }

    public void setMinRewardRatio(float minRewardRatio) {
        this.minRewardRatio = minRewardRatio;
    }

    public float getMaxRewardRatio() {
        return maxRewardRatio;
    }

    public void setMaxRewardRatio(float maxRewardRatio) {
        this.maxRewardRatio = maxRewardRatio;
    }

    /**
     * Inner (non-static) class: outside this bean it can only be built through an existing
     * PlanTalentDetailBean, e.g. outer.new AnchorInfoBean(), unlike the static nested row types
     * below.
     */
    public class AnchorInfoBean {

        /**
         * Primitive int, so it reads 0 when never set rather than null.
         */
        private int uid;
        private String username;
        private String avatar;
        private String avatarThumbnail;
        /**
         * Declared as Object, like the other untyped fields here, so it holds whatever was
         * assigned, of any type or null; a reader has to test and cast before using it as a flag
         * or number.
         */
        private Object isLive;
        private Object eventId;
        private String introduction;
        private Object pullm3u8;
        private Object title;
        private Object webPagePath;
        private Object h5PagePath;
        private Object internetFlag;
        private Object isKing;
        private Object pull;
        private Object attentionTotal;
        private Object fictitiousUrl;
        private Object anchorLabel;
        private Object ranking;
        private String coverImage;
        private Object liveInputType;
        private String membershipLabel;
        private String signature;
        private Object userLevel;
        private Object vipLevelId;
        private Object vipLevelName;
        private String leagueLabel;
        /**
         * A String, not a number, so counts arrive and leave as text and any arithmetic on them
         * needs parsing first.
         */
        private String fansTotal;
        /**
         * These int flags read 0 when never set, so 0 stands both for unset and for whatever a
         * zero value means.
         */
        private int attentionMark;
        private int isPufferFish;
        /**
         * Labels attached to this anchor; each entry is an instance of the inner WinLabelListBean
         * below.
         */
        private List<WinLabelListBean> winLabelList;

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

        public String getAvatarThumbnail() {
            return avatarThumbnail;
        }

        public void setAvatarThumbnail(String avatarThumbnail) {
            this.avatarThumbnail = avatarThumbnail;
        }

        /**
         * Returns the untyped value unchanged; a cast such as (String) getIsLive() throws
         * ClassCastException if some other type was stored.
         */
        public Object getIsLive() {
            return isLive;
        }

        public void setIsLive(Object isLive) {
            this.isLive = isLive;
        }

        public Object getEventId() {
            return eventId;
        }

        public void setEventId(Object eventId) {
            this.eventId = eventId;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public Object getPullm3u8() {
            return pullm3u8;
        }

        public void setPullm3u8(Object pullm3u8) {
            this.pullm3u8 = pullm3u8;
        }

        public Object getTitle() {
            return title;
        }

        public void setTitle(Object title) {
            this.title = title;
        }

        public Object getWebPagePath() {
            return webPagePath;
        }

        public void setWebPagePath(Object webPagePath) {
            this.webPagePath = webPagePath;
        }

        public Object getH5PagePath() {
            return h5PagePath;
        }

        public void setH5PagePath(Object h5PagePath) {
            this.h5PagePath = h5PagePath;
        }

        public Object getInternetFlag() {
            return internetFlag;
        }

        public void setInternetFlag(Object internetFlag) {
            this.internetFlag = internetFlag;
        }

        public Object getIsKing() {
            return isKing;
        }

        public void setIsKing(Object isKing) {
            this.isKing = isKing;
        }

        public Object getPull() {
            return pull;
        }

        public void setPull(Object pull) {
            this.pull = pull;
        }

        public Object getAttentionTotal() {
            return attentionTotal;
        }

        public void setAttentionTotal(Object attentionTotal) {
            this.attentionTotal = attentionTotal;
        }

        public Object getFictitiousUrl() {
            return fictitiousUrl;
        }

        public void setFictitiousUrl(Object fictitiousUrl) {
            this.fictitiousUrl = fictitiousUrl;
        }

        public Object getAnchorLabel() {
            return anchorLabel;
        }

        public void setAnchorLabel(Object anchorLabel) {
            this.anchorLabel = anchorLabel;
        }

        public Object getRanking() {
            return ranking;
        }

        public void setRanking(Object ranking) {
            this.ranking = ranking;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public Object getLiveInputType() {
            return liveInputType;
        }

        public void setLiveInputType(Object liveInputType) {
            this.liveInputType = liveInputType;
        }

        public String getMembershipLabel() {
            return membershipLabel;
        }

        public void setMembershipLabel(String membershipLabel) {
            this.membershipLabel = membershipLabel;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public Object getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(Object userLevel) {
            this.userLevel = userLevel;
        }

        public Object getVipLevelId() {
            return vipLevelId;
        }

        public void setVipLevelId(Object vipLevelId) {
            this.vipLevelId = vipLevelId;
        }

        public Object getVipLevelName() {
            return vipLevelName;
        }

        public void setVipLevelName(Object vipLevelName) {
            this.vipLevelName = vipLevelName;
        }

        public String getLeagueLabel() {
            return leagueLabel;
        }

        public void setLeagueLabel(String leagueLabel) {
            this.leagueLabel = leagueLabel;
        }

        public String getFansTotal() {
            return fansTotal;
        }

        public void setFansTotal(String fansTotal) {
            this.fansTotal = fansTotal;
        }

        public int getAttentionMark() {
            return attentionMark;
        }

        public void setAttentionMark(int attentionMark) {
            this.attentionMark = attentionMark;
        }

        public int getIsPufferFish() {
            return isPufferFish;
        }

        public void setIsPufferFish(int isPufferFish) {
            this.isPufferFish = isPufferFish;
        }

        /**
         * Hands back the same list that was set, possibly null.
         */
        public List<WinLabelListBean> getWinLabelList() {
            return winLabelList;
        }

        public void setWinLabelList(List<WinLabelListBean> winLabelList) {
            this.winLabelList = winLabelList;
        }

        /**
         * Nested two levels deep and non-static, so an instance needs an AnchorInfoBean, which in
         * turn needs a PlanTalentDetailBean.
         */
        public class WinLabelListBean {

            /**
             * Plain int code read back by getLabelType; this class gives the values no meaning and
             * accepts any int.
             */
            private int labelType;
            private String content;

            public int getLabelType() {
                return labelType;
            }

            public void setLabelType(int labelType) {
                this.labelType = labelType;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }

    /**
     * Static nested class, so rows can be created with new
     * PlanTalentDetailBean.TalentDetailListBean() without any outer instance.
     */
    public static class TalentDetailListBean {

        /**
         * Both ratios are floats with no range check, so values outside any expected scale are
         * stored as given.
         */
        private float winRatio;
        private String content;
        private float rewardRatio;
        /**
         * Because TalentDetailRateBean is non-static, creating one needs an existing
         * TalentDetailListBean.
         */
        private TalentDetailRateBean talentDetailRate;

        public TalentDetailRateBean getTalentDetailRate() {
            return talentDetailRate;
        }

        public void setTalentDetailRate(TalentDetailRateBean talentDetailRate) {
            this.talentDetailRate = talentDetailRate;
        }

        public float getWinRatio() {
            return winRatio;
        }

        public void setWinRatio(float winRatio) {
            this.winRatio = winRatio;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public float getRewardRatio() {
            return rewardRatio;
        }

        public void setRewardRatio(float rewardRatio) {
            this.rewardRatio = rewardRatio;
        }

        /**
         * Bound to an enclosing row instance even though the row class itself is static.
         */
        public class TalentDetailRateBean {

            private String sessionsName;
            /**
             * Numeric type code kept beside its display name; no check keeps the two in step.
             */
            private int sessionsType;

            public String getSessionsName() {
                return sessionsName;
            }

            public void setSessionsName(String sessionsName) {
                this.sessionsName = sessionsName;
            }

            public int getSessionsType() {
                return sessionsType;
            }

            public void setSessionsType(int sessionsType) {
                this.sessionsType = sessionsType;
            }
        }
    }

    /**
     * Static nested row for one other plan; every field starts as null, 0 or 0L until set.
     */
    public static class UserOtherPlanListBean {

        private int planId;
        private String planTitle;
        private String startTime;
        private String timeDistance;
        private String playTypeContent;
        /**
         * The only untyped field in this class; the rest are String, int or long.
         */
        private Object matchName;
        private String leagueMatch;
        private String planStatus;
        /**
         * An int rather than a boolean, so any value can be stored; this class gives no meaning to
         * particular values.
         */
        private int isSelected;
        private int eventId;
        /**
         * A long, so values beyond Integer.MAX_VALUE fit without overflow; it reads 0L when never
         * set.
         */
        private long createTimestamp;
        private String homeTeam;
        private String awayTeam;
        /**
         * Stored as text, as are startTime and timeDistance; nothing in this class parses or
         * formats any of them.
         */
        private String hitNum;
        private String eventType;
        /**
         * Scores are ints that read 0 when unset, so an unplayed match and a 0-0 result look the
         * same here.
         */
        private int homeScore;
        private int awayScore;

        public int getPlanId() {
            return planId;
        }

        public void setPlanId(int planId) {
            this.planId = planId;
        }

        public String getPlanTitle() {
            return planTitle;
        }

        public void setPlanTitle(String planTitle) {
            this.planTitle = planTitle;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getTimeDistance() {
            return timeDistance;
        }

        public void setTimeDistance(String timeDistance) {
            this.timeDistance = timeDistance;
        }

        public String getPlayTypeContent() {
            return playTypeContent;
        }

        public void setPlayTypeContent(String playTypeContent) {
            this.playTypeContent = playTypeContent;
        }

        public Object getMatchName() {
            return matchName;
        }

        public void setMatchName(Object matchName) {
            this.matchName = matchName;
        }

        public String getLeagueMatch() {
            return leagueMatch;
        }

        public void setLeagueMatch(String leagueMatch) {
            this.leagueMatch = leagueMatch;
        }

        public String getPlanStatus() {
            return planStatus;
        }

        public void setPlanStatus(String planStatus) {
            this.planStatus = planStatus;
        }

        public int getIsSelected() {
            return isSelected;
        }

        public void setIsSelected(int isSelected) {
            this.isSelected = isSelected;
        }

        /**
         * Here eventId is an int, whereas AnchorInfoBean declares its eventId as Object, so the
         * two are read differently.
         */
        public int getEventId() {
            return eventId;
        }

        public void setEventId(int eventId) {
            this.eventId = eventId;
        }

        public long getCreateTimestamp() {
            return createTimestamp;
        }

        public void setCreateTimestamp(long createTimestamp) {
            this.createTimestamp = createTimestamp;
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

        public String getHitNum() {
            return hitNum;
        }

        public void setHitNum(String hitNum) {
            this.hitNum = hitNum;
        }

        public String getEventType() {
            return eventType;
        }

        public void setEventType(String eventType) {
            this.eventType = eventType;
        }

        public int getHomeScore() {
            return homeScore;
        }

        public void setHomeScore(int homeScore) {
            this.homeScore = homeScore;
        }

        public int getAwayScore() {
            return awayScore;
        }

        /**
         * Overwrites the away score; no check ties it to homeScore or to planStatus.
         */
        public void setAwayScore(int awayScore) {
            this.awayScore = awayScore;
        }
    }
}
