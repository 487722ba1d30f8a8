/*
 * Holds the single Agora RtcEngine used for room audio and exposes a few thin controls over it.
 * initRtc creates the engine once with the app id from resources and the shared RtcEventHandler.
 * It then sets live-broadcast, high-quality-music audio and volume reporting. Most control methods
 * do nothing while the engine is null, for example after a failed create. Events reach the app
 * through the listener set on mEventHandler, which leaveChannel clears before leaving.
 */
package com.briviria.live.ui.vvroom;

import android.content.Context;
import android.util.Log;

import com.beltavo.voicebase.core.RtcEventHandler;
import com.beltavo.voicebase.core.RtcEventListener;
import com.briviria.live.R;
import com.briviria.live.base.MyApp;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

public class VRtcManager {

    public static final String TAG = VRtcManager.class.getName();

    private RtcEngine mRtcEngine;
    /**
     * Created once and passed to RtcEngine.create, so later listener changes take effect without
     * rebuilding the engine.
     */
    private final RtcEventHandler mEventHandler = new RtcEventHandler();
    private final Context mContext = MyApp.getInstance();

    private VRtcManager() {
    }

    private static VRtcManager instance;

    public static VRtcManager getInstance() {
        if (instance == null)
            synchronized (VRtcManager.class) {
                if (instance == null) {
                    instance = new VRtcManager();
                }
            }
        return instance;
    }

    public RtcEngine getRtcEngine() {
        return mRtcEngine;
    }

    /*
    初始化
     * 创建 RtcEngine 并设置频道与音频参数
     */
    public void initRtc() {
        // Created only once. If create throws, the error is logged and mRtcEngine stays null, so
        // the guarded methods below become no-ops.
        if (mRtcEngine == null) {
            try {
                mRtcEngine = RtcEngine.create(mContext,
                        mContext.getString(R.string.app_id), mEventHandler);
                Log.i(TAG, "创建 RtcEngine 实例 成功 ");
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "创建 RtcEngine 实例 失败 " + e.getMessage());
            }
        }

        // Runs on every initRtc call, so profiles are reapplied even when the engine already
        // existed.
        if (mRtcEngine != null) {
            mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
            mRtcEngine.setAudioProfile(Constants.AUDIO_PROFILE_MUSIC_HIGH_QUALITY, Constants.AUDIO_SCENARIO_GAME_STREAMING);
            // Asks for speaker volume callbacks every 1000 ms, delivered through mEventHandler.
            mRtcEngine.enableAudioVolumeIndication(1000, 8, false);
            //默认标准音量回放
            mRtcEngine.setParameters(
                    "{\"che.audio.stream_type\":3}");
            //默认通话类型（扬声器）
            mRtcEngine.setParameters(
                    "{\"che.audio.audioMode\":0}");
        }
    }

    /**
     * 用户加入通话频道
     *
     * @param token   token (如启用了 Token，输入已获取的 Token；如未启用，输入空值)
     * @param channel 频道 Id
     * @param uid     用户 Id
     */
    public int joinChannel(String token, String channel, int uid) {
        // Returns -1 when there is no engine, otherwise the SDK's return code, where 0 means the
        // join request was accepted.
        int states = -1;
        if (mRtcEngine != null) {
            // Leaving first lets a repeated join move to a new channel instead of failing because
            // the engine is already in one.
            mRtcEngine.leaveChannel();
            states = mRtcEngine.joinChannel(token, channel, null, uid);
            if (states == 0) {
                Log.i(TAG, "用户加入通话频道 成功 joinChannel: states=" + states + ", channelId=" + channel + ", uid=" + uid);
            } else {
                Log.e(TAG, "用户加入通话频道 失败 joinChannel: states=" + states + ", channelId=" + channel + ", uid=" + uid);
            }
        }
        return states;
    }

    /**
     * 设置是否静音
     */
    public int setMute(boolean isMute) {
        if (isMute) {
            Log.i(TAG, "取消发布本地音频留");
        } else {
            Log.i(TAG, "发布本地音频留");
        }
        // Muting sets the recording volume to 0 rather than stopping the publish, so the stream
        // stays published but silent, and unmuting restores 100.
        int volume = isMute ? 0 : 100;
        // Unlike the other controls, this call is not guarded by a null check on the engine.
        return mRtcEngine.adjustRecordingSignalVolume(volume);
    }

    /**
     * 添加 Rtc 事件的回调接口类，用于应用的编程和相关处理
     *
     * @param event Rtc 的回调接口类
     */
    public void setRtcEventListener(RtcEventListener event) {
        mEventHandler.setRtcEventListener(event);
    }

    /**
     * The role is forwarded only when an engine exists. VRoomManager calls this to switch between
     * speaker and listener.
     */
    public void setClientRole(int role) {
        if (mRtcEngine != null) {
            if (role == IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER) {
                Log.i(TAG, "你现在是主播了，可以发言了");
            } else {
                Log.i(TAG, "你现在是观众了，不可以发言了");
            }
            mRtcEngine.setClientRole(role);
        }
    }

    public void switchChannel(String token, String channel) {
        if (mRtcEngine != null) {
            // Moves to another channel with the given token without a separate leave and join.
            mRtcEngine.switchChannel(token, channel);
        }
    }

    public void setPlayVolume(int volume){
        if (mRtcEngine != null) {
            mRtcEngine.adjustPlaybackSignalVolume(volume);

        }
    }
    //调节伴奏的播放音量
    public void adjustAudioMixingPlayoutVolume(int volume){
        if (mRtcEngine != null) {
            mRtcEngine.adjustAudioMixingPlayoutVolume(volume);
        }
    }
    //是否静音所有远程用户
    public void muteAllRemoteAudioStreams(boolean muted){
        if (mRtcEngine != null) {
            mRtcEngine.muteAllRemoteAudioStreams(muted);
        }
    }

    //调节远程用户的播放音量。
    public void setRemoteUserVolume(int uid, int volume){
        if (mRtcEngine != null) {
            mRtcEngine.adjustUserPlaybackSignalVolume(uid, volume);

        }
    }

    /**
     * 离开频道，在使用实时通信功能结束的调用
     */
    public void leaveChannel() {
        if (mRtcEngine != null) {
            // Switches to audience before leaving so the local user stops broadcasting first.
            setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE);
            // Clearing the listener stops room callbacks from reaching UI code after leaving. The
            // engine itself is kept, so the next initRtc reuses it.
            mEventHandler.setRtcEventListener(null);
            mRtcEngine.leaveChannel();
        }
    }

}
