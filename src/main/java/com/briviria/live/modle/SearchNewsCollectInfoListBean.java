/*
 * Pairs a NewsCollectInfoBean with an itemType number so that one list can mix row kinds.
 */
package com.briviria.live.modle;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

public class SearchNewsCollectInfoListBean implements Serializable, MultiItemEntity {

    private NewsCollectInfoBean newsCollectInfo;
    private int itemType;

    public NewsCollectInfoBean getNewsCollectInfo() {
        return newsCollectInfo;
    }

    public void setNewsCollectInfo(NewsCollectInfoBean newsCollectInfo) {
        this.newsCollectInfo = newsCollectInfo;
    }

    /**
     * Implements MultiItemEntity; the library's multi-type adapters call this to pick the layout
     * registered for that type. It is 0 until set.
     */
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
