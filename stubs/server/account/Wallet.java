package account;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.function.Predicate;

import standin.J;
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
                return A.needLogin();
            }
            JsonObject calc = J.copy(A.store().obj("lk_diamond_calc"));
            calc.addProperty("systemCurrentTimestamp", System.currentTimeMillis());
            return A.ok(J.obj("userInfo", J.obj("coin", String.valueOf(A.num(u, "coin", 0)), "fishBall", J.str(u, "fishBall"),
                    "redDiamond", J.str(u, "redDiamond"), "avatar", J.str(u, "avatar"), "rate", J.str(A.store().obj("acct_wallet"), "redDiamondRate")),
                    "diamondCalcInfo", calc));
        });
        s.on("live/api/diamond/exchange/exchange_center_page", r -> {
            String type = r.get("queryType", "1");
            return A.ok(J.obj("exchangeList", A.arr(A.store().filter("acct_exchange_tasks", t -> type.equals(J.str(t, "queryType"))))));
        });
        s.on("live/api/diamond/exchange/get_partner_list", r -> A.ok(J.obj("partnerList", A.store().obj("acct_wallet").get("partnerList"))));
        s.on("live/api/user/exchange_gold", r -> {
            JsonObject user = r.user();
            if (user == null) {
                return A.needLogin();
            }
            long gems = r.num("diamondNum", 0);
            if (gems <= 0) {
                return A.fail("param_error", "宝石不能为0");
            }
            if (A.num(user, "coin", 0) < gems) {
                return A.fail("users_diamond_not_enough", "宝石不足");
            }
            long red = gems * A.num(A.store().obj("acct_wallet"), "redDiamondRate", 1);
            A.add(user, "coin", -gems);
            A.add(user, "redDiamond", red);
            A.store().add("acct_exchanges", J.obj("uid", J.str(user, "id"), "exchangeDiamond", gems, "exchangeRedDiamond", red,
                    "totalRedDiamond", A.num(user, "redDiamond", 0), "createTime", A.now()));
            capital(user, "兑换红钻", -gems);
            return A.ok(J.obj("uid", A.num(user, "id", 0), "coin", A.num(user, "coin", 0), "redDiamond", A.num(user, "redDiamond", 0)));
        });
        s.on("live/api/user/query_red_diamond_exchange_log", r -> r.user() == null ? A.needLogin()
                : A.ok(monthPage(r, "acct_exchanges", "createTime", "exchangeLogList")));
        s.on("live/api/user/query_red_diamond_record", r -> r.user() == null ? A.needLogin()
                : A.ok(monthPage(r, "acct_red_records", "createTime", "list")));
        s.on("live/api/diamond/exchange/exchange_receive", r -> {
            JsonObject user = r.user();
            if (user == null) {
                return A.needLogin();
            }
            JsonObject task = A.store().find("acct_exchange_tasks", "taskId", r.get("taskId"));
            if (task == null) {
                return A.fail("param_error", "兑换项不存在");
            }
            long need = A.num(task, "needDiamond", 0);
            if (A.num(user, "coin", 0) < need) {
                return A.fail("users_diamond_not_enough", "宝石不足");
            }
            A.add(user, "coin", -need);
            A.store().add("acct_exchange_receives", J.obj("uid", J.str(user, "id"), "taskId", A.num(task, "taskId", 0),
                    "taskName", J.str(task, "taskName"), "needDiamond", need, "createTime", A.now()));
            capital(user, "兑换" + J.str(task, "taskName"), -need);
            return J.obj("code", "success", "msg", "兑换成功", "success", true);
        });
        s.on("live/api/diamond/exchange/exchange_receive_log", r -> r.user() == null ? A.needLogin()
                : A.ok(J.obj("list", A.page(newestFirst(A.mine("acct_exchange_receives", r.user())), r, "pageNo", 1, "pageSize", 50))));
        s.on("live/api/diamond/exchange/create_exchange_diamond_info", r -> {
            JsonObject user = r.user();
            if (user == null) {
                return A.needLogin();
            }
            A.store().add("acct_partner_exchanges", J.obj("uid", J.str(user, "id"), "exchangeId", A.store().nextId("acct_partner_exchanges"),
                    "partner", r.get("partner"), "partnerAccount", r.get("partnerAccount"), "exchangeValue", Double.parseDouble(r.get("exchangeValue", "0")),
                    "exchangeType", r.get("partner"), "exchangeDiamond", r.num("diamondNumber", 0), "exchangeStatus", 0,
                    "exchangeTimestamp", System.currentTimeMillis(), "remark", r.get("userRemarks", "")));
            return A.ok(null);
        });
        s.on("live/api/diamond/exchange/query_exchange_list", r -> r.user() == null ? A.needLogin()
                : A.ok(J.obj("exchangeInfoList", after(r, "acct_partner_exchanges", "exchangeId"))));
        s.on("live/api/diamond/withdraw/create_withdraw_info", r -> {
            JsonObject user = r.user();
            if (user == null) {
                return A.needLogin();
            }
            long gems = r.num("withdrawDiamond", 0);
            if (gems <= 0) {
                return A.fail("param_error", "宝石不能为0");
            }
            if (A.num(user, "coin", 0) < gems) {
                return A.fail("users_diamond_not_enough", "宝石不足");
            }
            A.add(user, "coin", -gems);
            A.store().add("acct_withdraws", J.obj("uid", J.str(user, "id"), "withdrawId", A.store().nextId("acct_withdraws"),
                    "withdrawAmount", gems, "bankName", r.get("bankName"), "bankCardNo", r.get("bankCardNo"),
                    "realName", r.get("realName"), "createTime", A.now(), "withdrawStatusDesc", "审核中"));
            capital(user, "提现", -gems);
            return A.ok(null);
        });
        s.on("live/api/diamond/withdraw/query_withdraw_list", r -> r.user() == null ? A.needLogin()
                : A.ok(J.obj("withdrawInfoList", after(r, "acct_withdraws", "withdrawId"))));
        s.on("live/api/turntable/query_lucky_info_by_date", r -> r.user() == null ? A.needLogin()
                : A.ok(J.obj("luckyInfoList", after(r, "acct_prizes", "luckyId"))));
        s.on("live/api/diamond/receiveGifts/query_receive_gifts_list", r -> {
            if (r.user() == null) {
                return A.needLogin();
            }
            String month = r.get("month", "");
            long cursor = r.num("queryId", 0);
            int size = r.num("pageSize", 10);
            JsonArray page = new JsonArray();
            int more = 0;
            for (JsonObject g : A.store().filter("acct_received_gifts", g -> J.str(g, "uid").equals(J.str(r.user(), "id"))
                    && J.str(g, "receiveTime").startsWith(month) && A.num(g, "receiveGiftId", 0) > cursor)) {
                if (page.size() == size) {
                    more = 1;
                    break;
                }
                page.add(g);
            }
            return A.ok(J.obj("receiveGiftsInfoList", page, "hashNextMark", more));
        });
        // 交易明细: the app sends the period (今日 1, 本周 2, 本月 3) as "limit", the page (from 0) as "consume" and its size as "type"
        s.on(PHP + "User.getCapitalRecord", r -> {
            if (r.user() == null) {
                return J.obj("status", "700", "message", "请先登录", "data", new JsonObject());
            }
            String today = A.now().substring(0, 10);
            long weekAgo = System.currentTimeMillis() - 7L * 24 * 3600 * 1000;
            int period = r.num("limit", 1);
            Predicate<JsonObject> in = c -> period == 1 ? J.str(c, "addtime").startsWith(today)
                    : period == 2 ? A.num(c, "time", 0) >= weekAgo : J.str(c, "addtime").startsWith(today.substring(0, 7));
            JsonArray mine = newestFirst(A.mine("acct_capital", r.user()));
            JsonArray list = new JsonArray();
            mine.forEach(c -> {
                if (in.test(c.getAsJsonObject())) {
                    list.add(c);
                }
            });
            return J.obj("status", "success", "message", "", "data", J.obj("list", J.page(list, r.num("consume", 0), 0, r.num("type", 20))));
        });
    }

    /** Writes a movement of the user's gems to the user's records (交易明细). */
    private static void capital(JsonObject user, String action, long gems) {
        A.store().add("acct_capital", J.obj("uid", J.str(user, "id"), "action", action, "addtime", A.now(),
                "time", System.currentTimeMillis(), "totalcoin", (gems > 0 ? "+" : "") + gems));
    }

    /** The user's records of the list in the month actionDate ("yyyy-MM"), newest first, a page of pageNo (from 1). */
    private static JsonObject monthPage(Req r, String list, String timeField, String listName) {
        String month = r.get("actionDate", "");
        JsonArray all = new JsonArray();
        List<JsonObject> mine = A.store().filter(list, x -> J.str(x, "uid").equals(J.str(r.user(), "id")) && J.str(x, timeField).startsWith(month));
        for (int i = mine.size() - 1; i >= 0; i--) {
            all.add(mine.get(i));
        }
        int page = r.num("pageNo", 1);
        int size = r.num("pageSize", 20);
        return J.obj(listName, J.page(all, page, 1, size), "hasNextMark", all.size() > page * size ? 1 : 0);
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
        JsonArray mine = A.mine(list, r.user());
        for (int i = mine.size() - 1; i >= 0 && out.size() < size; i--) {
            JsonObject x = mine.get(i).getAsJsonObject();
            if (cursor == 0 || A.num(x, idField, 0) < cursor) {
                out.add(x);
            }
        }
        return out;
    }
}
