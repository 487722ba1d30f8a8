/*
 * Holds one page of AttentionList entries, null until set, with an int hasNextMark flag. A caller
 * paging through results continues while getHasNextMark() returns 1 and stops at 0.
 */
package com.briviria.live.modle.response;

import java.util.List;

public class AttentionBean {
    private List<AttentionList> attentionList;

    public List<AttentionList> getAttentionList() {
        return attentionList;
    }

    public void setAttentionList(List<AttentionList> attentionList) {
        this.attentionList = attentionList;
    }

    public int getHasNextMark() {
        return hasNextMark;
    }

    public void setHasNextMark(int hasNextMark) {
        this.hasNextMark = hasNextMark;
    }

    /**
     * 无下一页标记 0 ：无下一页 。1 ：有下一页
     */
    private int hasNextMark;
}
