/*
 * Serializable holder for a single int total, infototal, which is 0 until set.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class AmounNewInfo implements Serializable {

    private int infototal;

    public int getInfototal() {
        return infototal;
    }

    public void setInfototal(int infototal) {
        this.infototal = infototal;
    }
}
