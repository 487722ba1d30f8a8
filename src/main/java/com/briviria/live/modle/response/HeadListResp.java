/*
 * Pairs one avatar string with a boolean status flag. The flag defaults to false and is read back
 * through getStatus.
 */
package com.briviria.live.modle.response;

import java.io.Serializable;

public class HeadListResp implements Serializable {

    private String avatar;
    private boolean status;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
