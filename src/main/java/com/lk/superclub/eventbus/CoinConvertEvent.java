/*
 * Mutable event pairing a type code with a red coin amount. Either constructor sets the type, and
 * the one-argument form leaves redCoin at zero until setRedCoin is called.
 */
package com.lk.superclub.eventbus;

/**
 * 红币互转事件
 */
public class CoinConvertEvent {

    /**
     * The codes are plain ints from 100 to 103, listed out of numeric order. Nothing here checks
     * that type is one of them.
     */
    public static final int COIN_DIALOG = 103;//弹框
    public static final int COIN_CONVERT = 100;//互转扣除红币
    public static final int GET_RED_COIN = 101;//获取到新的红币
    public static final int SET_RED_COIN = 102;//设置新的红币

    private long redCoin;
    private int type;

    public long getRedCoin() {
        return redCoin;
    }

    public void setRedCoin(long redCoin) {
        this.redCoin = redCoin;
    }

    public CoinConvertEvent(int eventType) {
        this.type = eventType;
    }

    public CoinConvertEvent(int eventType, long coin) {
        this.type = eventType;
        this.redCoin = coin;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
