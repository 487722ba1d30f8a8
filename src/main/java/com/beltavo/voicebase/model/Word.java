/*
 * Wraps a single content string, stored and returned unchanged, null until set.
 */
package com.beltavo.voicebase.model;

public class Word {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
