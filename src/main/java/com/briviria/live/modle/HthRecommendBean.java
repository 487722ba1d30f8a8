/*
 * Models one recommended feed item whose view type is the raw infoType, with public fields and
 * static nested payload classes for topics, plans, live rooms, videos, posts, guesses, users,
 * images and games. There are no accessors, so every reader and writer depends on these exact
 * field names.
 */
package com.briviria.live.modle;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.briviria.live.modle.response.UserInfoBean;

import java.util.List;

public class HthRecommendBean implements MultiItemEntity {

    /**
     * Doubles as the adapter view type through getItemType, so any layout keyed on view type uses
     * the same numbers the data carries.
     */
    public int infoType;
    public long infoTimestamp;
    public String newsId;
    public int attentionMark;
    public int isLike;
    public int likeCount;
    public int busId;
    public int busUid;
    public int isRecommend;
    public TopicInfo topicInfo;
    public PlanInfo planInfo;
    public RecommendedUserInfo recommendedUserInfo;
    public LiveInfo liveInfo;
    public ShortVideoInfo shortVideoInfo;
    public PostInfo postInfo;
    public GuessInfo guessInfo;
    public UserContentInfo userContentInfo;
    public ImageInfo imageInfo;
    public GameInfo gameInfo;
    public UserInfoBean userInfo;

    /**
     * Unlike HotInfoListBean, no mapping or null checks happen here: an infoType of 5 yields view
     * type 5.
     */
    @Override
    public int getItemType() {
        return infoType;
    }

    public static class TopicInfo {
        public String imageUrl;
        public String title;
        public String styleUrl;
        public String urlPC;
    }

    public static class PlanInfo {
        public long startTimestamp;
        public long uid;
        public String eventId;
        public String eventName;
        public String homeTeam;
        public String awayTeam;
        public String name;
        public String avatar;
        public String avatarThumb;
        public int isKing;
        public String leagueMatch;
        public String planTitle;
        public String rewardUserName;
        public int rewardNumbers;
        /**
         * Reuses the nested label type from PlanCollectInfoBean, so changes to that class reach
         * this field too.
         */
        public List<PlanCollectInfoBean.AnchorSummaryInfoBean.WinLabelListBean> winLabelList;
        public List<String> specialSkill;
        public String sportsType;
        public int playType;
        public String playTypeContent;
    }

    public static class GuessInfo {
        public long guessId;
        public long uid;
        public String name;
        public String avatar;
        public String avatarThumb;
        public String guessTitle;
        public String litteTitle;
        public int isKing;
        public String rewardPool;
        public int diamond;
        public int guessWinOptionId;
        public int guessStatus;
        public int guessResultStatus;
        public long createTimestamp;
    }

    public static class LiveInfo {
        /**
         * Held as a String here, while the other nested classes store uid as a long or int, so
         * comparing them needs a conversion.
         */
        public String uid;
        public int liveInputType;
        public int islive;
        public String title;
        public String coverImage;
        public String name;
        public String pullm3u8;
        public String avatar;
        public String avatarThumb;
    }

    public static class ShortVideoInfo {
        public String videoTitle;
        public String coverImageUrl;
        public String videoTime;
    }

    public static class PostInfo {
        public String postTitle;
        public String postExcerpt;
        public String contentImage;
        public String avatar;
        public String avatarThumb;
        public String name;
        public int circleId;
        public int postId;
        public int uid;
        public int isKing;
        public String postUrl;
        public int postAddtype;
    }

    /**
     * The user id here is named id rather than uid.
     */
    public static class RecommendedUserInfo {
        public int id;
        public String userNicename;
        public int isKing;
        public String avatar;
    }

    public static class UserContentInfo {
        public int uid;
        public String avatar;
        public String avatarThumb;
        public String name;
        public int isKing;
    }

    public static class ImageInfo {
        public String title;
        public List<String> imageUrl;
        public String avatar;
        public String name;
        public List<String> postKeywordList;
        /**
         * Stored apart from imageUrl; nothing here keeps this count in step with that list's size.
         */
        public int imageNumber;
        public String postUrl;
        public String postExcerpt;
    }

    public static class GameInfo {
        public List<String> imageUrl;
        public String title;
        public String gamePlayers;
        public String androidUrl;
        public String iosUrl;
        public String appId;
    }
}
