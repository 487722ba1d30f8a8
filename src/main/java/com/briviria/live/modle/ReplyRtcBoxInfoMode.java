/*
 * Wraps one ReplyRtcBoxMode under the name boxInfo in a Serializable object, and boxInfo stays
 * null until setBoxInfo is called.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class ReplyRtcBoxInfoMode implements Serializable {
    private static final long serialVersionUID = -8294951057193853542L;
    private ReplyRtcBoxMode boxInfo;

    public ReplyRtcBoxMode getBoxInfo() {
        return boxInfo;
    }

    public void setBoxInfo(ReplyRtcBoxMode boxInfo) {
        this.boxInfo = boxInfo;
    }
}
