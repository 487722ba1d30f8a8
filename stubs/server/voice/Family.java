package voice;

import static voice.Endpoints.store;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.J;
import standin.Req;
import standin.StandIn;

/** Families (guilds) of the rooms (voice_families, voice_family_members), rankings, tasks and check-in. */
final class Family {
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
            for (JsonObject t : store.filter("voice_tasks", t -> J.num(t, "type", 1) == r.num("type", 1))) {
                JsonObject task = t.deepCopy();
                task.addProperty("finishProcess", done(Endpoints.id(u), J.str(t, "id")) ? (int) J.num(t, "finishCount", 0) : 0);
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
            store.add("voice_task_done", J.obj("userId", Endpoints.id(u), "taskId", r.get("taskId")));
            return Endpoints.ok(true);
        });
        // The room owner's check-in records (voice_signs by roomOwnerId), newest first.
        s.on("voice/api/sign/getSignList", r -> {
            List<JsonObject> signs = store.filter("voice_signs", g -> J.str(g, "roomOwnerId").equals(r.get("createUserId", "")));
            java.util.Collections.reverse(signs);
            return Endpoints.ok(Endpoints.page(signs, r, "pageNum", "pageSize"));
        });
        // The family's activities (voice_family_activities) with dealStatus 1 once the user finished them today.
        s.on("voice/api/family/getFamilyActivityList", r -> {
            JsonObject u = Endpoints.me(r);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : store.filter("voice_family_activities", a -> J.str(a, "familyId").equals(r.get("familyId", "")))) {
                JsonObject item = a.deepCopy();
                item.addProperty("dealStatus", u != null && familyDone(Endpoints.id(u), J.str(a, "activityId")) ? 1 : 0);
                list.add(item);
            }
            return Endpoints.ok(list);
        });
        // A member finishes an activity once: the intimacy it rewards goes to the member.
        s.on("voice/api/family/finishFamilyTask", r -> {
            JsonObject u = Endpoints.me(r);
            JsonObject m = u == null ? null : membership(Endpoints.id(u));
            JsonObject a = store.find("voice_family_activities", "activityId", r.get("activityId"));
            if (m == null || a == null || !J.str(m, "familyId").equals(r.get("familyId", "")) || familyDone(Endpoints.id(u), r.get("activityId"))) {
                return u == null ? Endpoints.needLogin() : Endpoints.ok(false);
            }
            store.add("voice_family_done", J.obj("userId", Endpoints.id(u), "activityId", r.get("activityId")));
            m.addProperty("currentIntimacy", (long) (J.num(m, "currentIntimacy", 0) + J.num(a, "rewardIntimacy", 0)));
            return Endpoints.ok(true);
        });
        s.on("voice/api/rank/getRankingList", Family::ranking);
        // Joining the family of the room's owner costs its price (off the balance).
        s.on("voice/api/family/getJoinFamilyPrice", r -> Endpoints.ok(store.obj("voice_family_price")));
        s.on("voice/api/family/joinFamily", r -> {
            JsonObject u = Endpoints.me(r);
            JsonObject room = Rooms.open(r.get("roomId"));
            JsonObject family = room == null ? null : store.find("voice_families", "roomOwnerId", J.str(room, "createUserId"));
            if (u == null || family == null) {
                return u == null ? Endpoints.needLogin() : Endpoints.fail("404", "该房间没有家族");
            }
            if (membership(Endpoints.id(u)) != null) {
                return Endpoints.fail("400", "你已加入家族");
            }
            if (!Endpoints.pay(u, (long) J.num(store.obj("voice_family_price"), "salePrice", 0))) {
                return Endpoints.fail("10002", "余额不足");
            }
            store.add("voice_family_members", J.obj("userId", Endpoints.id(u), "familyId", J.str(family, "id"),
                    "memberTitle", J.str(family, "name"), "memberLevel", 1, "userRole", 2, "currentIntimacy", 0, "totalIntimacy", 100));
            return Endpoints.ok(true);
        });
    }

    private static boolean familyDone(String userId, String activityId) {
        return !store.filter("voice_family_done", d -> J.str(d, "userId").equals(userId) && J.str(d, "activityId").equals(activityId)).isEmpty();
    }

    private static boolean done(String userId, String taskId) {
        return !store.filter("voice_task_done", d -> J.str(d, "userId").equals(userId) && J.str(d, "taskId").equals(taskId)).isEmpty();
    }

    /**
     * Rankings from the gifts sent (voice_gift_records): type 3 the senders by coins spent, 1 the receivers by
     * coins received, 2 the room owners by people in their rooms.
     */
    private static Object ranking(Req r) {
        int type = r.num("type", 3);
        Map<String, Long> totals = new LinkedHashMap<>();
        if (type == 2) {
            for (JsonObject room : store.filter("voice_rooms", Rooms::isOpen)) {
                totals.merge(J.str(room, "createUserId"), (long) J.num(room, "enterNum", 0), Long::sum);
            }
        } else {
            for (JsonObject g : store.filter("voice_gift_records", g -> true)) {
                JsonObject gift = store.find("voice_gifts", "giftId", g.get("giftId"));
                long value = (long) (J.num(gift, "amount", 0) * J.num(g, "count", 1));
                totals.merge(J.str(g, type == 3 ? "userId" : "receiverId"), value, Long::sum);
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
        return Endpoints.ok(J.obj("list", list, "myData", mine));
    }

    /** The user's family membership (voice_family_members record), or null. */
    static JsonObject membership(String userId) {
        return store.find("voice_family_members", "userId", userId);
    }

    /** The viewer's membership of the room's family as FamilyMemberInfo, or null. */
    static JsonObject memberInfo(JsonObject room, JsonObject viewer) {
        JsonObject family = store.find("voice_families", "roomOwnerId", J.str(room, "createUserId"));
        if (family == null || viewer == null) {
            return null;
        }
        JsonObject m = membership(J.str(viewer, "id"));
        JsonObject info = J.obj("familyId", family.get("id"), "userId", J.str(viewer, "id"), "userRole", 0,
                "memberTitle", J.str(family, "name"), "memberLevel", 0);
        if (m != null && J.str(m, "familyId").equals(J.str(family, "id"))) {
            info = m.deepCopy();
            info.add("familyId", family.get("id"));
        }
        return info;
    }
}
