// Stand-in for Agora RTM 1.x: RtmChannel (joins, leaves and messages one channel of the local service).
package io.agora.rtm;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class RtmChannel {
    private final RtmClient client;
    private final String channelId;
    private final RtmChannelListener listener;
    private boolean joined;

    RtmChannel(RtmClient client, String channelId, RtmChannelListener listener) {
        this.client = client;
        this.channelId = channelId;
        this.listener = listener;
    }

    public String getId() {
        return channelId;
    }

    RtmChannelListener listener() {
        return listener;
    }

    /** Joins; the other members hear onMemberJoined, everyone the new member count. */
    public void join(ResultCallback<Void> callback) {
        String userId = client.userId();
        if (userId == null) {
            LocalRtmServer.failure(callback, RtmStatusCode.JoinChannelError.JOIN_CHANNEL_ERR_USER_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (joined) {
            LocalRtmServer.failure(callback, RtmStatusCode.JoinChannelError.JOIN_CHANNEL_ERR_ALREADY_JOINED, "already joined");
            return;
        }
        synchronized (LocalRtmServer.class) {
            LocalRtmServer.CHANNELS.computeIfAbsent(channelId, k -> new LinkedHashMap<>()).put(userId, this);
        }
        joined = true;
        LocalRtmServer.success(callback, null);
        RtmChannelMember me = new RtmChannelMember(userId, channelId);
        for (RtmChannel other : LocalRtmServer.others(channelId, userId)) {
            if (other.listener != null) LocalRtmServer.post(() -> other.listener.onMemberJoined(me));
        }
        notifyCount();
    }

    public void leave(ResultCallback<Void> callback) {
        // Leaving a channel that was never joined succeeds here; the SDK fails it as not in
        // channel.
        if (!joined) {
            LocalRtmServer.success(callback, null);
            return;
        }
        String userId = client.userId();
        leaveQuietly();
        LocalRtmServer.success(callback, null);
        RtmChannelMember me = new RtmChannelMember(userId, channelId);
        for (RtmChannel other : LocalRtmServer.others(channelId, userId)) {
            if (other.listener != null) LocalRtmServer.post(() -> other.listener.onMemberLeft(me));
        }
        notifyCount();
    }

    void leaveQuietly() {
        if (!joined) return;
        joined = false;
        synchronized (LocalRtmServer.class) {
            LinkedHashMap<String, RtmChannel> members = LocalRtmServer.CHANNELS.get(channelId);
            if (members != null) {
                members.values().remove(this);
                if (members.isEmpty()) LocalRtmServer.CHANNELS.remove(channelId);
            }
        }
    }

    private void notifyCount() {
        List<RtmChannel> all = LocalRtmServer.all(channelId);
        int count = all.size();
        for (RtmChannel c : all) {
            if (c.listener != null) LocalRtmServer.post(() -> c.listener.onMemberCountUpdated(count));
        }
    }

    public void sendMessage(RtmMessage message, ResultCallback<Void> callback) {
        sendMessage(message, new SendMessageOptions(), callback);
    }

    /** Delivers to the other members of the channel still in it when it arrives (the sender does not get its own message back). */
    public void sendMessage(RtmMessage message, SendMessageOptions options, ResultCallback<Void> callback) {
        if (!joined) {
            LocalRtmServer.failure(callback, RtmStatusCode.ChannelMessageError.CHANNEL_MESSAGE_ERR_NOT_IN_CHANNEL, "not in channel");
            return;
        }
        RtmChannelMember from = new RtmChannelMember(client.userId(), channelId);
        for (RtmChannel other : LocalRtmServer.others(channelId, client.userId())) {
            RtmMessage received = message.copyReceived();
            if (other.listener != null) LocalRtmServer.post(() -> {
                if (other.joined) other.listener.onMessageReceived(received, from);
            });
        }
        LocalRtmServer.success(callback, null);
    }

    /**
     * No membership check here: the list is returned even when this client has not joined.
     */
    public void getMembers(ResultCallback<List<RtmChannelMember>> callback) {
        List<RtmChannelMember> members = new ArrayList<>();
        synchronized (LocalRtmServer.class) {
            LinkedHashMap<String, RtmChannel> map = LocalRtmServer.CHANNELS.get(channelId);
            if (map != null) for (String userId : map.keySet()) members.add(new RtmChannelMember(userId, channelId));
        }
        LocalRtmServer.success(callback, members);
    }

    public void release() {
        leaveQuietly();
        client.forget(this);
    }
}
