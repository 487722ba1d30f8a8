package account;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import standin.Json;
import standin.StandIn;

/**
 * The card pack: the user's coupons by queryType (1 usable: status 0; 2 used: the statuses the used list shows,
 * 1 审核中, 2/5 使用成功, 6 派发中; 3 expired: any other), after the cursor queryId; a coupon used with the
 * details given (it is then 使用成功).
 */
final class Cards {
    private Cards() {
    }

    private static final java.util.List<Long> USED = java.util.Arrays.asList(1L, 2L, 5L, 6L);

    static void register(StandIn s) {
        s.on("live/api/cardpackage/query_coupon_list", r -> {
            if (r.user() == null) {
                return AccountSupport.needLogin();
            }
            int type = r.num("queryType", 1);
            long cursor = r.num("queryId", 0);
            JsonArray page = new JsonArray();
            int more = 0;
            for (JsonObject c : AccountSupport.store().filter("acct_coupons", c -> Json.str(c, "uid").equals(Json.str(r.user(), "id"))
                    && type == queryType(AccountSupport.num(c, "status", 0)) && AccountSupport.num(c, "receiveId", 0) > cursor)) {
                if (page.size() == 10) {
                    more = 1;
                    break;
                }
                page.add(c);
            }
            return AccountSupport.ok(Json.obj("cardCouponInfoDTOS", page, "hasNextMark", more));
        });
        s.on("live/api/cardpackage/use_coupon", r -> {
            if (r.user() == null) {
                return AccountSupport.needLogin();
            }
            JsonObject c = AccountSupport.store().find("acct_coupons", "receiveId", r.get("couponId"));
            if (c == null || !Json.str(c, "uid").equals(Json.str(r.user(), "id")) || AccountSupport.num(c, "status", 0) != 0) {
                return AccountSupport.fail("param_error", "卡券不可使用");
            }
            for (String f : new String[]{"receiver", "telephone", "address", "contactAcount", "remark"}) {
                c.addProperty(f, r.get(f, ""));
            }
            c.addProperty("status", 2);
            return AccountSupport.ok(null);
        });
    }

    /** The list (queryType) a coupon of this status is in. */
    private static int queryType(long status) {
        return status == 0 ? 1 : USED.contains(status) ? 2 : 3;
    }
}
