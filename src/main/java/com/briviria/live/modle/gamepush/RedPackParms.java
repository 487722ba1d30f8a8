/*
 * Serializable parameter set naming a game, a room, a token and an int type, filled through
 * setters or the type-only constructor.
 */
package com.briviria.live.modle.gamepush;

import java.io.Serializable;

public class RedPackParms implements Serializable {

    private String gameId;
    private String roomId;
    private String token;
    private int type;

    /**
     * Leaves type at 0 and the three strings null.
     */
    public RedPackParms() {
    }

    /**
     * Sets only type, so gameId, roomId and token stay null until their setters run.
     */
    public RedPackParms(int type) {
        this.type = type;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
