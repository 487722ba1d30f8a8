package standin;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.protocol.JacksonJsonSupport;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Stand-in for the live chat's Socket.IO server ({@code Constants.IO_SERVER_URL}) and the games socket
 * ({@code Constants.GAME_INTERFACE_URL}): one netty-socketio server (the protocol of socket.io-client 0.8.3)
 * on a port of its own, reached through the stand-in's one port ({@link Front} passes {@code /socket.io/}
 * connections on), so the app's URLs stay as its settings make them.
 * <p>
 * The chat's wire form, as {@code ui.chatroom.SocketChatRoom} writes and reads it: a client sends either a
 * JSON argument or a gzip byte[] of {@code {"onedata": <payload>}}; it reads byte[] as gzip of URL-encoded
 * text. A client is answered in the form it last sent ({@link #send}). Chat events handled here: {@code conn}
 * (joins the room {@code roomnum}, answers {@code conn} and the room's {@code loadhistory}, and tells the room
 * who entered), {@code broadcast}
 * (each entry gets the sender's name and avatar as the server shows them, is kept as the room's history and
 * goes to every client of the room as {@code broadcastingListen}), {@code box_status} (kept, and sent to the
 * room), {@code box_OnlineStatus} (the room's box state back), {@code update_fans_group} (the client's fan
 * club room kept). The games socket: a client that connects with the query {@code roomId} is in the room
 * {@link #gameRoom}(roomId); {@code enterRoom} joins it too; each join sends the room its pending games ("lk_games")
 * with {@link #toGame} ({@code message}).
 * <p>
 * For parts: {@code StandIn.get().sockets()} then
 * <ul>
 * <li>{@code on("event", (io, client, text) -> ...)} adds a handler (or replaces one of these) for an event a
 * client emits; {@code text} is the payload as text, gunzipped and unwrapped from {@code onedata} when the
 * client sent gzip (null for no argument). Handlers run on the stand-in's one handler thread, as HTTP ones.</li>
 * <li>{@code toRoom(roomnum, "event", text)} sends an event to every chat client of a room, each in its form;
 * {@code send(client, "event", text)} to one client; {@code clients(room)} lists a room's clients;
 * {@code room(client)} and {@code uid(client)} tell whom a client joined as.</li>
 * <li>{@code toGame(roomId, json)} sends the games socket's {@code message} to the clients of that game room.</li>
 * </ul>
 */
public final class Sockets {

    /** A handler of an event that a client emits. */
    public interface Listener {
        void on(Sockets io, SocketIOClient client, String text) throws Exception;
    }

    private static final String ROOM = "room", UID = "uid", ZIP = "zip";

    private final SocketIOServer server;
    private final int port;
    private final Store store;
    private final ExecutorService thread;
    private final Map<String, Listener> listeners = new ConcurrentHashMap<>();
    private final List<Listener> joins = new java.util.concurrent.CopyOnWriteArrayList<>();

    Sockets(Store store, ExecutorService thread) throws IOException {
        this.store = store;
        this.thread = thread;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        config.setBossThreads(1);
        config.setWorkerThreads(2);
        config.setJsonSupport(new JacksonJsonSupport() {
            @Override
            protected void init(ObjectMapper mapper) {
                super.init(mapper);
                // the server puts a byte[] argument in as MIME base64, whose line breaks JSON forbids
                mapper.configure(com.fasterxml.jackson.core.JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS, true);
            }
        });
        server = new SocketIOServer(config);
        server.addConnectListener(client -> {
            String game = client.getHandshakeData().getSingleUrlParam("roomId");
            if (game != null) {
                thread.execute(() -> joinGame(client, game));
            }
        });
        chat();
        server.start();
    }

    int port() {
        return port;
    }

    /** Adds (or replaces) the handler of an event that clients emit. */
    public void on(String event, Listener listener) {
        if (listeners.put(event, listener) == null) {
            server.addEventListener(event, Object.class, (client, data, ack) -> thread.execute(() -> {
                try {
                    listeners.get(event).on(this, client, text(client, data));
                } catch (Exception e) {
                    StandIn.log("socket " + event + ": " + e);
                    e.printStackTrace(System.out);
                }
            }));
        }
    }

    /** Runs after a chat client joined its room with {@code conn} (a part sends what the room holds for a newcomer). */
    public void onJoin(Listener listener) {
        joins.add(listener);
    }

    /** The chat clients that joined this room with {@code conn}. */
    public Collection<SocketIOClient> clients(String room) {
        return server.getRoomOperations(room).getClients();
    }

    /** The room a chat client joined, or null. */
    public String room(SocketIOClient client) {
        return client.get(ROOM);
    }

    /** The user id a chat client joined as, or null. */
    public String uid(SocketIOClient client) {
        return client.get(UID);
    }

    /** Sends an event to every chat client of the room, each in the form it sends. */
    public void toRoom(String room, String event, String text) {
        for (SocketIOClient c : clients(room)) {
            send(c, event, text);
        }
    }

    /** Sends an event to one client: gzip of the URL-encoded text to a client that sends gzip, else the text. */
    public void send(SocketIOClient client, String event, String text) {
        if (Boolean.FALSE.equals(client.get(ZIP))) {
            client.sendEvent(event, text);
        } else {
            client.sendEvent(event, (Object) gzip(URLEncoder.encode(text, StandardCharsets.UTF_8)));
        }
    }

    /** The room of the games socket for a live room. */
    public static String gameRoom(String roomId) {
        return "game/" + roomId;
    }

    /** Sends the games socket's "message" ({category, eventType, message}) to that game room's clients. */
    public void toGame(String roomId, String json) {
        server.getRoomOperations(gameRoom(roomId)).sendEvent("message", json);
    }

    /**
     * A client joins the game room of a live room, which is then sent the room's pending games ("lk_games": a game
     * begins startedAgo ms before it is first sent, then its times stay in the store; times in ms).
     */
    private void joinGame(SocketIOClient client, String roomId) {
        client.joinRoom(gameRoom(roomId));
        long now = System.currentTimeMillis();
        for (JsonObject g : store.filter("lk_games", x -> roomId.equals(Json.str(x, "roomId")))) {
            if (!g.has("beginningTime")) {
                g.addProperty("beginningTime", now - (long) Json.num(g, "startedAgo", 0));
            }
            toGame(roomId, Json.obj("category", g.get("category"), "eventType", g.get("eventType"), "message", Json.obj("gameId", g.get("gameId"),
                    "beginningTime", g.get("beginningTime"), "gameDuration", g.get("gameDuration"), "waitingReward", g.get("waitingReward"),
                    "serverTime", now)).toString());
        }
    }

    /* ---------------- the chat room ---------------- */

    private void chat() {
        on("conn", (io, client, text) -> {
            JsonObject conn = JsonParser.parseString(text).getAsJsonObject();
            String room = Json.str(conn, "roomnum");
            JsonObject user = store.userByToken(Json.str(conn, "token"));
            client.set(ROOM, room);
            client.set(UID, user != null ? Json.str(user, "id") : Json.str(conn, "uid"));
            client.joinRoom(room);
            send(client, "conn", Json.obj("retcode", "000000", "retmsg", "OK").toString());
            JsonArray history = new JsonArray();
            store.filter("server_chat", m -> room.equals(Json.str(m, "room"))).forEach(m -> history.add(m.get("msg")));
            send(client, "loadhistory", Json.obj("msg", history).toString());
            for (Listener join : joins) {
                join.on(this, client, text);
            }
            if (user != null) { // the room sees who enters: ct holds the user, as an entry message reads it
                String name = Json.str(user, "user_nicename");
                toRoom(room, "broadcastingListen", Json.obj("msg", Json.arr(List.of(Json.obj("_method_", "SendMsg", "msgtype", "0",
                        "uid", Json.str(user, "id"), "ct", Json.obj("id", Json.str(user, "id"), "user_nicename", name,
                        "unameAfterReplace", name, "level", Json.str(user, "level"), "avatar", Json.str(user, "avatar")))))).toString());
            }
        });
        on("broadcast", (io, client, text) -> {
            String room = room(client);
            if (room == null) {
                return;
            }
            JsonObject all = JsonParser.parseString(text).getAsJsonObject();
            JsonObject sender = store.user(uid(client));
            for (JsonElement e : all.getAsJsonArray("msg")) {
                JsonObject msg = e.getAsJsonObject();
                if (!msg.has("unameAfterReplace")) {
                    msg.addProperty("unameAfterReplace", Json.str(msg, "uname"));
                }
                if (!msg.has("avatar") && sender != null) {
                    msg.addProperty("avatar", Json.str(sender, "avatar"));
                }
                msg.addProperty("send_time", System.currentTimeMillis());
                store.add("server_chat", Json.obj("room", room, "msg", msg));
            }
            toRoom(room, "broadcastingListen", all.toString());
        });
        on("box_status", (io, client, text) -> {
            JsonObject box = JsonParser.parseString(text).getAsJsonObject();
            String room = Json.str(box, "roomid");
            store.obj("server_box").add(room, box.get("status"));
            toRoom(room, "box_status", Json.obj("status", box.get("status")).toString());
        });
        on("box_OnlineStatus", (io, client, text) -> {
            JsonElement status = store.obj("server_box").get(String.valueOf(room(client)));
            send(client, "box_status", Json.obj("status", status != null && status.getAsBoolean()).toString());
        });
        on("update_fans_group", (io, client, text) ->
                client.set("fans_group", Json.str(JsonParser.parseString(text).getAsJsonObject(), "roomid")));
        on("enterRoom", (io, client, text) -> joinGame(client, Json.str(JsonParser.parseString(text).getAsJsonObject(), "roomId")));
    }

    /** The event's argument as text: gzip (as byte[] or its base64) unpacked and unwrapped, else as sent. */
    private static String text(SocketIOClient client, Object data) {
        if (data == null) {
            return null;
        }
        byte[] bytes = data instanceof byte[] ? (byte[]) data : null;
        if (bytes == null && data instanceof String) {
            try {
                byte[] b = Base64.getMimeDecoder().decode((String) data);
                bytes = b.length > 2 && (b[0] & 0xff) == 0x1f && (b[1] & 0xff) == 0x8b ? b : null;
            } catch (IllegalArgumentException notBase64) {
                bytes = null;
            }
        }
        client.set(ZIP, bytes != null);
        if (bytes == null) {
            return data instanceof String ? (String) data : Json.tree(data).toString();
        }
        String s = new String(gunzip(bytes), StandardCharsets.UTF_8);
        try {
            JsonElement e = JsonParser.parseString(s);
            if (e.isJsonObject() && e.getAsJsonObject().has("onedata")) {
                JsonElement one = e.getAsJsonObject().get("onedata");
                return one.isJsonPrimitive() ? one.getAsString() : one.toString();
            }
        } catch (RuntimeException notJson) {
            // sent as plain text
        }
        return s;
    }

    static byte[] gzip(String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream z = new GZIPOutputStream(out)) {
            z.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static byte[] gunzip(byte[] bytes) {
        try (GZIPInputStream z = new GZIPInputStream(new ByteArrayInputStream(bytes))) {
            return z.readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
