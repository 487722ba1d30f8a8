/*
 * Mutable event with public fields. getInstance returns a fresh instance whose type and position
 * are 0 and whose ids are null until the caller sets them.
 */
package com.lk.superclub.eventbus;

//接受邀请上麦
public class InvitedEvent {
    public int type;
    public String userId;
    public String anchorId;
    public int position;//创建房间者是 0， 还是 1 2 3 4

    public static InvitedEvent getInstance(){
        return new InvitedEvent();
    }
}
