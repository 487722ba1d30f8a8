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
 * An anchor's fans club (header, members, tasks, ranks, join, rename) and guard gifts; the
 * anchor's intimacy group (my intimacy, tasks, members, popularity rank, open it). Members are the
 * "room_fans_members" records {anchorId, userId, memberLevel, monthValue, days, diamond}; the club's
 * name and price are fields of the anchor's "room_anchors" record (fansGroupName, needCoin). Tasks are
 * "room_fans_tasks" {taskId, period: day|week|month|other, taskType (what the app reports done), ...}, done
 * ones "room_fans_task_done" {key user:anchor:taskId, count}; the privileges "room_fans_privileges". The intimacy group's members are
 * "room_intimacy_members" {anchorId, userId, intimacyValue, levelId}, its tasks "room_intimacy_tasks".
 * A price comes off the user's "coin". The guard gifts are the gifts ("player_gifts", which a gift's sending reads) with a guardLv.
 */
final class Fans {
    private Fans() {
    }

    static void register(StandIn s) {
        Store st = s.store();
        s.on("live/api/fans/fans_team_head_info", r -> head(st, r));
        s.on("live/api/fans/join_fans_team", r -> join(st, r));
        s.on("live/api/fans/modify_fans_team_name", r -> rename(st, r));
        s.on("live/api/fans/query_fans_list", r -> members(st, r));
        s.on("live/api/fans/query_fans_task_list", r -> tasks(st, r));
        s.on("live/api/fans/finish_fans_task", r -> finishTask(st, r));
        s.on("index.php?g=Front&m=Spend&a=shareLiveRoom", r -> shareRoom(st, r));
        s.on("live/api/fans/fans_team_rank_list", r -> rank(st, r));
        s.on("index.php?g=&m=Spend&a=guard_gift", r -> guardGifts(st));
        s.on("live/api/intimacy/query_my_intimacy_info", r -> myIntimacy(st, r));
        s.on("live/api/intimacy/query_intimacy_task_list", r -> intimacyTasks(st, r));
        s.on("live/api/intimacy/query_intimacy_group_member_list", r -> intimacyMembers(st, r));
        s.on("live/api/intimacy/query_intimacy_group_ranking_list", r -> intimacyRank(st, r));
        s.on("live/api/intimacy/finish_intimacy_task", r -> finishIntimacyTask(st, r));
    }

    static JsonObject anchor(Store st, String id) {
        return st.find("room_anchors", "uid", id);
    }

    static List<JsonObject> members(Store st, String anchorId) {
        return st.filter("room_fans_members", m -> Json.str(m, "anchorId").equals(anchorId));
    }

    static JsonObject member(Store st, String anchorId, String userId) {
        for (JsonObject m : members(st, anchorId)) {
            if (Json.str(m, "userId").equals(userId)) {
                return m;
            }
        }
        return null;
    }

    private static long sum(List<JsonObject> list, String field) {
        long n = 0;
        for (JsonObject o : list) {
            n += (long) Json.num(o, field, 0);
        }
        return n;
    }

    private static Object head(Store st, Req r) {
        String id = r.get("anchorId", "");
        JsonObject a = anchor(st, id);
        if (a == null) {
            return Out.fail("anchor_not_exist", "主播不存在");
        }
        String me = Out.uid(r);
        List<JsonObject> ms = members(st, id);
        JsonArray labels = new JsonArray();
        labels.add(Json.obj("lableName", "成员", "lableCode", 1));
        labels.add(Json.obj("lableName", "任务," + st.list("room_fans_tasks").size() + "项", "lableCode", 2));
        labels.add(Json.obj("lableName", "特权," + st.list("room_fans_privileges").size() + "项", "lableCode", 3));
        return Out.ok(Json.obj("anchorName", Json.str(a, "username"), "fansGroupName", Json.str(a, "fansGroupName"),
                "fansGroupIcon", "", "anchorImg", Json.str(a, "avatar"), "sumFanRank", String.valueOf(sum(ms, "monthValue")),
                "circleId", Json.str(a, "circleId"), "userStatus", me != null && member(st, id, me) != null ? 2 : 3,
                "fansTeamMemberTotal", String.valueOf(ms.size()), "needCoin", Out.num(a, "needCoin"),
                "lableList", labels, "liveInputType", Out.num(a, "liveInputType"), "title", Json.str(a, "title"),
                "coverImage", Json.str(a, "coverImage"), "isAnchor", id.equals(me) ? 1 : 0, "isLive", Out.num(a, "isLive")));
    }

