/*
 * Holds one resourceUrl string, null until set, with no checks on its content.
 */
package com.briviria.live.modle.response;

import java.io.Serializable;

public class MedalListDTO implements Serializable {

    private String resourceUrl;

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }
}
