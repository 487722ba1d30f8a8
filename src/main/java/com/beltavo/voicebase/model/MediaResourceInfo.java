/*
 * A Serializable media item with id, name, cover, singer, url, play data and UI flags. Its
 * identity is the long id only, so equals and hashCode ignore name, selection, favorite and play
 * status.
 */
package com.beltavo.voicebase.model;

import java.io.Serializable;

public class MediaResourceInfo implements Serializable {

    private long id;
    private String name;
    private String cover;
    /**
     * duration is a String and is not parsed here.
     */
    private String duration;
    private boolean select;
    private long playTime;
    /**
     * select and add are UI flags outside equals, so changing them keeps an entry's place in a
     * hash collection.
     */
    private boolean add;
    /**
     * The favorite state stays an int. isFavorite() reads it as a boolean where only 1 is true, so
     * 0, 2 or -1 all count as not favorite.
     */
    private int isFavorite;
    /**
     * playStatus is an int with no constants defined here; it reads 0 until set.
     */
    private int playStatus;
    private String singer;
    private String url;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public boolean isFavorite() {
        return isFavorite==1;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MediaResourceInfo that = (MediaResourceInfo) o;
        // Objects.equals boxes both longs. Two items that both still hold the default id 0 count
        // as equal.
        return java.util.Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(id);
    }

}
