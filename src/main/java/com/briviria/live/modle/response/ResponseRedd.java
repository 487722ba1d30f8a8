/*
 * One entry of an exchange log: diamond and red-diamond amounts, a running total, a creation time
 * and a change type, each stored as given. It is Serializable and listed by ResponseReddMode.
 */
package com.briviria.live.modle.response;

import java.io.Serializable;

public class ResponseRedd implements Serializable {
    /**
     * int 	exchangeDiamond 	兑换的钻石数
     * int 	exchangeRedDiamond 	扣除的红钻数
     * int 	totalRedDiamond 	当前总的红钻
     * String 	createTime      创建时间
     * int 	changeType 	兑换类型 1：收到礼物,2:提现，3:兑换钻石
     */

    private int exchangeDiamond;
    private int exchangeRedDiamond;
    private int totalRedDiamond;
    /**
     * createTime is kept as text and never parsed here, so its format is whatever the source
     * supplies.
     */
    private String createTime;
    /**
     * The setter accepts any int, not only the three codes listed above, so consumers must handle
     * unknown values.
     */
    private int changeType;

    public int getExchangeDiamond() {
        return exchangeDiamond;
    }

    public void setExchangeDiamond(int exchangeDiamond) {
        this.exchangeDiamond = exchangeDiamond;
    }

    public int getExchangeRedDiamond() {
        return exchangeRedDiamond;
    }

    public void setExchangeRedDiamond(int exchangeRedDiamond) {
        this.exchangeRedDiamond = exchangeRedDiamond;
    }

    public int getTotalRedDiamond() {
        return totalRedDiamond;
    }

    public void setTotalRedDiamond(int totalRedDiamond) {
        this.totalRedDiamond = totalRedDiamond;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getChangeType() {
        return changeType;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    /**
     * The fixed id keeps serialized instances compatible across recompiles.
     */
    private static final long serialVersionUID = 5807622363581141078L;

}
