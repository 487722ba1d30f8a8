/*
 * Holds one page of user icons and whether another page follows; hasNextMark reads the hasNext
 * field.
 */
package com.briviria.live.ui.icolist;

import java.util.List;

/**
 * 用户图标分页数据
 */
public class UserIcoDataResponsBean {

    private List<UserIcoData> list;
    /** 是否还有下一页 */
    private boolean hasNext;

    public List<UserIcoData> getList() {
        return list;
    }

    public boolean hasNextMark() {
        return hasNext;
    }
}
