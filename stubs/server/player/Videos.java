package player;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import standin.J;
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
                JsonObject c = J.copy(t);
                c.addProperty("total", store.filter("player_videos", v -> same(v, "classifyId", t, "id")).size());
                types.add(c);
            }
            return Endpoints.ok(types);
        });
        s.on(api + "anchor/match/highlights/list", r -> page(r, store.filter("player_videos",
                v -> J.str(v, "matchType").equals(r.get("matchType", ""))), "pageNumber", 20));
        s.on(api + "match/classify/highlights/list", r -> page(r, store.filter("player_videos",
                v -> J.str(v, "classifyId").equals(r.get("classifyId", ""))), "pageNumber", 20));
        s.on(api + "collection/video/info", r -> {
            JsonObject v = store.find("player_videos", "videoId", r.get("videoId", ""));
            if (v == null) {
                return Endpoints.fail("video_not_exist", "视频不存在");
            }
            JsonObject video = J.obj("videoId", J.str(v, "videoId"), "videoUrl", J.str(v, "videoUrl"),
                    "matchGroup", J.str(v, "matchGroup"), "matchType", J.str(v, "matchType"),
                    "matchTitle", J.str(v, "teamName1") + " VS " + J.str(v, "teamName2"),
                    "descInfo", J.str(v, "descInfo"), "team1", J.str(v, "teamName1"), "team2", J.str(v, "teamName2"));
            return Endpoints.ok(J.obj("title", J.str(v, "title"), "hotValue", J.str(v, "hotVal"),
                    "videoInfo", video, "roomInfo", J.obj("worldCupRoomNotice", J.str(v, "notice"))));
        });
        s.on(api + "match/highlights/detail", r -> {
            JsonObject v = store.find("player_videos", "videoId", r.get("videoId", ""));
            List<JsonObject> same = store.filter("player_videos", o -> v != null && same(o, "matchType", v, "matchType"));
            return Endpoints.ok(J.obj("hasNextMark", false, "pageNumber", 1, "list", items(same)));
        });
        s.on(api + "recommend/video/collections", r -> page(r, store.filter("player_videos",
                v -> !J.str(v, "videoId").equals(r.get("videoId", ""))), "pageNumber", 15));
    }

    private static boolean same(JsonObject a, String fa, JsonObject b, String fb) {
        return J.str(a, fa).equals(J.str(b, fb));
    }

    /** The list items' fields (LiveVideoItem). */
    private static JsonArray items(List<JsonObject> videos) {
        JsonArray out = new JsonArray();
        for (JsonObject v : videos) {
            out.add(J.obj("id", (long) J.num(v, "id", 0), "coverImg", J.str(v, "coverImg"), "title", J.str(v, "title"),
                    "videoTime", (long) J.num(v, "videoTime", 0), "hotVal", (long) J.num(v, "hotVal", 0),
                    "teamName1", J.str(v, "teamName1"), "teamName2", J.str(v, "teamName2")));
        }
        return out;
    }

    private static JsonObject page(Req r, List<JsonObject> all, String pageField, int defSize) {
        int page = r.num(pageField, 1);
        int size = r.num("pageSize", defSize);
        return Endpoints.ok(J.obj("hasNextMark", page * size < all.size(), "pageNumber", page,
                "list", J.page(items(all), page, 1, size)));
    }
}
