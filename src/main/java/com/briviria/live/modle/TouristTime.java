/*
 * Plain holder for one row of the tourist_time table, keeping a room id, a user id and a time
 * value that callers set and read through its accessors.
 */
package com.briviria.live.modle;

/**
 * 游客在直播间的停留时间（tourist_time 表）
 */
public class TouristTime {

    private String room_id;
    private int user_id;
    /**
     * Kept as a long with no unit fixed here, and it starts at 0 until setTime is called.
     */
    private long time;

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

}
