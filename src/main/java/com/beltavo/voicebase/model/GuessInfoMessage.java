/*
 * Carries an answer with three int fields for compere, close and roomid, all behind plain
 * accessors; close is an int here, unlike the boolean close in GuessInfo.
 */
package com.beltavo.voicebase.model;

public class GuessInfoMessage {
    /**
     * 答案
     */
    private String answer;
    /**
     * Has no comment of its own; unset, it reads as 0, like every int field in this class.
     */
    private int compere;
    /**
     * 停止
     */
    private int close;
    /**
     * 房间
     */
    private int roomid;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getCompere() {
        return compere;
    }

    public void setCompere(int compere) {
        this.compere = compere;
    }

    public int getClose() {
        return close;
    }

    public void setClose(int close) {
        this.close = close;
    }

    public int getRoomid() {
        return roomid;
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }
}
