/*
 * Registers the handlers behind a tipster's plan publishing, each answering from lists in the
 * shared Store. A request for a sport's leagues maps the sport to its eventType, sorts that type's
 * matches by start time and groups them by league name. Publishing needs a signed-in user, an
 * existing match and a non-blank title; it looks up the chosen play type's text under the match's
 * sport and appends one plan to feed_plans. The plans sheet filters those plans by eventId and
 * sorts them newest first.
 */
package room;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.Json;
import standin.Req;
import standin.StandIn;
import standin.Store;

/**
 * A tipster publishes a plan on a match: the sports and play types ("room_plan_sports",
 * "room_play_types"), the sport's leagues and matches (the "room_events" of the sport's eventType),
 * a match's market values and odds ("room_market_odds"), and the plan itself, kept with all plans in
 * "feed_plans" (in the shape of the feed's plan lists, with its match's eventId; the event lists count them as planCount).
 */
final class Plans {
    private Plans() {
    }

    static void register(StandIn s) {
        Store st = s.store();
        String api = "live/api/personal_center/plan/";
        s.on(api + "init_play_type", r -> Out.ok(Json.obj("playTypeList", st.list("room_play_types"))));
        s.on(api + "get_sports_type", r -> {
            JsonArray list = new JsonArray();
            st.list("room_plan_sports").forEach(e -> list.add(Json.obj("sportsType", Json.str(e.getAsJsonObject(), "sportsType"))));
            return Out.ok(Json.obj("portsTypeList", list));
        });
        s.on(api + "get_league_match", r -> leagues(st, r));
        s.on("live/api/play/data/query_market_odds", r -> Out.ok(st.find("room_market_odds", "dataId", r.get("dataId", ""))));
        s.on(api + "release_event_plan", r -> publish(st, r));
        s.on("live/api/schedule/plan/get_plan_list_by_event_id", r -> byEvent(st, r));
    }

    /** The room's plans sheet: the plans published on a match, newest first, ten a page. */
    private static Object byEvent(Store st, Req r) {
        String event = r.get("eventId", "");
        List<JsonObject> plans = st.filter("feed_plans", p -> Json.str(p, "eventId").equals(event));
        plans.sort(java.util.Comparator.comparingLong((JsonObject p) -> p.get("createTime").getAsLong()).reversed());
        int page = r.num("pageNo", 1);
        JsonArray list = new JsonArray();
        for (JsonObject p : plans.subList(Math.min(plans.size(), (page - 1) * 10), Math.min(plans.size(), page * 10))) {
            list.add(Json.obj("planListInfo", p.get("planListInfo").deepCopy()));
        }
        return Out.ok(Json.obj("planListInfoList", list, "isCurrentEventPlan", !plans.isEmpty(),
                "isContinueRedPlan", false, "hasNextMark", plans.size() > page * 10 ? 1 : 0));
    }

    private static int eventType(Store st, String sport) {
        JsonObject s = st.find("room_plan_sports", "sportsType", sport);
        return s == null ? -1 : Out.num(s, "eventType");
    }

    private static Object leagues(Store st, Req r) {
        int type = eventType(st, r.get("sportsType", ""));
        Map<String, JsonArray> byLeague = new LinkedHashMap<>();
        List<JsonObject> events = st.filter("room_events", e -> Out.num(e, "eventType") == type);
        events.sort(java.util.Comparator.comparingLong(LiveTab::start));
        for (JsonObject e : events) {
            byLeague.computeIfAbsent(Json.str(e, "eventName"), k -> new JsonArray()).add(Json.obj("eventName",
                    Json.str(e, "homeTeam") + " VS " + Json.str(e, "awayTeam"), "eventId", Out.num(e, "eventId"), "dataId", Out.num(e, "eventId")));
        }
        JsonArray leagues = new JsonArray();
        byLeague.forEach((name, list) -> leagues.add(Json.obj("leagueMatch", name, "eventList", list)));
        return Out.ok(Json.obj("leagueMatchList", leagues));
    }

    private static Object publish(Store st, Req r) {
        String me = Out.uid(r);
        if (me == null) {
            return Out.needLogin();
        }
        String event = r.get("eventId", "");
        JsonObject match = st.find("room_events", "eventId", event);
        if (match == null) {
            return Out.fail("event_not_exist", "赛事不存在");
        }
        String title = r.get("planTitle", "").trim();
        if (title.isEmpty()) {
            return Out.fail("plan_title_empty", "请输入方案标题");
        }
        JsonObject sport = st.find("room_plan_sports", "eventType", Out.num(match, "eventType"));
        String play = "";
        for (JsonObject t : st.filter("room_play_types", t -> Json.str(t, "ballType").equals(Json.str(sport, "sportsType")))) {
            for (com.google.gson.JsonElement c : t.getAsJsonArray("playTypeContents")) {
                if (Json.str(c.getAsJsonObject(), "playId").equals(r.get("playType", ""))) {
                    play = Json.str(c.getAsJsonObject(), "playTypeContent");
                }
            }
        }
        int id = st.nextId("feed_plans");
        JsonObject author = Json.obj("uid", me, "username", Out.name(st, me, ""), "avatar", Out.avatar(st, me), "isKing", Out.num(st.user(me), "isKing"));
        st.add("feed_plans", Json.obj("id", id, "queryType", Out.num(sport, "queryType"), "eventId", event, "createTime", System.currentTimeMillis(),
                "planListInfo", Json.obj("planInfo", Json.obj("planId", String.valueOf(id), "planTitle", title, "playTypeContent", play, "planStatus", "",
                        "startTimestamp", LiveTab.start(match), "leagueMatch", Json.str(match, "eventName"), "homeTeam", Json.str(match, "homeTeam"),
                        "awayTeam", Json.str(match, "awayTeam")), "anchorSummaryInfo", Json.obj("anchorInfo", author, "winLabelList", new JsonArray(),
                        "specialSkill", new JsonArray()), "eventInfo", Json.obj("eventType", Json.str(sport, "sportsType"), "hitNum", "0", "rewardDiamond", "0",
                        "commentCount", "0")),
                "details", Json.obj("showMark", 1, "anchorInfo", author.deepCopy(), "planDetailsInfo", Json.obj("planId", id, "planTitle", title,
                        "leagueMatch", Json.str(match, "eventName"), "startTime", new java.text.SimpleDateFormat("MM-dd HH:mm").format(LiveTab.start(match)),
                        "homeTeam", Json.str(match, "homeTeam"), "awayTeam", Json.str(match, "awayTeam"), "sportsType", Json.str(sport, "sportsType"),
                        "playTypeContent", play, "planContent", r.get("planContent", ""), "planAnalysis", r.get("planAnalysis", ""),
                        "marketValue", r.get("marketValue", ""), "odds", r.get("odds", ""), "currentRecommend", r.get("currentRecommend", ""),
                        "matchStartStatus", 0), "specialSkill", new JsonArray(), "winLabelList", new JsonArray())));
        return Out.ok("发布成功");
    }
}
