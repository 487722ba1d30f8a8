/*
 * One page of ResponseRed entries plus a next-page flag. The list starts as an empty ArrayList, so
 * a fresh object returns an empty list rather than null, but setList can still store null.
 */
package com.briviria.live.modle.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseRedMode implements Serializable {

    /**
     * List<ResponseRed> 	list 	分页列表
     * int 	hasNextMark 	是否有下一页：0否 1是
     */
    private List<ResponseRed> list = new ArrayList<>();
    private int hasNextMark;

    public List<ResponseRed> getList() {
        return list;
    }

    public void setList(List<ResponseRed> list) {
        this.list = list;
    }

    public int getHasNextMark() {
        return hasNextMark;
    }

    public void setHasNextMark(int hasNextMark) {
        this.hasNextMark = hasNextMark;
    }

    /**
     * A fixed serialVersionUID keeps previously serialized objects readable after recompiling, as
     * long as field changes stay compatible.
     */
    private static final long serialVersionUID = -105717726866852239L;
}
