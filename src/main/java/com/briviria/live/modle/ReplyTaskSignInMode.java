/*
 * Serializable sign-in result holding the day count, a signed flag, and the obtained points,
 * diamonds and fish balls, with plain accessors.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class ReplyTaskSignInMode implements Serializable{

    private static final long serialVersionUID = 2123129711698088147L;
    /**
     * signInDays : 1
     * isSigned : 0
     * obtainPoints : 10
     * obtainDiamonds : 10
     */

    private int signInDays;
    /**
     * isSigned is an int flag, not a boolean, so compare it against numbers. The example above
     * shows 0, which is also its value when never set.
     */
    private int isSigned;
    /**
     * Obtained amounts are Strings; parse them before arithmetic and expect null when absent.
     */
    private String obtainPoints;
    private String obtainDiamonds;
    private String obtainFishBalls;

    public int getSignInDays() {
        return signInDays;
    }

    public void setSignInDays(int signInDays) {
        this.signInDays = signInDays;
    }

    public String getObtainPoints() {
        return obtainPoints;
    }

    public int getIsSigned() {
        return isSigned;
    }

    public void setIsSigned(int isSigned) {
        this.isSigned = isSigned;
    }

    public void setObtainPoints(String obtainPoints) {
        this.obtainPoints = obtainPoints;
    }

    public String getObtainDiamonds() {
        return obtainDiamonds;
    }

    public void setObtainDiamonds(String obtainDiamonds) {
        this.obtainDiamonds = obtainDiamonds;
    }

    public String getObtainFishBalls() {
        return obtainFishBalls;
    }

    public void setObtainFishBalls(String obtainFishBalls) {
        this.obtainFishBalls = obtainFishBalls;
    }
}
