/*
 * Serializable holder for a single user ID string, read and written through one getter and setter
 * pair.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class AnchorVoiceRoomInfo implements Serializable {

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
