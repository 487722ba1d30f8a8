/*
 * Pairs an int type with a name string; both are stored and returned unchanged, defaulting to 0
 * and null.
 */
package com.beltavo.voicebase.model;

public class TitleGroup {

    private int type;
    private String name;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
