/*
 * A gift send event: which gift, how many, and the VoiceUserInfo who receives it. Its nested
 * GiftInfo is a separate, lighter type from the top-level GiftInfo in this package. It carries
 * category and price instead of amount and currency, and it has no equals override, so its
 * instances compare by identity.
 */
package com.beltavo.voicebase.model;

public class GiftMessage {

    /**
     * Inside this class the name GiftInfo resolves to the nested type, not the top-level one. Code
     * outside this class must write GiftMessage.GiftInfo to reach it.
     */
    private GiftInfo giftItem;
    /**
     * giftNum reads 0 when absent; nothing here rejects 0 or a negative count.
     */
    private int giftNum;
    private VoiceUserInfo receiver;

    public GiftInfo getGiftItem() {
        return giftItem;
    }

    public void setGiftItem(GiftInfo giftItem) {
        this.giftItem = giftItem;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public VoiceUserInfo getReceiver() {
        return receiver;
    }

    public void setReceiver(VoiceUserInfo receiver) {
        this.receiver = receiver;
    }


    public static class GiftInfo {

        private int giftId;
        private String giftName;
        private String giftIcon;
        private int giftCategory;
        /**
         * giftPrice is an int, unlike the amount and currency pair of the top-level GiftInfo.
         */
        private int giftPrice;
        private String svga;

        public int getGiftId() {
            return giftId;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public String getGiftIcon() {
            return giftIcon;
        }

        public void setGiftIcon(String giftIcon) {
            this.giftIcon = giftIcon;
        }

        public int getGiftCategory() {
            return giftCategory;
        }

        public void setGiftCategory(int giftCategory) {
            this.giftCategory = giftCategory;
        }

        public int getGiftPrice() {
            return giftPrice;
        }

        public void setGiftPrice(int giftPrice) {
            this.giftPrice = giftPrice;
        }

        public String getSvga() {
            return svga;
        }

        public void setSvga(String svga) {
            this.svga = svga;
        }

    }
}
