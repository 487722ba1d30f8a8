/*
 * Gathers the data for a user's page: one UserInfoBean, a list of AttentionList entries and a list
 * of UserOptionsImagesList entries.
 */
package com.briviria.live.modle.response;

import java.io.Serializable;
import java.util.List;

public class MyPageData implements Serializable {

    private UserInfoBean userInfo;
    private List<AttentionList> attentionList;
    /**
     * Each of the three fields is set independently and is null until set. The list getters return
     * the stored lists themselves, not copies.
     */
    private List<UserOptionsImagesList> userOptionsImagesList;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public List<AttentionList> getAttentionList() {
        return attentionList;
    }

    public void setAttentionList(List<AttentionList> attentionList) {
        this.attentionList = attentionList;
    }

    public List<UserOptionsImagesList> getUserOptionsImagesList() {
        return userOptionsImagesList;
    }

    public void setUserOptionsImagesList(List<UserOptionsImagesList> userOptionsImagesList) {
        this.userOptionsImagesList = userOptionsImagesList;
    }
}
