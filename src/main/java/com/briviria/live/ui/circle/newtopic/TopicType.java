/*
 * Read-only topic category with an integer id and a display name; neither field has a setter.
 */
package com.briviria.live.ui.circle.newtopic;

/**
 * 话题分类
 */
public class TopicType {

    private int id;
    private String typeName;

    public int getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }
}
