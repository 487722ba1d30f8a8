/*
 * Serializable grouping that carries an int id, a name, a select flag and the list of VideoSetInfo
 * entries that belong to it.
 */
package com.beltavo.voicebase.model;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoSetTypeInfo implements Serializable {

    private int id;
    private String name;
    private boolean select;
    /**
     * The list is stored and returned as the same reference, and both classes are Serializable, so
     * a whole group serializes together with its entries.
     */
    private ArrayList<VideoSetInfo> classifyList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public ArrayList<VideoSetInfo> getClassifyList() {
        return classifyList;
    }

    public void setClassifyList(ArrayList<VideoSetInfo> classifyList) {
        this.classifyList = classifyList;
    }

}
