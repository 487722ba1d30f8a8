/*
 * Result envelope with a success flag, a code, two messages, a timestamp and a nested DataBean; no
 * accessors are declared for any field.
 */
package com.beltavo.voicebase.model;

public class GuessResult {

    private boolean success;
    private int code;
    private String msg;
    private DataBean data;
    private String emsg;
    private long timestamp;

    public static class DataBean {

        private int prizeType;
        private int prizeNum;
        private boolean correct;
    }
}
