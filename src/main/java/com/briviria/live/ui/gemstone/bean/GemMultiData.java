/*
 * Holds one bundle of page data as plain properties: the user's page data, an integer style code,
 * a guess list, a banner, a list of goods categories and a mission-center URL. Each is set and
 * read through a matching setter and getter, with no checks or conversion.
 */
package com.briviria.live.ui.gemstone.bean;

import com.briviria.live.modle.BannerImage;
import com.briviria.live.modle.GuessListBean;
import com.briviria.live.modle.response.MyPageData;

import java.util.List;

public class GemMultiData {

    private MyPageData user;

    /**
     * Stays 0 until setFunctionArrangeStyle is called, while each reference field below starts as
     * null.
     */
    private int functionArrangeStyle;
    private GuessListBean guess;
    private BannerImage banner;
    private List<GoodCategory> goodsCategory;
    private String missionCenterUrl;

    public MyPageData getUser() {
        return user;
    }

    public void setUser(MyPageData user) {
        this.user = user;
    }

    public int getFunctionArrangeStyle() {
        return functionArrangeStyle;
    }

    public void setFunctionArrangeStyle(int functionArrangeStyle) {
        this.functionArrangeStyle = functionArrangeStyle;
    }

    public GuessListBean getGuess() {
        return guess;
    }

    public void setGuess(GuessListBean guess) {
        this.guess = guess;
    }

    public BannerImage getBanner() {
        return banner;
    }

    public void setBanner(BannerImage banner) {
        this.banner = banner;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes the caller makes to it show up
     * in this object.
     */
    public List<GoodCategory> getGoodsCategory() {
        return goodsCategory;
    }

    public void setGoodsCategory(List<GoodCategory> goodsCategory) {
        this.goodsCategory = goodsCategory;
    }

    public String getMissionCenterUrl() {
        return missionCenterUrl;
    }

    public void setMissionCenterUrl(String missionCenterUrl) {
        this.missionCenterUrl = missionCenterUrl;
    }
}
