// Stand-in for GSYVideoPlayer: GSYVideoManager (the shared manager; see GSYVideoBaseManager).
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager extends GSYVideoBaseManager {
    private static GSYVideoManager videoManager;

    private GSYVideoManager() {
        init();
    }

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) videoManager = new GSYVideoManager();
        return videoManager;
    }

    /** Stops whatever plays: its player goes back to normal. */
    public static void releaseAllVideos() {
        GSYMediaPlayerListener l = instance().listener();
        if (l != null) l.onCompletion();
        instance().releaseMediaPlayer();
    }

    public static void onPause() {
        GSYMediaPlayerListener l = instance().listener();
        if (l != null) l.onVideoPause();
    }

    public static void onResume() {
        GSYMediaPlayerListener l = instance().listener();
        if (l != null) l.onVideoResume();
    }

    /** Leaves a full-screen player of this activity; true when there was one. */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = activity(context);
        if (activity == null) return false;
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) return false;
        View full = content.findViewById(GSYBaseVideoPlayer.FULLSCREEN_ID);
        if (full instanceof GSYBaseVideoPlayer) {
            ((GSYBaseVideoPlayer) full).exitFullscreen();
            return true;
        }
        return false;
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
