/*
 * Lazily created singleton built on the library's base manager. The static helpers always go
 * through instance(), so the first call creates it and runs init.
 */
package com.briviria.live.ui.liveplayer.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;

/**
 * 直播预览（BarrageLivePlayer）专用的播放管理器：与全局 GSYVideoManager 分开，
 * 预览的静音与释放不影响列表里的其他视频。
 */
public class ShortVideoLiveManager extends GSYVideoBaseManager {

    private static ShortVideoLiveManager videoManager;

    private ShortVideoLiveManager() {
        init();
    }

    public static synchronized ShortVideoLiveManager instance() {
        if (videoManager == null) {
            videoManager = new ShortVideoLiveManager();
        }
        return videoManager;
    }

    /**
     * 暂停当前预览。
     */
    public static void onPause() {
        if (instance().listener() != null) {
            instance().listener().onVideoPause();
        }
    }

    /**
     * 结束并释放当前预览。
     */
    public static void releaseAllVideos() {
        if (instance().listener() != null) {
            // The current listener receives onCompletion before the media player is released.
            instance().listener().onCompletion();
        }
        instance().releaseMediaPlayer();
    }
}
