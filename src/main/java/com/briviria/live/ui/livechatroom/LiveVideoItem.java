/*
 * Read-only holder for one video entry. Every field has a getter and none has a setter.
 */
package com.briviria.live.ui.livechatroom;

/**
 * 一条赛事视频（集锦、原创）：封面、标题、时长（秒）、热度与两队名称。
 */
public class LiveVideoItem {

    private long id;
    private String coverImg;
    private String title;
    /**
     * Kept in whole seconds as a long.
     */
    private long videoTime;
    private long hotVal;
    /**
     * The two team names are numbered, not labelled home or away.
     */
    private String teamName1;
    private String teamName2;

    public long getId() {
        return id;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getTitle() {
        return title;
    }

    public long getVideoTime() {
        return videoTime;
    }

    public long getHotVal() {
        return hotVal;
    }

    public String getTeamName1() {
        return teamName1;
    }

    public String getTeamName2() {
        return teamName2;
    }
}
