/*
 * One video category: a numeric id, a title, and two image URLs, imgUrl and imgulrSelectd, exposed
 * through getters with no setters.
 */
package com.briviria.live.ui.activity.live.bean;

/**
 * “原创”页顶部的视频分类（world/cup/match/types/list）。
 */
public class LiveWordCupType {

    private long id;
    private String title;
    private String imgUrl;
    private String imgulrSelectd;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getImgulrSelectd() {
        return imgulrSelectd;
    }
}
