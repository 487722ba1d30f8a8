/*
 * Serializable holder of three String levels, two int numbers and a boolean status, set field by
 * field through setters.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class MoreMode implements Serializable {

    private String level3;
    /**
     * false until set; isStatus returns it unchanged.
     */
    private boolean status;
    private String level2;
    /**
     * number1 and number2 read 0 until set; nothing ties them to the level fields.
     */
    private int number1;
    private int number2;
    private String level1;

    public MoreMode() {
    }

    public String getLevel3() {
        return level3;
    }

    public void setLevel3(String level3) {
        this.level3 = level3;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getLevel2() {
        return level2;
    }

    public void setLevel2(String level2) {
        this.level2 = level2;
    }

    public int getNumber1() {
        return number1;
    }

    public void setNumber1(int number1) {
        this.number1 = number1;
    }

    public int getNumber2() {
        return number2;
    }

    public void setNumber2(int number2) {
        this.number2 = number2;
    }

    public String getLevel1() {
        return level1;
    }

    public void setLevel1(String level1) {
        this.level1 = level1;
    }
}
