package room;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmClient;

import standin.Json;
import standin.Members;
import standin.Req;
import standin.StandIn;
import standin.Store;

/**
 * Connecting the mic with the anchor of a live room. A viewer's place is a "room_mic" record
 * {key, roomId, userId, state: applying | inviting | connected, muted, createTime (ms)}. What the anchor
 * does (accept an application, invite a viewer) comes from the anchor's own app, which is not this one:
 * {@link #accept} and {@link #invite} do it here (the anchor accepts an application {@link #ANSWER_MS}
 * after it came), and tell the viewer as the server does, by an RTM message
 * {event, objectUid} to "live" + userId, or to the room's channel "live" + roomId for all in the room.
 */
public final class Mic {
    private static final String SERVER_ID = "live-server";
    /** How long the anchor takes to accept an application. */
    static final long ANSWER_MS = 3000;
    private static final ScheduledExecutorService ANCHOR = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stand-in-anchor");
        t.setDaemon(true);
        return t;
    });

    private Mic() {
    }

    static void register(StandIn s) {
        Store st = s.store();
        String api = "live/api/living/micConnect/";
        s.on(api + "apply", r -> apply(st, r));
        s.on(api + "cancelApply", r -> drop(st, r, "applying", null));
        // MainActivity's start drops what the user still applies for in any room
        s.on(api + "cancelApplyAll", r -> {
            String me = Out.uid(r);
            if (me == null) {
                return Out.needLogin();
            }
            for (JsonObject m : st.filter("room_mic", x -> Json.str(x, "userId").equals(me) && "applying".equals(Json.str(x, "state")))) {
                st.remove("room_mic", "key", Json.str(m, "key"));
            }
            return Out.ok();
        });
        s.on(api + "applying/list", r -> list(st, r.get("roomId", ""), "applying"));
        s.on(api + "connected/list", r -> list(st, r.get("roomId", ""), "connected"));
        s.on(api + "inviting/accept", r -> acceptInvite(st, r));
        s.on(api + "inviting/refuse", r -> drop(st, r, "inviting", null));
        s.on(api + "connected/mute", r -> mute(st, r));
        s.on(api + "connected/leave", r -> drop(st, r, "connected", "leave"));
        s.on(api + "heartbeat", r -> Out.ok());
    }

    private static String key(String roomId, String userId) {
        return roomId + ":" + userId;
    }

    private static Object apply(Store st, Req r) {
        String me = Out.uid(r);
        if (me == null) {
            return Out.needLogin();
        }
        String room = r.get("roomId", "");
        JsonObject mine = st.find("room_mic", "key", key(room, me));
        if (mine != null && "connected".equals(Json.str(mine, "state"))) {
            return Out.fail("already_connected", "您已在连麦中");
        }
        st.remove("room_mic", "key", key(room, me));
        st.add("room_mic", Json.obj("key", key(room, me), "roomId", room, "userId", me, "state", "applying", "muted", 0,
                "createTime", System.currentTimeMillis()));
        ANCHOR.schedule(() -> accept(room, me), ANSWER_MS, TimeUnit.MILLISECONDS);
        return Out.ok();
    }

    private static Object list(Store st, String room, String state) {
        List<JsonObject> mics = st.filter("room_mic", m -> Json.str(m, "roomId").equals(room) && Json.str(m, "state").equals(state));
        JsonArray users = new JsonArray();
        for (JsonObject m : mics) {
            String uid = Json.str(m, "userId");
            users.add(Json.obj("uid", uid, "userName", Out.name(st, uid, uid), "avatar", Out.avatar(st, uid),
                    "micMuted", Out.num(m, "muted"), "micBanned", 0, "userLevel", Out.level(st, uid),
                    "createTime", Json.str(m, "createTime")));
        }
        return Out.ok(Json.obj("count", users.size(), "micConnectUserVoList", users));
    }

    /** Removes the signed-in viewer's place in the given state; event tells the room when set. */
    private static Object drop(Store st, Req r, String state, String event) {
        String me = Out.uid(r);
        if (me == null) {
            return Out.needLogin();
        }
        String room = r.get("roomId", "");
        JsonObject mine = st.find("room_mic", "key", key(room, me));
        if (mine == null || !state.equals(Json.str(mine, "state"))) {
            return Out.fail("mic_state_error", "当前不在该状态");
        }
        st.remove("room_mic", "key", key(room, me));
        if (event != null) {
            toChannel(room, event, me);
        }
        return Out.ok();
    }

    private static Object acceptInvite(Store st, Req r) {
        String me = Out.uid(r);
        if (me == null) {
            return Out.needLogin();
        }
        String room = r.get("roomId", "");
        JsonObject mine = st.find("room_mic", "key", key(room, me));
        if (mine == null || !"inviting".equals(Json.str(mine, "state"))) {
            return Out.fail("invite_expired", "邀请已失效");
        }
        mine.addProperty("state", "connected");
        toUser(me, "invite_accept");
        toChannel(room, "invite_accept", me);
        return Out.ok("");
    }

    private static Object mute(Store st, Req r) {
        String me = Out.uid(r);
        String room = r.get("roomId", "");
        JsonObject mine = me == null ? null : st.find("room_mic", "key", key(room, me));
        if (mine == null || !"connected".equals(Json.str(mine, "state"))) {
            return Out.fail("mic_state_error", "当前不在连麦中");
        }
        boolean muted = Out.num(mine, "muted") == 0;
        mine.addProperty("muted", muted ? 1 : 0);
        toChannel(room, muted ? "mute" : "cancel_mute", me);
        return Out.ok();
    }

    /** The anchor accepts the viewer's application. */
    public static void accept(String roomId, String userId) {
        JsonObject mine = StandIn.get().store().find("room_mic", "key", key(roomId, userId));
        if (mine != null && "applying".equals(Json.str(mine, "state"))) {
            mine.addProperty("state", "connected");
            toUser(userId, "applying_accept");
            toChannel(roomId, "applying_accept", userId);
        }
    }

    /** The anchor invites a viewer in the room to connect. */
    public static void invite(String roomId, String userId) {
        Store st = StandIn.get().store();
        st.remove("room_mic", "key", key(roomId, userId));
        st.add("room_mic", Json.obj("key", key(roomId, userId), "roomId", roomId, "userId", userId, "state", "inviting", "muted", 0,
                "createTime", System.currentTimeMillis()));
        toUser(userId, "invite");
    }

    private static RtmClient client() {
        return Members.client(SERVER_ID);
    }

    private static synchronized void toUser(String userId, String event) {
        client().sendMessageToPeer("live" + userId,
                client().createMessage(Json.obj("event", event, "objectUid", userId).toString()), null, null);
    }

    private static synchronized void toChannel(String roomId, String event, String userId) {
        RtmChannel channel = Members.channel(SERVER_ID, "live" + roomId);
        channel.sendMessage(client().createMessage(Json.obj("event", event, "objectUid", userId).toString()), null);
    }
}
