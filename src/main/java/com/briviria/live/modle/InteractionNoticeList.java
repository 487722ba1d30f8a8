/*
 * Holds one page of interaction notices with an int flag telling whether another page exists; the
 * list is null until set.
 */
package com.briviria.live.modle;

import java.util.List;

public class InteractionNoticeList {

    /**
     * An int flag rather than a boolean, so callers compare it against a number.
     */
    private int hasNextPageMark;
    private List<InteractionNoticeListBean> interactionNoticeList;

    public int getHasNextPageMark() {
        return hasNextPageMark;
    }

    public void setHasNextPageMark(int hasNextPageMark) {
        this.hasNextPageMark = hasNextPageMark;
    }

    public List<InteractionNoticeListBean> getInteractionNoticeList() {
        return interactionNoticeList;
    }

    public void setInteractionNoticeList(List<InteractionNoticeListBean> interactionNoticeList) {
        this.interactionNoticeList = interactionNoticeList;
    }


}
