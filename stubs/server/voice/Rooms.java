/*
 * Room, mic and call endpoints over the store's voice_rooms, voice_presence, voice_mic_applies and
 * voice_calls, with changes announced to a channel or a single user through Rtm. voice_presence
 * keeps one room per user: enter first calls leave on the previous room, and leave clears the
 * user's seat and lowers enterNum, never below 0. A room's eight seats are created free and open
 * the first time seats reads them. When the owner exits, the room's status becomes closed, so open
 * returns null for it, and everyone present loses their presence. role, which comes from
 * createUserId and the managers list, gates room updates, commands for other users and answers to
 * mic applications; an agreed application puts the applicant on the first free seat.
 */
package voice;

import static voice.Endpoints.fail;
import static voice.Endpoints.id;
import static voice.Endpoints.me;
import static voice.Endpoints.name;
import static voice.Endpoints.needLogin;
import static voice.Endpoints.ok;
import static voice.Endpoints.person;
import static voice.Endpoints.store;
import static voice.Endpoints.userInfo;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import standin.Json;
import standin.Req;
import standin.StandIn;

/**
 * The voice rooms (voice_rooms): the hall, create, join and leave, passwords and passphrases, room info,
 * seats and their commands, mic applications, online users and the room's invites. Who is in which room is
 * voice_presence (user id -> room id). What the real server pushes to a room goes through {@link Rtm}.
 */
final class Rooms {
    /** Channel message types the app reads (MessageProcessingCenter). */
    static final int MSG_PEOPLE = 3, MSG_SEATS = 6, MSG_BG = 7, MSG_NOTICE = 9, MSG_CLOSED = 13, MSG_BLACK = 14,
            MSG_MANAGER = 15, MSG_CALL = 16, MSG_TITLE = 17, MSG_OUT = 18, MSG_DOWN = 19, MSG_CLOSE_MIC = 20,
            MSG_OPEN_MIC = 21, MSG_APPLY = 28, MSG_JOIN_TIP = 12;
    static final int SEATS = 8;

    private Rooms() {
    }

