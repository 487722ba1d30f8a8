/*
 * Wraps one CardVolumeReceiveTipInfoMode, which is null until set, and exposes it through
 * toString.
 */
package com.briviria.live.modle;

public class                ReplyCardVolumeReceiveTipInfoMode {
    private CardVolumeReceiveTipInfoMode cardVolumeReceiveTipInfo;

    public CardVolumeReceiveTipInfoMode getCardVolumeReceiveTipInfo() {
        return cardVolumeReceiveTipInfo;
    }

    public void setCardVolumeReceiveTipInfo(CardVolumeReceiveTipInfoMode cardVolumeReceiveTipInfo) {
        this.cardVolumeReceiveTipInfo = cardVolumeReceiveTipInfo;
    }

    /**
     * Concatenation calls the nested object's toString, or prints null when no tip info has been
     * set.
     */
    @Override
    public String toString() {
        return "ReplyCardVolumeReceiveTipInfoMode{" +
                "cardVolumeReceiveTipInfo=" + cardVolumeReceiveTipInfo +
                '}';
    }
}
