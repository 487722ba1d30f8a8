package account;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.function.Predicate;

import standin.Json;
import standin.Req;
import standin.StandIn;

/**
 * The wallet: the balances and the exchange terms (the rate of acct_wallet, the club's lk_diamond_calc); gems exchanged
 * into red diamonds at that rate (acct_exchanges); the exchange centre's rewards of a query type
 * ("acct_exchange_tasks") exchanged for gems (acct_exchange_receives) and its partners (acct_wallet's partnerList);
 * a partner's money sent to be exchanged into gems (acct_partner_exchanges, 处理中 until the partner pays); gems
 * withdrawn to a bank card (acct_withdraws, 审核中); the records of all these, of the red diamonds spent
 * (acct_red_records), of the gifts received (acct_received_gifts), of the draws (acct_prizes) and of the gems in and
 * out (acct_capital).
 */
final class Wallet {
    private static final String PHP = "api/public/?service=";

    private Wallet() {
    }

    static void register(StandIn s) {
        // the wallet's balances and terms (answered here rather than by the club's stand-in, whose rate no user has)
        s.on("live/api/diamond/conversion/get_diamond_calc_info", r -> {
            JsonObject u = r.user();
            if (u == null) {
                return AccountSupport.needLogin();
            }
            JsonObject calc = Json.copy(AccountSupport.store().obj("lk_diamond_calc"));
            calc.addProperty("systemCurrentTimestamp", System.currentTimeMillis());
            return AccountSupport.ok(Json.obj("userInfo", Json.obj("coin", String.valueOf(AccountSupport.num(u, "coin", 0)), "fishBall", Json.str(u, "fishBall"),
                    "redDiamond", Json.str(u, "redDiamond"), "avatar", Json.str(u, "avatar"), "rate", Json.str(AccountSupport.store().obj("acct_wallet"), "redDiamondRate")),
                    "diamondCalcInfo", calc));
        });
        s.on("live/api/diamond/exchange/exchange_center_page", r -> {
            String type = r.get("queryType", "1");
            return AccountSupport.ok(Json.obj("exchangeList", AccountSupport.arr(AccountSupport.store().filter("acct_exchange_tasks", t -> type.equals(Json.str(t, "queryType"))))));
        });
        s.on("live/api/diamond/exchange/get_partner_list", r -> AccountSupport.ok(Json.obj("partnerList", AccountSupport.store().obj("acct_wallet").get("partnerList"))));
        s.on("live/api/user/exchange_gold", r -> {
            JsonObject user = r.user();
            if (user == null) {
                return AccountSupport.needLogin();
            }
            long gems = r.num("diamondNum", 0);
            if (gems <= 0) {
                return AccountSupport.fail("param_error", "宝石不能为0");
            }
            if (AccountSupport.num(user, "coin", 0) < gems) {
                return AccountSupport.fail("users_diamond_not_enough", "宝石不足");
            }
            long red = gems * AccountSupport.num(AccountSupport.store().obj("acct_wallet"), "redDiamondRate", 1);
            AccountSupport.add(user, "coin", -gems);
            AccountSupport.add(user, "redDiamond", red);
            AccountSupport.store().add("acct_exchanges", Json.obj("uid", Json.str(user, "id"), "exchangeDiamond", gems, "exchangeRedDiamond", red,
                    "totalRedDiamond", AccountSupport.num(user, "redDiamond", 0), "createTime", AccountSupport.now()));
            capital(user, "兑换红钻", -gems);
            return AccountSupport.ok(Json.obj("uid", AccountSupport.num(user, "id", 0), "coin", AccountSupport.num(user, "coin", 0), "redDiamond", AccountSupport.num(user, "redDiamond", 0)));
        });
        s.on("live/api/user/query_red_diamond_exchange_log", r -> r.user() == null ? AccountSupport.needLogin()
                : AccountSupport.ok(monthPage(r, "acct_exchanges", "createTime", "exchangeLogList")));
        s.on("live/api/user/query_red_diamond_record", r -> r.user() == null ? AccountSupport.needLogin()
                : AccountSupport.ok(monthPage(r, "acct_red_records", "createTime", "list")));
        s.on("live/api/diamond/exchange/exchange_receive", r -> {
            JsonObject user = r.user();
            if (user == null) {
                return AccountSupport.needLogin();
            }
            JsonObject task = AccountSupport.store().find("acct_exchange_tasks", "taskId", r.get("taskId"));
            if (task == null) {
                return AccountSupport.fail("param_error", "兑换项不存在");
            }
            long need = AccountSupport.num(task, "needDiamond", 0);
            if (AccountSupport.num(user, "coin", 0) < need) {
                return AccountSupport.fail("users_diamond_not_enough", "宝石不足");
            }
            AccountSupport.add(user, "coin", -need);
            AccountSupport.store().add("acct_exchange_receives", Json.obj("uid", Json.str(user, "id"), "taskId", AccountSupport.num(task, "taskId", 0),
                    "taskName", Json.str(task, "taskName"), "needDiamond", need, "createTime", AccountSupport.now()));
            capital(user, "兑换" + Json.str(task, "taskName"), -need);
            return Json.obj("code", "success", "msg", "兑换成功", "success", true);
        });
        s.on("live/api/diamond/exchange/exchange_receive_log", r -> r.user() == null ? AccountSupport.needLogin()
                : AccountSupport.ok(Json.obj("list", AccountSupport.page(newestFirst(AccountSupport.mine("acct_exchange_receives", r.user())), r, "pageNo", 1, "pageSize", 50))));
        s.on("live/api/diamond/exchange/create_exchange_diamond_info", r -> {
            JsonObject user = r.user();
            if (user == null) {
                return AccountSupport.needLogin();
            }
            AccountSupport.store().add("acct_partner_exchanges", Json.obj("uid", Json.str(user, "id"), "exchangeId", AccountSupport.store().nextId("acct_partner_exchanges"),
                    "partner", r.get("partner"), "partnerAccount", r.get("partnerAccount"), "exchangeValue", Double.parseDouble(r.get("exchangeValue", "0")),
                    "exchangeType", r.get("partner"), "exchangeDiamond", r.num("diamondNumber", 0), "exchangeStatus", 0,
                    "exchangeTimestamp", System.currentTimeMillis(), "remark", r.get("userRemarks", "")));
            return AccountSupport.ok(null);
        });
        s.on("live/api/diamond/exchange/query_exchange_list", r -> r.user() == null ? AccountSupport.needLogin()
                : AccountSupport.ok(Json.obj("exchangeInfoList", after(r, "acct_partner_exchanges", "exchangeId"))));
        s.on("live/api/diamond/withdraw/create_withdraw_info", r -> {
            JsonObject user = r.user();
            if (user == null) {
                return AccountSupport.needLogin();
            }
            long gems = r.num("withdrawDiamond", 0);
            if (gems <= 0) {
                return AccountSupport.fail("param_error", "宝石不能为0");
            }
            if (AccountSupport.num(user, "coin", 0) < gems) {
                return AccountSupport.fail("users_diamond_not_enough", "宝石不足");
            }
            AccountSupport.add(user, "coin", -gems);
            AccountSupport.store().add("acct_withdraws", Json.obj("uid", Json.str(user, "id"), "withdrawId", AccountSupport.store().nextId("acct_withdraws"),
                    "withdrawAmount", gems, "bankName", r.get("bankName"), "bankCardNo", r.get("bankCardNo"),
                    "realName", r.get("realName"), "createTime", AccountSupport.now(), "withdrawStatusDesc", "审核中"));
            capital(user, "提现", -gems);
            return AccountSupport.ok(null);
        });
        s.on("live/api/diamond/withdraw/query_withdraw_list", r -> r.user() == null ? AccountSupport.needLogin()
                : AccountSupport.ok(Json.obj("withdrawInfoList", after(r, "acct_withdraws", "withdrawId"))));
        s.on("live/api/turntable/query_lucky_info_by_date", r -> r.user() == null ? AccountSupport.needLogin()
                : AccountSupport.ok(Json.obj("luckyInfoList", after(r, "acct_prizes", "luckyId"))));
        s.on("live/api/diamond/receiveGifts/query_receive_gifts_list", r -> {
            if (r.user() == null) {
                return AccountSupport.needLogin();
            }
            String month = r.get("month", "");
            long cursor = r.num("queryId", 0);
            int size = r.num("pageSize", 10);
            JsonArray page = new JsonArray();
            int more = 0;
            for (JsonObject g : AccountSupport.store().filter("acct_received_gifts", g -> Json.str(g, "uid").equals(Json.str(r.user(), "id"))
                    && Json.str(g, "receiveTime").startsWith(month) && AccountSupport.num(g, "receiveGiftId", 0) > cursor)) {
                if (page.size() == size) {
                    more = 1;
                    break;
                }
                page.add(g);
            }
            return AccountSupport.ok(Json.obj("receiveGiftsInfoList", page, "hashNextMark", more));
        });
        // 交易明细: the app sends the period (今日 1, 本周 2, 本月 3) as "limit", the page (from 0) as "consume" and its size as "type"
        s.on(PHP + "User.getCapitalRecord", r -> {
            if (r.user() == null) {
                return Json.obj("status", "700", "message", "请先登录", "data", new JsonObject());
            }
            String today = AccountSupport.now().substring(0, 10);
            long weekAgo = System.currentTimeMillis() - 7L * 24 * 3600 * 1000;
            int period = r.num("limit", 1);
            Predicate<JsonObject> in = c -> period == 1 ? Json.str(c, "addtime").startsWith(today)
                    : period == 2 ? AccountSupport.num(c, "time", 0) >= weekAgo : Json.str(c, "addtime").startsWith(today.substring(0, 7));
            JsonArray mine = newestFirst(AccountSupport.mine("acct_capital", r.user()));
            JsonArray list = new JsonArray();
            mine.forEach(c -> {
                if (in.test(c.getAsJsonObject())) {
                    list.add(c);
                }
            });
            return Json.obj("status", "success", "message", "", "data", Json.obj("list", Json.page(list, r.num("consume", 0), 0, r.num("type", 20))));
        });
    }

