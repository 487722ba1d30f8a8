/*
 * Gson model for a page of video collections: a data object holding the collection list and a
 * next-page flag, where each collection carries its id, name, cover, video count and total plays.
 * Only getters exist, so values come from deserialization.
 */
package com.briviria.live.ui.video.allvideo;

import java.util.List;

/**
 * 全部视频合集（分页）
 */
public class VideoCollections {

    private int code;
    private String msg;
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Collections> collections;
        /** 1 还有下一页 */
        private int hasNextMark;

        public List<Collections> getCollections() {
            return collections;
        }

        public int getHasNextMark() {
            return hasNextMark;
        }
    }

    public static class Collections {
        private int collectionId;
        private String collectionName;
        private String coverImageUrl;
        private int videoCount;
        /**
         * Total plays for the collection are held as a long.
         */
        private long playTotalCount;

        public int getCollectionId() {
            return collectionId;
        }

        public String getCollectionName() {
            return collectionName;
        }

        public String getCoverImageUrl() {
            return coverImageUrl;
        }

        public int getVideoCount() {
            return videoCount;
        }

        public long getPlayTotalCount() {
            return playTotalCount;
        }
    }
}
