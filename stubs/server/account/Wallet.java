package account;

import com.google.gson.JsonObject;

import standin.J;
import standin.StandIn;

/**
 * The wallet: gems exchanged into red diamonds at the store's rate, the exchange written to the user's log; the
 * exchange centre's rewards of a query type ("acct_exchange_tasks") and its partners (acct_wallet's partnerList).
 */
final class Wallet {
    private Wallet() {
    }

    static void register(StandIn s) {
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
            A.store().add("acct_exchanges", J.obj("uid", J.str(user, "id"), "diamondNum", gems, "redDiamondNum", red, "createTime", A.now()));
            return A.ok(J.obj("uid", A.num(user, "id", 0), "coin", A.num(user, "coin", 0), "redDiamond", A.num(user, "redDiamond", 0)));
        });
    }
}
