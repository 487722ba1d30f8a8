/*
 * Three int values with plain accessors and no checks. Any int, including a negative one, is
 * stored as given, and nothing ties coin to redDiamond.
 */
package com.briviria.live.modle.response;

import java.io.Serializable;

public class ResponseRedOk implements Serializable {

    /**
     * int 	coin 	添加钻石
     * int 	uid 	用户uid
     * int 	redDiamond 	扣除的红钻数
     */
    private int coin;
    private int uid;
    private int redDiamond;


    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getRedDiamond() {
        return redDiamond;
    }

    public void setRedDiamond(int redDiamond) {
        this.redDiamond = redDiamond;
    }

    /**
     * The fixed id keeps the serialized form stable across builds; change it only when old
     * serialized data should be rejected.
     */
    private static final long serialVersionUID = -6318831564197603922L;

}
