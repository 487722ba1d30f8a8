// Stand-in for the Aliyun player SDK: IPlayer (listeners, scale modes and the calls every player takes).
package com.aliyun.player;

import android.view.Surface;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;

/**
 * Declares the playback calls and callback interfaces that this stub's player takes and raises;
 * the SDK's interface has more calls than this, such as seeking.
 */
public interface IPlayer {

    enum ScaleMode {
        SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_TO_FILL
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnRenderingStartListener {
        void onRenderingStart();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    interface OnInfoListener {
        void onInfo(InfoBean infoBean);
    }

    interface OnLoadingStatusListener {
        void onLoadingBegin();

        void onLoadingProgress(int percent, float netSpeed);

        void onLoadingEnd();
    }

    void setSurface(Surface surface);

    void redraw();

    void prepare();

    void start();

    void pause();

    void stop();

    void release();

    void setLoop(boolean loop);

    void setScaleMode(ScaleMode mode);

    PlayerConfig getConfig();

    void setConfig(PlayerConfig config);

    void enableHardwareDecoder(boolean enable);

    MediaInfo getMediaInfo();

    long getDuration();

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnRenderingStartListener(OnRenderingStartListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnLoadingStatusListener(OnLoadingStatusListener listener);
}
