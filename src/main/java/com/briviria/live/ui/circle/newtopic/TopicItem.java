/*
 * Serializable model of a topic with an id, title and image. id and title can be set, while img
 * has only a getter.
 */
package com.briviria.live.ui.circle.newtopic;

import java.io.Serializable;

/**
 * 话题（发帖时选择的话题）。id 为 -1 表示"添加话题"按钮。
 */
public class TopicItem implements Serializable {

    private long id;
    private String title;
    private String img;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }
}
