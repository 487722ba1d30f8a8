/*
 * Serializable holder of one content String, returned exactly as last set.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class MarqueeInfo implements Serializable {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
