/*
 * Describes leagues and their matches in a form that can be parceled between Android components.
 * The outer class extends NetJsonBean and hands its Parcel constructor to it; ReserveEventInfoList
 * writes its league name and then its MatchInfoList entries as a typed list, and MatchInfoList
 * writes its name, event id and data id. Each Parcel constructor reads fields in the same order
 * its writeToParcel writes them, which is what lets a round trip restore the object.
 */
package com.briviria.live.modle.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.briviria.live.modle.NetJsonBean;

import java.util.ArrayList;
import java.util.List;

public class GetLeagueMatchResp extends NetJsonBean {
    private List<ReserveEventInfoList> leagueMatchList;

    /**
     * Passes the Parcel to NetJsonBean only; leagueMatchList is not touched here, so it stays null
     * until setLeagueMatchList is called.
     */
    protected GetLeagueMatchResp(Parcel in) {
        super(in);
    }

    public List<ReserveEventInfoList> getLeagueMatchList() {
        return leagueMatchList;
    }

    public void setLeagueMatchList(List<ReserveEventInfoList> leagueMatchList) {
        this.leagueMatchList = leagueMatchList;
    }

    /**
     * One league with its matches; a parcel round trip restores the league name and every
     * MatchInfoList entry in order.
     */
    public static class ReserveEventInfoList implements Parcelable {
        private String leagueMatch;
        /**
         * The field is named eventList, but its accessors are getMatchInfoList and
         * setMatchInfoList.
         */
        private ArrayList<MatchInfoList> eventList;

        /**
         * Reads the league name first and then the typed list, matching writeToParcel;
         * createTypedArrayList builds each element through MatchInfoList.CREATOR.
         */
        protected ReserveEventInfoList(Parcel in) {
            leagueMatch = in.readString();
            eventList = in.createTypedArrayList(MatchInfoList.CREATOR);
        }

        public static final Creator<ReserveEventInfoList> CREATOR = new Creator<ReserveEventInfoList>() {
            @Override
            public ReserveEventInfoList createFromParcel(Parcel in) {
                return new ReserveEventInfoList(in);
            }

            @Override
            public ReserveEventInfoList[] newArray(int size) {
                return new ReserveEventInfoList[size];
            }
        };

        public String getLeagueMatch() {
            return leagueMatch;
        }

        public void setLeagueMatch(String leagueMatch) {
            this.leagueMatch = leagueMatch;
        }

        public ArrayList<MatchInfoList> getMatchInfoList() {
            return eventList;
        }

        public void setMatchInfoList(ArrayList<MatchInfoList> eventList) {
            this.eventList = eventList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(leagueMatch);
            // writeTypedList also handles a null list, and createTypedArrayList then gives back
            // null, so a null eventList stays null after the round trip.
            dest.writeTypedList(eventList);
        }
    }


    public static class MatchInfoList implements Parcelable {
        private String eventName;//比赛名称
        private int eventId;//赛事id
        private int dataId;

        /**
         * Read order must stay string, int, int to match writeToParcel; swapping the two ints on
         * one side would silently exchange eventId and dataId.
         */
        protected MatchInfoList(Parcel in) {
            eventName = in.readString();
            eventId = in.readInt();
            dataId = in.readInt();
        }

        /**
         * Public and named CREATOR so that Android and ReserveEventInfoList's createTypedArrayList
         * call can build instances from a Parcel.
         */
        public final static Creator<MatchInfoList> CREATOR = new Creator<MatchInfoList>() {
            @Override
            public MatchInfoList createFromParcel(Parcel in) {
                return new MatchInfoList(in);
            }

            @Override
            public MatchInfoList[] newArray(int size) {
                return new MatchInfoList[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(eventName);
            dest.writeInt(eventId);
            dest.writeInt(dataId);
        }

        public String getEventName() {
            return eventName;
        }

        public void setEventName(String eventName) {
            this.eventName = eventName;
        }

        public int getEventId() {
            return eventId;
        }

        public void setEventId(int eventId) {
            this.eventId = eventId;
        }

        public int getDataId() {
            return dataId;
        }

        public void setDataId(int dataId) {
            this.dataId = dataId;
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
