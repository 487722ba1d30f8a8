/*
 * SongBean describes one song and its playback state, so that it can be passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the same fields
 * in the same order with the same types, because a Parcel is read back by position, not by name.
 * Android rebuilds instances from a Parcel through CREATOR. The other methods are plain accessors,
 * and isDownload and isNext can each be reached through two pairs of method names.
 */
package com.lk.superclub.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SongBean implements Parcelable {
    private long   id;
    private long   mid;
    private String createdTime;
    private String url;
    private String name;
    private String author;
    private String singerId;
    private int    times;
    private String album;
    private String coverPic;
    private int    palyCount;
    private String classificationId;
    private String classificationName;
    private boolean isDownload;
    /**
     * isLike is an int, not a boolean, and is written with writeInt, so the constructor must read
     * it with readInt.
     */
    private int isLike;
    //播放下标
    private int  playIndex;
    /**
     * playIndex and playPosition go into the parcel, so a rebuilt SongBean keeps its index and
     * position.
     */
    private long playPosition;
    /**
     * 排序
     */
    private int order;
    private String extra;
    private boolean isNext;
    /**
     * 所属列表ID
     */
    private String songSheetId;
    private String musicShareH5Url;
    private String lyric;

    public String getLyric() {
        return lyric;
    }

    public void setLyric(String lyric) {
        this.lyric = lyric;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getMid() {
        return mid;
    }

    public void setMid(long mid) {
        this.mid = mid;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getSingerId() {
        return singerId;
    }

    public void setSingerId(String singerId) {
        this.singerId = singerId;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public int getPalyCount() {
        return palyCount;
    }

    public void setPalyCount(int palyCount) {
        this.palyCount = palyCount;
    }

    public String getClassificationId() {
        return classificationId;
    }

    public void setClassificationId(String classificationId) {
        this.classificationId = classificationId;
    }

    public String getClassificationName() {
        return classificationName;
    }

    public void setClassificationName(String classificationName) {
        this.classificationName = classificationName;
    }

    public boolean isDownload() {
        return isDownload;
    }

    public void setDownload(boolean download) {
        isDownload = download;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getPlayIndex() {
        return playIndex;
    }

    public void setPlayIndex(int playIndex) {
        this.playIndex = playIndex;
    }

    public long getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(long playPosition) {
        this.playPosition = playPosition;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public boolean isNext() {
        return isNext;
    }

    public void setNext(boolean next) {
        isNext = next;
    }

    public String getSongSheetId() {
        return songSheetId;
    }

    public void setSongSheetId(String songSheetId) {
        this.songSheetId = songSheetId;
    }

    public String getMusicShareH5Url() {
        return musicShareH5Url;
    }

    public void setMusicShareH5Url(String musicShareH5Url) {
        this.musicShareH5Url = musicShareH5Url;
    }


    public SongBean() {
    }

    /**
     * Writes 23 values in declaration order. A new field has to be added here and at the same
     * position in the Parcel constructor. Otherwise every later read shifts onto the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.mid);
        dest.writeString(this.createdTime);
        dest.writeString(this.url);
        dest.writeString(this.name);
        dest.writeString(this.author);
        dest.writeString(this.singerId);
        dest.writeInt(this.times);
        dest.writeString(this.album);
        dest.writeString(this.coverPic);
        dest.writeInt(this.palyCount);
        dest.writeString(this.classificationId);
        dest.writeString(this.classificationName);
        // Booleans are written as one byte, 1 for true and 0 for false. The constructor treats any
        // nonzero byte as true.
        dest.writeByte(this.isDownload ? (byte) 1 : (byte) 0);
        dest.writeInt(this.isLike);
        dest.writeInt(this.playIndex);
        dest.writeLong(this.playPosition);
        dest.writeInt(this.order);
        dest.writeString(this.extra);
        dest.writeByte(this.isNext ? (byte) 1 : (byte) 0);
        dest.writeString(this.songSheetId);
        dest.writeString(this.musicShareH5Url);
        dest.writeString(this.lyric);
    }

    /**
     * Works on the same field as isDownload() and setDownload(), so either pair sees the other's
     * changes.
     */
    public boolean getIsDownload() {
        return isDownload;
    }

    public void setIsDownload(boolean download) {
        isDownload = download;
    }

    /**
     * Works on the same field as isNext() and setNext().
     */
    public boolean getIsNext() {
        return isNext;
    }

    public void setIsNext(boolean next) {
        isNext = next;
    }

    /**
     * Must mirror writeToParcel exactly. Swapping the readString for singerId with the readInt for
     * times would misread both values and every value after them.
     */
    protected SongBean(Parcel in) {
        this.id = in.readLong();
        this.mid = in.readLong();
        this.createdTime = in.readString();
        this.url = in.readString();
        this.name = in.readString();
        this.author = in.readString();
        this.singerId = in.readString();
        this.times = in.readInt();
        this.album = in.readString();
        this.coverPic = in.readString();
        this.palyCount = in.readInt();
        this.classificationId = in.readString();
        this.classificationName = in.readString();
        this.isDownload = in.readByte() != 0;
        this.isLike = in.readInt();
        this.playIndex = in.readInt();
        this.playPosition = in.readLong();
        this.order = in.readInt();
        this.extra = in.readString();
        this.isNext = in.readByte() != 0;
        this.songSheetId = in.readString();
        this.musicShareH5Url = in.readString();
        this.lyric = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 because no field is a file descriptor.
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field to rebuild a SongBean, and
     * createFromParcel hands the Parcel to the protected constructor.
     */
    public static final Creator<SongBean> CREATOR = new Creator<SongBean>() {
        @Override
        public SongBean createFromParcel(Parcel source) {
            return new SongBean(source);
        }

        @Override
        public SongBean[] newArray(int size) {
            // The slots of the new array start as null.
            return new SongBean[size];
        }
    };
}
