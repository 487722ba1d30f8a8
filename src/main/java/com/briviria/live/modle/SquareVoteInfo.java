/*
 * Describes one vote: its id, title, status, option type, joinCount and linked business and circle
 * ids. It also holds myPostVoteSelect, a list of strings, and voteList, with one VoteListBean per
 * option carrying a name, select flag, proportion and count. Values are only stored; nothing here
 * keeps each option's select flag in step with myPostVoteSelect or makes the proportions add up.
 */
package com.briviria.live.modle;

import java.io.Serializable;
import java.util.List;

public class SquareVoteInfo implements Serializable {

    private List<String> myPostVoteSelect;
    /**
     * voteStatus and voteOptionType are int codes stored as given, and each is 0 until set.
     */
    private int voteStatus;
    private List<VoteListBean> voteList;
    private int voteOptionType;
    /**
     * Text, so arithmetic on it means parsing first; for example, "41" must become 41 before 1 can
     * be added.
     */
    private String joinCount;
    private String voteId;
    private String voteTitle;
    private String businessDetailId;
    private String circleId;

    public List<String> getMyPostVoteSelect() {
        return myPostVoteSelect;
    }

    public void setMyPostVoteSelect(List<String> myPostVoteSelect) {
        this.myPostVoteSelect = myPostVoteSelect;
    }

    public int getVoteStatus() {
        return voteStatus;
    }

    public void setVoteStatus(int voteStatus) {
        this.voteStatus = voteStatus;
    }

    public List<VoteListBean> getVoteList() {
        return voteList;
    }

    public void setVoteList(List<VoteListBean> voteList) {
        this.voteList = voteList;
    }

    public int getVoteOptionType() {
        return voteOptionType;
    }

    public void setVoteOptionType(int voteOptionType) {
        this.voteOptionType = voteOptionType;
    }

    public String getJoinCount() {
        return joinCount;
    }

    public void setJoinCount(String joinCount) {
        this.joinCount = joinCount;
    }

    public String getVoteId() {
        return voteId;
    }

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }

    public String getVoteTitle() {
        return voteTitle;
    }

    public void setVoteTitle(String voteTitle) {
        this.voteTitle = voteTitle;
    }

    public String getBusinessDetailId() {
        return businessDetailId;
    }

    public void setBusinessDetailId(String businessDetailId) {
        this.businessDetailId = businessDetailId;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public static class VoteListBean implements Serializable {

        private String name;
        private boolean select;
        /**
         * A float stored without range checks; nothing here limits it to 0 to 1 or to 0 to 100.
         */
        private float proportion;
        /**
         * A string like joinCount, so it needs parsing before it is compared with other options'
         * counts; as text, "9" orders after "10".
         */
        private String voteCount;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public float getProportion() {
            return proportion;
        }

        public void setProportion(float proportion) {
            this.proportion = proportion;
        }

        public String getVoteCount() {
            return voteCount;
        }

        public void setVoteCount(String voteCount) {
            this.voteCount = voteCount;
        }
    }
}
