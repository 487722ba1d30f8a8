/*
 * Holds a cover string and an id string for one item; TopicListInfoBean keeps a list of these.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class SpecialNews implements Serializable {

    private String cover;
    private String id;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
