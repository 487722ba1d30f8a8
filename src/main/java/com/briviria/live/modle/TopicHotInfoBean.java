/*
 * Holds two independent lists: topic entries with an int id, a title and an isRecommend code, and
 * post entries with a title, a URL and an image list. A post's image URL sits three levels down,
 * at getPostsInfoList().get(i).getImageInfoList().get(j).getInfo().getImageUrl(), where the lists
 * and info can each be null.
 */
package com.briviria.live.modle;

import java.io.Serializable;
import java.util.List;

public class TopicHotInfoBean implements Serializable {

    private List<TopicHotInfo> topicHotInfoList;
    private List<PostsInfo> postsInfoList;

    public List<TopicHotInfo> getTopicHotInfoList() {
        return topicHotInfoList;
    }

    public void setTopicHotInfoList(List<TopicHotInfo> topicHotInfoList) {
        this.topicHotInfoList = topicHotInfoList;
    }

    public List<PostsInfo> getPostsInfoList() {
        return postsInfoList;
    }

    public void setPostsInfoList(List<PostsInfo> postsInfoList) {
        this.postsInfoList = postsInfoList;
    }

    /**
     * A post can carry any number of images, including none, so code that shows the first one must
     * check that imageInfoList is non-null and non-empty before calling get(0).
     */
    public static class PostsInfo implements Serializable {

        private String postTitle;
        private String postUrl;
        private List<ImageInfoListBean> imageInfoList;

        public String getPostTitle() {
            return postTitle;
        }

        public void setPostTitle(String postTitle) {
            this.postTitle = postTitle;
        }

        public String getPostUrl() {
            return postUrl;
        }

        public void setPostUrl(String postUrl) {
            this.postUrl = postUrl;
        }

        public List<ImageInfoListBean> getImageInfoList() {
            return imageInfoList;
        }

        public void setImageInfoList(List<ImageInfoListBean> imageInfoList) {
            this.imageInfoList = imageInfoList;
        }

        public static class ImageInfoListBean implements Serializable {

            /**
             * Adds one level of wrapping around the URL; a null info means the entry has no
             * readable imageUrl.
             */
            private InfoBean info;

            public InfoBean getInfo() {
                return info;
            }

            public void setInfo(InfoBean info) {
                this.info = info;
            }

            public static class InfoBean implements Serializable {

                private String imageUrl;

                public String getImageUrl() {
                    return imageUrl;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }
            }
        }
    }

    public static class TopicHotInfo implements Serializable {

        /**
         * An int code rather than a boolean; it is 0 until set, so an unset topic reads the same
         * as one set to 0.
         */
        private int isRecommend;
        /**
         * topicId is an int here, while the ids in TopicBean and SpecialNews are strings, so
         * matching them needs a conversion such as String.valueOf(topicId).
         */
        private int topicId;
        private String topicTitle;

        public int getIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(int isRecommend) {
            this.isRecommend = isRecommend;
        }

        public int getTopicId() {
            return topicId;
        }

        public void setTopicId(int topicId) {
            this.topicId = topicId;
        }

        public String getTopicTitle() {
            return topicTitle;
        }

        public void setTopicTitle(String topicTitle) {
            this.topicTitle = topicTitle;
        }
    }
}
