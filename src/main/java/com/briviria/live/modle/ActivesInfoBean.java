/*
 * Serializable data holder with a header image, a list of activity entries and an int next-page
 * mark; each entry carries a post URL, title, excerpt, status, start and end times and images.
 * Every nested class also implements Serializable, which Java serialization requires for each
 * object reachable through the fields.
 */
package com.briviria.live.modle;

import java.io.Serializable;
import java.util.List;

public class ActivesInfoBean implements Serializable {

    private ImageBean image;
    /**
     * Stays null until set, rather than being an empty list.
     */
    private List<ActivesInfo> circleActivityList;
    /**
     * Plain int whose values are not interpreted here.
     */
    private int hasNextMark;

    public ImageBean getImage() {
        return image;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public List<ActivesInfo> getCircleActivityList() {
        return circleActivityList;
    }

    public void setCircleActivityList(List<ActivesInfo> circleActivityList) {
        this.circleActivityList = circleActivityList;
    }

    public int getHasNextMark() {
        return hasNextMark;
    }

    public void setHasNextMark(int hasNextMark) {
        this.hasNextMark = hasNextMark;
    }

    public static class ActivesInfo implements Serializable {

        private String postUrl;
        private String postTitle;
        /**
         * startTime is a long while endTime is a String, so comparing the two needs a conversion
         * first.
         */
        private long startTime;
        /**
         * Stored as received; no status values are defined here.
         */
        private int status;
        private String endTime;
        /**
         * Each element has the same wrapping as image, so each element's URL is reached through
         * getInfo().getImageUrl().
         */
        private List<ImageBean> imageBeanList;
        private String postExcerpt;

        public String getPostUrl() {
            return postUrl;
        }

        public void setPostUrl(String postUrl) {
            this.postUrl = postUrl;
        }

        public String getPostTitle() {
            return postTitle;
        }

        public void setPostTitle(String postTitle) {
            this.postTitle = postTitle;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public List<ImageBean> getImageBeanList() {
            return imageBeanList;
        }

        public void setImageBeanList(List<ImageBean> imageBeanList) {
            this.imageBeanList = imageBeanList;
        }

        public String getPostExcerpt() {
            return postExcerpt;
        }

        public void setPostExcerpt(String postExcerpt) {
            this.postExcerpt = postExcerpt;
        }
    }

    public static class ImageBean implements Serializable {

        /**
         * An image URL sits two levels deep, at image.info.imageUrl, and either level is null
         * until set.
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
