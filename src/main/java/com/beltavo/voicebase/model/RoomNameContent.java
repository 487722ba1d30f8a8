/*
 * Carries one title string, stored and returned unchanged, null until set.
 */
package com.beltavo.voicebase.model;

public class RoomNameContent {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
