/*
 * One online audience member reduced to a head image URL and a uid, both strings that stay null
 * until set.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class OnLineAudience implements Serializable {

    private String headimgurl;
    private String uid;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
