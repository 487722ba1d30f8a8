/*
 * Holds one page of anchor-and-video entries, typed from the short-video UI package, plus an int
 * paging indicator.
 */
package com.briviria.live.modle.response;

import com.briviria.live.ui.shortvideo.AnchorAndVideoInfo;
import java.io.Serializable;
import java.util.List;

public class RecommendVideoListResp implements Serializable {

    private List<AnchorAndVideoInfo> anchorShortVideoInfoList;
    /**
     * Stays 0 unless set, and this class gives the value no meaning.
     */
    private int hasNextMark;

    public List<AnchorAndVideoInfo> getAnchorShortVideoInfoList() {
        return anchorShortVideoInfoList;
    }

    public void setAnchorShortVideoInfoList(List<AnchorAndVideoInfo> anchorShortVideoInfoList) {
        this.anchorShortVideoInfoList = anchorShortVideoInfoList;
    }

    public int getHasNextMark() {
        return hasNextMark;
    }

    public void setHasNextMark(int hasNextMark) {
        this.hasNextMark = hasNextMark;
    }
}
