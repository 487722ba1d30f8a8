/*
 * Serializable model holding two sets of GameBean entries: a wrapped list inside GameListBean and
 * a direct hot list. The same GameBean type serves both, so an entry can be handled the same way
 * whichever set it came from.
 */
package com.briviria.live.modle;

import java.io.Serializable;
import java.util.List;

public class FishEggBean implements Serializable {

    /**
     * Reaching the wrapped list takes getGameList().getList(), and either step may return null.
     */
    private GameListBean gameList;
    private List<GameBean> hotGame;

    public GameListBean getGameList() {
        return gameList;
    }

    public void setGameList(GameListBean gameList) {
        this.gameList = gameList;
    }

    public List<GameBean> getHotGame() {
        return hotGame;
    }

    public void setHotGame(List<GameBean> hotGame) {
        this.hotGame = hotGame;
    }

    public static class GameBean implements Serializable {

        private String gameName;
        private String appId;
        private String gameUrl;
        private String gameIco;

        /**
         * The no-argument constructor leaves all four fields null.
         */
        public GameBean() {
        }

        /**
         * Sets only the name; appId, gameUrl and gameIco stay null until their setters are called.
         */
        public GameBean(String gameName) {
            this.gameName = gameName;
        }

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getGameUrl() {
            return gameUrl;
        }

        public void setGameUrl(String gameUrl) {
            this.gameUrl = gameUrl;
        }

        public String getGameIco() {
            return gameIco;
        }

        public void setGameIco(String gameIco) {
            this.gameIco = gameIco;
        }
    }

    public static class GameListBean implements Serializable {

        private List<GameBean> list;

        public List<GameBean> getList() {
            return list;
        }

        public void setList(List<GameBean> list) {
            this.list = list;
        }
    }
}
