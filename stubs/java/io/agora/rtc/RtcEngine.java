// Stand-in for the Agora RTC SDK 3.x: RtcEngine. The native engine cannot run on this JVM; this one
// accepts the calls and answers through the event handler on the main thread as a working connection
// would (joins succeed, role changes and audio mixing are reported). It carries no audio.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.Random;

public class RtcEngine {
    private static RtcEngine instance;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final IRtcEngineEventHandler handler;
    private String channel;
    private int uid;
    private long joinedAt;
    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private int mixingVolume = 100;
    private long mixingStartedAt;
    private long mixingPausedAt;
    private boolean mixing;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /** An engine answering through this handler (the last one made is the one destroy() ends). */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (appId == null || appId.isEmpty()) throw new IllegalArgumentException("appId is empty");
        instance = new RtcEngine(handler);
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) instance.leaveChannel();
        instance = null;
    }

    private void post(Runnable r) {
        if (handler != null) MAIN.post(r);
    }

    /**
     * These calls return 0 and have no effect in this stub, while the SDK applies the profile,
     * volume indication or parameters.
     */
    public int setChannelProfile(int profile) { return 0; }
    public int setAudioProfile(int profile, int scenario) { return 0; }
    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) { return 0; }
    public int setParameters(String parameters) { return 0; }

    /** Joins; onJoinChannelSuccess follows with the uid (a random one when 0 is given). */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (channelName == null || channelName.isEmpty()) return -2;
        if (channel != null) return -17;
        channel = channelName;
        uid = optionalUid != 0 ? optionalUid : 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
        joinedAt = SystemClock.elapsedRealtime();
        final String c = channel;
        final int u = uid;
        post(() -> handler.onJoinChannelSuccess(c, u, 0));
        return 0;
    }

    public int switchChannel(String token, String channelName) {
        if (channel == null) return -7;
        leaveChannel();
        return joinChannel(token, channelName, null, uid);
    }

    public int leaveChannel() {
        if (channel == null) return 0;
        IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - joinedAt) / 1000);
        // The user count is fixed at 1 here; the SDK reports the users in the channel.
        stats.users = 1;
        channel = null;
        stopAudioMixing();
        post(() -> handler.onLeaveChannel(stats));
        return 0;
    }

    public int setClientRole(int role) {
        int old = clientRole;
        clientRole = role;
        if (channel != null && old != role) post(() -> handler.onClientRoleChanged(old, role));
        return 0;
    }

    /**
     * These volume and mute calls return 0 and change nothing here, unlike the SDK, which adjusts
     * or mutes the audio.
     */
    public int adjustRecordingSignalVolume(int volume) { return 0; }
    public int adjustPlaybackSignalVolume(int volume) { return 0; }
    public int adjustUserPlaybackSignalVolume(int uid, int volume) { return 0; }
    public int muteLocalAudioStream(boolean muted) { return 0; }
    public int muteAllRemoteAudioStreams(boolean muted) { return 0; }

    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle, int startPos) {
        int result = startAudioMixing(filePath, loopback, replace, cycle);
        if (result == 0) mixingStartedAt -= startPos;
        return result;
    }

    /**
     * The file is never opened or checked, so any non-empty path reports MIXING_PLAY and mixing
     * never ends by itself; the SDK plays the file and stops at its end.
     */
    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        if (filePath == null || filePath.isEmpty()) return -2;
        mixing = true;
        mixingStartedAt = SystemClock.elapsedRealtime();
        mixingPausedAt = 0;
        post(() -> handler.onAudioMixingStateChanged(Constants.MEDIA_ENGINE_AUDIO_EVENT_MIXING_PLAY, 0));
        return 0;
    }

    public int stopAudioMixing() {
        if (!mixing) return 0;
        mixing = false;
        post(() -> handler.onAudioMixingStateChanged(Constants.MEDIA_ENGINE_AUDIO_EVENT_MIXING_STOPPED, 0));
        return 0;
    }

    public int pauseAudioMixing() {
        if (!mixing || mixingPausedAt != 0) return 0;
        mixingPausedAt = SystemClock.elapsedRealtime();
        post(() -> handler.onAudioMixingStateChanged(Constants.MEDIA_ENGINE_AUDIO_EVENT_MIXING_PAUSED, 0));
        return 0;
    }

    public int resumeAudioMixing() {
        if (!mixing || mixingPausedAt == 0) return 0;
        mixingStartedAt += SystemClock.elapsedRealtime() - mixingPausedAt;
        mixingPausedAt = 0;
        post(() -> handler.onAudioMixingStateChanged(Constants.MEDIA_ENGINE_AUDIO_EVENT_MIXING_PLAY, 0));
        return 0;
    }

    public int adjustAudioMixingVolume(int volume) {
        mixingVolume = volume;
        return 0;
    }

    public int adjustAudioMixingPlayoutVolume(int volume) {
        mixingVolume = volume;
        return 0;
    }

    /**
     * The publish volume is ignored here.
     */
    public int adjustAudioMixingPublishVolume(int volume) {
        return 0;
    }

    public int getAudioMixingPlayoutVolume() {
        return mixingVolume;
    }

    /** Milliseconds since the mixing started (pauses excluded). */
    public int getAudioMixingCurrentPosition() {
        if (!mixing) return 0;
        long now = mixingPausedAt != 0 ? mixingPausedAt : SystemClock.elapsedRealtime();
        return (int) (now - mixingStartedAt);
    }
}
