package voice;

import com.google.gson.JsonObject;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmClient;

import standin.Json;
import standin.Members;

/**
 * Stand-in for the voice backend's messaging: what the real server pushes to a room's channel or to one
 * user ({messageType, sendId, content}), sent through the in-process RTM service as a member "voice-server".
 */
final class Rtm {
    static final String SERVER_ID = "voice-server";

    private Rtm() {
    }

    private static RtmClient client() {
        return Members.client(SERVER_ID);
    }

    static JsonObject message(int messageType, Object content) {
        return Json.obj("messageType", messageType, "sendId", SERVER_ID, "content", content);
    }

    /** Sends to every member of the room's channel. */
    static synchronized void toChannel(String channelId, int messageType, Object content) {
        RtmChannel channel = Members.channel(SERVER_ID, channelId);
        channel.sendMessage(client().createMessage(message(messageType, content).toString()), null);
    }

    /**
     * Sends to one user and waits (a second at most) until it has reached him (or failed to): for what his screen
     * reads when the answer to his request that follows comes.
     */
    static void toUserBeforeAnswer(String userId, int messageType, Object content) {
        CountDownLatch reached = new CountDownLatch(1);
        synchronized (Rtm.class) {
            client().sendMessageToPeer(userId, client().createMessage(message(messageType, content).toString()), null, new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void v) {
                    reached.countDown();
                }

                @Override
                public void onFailure(ErrorInfo e) {
                    reached.countDown();
                }
            });
        }
        try {
            reached.await(1, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Sends to one user (peer message); nothing happens when the user is not logged in. */
    static synchronized void toUser(String userId, int messageType, Object content) {
        client().sendMessageToPeer(userId, client().createMessage(message(messageType, content).toString()), null, null);
    }
}
