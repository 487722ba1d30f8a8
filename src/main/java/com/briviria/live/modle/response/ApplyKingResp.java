/*
 * A NetJsonBean subclass holding one applyTips string. Its Parcel constructor only forwards to
 * NetJsonBean and does not read applyTips.
 */
package com.briviria.live.modle.response;

import android.os.Parcel;

import com.briviria.live.modle.NetJsonBean;

public class ApplyKingResp extends NetJsonBean {

    private String applyTips;

    protected ApplyKingResp(Parcel in) {
        super(in);
    }

    public void setApplyTips(String applyTips) {
        this.applyTips = applyTips;
    }

    public String getApplyTips() {
        return applyTips;
    }
}
