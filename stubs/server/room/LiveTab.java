package room;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import standin.Json;
import standin.Req;
import standin.StandIn;
import standin.Store;

/**
 * The live tab: the anchors on air, the hot focus events, the anchors' top three (fans, gifts,
 * fans teams), the match schedule's dates and events, and reserving a match reminder. Anchors are
 * the "room_anchors" records; matches the "room_events" records (startTime in ms); a user's
 * reminders the "room_event_reserves" records {userId, eventId}; follows "anchor_follows" {userId, anchorId}.
 */
final class LiveTab {
    private LiveTab() {
    }

    static void register(StandIn s) {
        Store st = s.store();
        s.on("live/api/homepage/live/get_live_anchor_list_info", r -> anchors(st, r));
        s.on("live/api/homepage/live/get_hot_focus_event_list", r -> hotEvents(st));
        s.on("live/api/play/anchor/query_top_three_list", r -> topThree(st, r));
        s.on("live/api/play/anchor/query_anchor_fans_list", r -> Out.ok(fansRank(st, r, r.num("pageSize", 10))));
        s.on("live/api/play/anchor/query_anchor_gift_list", r -> Out.ok(giftRank(st, r, r.num("pageSize", 10))));
        s.on("live/api/schedule/event/init_date", r -> Out.ok(Json.obj("dateList", dates(st), "eventTypeList", eventTypes(st))));
        s.on("live/api/focus/event/init_date", r -> Out.ok(Json.obj("dateList", dates(st))));
        s.on("live/api/focus/event/query_focus_event_list", r -> focusEvents(st, r));
        s.on("live/api/focus/event/reserve", r -> reserve(st, r));
    }