    /** Takes price gems off the user's balance; false when they have too few. */
    static boolean pay(Store st, String userId, long price) {
        JsonObject u = st.user(userId);
        long coin = (long) Json.num(u, "coin", 0);
        if (u == null || coin < price) {
            return false;
        }
        u.addProperty("coin", coin - price);
        return true;
    }

    private static Object join(Store st, Req r) {
        String me = Out.uid(r);
        if (me == null) {
            return Out.needLogin();
        }
        String id = r.get("anchorId", "");
        JsonObject a = anchor(st, id);
        if (a == null) {
            return Out.fail("anchor_not_exist", "主播不存在");
        }
        if (member(st, id, me) != null) {
            return Out.fail("already_join", "您已加入该粉丝团");
        }
        if (!pay(st, me, Out.num(a, "needCoin"))) {
            return Out.fail("users_diamond_not_enough", "宝石不足");
        }
        st.add("room_fans_members", Json.obj("anchorId", id, "userId", me, "memberLevel", 1, "monthValue", 0, "days", 1, "diamond", 0));
        return Out.ok();
    }

    private static Object rename(Store st, Req r) {
        String me = Out.uid(r);
        if (me == null) {
            return Out.needLogin();
        }
        JsonObject a = anchor(st, me);
        if (a == null) {
            return Out.fail("not_anchor", "只有主播可以修改粉丝团名称");
        }
        String name = r.get("content", "").trim();
        if (name.isEmpty()) {
            return Out.fail("name_empty", "请输入名字");
        }
        a.addProperty("fansGroupName", name);
        return Out.ok();
    }

    private static JsonObject memberInfo(Store st, JsonObject m, JsonObject a) {
        String uid = Json.str(m, "userId");
        return Json.obj("memberName", Out.name(st, uid, uid), "memberId", Integer.parseInt(uid),
                "currentMonthValue", String.valueOf(Out.num(m, "monthValue")), "currentMonthDays", String.valueOf(Out.num(m, "days")),
                "memberLevel", Out.num(m, "memberLevel"), "fansGroupName", Json.str(a, "fansGroupName"),
                "memberImg", Out.avatar(st, uid), "userLevel", Out.level(st, uid));
    }

    private static Object members(Store st, Req r) {
        String id = r.get("anchorId", "");
        JsonObject a = anchor(st, id);
        if (a == null) {
            return Out.fail("anchor_not_exist", "主播不存在");
        }
        int page = r.num("pageNo", 1);
        int size = r.num("pageSize", 15);
        List<JsonObject> ms = members(st, id);
        ms.sort(Comparator.comparingDouble((JsonObject m) -> Json.num(m, "monthValue", 0)).reversed());
        List<JsonObject> infos = new ArrayList<>();
        ms.forEach(m -> infos.add(memberInfo(st, m, a)));
        JsonObject data = Json.obj("hasNextMark", page * size < infos.size() ? 1 : 0, "memberList", Json.page(infos, page, 1, size));
        String me = Out.uid(r);
        JsonObject mine = me == null ? null : member(st, id, me);
        if (mine != null) {
            data.add("loginUserFansMemberInfo", memberInfo(st, mine, a));
        }
        return Out.ok(data);
    }

