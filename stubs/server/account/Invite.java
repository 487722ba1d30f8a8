package account;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import standin.Json;
import standin.StandIn;

/** Invite friends: my recommend code and its link, the users who signed up with it ("recommendBy"). */
final class Invite {
    private Invite() {
    }

    static void register(StandIn s) {
        s.on("api/public/?service=MyRecommend.get_my_recommend", r -> {
            JsonObject user = AccountSupport.store().user(r.get("uid", ""));
            if (user == null) {
                return php(700, "请先登录", new JsonObject());
            }
            String code = "HT" + Json.str(user, "id");
            return php(0, "", Json.obj("code", code, "url", Json.str(AccountSupport.store().obj("acct_welfare"), "inviteUrl") + code));
        });
        s.on("api/public/?service=User.getRecommendList", r -> {
            String uid = r.get("type", "");
            JsonArray list = new JsonArray();
            for (JsonObject u : AccountSupport.store().filter("users", u -> uid.equals(Json.str(u, "recommendBy")))) {
                list.add(Json.obj("avatar", Json.str(u, "avatar"), "user_nicename", Json.str(u, "user_nicename"), "create_time", Json.str(u, "create_time")));
            }
            return php(0, "", Json.obj("list", Json.page(list, r.num("p", 1), 1, 20)));
        });
    }

    private static JsonObject php(int code, String msg, JsonObject info) {
        return Json.obj("ret", 200, "data", Json.obj("code", code, "msg", msg, "info", info), "msg", msg);
    }
}
