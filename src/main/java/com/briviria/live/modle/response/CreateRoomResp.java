/*
 * Holds two int codes, each declared next to a String message, in the order boxStatus, msg1,
 * boxCountStatus, msg2. Nothing here checks the values or relates one field to another.
 */
package com.briviria.live.modle.response;

import java.io.Serializable;

public class CreateRoomResp implements Serializable {

    /**
     * Both int codes default to 0 and both messages to null when nothing is set, so this class
     * alone cannot tell a real 0 from an unset value.
     */
    private int boxStatus;
    private String msg1;
    private int boxCountStatus;
    private String msg2;

    public int getBoxStatus() {
        return boxStatus;
    }

    public void setBoxStatus(int boxStatus) {
        this.boxStatus = boxStatus;
    }

    public String getMsg1() {
        return msg1;
    }

    public void setMsg1(String msg1) {
        this.msg1 = msg1;
    }

    public int getBoxCountStatus() {
        return boxCountStatus;
    }

    public void setBoxCountStatus(int boxCountStatus) {
        this.boxCountStatus = boxCountStatus;
    }

    public String getMsg2() {
        return msg2;
    }

    public void setMsg2(String msg2) {
        this.msg2 = msg2;
    }
}