    private static Object tasks(Store st, Req r) {
        String me = Out.uid(r);
        String id = r.get("anchorId", "");
        String[] periods = {"day", "week", "month", "other"};
        String[] lists = {"dailyTaskList", "weekTaskList", "monthTaskList", "otherTaskList"};
        String[] rewards = {"dailyTaskReward", "weekTaskReward", "monthTaskReward", "otherTaskReward"};
        JsonObject data = new JsonObject();
        long got = 0;
        for (int i = 0; i < periods.length; i++) {
            String period = periods[i];
            JsonArray list = new JsonArray();
            long reward = 0;
            for (JsonObject t : st.filter("room_fans_tasks", t -> Json.str(t, "period").equals(period))) {
                JsonObject task = Json.copy(t);
                String tid = Json.str(t, "taskId");
                JsonObject done = me == null ? null : st.find("room_fans_task_done", "key", me + ":" + id + ":" + tid);
                int finished = done == null ? 0 : Out.num(done, "count");
                task.addProperty("userFinishQuota", finished);
                task.addProperty("userReward", finished * Out.num(t, "taskReward"));
                got += (long) finished * Out.num(t, "taskReward");
                reward += (long) Out.num(t, "taskReward") * Math.max(1, Out.num(t, "taskDayQuota"));
                list.add(task);
            }
            data.add(lists[i], list);
            data.addProperty(rewards[i], reward);
        }
        data.addProperty("userGetSumReward", got);
        return Out.ok(data);
    }

    /** Counts the task of this taskType done once more by the user in the anchor's club, up to its quota. */
    private static Object finishTask(Store st, Req r) {
        String me = Out.uid(r);
        if (me == null) {
            return Out.needLogin();
        }
        JsonObject t = st.find("room_fans_tasks", "taskType", r.get("taskType", ""));
        if (t == null) {
            return Out.fail("task_not_exist", "任务不存在");
        }
        String key = me + ":" + r.get("anchorId", "") + ":" + Json.str(t, "taskId");
        JsonObject done = st.find("room_fans_task_done", "key", key);
        if (done == null) {
            done = st.add("room_fans_task_done", Json.obj("key", key, "count", 0));
        }
        done.addProperty("count", Math.min(Math.max(1, Out.num(t, "taskDayQuota")), Out.num(done, "count") + 1));
        return Out.ok();
    }

    /** A share of the room: the share task's intimacy, once a day, to a member of the anchor's group; the member's level then. */
    private static Object shareRoom(Store st, Req r) {
        String key = r.get("anchoid", "") + ":" + r.get("uid", "");
        JsonObject mine = st.find("room_intimacy_members", "key", key);
        JsonObject task = st.find("room_intimacy_tasks", "jumpCode", "share_live_room");
        if (mine != null && task != null && st.find("room_intimacy_done", "key", key + ":share_live_room") == null) {
            st.add("room_intimacy_done", Json.obj("key", key + ":share_live_room"));
            mine.addProperty("intimacyValue", Out.num(mine, "intimacyValue") + Out.num(task.getAsJsonObject("taskInfo"), "rewardIntimacyValues"));
        }
        return Json.obj("intimacy_level", mine == null ? "0" : String.valueOf(Out.num(mine, "levelId")),
                "intimacy_level_name", mine == null ? "" : levelName(st, mine), "msg", "分享成功");
    }

    private static JsonObject userInfo(Store st, String uid) {
        JsonObject a = anchor(st, uid);
        if (a != null) {
            return Json.obj("uid", uid, "username", Json.str(a, "username"), "avatar", Json.str(a, "avatar"),
                    "avatarThumbnail", Json.str(a, "avatar"), "isLive", Out.num(a, "isLive"), "title", Json.str(a, "title"),
                    "pullm3u8", Json.str(a, "pullm3u8"), "liveInputType", Json.str(a, "liveInputType"));
        }
        return Json.obj("uid", uid, "username", Out.name(st, uid, uid), "avatar", Out.avatar(st, uid),
                "avatarThumbnail", Out.avatar(st, uid), "isLive", 0);
    }

