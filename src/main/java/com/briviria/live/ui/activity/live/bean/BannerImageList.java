/*
 * Holds the banner response: a code string, a msg string and one BannerImage payload, exposed
 * through getters only. Nothing in the class sets its fields.
 */
package com.briviria.live.ui.activity.live.bean;

import com.briviria.live.modle.BannerImage;

/**
 * 轮播图接口（homepage/news_pages/get_banner_image_list）的整段返回。
 */
public class BannerImageList {

    private String code;
    private String msg;
    private BannerImage data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public BannerImage getData() {
        return data;
    }
}
