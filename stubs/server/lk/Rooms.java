/*
 * Registers handlers on the Endpoints dispatcher for a club's voice rooms, backed by the Store
 * list "lk_rooms" and by separate admin, blacklist and mute record lists matched on roomId. Room
 * objects are changed in place. Joining adds the user to "online" and seating toggles "seats".
 * Signing out removes the user, and when the owner sends isHouseOwner 1 the room is closed.
 * Speaking appends to "contents", keeping the last 50. The role is 0 for masterId, 1 for an admin
 * record and 2 otherwise. It decides who may enter a closed or password room, change settings and
 * edit the record lists. Create reuses the user's existing room or makes one whose roomNo is
 * 850000 plus id mod 100000.
 */
package lk;

import static lk.Endpoints.fail;
import static lk.Endpoints.ok;
import static lk.Endpoints.results;
import static lk.Endpoints.strings;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import standin.Json;
import standin.Req;
import standin.Store;

/**
 * Stand-in for the club's rooms ({@code get_play/api/room/...}): the live list, joining (password, blacklist),
 * seats, leaving, creating, the settings a room's owner and admins change, and its admin, blacklist and mute
 * lists. A room of "lk_rooms" keeps its online users, its seats and its chat history ("contents").
 */
final class Rooms {
    private static final String[] SETTINGS = {"name", "notice", "password", "prohibitPassword", "typeId", "typeName",
            "patternId", "patternName", "screen", "redEnvelope"};
    private final Endpoints api;
    private final Store store;

    private Rooms(Endpoints api) {
        this.api = api;
        this.store = api.store();
    }

    static void register(Endpoints api) {
        Rooms rooms = new Rooms(api);
        api.on("voice/room/get_Live_list", rooms::liveList);
        api.on("room/getWangZheNewJoinRoom", r -> api.withUser(r, me -> rooms.join(r, me)));
        api.on("room/room_upper_wheat", r -> api.withUser(r, me -> rooms.seat(r)));
        api.on("room/sign_out_room", r -> api.withUser(r, me -> rooms.signOut(r, me)));
        api.on("room/report_sign_out", r -> api.withUser(r, me -> ok()));
        api.on("room/speak", r -> api.withUser(r, me -> rooms.speak(r, me)));
        api.on("room/get_room", r -> api.withUser(r, me -> rooms.room(r, me)));
        api.on("room/add_wang_zhe_new_room", r -> api.withUser(r, me -> rooms.create(r, me)));
        api.on("room/update_room", r -> api.withUser(r, me -> rooms.update(r, me)));
        api.on("room/get_pattern_list", r -> ok(store(api).list("lk_patterns")));
        api.on("room/get_room_type_list", r -> ok(Json.arr(store(api).filter("lk_types",
                t -> r.get("patternId", "").isEmpty() || Json.str(t, "patternId").equals(r.get("patternId"))))));
        api.on("room/get_select_room_type_list", r -> ok(store(api).list("lk_video_types")));
        api.on("room/get_Background_List", r -> ok(results(rooms.backgrounds(), r, 20)));
        api.on("room/get_video", r -> ok(Endpoints.pageOf(rooms.videos(""), r, 20)));
        api.on("roomResourceList/getByPage", r -> ok(Endpoints.pageOf(rooms.videos(r.get("videoName", "")), r, 20)));
        api.on("room/getRoomAdminForbidden", r -> ok(Json.obj(
                "adminStr", String.join(",", rooms.ids("lk_room_admins", r.get("roomId"), "adminId")),
                "forbiddenStr", String.join(",", rooms.ids("lk_room_forbidden", r.get("roomId"), "userId")))));
        api.on("room/admin/get_like_user_name_list", r -> ok(rooms.records("lk_room_admins", r, "adminId")));
        api.on("room/black/get_like_user_name_list", r -> ok(results(rooms.records("lk_room_blacks", r, "userId"), r, 20)));
        api.on("room/forbidden/get_like_user_name_list", r -> ok(results(rooms.records("lk_room_forbidden", r, "userId"), r, 20)));
        api.on("room/admin/save_update", r -> api.withUser(r, me -> rooms.saveRecord(r, me, "lk_room_admins", "adminId", "isCancel", true)));
        api.on("room/black/save_update", r -> api.withUser(r, me -> rooms.saveRecord(r, me, "lk_room_blacks", "userId", "isCancel", false)));
        api.on("room/forbidden/save_update", r -> api.withUser(r, me -> rooms.saveRecord(r, me, "lk_room_forbidden", "userId", "isForbidden", false)));
    }