    /** One anchor's fans team as the team ranks show it (RankInfo). */
    private static JsonObject teamEntry(Store st, JsonObject a, int rank) {
        String uid = Json.str(a, "uid");
        List<JsonObject> ms = members(st, uid);
        JsonObject team = Json.obj("rank", rank, "accompanyValutToal", String.valueOf(sum(ms, "monthValue")),
                "accompanyValutToalParam", String.valueOf(sum(ms, "monthValue")), "diamond", String.valueOf(sum(ms, "diamond")),
                "diamondParam", String.valueOf(sum(ms, "diamond")), "teamMemberTotal", String.valueOf(ms.size()));
        return Json.obj("fansTeamInfo", team, "userInfo", userInfo(st, uid),
                "userMark", Json.obj("fansMark", Json.obj("name", Json.str(a, "fansGroupName"), "level", "1"), "userLevel", Out.level(st, uid)));
    }

    /** The anchors' fans teams by their month's companionship, most first (the live tab's third list). */
    static JsonObject teamRank(Store st, int size) {
        List<JsonObject> all = st.filter("room_anchors", a -> true);
        all.sort(Comparator.comparingLong((JsonObject a) -> sum(members(st, Json.str(a, "uid")), "monthValue")).reversed());
        JsonArray list = new JsonArray();
        for (int i = 0; i < Math.min(size, all.size()); i++) {
            list.add(teamEntry(st, all.get(i), i + 1));
        }
        return Json.obj("hasNextMark", all.size() > size ? 1 : 0, "rankList", list);
    }

    private static Object rank(Store st, Req r) {
        String id = r.get("anchorId", "");
        int type = r.num("operationType", 1);
        int page = r.num("pageNo", 1);
        int size = r.num("pageSize", 15);
        if (type == 1) {
            JsonObject all = teamRank(st, Integer.MAX_VALUE);
            JsonArray ranks = all.getAsJsonArray("rankList");
            JsonObject data = Json.obj("hasNextMark", page * size < ranks.size() ? 1 : 0, "rankList", Json.page(ranks, page, 1, size));
            for (int i = 0; i < ranks.size(); i++) {
                if (Json.str(ranks.get(i).getAsJsonObject().getAsJsonObject("userInfo"), "uid").equals(id)) {
                    data.add("mineInfo", ranks.get(i));
                }
            }
            return Out.ok(data);
        }
        JsonObject a = anchor(st, id);
        if (a == null) {
            return Out.fail("anchor_not_exist", "主播不存在");
        }
        String field = type == 2 ? "diamond" : "monthValue";
        List<JsonObject> ms = members(st, id);
        ms.sort(Comparator.comparingDouble((JsonObject m) -> Json.num(m, field, 0)).reversed());
        JsonArray ranks = new JsonArray();
        String me = Out.uid(r);
        JsonObject mine = null;
        for (int i = 0; i < ms.size(); i++) {
            JsonObject m = ms.get(i);
            String uid = Json.str(m, "userId");
            JsonObject team = Json.obj("rank", i + 1, "accompanyValutToal", String.valueOf(Out.num(m, "monthValue")),
                    "diamond", String.valueOf(Out.num(m, "diamond")), "teamMemberTotal", String.valueOf(ms.size()));
            JsonObject e = Json.obj("fansTeamInfo", team, "userInfo", userInfo(st, uid), "userMark",
                    Json.obj("fansMark", Json.obj("name", Json.str(a, "fansGroupName"), "level", String.valueOf(Out.num(m, "memberLevel"))),
                            "userLevel", Out.level(st, uid)));
            ranks.add(e);
            if (uid.equals(me)) {
                mine = e;
            }
        }
        JsonObject data = Json.obj("hasNextMark", page * size < ranks.size() ? 1 : 0, "rankList", Json.page(ranks, page, 1, size));
        if (mine != null) {
            data.add("mineInfo", mine);
        }
        return Out.ok(data);
    }

    private static Object guardGifts(Store st) {
        JsonArray list = new JsonArray();
        for (JsonObject g : st.filter("player_gifts", g -> g.has("guardLv"))) {
            list.add(Json.obj("id", Out.num(g, "giftId"), "giftname", Json.str(g, "giftName"), "gifticon", Json.str(g, "giftImgUrl"),
                    "needcoin", Out.num(g, "giftValue"), "guard_lv", Json.str(g, "guardLv")));
        }
        return Json.obj("code", 0, "msg", "", "data", Json.obj("list", list, "explain", Json.str(st.obj("room_texts"), "guardRule")));
    }

