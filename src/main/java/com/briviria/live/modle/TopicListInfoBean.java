/*
 * Holds topicList, a list of SpecialNews items, each with a cover and an id string; the list is
 * null until set.
 */
package com.briviria.live.modle;

import java.io.Serializable;
import java.util.List;

public class TopicListInfoBean implements Serializable {

    private List<SpecialNews> topicList;

    public List<SpecialNews> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<SpecialNews> topicList) {
        this.topicList = topicList;
    }
}
