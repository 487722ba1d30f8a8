/*
 * Carries one song's identifiers, name, icon, link, length, position and top flag as mutable
 * fields with plain getters and setters and no checks.
 */
package com.lk.superclub.model;

/**
 * 随音乐消息发送的歌曲信息，isTopMusic 为 1 表示置顶（立即播放）
 */
public class MusicInfo {
    private String id;
    private String uid;
    private String name;
    private String icon;
    private String url;
    /**
     * Kept as a String, unlike the int times in MusicPlayerListBean.ListEntity, so any numeric use
     * must parse it first and handle text that is not a number.
     */
    private String times;
    private String order;
    /**
     * An int rather than a boolean, and it is 0 until set, so a song whose flag was never written
     * is not pinned.
     */
    private int isTopMusic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public int getIsTopMusic() {
        return isTopMusic;
    }

    public void setIsTopMusic(int isTopMusic) {
        this.isTopMusic = isTopMusic;
    }
}
