/*
 * Holds a list of TopicItem; the list has no setter and may be null.
 */
package com.briviria.live.ui.circle.newtopic;

import java.util.List;

/**
 * 话题列表分页数据
 */
public class TopicItemResp {

    private List<TopicItem> topicList;

    public List<TopicItem> getTopicList() {
        return topicList;
    }
}
