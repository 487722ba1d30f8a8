/*
 * Holds VIP status and level for a user, together with settings for a gashapon game entry: an int
 * show flag, a URL and a title string. Every field is plain, with no checks or links between them.
 */
package com.briviria.live.modle;

public class GemstoneBean {

    /**
     * An int flag, not a boolean; no values are defined in this class.
     */
    private int joinVip;
    private int vipLevel;
    private String vipLevelTitle;
    /**
     * Another int flag; this class does not tie it to gashaponGameUrl, so a URL may be present
     * whatever this value is.
     */
    private int gashaponGameShow;
    private String gashaponGameUrl;
    private String gashaponCanNotPlayGameTitle;

    public int getJoinVip() {
        return joinVip;
    }

    public void setJoinVip(int joinVip) {
        this.joinVip = joinVip;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getVipLevelTitle() {
        return vipLevelTitle;
    }

    public void setVipLevelTitle(String vipLevelTitle) {
        this.vipLevelTitle = vipLevelTitle;
    }

    public int getGashaponGameShow() {
        return gashaponGameShow;
    }

    public void setGashaponGameShow(int gashaponGameShow) {
        this.gashaponGameShow = gashaponGameShow;
    }

    public String getGashaponGameUrl() {
        return gashaponGameUrl;
    }

    public void setGashaponGameUrl(String gashaponGameUrl) {
        this.gashaponGameUrl = gashaponGameUrl;
    }

    public String getGashaponCanNotPlayGameTitle() {
        return gashaponCanNotPlayGameTitle;
    }

    public void setGashaponCanNotPlayGameTitle(String gashaponCanNotPlayGameTitle) {
        this.gashaponCanNotPlayGameTitle = gashaponCanNotPlayGameTitle;
    }
}
