/*
 * Holds a title, a createTime string and a pdfUrl string, each read and written directly.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class ReplyPushPdfInfoMode implements Serializable {

    private String title;
    /**
     * Text, not a date type; parse it before any time arithmetic or ordering.
     */
    private String createTime;
    private String pdfUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }
}
