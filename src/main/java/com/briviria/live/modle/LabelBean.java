package com.briviria.live.modle;

import java.io.Serializable;

public class LabelBean implements Serializable {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The label's name, as the option picker's wheel shows an item. */
    @Override
    public String toString() {
        return title;
    }
}
