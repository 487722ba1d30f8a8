/*
 * Base entry contract: initialize, report integer success or error codes, and exit.
 */
package com.lk.games.sdk.interfaces;

/**
 * 活动入口：初始化、结果回报与退出
 */
public interface IGamesEventHandler {

    void initGames();

    void onError(int code);

    void onSuccess(int code);

    void exitGame();
}
