package account;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import standin.J;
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
        A.store().filter("feed_plans", p -> uid.equals(J.str(p.getAsJsonObject("details").getAsJsonObject("anchorInfo"), "uid")))
                .stream().limit(10).forEach(p -> out.add(J.str(p.getAsJsonObject("planListInfo").getAsJsonObject("planInfo"), "planStatus")));
        return out;
    }

    /** The givers to the creator (records of the list with contentId the creator; of rewards, type 4), most first, as RankItemData. */
    private static JsonArray ranked(String list, String uid, String field, String out) {
        return ranked(list, x -> uid.equals(J.str(x, "contentId")), field, out);
    }

    private static JsonArray ranked(String list, java.util.function.Predicate<JsonObject> which, String field, String out) {
        Map<String, Long> sums = new LinkedHashMap<>();
        for (JsonObject x : A.store().filter(list, x -> which.test(x) && (!x.has("rewardType") || "4".equals(J.str(x, "rewardType"))))) {
            sums.merge(J.str(x, "uid"), A.num(x, field, 0), Long::sum);
        }
        JsonArray rank = new JsonArray();
        sums.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue())).forEach(e -> {
            JsonObject u = A.store().user(e.getKey());
            rank.add(J.obj("userInfo", J.obj("avatar", J.str(u, "avatar"), "isKing", J.str(u, "isKing"), "username", J.str(u, "user_nicename")),
                    out, String.valueOf(e.getValue())));
        });
        return rank;
    }

    /** The creator's label tabs (feed_hth_labels), each with the count of the creator's news of that label and kind. */
    static JsonArray labels(String uid) {
        JsonArray list = new JsonArray();
        for (JsonObject l : A.store().filter("feed_hth_labels", x -> true)) {
            int count = A.store().filter("feed_hth_news", n -> uid.equals(J.str(n.getAsJsonObject("userInfo"), "uid"))
                    && J.str(n, "infoType").equals(J.str(l, "busType")) && J.str(n, "labelType").equals(J.str(l, "labelType"))).size();
            if (count > 0) {
                JsonObject o = J.copy(l);
                o.addProperty("count", String.valueOf(count));
                list.add(o);
            }
        }
        return list;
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
                    "lastTenPlanResultList", results(uid), "hetunhaoHotValueRecordList", ranked("acct_hth_hot", uid, "hotValue", "hotValue"),
                    "hetunhaoRewardRecordList", ranked("acct_rewards", uid, "diamondNum", "rewardDiamond"), "hetunhaoLabelTypeList", labels(uid)));
        });
        // the page's tabs of what the creator made: 3 plans (feed_plans), 13 posts (circle_posts); no other kind is kept
        s.on("live/api/hetunhao/news/query_hetunhao_original_list", r -> {
            String uid = r.get("uid", "");
            String name = J.str(A.store().user(uid), "user_nicename");
            String avatar = J.str(A.store().user(uid), "avatar");
            JsonArray list = new JsonArray();
            if ("3".equals(r.get("busType", ""))) {
                for (JsonObject p : A.store().filter("feed_plans", x -> uid.equals(J.str(x.getAsJsonObject("planListInfo")
                        .getAsJsonObject("anchorSummaryInfo").getAsJsonObject("anchorInfo"), "uid")))) {
                    JsonObject info = p.getAsJsonObject("planListInfo");
                    JsonObject plan = J.copy(info.getAsJsonObject("planInfo"));
                    plan.addProperty("name", name);
                    plan.addProperty("avatar", avatar);
                    plan.addProperty("sportsType", J.str(info.getAsJsonObject("eventInfo"), "eventType"));
                    plan.add("winLabelList", info.getAsJsonObject("anchorSummaryInfo").get("winLabelList"));
                    plan.add("specialSkill", info.getAsJsonObject("anchorSummaryInfo").get("specialSkill"));
                    list.add(J.obj("busId", A.num(plan, "planId", 0), "planInfo", plan));
                }
            } else if ("13".equals(r.get("busType", ""))) {
                for (JsonObject p : A.store().filter("circle_posts", x -> uid.equals(J.str(x, "uid")))) {
                    list.add(J.obj("busId", A.num(p, "id", 0), "postInfo", J.obj("circleId", A.num(p, "circleId", 0), "name", name,
                            "avatar", avatar, "postTitle", J.str(p, "title"), "postExcerpt", J.str(p, "content"))));
                }
            }
            return A.ok(list);
        });
        // the rankings of all 河豚号 (type 1 hot values, 2 rewards) of this week (dateType 1) or month, top 20; a record
        // without its time (the hot values) counts in both
        s.on("live/api/hetunhao/news/query_hetunhao_rank", r -> {
            String now = A.now();
            String week = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() - 7L * 24 * 3600 * 1000));
            boolean byWeek = r.num("dateType", 1) == 1;
            java.util.function.Predicate<JsonObject> in = x -> !x.has("rewardTime")
                    || (byWeek ? J.str(x, "rewardTime").compareTo(week) >= 0 : J.str(x, "rewardTime").startsWith(now.substring(0, 7)));
            JsonArray rank = r.num("type", 1) == 1 ? ranked("acct_hth_hot", in, "hotValue", "hotValue")
                    : ranked("acct_rewards", in, "diamondNum", "rewardDiamond");
            JsonArray top = new JsonArray();
            rank.forEach(x -> {
                if (top.size() < 20) {
                    top.add(x);
                }
            });
            return A.ok(top);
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
