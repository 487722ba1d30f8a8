/*
 * Serializable holder for one room ID string; the field stays null until setRoomId is called.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class AskOpenVoiceInfo implements Serializable {

    private String roomId;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
