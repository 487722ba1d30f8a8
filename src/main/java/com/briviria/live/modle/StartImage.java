/*
 * Wraps one AppStartImageBean that pairs an EventInfoBean with a BannerInfoBean whose only value
 * is a logo string. Reaching the logo takes getAppStartImage().getBannerInfo().getLogo(), and both
 * intermediate objects are null until set.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class StartImage implements Serializable {

    private AppStartImageBean appStartImage;

    public AppStartImageBean getAppStartImage() {
        return appStartImage;
    }

    public void setAppStartImage(AppStartImageBean appStartImage) {
        this.appStartImage = appStartImage;
    }

    public static class AppStartImageBean implements Serializable {

        /**
         * The same package-level EventInfoBean type that SpecialCollectInfoBean's entries hold;
         * for Java serialization, the stored object must itself be Serializable.
         */
        private EventInfoBean eventInfo;
        private BannerInfoBean bannerInfo;

        public EventInfoBean getEventInfo() {
            return eventInfo;
        }

        public void setEventInfo(EventInfoBean eventInfo) {
            this.eventInfo = eventInfo;
        }

        public BannerInfoBean getBannerInfo() {
            return bannerInfo;
        }

        public void setBannerInfo(BannerInfoBean bannerInfo) {
            this.bannerInfo = bannerInfo;
        }

        public static class BannerInfoBean implements Serializable {

            private String logo;

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }
        }
    }
}
