/*
 * Holds one page of ResourceInfo entries plus the next value that decides whether another page
 * follows.
 */
package com.beltavo.voicebase.model;

import java.util.ArrayList;

public class RoomResourceResp {

    private ArrayList<ResourceInfo> list;
    private int next;

    public ArrayList<ResourceInfo> getList() {
        return list;
    }

    public void setList(ArrayList<ResourceInfo> list) {
        this.list = list;
    }

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }

    /** 是否还有下一页 */
    public boolean hasNext() {
        // Any nonzero next, including a negative one, counts as more pages; 0 means none.
        return next != 0;
    }

}
