/*
 * Holds one page of video results parsed from a network response: the items, the page number, and
 * a flag saying whether another page follows.
 */
package com.briviria.live.ui.livechatroom;

import java.util.List;

public class VideoDataPage {

    /**
     * Read by the list fragment to decide whether load-more may request a further page.
     */
    private boolean hasNextMark;
    private int pageNumber;

    private List<LiveVideoItem> list;

    public boolean isHasNextMark() {
        return hasNextMark;
    }

    public void setHasNextMark(boolean hasNextMark) {
        this.hasNextMark = hasNextMark;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public List<LiveVideoItem> getList() {
        return list;
    }

    public void setList(List<LiveVideoItem> list) {
        this.list = list;
    }
}
