/*
 * Serializable wrapper for one boolean status, which reads false until setStatus(true) is called.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class BoxStatus implements Serializable {

    private boolean status;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
