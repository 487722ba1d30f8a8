/*
 * One row of a multi-type list. It implements the BaseRecyclerViewAdapterHelper MultiItemEntity
 * interface, whose getItemType lets a multi-item adapter pick a layout per row. A row carries up
 * to three independent sections: a plan with its anchor and event data, a talent ranking block,
 * and a comment. Nothing in this class links which section is filled to the value of itemType. The
 * nested tree implements Serializable, so a row can be written by Java serialization along with
 * every nested bean.
 */
package com.briviria.live.modle;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

public class PushOrderBean implements Serializable, MultiItemEntity {

    private PlanListInfoBean planListInfo;
    private LegendCommentBean legendComment;
    private TopTalentListInfoBean topTalentListInfo;
    /**
     * Changed only through setItemType; until a caller sets it, getItemType returns 0.
     */
    private int itemType;

    public PlanListInfoBean getPlanListInfo() {
        return planListInfo;
    }

    public void setPlanListInfo(PlanListInfoBean planListInfo) {
        this.planListInfo = planListInfo;
    }

    public LegendCommentBean getLegendComment() {
        return legendComment;
    }

    public void setLegendComment(LegendCommentBean legendComment) {
        this.legendComment = legendComment;
    }

    public TopTalentListInfoBean getTopTalentListInfo() {
        return topTalentListInfo;
    }

    public void setTopTalentListInfo(TopTalentListInfoBean topTalentListInfo) {
        this.topTalentListInfo = topTalentListInfo;
    }

    /**
     * Implements MultiItemEntity by returning the stored value with no mapping or validation.
     */
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Plan section: the plan itself, a summary of an anchor, and event data. Inside this class the
     * name EventInfoBean refers to the nested class declared below, which shadows the
     * package-level EventInfoBean used by NewsCollectInfoBean.
     */
    public static class PlanListInfoBean implements Serializable {

        private PlanInfoBean planInfo;
        private AnchorSummaryInfoBean anchorSummaryInfo;
        /**
         * The type is PlanListInfoBean.EventInfoBean, so code outside must qualify or import the
         * nested class to get this type rather than the package-level one.
         */
        private EventInfoBean eventInfo;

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

        /**
         * Anchor summary: win labels, the anchor's identity, a numeric rewardRatio with a separate
         * text rewardRatioLabel, and a list of specialSkill strings. The int and its label are
         * stored apart, so nothing keeps them in agreement.
         */
        public static class AnchorSummaryInfoBean implements Serializable {

            /**
             * Each label is a content string plus an int labelType, and the list keeps whatever
             * order it was given.
             */
            private List<WinLabelListBean> winLabelList;
            private AnchorInfoBean anchorInfo;
            /**
             * Plain int, 0 when unset; no range is checked here.
             */
            private int rewardRatio;
            private String rewardRatioLabel;
            /**
             * Raw strings with no wrapper bean, unlike winLabelList.
             */
            private List<String> specialSkill;

            public List<WinLabelListBean> getWinLabelList() {
                return winLabelList;
            }

            public void setWinLabelList(List<WinLabelListBean> winLabelList) {
                this.winLabelList = winLabelList;
            }

            public AnchorInfoBean getAnchorInfo() {
                return anchorInfo;
            }

            public void setAnchorInfo(AnchorInfoBean anchorInfo) {
                this.anchorInfo = anchorInfo;
            }

            public int getRewardRatio() {
                return rewardRatio;
            }

