/*
 * Wraps a single VideoCommentInfoBean, which is returned by reference and stays null until
 * setCommentInfo runs.
 */
package com.briviria.live.modle;

import com.briviria.live.modle.response.VideoCommentInfoBean;

public class PostReplyComment {

    private VideoCommentInfoBean commentInfo;

    public VideoCommentInfoBean getCommentInfo() {
        return commentInfo;
    }

    public void setCommentInfo(VideoCommentInfoBean commentInfo) {
        this.commentInfo = commentInfo;
    }


}
