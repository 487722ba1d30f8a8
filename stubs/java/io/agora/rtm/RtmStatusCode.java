// Stand-in for Agora RTM 1.x: RtmStatusCode (the codes this stand-in answers with).
package io.agora.rtm;

/**
 * Only the codes used here are defined; the SDK's classes have many more, such as
 * LOGIN_ERR_TIMEOUT.
 */
public class RtmStatusCode {
    public static class ConnectionState {
        public static final int CONNECTION_STATE_DISCONNECTED = 1;
        public static final int CONNECTION_STATE_CONNECTING = 2;
        public static final int CONNECTION_STATE_CONNECTED = 3;
        public static final int CONNECTION_STATE_RECONNECTING = 4;
        public static final int CONNECTION_STATE_ABORTED = 5;
    }

    public static class ConnectionChangeReason {
        public static final int CONNECTION_CHANGE_REASON_LOGIN = 1;
        public static final int CONNECTION_CHANGE_REASON_LOGIN_SUCCESS = 2;
        public static final int CONNECTION_CHANGE_REASON_LOGOUT = 8;
    }

    public static class LoginError {
        public static final int LOGIN_ERR_OK = 0;
        public static final int LOGIN_ERR_INVALID_ARGUMENT = 3;
        public static final int LOGIN_ERR_ALREADY_LOGIN = 8;
    }

    public static class JoinChannelError {
        public static final int JOIN_CHANNEL_ERR_OK = 0;
        public static final int JOIN_CHANNEL_ERR_ALREADY_JOINED = 6;
        public static final int JOIN_CHANNEL_ERR_USER_NOT_LOGGED_IN = 102;
    }

    public static class PeerMessageError {
        public static final int PEER_MESSAGE_ERR_OK = 0;
        public static final int PEER_MESSAGE_ERR_PEER_UNREACHABLE = 3;
        public static final int PEER_MESSAGE_ERR_USER_NOT_LOGGED_IN = 102;
    }

    public static class ChannelMessageError {
        public static final int CHANNEL_MESSAGE_ERR_OK = 0;
        public static final int CHANNEL_MESSAGE_ERR_NOT_IN_CHANNEL = 5;
    }
}
