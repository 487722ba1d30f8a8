// Stand-in for the app maker's library "bear": Barrage (one barrage/danmaku item or one list row of levelled texts).
package com.sunsta.bear.entity;

public class Barrage {
    private int id;
    private String type = "text";
    private String content;
    private String userName;
    private String level1;
    private String level2;
    private String level3;
    private String level4;
    private int background;
    private int barrageHeight;
    private int barrageLayout;
    private int circleIvId;
    private String circleLink;
    private int gifIvId;
    private long hoverTime;
    private boolean hoverRecoil;
    private long barrageHoverSpeed;
    private boolean fillBarrageWidth;

    public Barrage(String type) {
        this.type = type;
    }

    public Barrage(int id, String content) {
        this.id = id;
        this.content = content;
    }

    public Barrage(int id, String type, String content) {
        this.id = id;
        this.type = type;
        this.content = content;
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getLevel1() { return level1; }
    public void setLevel1(String level1) { this.level1 = level1; }
    public String getLevel2() { return level2; }
    public void setLevel2(String level2) { this.level2 = level2; }
    public String getLevel3() { return level3; }
    public void setLevel3(String level3) { this.level3 = level3; }
    public String getLevel4() { return level4; }
    public void setLevel4(String level4) { this.level4 = level4; }
    public int getBackground() { return background; }
    public void setBackground(int background) { this.background = background; }
    /** A dimen resource id. */
    public int getBarrageHeight() { return barrageHeight; }
    public void setBarrageHeight(int barrageHeight) { this.barrageHeight = barrageHeight; }
    public int getBarrageLayout() { return barrageLayout; }
    public void setBarrageLayout(int barrageLayout) { this.barrageLayout = barrageLayout; }
    public int getCircleIvId() { return circleIvId; }
    public void setCircleIvId(int circleIvId) { this.circleIvId = circleIvId; }
    public String getCircleLink() { return circleLink; }
    public void setCircleLink(String circleLink) { this.circleLink = circleLink; }
    public int getGifIvId() { return gifIvId; }
    public void setGifIvId(int gifIvId) { this.gifIvId = gifIvId; }
    public long getHoverTime() { return hoverTime; }
    public void setHoverTime(long hoverTime) { this.hoverTime = hoverTime; }
    public boolean isHoverRecoil() { return hoverRecoil; }
    public void setHoverRecoil(boolean hoverRecoil) { this.hoverRecoil = hoverRecoil; }
    public long getBarrageHoverSpeed() { return barrageHoverSpeed; }
    public void setBarrageHoverSpeed(long barrageHoverSpeed) { this.barrageHoverSpeed = barrageHoverSpeed; }
    public boolean isFillBarrageWidth() { return fillBarrageWidth; }
    public void setFillBarrageWidth(boolean fillBarrageWidth) { this.fillBarrageWidth = fillBarrageWidth; }
}
