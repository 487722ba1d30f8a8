/*
 * Groups three independent int counters: fans, attention and group. Each defaults to 0 and is
 * stored exactly as set, with no summing and no bounds check.
 */
package com.briviria.live.modle.response;

import java.io.Serializable;

public class FansCountBean implements Serializable {

    private int fans;
    private int attention;
    private int group;

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public int getAttention() {
        return attention;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }
}