    private static Store store(Endpoints api) {
        return api.store();
    }

    private JsonObject room(String id) {
        return id == null || id.isEmpty() ? null : store.find("lk_rooms", "id", id);
    }

    private static void put(JsonObject room, String list, String userId, boolean add) {
        List<String> ids = strings(room.get(list));
        ids.remove(userId);
        if (add) {
            ids.add(userId);
        }
        room.add(list, Endpoints.array(ids));
    }

    private boolean isAdmin(JsonObject room, String userId) {
        return ids("lk_room_admins", Json.str(room, "id"), "adminId").contains(userId);
    }

    private List<String> ids(String list, String roomId, String field) {
        List<String> out = new ArrayList<>();
        for (JsonObject o : store.filter(list, o -> Json.str(o, "roomId").equals(roomId))) {
            out.add(Json.str(o, field));
        }
        return out;
    }

    /** 0 the owner, 1 an admin, 2 everyone else (housingManagement). */
    private int role(JsonObject room, String userId) {
        return Json.str(room, "masterId").equals(userId) ? 0 : isAdmin(room, userId) ? 1 : 2;
    }

    private Object liveList(Req r) {
        String pattern = r.get("patternId", "");
        String type = r.get("typeId", "");
        List<JsonObject> live = store.filter("lk_rooms", o -> "true".equals(Json.str(o, "live")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject room : live) {
            if (!pattern.isEmpty() && !pattern.equals(Json.str(room, "patternId")) || !type.isEmpty() && !type.equals(Json.str(room, "typeId"))) {
                continue;
            }
            JsonObject master = api.clubUser(Json.str(room, "masterId"));
            JsonArray seated = new JsonArray();
            for (String id : strings(room.get("seats"))) {
                JsonObject u = api.clubUser(id);
                if (u != null) {
                    seated.add(api.userBase(u));
                }
            }
            rows.add(Json.obj("roomId", room.get("id"), "roomName", room.get("name"), "nickname", master == null ? "" : master.get("nickname"),
                    "typeName", room.get("typeName"), "videoImage", api.abs(Json.str(room, "backgroundUrl")),
                    "popularity", strings(room.get("online")).size(), "videoUsers", seated));
        }
        return ok(results(rows, r, 100));
    }

    private Object join(Req r, JsonObject me) {
        JsonObject room = room(r.get("roomId"));
        String myId = Json.str(me, "id");
        if (room == null) {
            return fail(0, "房间不存在");
        }
        int role = role(room, myId);
        if (role != 0 && !"true".equals(Json.str(room, "live"))) {
            return fail(0, "房间已关闭");
        }
        if (ids("lk_room_blacks", Json.str(room, "id"), "userId").contains(myId)) {
            return fail(157, "您已被房主拉黑，无法进入该房间");
        }
        if (role != 0 && Json.num(room, "prohibitPassword", 0) == 1) {
            String pwd = r.get("password", "");
            if (pwd.isEmpty()) {
                return fail(158, "房间需要密码");
            }
            if (!pwd.equals(Json.str(room, "password"))) {
                return fail(159, "房间密码错误");
            }
        }
        put(room, "online", myId, true);
        JsonObject master = api.clubUser(Json.str(room, "masterId"));
        boolean forbidden = ids("lk_room_forbidden", Json.str(room, "id"), "userId").contains(myId);
        return ok(Json.obj("roomId", room.get("id"), "roomNo", room.get("roomNo"), "roomName", room.get("name"),
                "notice", room.get("notice"), "rtcToken", "rtc-" + Json.str(room, "roomNo"), "patternId", room.get("patternId"),
                "masterNickname", master == null ? "" : master.get("nickname"), "masterIcon", master == null ? "" : api.icon(master),
                "isFollow", 0, "housingManagement", role, "isDemand", Json.num(room, "isDemand", 0), "grade", me.get("grade"),
                "liveUrl", "", "pushUrl", "", "isForbidden", forbidden ? "1" : "0", "contents", room.get("contents")));
    }

    private Object seat(Req r) {
        JsonObject room = room(r.get("roomId"));
        if (room == null) {
            return fail(0, "房间不存在");
        }
        put(room, "seats", r.get("userId", ""), "0".equals(r.get("isCancel", "0")));
        return ok();
    }

    private Object signOut(Req r, JsonObject me) {
        JsonObject room = room(r.get("roomId"));
        if (room == null) {
            return ok();
        }
        String myId = Json.str(me, "id");
        put(room, "online", myId, false);
        put(room, "seats", myId, false);
        if (role(room, myId) == 0 && r.num("isHouseOwner", 0) == 1) {
            room.addProperty("live", false);
            room.add("online", new JsonArray());
            room.add("seats", new JsonArray());
        }
        return ok();
    }

    /** A chat line kept as the message the room's history hands to the next user who joins. */
    private Object speak(Req r, JsonObject me) {
        JsonObject room = room(r.get("roomId"));
        if (room == null) {
            return ok();
        }
        JsonObject member = Json.obj("rtcUid", me.get("relevancePlatformId"), "userId", me.get("id"), "name", me.get("nickname"),
                "avatarUrl", api.icon(me), "role", String.valueOf(role(room, Json.str(me, "id"))), "level", me.get("grade"), "gender", me.get("sex"));
        JsonObject message = Json.obj("messageType", 1, "content", r.get("content", ""), "sendId", me.get("relevancePlatformId"),
                "roomId", room.get("roomNo"), "sessionType", "0", "userInfo", member);
        JsonArray contents = room.has("contents") ? room.getAsJsonArray("contents") : new JsonArray();
        contents.add(message.toString());
        while (contents.size() > 50) {
            contents.remove(0);
        }
        room.add("contents", contents);
        return ok();
    }

    private JsonObject info(JsonObject room) {
        JsonObject o = Json.obj("roomId", room.get("id"), "scheduleId", null, "liveUrl", "", "pushUrl", "", "m3u8Url", "", "roomH5Url", "");
        for (String f : new String[]{"name", "notice", "password", "prohibitPassword", "typeId", "typeName", "patternId", "patternName",
                "videoId", "videoName", "videoUrl", "backgroundId", "backgroundName", "redEnvelope", "screen"}) {
            o.add(f, room.get(f));
        }
        o.addProperty("backgroundUrl", api.abs(Json.str(room, "backgroundUrl")));
        return o;
    }

    /** A room by its id, else the room of the user named (the signed-in user when none): what the create form starts from. */
    private Object room(Req r, JsonObject me) {
        JsonObject room = room(r.get("roomId"));
        if (room == null) {
            room = store.find("lk_rooms", "masterId", r.get("userId", Json.str(me, "id")));
        }
        if (room == null) {
            JsonObject pattern = store.list("lk_patterns").get(0).getAsJsonObject();
            return ok(Json.obj("patternId", pattern.get("id"), "patternName", pattern.get("name"), "prohibitPassword", 0));
        }
        return ok(info(room));
    }

    private Object create(Req r, JsonObject me) {
        String myId = Json.str(me, "id");
        JsonObject room = store.find("lk_rooms", "masterId", myId);
        if (room == null) {
            int id = store.nextId("lk_rooms");
            room = store.add("lk_rooms", Json.obj("id", String.valueOf(id), "roomNo", String.valueOf(850000 + id % 100000),
                    "masterId", myId, "backgroundId", "", "backgroundName", "", "backgroundUrl", "", "videoId", "", "videoName", "",
                    "videoUrl", "", "redEnvelope", "0", "screen", "0", "isDemand", 0, "contents", new JsonArray()));
        }
        for (String f : SETTINGS) {
            if (r.get(f) != null) {
                room.addProperty(f, r.get(f));
            }
        }
        room.addProperty("prohibitPassword", r.num("prohibitPassword", 0));
        if (r.get("videoId") != null) {
            setVideo(room, r.get("videoId"), r.get("videoUrl"));
        }
        room.addProperty("live", true);
        room.add("online", Endpoints.array(List.of(myId)));
        room.add("seats", new JsonArray());
        return ok(Json.obj("roomId", room.get("id"), "roomNo", room.get("roomNo"), "roomName", room.get("name"),
                "rtcToken", "rtc-" + Json.str(room, "roomNo"), "isFollow", 0));
    }

    private Object update(Req r, JsonObject me) {
        JsonObject room = room(r.get("roomId"));
        if (room == null) {
            return fail(0, "房间不存在");
        }
        if (role(room, Json.str(me, "id")) > 1) {
            return fail(0, "无操作权限");
        }
        for (String f : SETTINGS) {
            if (r.get(f) != null) {
                room.addProperty(f, r.get(f));
            }
        }
        if (r.get("prohibitPassword") != null) {
            room.addProperty("prohibitPassword", r.num("prohibitPassword", 0));
        }
        if (r.get("backgroundId") != null) {
            JsonObject bg = store.find("lk_backgrounds", "id", r.get("backgroundId"));
            room.addProperty("backgroundId", r.get("backgroundId"));
            room.addProperty("backgroundName", bg == null ? "" : Json.str(bg, "name"));
            room.addProperty("backgroundUrl", bg == null ? "" : Json.str(bg, "pictureUrl"));
        }
        if (r.get("videoId") != null) {
            setVideo(room, r.get("videoId"), r.get("videoUrl"));
        }
        return ok();
    }

    private void setVideo(JsonObject room, String videoId, String videoUrl) {
        JsonObject video = store.find("lk_videos", "videoId", videoId);
        room.addProperty("videoId", videoId);
        room.addProperty("videoName", video == null ? "" : Json.str(video, "videoName"));
        room.addProperty("videoUrl", videoUrl != null ? videoUrl : video == null ? "" : api.abs(Json.str(video, "videoUrl")));
    }

    private List<JsonObject> backgrounds() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("lk_backgrounds")) {
            JsonObject bg = Json.copy(e.getAsJsonObject());
            bg.addProperty("pictureUrl", api.abs(Json.str(bg, "pictureUrl")));
            out.add(bg);
        }
        return out;
    }

    private List<JsonObject> videos(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : store.filter("lk_videos", v -> Json.str(v, "videoName").contains(name))) {
            JsonObject o = Json.copy(v);
            o.addProperty("videoUrl", api.abs(Json.str(v, "videoUrl")));
            out.add(o);
        }
        return out;
    }

    /** A room's admin, blacklist or mute records as its user lists read them, filtered by nickname. */
    private List<JsonObject> records(String list, Req r, String userField) {
        String roomId = r.get("roomId", "");
        String name = r.get("nickName", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : store.filter(list, o -> Json.str(o, "roomId").equals(roomId))) {
            JsonObject u = api.clubUser(Json.str(rec, userField));
            if (u == null || !name.isEmpty() && !Json.str(u, "nickname").contains(name)) {
                continue;
            }
            JsonObject row = api.userBase(u);
            row.add("id", rec.get("id"));
            row.addProperty("roomId", roomId);
            row.add("adminId", rec.get("adminId"));
            row.addProperty("housingManagement", "lk_room_admins".equals(list) ? 1 : 2);
            row.addProperty("isForbidden", "lk_room_forbidden".equals(list) ? 1 : 0);
            out.add(row);
        }
        return out;
    }

    /**
     * Adds (flag 1) or removes (flag 0) a user on a room's admin, blacklist or mute list; only the owner names
     * admins, the owner and admins the rest. A blacklisted user leaves the room.
     */
    private Object saveRecord(Req r, JsonObject me, String list, String userField, String flag, boolean ownerOnly) {
        JsonObject room = room(r.get("roomId"));
        if (room == null) {
            return fail(0, "房间不存在");
        }
        String myId = Json.str(me, "id");
        int myRole = role(room, myId);
        if (ownerOnly ? myRole != 0 : myRole > 1) {
            return fail(0, "无操作权限");
        }
        String roomId = Json.str(room, "id");
        String userId = r.get(userField, "");
        if (r.num(flag, 0) == 1) {
            if (store.filter(list, o -> Json.str(o, "roomId").equals(roomId) && Json.str(o, userField).equals(userId)).isEmpty()) {
                store.add(list, Json.obj("roomId", roomId, "userId", userId, "adminId", "adminId".equals(userField) ? userId : myId));
            }
            if ("lk_room_blacks".equals(list)) {
                put(room, "online", userId, false);
                put(room, "seats", userId, false);
            }
        } else {
            String id = r.get("id", "");
            store.filter(list, o -> Json.str(o, "roomId").equals(roomId) && (Json.str(o, "id").equals(id) || Json.str(o, userField).equals(userId)))
                    .forEach(o -> store.remove(list, "id", Json.str(o, "id")));
        }
        return ok();
    }
}
