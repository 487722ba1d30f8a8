/*
 * Holds one item of mixed original content: a numeric business id, the author's user data and six
 * nested info holders, of which the class comment expects one to be filled per item. Nothing here
 * stores the item's kind, so the only way this class offers to tell kinds apart is which info
 * getter returns non-null. Every type here has only getters, no setters and no constructors with
 * arguments, so no code in this class changes a field after creation. Lists are handed out as the
 * stored references, not copies.
 */
package com.briviria.live.ui.activity.puffer.bean.original;

import java.util.List;

/**
 * 河豚号原创内容的一条：按类型只有其中一个 xxxInfo 有值（竞猜、方案、直播、帖子、短视频）。
 */
public class OriginalAllData {

    /** 业务 id：方案 id、帖子 id 或视频 id */
    private int busId;
    /**
     * Separate from the name and avatar fields repeated inside GuessInfo, PlanInfo and PostsInfo;
     * nothing here keeps the two sets in sync.
     */
    private UserInfo userInfo;
    private GuessInfo guessInfo;
    private PlanInfo planInfo;
    private LiveInfo liveInfo;
    /**
     * The field is named postInfo while its type is PostsInfo; the getter follows the field name.
     */
    private PostsInfo postInfo;
    /**
     * This field holds the VideoInfo type under the name shortVideoInfo, and its getter keeps that
     * name.
     */
    private VideoInfo shortVideoInfo;

    /**
     * An int field cannot be null, so an unset id reads as 0 and cannot be told apart from a real
     * id of 0.
     */
    public int getBusId() {
        return busId;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public GuessInfo getGuessInfo() {
        return guessInfo;
    }

    public PlanInfo getPlanInfo() {
        return planInfo;
    }

    public LiveInfo getLiveInfo() {
        return liveInfo;
    }

    public PostsInfo getPostInfo() {
        return postInfo;
    }

    public VideoInfo getShortVideoInfo() {
        return shortVideoInfo;
    }

    public static class UserInfo {
        private String uid;
        private String username;
        private String avatar;

        public String getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    /**
     * Quiz data in which guessStatus is an int but guessResultStatus is a String, so the result
     * codes in the field comment must be compared as text, e.g.
     * "1".equals(getGuessResultStatus()), not with ==.
     */
    public static class GuessInfo {
        private String avatar;
        private String name;
        /** 1进行中 2封盘 3作废 4流局 5结算 */
        private int guessStatus;
        /** 0未中 1猜中 2已投注 */
        private String guessResultStatus;
        private String guessTitle;
        private String litteTitle;
        /**
         * Kept as text, so any arithmetic on the pool needs parsing first.
         */
        private String rewardPool;
        private long createTimestamp;
        private List<OptionItem> optionList;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public int getGuessStatus() {
            return guessStatus;
        }

        public String getGuessResultStatus() {
            return guessResultStatus;
        }

        public String getGuessTitle() {
            return guessTitle;
        }

        public String getLitteTitle() {
            return litteTitle;
        }

        public String getRewardPool() {
            return rewardPool;
        }

        public long getCreateTimestamp() {
            return createTimestamp;
        }

        /**
         * Returns the stored list itself, so changes made by the caller change this object; it is
         * null when no list was set.
         */
        public List<OptionItem> getOptionList() {
            return optionList;
        }
    }

    /**
     * The share is an int, so it holds whole percentages only, e.g. 33 rather than 33.3.
     */
    public static class OptionItem {
        private String labelName;
        /** 投注占比（百分比） */
        private int portionRatio;

        public String getLabelName() {
            return labelName;
        }

        public int getPortionRatio() {
            return portionRatio;
        }
    }

    /**
     * Match plan data whose team, league and sport fields are plain strings, with startTimestamp
     * reading 0 until set.
     */
    public static class PlanInfo {
        private String avatar;
        private String name;
        private String planTitle;
        private String playTypeContent;
        private String sportsType;
        private String homeTeam;
        private String awayTeam;
        private String leagueMatch;
        private long startTimestamp;
        /**
         * Either list may be null; win labels carry a type code while specialSkill holds bare
         * strings.
         */
        private List<WinLabel> winLabelList;
        private List<String> specialSkill;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getPlanTitle() {
            return planTitle;
        }

        public String getPlayTypeContent() {
            return playTypeContent;
        }

        public String getSportsType() {
            return sportsType;
        }

        public String getHomeTeam() {
            return homeTeam;
        }

        public String getAwayTeam() {
            return awayTeam;
        }

        public String getLeagueMatch() {
            return leagueMatch;
        }

        public long getStartTimestamp() {
            return startTimestamp;
        }

        public List<WinLabel> getWinLabelList() {
            return winLabelList;
        }

        public List<String> getSpecialSkill() {
            return specialSkill;
        }
    }

    /**
     * An unset labelType reads 0, which is none of the codes listed on the field.
     */
    public static class WinLabel {
        private String content;
        /** 1连红 */
        private int labelType;

        public String getContent() {
            return content;
        }

        public int getLabelType() {
            return labelType;
        }
    }

    /**
     * Carries its own uid, held apart from UserInfo.uid on the enclosing item.
     */
    public static class LiveInfo {
        private String uid;
        private String title;
        private String coverImage;
        private String pullm3u8;
        private int liveInputType;

        public String getUid() {
            return uid;
        }

        public String getTitle() {
            return title;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public String getPullm3u8() {
            return pullm3u8;
        }

        public int getLiveInputType() {
            return liveInputType;
        }
    }

    /**
     * Any postAddtype other than 1, including the unset value 0, falls outside the case documented
     * on the field, so only 1 marks HTML content.
     */
    public static class PostsInfo {
        private int circleId;
        private String avatar;
        private String name;
        private String postTitle;
        private String postExcerpt;
        private String contentImage;
        /** 1 为富文本（HTML） */
        private int postAddtype;

        public int getCircleId() {
            return circleId;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getPostTitle() {
            return postTitle;
        }

        public String getPostExcerpt() {
            return postExcerpt;
        }

        public String getContentImage() {
            return contentImage;
        }

        public int getPostAddtype() {
            return postAddtype;
        }
    }

    /**
     * videoTime is stored as text and this class does no conversion of it.
     */
    public static class VideoInfo {
        private String coverImageUrl;
        private String videoTime;

        public String getCoverImageUrl() {
            return coverImageUrl;
        }

        public String getVideoTime() {
            return videoTime;
        }
    }
}
