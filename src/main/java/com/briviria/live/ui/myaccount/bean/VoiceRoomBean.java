/*
 * Result of exchanging gems for voice room coins, holding both new balances as strings with
 * getters only.
 */
package com.briviria.live.ui.myaccount.bean;

/**
 * 兑换语音房金币的结果（user/exchange_voice_room_coin）。
 */
public class VoiceRoomBean {

    /** 兑换后的语音房金币 */
    private String voiceRoomCoin;
    /** 兑换后剩余宝石 */
    private String coin;

    public String getVoiceRoomCoin() {
        return voiceRoomCoin;
    }

    public String getCoin() {
        return coin;
    }
}
