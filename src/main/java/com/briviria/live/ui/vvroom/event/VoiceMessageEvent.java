/*
 * Carries an integer type code and an optional payload over the event bus; subscribers compare
 * getEventType against the constants, which fall into a login group starting at 0, a mic-user
 * group starting at 512 and a seat and mic-status group starting at 768.
 */
package com.briviria.live.ui.vvroom.event;

public class VoiceMessageEvent {
    public static final int LOGIN = 0;// 登录
    public static final int LOGOUT = 1;// 登出

    public static final int MIC_USER_ON_NUM = 512;// 当前麦上人数刷新
    public static final int MIC_USER_APPLY_NUM = 513;// 申请人数更新
    public static final int MIC_USER_APPLYING_ACCEPT = 514;// 上麦申请被同意
    public static final int MIC_USER_INVITE = 515;// 邀请观众上麦
    public static final int MIC_USER_INVITE_ACCEPT = 516;// 邀请观众上麦选择同意
    public static final int MIC_USER_EXPEL = 517;//用户下麦
    public static final int MIC_USER_APPLY_SUC = 518;
    public static final int MIC_USER_APPLY_CANCEL_SUC = 519;//用户取消申请上麦
    public static final int MIC_USER_LEAVE_SUC = 520;//用户离开麦位
    public static final int SEAT_VIEW_REFRESH = 768;//座位刷新
    public static final int MIC_STATUS_BAN = 769;
    public static final int MIC_STATUS_BAN_CANCEL = 770;
    public static final int MIC_STATUS_MUTE = 771;
    public static final int MIC_STATUS_MUTE_CANCEL = 772;

    private int eventType;
    /**
     * Untyped payload that a receiver must cast; the posts in MessageProcessingCenter always pass
     * null here.
     */
    private Object data;

    public VoiceMessageEvent(int eventType, Object data) {
        this.eventType = eventType;
        this.data = data;
    }

    /**
     * Shorthand for an event with no payload.
     */
    public VoiceMessageEvent(int eventType) {
        this(eventType, null);
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
