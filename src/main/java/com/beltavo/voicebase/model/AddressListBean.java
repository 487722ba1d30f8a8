/*
 * One page of address records paired with an int next value; both are filled through setters, and
 * records stays null until set.
 */
package com.beltavo.voicebase.model;

import java.util.List;

public class AddressListBean {
    private int next;

    private List<AddressBean> records;

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public List<AddressBean> getRecords() {
        return records;
    }

    public void setRecords(List<AddressBean> records) {
        this.records = records;
    }
}
