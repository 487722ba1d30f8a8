/*
 * Stores a Serializable pair of an integer card volume id and an image URL string, with a toString
 * that prints both.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class ReplyCardVolumeInfoMode implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized forms readable after the class is
     * recompiled, as long as field changes stay compatible.
     */
    private static final long serialVersionUID = -8135248219971643268L;

    private int cardVolumeId;
    private String potTakeImageUrl;

    public int getCardVolumeId() {
        return cardVolumeId;
    }

    public void setCardVolumeId(int cardVolumeId) {
        this.cardVolumeId = cardVolumeId;
    }

    public String getPotTakeImageUrl() {
        return potTakeImageUrl;
    }

    public void setPotTakeImageUrl(String potTakeImageUrl) {
        this.potTakeImageUrl = potTakeImageUrl;
    }

    @Override
    public String toString() {
        return "ReplyCardVolumeInfoMode{" +
                "cardVolumeId=" + cardVolumeId +
                ", potTakeImageUrl='" + potTakeImageUrl + '\'' +
                '}';
    }
}
