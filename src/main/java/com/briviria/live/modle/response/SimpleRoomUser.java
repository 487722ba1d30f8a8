/*
 * Holds one string, a thumbnail avatar address, read and written through one getter and one
 * setter.
 */
package com.briviria.live.modle.response;

import java.io.Serializable;

public class SimpleRoomUser implements Serializable {

    private String avatarThumbnail;

    public String getAvatarThumbnail() {
        return avatarThumbnail;
    }

    public void setAvatarThumbnail(String avatarThumbnail) {
        this.avatarThumbnail = avatarThumbnail;
    }
}
