/*
 * Holds one Agora RtcEngine for a voice chat room and turns its callbacks into the simpler
 * RtcEventListener events. Callers get the shared instance, may set a listener, then call
 * joinChannel, which creates and configures the engine lazily through init. Mute, role and
 * background-music calls all go to that same engine. Each engine call checks for null first, so
 * nothing happens when the engine could not be created. The user id stored by joinChannel labels
 * both local mute events and the local speaker's volume reports.
 */
package com.lk.superclub.manager;

import android.content.Context;
import android.util.Log;

import com.supperclub.lib_chatroom.R;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

/**
 * 声网 RTC 音频：单例持有 RtcEngine，把引擎回调转给 RtcEventListener
 */
public final class RtcManager {

    private static final String TAG = RtcManager.class.getSimpleName();

    /**
     * 混音因播放完毕而停止（AUDIO_MIXING_REASON_ALL_LOOPS_COMPLETED）
     */
    private static final int AUDIO_MIXING_REASON_ALL_LOOPS_COMPLETED = 723;

    /**
     * One listener receives everything; an event that arrives while no listener is set is dropped,
     * not queued.
     */
    public interface RtcEventListener {
        void onJoinChannelSuccess(String channelId, int uid);

        void onUserOnlineStateChanged(int uid, boolean isOnline);

        void onUserMuteAudio(int uid, boolean muted);

        void onAudioMixingStateChanged(boolean isPlaying, boolean isFinished);

        void onAudioVolumeIndication(int uid, int volume);
    }

    private static RtcManager instance;

    private final Context mContext;
    private RtcEngine mRtcEngine;
    private RtcEventListener mListener;
    private int mUserId;

    private RtcManager(Context context) {
        // Only the application context is kept, so this long-lived singleton never holds on to an
        // Activity.
        mContext = context.getApplicationContext();
    }

