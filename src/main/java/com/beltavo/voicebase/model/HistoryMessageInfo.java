/*
 * Wraps one history message as a raw String in msg; nothing here parses it.
 */
package com.beltavo.voicebase.model;

public class HistoryMessageInfo {

    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
