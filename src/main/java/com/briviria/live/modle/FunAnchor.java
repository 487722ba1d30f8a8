/*
 * Serializable response model: msg and code Strings plus a Data object holding one advert with an
 * image URL and an EventInfoBean. Reading the image takes getData().getAdvertInfo().getImageUrl(),
 * and any step may return null because no field is set by default.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class FunAnchor implements Serializable {

    private String msg;
    /**
     * code is a String, so success checks compare it as text.
     */
    private String code;
    private Data data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {

        /**
         * Holds one AdvertList object, which carries a single image URL and one event rather than
         * a collection.
         */
        private AdvertList advertInfo;

        public Data() {
        }

        public AdvertList getAdvertInfo() {
            return advertInfo;
        }

        public void setAdvertInfo(AdvertList advertInfo) {
            this.advertInfo = advertInfo;
        }

        public static class AdvertList implements Serializable {

            private String imageUrl;
            private EventInfoBean eventInfo;

            public AdvertList() {
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public EventInfoBean getEventInfo() {
                return eventInfo;
            }

            public void setEventInfo(EventInfoBean eventInfo) {
                this.eventInfo = eventInfo;
            }
        }
    }
}
