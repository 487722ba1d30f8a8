/*
 * Serializable holder for a vote's settings: a title, two int type codes, the option texts, an end
 * time kept as a string and a long timestamp. The getters and setters do no checking, and the
 * options list is stored exactly as passed in. Because the class is Serializable, it can be placed
 * in a Bundle or an Intent extra.
 */
package com.briviria.live.ui.circle.newtopic;

import java.io.Serializable;
import java.util.List;

public class VoteItem implements Serializable {

    private String voteTitle;
    private int voteType;
    private int voteOptionType;
    /**
     * Null until it is set; the reference passed to the setter is kept as is.
     */
    private List<String> voteOptionsList;
    private String voteEndTime;
    private long timestamp;

    public String getVoteTitle() {
        return voteTitle;
    }

    public void setVoteTitle(String voteTitle) {
        this.voteTitle = voteTitle;
    }

    public int getVoteType() {
        return voteType;
    }

    public void setVoteType(int voteType) {
        this.voteType = voteType;
    }

    public int getVoteOptionType() {
        return voteOptionType;
    }

    public void setVoteOptionType(int voteOptionType) {
        this.voteOptionType = voteOptionType;
    }

    public List<String> getVoteOptionsList() {
        return voteOptionsList;
    }

    public void setVoteOptionsList(List<String> voteOptionsList) {
        this.voteOptionsList = voteOptionsList;
    }

    public String getVoteEndTime() {
        return voteEndTime;
    }

    public void setVoteEndTime(String voteEndTime) {
        this.voteEndTime = voteEndTime;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
