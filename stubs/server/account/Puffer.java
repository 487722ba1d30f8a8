package account;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import standin.J;
import standin.StandIn;

/** My 河豚号 page: the owner's head from the user's record (its intro in "describe"), the intro saved. */
final class Puffer {
    private Puffer() {
    }

    static void register(StandIn s) {
        s.on("live/api/hetunhao/news/query_hetunhao_detail", r -> {
            JsonObject u = A.store().user(r.get("uid", ""));
            if (u == null) {
                return A.fail("hetunhao_not_exist", "河豚号不存在");
            }
            String uid = J.str(u, "id");
            boolean followed = r.user() != null && !A.store().filter("feed_hth_follows", f -> J.str(f, "userId").equals(J.str(r.user(), "id"))
                    && J.str(f, "toUid").equals(uid)).isEmpty();
            return A.ok(J.obj("hetunhaoDTO", J.obj("uid", uid, "username", J.str(u, "user_nicename"), "avatar", J.str(u, "avatar"),
                    "fansTotal", String.valueOf(A.store().filter("feed_hth_follows", f -> J.str(f, "toUid").equals(uid)).size()),
                    "isAnchor", A.num(u, "isAnchor", 0), "describe", J.str(u, "describe"), "attentionMark", followed ? 1 : 0),
                    "lastTenPlanResultList", new JsonArray(), "hetunhaoHotValueRecordList", new JsonArray(),
                    "hetunhaoRewardRecordList", new JsonArray(), "hetunhaoLabelTypeList", new JsonArray()));
        });
        s.on("live/api/hetunhao/news/saveDescribe", r -> {
            if (r.user() == null) {
                return A.needLogin();
            }
            String text = r.get("describe", "").trim();
            if (text.isEmpty()) {
                return A.fail("param_error", "简介不能为空");
            }
            r.user().addProperty("describe", text);
            return A.ok(text);
        });
    }
}
