/*
 * Response holder for the sensitive-word list: a numeric status code, a message, and the words
 * themselves as a set of strings.
 */
package com.lk.superclub.model;

import java.util.Set;

/**
 * 敏感词列表
 */
public class SensitiveBean {

    private int code;
    private String msg;
    /**
     * The words arrive as a set, so duplicates are already gone; the field stays null until a
     * setter or a deserializer fills it.
     */
    private Set<String> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Set<String> getData() {
        return data;
    }

    public void setData(Set<String> data) {
        this.data = data;
    }

}
