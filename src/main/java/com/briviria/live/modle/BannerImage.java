/*
 * Serializable model for a list of banner slides, each pairing display data in BannerInfoBean with
 * an EventInfoBean that is stored as given. Data moves only through getters and setters, from
 * BannerImage to each WheelPlayImagesBean and then to its two parts; no method checks or
 * transforms any value.
 */
package com.briviria.live.modle;

import java.io.Serializable;
import java.util.List;

public class BannerImage implements Serializable {

    /**
     * The setter stores the list and the getter returns that same reference without copying, so
     * edits made through the returned list show up in this object; the field is null until set.
     */
    private List<WheelPlayImagesBean> wheelPlayImages;

    public List<WheelPlayImagesBean> getWheelPlayImages() {
        return wheelPlayImages;
    }

    public void setWheelPlayImages(List<WheelPlayImagesBean> wheelPlayImages) {
        this.wheelPlayImages = wheelPlayImages;
    }

    /**
     * One slide; either part may be null when never set, and nothing here ties the two together.
     */
    public static class WheelPlayImagesBean implements Serializable {

        private BannerInfoBean bannerInfo;
        private EventInfoBean eventInfo;

        public BannerInfoBean getBannerInfo() {
            return bannerInfo;
        }

        public void setBannerInfo(BannerInfoBean bannerInfo) {
            this.bannerInfo = bannerInfo;
        }

        public EventInfoBean getEventInfo() {
            return eventInfo;
        }

        public void setEventInfo(EventInfoBean eventInfo) {
            this.eventInfo = eventInfo;
        }

        public static class BannerInfoBean implements Serializable {

            private String logo;
            /**
             * An int, so an unset value reads as 0; the class gives no meaning to any value.
             */
            private int isHasVideo;
            /**
             * videoCover and videoUrl are plain Strings with no link to isHasVideo, so any of them
             * can be set regardless of the others.
             */
            private String videoCover;
            private String slideDes;
            private String videoUrl;

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public int getIsHasVideo() {
                return isHasVideo;
            }

            public void setIsHasVideo(int isHasVideo) {
                this.isHasVideo = isHasVideo;
            }

            public String getVideoCover() {
                return videoCover;
            }

            public void setVideoCover(String videoCover) {
                this.videoCover = videoCover;
            }

            public String getSlideDes() {
                return slideDes;
            }

            public void setSlideDes(String slideDes) {
                this.slideDes = slideDes;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }
        }
    }
}
