/*
 * Response body for leaving a room. It holds only the room id, as a String.
 */
package com.beltavo.voicebase.model;

public class ExitRoomResp {

    private String roomId;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

}
