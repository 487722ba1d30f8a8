// Stand-in for the Aliyun player SDK: AliListPlayer. The native decoder cannot run here: this player
// plays a timeline instead of the media. prepare() answers onPrepared, start() onRenderingStart and then
// the current position every half second; a source of a file kind (mp4, m3u8, ...) runs for a nominal
// 15 s and then completes (or loops), a live stream (rtmp, artp, flv) runs until stopped.
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Plays a clock in place of media, unlike the SDK, which decodes frames: the position is
 * positionMs plus the SystemClock time since start, and a tick posted every half second on the
 * main looper reports it and ends or loops the run at the duration. prepare posts its result to
 * the main looper and drops it if the source changed in between. start works only on a prepared,
 * stopped player, and pause, stop and release cancel the tick.
 */
public class AliListPlayer implements IPlayer {
    /** Length given to a source that is not a live stream. */
    public static final int NOMINAL_DURATION_MS = 15000;
    private static final long TICK_MS = 500;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> urls = new LinkedHashMap<>();
    private PlayerConfig config = new PlayerConfig();
    private UrlSource source;
    private MediaInfo mediaInfo;
    private boolean loop;
    private int preloadCount;
    private String definition;
    private ScaleMode scaleMode = ScaleMode.SCALE_ASPECT_FIT;
    private boolean prepared;
    private boolean playing;
    private long positionMs;
    private long playStartedAt;

    private OnPreparedListener preparedListener;
    private OnRenderingStartListener renderingStartListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    private OnInfoListener infoListener;
    private OnLoadingStatusListener loadingStatusListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) return;
            long position = currentPosition();
            int duration = mediaInfo == null ? 0 : mediaInfo.getDuration();
            if (duration > 0 && position >= duration) {
                if (loop) {
                    positionMs = 0;
                    playStartedAt = SystemClock.elapsedRealtime();
                    info(InfoCode.LoopingStart, 0);
                } else {
                    playing = false;
                    positionMs = duration;
                    info(InfoCode.CurrentPosition, duration);
                    if (completionListener != null) completionListener.onCompletion();
                    return;
                }
            }
            info(InfoCode.CurrentPosition, position);
            info(InfoCode.BufferedPosition, duration > 0 ? duration : position);
            main.postDelayed(this, TICK_MS);
        }
    };

    AliListPlayer() {
    }

    private long currentPosition() {
        return playing ? positionMs + SystemClock.elapsedRealtime() - playStartedAt : positionMs;
    }

    private void info(InfoCode code, long value) {
        if (infoListener == null) return;
        InfoBean bean = new InfoBean();
        bean.setCode(code);
        bean.setExtraValue(value);
        infoListener.onInfo(bean);
    }

    private static boolean isLive(String url) {
        String u = url.toLowerCase();
        return u.startsWith("rtmp") || u.startsWith("artp") || u.contains(".flv");
    }

    public void setDataSource(UrlSource source) {
        this.source = source;
        prepared = false;
    }

    public void addUrl(String url, String uid) {
        urls.put(uid, url);
    }

    public void removeSource(String uid) {
        urls.remove(uid);
    }

    /** Prepares the source added under this uid and plays it once prepared. */
    public boolean moveTo(String uid) {
        String url = urls.get(uid);
        if (url == null) return false;
        UrlSource s = new UrlSource();
        s.setUri(url);
        setDataSource(s);
        prepare();
        return true;
    }

    public void clear() {
        urls.clear();
    }

    public void setPreloadCount(int count) {
        preloadCount = count;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    /**
     * The surface is ignored and nothing is drawn, whereas the SDK renders video onto it.
     */
    @Override
    public void setSurface(Surface surface) {
    }

    /**
     * Does nothing in this stub; the SDK redraws the current frame.
     */
    @Override
    public void redraw() {
    }

    @Override
    public void prepare() {
        stopTicking();
        final UrlSource s = source;
        if (loadingStatusListener != null) loadingStatusListener.onLoadingBegin();
        main.post(() -> {
            if (s != source) return;
            if (s == null || TextUtils.isEmpty(s.getUri())) {
                if (loadingStatusListener != null) loadingStatusListener.onLoadingEnd();
                if (errorListener != null) {
                    ErrorInfo error = new ErrorInfo();
                    error.setCode(ErrorCode.ERROR_DATASOURCE_EMPTYURL);
                    error.setMsg("empty url");
                    errorListener.onError(error);
                }
                return;
            }
            int duration = isLive(s.getUri()) ? 0 : NOMINAL_DURATION_MS;
            // The track list is always one fixed 1280x720 track, whereas the SDK reports the
            // media's own tracks.
            mediaInfo = new MediaInfo(s.getTitle(), duration, Collections.singletonList(new TrackInfo(1280, 720)));
            prepared = true;
            positionMs = 0;
            if (loadingStatusListener != null) {
                loadingStatusListener.onLoadingProgress(100, 0f);
                loadingStatusListener.onLoadingEnd();
            }
            if (preparedListener != null) preparedListener.onPrepared();
        });
    }

    @Override
    public void start() {
        if (!prepared || playing) return;
        playing = true;
        playStartedAt = SystemClock.elapsedRealtime();
        main.post(() -> {
            if (playing && renderingStartListener != null) renderingStartListener.onRenderingStart();
        });
        main.postDelayed(tick, TICK_MS);
    }

    @Override
    public void pause() {
        if (!playing) return;
        positionMs = currentPosition();
        playing = false;
        main.removeCallbacks(tick);
    }

    @Override
    public void stop() {
        stopTicking();
        prepared = false;
        positionMs = 0;
    }

    private void stopTicking() {
        playing = false;
        main.removeCallbacks(tick);
    }

    @Override
    public void release() {
        stop();
        main.removeCallbacksAndMessages(null);
        preparedListener = null;
        renderingStartListener = null;
        completionListener = null;
        errorListener = null;
        infoListener = null;
        loadingStatusListener = null;
    }

    @Override public void setLoop(boolean loop) { this.loop = loop; }
    @Override public void setScaleMode(ScaleMode mode) { scaleMode = mode; }
    @Override public PlayerConfig getConfig() { return config; }
    @Override public void setConfig(PlayerConfig config) { this.config = config == null ? new PlayerConfig() : config; }
    /**
     * The flag is ignored here; the SDK switches between hardware and software decoding with it.
     */
    @Override public void enableHardwareDecoder(boolean enable) { }

    @Override
    public MediaInfo getMediaInfo() {
        return mediaInfo == null ? new MediaInfo(null, 0, null) : mediaInfo;
    }

    @Override
    public long getDuration() {
        return mediaInfo == null ? 0 : mediaInfo.getDuration();
    }

    public boolean isPlaying() {
        return playing;
    }

    @Override public void setOnPreparedListener(OnPreparedListener l) { preparedListener = l; }
    @Override public void setOnRenderingStartListener(OnRenderingStartListener l) { renderingStartListener = l; }
    @Override public void setOnCompletionListener(OnCompletionListener l) { completionListener = l; }
    @Override public void setOnErrorListener(OnErrorListener l) { errorListener = l; }
    @Override public void setOnInfoListener(OnInfoListener l) { infoListener = l; }
    @Override public void setOnLoadingStatusListener(OnLoadingStatusListener l) { loadingStatusListener = l; }
}
