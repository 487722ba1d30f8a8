package account;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import standin.Json;
import standin.Req;
import standin.StandIn;

/**
 * Turntable prizes and delivery addresses: my prizes (newest first, after the cursor queryId), a prize's details
 * with where it goes, claiming a prize to an address (it then has one), the region tree, my addresses, adding
 * and changing one.
 */
final class Prizes {
    private Prizes() {
    }

    static void register(StandIn s) {
        s.on("live/api/turntable/get_prize_list_by_uid", r -> {
            if (r.user() == null) {
                return AccountSupport.needLogin();
            }
            long cursor = r.num("queryId", 0);
            int size = r.num("pageSize", 10);
            JsonArray mine = new JsonArray();
            JsonArray all = AccountSupport.mine("acct_prizes", r.user());
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject p = all.get(i).getAsJsonObject();
                if ((cursor == 0 || AccountSupport.num(p, "luckyId", 0) < cursor) && mine.size() < size) {
                    mine.add(p);
                }
            }
            return AccountSupport.ok(Json.obj("luckyInfoList", mine, "hasNextMark", mine.size() == size ? 1 : 0));
        });
        s.on("live/api/turntable/get_prize_details_by_id", r -> {
            JsonObject p = prize(r);
            return p == null ? AccountSupport.fail("param_error", "奖品不存在") : AccountSupport.ok(Json.obj("luckyInfo", p, "consigneeInfo", p.get("consigneeInfo")));
        });
        s.on("live/api/turntable/post_prize_order_info", r -> {
            JsonObject p = prize(r);
            if (p == null || AccountSupport.num(p, "isAddress", 0) != 1) {
                return AccountSupport.fail("param_error", "奖品已领取");
            }
            p.add("consigneeInfo", Json.obj("receiveName", r.get("receiveName"), "receiveMobile", r.get("receiveMobile"),
                    "receiveAddress", r.get("receiveAddress")));
            p.addProperty("isAddress", 0);
            p.addProperty("deliverStatus", "1"); // 1 未派发: to be sent to that address
            return AccountSupport.ok(null);
        });
        s.on("live/api/mall/get_base_addresss", r -> AccountSupport.ok(Json.obj("addressList", AccountSupport.store().list("acct_regions"))));
        s.on("live/api/mall/get_user_address_list", r -> r.user() == null ? AccountSupport.needLogin()
                : AccountSupport.ok(Json.obj("addressList", AccountSupport.mine("acct_addresses", r.user()))));
        s.on("live/api/mall/create_consignee_address", r -> {
            if (r.user() == null) {
                return AccountSupport.needLogin();
            }
            JsonObject a = AccountSupport.store().add("acct_addresses", Json.obj("addressId", AccountSupport.store().nextId("acct_addresses"), "uid", Json.str(r.user(), "id")));
            return AccountSupport.ok(Json.obj("addAddressInfo", fill(a, r)));
        });
        s.on("live/api/mall/update_consignee_address", r -> {
            JsonObject a = AccountSupport.store().find("acct_addresses", "addressId", r.get("addressId"));
            if (r.user() == null || a == null || !Json.str(a, "uid").equals(Json.str(r.user(), "id"))) {
                return AccountSupport.fail("param_error", "地址不存在");
            }
            return AccountSupport.ok(Json.obj("addAddressInfo", fill(a, r)));
        });
    }

    private static JsonObject prize(Req r) {
        JsonObject p = AccountSupport.store().find("acct_prizes", "luckyId", r.get("luckyId"));
        return p != null && r.user() != null && Json.str(p, "uid").equals(Json.str(r.user(), "id")) ? p : null;
    }

    private static JsonObject fill(JsonObject a, Req r) {
        for (String f : new String[]{"realName", "phone", "address", "provinceCode", "provinceName", "cityCode", "cityName", "areaCode", "areaName"}) {
            if (r.get(f) != null) {
                a.addProperty(f, r.get(f));
            }
        }
        return a;
    }
}
