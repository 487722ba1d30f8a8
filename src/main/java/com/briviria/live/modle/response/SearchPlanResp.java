/*
 * Extends NetJsonBean and adds a list of LeagueMatchList entries, each holding a single
 * leagueMatch string.
 */
package com.briviria.live.modle.response;

import android.os.Parcel;

import com.briviria.live.modle.NetJsonBean;

import java.util.List;

public class SearchPlanResp extends NetJsonBean {

    private List<LeagueMatchList> leagueMatchList;

    /**
     * Passes the Parcel only to the superclass. leagueMatchList is not read from it, so it stays
     * null after construction from a Parcel.
     */
    protected SearchPlanResp(Parcel in) {
        super(in);
    }


    public List<LeagueMatchList> getLeagueMatchList() {
        return leagueMatchList;
    }

    public void setLeagueMatchList(List<LeagueMatchList> leagueMatchList) {
        this.leagueMatchList = leagueMatchList;
    }

    /**
     * Static nested type, so entries can be created without an enclosing SearchPlanResp.
     */
    public static class LeagueMatchList {

        private String leagueMatch;

        public String getLeagueMatch() {
            return leagueMatch;
        }

        public void setLeagueMatch(String leagueMatch) {
            this.leagueMatch = leagueMatch;
        }

    }
}
