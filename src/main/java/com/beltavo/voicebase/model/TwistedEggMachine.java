/*
 * Carries one event record: a userName, int actionType and eventNum values, and a list of reward
 * strings.
 */
package com.beltavo.voicebase.model;

import java.util.List;

public class TwistedEggMachine {

    private String userName;
    private int actionType;
    private int eventNum;
    /**
     * Declared as List rather than ArrayList, so any list type can be set; the getter returns that
     * same list, and it is null until set.
     */
    private List<String> reward;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public int getEventNum() {
        return eventNum;
    }

    public void setEventNum(int eventNum) {
        this.eventNum = eventNum;
    }

    public List<String> getReward() {
        return reward;
    }

    public void setReward(List<String> reward) {
        this.reward = reward;
    }

}
