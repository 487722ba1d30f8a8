/*
 * Serializable holder for one popup's data: an int ID plus gift name, image URL and title Strings,
 * all set and read with no checks.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class CardVolumeReceiveTipInfoMode implements Serializable {

    /**
     * An int, so it reads 0 when never set, the same as an ID of 0.
     */
    private int cardVolumeId;
    private String giftName;
    private String popImageUrl;
    private String popTitle;

    public int getCardVolumeId() {
        return cardVolumeId;
    }

    public void setCardVolumeId(int cardVolumeId) {
        this.cardVolumeId = cardVolumeId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getPopImageUrl() {
        return popImageUrl;
    }

    public void setPopImageUrl(String popImageUrl) {
        this.popImageUrl = popImageUrl;
    }

    public String getPopTitle() {
        return popTitle;
    }

    public void setPopTitle(String popTitle) {
        this.popTitle = popTitle;
    }
}
