/*
 * Holds one option entry as a serializable bean: an int id, a display name string, and three int
 * fields (total, correctStatus and type). Each accessor only stores or returns its field, so
 * values keep Java's defaults of 0 and null until set.
 */
package com.beltavo.voicebase.model;

import java.io.Serializable;

public class OptionInfo implements Serializable {

    private int id;
    private String name;
    private int total;
    private int correctStatus;
    private int type;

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

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCorrectStatus() {
        return correctStatus;
    }

    public void setCorrectStatus(int correctStatus) {
        this.correctStatus = correctStatus;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
