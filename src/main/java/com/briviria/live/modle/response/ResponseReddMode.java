/*
 * One page of ResponseRedd log entries with a next-page flag. exchangeLogList starts as an empty
 * ArrayList, so an object with no list set yields an empty list rather than null.
 */
package com.briviria.live.modle.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseReddMode implements Serializable {

    /**
     * List<ResponseRedd>	exchangeLogList 	分页列表
     * int 	hasNextMark 	是否有下一页：0否 1是
     */
    private List<ResponseRedd> exchangeLogList = new ArrayList<>();
    /**
     * Documented as 0 or 1, but as an int it accepts any value and nothing here checks it.
     */
    private int hasNextMark;

    public List<ResponseRedd> getExchangeLogList() {
        return exchangeLogList;
    }

    public void setExchangeLogList(List<ResponseRedd> exchangeLogList) {
        this.exchangeLogList = exchangeLogList;
    }

    public int getHasNextMark() {
        return hasNextMark;
    }

    public void setHasNextMark(int hasNextMark) {
        this.hasNextMark = hasNextMark;
    }

    /**
     * The fixed id keeps serialized pages compatible across recompiles.
     */
    private static final long serialVersionUID = 7460935002209715015L;
}
