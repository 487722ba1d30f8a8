/*
 * Serializable wrapper holding one ReplyTaskResultMode under taskInfo, which stays null until
 * setTaskInfo is called.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class ReplyTaskResultData implements Serializable{

    private static final long serialVersionUID = -7500671213450540649L;

    private ReplyTaskResultMode taskInfo;

    public ReplyTaskResultMode getTaskInfo() {
        return taskInfo;
    }

    public void setTaskInfo(ReplyTaskResultMode taskInfo) {
        this.taskInfo = taskInfo;
    }
}
