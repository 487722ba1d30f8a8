/*
 * Combines a list of RoomMemberInfo entries with one separate RoomMemberInfo in myData; the list
 * getter hands back the stored list itself, not a copy.
 */
package com.beltavo.voicebase.model;

import java.util.ArrayList;

public class RankingListInfo {

    private ArrayList<RoomMemberInfo> list;
    private RoomMemberInfo myData;

    public ArrayList<RoomMemberInfo> getList() {
        return list;
    }

    public void setList(ArrayList<RoomMemberInfo> list) {
        this.list = list;
    }

    public RoomMemberInfo getMyData() {
        return myData;
    }

    public void setMyData(RoomMemberInfo myData) {
        this.myData = myData;
    }

}
