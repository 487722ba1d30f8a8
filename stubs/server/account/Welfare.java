/*
 * Registers five handlers on a StandIn that answer the gem page, the category-filtered and paged
 * goods and VIP activities, the VIP game flag and an IM unread count from AccountSupport's store;
 * the last two need a signed-in user.
 */
package account;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import standin.Json;
import standin.StandIn;

/** The welfare tab: the gem page (balance, functions, guesses, banner, goods by category), games, VIP deals, IM unread. */
final class Welfare {
    private Welfare() {
    }

    static void register(StandIn s) {
        s.on("live/api/gemstone", r -> {
            JsonObject page = Json.copy(AccountSupport.store().obj("acct_welfare"));
            if (r.user() != null) {
                page.add("user", Json.obj("userInfo", Me.userInfo(r.user())));
            }
            page.add("guess", Json.obj("dataList", Guess.list(r.user(), 0)));
            JsonArray banner = AccountSupport.arr(AccountSupport.store().filter("banners", b -> Json.str(b, "wheelPlayType").equals(r.get("wheelPlayType"))));
            page.add("banner", Json.obj("wheelPlayImages", banner));
            page.add("goodsCategory", AccountSupport.store().list("acct_goods_categories"));
            return AccountSupport.ok(page);
        });
        s.on("live/api/mall/goods", r -> {
            String category = r.get("categoryId", "0");
            JsonArray goods = AccountSupport.arr(AccountSupport.store().filter("acct_goods", g -> "0".equals(category) || category.equals(Json.str(g, "categoryId"))));
            int size = r.num("pageSize", 10);
            int page = r.num("pageNumber", 1);
            return AccountSupport.ok(Json.obj("list", Json.page(goods, page, 1, size), "hasNextMark", page * size < goods.size()));
        });
        s.on("vip-api/userActivity/list", r -> {
            String type = r.get("activityType", "0");
            JsonArray all = AccountSupport.arr(AccountSupport.store().filter("acct_vip_activities", a -> "0".equals(type) || type.equals(Json.str(a, "activityType"))));
            return Json.obj("code", "200", "msg", all.size() == 0 ? "暂无活动" : "", "count", all.size(),
                    "data", Json.page(all, r.num("page", 1), 1, r.num("limit", 10)));
        });
        s.on("live/api/gemstone/vip/game", r -> {
            if (r.user() == null) {
                return AccountSupport.needLogin();
            }
            boolean vip = AccountSupport.num(r.user(), "joinVip", 0) == 1;
            return AccountSupport.ok(Json.obj("joinVip", vip ? 1 : 0, "vipLevel", Json.str(r.user(), "vipLevel"), "gashaponGameShow", vip ? 1 : 0,
                    "gashaponGameUrl", Json.str(AccountSupport.store().obj("acct_welfare"), "gashaponGameUrl"), "gashaponCanNotPlayGameTitle", "VIP1"));
        });
        s.on("live/api/im/get_unread_count", r -> {
            if (r.user() == null) {
                return AccountSupport.needLogin();
            }
            return AccountSupport.ok(AccountSupport.num(AccountSupport.store().obj("acct_im_unread"), Json.str(r.user(), "id"), 0));
        });
    }
}
