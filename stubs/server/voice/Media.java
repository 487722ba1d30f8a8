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