            public void setRewardRatio(int rewardRatio) {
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

            public void setSpecialSkill(List<String> specialSkill) {
                this.specialSkill = specialSkill;
            }

            /**
             * labelType is an int code with no mapping in this class, so callers decide what each
             * value selects.
             */
            public static class WinLabelListBean implements Serializable {

                private String content;
                private int labelType;

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public int getLabelType() {
                    return labelType;
                }

                public void setLabelType(int labelType) {
                    this.labelType = labelType;
                }
            }

            /**
             * Anchor identity; isKing and isAnchor are ints rather than booleans, so how they are
             * tested is up to the caller, and unset values read 0.
             */
            public static class AnchorInfoBean implements Serializable {

                private int isKing;
                private String avatar;
                private int isAnchor;
                private String uid;
                private String username;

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

                public int getIsAnchor() {
                    return isAnchor;
                }

                public void setIsAnchor(int isAnchor) {
                    this.isAnchor = isAnchor;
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
            }
        }

        /**
         * Event data for the plan. Every field is a String, including hitNum, rewardDiamond and
         * commentCount, so numeric use needs parsing by the caller and may meet null or non-digit
         * text.
         */
        public static class EventInfoBean implements Serializable {

            private String eventType;
            private String timeDistance;
            private String hitNum;
            private String rewardDiamond;
            private String commentCount;

            public String getEventType() {
                return eventType;
            }

            public void setEventType(String eventType) {
                this.eventType = eventType;
            }

            public String getTimeDistance() {
                return timeDistance;
            }

            public void setTimeDistance(String timeDistance) {
                this.timeDistance = timeDistance;
            }

            public String getHitNum() {
                return hitNum;
            }

            public void setHitNum(String hitNum) {
                this.hitNum = hitNum;
            }

            public String getRewardDiamond() {
                return rewardDiamond;
            }

            public void setRewardDiamond(String rewardDiamond) {
                this.rewardDiamond = rewardDiamond;
            }

            public String getCommentCount() {
                return commentCount;
            }

            public void setCommentCount(String commentCount) {
                this.commentCount = commentCount;
            }
        }

        /**
         * Plan details: the play type text, title, status, id, league and the two team names as
         * strings, plus a long startTimestamp.
         */
        public static class PlanInfoBean implements Serializable {

            private String playTypeContent;
            private String planTitle;
            /**
             * Held as a String rather than an int or enum, so comparisons must use string
             * equality.
             */
            private String planStatus;
            private String planId;
            /**
             * Primitive long, so an absent value reads 0 instead of null; this class does not fix
             * its unit.
             */
            private long startTimestamp;
            private String leagueMatch;
            private String homeTeam;
            private String awayTeam;

            public String getPlayTypeContent() {
                return playTypeContent;
            }

            public void setPlayTypeContent(String playTypeContent) {
                this.playTypeContent = playTypeContent;
            }

            public String getPlanTitle() {
                return planTitle;
            }

            public void setPlanTitle(String planTitle) {
                this.planTitle = planTitle;
            }

            public String getPlanStatus() {
                return planStatus;
            }

            public void setPlanStatus(String planStatus) {
                this.planStatus = planStatus;
            }

            public String getPlanId() {
                return planId;
            }

            public void setPlanId(String planId) {
                this.planId = planId;
            }

            public long getStartTimestamp() {
                return startTimestamp;
            }

            public void setStartTimestamp(long startTimestamp) {
                this.startTimestamp = startTimestamp;
            }

            public String getLeagueMatch() {
                return leagueMatch;
            }

            public void setLeagueMatch(String leagueMatch) {
                this.leagueMatch = leagueMatch;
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
        }
    }

    /**
     * Talent ranking block: a titleName, a talentListMenu list whose entries each carry a
     * queryType, and currentType, an int that no code here ties to any entry's queryType.
     */
    public static class TopTalentListInfoBean implements Serializable {

        private int currentType;
        private List<TalentListMenuBean> talentListMenu;
        private String titleName;

        public int getCurrentType() {
            return currentType;
        }

        public void setCurrentType(int currentType) {
            this.currentType = currentType;
        }

        public List<TalentListMenuBean> getTalentListMenu() {
            return talentListMenu;
        }

        public void setTalentListMenu(List<TalentListMenuBean> talentListMenu) {
            this.talentListMenu = talentListMenu;
        }

        public String getTitleName() {
            return titleName;
        }

        public void setTitleName(String titleName) {
            this.titleName = titleName;
        }

        /**
         * One menu entry: a menuName, an int queryType, and its own rank info, so each entry
         * carries its own ranked users.
         */
        public static class TalentListMenuBean implements Serializable {

            private int queryType;
            private MostTopRankInfoBean mostTopRankInfo;
            private String menuName;

            public int getQueryType() {
                return queryType;
            }

            public void setQueryType(int queryType) {
                this.queryType = queryType;
            }

            public MostTopRankInfoBean getMostTopRankInfo() {
                return mostTopRankInfo;
            }

            public void setMostTopRankInfo(MostTopRankInfoBean mostTopRankInfo) {
                this.mostTopRankInfo = mostTopRankInfo;
            }

            public String getMenuName() {
                return menuName;
            }

            public void setMenuName(String menuName) {
                this.menuName = menuName;
            }

            /**
             * Wrapper around the ranked user list, adding one nesting level between the menu entry
             * and the users.
             */
            public static class MostTopRankInfoBean implements Serializable {

                /**
                 * The list keeps the order it was given; no sorting happens here.
                 */
                private List<RankUserListBean> rankUserList;

                public List<RankUserListBean> getRankUserList() {
                    return rankUserList;
                }

                public void setRankUserList(List<RankUserListBean> rankUserList) {
                    this.rankUserList = rankUserList;
                }

                /**
                 * One ranked user: the user, a contentLabel, and planWinRatio and winRate, which
                 * are both strings, so no arithmetic is done on them here.
                 */
                public static class RankUserListBean implements Serializable {

                    /**
                     * The type is the nested RankUserListBean.UserInfoBean below, not
                     * NewsCollectInfoBean.UserInfoBean or RankInfo.UserInfoBean, even though they
                     * share fields such as uid.
                     */
                    private UserInfoBean userInfo;
                    private String contentLabel;
                    private String planWinRatio;
                    private String winRate;

                    public UserInfoBean getUserInfo() {
                        return userInfo;
                    }

                    public void setUserInfo(UserInfoBean userInfo) {
                        this.userInfo = userInfo;
                    }

                    public String getContentLabel() {
                        return contentLabel;
                    }

                    public void setContentLabel(String contentLabel) {
                        this.contentLabel = contentLabel;
                    }

                    public String getPlanWinRatio() {
                        return planWinRatio;
                    }

                    public void setPlanWinRatio(String planWinRatio) {
                        this.planWinRatio = planWinRatio;
                    }

                    public String getWinRate() {
                        return winRate;
                    }

                    public void setWinRate(String winRate) {
                        this.winRate = winRate;
                    }

                    /**
                     * Ranked user's identity; unlike the author bean in NewsCollectInfoBean it
                     * also carries an avatar, and isKing reads 0 when unset.
                     */
                    public static class UserInfoBean implements Serializable {

                        private int isKing;
                        private String avatar;
                        private String username;
                        private String uid;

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

                        public String getUid() {
                            return uid;
                        }

                        public void setUid(String uid) {
                            this.uid = uid;
                        }
                    }
                }
            }
        }
    }

    /**
     * Comment section of the row: a userName and the comment text, both null until set.
     */
    public static class LegendCommentBean implements Serializable {

        private String userName;
        private String comment;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }
    }
}
