/*
 * Holds a single int peopleNum, which is 0 until setPeopleNum is called.
 */
package com.beltavo.voicebase.model;

public class RoomPeopleInfo {

    private int peopleNum;

    public int getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(int peopleNum) {
        this.peopleNum = peopleNum;
    }

}
