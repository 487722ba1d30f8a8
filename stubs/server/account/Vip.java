package account;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import standin.J;
import standin.StandIn;

/** The VIP club (vip-api): the user's level among the store's levels by deposit, the activities and their content. */
final class Vip {
    private Vip() {
    }

    static void register(StandIn s) {
        s.on("vip-api/userDeposit/wzLogin", r -> {
            JsonObject user = A.store().user(r.get("wzId"));
            if (user == null) {
                return J.obj("code", 401, "message", "请先登录", "success", false);
            }
            JsonArray levels = A.store().list("acct_vip_levels");
            long deposit = A.num(user, "vipDeposit", 0);
            int current = 0;
            JsonArray lists = new JsonArray();
            int[] privileges = new int[levels.size()];
            for (int i = 0; i < levels.size(); i++) {
                JsonObject l = levels.get(i).getAsJsonObject();
                if (A.num(user, "joinVip", 0) > 0 && deposit >= A.num(l, "deposit", 0)) {
                    current = i;
                }
                lists.add(l.get("interests"));
                privileges[i] = l.getAsJsonArray("interests").size();
            }
            JsonObject cur = levels.get(current).getAsJsonObject();
            JsonObject next = levels.get(Math.min(current + 1, levels.size() - 1)).getAsJsonObject();
            JsonObject w = A.store().obj("acct_welfare");
            return J.obj("code", 200, "message", "", "success", true, "data", J.obj("currentIndex", current,
                    "wzId", J.str(user, "id"), "joinVip", A.num(user, "joinVip", 0), "level", current, "nextLevel", current + 1,
                    "levelGradeTitle", J.str(cur, "title"), "nextLevelGradeTitle", J.str(next, "title"),
                    "levelDeposit", A.num(cur, "deposit", 0), "nextLevelDeposit", A.num(next, "deposit", 0), "depositNums", deposit,
                    "vipPrivileges", J.tree(privileges), "vipLists", lists, "userNicename", J.str(user, "user_nicename"),
                    "gashaponGameShow", 1, "gashaponGameUrl", current >= 2 ? J.str(w, "gashaponGameUrl") : "",
                    "gashaponCanNotPlayGameTitle", J.str(levels.get(Math.min(2, levels.size() - 1)).getAsJsonObject(), "title")));
        });
        s.on("vip-api/userActivity/content", r -> {
            JsonObject a = A.store().find("acct_vip_activities", "activityId", r.get("activityId"));
            return a == null ? J.obj("code", 404, "message", "活动不存在", "success", false)
                    : J.obj("code", 200, "message", "", "success", true, "data", J.obj("content", J.str(a, "content")));
        });
    }
}
