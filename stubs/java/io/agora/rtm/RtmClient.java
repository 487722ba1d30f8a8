// Stand-in for Agora RTM 1.x: RtmClient. The native SDK cannot run here; this client talks to a service in
// this process that behaves as a working connection would (logins succeed, channels join, messages reach
// the other members in this process).
package io.agora.rtm;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RtmClient {
    private final String appId;
    private final RtmClientListener listener;
    private final List<RtmChannel> channels = new ArrayList<>();
    private String userId;

    private RtmClient(String appId, RtmClientListener listener) {
        this.appId = appId;
        this.listener = listener;
    }

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) throws Exception {
        if (appId == null || appId.isEmpty()) throw new IllegalArgumentException("appId is empty");
        return new RtmClient(appId, listener);
    }

    String userId() {
        return userId;
    }

    RtmClientListener listener() {
        return listener;
    }

    void forget(RtmChannel channel) {
        channels.remove(channel);
    }

    /**
     * The token is never checked, so any token logs in.
     */
    public void login(String token, String userId, ResultCallback<Void> callback) {
        if (userId == null || userId.isEmpty()) {
            LocalRtmServer.failure(callback, RtmStatusCode.LoginError.LOGIN_ERR_INVALID_ARGUMENT, "invalid user id");
            return;
        }
        if (this.userId != null) {
            LocalRtmServer.failure(callback, RtmStatusCode.LoginError.LOGIN_ERR_ALREADY_LOGIN, "already logged in");
            return;
        }
        this.userId = userId;
        synchronized (LocalRtmServer.class) {
            LocalRtmServer.USERS.put(userId, this);
        }
        if (listener != null) {
            LocalRtmServer.post(() -> listener.onConnectionStateChanged(RtmStatusCode.ConnectionState.CONNECTION_STATE_CONNECTED,
                    RtmStatusCode.ConnectionChangeReason.CONNECTION_CHANGE_REASON_LOGIN_SUCCESS));
        }
        LocalRtmServer.success(callback, null);
    }

    public void logout(ResultCallback<Void> callback) {
        for (RtmChannel c : new ArrayList<>(channels)) c.leaveQuietly();
        if (userId != null) {
            synchronized (LocalRtmServer.class) {
                LocalRtmServer.USERS.remove(userId);
            }
            userId = null;
            if (listener != null) {
                LocalRtmServer.post(() -> listener.onConnectionStateChanged(RtmStatusCode.ConnectionState.CONNECTION_STATE_DISCONNECTED,
                        RtmStatusCode.ConnectionChangeReason.CONNECTION_CHANGE_REASON_LOGOUT));
            }
        }
        LocalRtmServer.success(callback, null);
    }

    /**
     * The token is ignored and success always follows, so onTokenExpired is never raised here.
     */
    public void renewToken(String token, ResultCallback<Void> callback) {
        LocalRtmServer.success(callback, null);
    }

    public RtmChannel createChannel(String channelId, RtmChannelListener channelListener) {
        if (channelId == null || channelId.isEmpty()) return null;
        RtmChannel channel = new RtmChannel(this, channelId, channelListener);
        channels.add(channel);
        return channel;
    }

    public RtmMessage createMessage() {
        return new RtmMessage();
    }

    public RtmMessage createMessage(String text) {
        return new RtmMessage(text);
    }

    /** Reaches the peer when it is logged in in this process; otherwise fails as unreachable. */
    public void sendMessageToPeer(String peerId, RtmMessage message, SendMessageOptions options, ResultCallback<Void> callback) {
        // The options are never read, so with offline messaging on, an absent peer still fails as
        // unreachable.
        if (userId == null) {
            LocalRtmServer.failure(callback, RtmStatusCode.PeerMessageError.PEER_MESSAGE_ERR_USER_NOT_LOGGED_IN, "not logged in");
            return;
        }
        RtmClient peer;
        synchronized (LocalRtmServer.class) {
            peer = LocalRtmServer.USERS.get(peerId);
        }
        if (peer == null) {
            LocalRtmServer.failure(callback, RtmStatusCode.PeerMessageError.PEER_MESSAGE_ERR_PEER_UNREACHABLE, "peer unreachable");
            return;
        }
        String from = userId;
        RtmMessage received = message.copyReceived();
        if (peer.listener != null) LocalRtmServer.post(() -> peer.listener.onMessageReceived(received, from));
        LocalRtmServer.success(callback, null);
    }

    public void getChannelAttributes(String channelId, ResultCallback<List<RtmChannelAttribute>> callback) {
        List<RtmChannelAttribute> list;
        synchronized (LocalRtmServer.class) {
            Map<String, RtmChannelAttribute> map = LocalRtmServer.CHANNEL_ATTRIBUTES.get(channelId);
            list = map == null ? new ArrayList<>() : new ArrayList<>(map.values());
        }
        LocalRtmServer.success(callback, list);
    }

    /** Stores the attributes; with notification on, every member of the channel (itself too) hears onAttributesUpdated. */
    public void addOrUpdateChannelAttributes(String channelId, List<RtmChannelAttribute> attributes, ChannelAttributeOptions options, ResultCallback<Void> callback) {
        // There is no login check here: a logged-out client still stores attributes, stamped with
        // a null user id, where the SDK fails the call as not logged in.
        List<RtmChannelAttribute> all;
        synchronized (LocalRtmServer.class) {
            LinkedHashMap<String, RtmChannelAttribute> map = LocalRtmServer.CHANNEL_ATTRIBUTES.computeIfAbsent(channelId, k -> new LinkedHashMap<>());
            for (RtmChannelAttribute a : attributes) {
                a.stamp(userId);
                map.put(a.getKey(), a);
            }
            all = new ArrayList<>(map.values());
        }
        LocalRtmServer.success(callback, null);
        if (options != null && options.getEnableNotificationToChannelMembers()) {
            for (RtmChannel c : LocalRtmServer.all(channelId)) {
                if (c.listener() != null) LocalRtmServer.post(() -> c.listener().onAttributesUpdated(new ArrayList<>(all)));
            }
        }
    }

    public void setLocalUserAttributes(List<RtmAttribute> attributes, ResultCallback<Void> callback) {
        if (userId == null) {
            LocalRtmServer.failure(callback, 102, "not logged in");
            return;
        }
        synchronized (LocalRtmServer.class) {
            LinkedHashMap<String, RtmAttribute> map = new LinkedHashMap<>();
            for (RtmAttribute a : attributes) map.put(a.getKey(), a);
            LocalRtmServer.USER_ATTRIBUTES.put(userId, map);
        }
        LocalRtmServer.success(callback, null);
    }

    public void getUserAttributes(String peerId, ResultCallback<List<RtmAttribute>> callback) {
        List<RtmAttribute> list;
        synchronized (LocalRtmServer.class) {
            Map<String, RtmAttribute> map = LocalRtmServer.USER_ATTRIBUTES.get(peerId);
            list = map == null ? new ArrayList<>() : new ArrayList<>(map.values());
        }
        LocalRtmServer.success(callback, list);
    }

    public void release() {
        logout(null);
    }

    public String getAppId() {
        return appId;
    }
}
