/*
 * Serializable holder of a single path String, null until set.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class ImgBean implements Serializable {

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
