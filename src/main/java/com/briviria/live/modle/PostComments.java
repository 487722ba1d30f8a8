/*
 * Groups a first-level comment, a second-level comment and a vote info object into one holder. The
 * three fields are independent and each is null until its setter runs, and no method reads one
 * field from another.
 */
package com.briviria.live.modle;

import com.briviria.live.modle.response.TwoCommentInfo;
import com.briviria.live.modle.response.VideoCommentInfoBean;

public class PostComments {


    /**
     * Any of the three may be set alone; nothing here checks that a second-level comment comes
     * with its first-level one.
     */
    private TwoCommentInfo twoLevelCommentInfoDTO;

    private VideoCommentInfoBean oneLevelCommentInfoDTO;

    private SquareVoteInfo voteInfoDTO;

    public SquareVoteInfo getVoteInfoDTO() {
        return voteInfoDTO;
    }

    public void setVoteInfoDTO(SquareVoteInfo voteInfoDTO) {
        this.voteInfoDTO = voteInfoDTO;
    }



    public VideoCommentInfoBean getOneLevelCommentInfoDTO() {
        return oneLevelCommentInfoDTO;
    }

    public void setOneLevelCommentInfoDTO(VideoCommentInfoBean oneLevelCommentInfoDTO) {
        this.oneLevelCommentInfoDTO = oneLevelCommentInfoDTO;
    }

    public TwoCommentInfo getTwoLevelCommentInfoDTO() {
        return twoLevelCommentInfoDTO;
    }

    public void setTwoLevelCommentInfoDTO(TwoCommentInfo twoLevelCommentInfoDTO) {
        this.twoLevelCommentInfoDTO = twoLevelCommentInfoDTO;
    }




}
