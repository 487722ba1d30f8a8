/*
 * A serializable holder for a list of topic items, set through the constructor or the setter.
 */
package com.briviria.live.utils;

import com.briviria.live.ui.circle.newtopic.TopicItem;
import java.io.Serializable;
import java.util.List;

/**
 * Serializing fails at runtime unless the list and its TopicItem entries are serializable too.
 */
public class TopicUpdateEven implements Serializable {

    private List<TopicItem> topicList;

    public TopicUpdateEven() {
    }

    public TopicUpdateEven(List<TopicItem> topicList) {
        this.topicList = topicList;
    }

    public List<TopicItem> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<TopicItem> topicList) {
        this.topicList = topicList;
    }
}
