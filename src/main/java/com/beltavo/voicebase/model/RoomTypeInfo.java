/*
 * Serializable pair of a name and an int value; the accessors store and return both without
 * checks, with value defaulting to 0.
 */
package com.beltavo.voicebase.model;

import java.io.Serializable;

public class RoomTypeInfo implements Serializable {

    private String name;
    private int value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

}
