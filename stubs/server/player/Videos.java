package player;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import standin.Json;
import standin.Req;
import standin.StandIn;
import standin.Store;

import java.util.List;

/**
 * Stand-in for the highlight videos (原创) the live tab lists and the video room plays (not the real
 * server): the match types and video types, their videos, one video with its room notice, the videos of
 * the same match and the others. Data: player_match_types, player_video_types, player_videos.
 */
final class Videos {

    private Videos() {
    }

    static void register(StandIn s, Endpoints e) {
        Store store = e.store();
        String api = "live/api/world/cup/";
        s.on(api + "match/types/list", r -> Endpoints.ok(store.list("player_match_types")));
        s.on(api + "match/classify/list", r -> {
            JsonArray types = new JsonArray();
            for (JsonObject t : store.filter("player_video_types", t -> true)) {
                JsonObject c = Json.copy(t);
                c.addProperty("total", store.filter("player_videos", v -> same(v, "classifyId", t, "id")).size());
                types.add(c);
            }
            return Endpoints.ok(types);
        });
        s.on(api + "anchor/match/highlights/list", r -> page(r, store.filter("player_videos",
                v -> Json.str(v, "matchType").equals(r.get("matchType", ""))), "pageNumber", 20));
        s.on(api + "match/classify/highlights/list", r -> page(r, store.filter("player_videos",
                v -> Json.str(v, "classifyId").equals(r.get("classifyId", ""))), "pageNumber", 20));
        s.on(api + "collection/video/info", r -> {
            JsonObject v = store.find("player_videos", "videoId", r.get("videoId", ""));
            if (v == null) {
                return Endpoints.fail("video_not_exist", "视频不存在");
            }
            JsonObject video = Json.obj("videoId", Json.str(v, "videoId"), "videoUrl", Json.str(v, "videoUrl"),
                    "matchGroup", Json.str(v, "matchGroup"), "matchType", Json.str(v, "matchType"),
                    "matchTitle", Json.str(v, "teamName1") + " VS " + Json.str(v, "teamName2"),
                    "descInfo", Json.str(v, "descInfo"), "team1", Json.str(v, "teamName1"), "team2", Json.str(v, "teamName2"));
            return Endpoints.ok(Json.obj("title", Json.str(v, "title"), "hotValue", Json.str(v, "hotVal"),
                    "videoInfo", video, "roomInfo", Json.obj("worldCupRoomNotice", Json.str(v, "notice"))));
        });
        s.on(api + "match/highlights/detail", r -> {
            JsonObject v = store.find("player_videos", "videoId", r.get("videoId", ""));
            List<JsonObject> same = store.filter("player_videos", o -> v != null && same(o, "matchType", v, "matchType"));
            return Endpoints.ok(Json.obj("hasNextMark", false, "pageNumber", 1, "list", items(same)));
        });
        s.on(api + "recommend/video/collections", r -> page(r, store.filter("player_videos",
                v -> !Json.str(v, "videoId").equals(r.get("videoId", ""))), "pageNumber", 15));
    }

    private static boolean same(JsonObject a, String fa, JsonObject b, String fb) {
        return Json.str(a, fa).equals(Json.str(b, fb));
    }

    /** The list items' fields (LiveVideoItem). */
    private static JsonArray items(List<JsonObject> videos) {
        JsonArray out = new JsonArray();
        for (JsonObject v : videos) {
            out.add(Json.obj("id", (long) Json.num(v, "id", 0), "coverImg", Json.str(v, "coverImg"), "title", Json.str(v, "title"),
                    "videoTime", (long) Json.num(v, "videoTime", 0), "hotVal", (long) Json.num(v, "hotVal", 0),
                    "teamName1", Json.str(v, "teamName1"), "teamName2", Json.str(v, "teamName2")));
        }
        return out;
    }

    private static JsonObject page(Req r, List<JsonObject> all, String pageField, int defSize) {
        int page = r.num(pageField, 1);
        int size = r.num("pageSize", defSize);
        return Endpoints.ok(Json.obj("hasNextMark", page * size < all.size(), "pageNumber", page,
                "list", Json.page(items(all), page, 1, size)));
    }
}
