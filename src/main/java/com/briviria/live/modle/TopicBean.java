/*
 * Holds data, a list of DataBean entries, each with an id and a title string.
 */
package com.briviria.live.modle;

import java.io.Serializable;
import java.util.List;

public class TopicBean implements Serializable {

    /**
     * Null until setData runs; the getter returns the stored list itself, so edits made through it
     * change this bean.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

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
    }
}
