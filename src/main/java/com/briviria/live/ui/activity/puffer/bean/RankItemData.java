/*
 * One ranking entry: a user's SimpleUserInfo plus reward diamond and hot value, both held as
 * strings that RankingAdapter parses to long before display.
 */
package com.briviria.live.ui.activity.puffer.bean;

import com.briviria.live.modle.SimpleUserInfo;

public class RankItemData {
    private String rewardDiamond;
    private String hotValue;
    /**
     * userInfo is public as well as having accessors, so it can be read or replaced directly.
     */
    public SimpleUserInfo userInfo;

    public String getRewardDiamond() {
        return rewardDiamond;
    }

    public void setRewardDiamond(String rewardDiamond) {
        this.rewardDiamond = rewardDiamond;
    }

    public String getHotValue() {
        return hotValue;
    }

    public void setHotValue(String hotValue) {
        this.hotValue = hotValue;
    }

    public SimpleUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(SimpleUserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
