/*
 * Holds one page of MediaResourceInfo records plus the next value read by hasNext.
 */
package com.beltavo.voicebase.model;

import java.util.ArrayList;

public class VideoListResp {

    private ArrayList<MediaResourceInfo> records;
    private int next;

    public ArrayList<MediaResourceInfo> getRecords() {
        return records;
    }

    public void setRecords(ArrayList<MediaResourceInfo> records) {
        this.records = records;
    }

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }

    /** 是否还有下一页 */
    public boolean hasNext() {
        // Returns true for any nonzero next; for example, next 2 gives true and next 0 gives
        // false.
        return next != 0;
    }

}
