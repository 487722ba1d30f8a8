package standin;

import java.util.HashMap;
import java.util.Map;

import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmClient;

/**
 * Stand-in for the servers' side of the messaging service: what a backend pushes to a room's channel or to
 * one user goes through the in-process RTM stand-in, as a member signed in under the backend's own id. One
 * client a member, each channel joined once.
 */
public final class Members {
    private static final Map<String, RtmClient> CLIENTS = new HashMap<>();
    private static final Map<String, RtmChannel> CHANNELS = new HashMap<>();

    private Members() {
    }

    /** The client signed in as this member. */
    public static synchronized RtmClient client(String memberId) {
        return CLIENTS.computeIfAbsent(memberId, id -> {
            try {
                RtmClient c = RtmClient.createInstance(null, id, null);
                c.login(null, id, null);
                return c;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** The channel as this member has joined it. */
    public static synchronized RtmChannel channel(String memberId, String channelId) {
        return CHANNELS.computeIfAbsent(memberId + "/" + channelId, k -> {
            RtmChannel c = client(memberId).createChannel(channelId, null);
            c.join(null);
            return c;
        });
    }
}
