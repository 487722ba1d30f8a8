// Stand-in for Agora RTM 1.x: the service the clients of this process talk to (logins, channels, attributes), answering on the main thread.
package io.agora.rtm;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class LocalRtmServer {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Logged-in clients by user id. */
    static final Map<String, RtmClient> USERS = new HashMap<>();
    /** Joined channels: channel id -> (user id -> channel object of that user). */
    static final Map<String, LinkedHashMap<String, RtmChannel>> CHANNELS = new HashMap<>();
    static final Map<String, LinkedHashMap<String, RtmChannelAttribute>> CHANNEL_ATTRIBUTES = new HashMap<>();
    static final Map<String, LinkedHashMap<String, RtmAttribute>> USER_ATTRIBUTES = new HashMap<>();

    private LocalRtmServer() {
    }

    static void post(Runnable r) {
        MAIN.post(r);
    }

    static <T> void success(ResultCallback<T> callback, T value) {
        if (callback != null) post(() -> callback.onSuccess(value));
    }

    static void failure(ResultCallback<?> callback, int code, String description) {
        if (callback != null) post(() -> callback.onFailure(new ErrorInfo(code, description)));
    }

    static synchronized List<RtmChannel> others(String channelId, String userId) {
        List<RtmChannel> list = new ArrayList<>();
        LinkedHashMap<String, RtmChannel> members = CHANNELS.get(channelId);
        if (members == null) return list;
        for (Map.Entry<String, RtmChannel> e : members.entrySet()) {
            if (!e.getKey().equals(userId)) list.add(e.getValue());
        }
        return list;
    }

    static synchronized List<RtmChannel> all(String channelId) {
        LinkedHashMap<String, RtmChannel> members = CHANNELS.get(channelId);
        return members == null ? new ArrayList<>() : new ArrayList<>(members.values());
    }
}
