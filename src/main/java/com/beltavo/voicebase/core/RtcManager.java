/*
 * Wraps one RtcEngine for the voice room, created on the first getInstance with the application
 * context and the app id from VoiceConfig. Engine events go through a single RtcEventHandler whose
 * listener can be replaced at any time. If creation throws, the error is logged and the engine
 * stays null, which is why every method checks it first and then either does nothing or returns
 * -1.
 */
package com.beltavo.voicebase.core;

import android.content.Context;

import com.beltavo.voicebase.VoiceApplication;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.utils.LogUtils;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

/**
 * 语音房 Rtc（单例）：第一次使用时创建 RtcEngine
 */
public class RtcManager {

    private static volatile RtcManager instance;

    private RtcEngine mRtcEngine;
    /**
     * Initialised before the constructor body runs, so initRtc can already hand it to
     * RtcEngine.create.
     */
    private final RtcEventHandler mEventHandler = new RtcEventHandler();

    private RtcManager() {
        initRtc();
    }

    public static RtcManager getInstance() {
        if (instance == null) {
            synchronized (RtcManager.class) {
                if (instance == null) {
                    instance = new RtcManager();
                }
            }
        }
        return instance;
    }

    public RtcEngine getRtcEngine() {
        return mRtcEngine;
    }

    private void initRtc() {
        Context context = VoiceApplication.getInstance().getApplication();
        try {
            mRtcEngine = RtcEngine.create(context, VoiceConfig.getInstance().getAgoraAppId(), mEventHandler);
            LogUtils.voice_i("创建 RtcEngine 成功");
        } catch (Exception e) {
            LogUtils.voice_e("创建 RtcEngine 失败 " + e.getMessage());
        }
        if (mRtcEngine != null) {
            mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
            mRtcEngine.setAudioProfile(Constants.AUDIO_PROFILE_MUSIC_HIGH_QUALITY, Constants.AUDIO_SCENARIO_GAME_STREAMING);
            // Speaker volumes are reported every 1000 ms with smoothing 8, which drives
            // RtcEventHandler.onAudioVolumeIndication.
            mRtcEngine.enableAudioVolumeIndication(1000, 8, false);
        }
    }

    /**
     * 加入语音频道
     *
     * @return 0 成功，-1 没有 RtcEngine
     */
    public int joinChannel(String token, String channel, int uid) {
        if (mRtcEngine == null) return -1;
        // Leaving first means a repeated call switches channels instead of stacking joins; the
        // engine's own return code is passed back to the caller.
        mRtcEngine.leaveChannel();
        int states = mRtcEngine.joinChannel(token, channel, null, uid);
        LogUtils.voice_i("加入Rtc频道 states=" + states + ", channelId=" + channel + ", uid=" + uid);
        return states;
    }

    public void setRtcEventListener(RtcEventListener listener) {
        mEventHandler.setRtcEventListener(listener);
    }

    /** 1 主播（上麦可说话） 2 观众 */
    public void setClientRole(int role) {
        if (mRtcEngine != null) {
            mRtcEngine.setClientRole(role);
        }
    }

    /** 闭麦：采集音量设为 0 */
    public int setMute(boolean isMute) {
        if (mRtcEngine == null) return -1;
        // Mute sets the recording volume to 0 and unmute restores 100; the engine's return code is
        // returned, or -1 when there is no engine.
        return mRtcEngine.adjustRecordingSignalVolume(isMute ? 0 : 100);
    }

    public void setPlayVolume(int volume) {
        if (mRtcEngine != null) {
            mRtcEngine.adjustPlaybackSignalVolume(volume);
        }
    }

    public void muteAllRemoteAudioStreams(boolean muted) {
        if (mRtcEngine != null) {
            mRtcEngine.muteAllRemoteAudioStreams(muted);
        }
    }

    public void leaveChannel() {
        if (mRtcEngine != null) {
            // Dropping to audience and clearing the listener before leaving means no event raised
            // from this point on reaches the old listener.
            setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE);
            mEventHandler.setRtcEventListener(null);
            mRtcEngine.leaveChannel();
        }
    }
}
