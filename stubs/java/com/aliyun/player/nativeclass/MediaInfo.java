// Stand-in for the Aliyun player SDK: MediaInfo (what prepare found out about the source).
package com.aliyun.player.nativeclass;

import java.util.ArrayList;
import java.util.List;

public class MediaInfo {
    private final String title;
    private final int duration;
    private final List<TrackInfo> trackInfos = new ArrayList<>();

    public MediaInfo(String title, int duration, List<TrackInfo> tracks) {
        this.title = title;
        this.duration = duration;
        if (tracks != null) trackInfos.addAll(tracks);
    }

    public String getTitle() { return title; }

    /** Milliseconds; 0 for a live stream. */
    public int getDuration() { return duration; }

    public List<TrackInfo> getTrackInfos() { return trackInfos; }
}
