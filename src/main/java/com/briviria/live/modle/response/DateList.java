/*
 * Carries one date-time string and implements Parcelable so it can travel in an Android Bundle or
 * Intent; the Parcel constructor reads back exactly the one string that writeToParcel writes.
 */
package com.briviria.live.modle.response;

import android.os.Parcel;
import android.os.Parcelable;

public class DateList implements Parcelable {
    private String dateTime;//时间string字符串

    public DateList(Parcel in) {
        dateTime = in.readString();
    }

    public DateList() {
    }

    /**
     * Android looks up this static field by name to rebuild DateList objects, so it must stay
     * public, static and named CREATOR.
     */
    public final static Creator<DateList> CREATOR = new Creator<DateList>() {
        @Override
        public DateList createFromParcel(Parcel in) {
            return new DateList(in);
        }

        @Override
        public DateList[] newArray(int size) {
            return new DateList[size];
        }
    };

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getDateTime() {
        return dateTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dateTime);
    }
}
