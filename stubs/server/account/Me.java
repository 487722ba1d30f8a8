package account;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import standin.Json;
import standin.Req;
import standin.StandIn;

/** The Me tab: the user's page data, the unread notices and the messages, the finished tasks' rewards. */
final class Me {
    private Me() {
    }

    static void register(StandIn s) {
        // the Me tab asks at every resume, signed in or not: a guest gets no user and sees the login button
        s.on("live/api/user/init_user_data", r -> r.user() == null ? AccountSupport.ok(null)
                : AccountSupport.ok(Json.obj("userInfo", userInfo(r.user()), "attentionList", attentions(r.user()),
                "userOptionsImagesList", AccountSupport.store().list("acct_user_options"))));
        // the home tab asks at every resume, signed in or not: a guest's icon stays hidden
        s.on("live/api/pufferKid/getPufferSmallKitStatus", r -> r.user() == null ? AccountSupport.ok(Json.obj("iconShow", false))
                : AccountSupport.ok(AccountSupport.store().obj("acct_puffer_kit")));
        s.on("live/api/task_center/get_finish_task_remind", Me::taskRemind);
        s.on("live/api/notice/get_notice_count", r -> {
            if (r.user() == null) {
                return AccountSupport.needLogin();
            }
            int system = unread(r.user(), "system");
            int interactive = unread(r.user(), "interaction");
            return AccountSupport.ok(Json.obj("userNoticeCount", Json.obj("uid", Json.str(r.user(), "id"), "totalCount", system + interactive,
                    "systemCount", system, "interactiveCount", interactive, "announcementCount", unread(r.user(), "announcement"))));
        });
        s.on("live/api/notice/get_system_message_notice_info", r -> read(r, "system"));
        s.on("live/api/notice/query_interaction_notice_revision", r -> read(r, "interaction"));
    }

    /** The user's page data as UserInfoBean reads it, from the user's record. */
    static JsonObject userInfo(JsonObject u) {
        JsonObject o = Json.copy(u);
        o.remove("user_pass");
        o.addProperty("uid", Json.str(u, "id"));
        o.addProperty("username", Json.str(u, "user_nicename"));
        o.addProperty("level", "LV." + Json.str(u, "level")); // the Java API writes levels "LV.3"
        o.addProperty("isAnchor", "true".equals(Json.str(u, "isanchor")) ? 1 : 0); // UserInfoBean reads the int
        o.addProperty("coin", String.valueOf(AccountSupport.num(u, "coin", 0)));
        o.addProperty("diamondsTotal", String.valueOf(AccountSupport.num(u, "coin", 0)));
        o.addProperty("attentionTotal", Follows.follows(Json.str(u, "id")).size());
        o.addProperty("fansTotal", Follows.fans(Json.str(u, "id")).size());
        return o;
    }

    /** The users this user follows, as AttentionList reads them. */
    private static JsonArray attentions(JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonObject f : Follows.follows(Json.str(user, "id"))) {
            JsonObject u = AccountSupport.store().user(Json.str(f, "anchorId"));
            list.add(Json.obj("uid", AccountSupport.num(f, "anchorId", 0), "username", Json.str(u, "user_nicename"), "avatar", Json.str(u, "avatar"),
                    "fansTotal", Follows.fans(Json.str(f, "anchorId")).size()));
        }
        return list;
    }

    private static int unread(JsonObject user, String kind) {
        return AccountSupport.store().filter("acct_notices", n -> Json.str(n, "uid").equals(Json.str(user, "id"))
                && kind.equals(Json.str(n, "kind")) && !n.get("read").getAsBoolean()).size();
    }

    /** The rewards of the user's finished tasks not told of yet (acct_tasks_done); telling marks them told. */
    private static Object taskRemind(Req r) {
        if (r.user() == null) {
            return AccountSupport.needLogin();
        }
        long points = 0;
        long diamonds = 0;
        long fishBalls = 0;
        for (JsonObject d : AccountSupport.store().filter("acct_tasks_done", x -> Json.str(x, "uid").equals(Json.str(r.user(), "id")) && !x.has("reminded"))) {
            for (JsonObject t : AccountSupport.store().filter("acct_tasks", x -> Json.str(x.getAsJsonObject("taskInfo"), "taskId").equals(Json.str(d, "taskId")))) {
                JsonObject info = t.getAsJsonObject("taskInfo");
                points += AccountSupport.num(info, "rewardPoints", 0);
                diamonds += AccountSupport.num(info, "rewardDiamonds", 0);
                fishBalls += AccountSupport.num(info, "rewardFishBalls", 0);
            }
            d.addProperty("reminded", true);
        }
        return AccountSupport.ok(Json.obj("points", points, "diamonds", diamonds, "fishBalls", fishBalls));
    }

    /** One kind of the user's messages,; reading them marks them read. */
    private static Object read(Req r, String kind) {
        if (r.user() == null) {
            return AccountSupport.needLogin();
        }
        JsonArray list = new JsonArray();
        for (JsonObject n : AccountSupport.store().filter("acct_notices", n -> Json.str(n, "uid").equals(Json.str(r.user(), "id"))
                && kind.equals(Json.str(n, "kind")))) {
            list.add(Json.copy(n));
            n.addProperty("read", true);
        }
        return AccountSupport.ok(Json.obj("list", AccountSupport.page(list, r, "pageNo", 1, "pageSize", 50)));
    }
}
