/*
 * EventBus payload for syncing like or follow state between short video screens; which constructor
 * is used decides which fields are set. The video constructor fills videoId and count, the user
 * constructor fills userId, and the fields it leaves out stay 0 or null. There are no setters.
 */
package com.briviria.live.ui.shortvideo;

/**
 * 短视频状态同步事件（EventBus）：各页面据此同步点赞与关注状态。
 * evenId 400：点赞，videoId、stateValue 为是否点赞、count 为点赞数；
 * evenId 401：关注，userId、stateValue 为是否关注。
 */
public class ShortVideoDataSynEven {

    private final int evenId;
    private int videoId;
    /**
     * Set only by the follow constructor; null for like events.
     */
    private String userId;
    private final boolean stateValue;
    private int count;

    public ShortVideoDataSynEven(int evenId, int videoId, boolean stateValue, int count) {
        this.evenId = evenId;
        this.videoId = videoId;
        this.stateValue = stateValue;
        this.count = count;
    }

    public ShortVideoDataSynEven(int evenId, String userId, boolean stateValue) {
        this.evenId = evenId;
        this.userId = userId;
        this.stateValue = stateValue;
    }

    public int getEvenId() {
        return evenId;
    }

    public int getVideoId() {
        return videoId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean getStateValue() {
        return stateValue;
    }

    public int getCount() {
        return count;
    }
}