    /** Writes a movement of the user's gems to the user's records (交易明细). */
    private static void capital(JsonObject user, String action, long gems) {
        AccountSupport.store().add("acct_capital", Json.obj("uid", Json.str(user, "id"), "action", action, "addtime", AccountSupport.now(),
                "time", System.currentTimeMillis(), "totalcoin", (gems > 0 ? "+" : "") + gems));
    }

    /** The user's records of the list in the month actionDate ("yyyy-MM"), newest first, a page of pageNo (from 1). */
    private static JsonObject monthPage(Req r, String list, String timeField, String listName) {
        String month = r.get("actionDate", "");
        JsonArray all = new JsonArray();
        List<JsonObject> mine = AccountSupport.store().filter(list, x -> Json.str(x, "uid").equals(Json.str(r.user(), "id")) && Json.str(x, timeField).startsWith(month));
        for (int i = mine.size() - 1; i >= 0; i--) {
            all.add(mine.get(i));
        }
        int page = r.num("pageNo", 1);
        int size = r.num("pageSize", 20);
        return Json.obj(listName, Json.page(all, page, 1, size), "hasNextMark", all.size() > page * size ? 1 : 0);
    }

    /** The records newest first (the store keeps them in the order written). */
    private static JsonArray newestFirst(JsonArray mine) {
        JsonArray out = new JsonArray();
        for (int i = mine.size() - 1; i >= 0; i--) {
            out.add(mine.get(i));
        }
        return out;
    }

    /** The user's records of the list newest first after the cursor queryId (0: from the newest), pageSize of them. */
    private static JsonArray after(Req r, String list, String idField) {
        long cursor = r.num("queryId", 0);
        int size = r.num("pageSize", 10);
        JsonArray out = new JsonArray();
        JsonArray mine = AccountSupport.mine(list, r.user());
        for (int i = mine.size() - 1; i >= 0 && out.size() < size; i--) {
            JsonObject x = mine.get(i).getAsJsonObject();
            if (cursor == 0 || AccountSupport.num(x, idField, 0) < cursor) {
                out.add(x);
            }
        }
        return out;
    }
}
