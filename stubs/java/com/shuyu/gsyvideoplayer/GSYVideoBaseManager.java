// Stand-in for GSYVideoPlayer: GSYVideoBaseManager. The native players (ijk/exo) cannot run here; this
// manager plays a timeline instead of the media: prepare answers onPrepared, a source of a file kind runs
// a nominal 15 s and then completes (or loops), a live stream (rtmp, flv, m3u8 of a live room) runs until
// stopped. One player at a time: the one set as listener.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.lang.ref.WeakReference;

public class GSYVideoBaseManager implements GSYVideoViewBridge {
    /** Length given to a source that is not a live stream. */
    public static final int NOMINAL_DURATION_MS = 15000;

    protected Context context;
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WeakReference<GSYMediaPlayerListener> listener;
    private WeakReference<GSYMediaPlayerListener> lastListener;
    private String playTag = "";
    private int playPosition = -22;
    private boolean needMute;

    private String url;
    private boolean looping;
    private boolean prepared;
    private boolean playing;
    private long duration;
    private long positionMs;
    private long startedAt;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) return;
            if (duration > 0 && getCurrentPosition() >= duration) {
                if (looping) {
                    positionMs = 0;
                    startedAt = SystemClock.elapsedRealtime();
                } else {
                    playing = false;
                    positionMs = duration;
                    GSYMediaPlayerListener l = listener();
                    if (l != null) l.onAutoCompletion();
                    return;
                }
            }
            mainHandler.postDelayed(this, 500);
        }
    };

    /** Subclasses set themselves up here. */
    protected void init() {
    }

    public void initContext(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    private static boolean isLive(String url) {
        String u = url.toLowerCase();
        return u.startsWith("rtmp") || u.startsWith("artp") || u.contains(".flv") || u.contains("live");
    }

    @Override
    public GSYMediaPlayerListener listener() {
        return listener == null ? null : listener.get();
    }

    @Override
    public GSYMediaPlayerListener lastListener() {
        return lastListener == null ? null : lastListener.get();
    }

    @Override
    public void setListener(GSYMediaPlayerListener l) {
        listener = l == null ? null : new WeakReference<>(l);
    }

    @Override
    public void setLastListener(GSYMediaPlayerListener l) {
        lastListener = l == null ? null : new WeakReference<>(l);
    }

    @Override public String getPlayTag() { return playTag; }
    @Override public void setPlayTag(String playTag) { this.playTag = playTag; }
    @Override public int getPlayPosition() { return playPosition; }
    @Override public void setPlayPosition(int playPosition) { this.playPosition = playPosition; }

    @Override
    public void prepare(String url, boolean looping) {
        stopTicking();
        this.url = url;
        this.looping = looping;
        prepared = false;
        positionMs = 0;
        final String asked = url;
        // onPrepared comes on the next main-looper turn without any media being opened, unlike the
        // library, where it waits for the native player. A prepare with another url made before
        // then drops this answer.
        mainHandler.post(() -> {
            if (!TextUtils.equals(asked, this.url)) return;
            GSYMediaPlayerListener l = listener();
            if (TextUtils.isEmpty(asked)) {
                if (l != null) l.onError(-1, -1);
                return;
            }
            duration = isLive(asked) ? 0 : NOMINAL_DURATION_MS;
            prepared = true;
            if (l != null) l.onPrepared();
        });
    }

    @Override
    public void start() {
        if (!prepared || playing) return;
        playing = true;
        startedAt = SystemClock.elapsedRealtime();
        mainHandler.postDelayed(tick, 500);
    }

    @Override
    public void pause() {
        if (!playing) return;
        positionMs = getCurrentPosition();
        stopTicking();
    }

    @Override
    public void stop() {
        stopTicking();
        prepared = false;
        positionMs = 0;
    }

    private void stopTicking() {
        playing = false;
        mainHandler.removeCallbacks(tick);
    }

    @Override
    public void seekTo(long time) {
        positionMs = Math.max(0, duration > 0 ? Math.min(time, duration) : time);
        if (playing) startedAt = SystemClock.elapsedRealtime();
        GSYMediaPlayerListener l = listener();
        // onSeekComplete is posted at once whatever the target, because no media is actually
        // sought.
        if (l != null) mainHandler.post(l::onSeekComplete);
    }

    @Override
    public long getCurrentPosition() {
        long p = playing ? positionMs + SystemClock.elapsedRealtime() - startedAt : positionMs;
        return duration > 0 ? Math.min(p, duration) : p;
    }

    @Override
    public long getDuration() {
        return prepared ? duration : 0;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void releaseMediaPlayer() {
        stop();
        url = null;
        duration = 0;
        setListener(null);
        playTag = "";
        playPosition = -22;
    }

    @Override
    public void setNeedMute(boolean needMute) {
        // Only stored; no sound is played here, so muting changes nothing.
        this.needMute = needMute;
    }

    @Override
    public boolean isNeedMute() {
        return needMute;
    }
}
