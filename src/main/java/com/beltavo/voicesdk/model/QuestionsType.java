/*
 * Serializable data holder pairing an int id with a description, so it can be passed in a Bundle
 * or Intent. toString returns desc unchanged, so a null desc makes toString return null.
 */
package com.beltavo.voicesdk.model;

import java.io.Serializable;

public class QuestionsType implements Serializable {

    private int id;
    private String desc;

    public QuestionsType() {
    }

    public QuestionsType(int id, String desc) {
        this.id = id;
        this.desc = desc;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /** 选择器里显示的文字 */
    @Override
    public String toString() {
        return desc;
    }
}