    /* ---------------- the intimacy group ---------------- */

    static List<JsonObject> intimates(Store st, String anchorId) {
        List<JsonObject> ms = st.filter("room_intimacy_members", m -> Json.str(m, "anchorId").equals(anchorId));
        ms.sort(Comparator.comparingDouble((JsonObject m) -> Json.num(m, "intimacyValue", 0)).reversed());
        return ms;
    }

    /** An intimacy level ("room_intimacy_levels" {levelId, levelName, intimacy it starts at}); empty when none. */
    private static JsonObject level(Store st, int id) {
        JsonObject l = st.find("room_intimacy_levels", "levelId", id);
        return l == null ? new JsonObject() : l;
    }

    private static String levelName(Store st, JsonObject member) {
        return Json.str(level(st, Out.num(member, "levelId")), "levelName");
    }

    /** The groups' popularity: the sum of their members' intimacy, most first. */
    private static List<JsonObject> groups(Store st) {
        List<JsonObject> all = st.filter("room_anchors", a -> true);
        all.sort(Comparator.comparingLong((JsonObject a) -> sum(intimates(st, Json.str(a, "uid")), "intimacyValue")).reversed());
        return all;
    }

    private static Object myIntimacy(Store st, Req r) {
        String id = r.get("anchorId", "");
        JsonObject a = anchor(st, id);
        if (a == null) {
            return Out.fail("anchor_not_exist", "主播不存在");
        }
        String me = Out.uid(r);
        int popularity = 0;
        List<JsonObject> gs = groups(st);
        for (int i = 0; i < gs.size(); i++) {
            if (Json.str(gs.get(i), "uid").equals(id)) {
                popularity = i + 1;
            }
        }
        JsonObject data = Json.obj("intimacyGroupMemberCount", String.valueOf(intimates(st, id).size()),
                "intimacyGroupPopularityRank", String.valueOf(popularity), "neededDiamonds", Out.num(a, "intimacyCoin"),
                "unclaimedIntimacyValue", String.valueOf(Out.num(a, "intimacyGift")));
        JsonObject mine = me == null ? null : st.find("room_intimacy_members", "key", id + ":" + me);
        if (mine != null) {
            JsonObject next = level(st, Out.num(mine, "levelId") + 1);
            data.add("fansIntimacyLevelVo", Json.obj("levelId", Out.num(mine, "levelId"), "levelName", levelName(st, mine),
                    "intimacyValue", Out.num(mine, "intimacyValue"),
                    "nextLevelIntimacy", String.valueOf(Math.max(0, Out.num(next, "intimacy") - Out.num(mine, "intimacyValue"))),
                    "nextLevelName", Json.str(next, "levelName")));
        }
        return Out.ok(data);
    }

    private static Object intimacyTasks(Store st, Req r) {
        String id = r.get("anchorId", "");
        String me = Out.uid(r);
        boolean joined = me != null && st.find("room_intimacy_members", "key", id + ":" + me) != null;
        JsonArray tasks = new JsonArray();
        for (JsonObject t : st.filter("room_intimacy_tasks", t -> true)) {
            JsonObject task = Json.copy(t);
            String code = Json.str(t, "jumpCode");
            boolean done = "init_intimacy_group".equals(code) ? joined
                    : me != null && st.find("room_intimacy_done", "key", id + ":" + me + ":" + code) != null;
            JsonObject progress = task.has("progressInfo") ? task.getAsJsonObject("progressInfo") : new JsonObject();
            progress.addProperty("taskStatus", done ? 1 : 0);
            progress.addProperty("hasFinishQuota", done ? 1 : 0);
            task.add("progressInfo", progress);
            tasks.add(task);
        }
        return Out.ok(Json.obj("taskList", tasks));
    }

