package lk;

import static lk.Endpoints.fail;
import static lk.Endpoints.ok;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import standin.Json;
import standin.Req;
import standin.Store;

/**
 * Stand-in for the club's songs: the song library, each user's request history, and a room's play list
 * (requested songs in their order; a user has at most "maxSongsPerUser" songs in a room's list at a time).
 */
final class Music {
    private final Endpoints api;
    private final Store store;

    private Music(Endpoints api) {
        this.api = api;
        this.store = api.store();
    }

    static void register(Endpoints api) {
        Music music = new Music(api);
        api.on("music/getByPage", r -> ok(Endpoints.pageOf(music.songs("lk_music", r, null), r, 20)));
        api.on("demandHistory/getByPage", r -> api.withUser(r, me -> ok(Endpoints.pageOf(music.songs("lk_demand_history", r, Json.str(me, "id")), r, 20))));
        api.on("music/addPlayMusicList", r -> api.withUser(r, me -> music.add(r, me)));
        api.on("music/getPlayMusicList", r -> ok(Endpoints.pageOf(music.playList(r.get("roomId", "")), r, 200)));
        api.on("music/topPlayMusicList", r -> api.withUser(r, me -> music.top(r)));
        api.on("music/delPlayMusicList", r -> api.withUser(r, me -> music.delete(r)));
        api.on("room/demand", r -> api.withUser(r, me -> music.demand(r)));
    }

    /** Songs of the library or of a user's history, by name; a history row's id is its song's. */
    private List<JsonObject> songs(String list, Req r, String uid) {
        String name = r.get("name", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : store.filter(list, s -> (uid == null || uid.equals(Json.str(s, "uid"))) && Json.str(s, "name").contains(name))) {
            JsonObject o = Json.copy(s);
            if (uid != null) {
                o.add("id", s.get("mid"));
            }
            o.addProperty("url", api.abs(Json.str(s, "url")));
            out.add(o);
        }
        if (uid != null) {
            java.util.Collections.reverse(out);
        }
        return out;
    }

    private List<JsonObject> playList(String roomId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : store.filter("lk_playlist", s -> Json.str(s, "roomId").equals(roomId))) {
            JsonObject o = Json.copy(s);
            o.addProperty("url", api.abs(Json.str(s, "url")));
            o.addProperty("icon", api.abs(Json.str(s, "icon")));
            out.add(o);
        }
        out.sort(Comparator.comparingDouble(o -> Json.num(o, "order", 0)));
        return out;
    }

    private Object add(Req r, JsonObject me) {
        String roomId = r.get("roomId", "");
        String uid = Json.str(me, "id");
        int mine = store.filter("lk_playlist", s -> Json.str(s, "roomId").equals(roomId) && Json.str(s, "uid").equals(uid)).size();
        int max = (int) Json.num(api.settings(), "maxSongsPerUser", 5);
        if (mine >= max) {
            return fail(162, "最多只能点" + max + "首歌曲");
        }
        JsonObject song = store.find("lk_music", "id", r.get("mid", ""));
        String path = song != null ? Json.str(song, "url") : r.get("url", "");
        double order = 0;
        for (JsonObject s : playList(roomId)) {
            order = Math.max(order, Json.num(s, "order", 0));
        }
        JsonObject entry = store.add("lk_playlist", Json.obj("roomId", roomId, "mid", r.num("mid", 0), "uid", uid,
                "name", r.get("name", song == null ? "" : Json.str(song, "name")), "icon", me.get("icon"), "url", path,
                "times", r.num("times", 0), "order", (int) order + 1));
        store.remove("lk_demand_history", "mid", r.num("mid", 0));
        store.add("lk_demand_history", Json.obj("uid", uid, "mid", r.num("mid", 0), "name", entry.get("name"),
                "author", song == null ? "" : Json.str(song, "author"), "url", path, "times", entry.get("times"), "createdTime", ""));
        JsonObject answer = Json.copy(entry);
        answer.addProperty("url", api.abs(path));
        answer.addProperty("icon", api.abs(Json.str(entry, "icon")));
        return ok(answer);
    }

    private Object top(Req r) {
        JsonObject song = store.find("lk_playlist", "id", r.get("id", ""));
        if (song == null) {
            return fail(0, "歌曲不存在");
        }
        // The pinned song goes right after the one playing (the list's first); the songs after it move down one.
        int playing = (int) Json.num(playList(Json.str(song, "roomId")).get(0), "order", 0);
        for (JsonObject s : store.filter("lk_playlist", s -> Json.str(s, "roomId").equals(Json.str(song, "roomId")) && Json.num(s, "order", 0) > playing)) {
            s.addProperty("order", (int) Json.num(s, "order", 0) + 1);
        }
        song.addProperty("order", playing + 1);
        return ok();
    }

    private Object delete(Req r) {
        String id = r.get("id", "");
        String uid = r.get("uid", "");
        String roomId = r.get("roomId", "");
        store.filter("lk_playlist", s -> Json.str(s, "roomId").equals(roomId)
                && (!id.isEmpty() ? Json.str(s, "id").equals(id) : !uid.isEmpty() && Json.str(s, "uid").equals(uid)))
                .forEach(s -> store.remove("lk_playlist", "id", Json.str(s, "id")));
        return ok();
    }

    private Object demand(Req r) {
        JsonObject room = store.find("lk_rooms", "id", r.get("roomId", ""));
        if (room == null) {
            return fail(0, "房间不存在");
        }
        room.addProperty("isDemand", r.num("isDemand", 0));
        return ok();
    }
}
