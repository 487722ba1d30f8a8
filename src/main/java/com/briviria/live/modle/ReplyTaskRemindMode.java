/*
 * Serializable reward amounts for points, diamonds and fish balls, with plain accessors. Unlike
 * most of the other task models, these are ints rather than Strings, and each reads 0 when never
 * set.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class ReplyTaskRemindMode implements Serializable{

    private static final long serialVersionUID = 7919209121507203918L;
    /**
     * points : 10
     * diamonds : 0
     * fishBalls: 10
     */

    private int points;
    private int diamonds;
    private int fishBalls;

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getDiamonds() {
        return diamonds;
    }

    public void setDiamonds(int diamonds) {
        this.diamonds = diamonds;
    }

    public int getFishBalls() {
        return fishBalls;
    }

    public void setFishBalls(int fishBalls) {
        this.fishBalls = fishBalls;
    }
}
