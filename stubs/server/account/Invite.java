package account;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import standin.J;
import standin.StandIn;

/** Invite friends: my recommend code and its link, the users who signed up with it ("recommendBy"). */
final class Invite {
    private Invite() {
    }

    static void register(StandIn s) {
        s.on("api/public/?service=MyRecommend.get_my_recommend", r -> {
            JsonObject user = A.store().user(r.get("uid", ""));
            if (user == null) {
                return php(700, "请先登录", new JsonObject());
            }
            String code = "HT" + J.str(user, "id");
            return php(0, "", J.obj("code", code, "url", J.str(A.store().obj("acct_welfare"), "inviteUrl") + code));
        });
        s.on("api/public/?service=User.getRecommendList", r -> {
            String uid = r.get("type", "");
            JsonArray list = new JsonArray();
            for (JsonObject u : A.store().filter("users", u -> uid.equals(J.str(u, "recommendBy")))) {
                list.add(J.obj("avatar", J.str(u, "avatar"), "user_nicename", J.str(u, "user_nicename"), "create_time", J.str(u, "create_time")));
            }
            return php(0, "", J.obj("list", J.page(list, r.num("p", 1), 1, 20)));
        });
    }

    private static JsonObject php(int code, String msg, JsonObject info) {
        return J.obj("ret", 200, "data", J.obj("code", code, "msg", msg, "info", info), "msg", msg);
    }
}
