/*
 * Describes home-page competition data in two levels: a list of CompetitionList groups, each
 * holding its own SubCompetitionList items, plus a flat top-level list of the same item type. Each
 * item joins an EventInfoBean, which carries a pointUrl, with a CompetitionInfoBean, which carries
 * a competitionName. All fields start as null and are stored by reference, with no copying or
 * validation.
 */
package com.briviria.live.modle.response;

import java.io.Serializable;
import java.util.List;

public class HomeDataResp implements Serializable {

    private List<CompetitionList> competitionList;
    /**
     * Has the same element type as the list inside each CompetitionList, so code handling one item
     * works on either source. The two lists are set independently, and nothing keeps them in step.
     */
    private List<SubCompetitionList> subCompetitionList;

    public List<CompetitionList> getCompetitionList() {
        return competitionList;
    }

    public void setCompetitionList(List<CompetitionList> competitionList) {
        this.competitionList = competitionList;
    }

    public List<SubCompetitionList> getSubCompetitionList() {
        return subCompetitionList;
    }

    public void setSubCompetitionList(List<SubCompetitionList> subCompetitionList) {
        this.subCompetitionList = subCompetitionList;
    }

    public static class CompetitionList implements Serializable {

        /**
         * Stays null if never set, so check it before iterating a group.
         */
        private List<SubCompetitionList> subCompetitionList;

        public List<SubCompetitionList> getSubCompetitionList() {
            return subCompetitionList;
        }

        public void setSubCompetitionList(List<SubCompetitionList> subCompetitionList) {
            this.subCompetitionList = subCompetitionList;
        }
    }

    public static class SubCompetitionList implements Serializable {

        /**
         * Either bean stays null if it was never set. A chained call such as
         * getEventInfo().getPointUrl() would then throw NullPointerException.
         */
        private EventInfoBean eventInfo;
        private CompetitionInfoBean competitionInfo;

        public EventInfoBean getEventInfo() {
            return eventInfo;
        }

        public void setEventInfo(EventInfoBean eventInfo) {
            this.eventInfo = eventInfo;
        }

        public CompetitionInfoBean getCompetitionInfo() {
            return competitionInfo;
        }

        public void setCompetitionInfo(CompetitionInfoBean competitionInfo) {
            this.competitionInfo = competitionInfo;
        }

        /**
         * Holds only the competition's name, as a String that is null when unset.
         */
        public static class CompetitionInfoBean implements Serializable {

            private String competitionName;

            public String getCompetitionName() {
                return competitionName;
            }

            public void setCompetitionName(String competitionName) {
                this.competitionName = competitionName;
            }
        }

        /**
         * Holds only pointUrl, stored unchecked as a String.
         */
        public static class EventInfoBean implements Serializable {

            private String pointUrl;

            public String getPointUrl() {
                return pointUrl;
            }

            public void setPointUrl(String pointUrl) {
                this.pointUrl = pointUrl;
            }
        }
    }
}
