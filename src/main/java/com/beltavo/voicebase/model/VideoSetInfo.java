/*
 * Serializable description of one video set with a long id, a name, a cover, an int count, an int
 * favorite flag and a boolean loveClassify.
 */
package com.beltavo.voicebase.model;

import java.io.Serializable;

public class VideoSetInfo implements Serializable {

    /**
     * id is a long, unlike the int id of VideoSetTypeInfo.
     */
    private long id;
    private String name;
    private String cover;
    private int count;
    private int isFavorite;
    private boolean loveClassify;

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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public boolean isFavorite() {
        // Boolean view of the int field: only the value 1 returns true, so 0, 2 or -1 all read as
        // not favorite.
        return isFavorite==1;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public boolean isLoveClassify() {
        return loveClassify;
    }

    public void setLoveClassify(boolean loveClassify) {
        this.loveClassify = loveClassify;
    }

}
