/*
 * Gson model for one page of videos in a collection: code, message and a data object with the
 * video list, where each video carries its id, title, cover, author name and play count. Only the
 * data object and the video fields have getters.
 */
package com.briviria.live.ui.video.allvideo;

import java.util.List;

/**
 * 某个合集的视频（分页）
 */
public class VideoByCollections {

    private int code;
    private String msg;
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<ShortVideoList> shortVideoList;

        public List<ShortVideoList> getShortVideoList() {
            return shortVideoList;
        }
    }

    public static class ShortVideoList {
        private int videoId;
        private String videoTitle;
        private String coverImageUrl;
        private String username;
        /**
         * Play count is a long, unlike the int id.
         */
        private long playCount;

        public int getVideoId() {
            return videoId;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        public String getCoverImageUrl() {
            return coverImageUrl;
        }

        public String getUsername() {
            return username;
        }

        public long getPlayCount() {
            return playCount;
        }
    }
}