    private static JsonObject intimateEntry(Store st, JsonObject m) {
        String uid = Json.str(m, "userId");
        return Json.obj("uid", uid, "userName", Out.name(st, uid, uid), "avatarThumb", Out.avatar(st, uid),
                "intimacyValue", Out.num(m, "intimacyValue"), "intimacyLevelId", Out.num(m, "levelId"),
                "intimacyLevelName", levelName(st, m), "userLevel", Out.level(st, uid));
    }

    private static Object intimacyMembers(Store st, Req r) {
        String id = r.get("anchorId", "");
        int page = r.num("pageNo", 1);
        int size = r.num("pageSize", 20);
        List<JsonObject> list = new ArrayList<>();
        intimates(st, id).forEach(m -> list.add(intimateEntry(st, m)));
        return Out.ok(Json.obj("intimacyGroupMemberList", Json.page(list, page, 1, size), "hasNextMark", page * size < list.size() ? 1 : 0));
    }

    /** operateType 1 and 2: the groups by popularity (today, yesterday); 3 and 4: this group's members by contribution. */
    private static Object intimacyRank(Store st, Req r) {
        String id = r.get("anchorId", "");
        int type = r.num("operateType", 1);
        int page = r.num("pageNo", 1);
        int size = r.num("pageSize", 20);
        List<JsonObject> list = new ArrayList<>();
        if (type <= 2) {
            for (JsonObject a : groups(st)) {
                String uid = Json.str(a, "uid");
                list.add(Json.obj("uid", uid, "userName", Json.str(a, "username"), "avatarThumb", Json.str(a, "avatar"),
                        "popularityValue", sum(intimates(st, uid), "intimacyValue"), "userLevel", Out.level(st, uid)));
            }
        } else {
            for (JsonObject m : intimates(st, id)) {
                JsonObject e = intimateEntry(st, m);
                e.addProperty("popularityValue", Out.num(m, "intimacyValue"));
                list.add(e);
            }
        }
        return Out.ok(Json.obj("intimacyGroupMemberList", Json.page(list, page, 1, size), "hasNextMark", page * size < list.size() ? 1 : 0));
    }

    /** taskType 1 opens the group (its price off the balance), 2 signs in for the day. */
    private static Object finishIntimacyTask(Store st, Req r) {
        String me = Out.uid(r);
        if (me == null) {
            return Out.needLogin();
        }
        String id = r.get("anchorId", "");
        JsonObject a = anchor(st, id);
        if (a == null) {
            return Out.fail("anchor_not_exist", "主播不存在");
        }
        String key = id + ":" + me;
        JsonObject mine = st.find("room_intimacy_members", "key", key);
        int type = r.num("taskType", 0);
        if (type == 1) {
            if (mine == null) {
                if (!pay(st, me, Out.num(a, "intimacyCoin"))) {
                    return Out.fail("balance_not_enough", "宝石余额不足");
                }
                mine = st.add("room_intimacy_members", Json.obj("key", key, "anchorId", id, "userId", me,
                        "intimacyValue", Out.num(a, "intimacyGift"), "levelId", 1));
            }
        } else if (mine != null && type == 2 && st.find("room_intimacy_done", "key", key + ":daily_check_in") == null) {
            st.add("room_intimacy_done", Json.obj("key", key + ":daily_check_in"));
            JsonObject task = st.find("room_intimacy_tasks", "jumpCode", "daily_check_in");
            int reward = task == null ? 0 : Out.num(task.getAsJsonObject("taskInfo"), "rewardIntimacyValues");
            mine.addProperty("intimacyValue", Out.num(mine, "intimacyValue") + reward);
        }
        JsonObject out = Out.ok();
        if (mine != null) {
            out.add("intimacyInfoBean", Json.obj("fansIntimacyLevelVo", Json.obj("levelId", Out.num(mine, "levelId"),
                    "levelName", levelName(st, mine), "intimacyValue", Out.num(mine, "intimacyValue"))));
        }
        return out;
    }
}
