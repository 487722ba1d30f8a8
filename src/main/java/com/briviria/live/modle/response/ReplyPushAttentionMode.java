/*
 * Holds one page of attention data. It combines a list of attention users, a list of PushOrderBean
 * plan entries, a count kept as a string, a boolean presence flag and an int paging indicator.
 */
package com.briviria.live.modle.response;

import com.briviria.live.modle.PushOrderBean;
import java.io.Serializable;
import java.util.List;

public class ReplyPushAttentionMode implements Serializable {

    private int hasNextMark;
    private String attentionNum;
    private List<AttentionList> attentionUserList;
    private List<PushOrderBean> planListInfoList;
    /**
     * Set separately from attentionUserList, so this flag and whether that list is empty can
     * disagree; nothing here keeps them in step.
     */
    private boolean hasAttentionUser;

    public int getHasNextMark() {
        return hasNextMark;
    }

    public void setHasNextMark(int hasNextMark) {
        this.hasNextMark = hasNextMark;
    }

    public String getAttentionNum() {
        return attentionNum;
    }

    public void setAttentionNum(String attentionNum) {
        this.attentionNum = attentionNum;
    }

    public List<AttentionList> getAttentionUserList() {
        return attentionUserList;
    }

    public void setAttentionUserList(List<AttentionList> attentionUserList) {
        this.attentionUserList = attentionUserList;
    }

    public List<PushOrderBean> getPlanListInfoList() {
        return planListInfoList;
    }

    public void setPlanListInfoList(List<PushOrderBean> planListInfoList) {
        this.planListInfoList = planListInfoList;
    }

    /**
     * Boolean getter with the is prefix, giving isHasAttentionUser for the hasAttentionUser field.
     */
    public boolean isHasAttentionUser() {
        return hasAttentionUser;
    }

    public void setHasAttentionUser(boolean hasAttentionUser) {
        this.hasAttentionUser = hasAttentionUser;
    }
}
