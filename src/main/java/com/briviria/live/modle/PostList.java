/*
 * One page of feed posts: a list of PostInfoList entries plus an int marker for further pages. The
 * list is kept by reference and stays null until set.
 */
package com.briviria.live.modle;

import java.util.List;

public class PostList {

    private int hasNextMark;
    private List<PostInfoList> postInfoList;

    public int getHasNextMark() {
        return hasNextMark;
    }

    public void setHasNextMark(int hasNextMark) {
        this.hasNextMark = hasNextMark;
    }

    public List<PostInfoList> getPostInfoList() {
        return postInfoList;
    }

    public void setPostInfoList(List<PostInfoList> postInfoList) {
        this.postInfoList = postInfoList;
    }


}
