/*
 * Immutable pair of an id and an animation URL; both are final and set only by the constructor.
 */
package com.beltavo.voicesdk.task;

/**
 * 待播放的SVGA动画（礼物id、动画地址）
 */
public class SvgTask {

    private final String id;
    private final String url;

    public SvgTask(String id, String url) {
        this.id = id;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
