package account;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.Json;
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
                titles.add(Json.str(info, "planTitle"));
                settled += Json.str(info, "planStatus").isEmpty() ? 0 : 1;
                won += "win".equals(Json.str(info, "planStatus")) ? 1 : 0;
                reward += AccountSupport.num(p.getAsJsonObject("planListInfo").getAsJsonObject("anchorSummaryInfo"), "rewardRatio", 0);
            }
            points.add(Json.obj("content", String.join("、", titles), "talentDetailRate", Json.obj("sessionsName", "近" + n + "场", "sessionsType", n),
                    "winRatio", settled == 0 ? 0 : Math.round(100f * won / settled), "rewardRatio", Math.round((float) reward / last.size())));
        }
        return points;
    }

    static void register(StandIn s) {
        s.on("live/api/homepage/plan/get_plan_talent_detail", r -> {
            JsonObject u = AccountSupport.store().user(r.get("uid", ""));
            if (u == null) {
                return AccountSupport.fail("user_not_exist", "用户不存在");
            }
            String uid = Json.str(u, "id");
            List<JsonObject> plans = AccountSupport.store().filter("feed_plans", p -> uid.equals(Json.str(p.getAsJsonObject("details").getAsJsonObject("anchorInfo"), "uid")));
            JsonArray results = new JsonArray();
            JsonArray others = new JsonArray();
            for (JsonObject p : plans) {
                JsonObject info = p.getAsJsonObject("planListInfo").getAsJsonObject("planInfo");
                results.add(Json.str(info, "planStatus"));
                others.add(Json.obj("planId", AccountSupport.num(info, "planId", 0), "planTitle", Json.str(info, "planTitle"),
                        "playTypeContent", Json.str(info, "playTypeContent"), "matchName", Json.str(info, "leagueMatch"),
                        "leagueMatch", Json.str(info, "leagueMatch"), "homeTeam", Json.str(info, "homeTeam"), "awayTeam", Json.str(info, "awayTeam"),
                        "homeScore", AccountSupport.num(info, "homeScore", 0), "awayScore", AccountSupport.num(info, "awayScore", 0), "planStatus", Json.str(info, "planStatus"),
                        "eventType", Json.str(p.getAsJsonObject("planListInfo").getAsJsonObject("eventInfo"), "eventType"),
                        "createTimestamp", AccountSupport.num(info, "startTimestamp", 0)));
            }
            List<JsonObject> points = points(plans);
            return AccountSupport.ok(Json.obj("anchorInfo", Json.obj("uid", AccountSupport.num(u, "id", 0), "username", Json.str(u, "user_nicename"), "avatar", Json.str(u, "avatar"),
                    "introduction", Json.str(u, "signAture"), "leagueLabel", Json.str(u, "leagueLabel"), "membershipLabel", Json.str(u, "membershipLabel"),
                    "winLabelList", plans.isEmpty() ? new JsonArray() : plans.get(0).getAsJsonObject("planListInfo").getAsJsonObject("anchorSummaryInfo").get("winLabelList"),
                    "attentionMark", r.user() != null && Follows.follows(Json.str(r.user(), "id")).stream().anyMatch(f -> Json.str(f, "anchorId").equals(uid)) ? 1 : 0,
                    "fansTotal", String.valueOf(Follows.fans(uid).size())),
                    "lastTenPlanResultList", results, "userOtherPlanList", others,
                    "talentDetailList", AccountSupport.arr(points),
                    "maxRewardRatio", points.stream().mapToLong(x -> AccountSupport.num(x, "rewardRatio", 0)).max().orElse(0),
                    "minRewardRatio", points.stream().mapToLong(x -> AccountSupport.num(x, "rewardRatio", 0)).min().orElse(0)));
        });
        s.on("live/api/appreciate/save_user_Reward", r -> {
            JsonObject user = r.user();
            if (user == null) {
                return AccountSupport.needLogin();
            }
            long n = r.num("diamondNum", 0);
            if (n <= 0) {
                return AccountSupport.fail("param_error", "赞赏宝石不能为0");
            }
            if (AccountSupport.num(user, "coin", 0) < n) {
                return AccountSupport.fail("balance_not_enough", "宝石不足");
            }
            AccountSupport.add(user, "coin", -n);
            AccountSupport.store().add("acct_rewards", Json.obj("uid", Json.str(user, "id"), "authorId", r.get("authorId"), "rewardType", r.get("rewardType"),
                    "contentId", r.get("contentId"), "rewardTitle", r.get("rewardTitle"), "diamondNum", n, "rewardTime", AccountSupport.now()));
            return AccountSupport.ok(null);
        });
        // the rewards the user gave (-) and received (+), the newest first, with the other one's avatar
        s.on("live/api/appreciate/get_user_Reward_info", r -> {
            if (r.user() == null) {
                return AccountSupport.needLogin();
            }
            String me = Json.str(r.user(), "id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject x : AccountSupport.store().filter("acct_rewards", x -> me.equals(Json.str(x, "uid")) || me.equals(Json.str(x, "authorId")))) {
                boolean gave = me.equals(Json.str(x, "uid"));
                JsonObject other = AccountSupport.store().user(Json.str(x, gave ? "authorId" : "uid"));
                rows.add(0, Json.obj("diamondNum", (gave ? "-" : "+") + Json.str(x, "diamondNum"), "rewardTime", Json.str(x, "rewardTime"),
                        "rewardTitle", Json.str(x, "rewardTitle"), "rewardTypeDesc", gave ? "打赏" : "收到打赏",
                        "userInfo", Json.obj("avatar", other == null ? "" : Json.str(other, "avatar"))));
            }
            return AccountSupport.ok(Json.obj("rewardRecordList", Json.page(rows, r.num("pageNo", 1), 1, r.num("pageSize", 20))));
        });
        s.on("live/api/appreciate/get_user_Reward_ranking_list_info", r -> {
            Map<String, Long> sums = new LinkedHashMap<>();
            Map<String, String> times = new LinkedHashMap<>(); // each giver's latest (the records stand in order)
            for (JsonObject x : AccountSupport.store().filter("acct_rewards", x -> Json.str(x, "rewardType").equals(r.get("rewardType"))
                    && Json.str(x, "contentId").equals(r.get("contentId")))) {
                sums.merge(Json.str(x, "uid"), AccountSupport.num(x, "diamondNum", 0), Long::sum);
                times.put(Json.str(x, "uid"), Json.str(x, "rewardTime"));
            }
            JsonArray rank = new JsonArray();
            sums.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue())).forEach(e -> {
                JsonObject u = AccountSupport.store().user(e.getKey());
                rank.add(Json.obj("userInfo", Json.obj("avatar", u == null ? "" : Json.str(u, "avatar"), "username", u == null ? e.getKey() : Json.str(u, "user_nicename")),
                        "diamondNum", String.valueOf(e.getValue()), "rewardTime", times.get(e.getKey())));
            });
            return AccountSupport.ok(Json.obj("rewardRankList", rank));
        });
    }
}
