/*
 * Request parameters for creating a room: type, title, optional music library ids, password, chat
 * type and play time. The three constructors fill type, then title, then ids in growing sets.
 * Every other field is left to its setter.
 */
package com.beltavo.voicebase.model;

import java.util.List;

public class CreateRoomParam {

    private int roomType;
    private String title;
    private List<Long> musicLibraryIds;
    private String password;
    /**
     * Field initializers run before every constructor body, so chatType starts at 1 whichever
     * constructor is used, including the no-arg one.
     */
    private int chatType = 1;
    /**
     * playTime is a long that reads 0 until set.
     */
    private long playTime;

    public CreateRoomParam() {
    }

    public CreateRoomParam(int roomType, String title) {
        this.roomType = roomType;
        this.title = title;
    }

    /**
     * The given list is stored as is, not copied. Later changes made by the caller show through
     * getMusicLibraryIds.
     */
    public CreateRoomParam(int roomType, String title, List<Long> musicLibraryIds) {
        this.roomType = roomType;
        this.title = title;
        this.musicLibraryIds = musicLibraryIds;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Long> getMusicLibraryIds() {
        return musicLibraryIds;
    }

    public void setMusicLibraryIds(List<Long> musicLibraryIds) {
        this.musicLibraryIds = musicLibraryIds;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

}
