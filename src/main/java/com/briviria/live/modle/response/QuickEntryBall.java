/*
 * Describes one quick-entry item: an integer rule type plus three strings for an image address, a
 * link address and an anchor name, each stored and returned unchanged.
 */
package com.briviria.live.modle.response;

import java.io.Serializable;

public class QuickEntryBall implements Serializable {

    /**
     * Raw int that defaults to 0; this class gives no meaning to any particular value.
     */
    private int ballRuleType;
    private String ballImgUrl;
    private String ballLinkAddress;
    private String anchorName;

    public int getBallRuleType() {
        return ballRuleType;
    }

    public void setBallRuleType(int ballRuleType) {
        this.ballRuleType = ballRuleType;
    }

    public String getBallImgUrl() {
        return ballImgUrl;
    }

    public void setBallImgUrl(String ballImgUrl) {
        this.ballImgUrl = ballImgUrl;
    }

    public String getBallLinkAddress() {
        return ballLinkAddress;
    }

    public void setBallLinkAddress(String ballLinkAddress) {
        this.ballLinkAddress = ballLinkAddress;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }
}
