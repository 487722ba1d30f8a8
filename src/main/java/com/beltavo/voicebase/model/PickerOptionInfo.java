/*
 * Pairs an int id with a title string.
 */
package com.beltavo.voicebase.model;

public class PickerOptionInfo {

    private int id;
    private String title;

    /**
     * The no-argument constructor leaves id at 0 and title null until the setters run.
     */
    public PickerOptionInfo() {
    }

    /**
     * Sets both fields at once, so new PickerOptionInfo(3, t) yields getId() of 3.
     */
    public PickerOptionInfo(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
