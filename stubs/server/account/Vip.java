package account;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import standin.Json;
import standin.StandIn;

/** The VIP club (vip-api): the user's level among the store's levels by deposit, the activities and their content. */
final class Vip {
    private Vip() {
    }

    static void register(StandIn s) {
        s.on("vip-api/userDeposit/wzLogin", r -> {
            JsonObject user = AccountSupport.store().user(r.get("wzId"));
            if (user == null) {
                return Json.obj("code", 401, "message", "请先登录", "success", false);
            }
            JsonArray levels = AccountSupport.store().list("acct_vip_levels");
            long deposit = AccountSupport.num(user, "vipDeposit", 0);
            int current = 0;
            JsonArray lists = new JsonArray();
            int[] privileges = new int[levels.size()];
            for (int i = 0; i < levels.size(); i++) {
                JsonObject l = levels.get(i).getAsJsonObject();
                if (AccountSupport.num(user, "joinVip", 0) > 0 && deposit >= AccountSupport.num(l, "deposit", 0)) {
                    current = i;
                }
                lists.add(l.get("interests"));
                privileges[i] = l.getAsJsonArray("interests").size();
            }
            JsonObject cur = levels.get(current).getAsJsonObject();
            JsonObject next = levels.get(Math.min(current + 1, levels.size() - 1)).getAsJsonObject();
            JsonObject w = AccountSupport.store().obj("acct_welfare");
            return Json.obj("code", 200, "message", "", "success", true, "data", Json.obj("currentIndex", current,
                    "wzId", Json.str(user, "id"), "joinVip", AccountSupport.num(user, "joinVip", 0), "level", current, "nextLevel", current + 1,
                    "levelGradeTitle", Json.str(cur, "title"), "nextLevelGradeTitle", Json.str(next, "title"),
                    "levelDeposit", AccountSupport.num(cur, "deposit", 0), "nextLevelDeposit", AccountSupport.num(next, "deposit", 0), "depositNums", deposit,
                    "vipPrivileges", Json.tree(privileges), "vipLists", lists, "userNicename", Json.str(user, "user_nicename"),
                    "gashaponGameShow", 1, "gashaponGameUrl", current >= 2 ? Json.str(w, "gashaponGameUrl") : "",
                    "gashaponCanNotPlayGameTitle", Json.str(levels.get(Math.min(2, levels.size() - 1)).getAsJsonObject(), "title")));
        });
        s.on("vip-api/userActivity/content", r -> {
            JsonObject a = AccountSupport.store().find("acct_vip_activities", "activityId", r.get("activityId"));
            return a == null ? Json.obj("code", 404, "message", "活动不存在", "success", false)
                    : Json.obj("code", 200, "message", "", "success", true, "data", Json.obj("content", Json.str(a, "content")));
        });
    }
}
