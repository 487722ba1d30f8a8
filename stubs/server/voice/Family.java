package voice;

import static voice.Endpoints.store;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.Json;
import standin.Req;
import standin.StandIn;

/** Families (guilds) of the rooms (voice_families, voice_family_members), rankings, tasks and check-in. */
final class Family {
    static final int MSG_UPDATE_FAMILY_NAME = 39;
    static final int MSG_JOIN_FAMILY = 41;

    private Family() {
    }

    static void register(StandIn s) {
        // Countdown tasks (voice_tasks; finishCount minutes), done per user in voice_task_done.
        s.on("voice/api/task/getTaskList", r -> {
            JsonObject u = Endpoints.me(r);
            if (u == null) {
                return Endpoints.needLogin();
            }
            List<JsonObject> tasks = new ArrayList<>();
            for (JsonObject t : store.filter("voice_tasks", t -> Json.num(t, "type", 1) == r.num("type", 1))) {
                JsonObject task = t.deepCopy();
                task.addProperty("finishProcess", done(Endpoints.id(u), Json.str(t, "id")) ? (int) Json.num(t, "finishCount", 0) : 0);
                tasks.add(task);
            }
            return Endpoints.ok(tasks);
        });
        s.on("voice/api/task/finishTask", r -> {
            JsonObject u = Endpoints.me(r);
            if (u == null) {
                return Endpoints.needLogin();
            }
            if (store.find("voice_tasks", "id", r.get("taskId")) == null || done(Endpoints.id(u), r.get("taskId"))) {
                return Endpoints.ok(false);
            }
            store.add("voice_task_done", Json.obj("userId", Endpoints.id(u), "taskId", r.get("taskId")));
            return Endpoints.ok(true);
        });
        // The room owner's check-in records (voice_signs by roomOwnerId), newest first.
        s.on("voice/api/sign/getSignList", r -> {
            List<JsonObject> signs = store.filter("voice_signs", g -> Json.str(g, "roomOwnerId").equals(r.get("createUserId", "")));
            java.util.Collections.reverse(signs);
            return Endpoints.ok(Endpoints.page(signs, r, "pageNum", "pageSize"));
        });
        // The family's activities (voice_family_activities) with dealStatus 1 once the user finished them today.
        s.on("voice/api/family/getFamilyActivityList", r -> {
            JsonObject u = Endpoints.me(r);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : store.filter("voice_family_activities", a -> Json.str(a, "familyId").equals(r.get("familyId", "")))) {
                JsonObject item = a.deepCopy();
                item.addProperty("dealStatus", u != null && familyDone(Endpoints.id(u), Json.str(a, "activityId")) ? 1 : 0);
                list.add(item);
            }
            return Endpoints.ok(list);
        });
        // A member finishes an activity once: the intimacy it rewards goes to the member.
        s.on("voice/api/family/finishFamilyTask", r -> {
            JsonObject u = Endpoints.me(r);
            JsonObject m = u == null ? null : membership(Endpoints.id(u));
            JsonObject a = store.find("voice_family_activities", "activityId", r.get("activityId"));
            if (m == null || a == null || !Json.str(m, "familyId").equals(r.get("familyId", "")) || familyDone(Endpoints.id(u), r.get("activityId"))) {
                return u == null ? Endpoints.needLogin() : Endpoints.ok(false);
            }
            store.add("voice_family_done", Json.obj("userId", Endpoints.id(u), "activityId", r.get("activityId")));
            m.addProperty("currentIntimacy", (long) (Json.num(m, "currentIntimacy", 0) + Json.num(a, "rewardIntimacy", 0)));
            return Endpoints.ok(true);
        });
        s.on("voice/api/rank/getRankingList", Family::ranking);
        // The family's members, by intimacy.
        s.on("voice/api/family/getFamilyMemberList", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : members(r.get("familyId", ""))) {
                list.add(member(m));
            }
            list.sort((a, b) -> Long.compare((long) Json.num(b, "currentIntimacy", 0), (long) Json.num(a, "currentIntimacy", 0)));
            return Endpoints.ok(Endpoints.page(list, r, "pageNum", "pageSize"));
        });
        // The members ranked by intimacy, and the viewer's place (when a member).
        s.on("voice/api/family/getMemberIntimacyRank", r -> {
            JsonObject u = Endpoints.me(r);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : members(r.get("familyId", ""))) {
                list.add(member(m));
            }
            list.sort((a, b) -> Long.compare((long) Json.num(b, "weekIntimacy", 0), (long) Json.num(a, "weekIntimacy", 0)));
            JsonObject mine = null;
            for (int i = 0; i < list.size(); i++) {
                list.get(i).addProperty("rankNo", i + 1);
                if (u != null && Json.str(list.get(i), "userId").equals(Endpoints.id(u))) {
                    mine = list.get(i);
                }
            }
            return Endpoints.ok(Json.obj("rankList", list, "currentRank", mine));
        });
        // The families' ranking, with the family of the room (roomId) as the current one.
        s.on("voice/api/family/getFamilyRank", r -> {
            JsonObject room = Rooms.open(r.get("roomId"));
            JsonObject family = room == null ? null : store.find("voice_families", "roomOwnerId", Json.str(room, "createUserId"));
            List<JsonObject> list = familyRanks();
            JsonObject current = family == null ? null : list.stream().filter(f -> Json.str(f, "familyId").equals(Json.str(family, "id"))).findFirst().orElse(null);
            return Endpoints.ok(Json.obj("rankList", list, "currentRank", current));
        });
        // The family's owner renames it (not to an empty name); the room's channel is told of the new name.
        s.on("voice/api/family/modifyFamilyName", r -> {
            JsonObject u = Endpoints.me(r);
            JsonObject family = store.find("voice_families", "id", r.get("familyId"));
            if (u == null || family == null || !Json.str(family, "roomOwnerId").equals(Endpoints.id(u))) {
                return u == null ? Endpoints.needLogin() : Endpoints.fail("403", "没有权限");
            }
            if (r.get("familyName", "").isEmpty()) {
                return Endpoints.fail("400", "家族名称不能为空");
            }
            family.addProperty("name", r.get("familyName"));
            for (JsonObject m : members(Json.str(family, "id"))) {
                m.addProperty("memberTitle", Json.str(family, "name"));
            }
            JsonObject room = Rooms.open(r.get("roomId"));
            if (room != null) {
                Rtm.toChannel(Json.str(room, "channelId"), MSG_UPDATE_FAMILY_NAME, Json.obj("familyId", family.get("id"), "familyTitle", Json.str(family, "name")));
            }
            return Endpoints.ok(true);
        });
        // Joining the family of the room's owner costs its price (off the balance); the room's channel is told of the new member.
        s.on("voice/api/family/getJoinFamilyPrice", r -> Endpoints.ok(store.obj("voice_family_price")));
        s.on("voice/api/family/joinFamily", r -> {
            JsonObject u = Endpoints.me(r);
            JsonObject room = Rooms.open(r.get("roomId"));
            JsonObject family = room == null ? null : store.find("voice_families", "roomOwnerId", Json.str(room, "createUserId"));
            if (u == null || family == null) {
                return u == null ? Endpoints.needLogin() : Endpoints.fail("404", "该房间没有家族");
            }
            if (membership(Endpoints.id(u)) != null) {
                return Endpoints.fail("400", "你已加入家族");
            }
            if (!Endpoints.pay(u, (long) Json.num(store.obj("voice_family_price"), "salePrice", 0))) {
                return Endpoints.fail("10002", "余额不足");
            }
            JsonObject m = store.add("voice_family_members", Json.obj("userId", Endpoints.id(u), "familyId", Json.str(family, "id"),
                    "memberTitle", Json.str(family, "name"), "memberLevel", 1, "userRole", 2, "currentIntimacy", 0, "totalIntimacy", 100,
                    "joinTime", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())));
            Rtm.toChannel(Json.str(room, "channelId"), MSG_JOIN_FAMILY, Json.obj("userId", m.get("userId"), "memberLevel", m.get("memberLevel"), "memberTitle", m.get("memberTitle")));
            return Endpoints.ok(true);
        });
    }

    /** A member record as the family's lists show it (FamilyMemberList / MemberIntimacyRank rows). */
    private static JsonObject member(JsonObject m) {
        JsonObject u = Endpoints.person(Json.str(m, "userId"));
        JsonObject family = store.find("voice_families", "id", Json.str(m, "familyId"));
        return Json.obj("userId", Json.str(m, "userId"), "memberName", Endpoints.name(u), "memberAvatar", Json.str(u, "avatar"),
                "memberLevel", (int) Json.num(m, "memberLevel", 1), "memberTitle", Json.str(family, "name"), "showLevel", Json.str(u, "showLevel"),
                "currentIntimacy", (long) Json.num(m, "currentIntimacy", 0), "weekIntimacy", (long) Json.num(m, "currentIntimacy", 0),
                "joinTime", Json.str(m, "joinTime"), "totalRewardAmount", String.valueOf(received(Json.str(m, "userId"))),
                "weekRewardAmount", received(Json.str(m, "userId")));
    }

    /** The coins of the gifts the user received in the last 7 days (voice_gift_records). */
    private static long received(String userId) {
        long sum = 0;
        for (JsonObject g : store.filter("voice_gift_records", g -> Json.str(g, "receiverId").equals(userId) && (g.has("time")
                ? System.currentTimeMillis() - (long) Json.num(g, "time", 0) < 7 * 86400000L : Json.num(g, "daysAgo", 0) < 7))) {
            sum += (long) (Json.num(store.find("voice_gifts", "giftId", g.get("giftId")), "amount", 0) * Json.num(g, "count", 1));
        }
        return sum;
    }

    private static List<JsonObject> members(String familyId) {
        return store.filter("voice_family_members", m -> Json.str(m, "familyId").equals(familyId));
    }

    /** The families ranked by what their owners received this week; each row with its room. */
    private static List<JsonObject> familyRanks() {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : store.filter("voice_families", f -> true)) {
            String owner = Json.str(f, "roomOwnerId");
            JsonObject room = store.filter("voice_rooms", x -> Rooms.isOpen(x) && Json.str(x, "createUserId").equals(owner)).stream().findFirst().orElse(null);
            rows.add(Json.obj("familyId", Json.str(f, "id"), "familyName", Json.str(f, "name"), "familyTitle", Json.str(f, "name"),
                    "familyPeople", String.valueOf(members(Json.str(f, "id")).size()), "userAvatar", Json.str(Endpoints.person(owner), "avatar"),
                    "weekRewardAmount", String.valueOf(received(owner)), "roomId", room == null ? 0 : Integer.parseInt(Json.str(room, "id")),
                    "roomStatus", room == null ? 0 : 1));
        }
        rows.sort((a, b) -> Long.compare(Long.parseLong(Json.str(b, "weekRewardAmount")), Long.parseLong(Json.str(a, "weekRewardAmount"))));
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).addProperty("rankNo", i + 1);
        }
        return rows;
    }

    private static boolean familyDone(String userId, String activityId) {
        return !store.filter("voice_family_done", d -> Json.str(d, "userId").equals(userId) && Json.str(d, "activityId").equals(activityId)).isEmpty();
    }

    private static boolean done(String userId, String taskId) {
        return !store.filter("voice_task_done", d -> Json.str(d, "userId").equals(userId) && Json.str(d, "taskId").equals(taskId)).isEmpty();
    }

    /**
     * Rankings from the gifts sent (voice_gift_records): type 3 the senders by coins spent, 1 the receivers by
     * coins received, of the period (subType 1 the day, 2 the week, 3 the month: a record's time, or its daysAgo);
     * 2 the room owners by people in their rooms.
     */
    private static Object ranking(Req r) {
        int type = r.num("type", 3);
        int days = r.num("subType", 1) == 3 ? 30 : r.num("subType", 1) == 2 ? 7 : 1;
        Map<String, Long> totals = new LinkedHashMap<>();
        if (type == 2) {
            for (JsonObject room : store.filter("voice_rooms", Rooms::isOpen)) {
                totals.merge(Json.str(room, "createUserId"), (long) Json.num(room, "enterNum", 0), Long::sum);
            }
        } else {
            for (JsonObject g : store.filter("voice_gift_records", g -> (g.has("time") ? (System.currentTimeMillis() - (long) Json.num(g, "time", 0)) / 86400000L
                    : (long) Json.num(g, "daysAgo", 0)) < days)) {
                JsonObject gift = store.find("voice_gifts", "giftId", g.get("giftId"));
                long value = (long) (Json.num(gift, "amount", 0) * Json.num(g, "count", 1));
                totals.merge(Json.str(g, type == 3 ? "userId" : "receiverId"), value, Long::sum);
            }
        }
        List<Map.Entry<String, Long>> sorted = new ArrayList<>(totals.entrySet());
        sorted.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        JsonObject viewer = Endpoints.me(r);
        List<JsonObject> list = new ArrayList<>();
        JsonObject mine = null;
        String unit = type == 2 ? "人气" : Endpoints.currency();
        for (Map.Entry<String, Long> e : sorted) {
            JsonObject u = Endpoints.userInfo(Endpoints.person(e.getKey()), null, viewer);
            if (u == null) {
                continue;
            }
            u.addProperty("rankNo", list.size() + 1);
            u.addProperty("showConsumption", String.valueOf(e.getValue()));
            u.addProperty("consumption", e.getValue());
            u.addProperty("unit", unit);
            String in = Rooms.presence(e.getKey());
            u.addProperty("roomId", in == null ? 0 : Integer.parseInt(in));
            list.add(u);
            if (viewer != null && e.getKey().equals(Endpoints.id(viewer))) {
                mine = u;
            }
        }
        if (mine == null && viewer != null) {
            mine = Endpoints.userInfo(viewer, null, null);
            mine.addProperty("showConsumption", "0");
            mine.addProperty("unit", unit);
        }
        return Endpoints.ok(Json.obj("list", list, "myData", mine));
    }

    /** The user's family membership (voice_family_members record), or null. */
    static JsonObject membership(String userId) {
        return store.find("voice_family_members", "userId", userId);
    }

    /** The viewer's membership of the room's family as FamilyMemberInfo (userRole 3: not in it, or the room has none), or null. */
    static JsonObject memberInfo(JsonObject room, JsonObject viewer) {
        JsonObject family = store.find("voice_families", "roomOwnerId", Json.str(room, "createUserId"));
        if (family == null || viewer == null) {
            return viewer == null ? null : Json.obj("userId", Json.str(viewer, "id"), "userRole", 3);
        }
        JsonObject m = membership(Json.str(viewer, "id"));
        JsonObject info = Json.obj("familyId", family.get("id"), "userId", Json.str(viewer, "id"), "userRole", 3,
                "memberTitle", Json.str(family, "name"), "memberLevel", 0);
        if (m != null && Json.str(m, "familyId").equals(Json.str(family, "id"))) {
            info = m.deepCopy();
            info.add("familyId", family.get("id"));
        }
        return info;
    }
}
