/*
 * Describes one GIF: its name, an int gifRandom value and a gifPlayed flag. The flag starts false
 * and changes only through its setter, and gifRandom reads 0 until set.
 */
package com.beltavo.voicebase.model;

public class GifMessage {

    private String gifName;
    private int gifRandom;
    private boolean gifPlayed;

    public String getGifName() {
        return gifName;
    }

    public void setGifName(String gifName) {
        this.gifName = gifName;
    }

    public int getGifRandom() {
        return gifRandom;
    }

    public void setGifRandom(int gifRandom) {
        this.gifRandom = gifRandom;
    }

    public boolean isGifPlayed() {
        return gifPlayed;
    }

    public void setGifPlayed(boolean gifPlayed) {
        this.gifPlayed = gifPlayed;
    }

}
