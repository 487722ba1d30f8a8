/*
 * Carries one string, assistantDownloadAddr, which is null until set and is not checked for form
 * here.
 */
package com.briviria.live.modle.response;

import java.io.Serializable;

public class LiveHelperUrlResp implements Serializable {

    private String assistantDownloadAddr;

    public String getAssistantDownloadAddr() {
        return assistantDownloadAddr;
    }

    public void setAssistantDownloadAddr(String assistantDownloadAddr) {
        this.assistantDownloadAddr = assistantDownloadAddr;
    }
}
