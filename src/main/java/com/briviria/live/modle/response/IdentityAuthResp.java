/*
 * Carries one certificationTips string, null until set, with no other fields or logic.
 */
package com.briviria.live.modle.response;

import java.io.Serializable;

public class IdentityAuthResp implements Serializable {

    private String certificationTips;

    public String getCertificationTips() {
        return certificationTips;
    }

    public void setCertificationTips(String certificationTips) {
        this.certificationTips = certificationTips;
    }
}
