package voice;

import static voice.Endpoints.store;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.J;
import standin.StandIn;

/** Music of the chat rooms and videos of the watch-together rooms (voice_media), a room's list and what plays. */
final class Media {
    private Media() {
    }

    static void register(StandIn s) {
        // What the user last watched (voice_last_play: user id -> classify type -> {id, playTime}) of videos (type 1) or MVs (3).
        s.on("voice/api/media/getLastPlay", r -> {
            JsonObject u = Endpoints.me(r);
            if (u == null) {
                return Endpoints.needLogin();
            }
            JsonElement last = lastPlays(Endpoints.id(u)).get(String.valueOf(r.num("type", 1)));
            JsonObject m = last == null ? null : info(last.getAsJsonObject().get("id").getAsString());
            if (m != null) {
                m.addProperty("playTime", (long) J.num(last.getAsJsonObject(), "playTime", 0));
            }
            return Endpoints.ok(m);
        });
        // The room's player reports where it is: the room plays it from there, and it is the user's last play.
        s.on("voice/api/media/updatePlayTime", r -> {
            JsonObject u = Endpoints.me(r);
            JsonObject room = Rooms.open(r.get("roomId"));
            if (u == null || room == null) {
                return u == null ? Endpoints.needLogin() : Endpoints.fail("404", "房间已关闭");
            }
            room.addProperty("playing", Long.parseLong(r.get("id", "0")));
            room.addProperty("playTime", Long.parseLong(r.get("playTime", "0")));
            lastPlays(Endpoints.id(u)).add(String.valueOf(classifyType(r.get("id", "0"))), J.obj("id", Long.parseLong(r.get("id", "0")),
                    "playTime", Long.parseLong(r.get("playTime", "0"))));
            return Endpoints.ok(null);
        });
        // Video sets by classify (voice_video_classify: type 1 videos, 3 MVs), each set with its count of videos.
        s.on("voice/api/media/getVideoClassify", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : store.filter("voice_video_classify", c -> J.num(c, "type", 1) == r.num("type", 1))) {
                JsonObject o = c.deepCopy();
                for (JsonElement set : o.getAsJsonArray("classifyList")) {
                    long id = set.getAsJsonObject().get("id").getAsLong();
                    set.getAsJsonObject().addProperty("count", store.filter("voice_media", m -> J.num(m, "classifyId", 0) == id).size());
                }
                out.add(o);
            }
            return Endpoints.ok(out);
        });
    }

    /** The user's last plays by classify type (made empty when absent). */
    private static JsonObject lastPlays(String userId) {
        JsonObject all = store.obj("voice_last_play");
        if (!all.has(userId)) {
            all.add(userId, new JsonObject());
        }
        return all.getAsJsonObject(userId);
    }

    /** The type of the classify (voice_video_classify) whose sets hold the media's set, 0 when none does. */
    private static int classifyType(Object mediaId) {
        JsonObject m = store.find("voice_media", "id", mediaId);
        for (JsonObject c : store.filter("voice_video_classify", c -> true)) {
            for (JsonElement set : c.getAsJsonArray("classifyList")) {
                if (m != null && J.num(set.getAsJsonObject(), "id", -1) == J.num(m, "classifyId", 0)) {
                    return (int) J.num(c, "type", 1);
                }
            }
        }
        return 0;
    }

    /** A media record as MediaResourceInfo. */
    static JsonObject info(Object id) {
        JsonObject m = store.find("voice_media", "id", id);
        return m == null ? null : m.deepCopy();
    }

    /** The room's list (the ids in its "media"). */
    static JsonArray roomList(JsonObject room) {
        JsonArray out = new JsonArray();
        for (JsonElement id : Rooms.ids(room, "media")) {
            JsonObject m = info(id.getAsString());
            if (m != null) {
                out.add(m);
            }
        }
        return out;
    }

    /** What the room plays (its "playing" id, with its play state and time), or null. */
    static JsonObject playing(JsonObject room) {
        if (!room.has("playing") || room.get("playing").isJsonNull()) {
            return null;
        }
        JsonObject m = info(room.get("playing").getAsString());
        if (m != null) {
            m.addProperty("playStatus", (int) J.num(room, "playStatus", 1));
            m.addProperty("playTime", (long) J.num(room, "playTime", 0));
        }
        return m;
    }
}
