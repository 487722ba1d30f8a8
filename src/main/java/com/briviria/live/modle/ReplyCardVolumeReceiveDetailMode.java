/*
 * Pairs a CardVolumeInfoMode with a UserReceiveInfoMode; both start null and are filled only
 * through their setters.
 */
package com.briviria.live.modle;

public class ReplyCardVolumeReceiveDetailMode {
    private CardVolumeInfoMode cardVolumeInfo;
    private UserReceiveInfoMode userReceiveInfo;

    public CardVolumeInfoMode getCardVolumeInfo() {
        return cardVolumeInfo;
    }

    public void setCardVolumeInfo(CardVolumeInfoMode cardVolumeInfo) {
        this.cardVolumeInfo = cardVolumeInfo;
    }

    public UserReceiveInfoMode getUserReceiveInfo() {
        return userReceiveInfo;
    }

    public void setUserReceiveInfo(UserReceiveInfoMode userReceiveInfo) {
        this.userReceiveInfo = userReceiveInfo;
    }

    /**
     * Builds its text by concatenating the two nested objects, so their own toString output
     * appears inline, and a null field prints as the word null.
     */
    @Override
    public String toString() {
        return "ReplyCardVolumeReceiveDetailMode{" +
                "cardVolumeInfo=" + cardVolumeInfo +
                ", userReceiveInfo=" + userReceiveInfo +
                '}';
    }
}
