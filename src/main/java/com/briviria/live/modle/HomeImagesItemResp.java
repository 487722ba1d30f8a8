/*
 * Serializable wrapper whose only content is a list of HomeImageData, returned and stored by
 * reference without copying.
 */
package com.briviria.live.modle;

import java.io.Serializable;
import java.util.List;

public class HomeImagesItemResp implements Serializable {

    private List<HomeImageData> list;

    public List<HomeImageData> getList() {
        return list;
    }

    public void setList(List<HomeImageData> list) {
        this.list = list;
    }
}
