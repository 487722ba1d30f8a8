package account;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import standin.Json;
import standin.StandIn;

/**
 * My 河豚号 page: the owner's head from the user's record (its intro in "describe"), the last results of its plans, its
 * rankings (givers of "acct_rewards" of type 4 and of "acct_hth_hot" {uid, contentId, hotValue}), those of all 河豚号, the intro saved,
 * what the owner made.
 */
final class Puffer {
    private Puffer() {
    }

    /** The results of the creator's last ten plans ("feed_plans"). */
    private static JsonArray results(String uid) {
        JsonArray out = new JsonArray();
        AccountSupport.store().filter("feed_plans", p -> uid.equals(Json.str(p.getAsJsonObject("details").getAsJsonObject("anchorInfo"), "uid")))
                .stream().limit(10).forEach(p -> out.add(Json.str(p.getAsJsonObject("planListInfo").getAsJsonObject("planInfo"), "planStatus")));
        return out;
    }

    /** The givers to the creator (records of the list with contentId the creator; of rewards, type 4), most first, as RankItemData. */
    private static JsonArray ranked(String list, String uid, String field, String out) {
        return ranked(list, x -> uid.equals(Json.str(x, "contentId")), field, out);
    }

    private static JsonArray ranked(String list, java.util.function.Predicate<JsonObject> which, String field, String out) {
        Map<String, Long> sums = new LinkedHashMap<>();
        for (JsonObject x : AccountSupport.store().filter(list, x -> which.test(x) && (!x.has("rewardType") || "4".equals(Json.str(x, "rewardType"))))) {
            sums.merge(Json.str(x, "uid"), AccountSupport.num(x, field, 0), Long::sum);
        }
        JsonArray rank = new JsonArray();
        sums.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue())).forEach(e -> {
            JsonObject u = AccountSupport.store().user(e.getKey());
            rank.add(Json.obj("userInfo", Json.obj("avatar", Json.str(u, "avatar"), "isKing", Json.str(u, "isKing"), "username", Json.str(u, "user_nicename")),
                    out, String.valueOf(e.getValue())));
        });
        return rank;
    }

    /** The creator's label tabs (feed_hth_labels), each with the count of the creator's news of that label and kind. */
    static JsonArray labels(String uid) {
        JsonArray list = new JsonArray();
        for (JsonObject l : AccountSupport.store().filter("feed_hth_labels", x -> true)) {
            int count = AccountSupport.store().filter("feed_hth_news", n -> uid.equals(Json.str(n.getAsJsonObject("userInfo"), "uid"))
                    && Json.str(n, "infoType").equals(Json.str(l, "busType")) && Json.str(n, "labelType").equals(Json.str(l, "labelType"))).size();
            if (count > 0) {
                JsonObject o = Json.copy(l);
                o.addProperty("count", String.valueOf(count));
                list.add(o);
            }
        }
        return list;
    }

    static void register(StandIn s) {
        s.on("live/api/hetunhao/news/query_hetunhao_detail", r -> {
            JsonObject u = AccountSupport.store().user(r.get("uid", ""));
            if (u == null) {
                return AccountSupport.fail("hetunhao_not_exist", "河豚号不存在");
            }
            String uid = Json.str(u, "id");
            boolean followed = r.user() != null && !AccountSupport.store().filter("feed_hth_follows", f -> Json.str(f, "userId").equals(Json.str(r.user(), "id"))
                    && Json.str(f, "toUid").equals(uid)).isEmpty();
            return AccountSupport.ok(Json.obj("hetunhaoDTO", Json.obj("uid", uid, "username", Json.str(u, "user_nicename"), "avatar", Json.str(u, "avatar"),
                    "fansTotal", String.valueOf(AccountSupport.store().filter("feed_hth_follows", f -> Json.str(f, "toUid").equals(uid)).size()),
                    "isAnchor", AccountSupport.num(u, "isAnchor", 0), "describe", Json.str(u, "describe"), "attentionMark", followed ? 1 : 0),
                    "lastTenPlanResultList", results(uid), "hetunhaoHotValueRecordList", ranked("acct_hth_hot", uid, "hotValue", "hotValue"),
                    "hetunhaoRewardRecordList", ranked("acct_rewards", uid, "diamondNum", "rewardDiamond"), "hetunhaoLabelTypeList", labels(uid)));
        });
        // the page's tabs of what the creator made: 3 plans (feed_plans), 13 posts (circle_posts); no other kind is kept
        s.on("live/api/hetunhao/news/query_hetunhao_original_list", r -> {
            String uid = r.get("uid", "");
            String name = Json.str(AccountSupport.store().user(uid), "user_nicename");
            String avatar = Json.str(AccountSupport.store().user(uid), "avatar");
            JsonArray list = new JsonArray();
            if ("3".equals(r.get("busType", ""))) {
                for (JsonObject p : AccountSupport.store().filter("feed_plans", x -> uid.equals(Json.str(x.getAsJsonObject("planListInfo")
                        .getAsJsonObject("anchorSummaryInfo").getAsJsonObject("anchorInfo"), "uid")))) {
                    JsonObject info = p.getAsJsonObject("planListInfo");
                    JsonObject plan = Json.copy(info.getAsJsonObject("planInfo"));
                    plan.addProperty("name", name);
                    plan.addProperty("avatar", avatar);
                    plan.addProperty("sportsType", Json.str(info.getAsJsonObject("eventInfo"), "eventType"));
                    plan.add("winLabelList", info.getAsJsonObject("anchorSummaryInfo").get("winLabelList"));
                    plan.add("specialSkill", info.getAsJsonObject("anchorSummaryInfo").get("specialSkill"));
                    list.add(Json.obj("busId", AccountSupport.num(plan, "planId", 0), "planInfo", plan));
                }
            } else if ("13".equals(r.get("busType", ""))) {
                for (JsonObject p : AccountSupport.store().filter("circle_posts", x -> uid.equals(Json.str(x, "uid")))) {
                    list.add(Json.obj("busId", AccountSupport.num(p, "id", 0), "postInfo", Json.obj("circleId", AccountSupport.num(p, "circleId", 0), "name", name,
                            "avatar", avatar, "postTitle", Json.str(p, "title"), "postExcerpt", Json.str(p, "content"))));
                }
            }
            return AccountSupport.ok(list);
        });
        // the rankings of all 河豚号 (type 1 hot values, 2 rewards) of this week (dateType 1) or month, top 20; a record
        // without its time (the hot values) counts in both
        s.on("live/api/hetunhao/news/query_hetunhao_rank", r -> {
            String now = AccountSupport.now();
            String week = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() - 7L * 24 * 3600 * 1000));
            boolean byWeek = r.num("dateType", 1) == 1;
            java.util.function.Predicate<JsonObject> in = x -> !x.has("rewardTime")
                    || (byWeek ? Json.str(x, "rewardTime").compareTo(week) >= 0 : Json.str(x, "rewardTime").startsWith(now.substring(0, 7)));
            JsonArray rank = r.num("type", 1) == 1 ? ranked("acct_hth_hot", in, "hotValue", "hotValue")
                    : ranked("acct_rewards", in, "diamondNum", "rewardDiamond");
            JsonArray top = new JsonArray();
            rank.forEach(x -> {
                if (top.size() < 20) {
                    top.add(x);
                }
            });
            return AccountSupport.ok(top);
        });
        s.on("live/api/hetunhao/news/saveDescribe", r -> {
            if (r.user() == null) {
                return AccountSupport.needLogin();
            }
            String text = r.get("describe", "").trim();
            if (text.isEmpty()) {
                return AccountSupport.fail("param_error", "简介不能为空");
            }
            r.user().addProperty("describe", text);
            return AccountSupport.ok(text);
        });
    }
}
