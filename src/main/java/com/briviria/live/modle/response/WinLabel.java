/*
 * Wraps a single content String and makes it Parcelable by writing and reading that one String, so
 * it survives being passed through a Parcel.
 */
package com.briviria.live.modle.response;

import android.os.Parcel;
import android.os.Parcelable;

public class WinLabel implements Parcelable {
    private String content;

    protected WinLabel(Parcel in) {
        content = in.readString();
    }

    /**
     * Android uses this CREATOR to rebuild a WinLabel from a Parcel, and a null content comes back
     * as null.
     */
    public static final Creator<WinLabel> CREATOR = new Creator<WinLabel>() {
        @Override
        public WinLabel createFromParcel(Parcel in) {
            return new WinLabel(in);
        }

        @Override
        public WinLabel[] newArray(int size) {
            return new WinLabel[size];
        }
    };

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
    }
}
