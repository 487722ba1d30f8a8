package voice;

import static voice.Endpoints.store;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.Json;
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
                m.addProperty("playTime", (long) Json.num(last.getAsJsonObject(), "playTime", 0));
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
            lastPlays(Endpoints.id(u)).add(String.valueOf(classifyType(r.get("id", "0"))), Json.obj("id", Long.parseLong(r.get("id", "0")),
                    "playTime", Long.parseLong(r.get("playTime", "0"))));
            return Endpoints.ok(null);
        });
        // The room's play list (its "media"), a page of MediaResourceInfo.
        s.on("voice/api/media/getAddMusicLibrary", r -> {
            JsonObject room = Rooms.open(r.get("roomId"));
            if (room == null) {
                return Endpoints.fail("404", "房间已关闭");
            }
            java.util.List<JsonElement> list = new java.util.ArrayList<>();
            roomList(room).forEach(list::add);
            return Endpoints.ok(Endpoints.page(list, r, "pageNum", "pageSize"));
        });
        // The media of a set (classifyId; -1 all music; isLove 1 the user's favourites), each with whether the room
        // (roomId) has it and whether the user loves it.
        s.on("voice/api/media/getMusicLibrary", r -> {
            JsonObject u = Endpoints.me(r);
            JsonObject room = r.get("roomId") == null ? null : Rooms.open(r.get("roomId"));
            JsonArray loves = loves(u);
            long set = Long.parseLong(r.get("classifyId", "-1"));
            java.util.List<JsonObject> list = new java.util.ArrayList<>();
            for (JsonObject m : store.filter("voice_media", m -> r.num("isLove", 0) == 1 ? Rooms.in(loves, Json.str(m, "id"))
                    : set == -1 ? Json.num(m, "type", 0) == 1 : Json.num(m, "classifyId", 0) == set)) {
                JsonObject o = m.deepCopy();
                o.addProperty("add", room != null && Rooms.in(Rooms.ids(room, "media"), Json.str(m, "id")));
                o.addProperty("isFavorite", Rooms.in(loves, Json.str(m, "id")) ? 1 : 0);
                list.add(o);
            }
            return Endpoints.ok(Endpoints.page(list, r, "pageNum", "pageSize"));
        });
        s.on("voice/api/media/getMusicLibraryIds", r -> {
            JsonArray ids = new JsonArray();
            for (JsonObject m : inSet(Long.parseLong(r.get("classifyId", "0")))) {
                ids.add(m.get("id"));
            }
            return Endpoints.ok(ids);
        });
        // Whether the user loves every media of the set.
        s.on("voice/api/media/isAllAdd", r -> Endpoints.ok(Json.obj("allAdd", allLoved(loves(Endpoints.me(r)), Long.parseLong(r.get("classifyId", "0"))))));
        // The user's favourites: one media (type 2) or the whole set (1), added (operatorType 1) or taken off (2).
        s.on("voice/api/media/addOrDel", r -> {
            JsonObject u = Endpoints.me(r);
            if (u == null) {
                return Endpoints.needLogin();
            }
            JsonArray loves = loves(u);
            long set = Long.parseLong(r.get("classifyId", "0"));
            java.util.List<JsonObject> media = r.num("type", 1) == 1 ? inSet(set) : store.filter("voice_media", m -> Json.str(m, "id").equals(r.get("resourceId")));
            for (JsonObject m : media) {
                Rooms.removeId(loves, Json.str(m, "id"));
                if (r.num("operatorType", 1) == 1) {
                    loves.add(m.get("id"));
                }
            }
            return Endpoints.ok(Json.obj("allAdd", allLoved(loves, set)));
        });
        // The owner adds media (a JSON list of ids) to the room's list, or takes them off it.
        s.on("voice/api/media/addToVoiceRoom", r -> editList(r, true));
        s.on("voice/api/media/delMediaResource", r -> editList(r, false));
        // Video sets by classify (voice_video_classify: type 1 videos, 3 MVs), each set with its count of videos.
        s.on("voice/api/media/getVideoClassify", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : store.filter("voice_video_classify", c -> Json.num(c, "type", 1) == r.num("type", 1))) {
                JsonObject o = c.deepCopy();
                for (JsonElement set : o.getAsJsonArray("classifyList")) {
                    long id = set.getAsJsonObject().get("id").getAsLong();
                    set.getAsJsonObject().addProperty("count", store.filter("voice_media", m -> Json.num(m, "classifyId", 0) == id).size());
                }
                out.add(o);
            }
            return Endpoints.ok(out);
        });
    }

    private static Object editList(standin.Req r, boolean add) {
        JsonObject room = Rooms.open(r.get("roomId"));
        if (room == null || r.json() == null || !r.json().isJsonArray()) {
            return room == null ? Endpoints.fail("404", "房间已关闭") : Endpoints.fail("400", "请选择");
        }
        JsonArray list = Rooms.ids(room, "media");
        for (JsonElement id : r.json().getAsJsonArray()) {
            Rooms.removeId(list, id.getAsString());
            if (add && info(id.getAsString()) != null) {
                list.add(id);
            }
        }
        return Endpoints.ok(null);
    }

    /** The media of a set. */
    private static java.util.List<JsonObject> inSet(long set) {
        return store.filter("voice_media", m -> Json.num(m, "classifyId", 0) == set);
    }

    /** The ids the user loves (voice_loves: user id -> ids; empty for no user). */
    private static JsonArray loves(JsonObject u) {
        JsonObject all = store.obj("voice_loves");
        if (u == null) {
            return new JsonArray();
        }
        if (!all.has(Endpoints.id(u))) {
            all.add(Endpoints.id(u), new JsonArray());
        }
        return all.getAsJsonArray(Endpoints.id(u));
    }

    private static boolean allLoved(JsonArray loves, long set) {
        java.util.List<JsonObject> media = inSet(set);
        return !media.isEmpty() && media.stream().allMatch(m -> Rooms.in(loves, Json.str(m, "id")));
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
                if (m != null && Json.num(set.getAsJsonObject(), "id", -1) == Json.num(m, "classifyId", 0)) {
                    return (int) Json.num(c, "type", 1);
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
            m.addProperty("playStatus", (int) Json.num(room, "playStatus", 1));
            m.addProperty("playTime", (long) Json.num(room, "playTime", 0));
        }
        return m;
    }
}
