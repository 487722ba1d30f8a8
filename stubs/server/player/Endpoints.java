package player;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.J;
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
        s.on(api + "play/chat/get_anchor_room_notice_info", r -> ok(J.obj("anchorRoomPost", J.str(room(r), "notice"))));
        s.on(api + "play/chat/get_anchor_room_user_info", this::roomUsers);
        s.on(api + "play/chat/get_advertising_space_goods_info", r -> ok(J.arr(store.filter("player_ad_goods",
                g -> J.str(g, "queryType").equals(r.get("queryType", ""))))));
        s.on(api + "play/chat/get_marquee_info", r -> ok(store.list("player_marquee")));
        s.on(api + "play/chat/get_quick_entry_ball_list", r -> ok(J.obj("quickEntryBallList",
                store.filter("player_quick_balls", b -> J.str(b, "roomId").equals(r.get("roomId", ""))))));
        s.on("api/activitys", this::gameActivity);
        s.on(api + "play/chat/get_gift_list", this::gifts);
        s.on(api + "play/chat/get_user_progress_bar", this::level);
        s.on("api/public/?service=Live.sendGift", this::sendGift);
        s.on("api/public/?service=Live.getGiftList", this::fansGifts);
        s.on(api + "play/anchor/get_room_text", r -> ok(J.obj("roomTextInfo", store.obj("player_room_text"))));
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
                io.send(client, "loadhistory", J.obj("msg", lucky).toString());
            }
        });
        Videos.register(s, this);
    }

    /** The room's other lives sheet: the rooms live now but the one the viewer is in (uid). */
    private Object otherLives(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject room : store.filter("player_rooms", o -> J.num(o, "liveMark", 0) == 1 && !J.str(o, "roomId").equals(r.get("uid", "")))) {
            list.add(J.obj("type", 1, "anchorRoomInfo", J.obj("roomId", J.str(room, "roomId"), "title", J.str(room, "title"),
                    "anchorUserName", J.str(room, "anchorUserName"), "liveCoverImgUrl", J.str(room, "liveCoverImgUrl"),
                    "liveSourcePullAddress", J.str(room, "liveSourcePullAddress"), "liveInputType", J.str(room, "liveInputType"))));
        }
        return ok(J.obj("recommendList", list));
    }

    /**
     * The games SDK's activity of an anchor (GamesWebManager, form anchorid, platformid): the record of
     * "player_game_activities" with the clock's nowTimestamp (seconds), or data null when the anchor has none.
     */
    private Object gameActivity(Req r) {
        JsonObject a = store.find("player_game_activities", "anchorid", r.get("anchorid", ""));
        JsonObject data = a == null || !J.str(a, "platformid").equals(r.get("platformid", "")) ? null : J.copy(a);
        if (data != null) {
            data.addProperty("nowTimestamp", System.currentTimeMillis() / 1000);
        }
        return J.obj("code", 200, "msg", "success", "data", data);
    }

    /* ---------------- envelopes ---------------- */

    /** The Java backend's success: code "success", success true, the data. */
    static JsonObject ok(Object data) {
        return J.obj("code", "success", "msg", "", "success", true, "data", data);
    }

    static JsonObject fail(String code, String msg) {
        return J.obj("code", code, "msg", msg, "success", false);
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
        JsonObject info = J.obj(
                "id", user == null ? "" : J.str(user, "id"),
                "user_nicename", user == null ? "游客" : J.str(user, "user_nicename"),
                "stream", r.get("stream", ""),
                "token", user == null ? "" : r.get("token"),
                "liveuid", r.get("showid", ""),
                "level", String.valueOf(level(user)),
                "frontManager", "0",
                "voteTeamIcon", "");
        return J.obj("userinfo", info);
    }

    private Object roomInfo(Req r) {
        JsonObject room = room(r);
        if (room == null) {
            return fail("room_not_exist", "直播间不存在");
        }
        JsonObject info = J.copy(room);
        info.remove("notice");
        info.remove("viewers");
        info.remove("payCoin");
        if (!info.has("userId")) {
            // the viewer's id, for the room's mic (RTM/RTC); a guest joins as uid 0, which the RTC engine assigns
            info.addProperty("userId", r.user() == null ? "0" : J.str(r.user(), "id"));
        }
        // the anchor's followers and whether the viewer is one, the fans club's size and whether the viewer is in it
        // (fansGroupMark), the viewer's intimacy group
        String id = J.str(room, "roomId");
        String me = r.user() == null ? "" : J.str(r.user(), "id");
        List<JsonObject> follows = store.filter("anchor_follows", f -> J.str(f, "anchorId").equals(id));
        info.addProperty("attentionTotal", follows.size());
        info.addProperty("attentionMark", follows.stream().anyMatch(f -> J.str(f, "userId").equals(me)) ? 1 : 0);
        int club = store.filter("room_fans_members", m -> J.str(m, "anchorId").equals(id)).size();
        info.addProperty("fansTeamMemberTotal", club == 0 ? "" : String.valueOf(club));
        info.addProperty("fansGroupMark", store.filter("room_fans_members",
                m -> J.str(m, "anchorId").equals(id) && J.str(m, "userId").equals(me)).isEmpty() ? 0 : 1);
        JsonObject close = store.find("room_intimacy_members", "key", id + ":" + me);
        info.addProperty("joinIntimacyGroupFlag", close == null ? 0 : 1);
        if (close != null) {
            JsonObject level = store.find("room_intimacy_levels", "levelId", J.str(close, "levelId"));
            info.addProperty("userIntimacyLevelId", (int) J.num(close, "levelId", 1));
            info.addProperty("userIntimacyLevelName", level == null ? "" : J.str(level, "levelName"));
        }
        return ok(J.obj("anchorRoomInfo", info));
    }

    /** 0 free (or paid for), 1 to be paid (with its price), 4 a guest in a paid room: log in first. */
    private Object roomType(Req r) {
        JsonObject room = room(r);
        JsonObject user = r.user();
        int status = 0;
        if (room != null && J.num(room, "livePayMark", 0) == 1) {
            status = user == null ? 4 : paid(room, user) ? 0 : 1;
        }
        return J.obj("code", "success", "msg", "", "data",
                J.obj("status", status, "coin", room == null ? "0" : J.str(room, "payCoin")));
    }

    private boolean paid(JsonObject room, JsonObject user) {
        return !store.filter("player_paid", p -> J.str(p, "roomId").equals(J.str(room, "roomId"))
                && J.str(p, "userId").equals(J.str(user, "id"))).isEmpty();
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
            return J.obj("code", "success", "msg", "已付费");
        }
        int price = (int) J.num(room, "payCoin", 0);
        int coin = (int) J.num(user, "coin", 0);
        if (coin < price) {
            return J.obj("code", "balance_not_enough", "msg", "宝石不足，请先充值");
        }
        user.addProperty("coin", coin - price);
        store.add("player_paid", J.obj("roomId", J.str(room, "roomId"), "userId", J.str(user, "id")));
        return J.obj("code", "success", "msg", "付费成功");
    }

    /** The room's viewers (the seed's and the signed-in users in its chat): up to three heads and how many are in. */
    private Object roomUsers(Req r) {
        JsonObject room = room(r);
        JsonArray heads = new JsonArray();
        int count = 0;
        if (room != null) {
            java.util.Set<String> ids = new java.util.LinkedHashSet<>();
            room.getAsJsonArray("viewers").forEach(id -> ids.add(id.getAsString()));
            sockets.clients(J.str(room, "roomId")).forEach(c -> ids.add(String.valueOf(sockets.uid(c))));
            ids.remove("");
            ids.remove("null");
            for (String id : ids) {
                JsonObject u = store.user(id);
                count++;
                if (heads.size() < 3) {
                    heads.add(J.obj("avatarThumbnail", u == null ? "" : J.str(u, "avatar")));
                }
            }
        }
        return ok(J.obj("userInfoList", heads, "onlineUserCount", count));
    }

    /* ---------------- gifts ---------------- */

    /** The gift sheet's gifts: those of no fans club grade and no guard level (the guard sheet lists those, room/Fans). */
    private Object gifts(Req r) {
        JsonObject user = r.user();
        return ok(J.obj("diamondTotal", user == null ? 0 : (int) J.num(user, "coin", 0),
                "giftList", J.arr(store.filter("player_gifts", g -> !g.has("fansGrade") && !g.has("guardLv")))));
    }

    /** Live.getGiftList, the gift sheet's fans club tab: the gifts that need a fans club grade, as the PHP API writes a gift. */
    private Object fansGifts(Req r) {
        JsonArray info = new JsonArray();
        for (JsonObject g : store.filter("player_gifts", g -> g.has("fansGrade"))) {
            info.add(J.obj("giftID", J.str(g, "giftId"), "giftName", J.str(g, "giftName"), "giftImg", J.str(g, "giftImgUrl"),
                    "giftPrice", J.str(g, "giftValue"), "type", J.str(g, "type"), "fans_grade", J.str(g, "fansGrade"), "need_grade", J.str(g, "needGrade")));
        }
        return J.obj("ret", 200, "data", J.obj("code", 0, "msg", "", "info", info));
    }

    private Object level(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return needLogin();
        }
        int level = level(user);
        int now = (int) J.num(user, "currentExperience", 0);
        int next = (int) J.num(user, "nextExperience", 0);
        return ok(J.obj("currentLevel", level, "currentExperience", now, "nextExperience", next,
                "nextLevel", "LV" + (level + 1), "needDiamond", String.valueOf(Math.max(0, next - now)),
                "joinFansTeamDiamond", J.str(store.obj("player_settings"), "joinFansTeamDiamond")));
    }

    /** The user's level as a number (the Java API's user bean writes it "LV.3"); 1 for none. */
    private static int level(JsonObject user) {
        String digits = J.str(user, "level").replaceAll("\\D", "");
        return digits.isEmpty() ? 1 : Integer.parseInt(digits);
    }

    /**
     * Live.sendGift: the gifts' price off the sender's gems, the gifts in the anchor's received gifts (the account
     * part's acct_received_gifts, his 收礼记录); the token the chat message carries.
     */
    private Object sendGift(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return J.obj("ret", 200, "data", J.obj("code", 700, "msg", "请先登录", "info", new JsonArray()));
        }
        JsonObject gift = store.find("player_gifts", "giftId", r.get("giftid", ""));
        if (gift == null) {
            return J.obj("ret", 200, "data", J.obj("code", 1002, "msg", "礼物不存在", "info", new JsonArray()));
        }
        int count = Math.max(1, r.num("giftcount", 1));
        int price = (int) J.num(gift, "giftValue", 0) * count;
        int coin = (int) J.num(user, "coin", 0);
        if (coin < price) {
            return J.obj("ret", 200, "data", J.obj("code", 1001, "msg", "宝石不足", "info", new JsonArray()));
        }
        user.addProperty("coin", coin - price);
        contribute(r.get("liveuid", ""), J.str(user, "id"), price);
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        store.add("acct_received_gifts", J.obj("uid", r.get("liveuid", ""), "receiveGiftId", store.list("acct_received_gifts").size() + 1,
                "giftName", J.str(gift, "giftName"), "giftImage", J.str(gift, "giftImgUrl"), "giftNum", count,
                "sendUserName", J.str(user, "user_nicename"), "receiveTime", now, "diamond", String.valueOf(price)));
        JsonArray info = new JsonArray();
        info.add(J.obj("gifttoken", UUID.randomUUID().toString(), "coin", coin - price, "rankingLevel", 0));
        return J.obj("ret", 200, "data", J.obj("code", 0, "msg", "", "info", info));
    }

    /** Adds a gift's gems to the sender's contribution to the anchor and to the anchor's gems (the room's ranks). */
    private void contribute(String anchorId, String userId, int gems) {
        List<JsonObject> mine = store.filter("room_contributions",
                c -> J.str(c, "anchorId").equals(anchorId) && J.str(c, "userId").equals(userId));
        JsonObject c = mine.isEmpty() ? store.add("room_contributions",
                J.obj("anchorId", anchorId, "userId", userId, "today", 0, "week", 0, "total", 0)) : mine.get(0);
        for (String f : new String[]{"today", "week", "total"}) {
            c.addProperty(f, (int) J.num(c, f, 0) + gems);
        }
        JsonObject anchor = store.find("room_anchors", "uid", anchorId);
        if (anchor != null) {
            anchor.addProperty("diamonds", (long) J.num(anchor, "diamonds", 0) + gems);
        }
    }

    /* ---------------- red envelopes ---------------- */

    /** The room's red envelopes still open, as the chat's "load-ovens-gift-list" carries them to one viewer (times in seconds, sent now; isGrab: that viewer's grab). */
    private JsonArray envelopes(String roomId, String uid) {
        long now = System.currentTimeMillis();
        JsonArray list = new JsonArray();
        for (JsonObject e : store.filter("player_red_envelopes", e -> J.str(e, "roomId").equals(roomId))) {
            JsonObject m = J.copy(e);
            m.addProperty("timestamp_start_time", now / 1000 - (long) J.num(e, "startedAgo", 0));
            m.addProperty("timestamp_end_time", now / 1000 + (long) J.num(e, "lasts", 600));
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
        int coin = (int) J.num(e, "coin", 0);
        user.addProperty("coin", (int) J.num(user, "coin", 0) + coin);
        return ok(J.obj("prizeName", coin + "宝石"));
    }

    /* ---------------- lucky money ---------------- */

    /** The chat's system notice (SystemNot) that carries one lucky money message, sent at sentTime (ms). */
    private static JsonObject systemNotice(long sentTime, String kind, JsonObject info) {
        return J.obj("_method_", "SystemNot", "msgtype", "0", "sentTime", sentTime, "extra", J.obj("data", J.obj(kind, info)));
    }

    /**
     * The room's lucky money not expired yet, as the SystemNot notices that the chat's "loadhistory" carries (sent when
     * first announced, then that time kept; it lasts its "lasts" seconds).
     */
    private JsonArray luckyMoney(String roomId) {
        long now = System.currentTimeMillis();
        JsonArray list = new JsonArray();
        for (JsonObject m : store.filter("player_lucky_money", m -> J.str(m, "roomId").equals(roomId))) {
            if (!m.has("sentTime")) {
                m.addProperty("sentTime", now);
            }
            if (now < (long) J.num(m, "sentTime", now) + (long) J.num(m, "lasts", 0) * 1000) {
                list.add(systemNotice((long) J.num(m, "sentTime", now), "sendRedEnvelopesInfo", J.obj("type", J.str(m, "type"),
                        "exprieTime", (long) J.num(m, "lasts", 0), "redEnvelopeId", J.str(m, "redEnvelopeId"))));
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
        if (m == null || !J.str(m, "roomId").equals(r.get("roomId", ""))) {
            return fail("red_envelope_not_exist", "红包不存在");
        }
        JsonArray grabbed = m.getAsJsonArray("grabbedBy");
        long now = System.currentTimeMillis();
        if (grabbed.contains(user.get("id"))) {
            return fail("red_envelope_grabbed", "您已经抢过这个红包了");
        }
        if (now >= (long) J.num(m, "sentTime", now) + (long) J.num(m, "lasts", 0) * 1000) {
            return fail("red_envelope_expired", "红包已过期");
        }
        if (grabbed.size() >= (int) J.num(m, "count", 0)) {
            return fail("red_envelope_empty", "手慢了，红包已抢完");
        }
        grabbed.add(user.get("id"));
        int coin = (int) J.num(m, "coin", 0);
        user.addProperty("coin", (int) J.num(user, "coin", 0) + coin);
        sockets.toRoom(J.str(m, "roomId"), "loadhistory", J.obj("msg", J.arr(List.of(systemNotice(now, "grabRedEnvelopesInfo",
                J.obj("uid", user.get("id"), "username", J.str(user, "user_nicename"), "prizeName", coin + "宝石",
                        "level", String.valueOf(level(user))))))).toString());
        return ok(J.obj("prizeName", coin + "宝石"));
    }

    /* ---------------- customer service ---------------- */

    private Object customerService(StandIn s) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("player_customer_service")) {
            JsonObject c = J.copy(e.getAsJsonObject());
            String url = s.base() + "live/h5/customer_service?page=" + J.str(c, "page");
            c.remove("page");
            c.addProperty("serviceUrl", url);
            c.addProperty("serviceImgUrl", J.str(c, "serviceIcon"));
            list.add(c);
        }
        return ok(J.obj("ballLogo", "", "customerServiceInfoList", list));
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
                return J.str(e, "leisuId").equals(matchId);
            }
            String day = LocalDate.now().plusDays((long) J.num(e, "day", 0)).toString();
            if (!date.isEmpty() && !date.equals(day)) {
                return false;
            }
            if (sport == 99) {
                return "1".equals(J.str(e.getAsJsonObject("eventDetail"), "isHot"));
            }
            return sport == 0 || sport == (int) J.num(e, "sportId", 0);
        });
        int page = r.num("pageNo", 1);
        int size = r.num("pageSize", 20);
        JsonArray rows = J.page(found, page, 1, size);
        return ok(J.obj("hasNextMark", page * size < found.size() ? 1 : 0,
                "eventInfos", J.obj("date", date, "eventInfoDetails", rows)));
    }
}
