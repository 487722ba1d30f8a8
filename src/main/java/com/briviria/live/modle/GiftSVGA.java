/*
 * Serializable response with a code String and a DataBean listing GiftSpecialEffectInfo entries,
 * each pairing a gift ID with a resource URL. There is no lookup method, so finding one gift's
 * resource means walking getData().getGiftSpecialEffectInfo() and comparing giftId as a String.
 */
package com.briviria.live.modle;

import java.io.Serializable;
import java.util.List;

public class GiftSVGA implements Serializable {

    private DataBean data;
    private String code;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public static class GiftSpecialEffectInfo implements Serializable {

        private String resourceUrl;
        /**
         * giftId is a String, so matching a numeric ID needs a string comparison; nothing here
         * prevents duplicate IDs.
         */
        private String giftId;

        public String getResourceUrl() {
            return resourceUrl;
        }

        public void setResourceUrl(String resourceUrl) {
            this.resourceUrl = resourceUrl;
        }

        public String getGiftId() {
            return giftId;
        }

        public void setGiftId(String giftId) {
            this.giftId = giftId;
        }
    }

    public static class DataBean implements Serializable {

        private List<GiftSpecialEffectInfo> giftSpecialEffectInfo;

        public List<GiftSpecialEffectInfo> getGiftSpecialEffectInfo() {
            return giftSpecialEffectInfo;
        }

        public void setGiftSpecialEffectInfo(List<GiftSpecialEffectInfo> giftSpecialEffectInfo) {
            this.giftSpecialEffectInfo = giftSpecialEffectInfo;
        }
    }
}
