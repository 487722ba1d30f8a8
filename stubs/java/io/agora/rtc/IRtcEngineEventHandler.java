// Stand-in for the Agora RTC SDK 3.x: IRtcEngineEventHandler (every callback has an empty body).
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {

    public static class ClientRole {
        public static final int CLIENT_ROLE_BROADCASTER = 1;
        public static final int CLIENT_ROLE_AUDIENCE = 2;
    }

    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
        public int vad;
        public String channelId;
    }

    /**
     * RtcStats here has only totalDuration and users; the SDK's RtcStats also has traffic and
     * quality fields such as txBytes and rxBytes.
     */
    public static class RtcStats {
        public int totalDuration;
        public int users;
    }

    public void onWarning(int warn) {
    }

    public void onError(int err) {
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onClientRoleChanged(int oldRole, int newRole) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onUserMuteAudio(int uid, boolean muted) {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }

    public void onAudioMixingFinished() {
    }

    public void onAudioMixingStateChanged(int state, int errorCode) {
    }

    public void onConnectionLost() {
    }

    public void onConnectionStateChanged(int state, int reason) {
    }
}
