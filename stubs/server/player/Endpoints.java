package player;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.Json;
import standin.Req;
import standin.StandIn;
import standin.Store;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the live-room backend that the player part's screens call (not the real server): a room's
 * info, type and price, chat node, notice, viewers, gifts and their price, customer service, the guest
 * watch-time setting, red envelopes (the chat sends a room's list to whoever joins; a grab adds its gems), lucky
 * money (the chat's SystemNot tells whoever joins of the room's, and the room of each grab), match
 * streams (清流) and highlight videos (原创), a box room's quick entries and the games SDK's activity of an
 * anchor. Data: data/player.json.
 */
public class Endpoints implements StandIn.Part {

    private Store store;
    private standin.Sockets sockets;

    @Override
    public void register(StandIn s) {
        store = s.store();
        sockets = s.sockets();
        String api = "live/api/";
        s.on("index.php?g=front&m=show&a=setNodeInfo", this::nodeInfo);
        s.on(api + "play/chat/get_anchor_room_info", this::roomInfo);
        s.on(api + "user/get_room_type", this::roomType);
        s.on(api + "user/deduction_coin_for_user", this::payRoom);
        s.on(api + "play/chat/get_anchor_room_notice_info", r -> ok(Json.obj("anchorRoomPost", Json.str(room(r), "notice"))));
        s.on(api + "play/chat/get_anchor_room_user_info", this::roomUsers);
        s.on(api + "play/chat/get_advertising_space_goods_info", r -> ok(Json.arr(store.filter("player_ad_goods",
                g -> Json.str(g, "queryType").equals(r.get("queryType", ""))))));
        s.on(api + "play/chat/get_marquee_info", r -> ok(store.list("player_marquee")));
        s.on(api + "play/chat/get_quick_entry_ball_list", r -> ok(Json.obj("quickEntryBallList",
                store.filter("player_quick_balls", b -> Json.str(b, "roomId").equals(r.get("roomId", ""))))));
        s.on("api/activitys", this::gameActivity);
        s.on(api + "play/chat/get_gift_list", this::gifts);
        s.on(api + "play/chat/get_user_progress_bar", this::level);
        s.on("api/public/?service=Live.sendGift", this::sendGift);
        s.on("api/public/?service=Live.getGiftList", this::fansGifts);
        s.on(api + "play/anchor/get_room_text", r -> ok(Json.obj("roomTextInfo", store.obj("player_room_text"))));
        s.on(api + "play/chat/get_room_customer_info", r -> customerService(s));
        s.on("live/h5/customer_service", r -> StandIn.Reply.bytes("text/html; charset=utf-8",
                ("<html><body>在线客服 " + r.get("page", "") + "</body></html>").getBytes("UTF-8")));
        s.on(api + "focus/event/query_event_info_by_python", this::events);
        s.on(api + "play/lucky/grab_arrow_red_envelope", this::grabEnvelope);
        s.on(api + "play/lucky/grab_red_envelope", this::grabLuckyMoney);
        s.on(api + "play/recommend/query_recommend_list", this::otherLives);
        sockets.onJoin((io, client, text) -> {
            JsonArray envelopes = envelopes(io.room(client), io.uid(client));
            if (envelopes.size() > 0) {
                io.send(client, "load-ovens-gift-list", envelopes.toString());
            }
            JsonArray lucky = luckyMoney(io.room(client));
            if (lucky.size() > 0) {
                io.send(client, "loadhistory", Json.obj("msg", lucky).toString());
            }
        });
        Videos.register(s, this);
    }

    /** The room's other lives sheet: the rooms live now but the one the viewer is in (uid). */
    private Object otherLives(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject room : store.filter("player_rooms", o -> Json.num(o, "liveMark", 0) == 1 && !Json.str(o, "roomId").equals(r.get("uid", "")))) {
            list.add(Json.obj("type", 1, "anchorRoomInfo", Json.obj("roomId", Json.str(room, "roomId"), "title", Json.str(room, "title"),
                    "anchorUserName", Json.str(room, "anchorUserName"), "liveCoverImgUrl", Json.str(room, "liveCoverImgUrl"),
                    "liveSourcePullAddress", Json.str(room, "liveSourcePullAddress"), "liveInputType", Json.str(room, "liveInputType"))));
        }
        return ok(Json.obj("recommendList", list));
    }

    /**
     * The games SDK's activity of an anchor (GamesWebManager, form anchorid, platformid): the record of
     * "player_game_activities" with the clock's nowTimestamp (seconds), or data null when the anchor has none.
     */
    private Object gameActivity(Req r) {
        JsonObject a = store.find("player_game_activities", "anchorid", r.get("anchorid", ""));
        JsonObject data = a == null || !Json.str(a, "platformid").equals(r.get("platformid", "")) ? null : Json.copy(a);
        if (data != null) {
            data.addProperty("nowTimestamp", System.currentTimeMillis() / 1000);
        }
        return Json.obj("code", 200, "msg", "success", "data", data);
    }

    /* ---------------- envelopes ---------------- */

    /** The Java backend's success: code "success", success true, the data. */
    static JsonObject ok(Object data) {
        return Json.obj("code", "success", "msg", "", "success", true, "data", data);
    }

    static JsonObject fail(String code, String msg) {
        return Json.obj("code", code, "msg", msg, "success", false);
    }

    /** The app's "needs login" answer. */
    static JsonObject needLogin() {
        return fail("700", "请先登录");
    }

    Store store() {
        return store;
    }

    /* ---------------- rooms ---------------- */

    private JsonObject room(Req r) {
        return store.find("player_rooms", "roomId", r.get("roomId", ""));
    }

    /** setNodeInfo: who enters the room's chat (a guest enters with no id). */
    private Object nodeInfo(Req r) {
        JsonObject user = store.userByToken(r.get("token"));
        JsonObject info = Json.obj(
                "id", user == null ? "" : Json.str(user, "id"),
                "user_nicename", user == null ? "游客" : Json.str(user, "user_nicename"),
                "stream", r.get("stream", ""),
                "token", user == null ? "" : r.get("token"),
                "liveuid", r.get("showid", ""),
                "level", String.valueOf(level(user)),
                "frontManager", "0",
                "voteTeamIcon", "");
        return Json.obj("userinfo", info);
    }

    private Object roomInfo(Req r) {
        JsonObject room = room(r);
        if (room == null) {
            return fail("room_not_exist", "直播间不存在");
        }
        JsonObject info = Json.copy(room);
        info.remove("notice");
        info.remove("viewers");
        info.remove("payCoin");
        if (!info.has("userId")) {
            // the viewer's id, for the room's mic (RTM/RTC); a guest joins as uid 0, which the RTC engine assigns
            info.addProperty("userId", r.user() == null ? "0" : Json.str(r.user(), "id"));
        }
        // the anchor's followers and whether the viewer is one, the fans club's size and whether the viewer is in it
        // (fansGroupMark), the viewer's intimacy group
        String id = Json.str(room, "roomId");
        String me = r.user() == null ? "" : Json.str(r.user(), "id");
        List<JsonObject> follows = store.filter("anchor_follows", f -> Json.str(f, "anchorId").equals(id));
        info.addProperty("attentionTotal", follows.size());
        info.addProperty("attentionMark", follows.stream().anyMatch(f -> Json.str(f, "userId").equals(me)) ? 1 : 0);
        int club = store.filter("room_fans_members", m -> Json.str(m, "anchorId").equals(id)).size();
        info.addProperty("fansTeamMemberTotal", club == 0 ? "" : String.valueOf(club));
        info.addProperty("fansGroupMark", store.filter("room_fans_members",
                m -> Json.str(m, "anchorId").equals(id) && Json.str(m, "userId").equals(me)).isEmpty() ? 0 : 1);
        JsonObject close = store.find("room_intimacy_members", "key", id + ":" + me);
        info.addProperty("joinIntimacyGroupFlag", close == null ? 0 : 1);
        if (close != null) {
            JsonObject level = store.find("room_intimacy_levels", "levelId", Json.str(close, "levelId"));
            info.addProperty("userIntimacyLevelId", (int) Json.num(close, "levelId", 1));
            info.addProperty("userIntimacyLevelName", level == null ? "" : Json.str(level, "levelName"));
        }
        return ok(Json.obj("anchorRoomInfo", info));
    }

    /** 0 free (or paid for), 1 to be paid (with its price), 4 a guest in a paid room: log in first. */
    private Object roomType(Req r) {
        JsonObject room = room(r);
        JsonObject user = r.user();
        int status = 0;
        if (room != null && Json.num(room, "livePayMark", 0) == 1) {
            status = user == null ? 4 : paid(room, user) ? 0 : 1;
        }
        return Json.obj("code", "success", "msg", "", "data",
                Json.obj("status", status, "coin", room == null ? "0" : Json.str(room, "payCoin")));
    }

    private boolean paid(JsonObject room, JsonObject user) {
        return !store.filter("player_paid", p -> Json.str(p, "roomId").equals(Json.str(room, "roomId"))
                && Json.str(p, "userId").equals(Json.str(user, "id"))).isEmpty();
    }

    /** Pays a room's price in gems off the user's balance. */
    private Object payRoom(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return needLogin();
        }
        JsonObject room = room(r);
        if (room == null) {
            return fail("room_not_exist", "直播间不存在");
        }
        if (paid(room, user)) {
            return Json.obj("code", "success", "msg", "已付费");
        }
        int price = (int) Json.num(room, "payCoin", 0);
        int coin = (int) Json.num(user, "coin", 0);
        if (coin < price) {
            return Json.obj("code", "balance_not_enough", "msg", "宝石不足，请先充值");
        }
        user.addProperty("coin", coin - price);
        store.add("player_paid", Json.obj("roomId", Json.str(room, "roomId"), "userId", Json.str(user, "id")));
        return Json.obj("code", "success", "msg", "付费成功");
    }

    /** The room's viewers (the seed's and the signed-in users in its chat): up to three heads and how many are in. */
    private Object roomUsers(Req r) {
        JsonObject room = room(r);
        JsonArray heads = new JsonArray();
        int count = 0;
        if (room != null) {
            java.util.Set<String> ids = new java.util.LinkedHashSet<>();
            room.getAsJsonArray("viewers").forEach(id -> ids.add(id.getAsString()));
            sockets.clients(Json.str(room, "roomId")).forEach(c -> ids.add(String.valueOf(sockets.uid(c))));
            ids.remove("");
            ids.remove("null");
            for (String id : ids) {
                JsonObject u = store.user(id);
                count++;
                if (heads.size() < 3) {
                    heads.add(Json.obj("avatarThumbnail", u == null ? "" : Json.str(u, "avatar")));
                }
            }
        }
        return ok(Json.obj("userInfoList", heads, "onlineUserCount", count));
    }

    /* ---------------- gifts ---------------- */

    /** The gift sheet's gifts: those of no fans club grade and no guard level (the guard sheet lists those, room/Fans). */
    private Object gifts(Req r) {
        JsonObject user = r.user();
        return ok(Json.obj("diamondTotal", user == null ? 0 : (int) Json.num(user, "coin", 0),
                "giftList", Json.arr(store.filter("player_gifts", g -> !g.has("fansGrade") && !g.has("guardLv")))));
    }

    /** Live.getGiftList, the gift sheet's fans club tab: the gifts that need a fans club grade, as the PHP API writes a gift. */
    private Object fansGifts(Req r) {
        JsonArray info = new JsonArray();
        for (JsonObject g : store.filter("player_gifts", g -> g.has("fansGrade"))) {
            info.add(Json.obj("giftID", Json.str(g, "giftId"), "giftName", Json.str(g, "giftName"), "giftImg", Json.str(g, "giftImgUrl"),
                    "giftPrice", Json.str(g, "giftValue"), "type", Json.str(g, "type"), "fans_grade", Json.str(g, "fansGrade"), "need_grade", Json.str(g, "needGrade")));
        }
        return Json.obj("ret", 200, "data", Json.obj("code", 0, "msg", "", "info", info));
    }

    private Object level(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return needLogin();
        }
        int level = level(user);
        int now = (int) Json.num(user, "currentExperience", 0);
        int next = (int) Json.num(user, "nextExperience", 0);
        return ok(Json.obj("currentLevel", level, "currentExperience", now, "nextExperience", next,
                "nextLevel", "LV" + (level + 1), "needDiamond", String.valueOf(Math.max(0, next - now)),
                "joinFansTeamDiamond", Json.str(store.obj("player_settings"), "joinFansTeamDiamond")));
    }

    /** The user's level as a number (the Java API's user bean writes it "LV.3"); 1 for none. */
    private static int level(JsonObject user) {
        String digits = Json.str(user, "level").replaceAll("\\D", "");
        return digits.isEmpty() ? 1 : Integer.parseInt(digits);
    }

    /**
     * Live.sendGift: the gifts' price off the sender's gems, the gifts in the anchor's received gifts (the account
     * part's acct_received_gifts, his 收礼记录); the token the chat message carries.
     */
    private Object sendGift(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.obj("ret", 200, "data", Json.obj("code", 700, "msg", "请先登录", "info", new JsonArray()));
        }
        JsonObject gift = store.find("player_gifts", "giftId", r.get("giftid", ""));
        if (gift == null) {
            return Json.obj("ret", 200, "data", Json.obj("code", 1002, "msg", "礼物不存在", "info", new JsonArray()));
        }
        int count = Math.max(1, r.num("giftcount", 1));
        int price = (int) Json.num(gift, "giftValue", 0) * count;
        int coin = (int) Json.num(user, "coin", 0);
        if (coin < price) {
            return Json.obj("ret", 200, "data", Json.obj("code", 1001, "msg", "宝石不足", "info", new JsonArray()));
        }
        user.addProperty("coin", coin - price);
        contribute(r.get("liveuid", ""), Json.str(user, "id"), price);
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        store.add("acct_received_gifts", Json.obj("uid", r.get("liveuid", ""), "receiveGiftId", store.list("acct_received_gifts").size() + 1,
                "giftName", Json.str(gift, "giftName"), "giftImage", Json.str(gift, "giftImgUrl"), "giftNum", count,
                "sendUserName", Json.str(user, "user_nicename"), "receiveTime", now, "diamond", String.valueOf(price)));
        JsonArray info = new JsonArray();
        info.add(Json.obj("gifttoken", UUID.randomUUID().toString(), "coin", coin - price, "rankingLevel", 0));
        return Json.obj("ret", 200, "data", Json.obj("code", 0, "msg", "", "info", info));
    }

    /** Adds a gift's gems to the sender's contribution to the anchor and to the anchor's gems (the room's ranks). */
    private void contribute(String anchorId, String userId, int gems) {
        List<JsonObject> mine = store.filter("room_contributions",
                c -> Json.str(c, "anchorId").equals(anchorId) && Json.str(c, "userId").equals(userId));
        JsonObject c = mine.isEmpty() ? store.add("room_contributions",
                Json.obj("anchorId", anchorId, "userId", userId, "today", 0, "week", 0, "total", 0)) : mine.get(0);
        for (String f : new String[]{"today", "week", "total"}) {
            c.addProperty(f, (int) Json.num(c, f, 0) + gems);
        }
        JsonObject anchor = store.find("room_anchors", "uid", anchorId);
        if (anchor != null) {
            anchor.addProperty("diamonds", (long) Json.num(anchor, "diamonds", 0) + gems);
        }
    }

    /* ---------------- red envelopes ---------------- */

    /** The room's red envelopes still open, as the chat's "load-ovens-gift-list" carries them to one viewer (times in seconds, sent now; isGrab: that viewer's grab). */
    private JsonArray envelopes(String roomId, String uid) {
        long now = System.currentTimeMillis();
        JsonArray list = new JsonArray();
        for (JsonObject e : store.filter("player_red_envelopes", e -> Json.str(e, "roomId").equals(roomId))) {
            JsonObject m = Json.copy(e);
            m.addProperty("timestamp_start_time", now / 1000 - (long) Json.num(e, "startedAgo", 0));
            m.addProperty("timestamp_end_time", now / 1000 + (long) Json.num(e, "lasts", 600));
            m.addProperty("send_time", now);
            JsonArray mine = new JsonArray();
            e.getAsJsonArray("grabbedBy").forEach(g -> { if (g.getAsString().equals(uid)) mine.add(g); });
            m.add("isGrab", mine);
            list.add(m);
        }
        return list;
    }

    /** Grabs an envelope once a user: its gems added to the balance. */
    private Object grabEnvelope(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return needLogin();
        }
        JsonObject e = store.find("player_red_envelopes", "relation_id", r.get("redSendLogId", ""));
        if (e == null) {
            return fail("red_envelope_not_exist", "红包不存在");
        }
        JsonArray grabbed = e.getAsJsonArray("grabbedBy");
        if (grabbed.contains(user.get("id"))) {
            return fail("red_envelope_grabbed", "您已经抢过这个红包了");
        }
        grabbed.add(user.get("id"));
        int coin = (int) Json.num(e, "coin", 0);
        user.addProperty("coin", (int) Json.num(user, "coin", 0) + coin);
        return ok(Json.obj("prizeName", coin + "宝石"));
    }

    /* ---------------- lucky money ---------------- */

    /** The chat's system notice (SystemNot) that carries one lucky money message, sent at sentTime (ms). */
    private static JsonObject systemNotice(long sentTime, String kind, JsonObject info) {
        return Json.obj("_method_", "SystemNot", "msgtype", "0", "sentTime", sentTime, "extra", Json.obj("data", Json.obj(kind, info)));
    }

    /**
     * The room's lucky money not expired yet, as the SystemNot notices that the chat's "loadhistory" carries (sent when
     * first announced, then that time kept; it lasts its "lasts" seconds).
     */
    private JsonArray luckyMoney(String roomId) {
        long now = System.currentTimeMillis();
        JsonArray list = new JsonArray();
        for (JsonObject m : store.filter("player_lucky_money", m -> Json.str(m, "roomId").equals(roomId))) {
            if (!m.has("sentTime")) {
                m.addProperty("sentTime", now);
            }
            if (now < (long) Json.num(m, "sentTime", now) + (long) Json.num(m, "lasts", 0) * 1000) {
                list.add(systemNotice((long) Json.num(m, "sentTime", now), "sendRedEnvelopesInfo", Json.obj("type", Json.str(m, "type"),
                        "exprieTime", (long) Json.num(m, "lasts", 0), "redEnvelopeId", Json.str(m, "redEnvelopeId"))));
            }
        }
        return list;
    }

    /** Grabs a room's lucky money once a user while it lasts and has shares left: its gems added; the room is told. */
    private Object grabLuckyMoney(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return needLogin();
        }
        JsonObject m = store.find("player_lucky_money", "redEnvelopeId", r.get("redEnvelopeId", ""));
        if (m == null || !Json.str(m, "roomId").equals(r.get("roomId", ""))) {
            return fail("red_envelope_not_exist", "红包不存在");
        }
        JsonArray grabbed = m.getAsJsonArray("grabbedBy");
        long now = System.currentTimeMillis();
        if (grabbed.contains(user.get("id"))) {
            return fail("red_envelope_grabbed", "您已经抢过这个红包了");
        }
        if (now >= (long) Json.num(m, "sentTime", now) + (long) Json.num(m, "lasts", 0) * 1000) {
            return fail("red_envelope_expired", "红包已过期");
        }
        if (grabbed.size() >= (int) Json.num(m, "count", 0)) {
            return fail("red_envelope_empty", "手慢了，红包已抢完");
        }
        grabbed.add(user.get("id"));
        int coin = (int) Json.num(m, "coin", 0);
        user.addProperty("coin", (int) Json.num(user, "coin", 0) + coin);
        sockets.toRoom(Json.str(m, "roomId"), "loadhistory", Json.obj("msg", Json.arr(List.of(systemNotice(now, "grabRedEnvelopesInfo",
                Json.obj("uid", user.get("id"), "username", Json.str(user, "user_nicename"), "prizeName", coin + "宝石",
                        "level", String.valueOf(level(user))))))).toString());
        return ok(Json.obj("prizeName", coin + "宝石"));
    }

    /* ---------------- customer service ---------------- */

    private Object customerService(StandIn s) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("player_customer_service")) {
            JsonObject c = Json.copy(e.getAsJsonObject());
            String url = s.base() + "live/h5/customer_service?page=" + Json.str(c, "page");
            c.remove("page");
            c.addProperty("serviceUrl", url);
            c.addProperty("serviceImgUrl", Json.str(c, "serviceIcon"));
            list.add(c);
        }
        return ok(Json.obj("ballLogo", "", "customerServiceInfoList", list));
    }

    /* ---------------- match streams (清流) ---------------- */

    /**
     * The matches of a day (the seed's "day": 0 today, 1 tomorrow, ...), by sport (0 all, 99 hot), or the
     * one match asked for by matchId; pages of pageSize.
     */
    private Object events(Req r) {
        String matchId = r.get("matchId", "0");
        int sport = r.num("sportId", 0);
        String date = r.get("queryDate", "");
        List<JsonObject> found = store.filter("player_events", e -> {
            if (!"0".equals(matchId)) {
                return Json.str(e, "leisuId").equals(matchId);
            }
            String day = LocalDate.now().plusDays((long) Json.num(e, "day", 0)).toString();
            if (!date.isEmpty() && !date.equals(day)) {
                return false;
            }
            if (sport == 99) {
                return "1".equals(Json.str(e.getAsJsonObject("eventDetail"), "isHot"));
            }
            return sport == 0 || sport == (int) Json.num(e, "sportId", 0);
        });
        int page = r.num("pageNo", 1);
        int size = r.num("pageSize", 20);
        JsonArray rows = Json.page(found, page, 1, size);
        return ok(Json.obj("hasNextMark", page * size < found.size() ? 1 : 0,
                "eventInfos", Json.obj("date", date, "eventInfoDetails", rows)));
    }
}
