/*
 * Holds two strings for a game entry, an image value and a URL, with plain accessors and no
 * parsing of either.
 */
package com.briviria.live.modle.response;

public class GameActive {
    private String gameImgs;
    private String gameUrl;

    public String getGameImgs() {
        return gameImgs;
    }

    public void setGameImgs(String gameImgs) {
        this.gameImgs = gameImgs;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }
}
