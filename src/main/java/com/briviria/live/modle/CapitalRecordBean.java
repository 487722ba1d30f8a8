/*
 * Serializable model for a list of records, each with an action, a time and a coin total stored as
 * Strings. No parsing happens here, so addtime is never turned into a date and totalcoin is never
 * turned into a number.
 */
package com.briviria.live.modle;

import java.io.Serializable;
import java.util.List;

public class CapitalRecordBean implements Serializable {

    /**
     * The field is null until set, and the getter hands back the same list.
     */
    private List<CapitalRecordList> list;

    public List<CapitalRecordList> getList() {
        return list;
    }

    public void setList(List<CapitalRecordList> list) {
        this.list = list;
    }

    public static class CapitalRecordList implements Serializable {

        private String action;
        private String addtime;
        private String totalcoin;

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getTotalcoin() {
            return totalcoin;
        }

        public void setTotalcoin(String totalcoin) {
            this.totalcoin = totalcoin;
        }
    }
}
