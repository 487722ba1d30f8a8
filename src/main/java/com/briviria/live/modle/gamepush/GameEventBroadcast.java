/*
 * Serializable payload for a game event: a list of rooms, a single room, a plain message and a
 * message with a name. Each is stored as given, and nothing ties the single roomInfo to the rooms
 * list.
 */
package com.briviria.live.modle.gamepush;

import java.io.Serializable;
import java.util.List;

public class GameEventBroadcast implements Serializable {

    /**
     * Null until set, and readers must also handle an empty list.
     */
    private List<RoomInfo> rooms;
    private String message;
    /**
     * A separate string from message, and neither field is derived from the other.
     */
    private String messageWithName;
    private RoomInfo roomInfo;

    public List<RoomInfo> getRooms() {
        return rooms;
    }

    public void setRooms(List<RoomInfo> rooms) {
        this.rooms = rooms;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessageWithName() {
        return messageWithName;
    }

    public void setMessageWithName(String messageWithName) {
        this.messageWithName = messageWithName;
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    /**
     * Static and Serializable so the outer payload can be serialized with its rooms, and it
     * carries only a room id.
     */
    public static class RoomInfo implements Serializable {

        private String roomId;

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }
    }
}
