package account;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.J;
import standin.StandIn;

/**
 * A tipster's page from the plans of the store ("feed_plans", the feed's plan list) that the user wrote; rewards
 * ("acct_rewards" {uid, authorId, rewardType, contentId, rewardTitle, diamondNum, rewardTime}) take gems off the giver's balance.
 */
final class Talent {
    private Talent() {
    }

    /**
     * The chart's four points (the app labels four: 近7场 .. 近2场), none without plans: his last 7, 5, 3 and 2 plans,
     * each with the share won among its settled plans, its plans' average rewardRatio (their summaries') and their titles.
     */
    private static List<JsonObject> points(List<JsonObject> plans) {
        List<JsonObject> points = new ArrayList<>();
        for (int n : plans.isEmpty() ? new int[0] : new int[] {7, 5, 3, 2}) {
            List<JsonObject> last = plans.subList(Math.max(0, plans.size() - n), plans.size());
            List<String> titles = new ArrayList<>();
            int settled = 0;
            int won = 0;
            long reward = 0;
            for (JsonObject p : last) {
                JsonObject info = p.getAsJsonObject("planListInfo").getAsJsonObject("planInfo");
                titles.add(J.str(info, "planTitle"));
                settled += J.str(info, "planStatus").isEmpty() ? 0 : 1;
                won += "win".equals(J.str(info, "planStatus")) ? 1 : 0;
                reward += A.num(p.getAsJsonObject("planListInfo").getAsJsonObject("anchorSummaryInfo"), "rewardRatio", 0);
            }
            points.add(J.obj("content", String.join("、", titles), "talentDetailRate", J.obj("sessionsName", "近" + n + "场", "sessionsType", n),
                    "winRatio", settled == 0 ? 0 : Math.round(100f * won / settled), "rewardRatio", Math.round((float) reward / last.size())));
        }
        return points;
    }

    static void register(StandIn s) {
        s.on("live/api/homepage/plan/get_plan_talent_detail", r -> {
            JsonObject u = A.store().user(r.get("uid", ""));
            if (u == null) {
                return A.fail("user_not_exist", "用户不存在");
            }
            String uid = J.str(u, "id");
            List<JsonObject> plans = A.store().filter("feed_plans", p -> uid.equals(J.str(p.getAsJsonObject("details").getAsJsonObject("anchorInfo"), "uid")));
            JsonArray results = new JsonArray();
            JsonArray others = new JsonArray();
            for (JsonObject p : plans) {
                JsonObject info = p.getAsJsonObject("planListInfo").getAsJsonObject("planInfo");
                results.add(J.str(info, "planStatus"));
                others.add(J.obj("planId", A.num(info, "planId", 0), "planTitle", J.str(info, "planTitle"),
                        "playTypeContent", J.str(info, "playTypeContent"), "matchName", J.str(info, "leagueMatch"),
                        "leagueMatch", J.str(info, "leagueMatch"), "homeTeam", J.str(info, "homeTeam"), "awayTeam", J.str(info, "awayTeam"),
                        "homeScore", A.num(info, "homeScore", 0), "awayScore", A.num(info, "awayScore", 0), "planStatus", J.str(info, "planStatus"),
                        "eventType", J.str(p.getAsJsonObject("planListInfo").getAsJsonObject("eventInfo"), "eventType"),
                        "createTimestamp", A.num(info, "startTimestamp", 0)));
            }
            List<JsonObject> points = points(plans);
            return A.ok(J.obj("anchorInfo", J.obj("uid", A.num(u, "id", 0), "username", J.str(u, "user_nicename"), "avatar", J.str(u, "avatar"),
                    "introduction", J.str(u, "signAture"), "leagueLabel", J.str(u, "leagueLabel"), "membershipLabel", J.str(u, "membershipLabel"),
                    "winLabelList", plans.isEmpty() ? new JsonArray() : plans.get(0).getAsJsonObject("planListInfo").getAsJsonObject("anchorSummaryInfo").get("winLabelList"),
                    "attentionMark", r.user() != null && Follows.follows(J.str(r.user(), "id")).stream().anyMatch(f -> J.str(f, "anchorId").equals(uid)) ? 1 : 0,
                    "fansTotal", String.valueOf(Follows.fans(uid).size())),
                    "lastTenPlanResultList", results, "userOtherPlanList", others,
                    "talentDetailList", A.arr(points),
                    "maxRewardRatio", points.stream().mapToLong(x -> A.num(x, "rewardRatio", 0)).max().orElse(0),
                    "minRewardRatio", points.stream().mapToLong(x -> A.num(x, "rewardRatio", 0)).min().orElse(0)));
        });
        s.on("live/api/appreciate/save_user_Reward", r -> {
            JsonObject user = r.user();
            if (user == null) {
                return A.needLogin();
            }
            long n = r.num("diamondNum", 0);
            if (n <= 0) {
                return A.fail("param_error", "赞赏宝石不能为0");
            }
            if (A.num(user, "coin", 0) < n) {
                return A.fail("balance_not_enough", "宝石不足");
            }
            A.add(user, "coin", -n);
            A.store().add("acct_rewards", J.obj("uid", J.str(user, "id"), "authorId", r.get("authorId"), "rewardType", r.get("rewardType"),
                    "contentId", r.get("contentId"), "rewardTitle", r.get("rewardTitle"), "diamondNum", n, "rewardTime", A.now()));
            return A.ok(null);
        });
        // the rewards the user gave (-) and received (+), the newest first, with the other one's avatar
        s.on("live/api/appreciate/get_user_Reward_info", r -> {
            if (r.user() == null) {
                return A.needLogin();
            }
            String me = J.str(r.user(), "id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject x : A.store().filter("acct_rewards", x -> me.equals(J.str(x, "uid")) || me.equals(J.str(x, "authorId")))) {
                boolean gave = me.equals(J.str(x, "uid"));
                JsonObject other = A.store().user(J.str(x, gave ? "authorId" : "uid"));
                rows.add(0, J.obj("diamondNum", (gave ? "-" : "+") + J.str(x, "diamondNum"), "rewardTime", J.str(x, "rewardTime"),
                        "rewardTitle", J.str(x, "rewardTitle"), "rewardTypeDesc", gave ? "打赏" : "收到打赏",
                        "userInfo", J.obj("avatar", other == null ? "" : J.str(other, "avatar"))));
            }
            return A.ok(J.obj("rewardRecordList", J.page(rows, r.num("pageNo", 1), 1, r.num("pageSize", 20))));
        });
        s.on("live/api/appreciate/get_user_Reward_ranking_list_info", r -> {
            Map<String, Long> sums = new LinkedHashMap<>();
            Map<String, String> times = new LinkedHashMap<>(); // each giver's latest (the records stand in order)
            for (JsonObject x : A.store().filter("acct_rewards", x -> J.str(x, "rewardType").equals(r.get("rewardType"))
                    && J.str(x, "contentId").equals(r.get("contentId")))) {
                sums.merge(J.str(x, "uid"), A.num(x, "diamondNum", 0), Long::sum);
                times.put(J.str(x, "uid"), J.str(x, "rewardTime"));
            }
            JsonArray rank = new JsonArray();
            sums.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue())).forEach(e -> {
                JsonObject u = A.store().user(e.getKey());
                rank.add(J.obj("userInfo", J.obj("avatar", u == null ? "" : J.str(u, "avatar"), "username", u == null ? e.getKey() : J.str(u, "user_nicename")),
                        "diamondNum", String.valueOf(e.getValue()), "rewardTime", times.get(e.getKey())));
            });
            return A.ok(J.obj("rewardRankList", rank));
        });
    }
}
