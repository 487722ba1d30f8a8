package account;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import standin.Json;
import standin.StandIn;

/**
 * Editing the profile (the old PHP API's envelopes): the preset avatars, setting an avatar by its address, the
 * nickname rules (free changes, then gems) and a nickname change sent for review.
 */
final class Profile {
    private static final String PHP = "api/public/?service=";

    private Profile() {
    }

    static void register(StandIn s) {
        s.on(PHP + "User.getHeadList", r -> {
            JsonArray heads = new JsonArray();
            String mine = Json.str(r.user(), "avatar");
            for (var h : AccountSupport.store().list("acct_head_list")) {
                String url = Json.str(h.getAsJsonObject(), "avatar");
                heads.add(Json.obj("avatar", url, "status", url.equals(mine)));
            }
            heads.add(Json.obj("avatar", "", "status", false));
            return Json.obj("status", "success", "message", "", "data", heads);
        });
        s.on(PHP + "User.updateAvatar", r -> {
            if (r.user() == null) {
                return php(700, "请先登录", new JsonObject());
            }
            String url = r.get("url");
            if (url == null || url.isEmpty()) {
                return php(1001, "请选择头像", new JsonObject());
            }
            r.user().addProperty("avatar", url);
            r.user().addProperty("avatar_thumb", url);
            Tasks.done(r.user(), "set_avatar");
            return php(0, "头像修改成功", Json.obj("avatar", url));
        });
        s.on(PHP + "User.getCnInfo", r -> r.user() == null ? php(700, "请先登录", new JsonObject()) : php(0, "", cnInfo(r.user())));
        s.on(PHP + "User.applyChangeName", r -> {
            JsonObject user = r.user();
            String name = r.get("name", "").trim();
            if (user == null) {
                return php(700, "请先登录", new JsonObject());
            }
            if (name.isEmpty()) {
                return php(1001, "请输入昵称", new JsonObject());
            }
            if (AccountSupport.store().find("users", "user_nicename", name) != null) {
                return php(1001, "该昵称已被使用", new JsonObject());
            }
            JsonObject info = cnInfo(user);
            long pay = info.get("modifyNicknameFreeCount").getAsInt() > 0 ? 0 : AccountSupport.num(AccountSupport.store().obj("acct_name_rule"), "needPay", 0);
            if (AccountSupport.num(user, "coin", 0) < pay) {
                return php(1002, "宝石不足", new JsonObject());
            }
            AccountSupport.store().add("acct_name_changes", Json.obj("uid", Json.str(user, "id"), "name", name, "pay", pay, "status", "审核中", "time", AccountSupport.now()));
            return php(0, "提交成功，请等待审核", new JsonObject());
        });
    }

    /** CnInfoBean: free changes in all and left, the price after them, the user's gems. */
    private static JsonObject cnInfo(JsonObject user) {
        JsonObject rule = AccountSupport.store().obj("acct_name_rule");
        long free = AccountSupport.num(rule, "freeTotal", 0);
        long used = AccountSupport.mine("acct_name_changes", user).size();
        return Json.obj("modifyNicknameFreeTotal", free, "modifyNicknameFreeCount", Math.max(0, free - used),
                "modifyNicknameNeedPay", Json.str(rule, "needPay"), "userCoin", AccountSupport.num(user, "coin", 0));
    }

    private static JsonObject php(int code, String msg, JsonObject info) {
        return Json.obj("ret", 200, "data", Json.obj("code", code, "msg", msg, "info", info), "msg", msg);
    }
}
