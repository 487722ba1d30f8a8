/*
 * Holds monthly exchange counters as longs and five lists of ExchangeRewardBean entries. Each list
 * getter substitutes an empty list for a null field, so callers can iterate or call size without a
 * null check.
 */
package com.briviria.live.modle;

import java.util.ArrayList;
import java.util.List;

public class ExchangeCoreBean {

    /**
     * Longs let these totals pass the int limit of 2147483647 without overflowing.
     */
    private long monthExchangeQuota;
    private long monthExchangeCount;
    private long monthSumQemstone;
    private long monthSumLottery;

    public long getMonthExchangeQuota() {
        return monthExchangeQuota;
    }

    public void setMonthExchangeQuota(long monthExchangeQuota) {
        this.monthExchangeQuota = monthExchangeQuota;
    }

    public long getMonthExchangeCount() {
        return monthExchangeCount;
    }

    public void setMonthExchangeCount(long monthExchangeCount) {
        this.monthExchangeCount = monthExchangeCount;
    }

    public long getMonthSumQemstone() {
        return monthSumQemstone;
    }

    public void setMonthSumQemstone(long monthSumQemstone) {
        this.monthSumQemstone = monthSumQemstone;
    }

    public long getMonthSumLottery() {
        return monthSumLottery;
    }

    public void setMonthSumLottery(long monthSumLottery) {
        this.monthSumLottery = monthSumLottery;
    }

    private List<ExchangeRewardBean> firstExchangeList;
    private List<ExchangeRewardBean> againExchangeList;
    private List<ExchangeRewardBean> monthExchangeList;

    public List<ExchangeRewardBean> getFirstExchangeList() {
        // A null field yields a new ArrayList on each call, and that list is not stored, so items
        // added to it never reach the bean; call setFirstExchangeList to keep a list. A non-null
        // field is returned itself, so edits to it change the bean.
        return firstExchangeList==null?new ArrayList<>():firstExchangeList;
    }

    public void setFirstExchangeList(List<ExchangeRewardBean> firstExchangeList) {
        this.firstExchangeList = firstExchangeList;
    }

    public List<ExchangeRewardBean> getAgainExchangeList() {
        return againExchangeList==null?new ArrayList<>():againExchangeList;
    }

    public void setAgainExchangeList(List<ExchangeRewardBean> againExchangeList) {
        this.againExchangeList = againExchangeList;
    }

    public List<ExchangeRewardBean> getMonthExchangeList() {
        return monthExchangeList==null?new ArrayList<>():monthExchangeList;
    }

    public void setMonthExchangeList(List<ExchangeRewardBean> monthExchangeList) {
        this.monthExchangeList = monthExchangeList;
    }

    /**
     * Same null handling as the lists above. With exchangeRewardList unset, two calls return two
     * distinct empty lists, and getExchangeRewardList().add(x) leaves the field null.
     */
    public List<ExchangeRewardBean> getExchangeRewardList() {
        return exchangeRewardList==null?new ArrayList<>():exchangeRewardList;
    }

    public void setExchangeRewardList(List<ExchangeRewardBean> exchangeRewardList) {
        this.exchangeRewardList = exchangeRewardList;
    }

    /**
     * giftRecommend follows the same rule, and setting it back to null restores the empty-list
     * result.
     */
    public List<ExchangeRewardBean> getGiftRecommend() {
        return giftRecommend==null?new ArrayList<>():giftRecommend;
    }

    public void setGiftRecommend(List<ExchangeRewardBean> giftRecommend) {
        this.giftRecommend = giftRecommend;
    }

    private List<ExchangeRewardBean> exchangeRewardList;
    private List<ExchangeRewardBean> giftRecommend;


}
