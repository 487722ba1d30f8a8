/*
 * A gift list response: the user's coin balance as a long, together with the list of GiftInfo
 * entries, which is null when unset.
 */
package com.beltavo.voicebase.model;

import java.util.ArrayList;

public class GiftListResp {

    private long userCoin;
    private ArrayList<GiftInfo> giftList;

    public long getUserCoin() {
        return userCoin;
    }

    public void setUserCoin(long userCoin) {
        this.userCoin = userCoin;
    }

    public ArrayList<GiftInfo> getGiftList() {
        return giftList;
    }

    public void setGiftList(ArrayList<GiftInfo> giftList) {
        this.giftList = giftList;
    }

}
