/*
 * A generic page of records plus a next paging value, reusable for any row type.
 */
package com.beltavo.voicebase.model;

import java.util.ArrayList;

public class ListResponse<T> {

    private ArrayList<T> records;
    private int next;

    public ArrayList<T> getRecords() {
        return records;
    }

    public void setRecords(ArrayList<T> records) {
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
        // Any non-zero next counts as more pages, negatives included. An unset next reads 0 and so
        // means the last page.
        return next != 0;
    }

}
