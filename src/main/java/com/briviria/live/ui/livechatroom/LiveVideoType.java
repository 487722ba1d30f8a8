/*
 * Read-only holder for one video category: id, title, image URL and video count, with getters
 * only.
 */
package com.briviria.live.ui.livechatroom;

/**
 * 视频分类：名称、图片与视频个数。
 */
public class LiveVideoType {

    private long id;
    private String title;
    private String imgUrl;
    private int total;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getTotal() {
        return total;
    }
}
