/*
 * Carries two int flags, applyStatus and showFlag, each 0 when unset. Nothing here defines or
 * checks their allowed values.
 */
package com.briviria.live.modle.response;

import java.io.Serializable;

public class KingAppleStatusResp implements Serializable {

    private int applyStatus;
    private int showFlag;

    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public int getShowFlag() {
        return showFlag;
    }

    public void setShowFlag(int showFlag) {
        this.showFlag = showFlag;
    }
}
