package voice;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmClient;

import standin.J;

/**
 * Stand-in for the voice backend's messaging: what the real server pushes to a room's channel or to one
 * user ({messageType, sendId, content}), sent through the in-process RTM service as a member "voice-server".
 */
final class Rtm {
    static final String SERVER_ID = "voice-server";

    private static RtmClient client;
    private static final Map<String, RtmChannel> CHANNELS = new HashMap<>();

    private Rtm() {
    }

    private static synchronized RtmClient client() {
        if (client == null) {
            try {
                client = RtmClient.createInstance(null, SERVER_ID, null);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            client.login(null, SERVER_ID, null);
        }
        return client;
    }

    static JsonObject message(int messageType, Object content) {
        return J.obj("messageType", messageType, "sendId", SERVER_ID, "content", content);
    }

    /** Sends to every member of the room's channel. */
    static synchronized void toChannel(String channelId, int messageType, Object content) {
        RtmChannel channel = CHANNELS.get(channelId);
        if (channel == null) {
            channel = client().createChannel(channelId, null);
            channel.join(null);
            CHANNELS.put(channelId, channel);
        }
        channel.sendMessage(client().createMessage(message(messageType, content).toString()), null);
    }

    /** Sends to one user (peer message); nothing happens when the user is not logged in. */
    static synchronized void toUser(String userId, int messageType, Object content) {
        client().sendMessageToPeer(userId, client().createMessage(message(messageType, content).toString()), null, null);
    }
}
