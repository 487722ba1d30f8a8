/*
 * Mutable event for music search, adding and playback updates. getInstance returns an empty
 * instance, and callers set an int musicType, an added-music data bean and a song name through
 * void setters.
 */
package com.lk.superclub.eventbus;

import com.lk.superclub.model.AddMusicBean;

/**
 * 音乐搜索 点歌 播歌放事件
 */

public class MusicSearchEvent {
    /**
     * The codes cover 0 to 5. A new event's musicType is 0, so an event whose type is never set
     * reads as MUSIC_NEWEST rather than as no type.
     */
    public static final int MUSIC_NEWEST = 0;
    public static final int MUSIC_HISTORY = 1;
    public static final int MUSIC_REFRESH = 2;
    public static final int MUSIC_ADD = 3;
    public static final int MUSIC_FINISH = 4;
    public static final int MUSIC_SEEK = 5;


    /**
     * Stays null until setBean is called. The setter keeps the caller's reference and makes no
     * copy.
     */
    private AddMusicBean.DataEntity bean;

    public AddMusicBean.DataEntity getBean() {
        return bean;
    }

    public void setBean(AddMusicBean.DataEntity bean) {
        this.bean = bean;
    }

    private int musicType;

    public int getMusicType() {
        return musicType;
    }

    public void setMusicType(int musicType) {
        this.musicType = musicType;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    private String musicName;


    public static MusicSearchEvent getInstance() {
        return new MusicSearchEvent();
    }

    private MusicSearchEvent() {
    }

}
