/*
 * One menu item as plain data: a name, a drawable resource id in bgId, and a status flag that
 * defaults to false.
 */
package com.lk.superclub.model;

/**
 * 聊天面板"更多"中的一项：名称、图标与是否可用
 */
public class ChatInteractionBean {
    private String name;
    private int bgId;
    private boolean status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getBgId() {
        return bgId;
    }

    public void setBgId(int bgId) {
        this.bgId = bgId;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