    static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(ms));
    }

    static long start(JsonObject event) {
        return (long) Json.num(event, "startTime", 0);
    }

    /** The anchor's card as the lists show it (OnLineAnchorListInfo.AnchorInfoList). */
    static JsonObject card(JsonObject a) {
        JsonObject o = Json.obj("title", Json.str(a, "title"), "coverImage", Json.str(a, "coverImage"),
                "pageView", Json.str(a, "pageView"), "liveTypeDetail", Json.str(a, "liveTypeDetail"),
                "labelUrl", "", "isLive", Out.num(a, "isLive"), "liveInputType", Json.str(a, "liveInputType"),
                "pullm3u8", Json.str(a, "pullm3u8"), "attentionCount", Out.num(a, "attentionCount"));
        o.add("anchorInfo", Json.obj("uid", Out.num(a, "uid"), "username", Json.str(a, "username"),
                "avatar", Json.str(a, "avatar"), "avatarThumbnail", Json.str(a, "avatar")));
        return o;
    }

    private static Object anchors(Store st, Req r) {
        int page = r.num("pageNo", 1);
        boolean live = r.num("isLive", 0) == 1;
        List<JsonObject> all = st.filter("room_anchors", a -> !live || Out.num(a, "isLive") == 1);
        List<JsonObject> cards = new ArrayList<>();
        all.forEach(a -> cards.add(card(a)));
        int size = 10;
        JsonArray items = Json.page(cards, page, 1, size);
        return Out.ok(Json.obj("pageNo", page, "hasNextMark", page * size < cards.size() ? 1 : 0, "anchorInfoList", items));
    }

    private static Object hotEvents(Store st) {
        JsonArray list = new JsonArray();
        for (JsonObject e : st.filter("room_events", e -> Out.num(e, "hot") == 1)) {
            JsonObject a = st.find("room_anchors", "uid", Json.str(e, "anchorUid"));
            JsonObject info = Json.obj("eventName", Json.str(e, "eventName"),
                    "startTime", new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(start(e))),
                    "homeTeam", Json.str(e, "homeTeam"), "awayTeam", Json.str(e, "awayTeam"));
            JsonObject anchor = a == null ? Json.obj("internetFlag", 0)
                    : Json.obj("internetFlag", 0, "webPagePath", "", "liveInputType", Json.str(a, "liveInputType"),
                    "title", Json.str(a, "title"), "pullm3u8", Json.str(a, "pullm3u8"), "uid", Out.num(a, "uid"),
                    "avatar", Json.str(a, "avatar"));
            list.add(Json.obj("eventInfo", info, "eventAnchorInfo", anchor));
        }
        return Out.ok(Json.obj("eventInfoList", list));
    }

    static int fans(Store st, String anchorId) {
        return st.filter("anchor_follows", f -> Json.str(f, "anchorId").equals(anchorId)).size();
    }

    static boolean follows(Store st, String userId, String anchorId) {
        return userId != null && !st.filter("anchor_follows",
                f -> Json.str(f, "anchorId").equals(anchorId) && Json.str(f, "userId").equals(userId)).isEmpty();
    }

    private static JsonObject rankItem(Store st, JsonObject a, int rank, String me) {
        String uid = Json.str(a, "uid");
        int fans = fans(st, uid);
        long diamonds = (long) Json.num(a, "diamonds", 0);
        return Json.obj("uid", uid, "nickname", Json.str(a, "username"), "avatar", Json.str(a, "avatar"),
                "avatarThumb", Json.str(a, "avatar"), "rank", rank, "follow", follows(st, me, uid) ? 1 : 0,
                "fansNum", fans, "fansNumStr", String.valueOf(fans), "diamonds", diamonds,
                "diamondsStr", String.valueOf(diamonds));
    }

    /** Anchors by their followers, most first. */
    static JsonArray fansRank(Store st, Req r, int size) {
        List<JsonObject> all = st.filter("room_anchors", a -> true);
        all.sort(Comparator.comparingInt((JsonObject a) -> fans(st, Json.str(a, "uid"))).reversed());
        JsonArray out = new JsonArray();
        for (int i = 0; i < Math.min(size, all.size()); i++) {
            out.add(rankItem(st, all.get(i), i + 1, Out.uid(r)));
        }
        return out;
    }

    /** Anchors by the gems given to them, most first. */
    static JsonArray giftRank(Store st, Req r, int size) {
        List<JsonObject> all = st.filter("room_anchors", a -> true);
        all.sort(Comparator.comparingDouble((JsonObject a) -> Json.num(a, "diamonds", 0)).reversed());
        JsonArray out = new JsonArray();
        for (int i = 0; i < Math.min(size, all.size()); i++) {
            out.add(rankItem(st, all.get(i), i + 1, Out.uid(r)));
        }
        return out;
    }

    private static Object topThree(Store st, Req r) {
        JsonObject teams = Fans.teamRank(st, 3);
        return Out.ok(Json.obj("query_anchor_fans_list", fansRank(st, r, 3), "query_anchor_gift_list", giftRank(st, r, 3),
                "fans_team_rank_list", teams));
    }

    private static JsonArray dates(Store st) {
        Set<String> days = new LinkedHashSet<>();
        List<JsonObject> events = st.filter("room_events", e -> true);
        events.sort(Comparator.comparingLong(LiveTab::start));
        events.forEach(e -> days.add(day(start(e))));
        JsonArray out = new JsonArray();
        days.forEach(d -> out.add(Json.obj("dateTime", d)));
        return out;
    }

    private static JsonArray eventTypes(Store st) {
        Set<Integer> types = new LinkedHashSet<>();
        st.filter("room_events", e -> true).forEach(e -> types.add(Out.num(e, "eventType")));
        JsonArray out = new JsonArray();
        types.forEach(t -> out.add(Json.obj("eventType", t)));
        return out;
    }

    /** A match as the event lists show it (ReserveEventInfo), with this user's reminder mark. */
    static JsonObject eventInfo(Store st, JsonObject e, String me) {
        JsonObject o = Json.copy(e);
        String id = Json.str(e, "eventId");
        boolean reserved = me != null && !st.filter("room_event_reserves",
                x -> Json.str(x, "eventId").equals(id) && Json.str(x, "userId").equals(me)).isEmpty();
        o.addProperty("reserveMark", reserved ? 1 : 0);
        o.addProperty("planCount", st.filter("feed_plans", p -> Json.str(p, "eventId").equals(id)).size());
        return o;
    }

    private static Object focusEvents(Store st, Req r) {
        String date = r.get("dateTime", "");
        String type = r.get("eventType");
        String me = Out.uid(r);
        JsonArray list = new JsonArray();
        for (JsonObject e : st.filter("room_events", e -> day(start(e)).equals(date)
                && (type == null || "-1".equals(type) && Out.num(e, "hot") == 1 || Json.str(e, "eventType").equals(type)))) {
            list.add(eventInfo(st, e, me));
        }
        return Out.ok(Json.obj("reserveEventsList", list, "count", list.size()));
    }

    private static Object reserve(Store st, Req r) {
        String me = Out.uid(r);
        if (me == null) {
            return Out.needLogin();
        }
        String id = r.get("eventId", "");
        if (st.find("room_events", "eventId", id) == null) {
            return Out.fail("event_not_exist", "赛事不存在");
        }
        st.remove("room_event_reserves", "key", me + ":" + id);
        if (r.num("reserveMark", 0) == 1) {
            st.add("room_event_reserves", Json.obj("key", me + ":" + id, "userId", me, "eventId", id));
        }
        return Out.ok();
    }
}
