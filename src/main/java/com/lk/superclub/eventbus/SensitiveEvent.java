/*
 * Mutable event pairing an int type with an array of matched strings. The constructor and
 * setSenstives store the array reference as given, so later changes to the caller's array show
 * through getSenstives.
 */
package com.lk.superclub.eventbus;

/**
 * 敏感词事件
 */
public class SensitiveEvent {
    private  int type;//返回字符串所处集合号
    private String[] senstives;//可能会有多个敏感字符

    public SensitiveEvent(int type, String[] senstives) {
        this.type = type;
        this.senstives = senstives;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String[] getSenstives() {
        return senstives;
    }

    public void setSenstives(String[] senstives) {
        this.senstives = senstives;
    }
}
