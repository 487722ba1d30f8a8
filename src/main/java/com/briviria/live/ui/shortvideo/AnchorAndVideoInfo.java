/*
 * Gson model for one recommended anchor: a base profile of uid, avatar and name, plus a list of
 * their short videos, each with ids and cover and first-frame image URLs. Only getters exist, so
 * values come from deserialization, and the list is null when the JSON omits it.
 */
package com.briviria.live.ui.shortvideo;

import java.util.List;

/**
 * 推荐主播及其短视频（关注页无关注时的推荐列表）
 */
public class AnchorAndVideoInfo {

    private AnchorBaseInfo anchorBaseInfo;
    private List<VideoInfo> shortVideoList;

    public AnchorBaseInfo getAnchorBaseInfo() {
        return anchorBaseInfo;
    }

    public List<VideoInfo> getShortVideoList() {
        return shortVideoList;
    }

    public static class AnchorBaseInfo {
        private int uid;
        private String avatar;
        private String username;

        public int getUid() {
            return uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUsername() {
            return username;
        }
    }

    public static class VideoInfo {
        /**
         * Each video repeats the owner's uid, so it can be matched to an anchor without its
         * enclosing object.
         */
        private int uid;
        private int videoId;
        private String coverImageUrl;
        private String firstFrameUrl;

        public int getUid() {
            return uid;
        }

        public int getVideoId() {
            return videoId;
        }

        public String getCoverImageUrl() {
            return coverImageUrl;
        }

        public String getFirstFrameUrl() {
            return firstFrameUrl;
        }
    }
}