    /**
     * The context is used only by the first call that creates the instance; later calls ignore
     * their argument.
     */
    public static RtcManager instance(Context context) {
        if (instance == null) {
            synchronized (RtcManager.class) {
                if (instance == null) {
                    instance = new RtcManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Setting a new listener replaces the old one, and null stops forwarding; the event handler
     * reads this field each time an event fires.
     */
    void setListener(RtcEventListener listener) {
        mListener = listener;
    }

    /**
     * Creates the engine once. A failed creation leaves it null and every call below does nothing.
     */
    public void init() {
        if (mRtcEngine == null) {
            try {
                mRtcEngine = RtcEngine.create(mContext, mContext.getString(R.string.agora_app_id_lk), mEventHandler);
            } catch (Exception e) {
                Log.e(TAG, "创建 RtcEngine 失败 " + e.getMessage());
            }
        }
        // These settings run on every init call, not just at creation, so each joinChannel applies
        // them again before joining.
        if (mRtcEngine != null) {
            mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
            mRtcEngine.setAudioProfile(Constants.AUDIO_PROFILE_MUSIC_HIGH_QUALITY, Constants.AUDIO_SCENARIO_CHATROOM_ENTERTAINMENT);
            // Asks for volume reports every 500 ms with smoothing factor 3 and without local
            // voice-activity detection; they arrive in onAudioVolumeIndication below.
            mRtcEngine.enableAudioVolumeIndication(500, 3, false);
        }
    }

    public int joinChannel(String token, String channelId, int userId) {
        init();
        // The id is stored before the null check, so even after a failed join, mute events use the
        // new id.
        mUserId = userId;
        // Returns -1 without an engine; otherwise it returns the engine's own joinChannel result.
        if (mRtcEngine == null) {
            return -1;
        }
        // Every join starts as audience, so a user must call setClientRole to become a broadcaster
        // before others can hear them.
        mRtcEngine.setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE);
        return mRtcEngine.joinChannel(token, channelId, null, userId);
    }

    public void setClientRole(int role) {
        if (mRtcEngine != null) {
            mRtcEngine.setClientRole(role);
        }
    }

    public void muteLocalAudioStreams(boolean muted) {
        if (mRtcEngine != null) {
            mRtcEngine.muteLocalAudioStream(muted);
        }
        // The listener is told about the local mute at once, even without an engine; remote users'
        // mutes arrive through the engine callback instead.
        if (mListener != null) {
            mListener.onUserMuteAudio(mUserId, muted);
        }
    }

    public void muteAllRemoteAudioStreams(boolean muted) {
        if (mRtcEngine != null) {
            mRtcEngine.muteAllRemoteAudioStreams(muted);
        }
    }

    public void startAudioMixing(String filePath) {
        if (mRtcEngine != null) {
            // Plays the file a single time, without loopback and without replacing the microphone,
            // so the music is mixed with the voice.
            mRtcEngine.startAudioMixing(filePath, false, false, 1);
        }
    }

    public void stopAudioMixing() {
        if (mRtcEngine != null) {
            mRtcEngine.stopAudioMixing();
        }
    }

    public void pauseAudioMixing() {
        if (mRtcEngine != null) {
            mRtcEngine.pauseAudioMixing();
        }
    }

    public void resumeAudioMixing() {
        if (mRtcEngine != null) {
            mRtcEngine.resumeAudioMixing();
        }
    }

    public void adjustAudioMixingVolume(int volume) {
        if (mRtcEngine != null) {
            mRtcEngine.adjustAudioMixingVolume(volume);
        }
    }

    public int getAudioMixingPlayoutVolume() {
        // A missing engine also gives 0, which callers cannot tell apart from a real volume of 0.
        return mRtcEngine == null ? 0 : mRtcEngine.getAudioMixingPlayoutVolume();
    }

    /**
     * 毫秒
     */
    public int getAudioMixingCurrentPosition() {
        return mRtcEngine == null ? 0 : mRtcEngine.getAudioMixingCurrentPosition();
    }

    public void leaveChannel() {
        if (mRtcEngine != null) {
            // Mixing is stopped first so the music does not go on after the channel is left.
            mRtcEngine.stopAudioMixing();
            mRtcEngine.leaveChannel();
        }
    }

    private final IRtcEngineEventHandler mEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            Log.i(TAG, "onJoinChannelSuccess " + channel + " " + uid);
            if (mListener != null) {
                mListener.onJoinChannelSuccess(channel, uid);
            }
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            if (mListener != null) {
                mListener.onUserOnlineStateChanged(uid, true);
            }
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            if (mListener != null) {
                mListener.onUserOnlineStateChanged(uid, false);
            }
        }

        @Override
        public void onUserMuteAudio(int uid, boolean muted) {
            if (mListener != null) {
                mListener.onUserMuteAudio(uid, muted);
            }
        }

        @Override
        public void onAudioMixingStateChanged(int state, int errorCode) {
            if (mListener != null) {
                boolean finished = state == Constants.MEDIA_ENGINE_AUDIO_EVENT_MIXING_STOPPED
                        && errorCode == AUDIO_MIXING_REASON_ALL_LOOPS_COMPLETED;
                // A natural end, a stop with reason 723, is not sent here, so the listener gets
                // exactly one (false, true) from onAudioMixingFinished.
                if (finished) {
                    // onAudioMixingFinished reports the end of playback.
                    return;
                }
                // Here finished is always false: a playing state gives (true, false), and pause or
                // any other stop gives (false, false).
                mListener.onAudioMixingStateChanged(state == Constants.MEDIA_ENGINE_AUDIO_EVENT_MIXING_PLAY, finished);
            }
        }

        @Override
        public void onAudioMixingFinished() {
            if (mListener != null) {
                mListener.onAudioMixingStateChanged(false, true);
            }
        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            if (mListener == null || speakers == null) {
                return;
            }
            for (AudioVolumeInfo info : speakers) {
                // Only speakers with a volume above zero are reported, so a speaker who goes
                // silent causes no event. For example, uid 0 at volume 40 plus uid 1234 at volume
                // 0 gives a single call of (mUserId, 40).
                if (info.volume > 0) {
                    // uid 0 is the local user.
                    mListener.onAudioVolumeIndication(info.uid == 0 ? mUserId : info.uid, info.volume);
                }
            }
        }
    };
}
