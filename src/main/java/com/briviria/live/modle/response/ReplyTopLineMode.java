/*
 * Holds a user's title standing: the current level as a string, an int grade, the current and next
 * title names, and a thumbnail address.
 */
package com.briviria.live.modle.response;

import java.io.Serializable;

public class ReplyTopLineMode implements Serializable {

    private String currentLevel;
    /**
     * The only numeric field; it defaults to 0, and no code here ties it to currentLevel.
     */
    private int grade;
    private String nextTitleName;
    private String resourceThumbUrl;
    private String titleName;

    /**
     * Explicit no-argument constructor that sets nothing, so the strings stay null and grade stays
     * 0 until the setters run.
     */
    public ReplyTopLineMode() {
    }

    public String getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(String currentLevel) {
        this.currentLevel = currentLevel;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getNextTitleName() {
        return nextTitleName;
    }

    public void setNextTitleName(String nextTitleName) {
        this.nextTitleName = nextTitleName;
    }

    public String getResourceThumbUrl() {
        return resourceThumbUrl;
    }

    public void setResourceThumbUrl(String resourceThumbUrl) {
        this.resourceThumbUrl = resourceThumbUrl;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }
}
