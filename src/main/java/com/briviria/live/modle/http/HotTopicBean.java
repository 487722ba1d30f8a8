/*
 * Serializable wrapper holding one topic record in data. The nested DataBean stores an id, title,
 * topic, image, hot value and an int label, all set through plain accessors. The wrapper holds a
 * single object, not a list.
 */
package com.briviria.live.modle.http;

import java.io.Serializable;

public class HotTopicBean implements Serializable {

    /**
     * Null until set, so readers must null-check it before reading any topic field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * An int whose meanings are not defined in this class, and it defaults to 0 when unset.
         */
        private int topicLabel;
        private String id;
        private String title;
        /**
         * Kept as text, so ranking topics by it needs parsing first.
         */
        private String hotValue;
        private String img;
        /**
         * Stored separately from title, and neither value is derived from the other.
         */
        private String topic;

        public int getTopicLabel() {
            return topicLabel;
        }

        public void setTopicLabel(int topicLabel) {
            this.topicLabel = topicLabel;
        }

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

        public String getHotValue() {
            return hotValue;
        }

        public void setHotValue(String hotValue) {
            this.hotValue = hotValue;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }
    }
}
