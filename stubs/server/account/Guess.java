package account;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.Json;
import standin.Req;
import standin.StandIn;

/**
 * Guessing: the hall's head (my gems, latest bets), the lists (1 the hall, 2 a room's, 3 the ones I bet on),
 * and a bet, whose stake comes off the user's gems and goes into the pool and the chosen option.
 */
final class Guess {
    private Guess() {
    }

    static void register(StandIn s) {
        s.on("live/api/guess/get_guess_hall_head_info", r -> {
            JsonArray latest = new JsonArray();
            for (JsonElement e : AccountSupport.store().list("acct_guess_bets")) {
                JsonObject bet = e.getAsJsonObject();
                JsonObject better = AccountSupport.store().user(Json.str(bet, "uid"));
                latest.add(Json.obj("userInfo", Json.obj("avatar", Json.str(better, "avatar"), "username", Json.str(better, "user_nicename")),
                        "betDiamond", Json.str(bet, "diamond"), "dateFormat", Json.str(bet, "dateFormat"), "status", 0));
            }
            JsonObject head = Json.obj("dateList", latest);
            if (r.user() != null) {
                head.addProperty("diamond", String.valueOf(AccountSupport.num(r.user(), "coin", 0)));
            }
            return AccountSupport.ok(head);
        });
        s.on("live/api/guess/get_guess_data_info_list", r -> {
            int optionType = r.num("optionType", 1);
            if (optionType == 3 && r.user() == null) {
                return AccountSupport.needLogin();
            }
            JsonArray all = optionType == 2 ? list(r.user(), 0, r.get("roomId")) : list(r.user(), optionType);
            return AccountSupport.ok(Json.obj("dataList", AccountSupport.page(all, r, "pageNo", 1, "pageSize", 10)));
        });
        s.on("live/api/guess/guess_bet", Guess::bet);
    }

    /** The guesses as the lists show them to this user (null: signed out); optionType 3 keeps the ones the user bet on. */
    static JsonArray list(JsonObject user, int optionType) {
        return list(user, optionType, null);
    }

    private static JsonArray list(JsonObject user, int optionType, String roomId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : AccountSupport.store().list("acct_guesses")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject bet = bet(user, Json.str(g, "guessId"));
            if ((optionType == 3 && bet == null) || (roomId != null && !roomId.equals(Json.str(g.getAsJsonObject("userInfo"), "uid")))) {
                continue;
            }
            out.add(shown(g, bet));
        }
        return out;
    }

    private static JsonObject bet(JsonObject user, String guessId) {
        if (user == null) {
            return null;
        }
        String uid = Json.str(user, "id");
        return AccountSupport.store().filter("acct_guess_bets", b -> uid.equals(Json.str(b, "uid")) && guessId.equals(Json.str(b, "guessId")))
                .stream().findFirst().orElse(null);
    }

    /** A guess with the user's part in it: the chosen option, the stake, bet (2) or not yet (3), won (1) or lost (0) when settled. */
    private static JsonObject shown(JsonObject g, JsonObject bet) {
        JsonObject info = Json.copy(g);
        JsonObject owner = info.remove("userInfo").getAsJsonObject();
        int result = 3;
        if (bet != null) {
            info.addProperty("userChooseOptionId", AccountSupport.num(bet, "optionId", 0));
            info.addProperty("betDiamond", Json.str(bet, "diamond"));
            long win = AccountSupport.num(g, "guessWinOptionId", 0);
            result = AccountSupport.num(g, "guessStatus", 1) != 5 ? 2 : win == AccountSupport.num(bet, "optionId", 0) ? 1 : 0;
        }
        info.addProperty("guessResultStatus", result);
        return Json.obj("guessInfo", info, "userInfo", owner);
    }

    private static Object bet(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return AccountSupport.needLogin();
        }
        JsonObject g = AccountSupport.store().find("acct_guesses", "guessId", r.get("guessId"));
        long stake = r.num("diamond", 0);
        if (g == null || AccountSupport.num(g, "guessStatus", 1) != 1) {
            return AccountSupport.fail("guess_closed", "竞猜已封盘");
        }
        if (stake <= 0) {
            return AccountSupport.fail("param_error", "请输入投注宝石数");
        }
        if (bet(user, Json.str(g, "guessId")) != null) {
            return AccountSupport.fail("guess_repeat", "您已投注过本局竞猜");
        }
        JsonObject option = null;
        for (JsonElement o : g.getAsJsonArray("optionList")) {
            if (Json.str(o.getAsJsonObject(), "optionId").equals(r.get("optionId"))) {
                option = o.getAsJsonObject();
            }
        }
        if (option == null) {
            return AccountSupport.fail("param_error", "请选择下注选项");
        }
        if (AccountSupport.num(user, "coin", 0) < stake) {
            return AccountSupport.fail("users_diamond_not_enough", "宝石不足");
        }
        AccountSupport.add(user, "coin", -stake);
        AccountSupport.add(option, "portionDiamond", stake);
        g.addProperty("rewardPool", String.valueOf(AccountSupport.num(g, "rewardPool", 0) + stake));
        g.addProperty("participantCount", String.valueOf(AccountSupport.num(g, "participantCount", 0) + 1));
        long total = 0;
        for (JsonElement o : g.getAsJsonArray("optionList")) {
            total += AccountSupport.num(o.getAsJsonObject(), "portionDiamond", 0);
        }
        for (JsonElement o : g.getAsJsonArray("optionList")) {
            o.getAsJsonObject().addProperty("portionRatio", total == 0 ? 0 : AccountSupport.num(o.getAsJsonObject(), "portionDiamond", 0) * 100 / total);
        }
        JsonObject bet = AccountSupport.store().add("acct_guess_bets", Json.obj("uid", Json.str(user, "id"), "guessId", Json.str(g, "guessId"),
                "optionId", option.get("optionId"), "diamond", String.valueOf(stake), "dateFormat", AccountSupport.now().substring(11, 16)));
        Tasks.done(user, "first_quiz");
        return AccountSupport.ok(shown(g, bet));
    }
}
