package room;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import standin.Json;
import standin.Req;
import standin.StandIn;
import standin.Store;

/**
 * A room's contribution ranks (the gems its viewers gave: "room_contributions" {anchorId, userId,
 * today, week, total}); following an anchor ("anchor_follows" {userId, anchorId}), the anchor's card
 * and the matches the anchor will broadcast ("room_anchor_reserves" {anchorId, eventId}; only the anchor
 * changes them) and the anchor's recorded videos ("room_anchor_videos" {anchorId, title, videoFileUrl, ...}).
 */
final class Anchors {
    private Anchors() {
    }

    static void register(StandIn s) {
        Store st = s.store();
        s.on("api/public/?service=Statics.contribution", r -> contribution(st, r));
        s.on("live/api/play/anchor/get_anchor_info", r -> anchorInfo(st, r));
        s.on("live/api/play/anchor/query_reserve_event_list", r -> reserves(st, r));
        s.on("live/api/play/anchor/reserve_anchor_event", r -> reserve(st, r));
        s.on("live/api/play/anchor/query_anchor_video_list", r -> videos(st, r));
    }

    /** time "today", "week", else all time; page p of 20. */
    private static Object contribution(Store st, Req r) {
        String anchor = r.get("anchorid", "");
        String time = r.get("time", "");
        String field = "today".equals(time) ? "today" : "week".equals(time) ? "week" : "total";
        List<JsonObject> all = st.filter("room_contributions", c -> Json.str(c, "anchorId").equals(anchor) && Json.num(c, field, 0) > 0);
        all.sort(Comparator.comparingDouble((JsonObject c) -> Json.num(c, field, 0)).reversed());
        List<JsonObject> rows = new ArrayList<>();
        String me = r.get("uid", "");
        JsonObject own = Json.obj("avatar", Out.avatar(st, me), "user_nicename", Out.name(st, me, me),
                "level", Out.level(st, me), "ranking", "", "gap_desc", "暂未上榜");
        for (int i = 0; i < all.size(); i++) {
            JsonObject c = all.get(i);
            String uid = Json.str(c, "userId");
            rows.add(Json.obj("uid", uid, "avatar", Out.avatar(st, uid), "user_nicename", Out.name(st, uid, uid),
                    "level", Out.level(st, uid), "count", String.valueOf(Out.num(c, field))));
            if (uid.equals(me)) {
                own.addProperty("ranking", String.valueOf(i + 1));
                own.addProperty("gap_desc", i == 0 ? "已是第一" : "距上一名还差" + (Out.num(all.get(i - 1), field) - Out.num(c, field)));
            }
        }
        int page = r.num("p", 1);
        return Out.ret(Json.obj("info", Json.obj("list", Json.page(rows, page, 1, 20), "own", own, "is_hasnext_page", page * 20 < rows.size())));
    }

    private static Object anchorInfo(Store st, Req r) {
        String id = r.get("roomId", "");
        JsonObject a = Fans.anchor(st, id);
        if (a == null) {
            return Out.fail("anchor_not_exist", "主播不存在");
        }
        return Out.ok(Json.obj("anchorInfo", Json.obj("username", Json.str(a, "username"), "avatar", Json.str(a, "avatar"), "isKing", 0,
                "userLevel", Out.level(st, id)), "livePv", Out.num(a, "pageView"), "liveTitle", Json.str(a, "title"),
                "anchorPost", Json.str(a, "notice"), "fansTotal", LiveTab.fans(st, id)));
    }

    private static boolean reserved(Store st, String anchor, String eventId) {
        return st.find("room_anchor_reserves", "key", anchor + ":" + eventId) != null;
    }

    /** The anchor sees every match with its mark; a viewer the matches the anchor will broadcast. */
    private static Object reserves(Store st, Req r) {
        String anchor = r.get("uid", "");
        boolean self = anchor.equals(Out.uid(r));
        List<JsonObject> events = st.filter("room_events", e -> self || reserved(st, anchor, Json.str(e, "eventId")));
        events.sort(Comparator.comparingLong(LiveTab::start));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : events) {
            JsonObject o = LiveTab.eventInfo(st, e, null);
            o.addProperty("reserveMark", reserved(st, anchor, Json.str(e, "eventId")) ? 1 : 0);
            rows.add(o);
        }
        JsonArray page = Json.page(rows, r.num("pageNo", 1), 1, r.num("pageSize", 20));
        return Out.ok(Json.obj("reserveEventsList", page, "count", rows.size()));
    }

    private static Object videos(Store st, Req r) {
        String anchor = r.get("uid", "");
        List<JsonObject> rows = st.filter("room_anchor_videos", v -> Json.str(v, "anchorId").equals(anchor));
        return Out.ok(Json.obj("videoList", Json.page(rows, r.num("pageNo", 1), 1, r.num("pageSize", 20))));
    }

    private static Object reserve(Store st, Req r) {
        String me = Out.uid(r);
        if (me == null) {
            return Out.needLogin();
        }
        String anchor = r.get("uid", "");
        if (!anchor.equals(me) || Fans.anchor(st, me) == null) {
            return Out.fail("not_anchor", "只有主播可以预约赛事");
        }
        String id = r.get("eventId", "");
        if (st.find("room_events", "eventId", id) == null) {
            return Out.fail("event_not_exist", "赛事不存在");
        }
        st.remove("room_anchor_reserves", "key", me + ":" + id);
        if (r.num("reserveStatus", 0) == 1) {
            st.add("room_anchor_reserves", Json.obj("key", me + ":" + id, "anchorId", me, "eventId", id));
        }
        return Out.ok();
    }
}
