/*
 * Mutable holder for the text of one announcement post, read and written through a single getter
 * and setter.
 */
package com.beltavo.voicebase.model;

public class AnnouncementContent {

    private String postContent;

    public String getPostContent() {
        return postContent;
    }

    public void setPostContent(String postContent) {
        this.postContent = postContent;
    }

}
