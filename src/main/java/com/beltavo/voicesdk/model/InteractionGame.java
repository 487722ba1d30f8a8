/*
 * Plain data holder for a game entry made of an int id, an int gameImage and a name, with a
 * no-argument constructor and a full constructor plus getters and setters.
 */
package com.beltavo.voicesdk.model;

public class InteractionGame {

    private int id;
    private int gameImage;
    private String gameName;

    public InteractionGame() {
    }

    public InteractionGame(int id, int gameImage, String gameName) {
        this.id = id;
        this.gameImage = gameImage;
        this.gameName = gameName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGameImage() {
        return gameImage;
    }

    public void setGameImage(int gameImage) {
        this.gameImage = gameImage;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

}
