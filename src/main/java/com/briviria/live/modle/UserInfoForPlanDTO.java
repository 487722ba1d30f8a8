/*
 * Serializable pair of a username and an avatar string, set and read through plain accessors with
 * no checks on either value.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class UserInfoForPlanDTO implements Serializable {

    private String username;
    private String avatar;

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
}
