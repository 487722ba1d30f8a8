/*
 * Carries one video's file URL, file name, size, title, cover image, play count, id, type, page
 * URL and input type. It implements Parcelable, so an instance can be placed in an Intent or
 * Bundle and rebuilt on the other side. The Parcel constructor and writeToParcel form a pair that
 * must list all ten fields in the same order with matching read and write types. Otherwise it is a
 * plain accessor class with no logic.
 */
package com.briviria.live.modle.response;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoInfo implements Parcelable {
    private String videoFileUrl;
    private String title;
    /**
     * videoFileSize is the only long and uses writeLong and readLong, so sizes beyond the int
     * range survive parceling. videoId is an int.
     */
    private long videoFileSize;
    private String liveCoverImgUrl;
    private String videoFileName;
    /**
     * videoPlayedCount is a String, so it is parceled as text and passed through unparsed.
     */
    private String videoPlayedCount;
    private int videoId;
    private String videoType;
    private String liveH5PageUrl;
    private String liveInputType;

    /**
     * Reads back in the exact order and types that writeToParcel writes: two Strings, a long,
     * three Strings, an int, then three Strings. Swapping a readString with readLong or readInt
     * misreads the bytes and corrupts every field after it.
     */
    protected VideoInfo(Parcel in) {
        videoFileUrl = in.readString();
        title = in.readString();
        videoFileSize = in.readLong();
        liveCoverImgUrl = in.readString();
        videoFileName = in.readString();
        videoPlayedCount = in.readString();
        videoId = in.readInt();
        videoType = in.readString();
        liveH5PageUrl = in.readString();
        liveInputType = in.readString();
    }

    /**
     * Android looks up this public static field by name when unparceling. newArray returns an
     * array of nulls of the requested size.
     */
    public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel in) {
            return new VideoInfo(in);
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };

    public String getVideoFileUrl() {
        return videoFileUrl;
    }

    public void setVideoFileUrl(String videoFileUrl) {
        this.videoFileUrl = videoFileUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getVideoFileSize() {
        return videoFileSize;
    }

    public void setVideoFileSize(long videoFileSize) {
        this.videoFileSize = videoFileSize;
    }

    public String getLiveCoverImgUrl() {
        return liveCoverImgUrl;
    }

    public void setLiveCoverImgUrl(String liveCoverImgUrl) {
        this.liveCoverImgUrl = liveCoverImgUrl;
    }

    public String getVideoFileName() {
        return videoFileName;
    }

    public void setVideoFileName(String videoFileName) {
        this.videoFileName = videoFileName;
    }

    public String getVideoPlayedCount() {
        return videoPlayedCount;
    }

    public void setVideoPlayedCount(String videoPlayedCount) {
        this.videoPlayedCount = videoPlayedCount;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getLiveH5PageUrl() {
        return liveH5PageUrl;
    }

    public void setLiveH5PageUrl(String liveH5PageUrl) {
        this.liveH5PageUrl = liveH5PageUrl;
    }

    public String getLiveInputType() {
        return liveInputType;
    }

    public void setLiveInputType(String liveInputType) {
        this.liveInputType = liveInputType;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null Strings are allowed: writeString records a null marker and readString returns null, so
     * unset fields round-trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoFileUrl);
        dest.writeString(title);
        dest.writeLong(videoFileSize);
        dest.writeString(liveCoverImgUrl);
        dest.writeString(videoFileName);
        dest.writeString(videoPlayedCount);
        dest.writeInt(videoId);
        dest.writeString(videoType);
        dest.writeString(liveH5PageUrl);
        dest.writeString(liveInputType);
    }
}
