/*
 * Mutable holder for a game ID and four long timing values, each set and read through plain
 * accessors with no checks. Unset longs stay 0 and the ID stays null. GameBeganEvent and
 * GameUnopenedEvent extend it without adding fields, so only the subtype tells those event kinds
 * apart.
 */
package com.briviria.live.modle.gamepush;

public class GameTimeEvent {

    private  String gameId;//游戏ID;
    private  long beginningTime;//预计游戏开始|游戏开始的时间
    private  long gameDuration;//预计游戏开始距离服务器时间的时间差
    private  long waitingReward;//等待某种动作(开奖等动作)的时间
    private long serverTime;// 服务器当前时间

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public long getBeginningTime() {
        return beginningTime;
    }

    public void setBeginningTime(long beginningTime) {
        this.beginningTime = beginningTime;
    }

    public long getGameDuration() {
        return gameDuration;
    }

    public void setGameDuration(long gameDuration) {
        this.gameDuration = gameDuration;
    }

    public long getWaitingReward() {
        return waitingReward;
    }

    public void setWaitingReward(long waitingReward) {
        this.waitingReward = waitingReward;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }
}
