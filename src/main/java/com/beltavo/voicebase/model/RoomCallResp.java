/*
 * Pairs a list of RoomCallInfo invites with a separate totalInvite count; nothing ties totalInvite
 * to the list size, so the two can differ.
 */
package com.beltavo.voicebase.model;

import java.util.ArrayList;

public class RoomCallResp {

    private ArrayList<RoomCallInfo> invite;
    private int totalInvite;

    public ArrayList<RoomCallInfo> getInvite() {
        return invite;
    }

    public void setInvite(ArrayList<RoomCallInfo> invite) {
        this.invite = invite;
    }

    public int getTotalInvite() {
        return totalInvite;
    }

    public void setTotalInvite(int totalInvite) {
        this.totalInvite = totalInvite;
    }

}
