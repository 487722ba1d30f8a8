/*
 * Describes one title level as a Serializable object. It holds the level's name, its image and
 * thumbnail URLs, the point values titlePoint, previousTitlePoint and nextPoint, the next title's
 * name, an integer reachStatus and a currentLevel flag. All members are plain accessors, so no
 * relation between the point values is checked here, and whoever fills the object must keep those
 * values consistent.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class ReplyLevelTitleMode implements Serializable {
    private static final long serialVersionUID = 8008853188776383953L;

    private String resourceUrl;
    private String resourceThumbUrl;
    private int titlePoint;
    private int previousTitlePoint;
    private String nextTitleName;
    private String titleName;
    private int nextPoint;
    /**
     * reachStatus is an int with no range check, and callers decide which values occur.
     */
    private int reachStatus;

    public int getNextPoint() {
        return nextPoint;
    }

    public void setNextPoint(int nextPoint) {
        this.nextPoint = nextPoint;
    }

    public int getReachStatus() {
        return reachStatus;
    }

    public boolean isCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(boolean currentLevel) {
        this.currentLevel = currentLevel;
    }

    /**
     * Declared after its accessors but otherwise an ordinary field; it defaults to false and
     * changes only through setCurrentLevel.
     */
    private boolean currentLevel;

    public void setReachStatus(int reachStatus) {
        this.reachStatus = reachStatus;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public String getNextTitleName() {
        return nextTitleName;
    }

    public void setNextTitleName(String nextTitleName) {
        this.nextTitleName = nextTitleName;
    }

    public int getPreviousTitlePoint() {
        return previousTitlePoint;
    }

    public void setPreviousTitlePoint(int previousTitlePoint) {
        this.previousTitlePoint = previousTitlePoint;
    }

    public int getTitlePoint() {
        return titlePoint;
    }

    public void setTitlePoint(int titlePoint) {
        this.titlePoint = titlePoint;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }


    public String getResourceThumbUrl() {
        return resourceThumbUrl;
    }

    public void setResourceThumbUrl(String resourceThumbUrl) {
        this.resourceThumbUrl = resourceThumbUrl;
    }
}