    static void register(StandIn s) {
        s.on("voice/api/room/getVoiceRoomList", Rooms::list);
        s.on("voice/api/room/createVoiceRoom", Rooms::create);
        s.on("voice/api/room/getRoomInfo", r -> {
            JsonObject room = open(r.get("roomId"));
            return room == null ? fail("404", "房间已关闭") : ok(view(room, me(r)));
        });
        s.on("voice/api/room/joinVoiceRoom", Rooms::join);
        s.on("voice/api/room/exitRoom", Rooms::exit);
        s.on("voice/api/room/checkRoomHasExist", r -> {
            JsonObject u = me(r);
            if (u == null) {
                return needLogin();
            }
            List<JsonObject> mine = store.filter("voice_rooms", o -> isOpen(o) && Json.str(o, "createUserId").equals(id(u)));
            return ok(mine.isEmpty() ? null : Integer.valueOf(id(mine.get(mine.size() - 1))));
        });
        s.on("voice/api/room/isPrivateRoom", r -> {
            JsonObject room = open(r.get("roomId"));
            return room == null ? fail("404", "房间已关闭") : ok(Json.num(room, "isPrivate", 0) == 1);
        });
        s.on("voice/api/room/checkPassword", r -> {
            JsonObject room = open(r.get("roomId"));
            return room == null ? fail("404", "房间已关闭") : ok(Json.str(room, "password").equals(r.get("password")));
        });
        s.on("voice/api/room/randomRoom", r -> {
            List<JsonObject> rooms = store.filter("voice_rooms", o -> isOpen(o) && Json.num(o, "isPrivate", 0) != 1);
            return rooms.isEmpty() ? fail("404", "暂无可进入的房间")
                    : ok(id(rooms.get(new java.util.Random().nextInt(rooms.size()))));
        });
        s.on("voice/api/room/updateRoomInfo", Rooms::update);
        // Backgrounds: voice_resources by classifyType (1 default, 2 featured); "my" backgrounds are props of type 5.
        s.on("voice/api/room/getRoomResourceList", r -> {
            JsonObject page = Endpoints.page(store.filter("voice_resources", o -> Json.num(o, "classifyType", 0) == r.num("classifyType", 1)),
                    r, "pageNum", "pageSize");
            return ok(Json.obj("list", page.get("records"), "next", page.get("next")));
        });
        s.on("voice/api/room/getMyBgList", r -> {
            JsonObject u = me(r);
            if (u == null) {
                return needLogin();
            }
            JsonObject page = Endpoints.page(store.filter("voice_props", o -> Json.str(o, "userId").equals(id(u)) && Json.num(o, "type", 0) == 5),
                    r, "pageNum", "pageSize");
            return ok(Json.obj("list", page.get("records"), "next", page.get("next")));
        });
        // A background for sale (voice_resources) bought by the owner (giveType 1) or given to the owner (2):
        // its price off the balance, and a background among the owner's (voice_props type 5).
        s.on("voice/api/room/giveBg", r -> {
            JsonObject u = me(r);
            JsonObject bg = store.find("voice_resources", "id", r.get("resourceId"));
            if (u == null || bg == null) {
                return u == null ? needLogin() : fail("404", "背景不存在");
            }
            if (!Endpoints.pay(u, (long) Json.num(bg, "amount", 0))) {
                return fail("10002", "余额不足");
            }
            store.add("voice_props", Json.obj("userId", r.num("giveType", 1) == 1 ? id(u) : r.get("userId"), "name", Json.str(bg, "name"),
                    "nameAlias", Json.str(bg, "name"), "type", 5, "url", Json.str(bg, "url"), "useStatus", 0, "isActive", 0,
                    "useEndTimeStr", Json.num(bg, "aging", 0) > 0 ? (long) Json.num(bg, "aging", 0) + "天" : "永久", "origin", r.num("giveType", 1) == 1 ? 1 : 3,
                    "resourceId", Integer.valueOf(id(bg)), "expiryDate", (int) Json.num(bg, "aging", 0)));
            return ok(null);
        });
        s.on("voice/api/room/createPassphrase", r -> {
            JsonObject room = open(r.get("roomId"));
            if (room == null) {
                return fail("404", "房间已关闭");
            }
            return ok("【" + Json.str(room, "title") + "】#" + passphrase(room) + "#【复制本条消息】打开App即可进入语音房");
        });
        s.on("voice/api/room/parsePassphrase", r -> {
            String text = r.get("passphrase", "");
            for (JsonObject room : store.filter("voice_rooms", Rooms::isOpen)) {
                if (text.contains("#" + passphrase(room) + "#")) {
                    return ok(Integer.valueOf(id(room)));
                }
            }
            return fail("404", "口令已失效");
        });
        s.on("voice/api/room/sendCmd", Rooms::cmd);
        s.on("voice/api/room/getOnlineUserList", r -> {
            JsonObject room = open(r.get("roomId"));
            if (room == null) {
                return fail("404", "房间已关闭");
            }
            List<JsonObject> members = new ArrayList<>();
            for (String uid : present(id(room))) {
                members.add(member(room, uid, me(r)));
            }
            return ok(Endpoints.page(members, r, "pageNum", "pageSize"));
        });
        s.on("voice/api/room/getRoomManageList", r -> {
            JsonObject room = open(r.get("roomId"));
            if (room == null) {
                return fail("404", "房间已关闭");
            }
            List<JsonObject> members = new ArrayList<>();
            for (JsonElement uid : ids(room, r.num("type", 0) == 1 ? "blacklist" : "managers")) {
                members.add(member(room, uid.getAsString(), me(r)));
            }
            return ok(Endpoints.page(members, r, "pageNum", "pageSize"));
        });
        s.on("voice/api/room/feedback", r -> {
            if (r.get("content", "").isEmpty()) {
                return fail("400", "请输入反馈内容");
            }
            store.add("voice_feedback", Json.obj("content", r.get("content"), "contact", r.get("contact", ""),
                    "roomId", r.get("roomId", ""), "userId", me(r) == null ? "" : id(me(r))));
            return ok(null);
        });
        s.on("voice/api/room/hasPermission", r -> {
            JsonObject u = me(r);
            JsonObject room = u == null ? null : open(presence(id(u)));
            return ok(room != null && !role(room, id(u)).equals("NORMAL"));
        });

        s.on("voice/api/mic/getApplyMicState", r -> {
            JsonObject u = me(r);
            JsonObject room = open(r.get("roomId"));
            if (u == null || room == null) {
                return u == null ? needLogin() : fail("404", "房间已关闭");
            }
            JsonObject apply = application(room, id(u));
            return ok(Json.obj("status", apply == null ? 31 : (int) Json.num(apply, "status", 28), "count", seated(room)));
        });
        s.on("voice/api/mic/applyMicCmd", Rooms::apply);
        s.on("voice/api/mic/getMicApplyList", r -> {
            JsonObject room = open(r.get("roomId"));
            if (room == null) {
                return fail("404", "房间已关闭");
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : store.filter("voice_mic_applies", a -> Json.str(a, "roomId").equals(id(room)) && Json.num(a, "status", 0) == 28)) {
                JsonObject info = userInfo(person(Json.str(a, "userId")), id(room), null);
                info.addProperty("showTime", Json.str(a, "showTime"));
                info.addProperty("showConsumption", Json.str(person(Json.str(a, "userId")), "showConsumption"));
                list.add(info);
            }
            return ok(Endpoints.page(list, r, "pageNum", "pageSize"));
        });

        s.on("voice/api/call/getInviteList", r -> {
            JsonObject u = me(r);
            if (u == null) {
                return needLogin();
            }
            JsonArray invite = new JsonArray();
            for (JsonObject c : store.filter("voice_calls", c -> Json.str(c, "toUserId").equals(id(u)) && Json.num(c, "status", 0) == 0)) {
                JsonObject from = userInfo(person(Json.str(c, "fromUserId")), null, null);
                JsonObject room = open(Json.str(c, "roomId"));
                if (from == null || room == null) {
                    continue;
                }
                from.addProperty("id", id(c));
                from.addProperty("voiceRoomId", Integer.valueOf(id(room)));
                from.addProperty("voiceRoomName", Json.str(room, "title"));
                invite.add(from);
            }
            return ok(Json.obj("invite", invite, "totalInvite", invite.size()));
        });
        s.on("voice/api/call/getCallFriendList", r -> {
            JsonObject u = me(r);
            if (u == null) {
                return needLogin();
            }
            JsonArray list = new JsonArray();
            for (JsonObject f : store.filter("voice_follows", f -> Json.str(f, "userId").equals(id(u)))) {
                JsonObject info = userInfo(person(Json.str(f, "followId")), null, null);
                if (info == null) {
                    continue;
                }
                String to = id(info);
                info.addProperty("isInvite", !store.filter("voice_calls", c -> Json.str(c, "toUserId").equals(to)
                        && Json.str(c, "roomId").equals(r.get("roomId")) && Json.num(c, "status", 0) == 0).isEmpty());
                list.add(info);
            }
            return ok(list);
        });
        s.on("voice/api/call/callFriend", r -> {
            JsonObject u = me(r);
            JsonObject room = open(r.get("roomId"));
            if (u == null || room == null) {
                return u == null ? needLogin() : fail("404", "房间已关闭");
            }
            store.add("voice_calls", Json.obj("fromUserId", id(u), "toUserId", r.get("userId"), "roomId", id(room), "status", 0));
            Rtm.toUser(r.get("userId"), MSG_CALL, Json.obj("userId", id(u)));
            return ok(null);
        });
        s.on("voice/api/call/rejectCall", r -> {
            JsonObject u = me(r);
            if (u == null) {
                return needLogin();
            }
            int type = r.num("type", 1);
            for (JsonObject c : store.filter("voice_calls", c -> Json.str(c, "toUserId").equals(id(u)) && Json.num(c, "status", 0) == 0)) {
                if (type == 2 || id(c).equals(r.get("id"))) {
                    c.addProperty("status", type == 3 ? 1 : 2);
                }
            }
            return ok(null);
        });
    }

