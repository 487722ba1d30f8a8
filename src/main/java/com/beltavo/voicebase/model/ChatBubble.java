/*
 * Pair of image references for the left and right chat bubble, kept together as one Serializable
 * value.
 */
package com.beltavo.voicebase.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * removing fields changes it.
 */
public class ChatBubble implements Serializable {

    private String leftBubblePic;
    private String rightBubblePic;

    public String getLeftBubblePic() {
        return leftBubblePic;
    }

    public void setLeftBubblePic(String leftBubblePic) {
        this.leftBubblePic = leftBubblePic;
    }

    public String getRightBubblePic() {
        return rightBubblePic;
    }

    public void setRightBubblePic(String rightBubblePic) {
        this.rightBubblePic = rightBubblePic;
    }

}
