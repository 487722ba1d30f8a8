/*
 * Returns a list of SportsTypeList entries, each holding one sportsType string.
 */
package com.briviria.live.modle.response;

import java.io.Serializable;
import java.util.List;

public class GetPlanSportTypeResp implements Serializable {

    /**
     * The field and its accessors are spelled portsTypeList, so any code that reads or binds this
     * value by name must use that exact spelling.
     */
    private List<SportsTypeList> portsTypeList;

    public List<SportsTypeList> getPortsTypeList() {
        return portsTypeList;
    }

    public void setPortsTypeList(List<SportsTypeList> portsTypeList) {
        this.portsTypeList = portsTypeList;
    }

    public static class SportsTypeList implements Serializable {

        private String sportsType;

        public String getSportsType() {
            return sportsType;
        }

        public void setSportsType(String sportsType) {
            this.sportsType = sportsType;
        }
    }
}
