/*
 * Holds a list of nested UserInfo objects that carry only a userName.
 */
package com.beltavo.voicebase.model;

import java.util.List;

public class WinningAnswers {

    private List<UserInfo> userInfo;

    public List<UserInfo> getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(List<UserInfo> userInfo) {
        this.userInfo = userInfo;
    }


    /**
     * Inside this class, this nested UserInfo shadows com.beltavo.voicebase.model.UserInfo, so the
     * field and its accessors use the one-field version.
     */
    public static class UserInfo {

        private String userName;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

    }
}
