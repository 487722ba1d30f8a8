/*
 * Groups two independent media lists: videos, each with a cover image URL, a video URL and a play
 * time, and images, each with one image string. Either list can be null or empty regardless of the
 * other, so code must check each one before use.
 */
package com.briviria.live.modle;

import java.io.Serializable;
import java.util.List;

public class ResourceInfoBean implements Serializable {

    /**
     * The getters return the stored list instances, not copies, so adding to them alters this
     * bean.
     */
    private List<VideoListBean> videoList;
    private List<ImageListBean> imageList;

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoListBean> videoList) {
        this.videoList = videoList;
    }

    public List<ImageListBean> getImageList() {
        return imageList;
    }

    public void setImageList(List<ImageListBean> imageList) {
        this.imageList = imageList;
    }

    public static class ImageListBean implements Serializable {

        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }

    public static class VideoListBean implements Serializable {

        private String coverImageUrl;
        private String videoUrl;
        /**
         * Play time is text; convert it before arithmetic such as summing durations.
         */
        private String videoPlayTime;

        public String getCoverImageUrl() {
            return coverImageUrl;
        }

        public void setCoverImageUrl(String coverImageUrl) {
            this.coverImageUrl = coverImageUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getVideoPlayTime() {
            return videoPlayTime;
        }

        public void setVideoPlayTime(String videoPlayTime) {
            this.videoPlayTime = videoPlayTime;
        }
    }
}
