/*
 * Holds a user's avatar, username and isKing value, all as strings.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class SimpleUserInfo implements Serializable {

    private String avatar;
    /**
     * A String rather than a boolean, so callers compare text values, and null means it was never
     * set.
     */
    private String isKing;
    private String username;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getIsKing() {
        return isKing;
    }

    public void setIsKing(String isKing) {
        this.isKing = isKing;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
