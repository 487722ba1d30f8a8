/*
 * Wraps the list of Recommend items; the list is null until set, because no default is assigned.
 */
package com.briviria.live.modle.response;

import java.io.Serializable;
import java.util.List;

public class RecommendListResp implements Serializable {

    private List<Recommend> recommendList;

    public List<Recommend> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<Recommend> recommendList) {
        this.recommendList = recommendList;
    }
}
