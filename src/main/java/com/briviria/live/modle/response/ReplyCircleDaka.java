/*
 * Combines a page of clock-out records, typed as PostDetails, with one ReplyCircleClockOutMode
 * summary and an int paging indicator. The parts are independent, so setting the record list does
 * not update the totals in the summary.
 */
package com.briviria.live.modle.response;

import com.briviria.live.modle.PostDetails;
import java.io.Serializable;
import java.util.List;

public class ReplyCircleDaka implements Serializable {

    private List<PostDetails> clockOutRecordList;
    private ReplyCircleClockOutMode clockOutInfo;
    private int hasNextMark;

    public List<PostDetails> getClockOutRecordList() {
        return clockOutRecordList;
    }

    public void setClockOutRecordList(List<PostDetails> clockOutRecordList) {
        this.clockOutRecordList = clockOutRecordList;
    }

    public ReplyCircleClockOutMode getClockOutInfo() {
        return clockOutInfo;
    }

    public void setClockOutInfo(ReplyCircleClockOutMode clockOutInfo) {
        this.clockOutInfo = clockOutInfo;
    }

    public int getHasNextMark() {
        return hasNextMark;
    }

    public void setHasNextMark(int hasNextMark) {
        this.hasNextMark = hasNextMark;
    }
}
