/*
 * Holds one meme's display name and the names of its still and animated drawable resources, and
 * implements Parcelable so lists of it can travel in a fragment's argument Bundle.
 */
package com.lk.superclub.meme;

import android.os.Parcel;
import android.os.Parcelable;

public class GifData implements Parcelable {

    private String name;
    private String pngIdsName;
    private String gifIdsName;

    public GifData() { }

    public GifData(String name, String pngIdsName, String gifIdsName) {
        setName(name);
        setPngIdsName(pngIdsName);
        setGifIdsName(gifIdsName);
    }

    /**
     * Reads the three strings back in the same order writeToParcel writes them; changing either
     * order alone swaps the fields.
     */
    protected GifData(Parcel in) {
        name = in.readString();
        pngIdsName = in.readString();
        gifIdsName = in.readString();
    }

    /**
     * Parcelable factory used when a Bundle rebuilds GifData lists.
     */
    public static final Creator<GifData> CREATOR = new Creator<GifData>() {
        @Override
        public GifData createFromParcel(Parcel in) {
            return new GifData(in);
        }

        @Override
        public GifData[] newArray(int size) {
            return new GifData[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPngIdsName() {
        return pngIdsName;
    }

    public void setPngIdsName(String pngIdsName) {
        this.pngIdsName = pngIdsName;
    }

    public String getGifIdsName() {
        return gifIdsName;
    }

    public void setGifIdsName(String gifIdsName) {
        this.gifIdsName = gifIdsName;
    }



    /**
     * Writes name, then pngIdsName, then gifIdsName; this order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(pngIdsName);
        dest.writeString(gifIdsName);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