    /* ---------------- rooms ---------------- */

    static boolean isOpen(JsonObject room) {
        return !"closed".equals(Json.str(room, "status"));
    }

    static JsonObject open(String roomId) {
        JsonObject room = roomId == null ? null : store.find("voice_rooms", "id", roomId);
        return room != null && isOpen(room) ? room : null;
    }

    static JsonArray ids(JsonObject room, String field) {
        if (!room.has(field) || !room.get(field).isJsonArray()) {
            room.add(field, new JsonArray());
        }
        return room.getAsJsonArray(field);
    }

    static boolean in(JsonArray ids, String userId) {
        for (JsonElement e : ids) {
            if (e.getAsString().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    static void removeId(JsonArray ids, String userId) {
        for (int i = ids.size() - 1; i >= 0; i--) {
            if (ids.get(i).getAsString().equals(userId)) {
                ids.remove(i);
            }
        }
    }

    static String role(JsonObject room, String userId) {
        if (Json.str(room, "createUserId").equals(userId)) {
            return "HOMEOWNER";
        }
        return in(ids(room, "managers"), userId) ? "MANAGER" : "NORMAL";
    }

    /** The room the user is in, or null. */
    static String presence(String userId) {
        JsonElement e = store.obj("voice_presence").get(userId);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The users in a room. */
    static List<String> present(String roomId) {
        List<String> out = new ArrayList<>();
        store.obj("voice_presence").entrySet().forEach(e -> {
            if (e.getValue().getAsString().equals(roomId)) {
                out.add(e.getKey());
            }
        });
        return out;
    }

    private static String passphrase(JsonObject room) {
        return "VR" + (1000 + Integer.parseInt(id(room)) * 7);
    }

    /** The seats (micNum 1..8; micLocationStatus 0 locked, 1 taken, 2 free; micStatus 1 open, 0 closed, 2 closed by a manager). */
    static JsonArray seats(JsonObject room) {
        if (!room.has("seats")) {
            JsonArray seats = new JsonArray();
            for (int i = 1; i <= SEATS; i++) {
                seats.add(Json.obj("micNum", i, "micLocationStatus", 2, "micStatus", 1));
            }
            room.add("seats", seats);
        }
        return room.getAsJsonArray("seats");
    }

    static JsonObject seatOf(JsonObject room, String userId) {
        for (JsonElement e : seats(room)) {
            if (Json.str(e.getAsJsonObject(), "userId").equals(userId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static int seated(JsonObject room) {
        int n = 0;
        for (JsonElement e : seats(room)) {
            n += Json.num(e.getAsJsonObject(), "micLocationStatus", 2) == 1 ? 1 : 0;
        }
        return n;
    }

    /** The seats as MicListInfo.MicDataListBean (the user's name, avatar and role on a taken seat). */
    static JsonArray micList(JsonObject room) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seats(room)) {
            JsonObject seat = e.getAsJsonObject();
            JsonObject bean = Json.obj("micNum", seat.get("micNum"), "micLocationStatus", seat.get("micLocationStatus"),
                    "micStatus", seat.get("micStatus"));
            String uid = Json.str(seat, "userId");
            JsonObject u = uid.isEmpty() ? null : userInfo(person(uid), id(room), null);
            if (u != null) {
                for (String f : new String[]{"id", "userName", "avatar", "role", "avatarBorder", "avatarBorderGif",
                        "memberLevel", "memberTitle", "showLevel", "familyJoin"}) {
                    if (u.has(f)) {
                        bean.add(f, u.get(f));
                    }
                }
            }
            out.add(bean);
        }
        return out;
    }

    static void pushSeats(JsonObject room) {
        Rtm.toChannel(Json.str(room, "channelId"), MSG_SEATS, Json.obj("micDataList", micList(room)));
    }

    static void pushPeople(JsonObject room) {
        Rtm.toChannel(Json.str(room, "channelId"), MSG_PEOPLE, Json.obj("peopleNum", room.get("enterNum")));
    }

    /** A room as the hall lists it (VoiceRoomListInfo). */
    static JsonObject listInfo(JsonObject room) {
        JsonObject o = Json.obj("id", id(room), "title", Json.str(room, "title"), "type", room.get("type"),
                "enterNum", room.get("enterNum"), "content", Json.str(room, "content"), "channelId", Json.str(room, "channelId"),
                "createUserId", Json.str(room, "createUserId"), "roomIcon", Json.str(room, "roomIcon"),
                "pcBackGroundImgUrl", Json.str(room, "pcBackGroundImgUrl"), "backGroundImgUrl", Json.str(room, "backGroundImgUrl"));
        JsonObject owner = userInfo(person(Json.str(room, "createUserId")), null, null);
        o.add("homeOwner", owner);
        JsonArray users = new JsonArray();
        for (JsonElement e : seats(room)) {
            String uid = Json.str(e.getAsJsonObject(), "userId");
            if (!uid.isEmpty()) {
                users.add(userInfo(person(uid), null, null));
            }
        }
        o.add("users", users);
        JsonObject playing = Media.playing(room);
        if (playing != null) {
            o.add("playIngusicLibrary", playing);
        }
        return o;
    }

    /** A room as VoiceRoomResp, seen by viewer (role, currentUserId, follow state, family membership). */
    static JsonObject view(JsonObject room, JsonObject viewer) {
        JsonObject o = Json.obj("id", id(room), "title", Json.str(room, "title"), "type", room.get("type"),
                "content", Json.str(room, "content"), "channelId", Json.str(room, "channelId"), "rtcToken", "", "rtmToken", "",
                "createUserId", Json.str(room, "createUserId"), "enterNum", room.get("enterNum"),
                "micAccess", (int) Json.num(room, "micAccess", 1), "micStatus", (int) Json.num(room, "micStatus", 1),
                "isPrivate", (int) Json.num(room, "isPrivate", 0), "welcomeMsg", Json.str(room, "welcomeMsg"),
                "backGroundImgId", (int) Json.num(room, "backGroundImgId", 0), "backGroundImgUrl", Json.str(room, "backGroundImgUrl"),
                "backGroundImgName", Json.str(room, "backGroundImgName"), "playModel", (int) Json.num(room, "playModel", 1));
        o.add("homeOwner", userInfo(person(Json.str(room, "createUserId")), id(room), viewer));
        o.add("micInfo", micList(room));
        o.add("musicLibraries", Media.roomList(room));
        JsonObject playing = Media.playing(room);
        if (playing != null) {
            o.add("playIngusicLibrary", playing);
        }
        if (viewer != null) {
            o.addProperty("currentUserId", id(viewer));
            o.addProperty("role", role(room, id(viewer)));
            o.addProperty("followHomeOwner", Endpoints.follows(id(viewer), Json.str(room, "createUserId")));
            if (Json.str(room, "createUserId").equals(id(viewer))) {
                o.addProperty("roomPassword", Json.str(room, "password"));
            }
        }
        JsonObject family = Family.memberInfo(room, viewer);
        if (family != null) {
            o.add("memberInfoResp", family);
        }
        return o;
    }

    /** A user in a room as RoomMemberInfo. */
    static JsonObject member(JsonObject room, String userId, JsonObject viewer) {
        JsonObject u = userInfo(person(userId), id(room), viewer);
        if (u == null) {
            return Json.obj("id", userId);
        }
        JsonObject seat = seatOf(room, userId);
        u.addProperty("micNum", seat == null ? 0 : (int) Json.num(seat, "micNum", 0));
        u.addProperty("manageStatus", in(ids(room, "blacklist"), userId) ? 2 : in(ids(room, "managers"), userId) ? 1 : 0);
        u.addProperty("roomId", Integer.valueOf(id(room)));
        return u;
    }

    private static Object list(Req r) {
        int type = r.num("type", 0);
        List<JsonObject> rooms = new ArrayList<>();
        for (JsonObject room : store.filter("voice_rooms", o -> isOpen(o) && (type == 0 || Json.num(o, "type", 0) == type))) {
            rooms.add(listInfo(room));
        }
        return ok(Endpoints.page(rooms, r, "pageNum", "pageSize"));
    }

    /** Every value of a form field that the caller repeats (a list sent as fields). */
    static List<String> all(Req r, String name) {
        List<String> out = new ArrayList<>();
        for (String pair : r.body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(name)) {
                out.add(URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    private static Object create(Req r) {
        JsonObject u = me(r);
        if (u == null) {
            return needLogin();
        }
        int type = r.num("type", 2);
        JsonArray media = new JsonArray();
        for (String m : all(r, "musicLibraryIds")) {
            media.add(Long.parseLong(m.trim()));
        }
        if (type != 2 && media.size() == 0) {
            return fail("400", "请选择要播放的视频");
        }
        String title = r.get("title", name(u) + "的房间");
        String password = r.get("password", "");
        int id = store.nextId("voice_rooms");
        JsonObject room = Json.obj("id", String.valueOf(id), "title", title, "type", type, "createUserId", id(u),
                "channelId", "voice_" + id, "content", "", "password", password, "isPrivate", password.isEmpty() ? 0 : 1,
                "micAccess", 1, "micStatus", 1, "chatType", r.num("chatType", 1), "enterNum", 0, "media", media);
        if (media.size() > 0) {
            room.add("playing", media.get(0));
        }
        store.add("voice_rooms", room);
        enter(room, id(u));
        return ok(view(room, u));
    }

    /** Puts the user in the room (out of the one they were in). */
    private static void enter(JsonObject room, String userId) {
        String was = presence(userId);
        if (id(room).equals(was)) {
            return;
        }
        if (was != null) {
            leave(open(was), userId);
        }
        store.obj("voice_presence").addProperty(userId, id(room));
        room.addProperty("enterNum", (int) Json.num(room, "enterNum", 0) + 1);
    }

    /** Takes the user out of the room: off the seat, one fewer present. */
    private static void leave(JsonObject room, String userId) {
        store.obj("voice_presence").remove(userId);
        if (room == null) {
            return;
        }
        room.addProperty("enterNum", Math.max(0, (int) Json.num(room, "enterNum", 0) - 1));
        JsonObject seat = seatOf(room, userId);
        if (seat != null) {
            free(seat);
            pushSeats(room);
        }
        pushPeople(room);
    }

    private static void free(JsonObject seat) {
        seat.remove("userId");
        seat.addProperty("micLocationStatus", 2);
        seat.addProperty("micStatus", 1);
    }

    private static Object join(Req r) {
        JsonObject u = me(r);
        if (u == null) {
            return needLogin();
        }
        JsonObject room = open(r.get("roomId"));
        if (room == null) {
            return fail("404", "房间已关闭");
        }
        if (in(ids(room, "blacklist"), id(u))) {
            return fail("403", "你已被房主拉黑，无法进入该房间");
        }
        enter(room, id(u));
        pushPeople(room);
        Rtm.toChannel(Json.str(room, "channelId"), MSG_JOIN_TIP, Json.obj("userName", name(u)));
        return ok(view(room, u));
    }

    private static Object exit(Req r) {
        JsonObject u = me(r);
        if (u == null) {
            return needLogin();
        }
        JsonObject room = open(r.get("roomId"));
        if (room == null) {
            return fail("404", "房间已关闭");
        }
        if (Json.str(room, "createUserId").equals(id(u))) {
            room.addProperty("status", "closed");
            for (String uid : present(id(room))) {
                store.obj("voice_presence").remove(uid);
            }
            Rtm.toChannel(Json.str(room, "channelId"), MSG_CLOSED, "房主已关闭房间");
        } else {
            leave(room, id(u));
        }
        return ok(Json.obj("roomId", id(room)));
    }

    private static Object update(Req r) {
        JsonObject u = me(r);
        JsonObject room = open(r.get("roomId"));
        if (u == null || room == null) {
            return u == null ? needLogin() : fail("404", "房间已关闭");
        }
        if (role(room, id(u)).equals("NORMAL")) {
            return fail("403", "没有权限");
        }
        String channel = Json.str(room, "channelId");
        String title = r.get("title");
        if (title != null && !title.isEmpty() && !title.equals(Json.str(room, "title"))) {
            room.addProperty("title", title);
            Rtm.toChannel(channel, MSG_TITLE, Json.obj("title", title));
        }
        String content = r.get("content");
        if (content != null && !content.equals(Json.str(room, "content"))) {
            room.addProperty("content", content);
            Rtm.toChannel(channel, MSG_NOTICE, Json.obj("postContent", content));
        }
        String bg = r.get("backGroundImgId");
        if (bg != null && !bg.isEmpty() && !bg.equals(Json.str(room, "backGroundImgId"))) {
            JsonObject res = store.find("voice_resources", "id", bg);
            if (res != null) {
                background(room, Integer.valueOf(bg), Json.str(res, "name"), Json.str(res, "url"));
            }
        }
        String password = r.get("password");
        if (password != null) {
            room.addProperty("password", password);
            room.addProperty("isPrivate", password.isEmpty() ? 0 : 1);
        }
        String welcome = r.get("welcomeMsg");
        if (welcome != null) {
            room.addProperty("welcomeMsg", welcome);
        }
        return ok(view(room, u));
    }

    /** Puts a background (its resource id, name and picture) on the room, and tells the room. */
    static void background(JsonObject room, int id, String name, String url) {
        room.addProperty("backGroundImgId", id);
        room.addProperty("backGroundImgName", name);
        room.addProperty("backGroundImgUrl", url);
        Rtm.toChannel(Json.str(room, "channelId"), MSG_BG, Json.obj("backGroundImgId", id, "backGroundImgName", name, "backGroundImgUrl", url));
    }

    /**
     * Room commands (index counts from 1): 2 put out of the room, 3 take a seat, 4 leave the seat, 5 close
     * the mic, 6 open it, 7 / 8 set / cancel a manager, 9 / 10 blacklist / take off the blacklist.
     */
    private static Object cmd(Req r) {
        JsonObject u = me(r);
        if (u == null) {
            return needLogin();
        }
        JsonObject room = open(presence(id(u)));
        if (room == null) {
            return fail("404", "你不在房间内");
        }
        int cmd = r.num("cmd", 0);
        String target = r.get("userId", id(u));
        boolean self = target.equals(id(u));
        boolean admin = !role(room, id(u)).equals("NORMAL");
        String channel = Json.str(room, "channelId");
        if (!self && !admin) {
            return fail("403", "没有权限");
        }
        JsonObject seat = seatOf(room, target);
        switch (cmd) {
            case 3: {
                // The owner takes his seat as he enters (signed in to the messaging by then): he hears the applications waiting.
                if (self && role(room, target).equals("HOMEOWNER") && pending(room) > 0) {
                    Rtm.toUser(target, MSG_APPLY, Json.obj("type", 28, "count", pending(room)));
                }
                int index = r.num("index", 0);
                JsonObject want = null;
                for (JsonElement e : seats(room)) {
                    if (Json.num(e.getAsJsonObject(), "micNum", 0) == index) {
                        want = e.getAsJsonObject();
                    }
                }
                if (want == null || Json.num(want, "micLocationStatus", 2) == 0) {
                    return fail("400", "该麦位不可用");
                }
                if (Json.num(want, "micLocationStatus", 2) == 1) {
                    return Json.str(want, "userId").equals(target) ? ok(null) : fail("400", "该麦位已有人");
                }
                if (Json.num(room, "micAccess", 1) == 3 && role(room, target).equals("NORMAL") && self) {
                    return fail("400", "需要申请上麦");
                }
                if (seat != null) {
                    free(seat);
                }
                want.addProperty("userId", target);
                want.addProperty("micLocationStatus", 1);
                want.addProperty("micStatus", 1);
                pushSeats(room);
                return ok(null);
            }
            case 4:
                if (seat != null) {
                    free(seat);
                    pushSeats(room);
                    if (!self) {
                        Rtm.toUser(target, MSG_DOWN, Json.obj("userId", target));
                    }
                }
                return ok(null);
            case 5:
            case 6:
                if (seat == null) {
                    return fail("400", "用户不在麦上");
                }
                seat.addProperty("micStatus", cmd == 6 ? 1 : self ? 0 : 2);
                pushSeats(room);
                if (!self) {
                    Rtm.toUser(target, cmd == 6 ? MSG_OPEN_MIC : MSG_CLOSE_MIC, Json.obj("userId", target));
                }
                return ok(null);
            case 2:
                if (self) {
                    return fail("400", "不能踢出自己");
                }
                leave(room, target);
                Rtm.toChannel(channel, MSG_OUT, Json.obj("userId", target));
                return ok(null);
            case 7:
            case 8: {
                if (!role(room, id(u)).equals("HOMEOWNER")) {
                    return fail("403", "只有房主可以设置管理员");
                }
                JsonArray managers = ids(room, "managers");
                removeId(managers, target);
                if (cmd == 7) {
                    managers.add(target);
                }
                Rtm.toChannel(channel, MSG_MANAGER, Json.obj("userId", target, "operateType", cmd == 7 ? 1 : 0));
                return ok(null);
            }
            case 9:
            case 10: {
                JsonArray black = ids(room, "blacklist");
                removeId(black, target);
                if (cmd == 9) {
                    black.add(target);
                    leave(room, target);
                }
                Rtm.toChannel(channel, MSG_BLACK, Json.obj("userId", target, "operateType", cmd == 9 ? 1 : 0));
                return ok(null);
            }
            default:
                return fail("400", "未知指令");
        }
    }

    /* ---------------- mic applications (voice_mic_applies) ---------------- */

    static JsonObject application(JsonObject room, String userId) {
        List<JsonObject> a = store.filter("voice_mic_applies", o -> Json.str(o, "roomId").equals(id(room)) && Json.str(o, "userId").equals(userId));
        return a.isEmpty() ? null : a.get(a.size() - 1);
    }

    static int pending(JsonObject room) {
        return store.filter("voice_mic_applies", o -> Json.str(o, "roomId").equals(id(room)) && Json.num(o, "status", 0) == 28).size();
    }

    /** cmd 28 apply, 31 cancel (the applicant); 29 agree, 30 refuse (the owner or a manager, userId the applicant). */
    private static Object apply(Req r) {
        JsonObject u = me(r);
        JsonObject room = open(r.get("roomId"));
        if (u == null || room == null) {
            return u == null ? needLogin() : fail("404", "房间已关闭");
        }
        int cmd = r.num("cmd", 0);
        String owner = Json.str(room, "createUserId");
        if (cmd == 28 || cmd == 31) {
            JsonObject a = application(room, id(u));
            if (a == null) {
                a = store.add("voice_mic_applies", Json.obj("roomId", id(room), "userId", id(u)));
            }
            a.addProperty("status", cmd);
            a.addProperty("showTime", "刚刚");
            Rtm.toUser(owner, MSG_APPLY, Json.obj("type", cmd, "count", pending(room)));
            return ok(Json.obj("type", cmd));
        }
        if (role(room, id(u)).equals("NORMAL")) {
            return fail("403", "没有权限");
        }
        String applicant = r.get("userId", "");
        JsonObject a = application(room, applicant);
        if (a == null || Json.num(a, "status", 0) != 28) {
            return fail("400", "申请已失效");
        }
        a.addProperty("status", cmd == 29 ? 29 : 30);
        if (cmd == 29 && seatOf(room, applicant) == null) {
            for (JsonElement e : seats(room)) {
                JsonObject seat = e.getAsJsonObject();
                if (Json.num(seat, "micLocationStatus", 2) == 2) {
                    seat.addProperty("userId", applicant);
                    seat.addProperty("micLocationStatus", 1);
                    seat.addProperty("micStatus", 1);
                    break;
                }
            }
            pushSeats(room);
        }
        Rtm.toUser(applicant, MSG_APPLY, Json.obj("type", cmd == 29 ? 29 : 30, "count", seated(room)));
        // the owner's list shows the count it holds when this answer comes
        Rtm.toUserBeforeAnswer(owner, MSG_APPLY, Json.obj("type", cmd, "count", pending(room)));
        return ok(Json.obj("type", cmd));
    }
}
