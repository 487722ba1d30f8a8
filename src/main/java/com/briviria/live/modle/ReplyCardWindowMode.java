/*
 * Holds an integer hasLotteryVolume value and a list of ReplyCardVolumeInfoMode entries, with a
 * toString that prints both.
 */
package com.briviria.live.modle;

import java.util.ArrayList;
import java.util.List;

public class ReplyCardWindowMode {
    private int hasLotteryVolume;
    /**
     * Starts as an empty list, so callers can iterate getCardVolumeInfoList without a null check
     * unless a setter later stores null.
     */
    private List<ReplyCardVolumeInfoMode> cardVolumeInfoList=new ArrayList<>();

    public void setHasLotteryVolume(int hasLotteryVolume) {
        this.hasLotteryVolume = hasLotteryVolume;
    }

    public int getHasLotteryVolume() {
        return hasLotteryVolume;
    }

    public List<ReplyCardVolumeInfoMode> getCardVolumeInfoList() {
        return cardVolumeInfoList;
    }

    public void setCardVolumeInfoList(List<ReplyCardVolumeInfoMode> cardVolumeInfoList) {
        this.cardVolumeInfoList = cardVolumeInfoList;
    }

    @Override
    public String toString() {
        return "ReplyCardWindowMode{" +
                "cardVolumeInfoList=" + cardVolumeInfoList +
                ", hasLotteryVolume=" + hasLotteryVolume +
                '}';
    }
}
