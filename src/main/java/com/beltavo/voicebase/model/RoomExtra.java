/*
 * Serializable holder of extra room settings: a password, a skip-password flag, an answer flag, an
 * int room type and a room id held as a String. Every accessor passes its value straight through.
 */
package com.beltavo.voicebase.model;

import java.io.Serializable;

/**
 * 房间扩展实体
 */
public class RoomExtra implements Serializable {

    /**
     * 房间密码
     */
    private String pwd;

    /**
     * Read by isSkipPwd and written by setSkipPwd; it is separate from pwd, so setting a password
     * leaves this flag unchanged.
     */
    private boolean isSkipPwd;


    /**
     * 是否跟上房间答题
     */
    private boolean openAnswer;


    /**
     *  房间类型
     */
    private int type;

    /**
     * 房间号
     */
    private String roomId;

    /**
     * 房间密码
     */
    public String getPwd() {
        return pwd;
    }


    /**
     * 房间密码
     */
    public void setPwd(String pwd) {
        this.pwd = pwd;
    }


    public boolean isSkipPwd() {
        return isSkipPwd;
    }

    /**
     * Assigns without this. because the parameter is named skipPwd, so it does not shadow the
     * field.
     */
    public void setSkipPwd(boolean skipPwd) {
        isSkipPwd = skipPwd;
    }

    public boolean isOpenAnswer() {
        return openAnswer;
    }

    public void setOpenAnswer(boolean openAnswer) {
        this.openAnswer = openAnswer;
    }

    /**
     * 房间类型
     */
    public int getType() {
        return type;
    }

    /**
     * 房间类型
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
