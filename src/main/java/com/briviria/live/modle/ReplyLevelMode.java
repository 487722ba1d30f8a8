/*
 * Keeps a Serializable snapshot of a title level state. It holds the full list of
 * ReplyLevelTitleMode entries, the current points and title with its image and thumbnail URLs, the
 * next title's points and name, and a titleStrategyUrl string. Each value is stored exactly as
 * set, and nothing here computes points or picks the next title.
 */
package com.briviria.live.modle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReplyLevelMode implements Serializable {
    /**
     * The fixed serialVersionUID lets serialized instances be read back after recompilation, as
     * long as the fields change compatibly.
     */
    private static final long serialVersionUID = -8595012166173242748L;

    /**
     * Defaults to an empty ArrayList, so getTitleList is non-null until setTitleList stores null.
     * ArrayList and ReplyLevelTitleMode are both Serializable, so the list serializes along with
     * the object.
     */
    private List<ReplyLevelTitleMode> titleList=new ArrayList<>();
    private int myPoints;
    private int nextTitlePoint;
    private String nextTitleName;
    private String myTitle;



    private String myTitleUrl;
    private String myTitleThumbUrl;// 称号头像小图
    private String titleStrategyUrl;
    public List<ReplyLevelTitleMode> getTitleList() {
        return titleList;
    }

    public void setTitleList(List<ReplyLevelTitleMode> titleList) {
        this.titleList = titleList;
    }

    public int getMyPoints() {
        return myPoints;
    }

    public void setMyPoints(int myPoints) {
        this.myPoints = myPoints;
    }

    public int getNextTitlePoint() {
        return nextTitlePoint;
    }

    public void setNextTitlePoint(int nextTitlePoint) {
        this.nextTitlePoint = nextTitlePoint;
    }

    public String getMyTitle() {
        return myTitle;
    }

    public void setMyTitle(String myTitle) {
        this.myTitle = myTitle;
    }

    public String getMyTitleUrl() {
        return myTitleUrl;
    }

    public void setMyTitleUrl(String myTitleUrl) {
        this.myTitleUrl = myTitleUrl;
    }

    public String getMyTitleThumbUrl() {
        return myTitleThumbUrl;
    }

    public void setMyTitleThumbUrl(String myTitleThumbUrl) {
        this.myTitleThumbUrl = myTitleThumbUrl;
    }

    public String getNextTitleName() {
        return nextTitleName;
    }

    public void setNextTitleName(String nextTitleName) {
        this.nextTitleName = nextTitleName;
    }

    public String getTitleStrategyUrl() {
        return titleStrategyUrl;
    }

    public void setTitleStrategyUrl(String titleStrategyUrl) {
        this.titleStrategyUrl = titleStrategyUrl;
    }
}
