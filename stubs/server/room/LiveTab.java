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

import standin.J;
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
        s.on("live/api/schedule/event/init_date", r -> Out.ok(J.obj("dateList", dates(st), "eventTypeList", eventTypes(st))));
        s.on("live/api/focus/event/init_date", r -> Out.ok(J.obj("dateList", dates(st))));
        s.on("live/api/focus/event/query_focus_event_list", r -> focusEvents(st, r));
        s.on("live/api/focus/event/reserve", r -> reserve(st, r));
    }

    static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(ms));
    }

    static long start(JsonObject event) {
        return (long) J.num(event, "startTime", 0);
    }

    /** The anchor's card as the lists show it (OnLineAnchorListInfo.AnchorInfoList). */
    static JsonObject card(JsonObject a) {
        JsonObject o = J.obj("title", J.str(a, "title"), "coverImage", J.str(a, "coverImage"),
                "pageView", J.str(a, "pageView"), "liveTypeDetail", J.str(a, "liveTypeDetail"),
                "labelUrl", "", "isLive", Out.num(a, "isLive"), "liveInputType", J.str(a, "liveInputType"),
                "pullm3u8", J.str(a, "pullm3u8"), "attentionCount", Out.num(a, "attentionCount"));
        o.add("anchorInfo", J.obj("uid", Out.num(a, "uid"), "username", J.str(a, "username"),
                "avatar", J.str(a, "avatar"), "avatarThumbnail", J.str(a, "avatar")));
        return o;
    }

    private static Object anchors(Store st, Req r) {
        int page = r.num("pageNo", 1);
        boolean live = r.num("isLive", 0) == 1;
        List<JsonObject> all = st.filter("room_anchors", a -> !live || Out.num(a, "isLive") == 1);
        List<JsonObject> cards = new ArrayList<>();
        all.forEach(a -> cards.add(card(a)));
        int size = 10;
        JsonArray items = J.page(cards, page, 1, size);
        return Out.ok(J.obj("pageNo", page, "hasNextMark", page * size < cards.size() ? 1 : 0, "anchorInfoList", items));
    }

    private static Object hotEvents(Store st) {
        JsonArray list = new JsonArray();
        for (JsonObject e : st.filter("room_events", e -> Out.num(e, "hot") == 1)) {
            JsonObject a = st.find("room_anchors", "uid", J.str(e, "anchorUid"));
            JsonObject info = J.obj("eventName", J.str(e, "eventName"),
                    "startTime", new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(start(e))),
                    "homeTeam", J.str(e, "homeTeam"), "awayTeam", J.str(e, "awayTeam"));
            JsonObject anchor = a == null ? J.obj("internetFlag", 0)
                    : J.obj("internetFlag", 0, "webPagePath", "", "liveInputType", J.str(a, "liveInputType"),
                    "title", J.str(a, "title"), "pullm3u8", J.str(a, "pullm3u8"), "uid", Out.num(a, "uid"),
                    "avatar", J.str(a, "avatar"));
            list.add(J.obj("eventInfo", info, "eventAnchorInfo", anchor));
        }
        return Out.ok(J.obj("eventInfoList", list));
    }

    static int fans(Store st, String anchorId) {
        return st.filter("anchor_follows", f -> J.str(f, "anchorId").equals(anchorId)).size();
    }

    static boolean follows(Store st, String userId, String anchorId) {
        return userId != null && !st.filter("anchor_follows",
                f -> J.str(f, "anchorId").equals(anchorId) && J.str(f, "userId").equals(userId)).isEmpty();
    }

    private static JsonObject rankItem(Store st, JsonObject a, int rank, String me) {
        String uid = J.str(a, "uid");
        int fans = fans(st, uid);
        long diamonds = (long) J.num(a, "diamonds", 0);
        return J.obj("uid", uid, "nickname", J.str(a, "username"), "avatar", J.str(a, "avatar"),
                "avatarThumb", J.str(a, "avatar"), "rank", rank, "follow", follows(st, me, uid) ? 1 : 0,
                "fansNum", fans, "fansNumStr", String.valueOf(fans), "diamonds", diamonds,
                "diamondsStr", String.valueOf(diamonds));
    }

    /** Anchors by their followers, most first. */
    static JsonArray fansRank(Store st, Req r, int size) {
        List<JsonObject> all = st.filter("room_anchors", a -> true);
        all.sort(Comparator.comparingInt((JsonObject a) -> fans(st, J.str(a, "uid"))).reversed());
        JsonArray out = new JsonArray();
        for (int i = 0; i < Math.min(size, all.size()); i++) {
            out.add(rankItem(st, all.get(i), i + 1, Out.uid(r)));
        }
        return out;
    }

    /** Anchors by the gems given to them, most first. */
    static JsonArray giftRank(Store st, Req r, int size) {
        List<JsonObject> all = st.filter("room_anchors", a -> true);
        all.sort(Comparator.comparingDouble((JsonObject a) -> J.num(a, "diamonds", 0)).reversed());
        JsonArray out = new JsonArray();
        for (int i = 0; i < Math.min(size, all.size()); i++) {
            out.add(rankItem(st, all.get(i), i + 1, Out.uid(r)));
        }
        return out;
    }

    private static Object topThree(Store st, Req r) {
        JsonObject teams = Fans.teamRank(st, 3);
        return Out.ok(J.obj("query_anchor_fans_list", fansRank(st, r, 3), "query_anchor_gift_list", giftRank(st, r, 3),
                "fans_team_rank_list", teams));
    }

    private static JsonArray dates(Store st) {
        Set<String> days = new LinkedHashSet<>();
        List<JsonObject> events = st.filter("room_events", e -> true);
        events.sort(Comparator.comparingLong(LiveTab::start));
        events.forEach(e -> days.add(day(start(e))));
        JsonArray out = new JsonArray();
        days.forEach(d -> out.add(J.obj("dateTime", d)));
        return out;
    }

    private static JsonArray eventTypes(Store st) {
        Set<Integer> types = new LinkedHashSet<>();
        st.filter("room_events", e -> true).forEach(e -> types.add(Out.num(e, "eventType")));
        JsonArray out = new JsonArray();
        types.forEach(t -> out.add(J.obj("eventType", t)));
        return out;
    }

    /** A match as the event lists show it (ReserveEventInfo), with this user's reminder mark. */
    static JsonObject eventInfo(Store st, JsonObject e, String me) {
        JsonObject o = J.copy(e);
        String id = J.str(e, "eventId");
        boolean reserved = me != null && !st.filter("room_event_reserves",
                x -> J.str(x, "eventId").equals(id) && J.str(x, "userId").equals(me)).isEmpty();
        o.addProperty("reserveMark", reserved ? 1 : 0);
        o.addProperty("planCount", st.filter("feed_plans", p -> J.str(p, "eventId").equals(id)).size());
        return o;
    }

    private static Object focusEvents(Store st, Req r) {
        String date = r.get("dateTime", "");
        String type = r.get("eventType");
        String me = Out.uid(r);
        JsonArray list = new JsonArray();
        for (JsonObject e : st.filter("room_events", e -> day(start(e)).equals(date)
                && (type == null || "-1".equals(type) && Out.num(e, "hot") == 1 || J.str(e, "eventType").equals(type)))) {
            list.add(eventInfo(st, e, me));
        }
        return Out.ok(J.obj("reserveEventsList", list, "count", list.size()));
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
            st.add("room_event_reserves", J.obj("key", me + ":" + id, "userId", me, "eventId", id));
        }
        return Out.ok();
    }
}
