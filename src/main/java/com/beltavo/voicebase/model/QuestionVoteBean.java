/*
 * Wraps one page of QuestionVoteInfo records with an int next value; it has no hasNext helper, so
 * callers test getNext() themselves.
 */
package com.beltavo.voicebase.model;

import java.util.ArrayList;

public class QuestionVoteBean {

    private ArrayList<QuestionVoteInfo> records;
    private int next;

    public ArrayList<QuestionVoteInfo> getRecords() {
        return records;
    }

    public void setRecords(ArrayList<QuestionVoteInfo> records) {
        this.records = records;
    }

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }

}
