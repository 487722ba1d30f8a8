/*
 * Wraps a single resourceThumbUrl string, which stays null until setResourceThumbUrl is called.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class ReplyTaskIconMode implements Serializable {

    private String resourceThumbUrl;

    public String getResourceThumbUrl() {
        return resourceThumbUrl;
    }

    public void setResourceThumbUrl(String resourceThumbUrl) {
        this.resourceThumbUrl = resourceThumbUrl;
    }
}
