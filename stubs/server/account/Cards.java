package account;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import standin.J;
import standin.StandIn;

/** The card pack: the user's coupons by queryType (1 usable, 2 used, 3 expired), after the cursor queryId. */
final class Cards {
    private Cards() {
    }

    static void register(StandIn s) {
        s.on("live/api/cardpackage/query_coupon_list", r -> {
            if (r.user() == null) {
                return A.needLogin();
            }
            int status = r.num("queryType", 1) - 1;
            long cursor = r.num("queryId", 0);
            JsonArray page = new JsonArray();
            int more = 0;
            for (JsonObject c : A.store().filter("acct_coupons", c -> J.str(c, "uid").equals(J.str(r.user(), "id"))
                    && A.num(c, "status", 0) == status && A.num(c, "receiveId", 0) > cursor)) {
                if (page.size() == 10) {
                    more = 1;
                    break;
                }
                page.add(c);
            }
            return A.ok(J.obj("cardCouponInfoDTOS", page, "hasNextMark", more));
        });
    }
}
