package account;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import standin.J;
import standin.StandIn;

/** The welfare tab: the gem page (balance, functions, guesses, banner, goods by category), games, VIP deals, IM unread. */
final class Welfare {
    private Welfare() {
    }

    static void register(StandIn s) {
        s.on("live/api/gemstone", r -> {
            JsonObject page = J.copy(A.store().obj("acct_welfare"));
            if (r.user() != null) {
                page.add("user", J.obj("userInfo", Me.userInfo(r.user())));
            }
            page.add("guess", J.obj("dataList", Guess.list(r.user(), 0)));
            JsonArray banner = A.arr(A.store().filter("banners", b -> J.str(b, "wheelPlayType").equals(r.get("wheelPlayType"))));
            page.add("banner", J.obj("wheelPlayImages", banner));
            page.add("goodsCategory", A.store().list("acct_goods_categories"));
            return A.ok(page);
        });
        s.on("live/api/mall/goods", r -> {
            String category = r.get("categoryId", "0");
            JsonArray goods = A.arr(A.store().filter("acct_goods", g -> "0".equals(category) || category.equals(J.str(g, "categoryId"))));
            int size = r.num("pageSize", 10);
            int page = r.num("pageNumber", 1);
            return A.ok(J.obj("list", J.page(goods, page, 1, size), "hasNextMark", page * size < goods.size()));
        });
        s.on("vip-api/userActivity/list", r -> {
            String type = r.get("activityType", "0");
            JsonArray all = A.arr(A.store().filter("acct_vip_activities", a -> "0".equals(type) || type.equals(J.str(a, "activityType"))));
            return J.obj("code", "200", "msg", all.size() == 0 ? "暂无活动" : "", "count", all.size(),
                    "data", J.page(all, r.num("page", 1), 1, r.num("limit", 10)));
        });
        s.on("live/api/gemstone/vip/game", r -> {
            if (r.user() == null) {
                return A.needLogin();
            }
            boolean vip = A.num(r.user(), "joinVip", 0) == 1;
            return A.ok(J.obj("joinVip", vip ? 1 : 0, "vipLevel", J.str(r.user(), "vipLevel"), "gashaponGameShow", vip ? 1 : 0,
                    "gashaponGameUrl", J.str(A.store().obj("acct_welfare"), "gashaponGameUrl"), "gashaponCanNotPlayGameTitle", "VIP1"));
        });
        s.on("live/api/im/get_unread_count", r -> {
            if (r.user() == null) {
                return A.needLogin();
            }
            return A.ok(A.num(A.store().obj("acct_im_unread"), J.str(r.user(), "id"), 0));
        });
    }
}
