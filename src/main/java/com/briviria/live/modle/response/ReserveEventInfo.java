/*
 * Holds one reservable event (two team names and logo URLs, a start time, several int ids and
 * marks, and plan details) and lets it travel between Android components as a Parcelable.
 * writeToParcel writes the fourteen fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. A Parcel carries no field names, so the two
 * sequences must stay in step: reordering, adding or retyping a field on one side shifts every
 * later value. Apart from that round trip, the class has only getters and setters that store
 * values unchecked.
 */
package com.briviria.live.modle.response;

import android.os.Parcel;
import android.os.Parcelable;

public class ReserveEventInfo implements Parcelable{

    private String awayTeam;
    private int reserveMark;
    private String awayTeamLogoUrl;
    private String homeTeamLogoUrl;
    /**
     * startTime is the only 64-bit field and is written with writeLong and read with readLong.
     * Changing its type on one side would misalign every field after it.
     */
    private long startTime;
    private String homeTeam;
    private String eventName;
    private int eventId;
    private int showMark;
    private int eventType;
    private int eventLevel;
    private int planCount;
    private String planListH5Url;
    private String planTitle;

    /**
     * This constructor is the only one, so there is no no-arg constructor. It reads in the exact
     * order writeToParcel writes: string, int, string, string, long, string, string, five ints,
     * then two strings. A null string written by writeString comes back as null from readString.
     */
    protected ReserveEventInfo(Parcel in) {
        awayTeam = in.readString();
        reserveMark = in.readInt();
        awayTeamLogoUrl = in.readString();
        homeTeamLogoUrl = in.readString();
        startTime = in.readLong();
        homeTeam = in.readString();
        eventName = in.readString();
        eventId = in.readInt();
        showMark = in.readInt();
        eventType = in.readInt();
        eventLevel = in.readInt();
        planCount = in.readInt();
        planListH5Url = in.readString();
        planTitle = in.readString();
    }

    /**
     * Android looks up this public static final field, which must be named CREATOR, to rebuild
     * instances. createFromParcel just delegates to the Parcel constructor.
     */
    public static final Creator<ReserveEventInfo> CREATOR = new Creator<ReserveEventInfo>() {
        @Override
        public ReserveEventInfo createFromParcel(Parcel in) {
            return new ReserveEventInfo(in);
        }

        @Override
        public ReserveEventInfo[] newArray(int size) {
            // Returns an array of the requested size with every slot null; the framework fills it.
            return new ReserveEventInfo[size];
        }
    };

    public String getAwayTeam() {
        return awayTeam;
    }

    public void setAwayTeam(String awayTeam) {
        this.awayTeam = awayTeam;
    }

    public int getReserveMark() {
        return reserveMark;
    }

    public void setReserveMark(int reserveMark) {
        this.reserveMark = reserveMark;
    }

    public String getAwayTeamLogoUrl() {
        return awayTeamLogoUrl;
    }

    public void setAwayTeamLogoUrl(String awayTeamLogoUrl) {
        this.awayTeamLogoUrl = awayTeamLogoUrl;
    }

    public String getHomeTeamLogoUrl() {
        return homeTeamLogoUrl;
    }

    public void setHomeTeamLogoUrl(String homeTeamLogoUrl) {
        this.homeTeamLogoUrl = homeTeamLogoUrl;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public void setHomeTeam(String homeTeam) {
        this.homeTeam = homeTeam;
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

    public int getShowMark() {
        return showMark;
    }

    public void setShowMark(int showMark) {
        this.showMark = showMark;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public int getEventLevel() {
        return eventLevel;
    }

    public void setEventLevel(int eventLevel) {
        this.eventLevel = eventLevel;
    }

    public int getPlanCount() {
        return planCount;
    }

    public void setPlanCount(int planCount) {
        this.planCount = planCount;
    }

    public String getPlanListH5Url() {
        return planListH5Url;
    }

    public void setPlanListH5Url(String planListH5Url) {
        this.planListH5Url = planListH5Url;
    }

    public String getPlanTitle() {
        return planTitle;
    }

    public void setPlanTitle(String planTitle) {
        this.planTitle = planTitle;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors, which is true because
        // only strings, ints and one long are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(awayTeam);
        dest.writeInt(reserveMark);
        dest.writeString(awayTeamLogoUrl);
        dest.writeString(homeTeamLogoUrl);
        dest.writeLong(startTime);
        dest.writeString(homeTeam);
        dest.writeString(eventName);
        dest.writeInt(eventId);
        dest.writeInt(showMark);
        dest.writeInt(eventType);
        dest.writeInt(eventLevel);
        dest.writeInt(planCount);
        dest.writeString(planListH5Url);
        dest.writeString(planTitle);
    }
}
