/*
 * Serializable anchor summary holding a username, an avatar, an int isKing flag and a level
 * string, stored without checks.
 */
package com.briviria.live.modle.response;

import java.io.Serializable;

public class AnchorInfo implements Serializable {

    private String username;
    private String avatar;
    /**
     * An int here, while the topic comment and post beans use a boolean isKing. This class defines
     * no values for it, and it defaults to 0 when unset.
     */
    private int isKing;
    /**
     * A string, so comparing levels needs parsing first.
     */
    private String userLevel;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getIsKing() {
        return isKing;
    }

    public void setIsKing(int isKing) {
        this.isKing = isKing;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }
}
