/*
 * Gift, shop, reward, address and prop endpoints registered on a StandIn, all working on the
 * shared in-memory store: most handlers look up the signed-in user through me and answer needLogin
 * without one, though the title group and shop list handlers do not check. Buying goods and
 * sending gifts call Endpoints.pay first and add a record only when it succeeds, so a refused
 * payment changes nothing in the store. Props change hands by rewriting their userId. Using one
 * clears isActive on the holder's other props of the same type, and a type 5 prop also sets the
 * background of a room where the user is not NORMAL.
 */
package voice;

import static voice.Endpoints.coin;
import static voice.Endpoints.fail;
import static voice.Endpoints.id;
import static voice.Endpoints.me;
import static voice.Endpoints.needLogin;
import static voice.Endpoints.ok;
import static voice.Endpoints.store;

import com.google.gson.JsonObject;

import java.util.List;

import standin.Json;
import standin.Req;
import standin.StandIn;

/**
 * Gifts (voice_gifts: type 1 room gifts, 2 family gifts), props in the users' backpacks (voice_props, one
 * record an item, userId its holder), gifts sent (voice_gift_records).
 */
final class Gifts {
    private Gifts() {
    }

    static void register(StandIn s) {
        s.on("voice/api/gift/getGiftList", r -> {
            JsonObject u = me(r);
            int type = r.num("type", 1);
            return u == null ? needLogin() : ok(Json.obj("userCoin", coin(u),
                    "giftList", store.filter("voice_gifts", g -> Json.num(g, "type", 1) == type)));
        });
        s.on("voice/api/gift/sendGift", Gifts::send);
        s.on("voice/api/shop/getTitleGroup", r -> ok(store.list("voice_shop_groups")));
        s.on("voice/api/shop/getShopList", r -> ok(Endpoints.page(
                store.filter("voice_goods", g -> Json.num(g, "type", 0) == r.num("type", 0)), r, "pageNum", "pageSize")));
        s.on("voice/api/shop/buyGoods", Gifts::buy);
        s.on("voice/api/reward/getRewardList", r -> {
            JsonObject u = me(r);
            return u == null ? needLogin() : ok(Endpoints.page(
                    store.filter("voice_rewards", w -> Json.str(w, "userId").equals(id(u))), r, "pageNum", "pageSize"));
        });
        // Delivery addresses (voice_addresses), the user's own.
        s.on("voice/api/address/getAddressList", r -> {
            JsonObject u = me(r);
            return u == null ? needLogin() : ok(Endpoints.page(
                    store.filter("voice_addresses", a -> Json.str(a, "userId").equals(id(u))), r, "pageNum", "pageSize"));
        });
        s.on("voice/api/address/addAddress", r -> {
            JsonObject u = me(r);
            if (u == null) {
                return needLogin();
            }
            if (r.get("contactName", "").isEmpty() || r.get("contactNumber", "").isEmpty() || r.get("contactAddress", "").isEmpty()) {
                return fail("400", "请填写完整的收货信息");
            }
            JsonObject a = store.find("voice_addresses", "id", r.get("id", ""));
            if (a == null || !Json.str(a, "userId").equals(id(u))) {
                a = store.add("voice_addresses", Json.obj("userId", id(u)));
                a.addProperty("id", Json.str(a, "id"));
            }
            for (String f : new String[]{"contactName", "contactNumber", "contactAddress"}) {
                a.addProperty(f, r.get(f));
            }
            int isDefault = r.num("isDefault", 0);
            if (isDefault == 1) {
                store.filter("voice_addresses", o -> Json.str(o, "userId").equals(id(u))).forEach(o -> o.addProperty("isDefault", 0));
            }
            a.addProperty("isDefault", isDefault);
            return ok(null);
        });
        // A real prize (the user's reward logId) is sent to the address chosen: it goes out for delivery (status 2).
        s.on("voice/api/address/fillAddress", r -> {
            JsonObject u = me(r);
            JsonObject w = u == null ? null : store.find("voice_rewards", "id", r.get("logId", ""));
            if (w == null || !Json.str(w, "userId").equals(id(u))) {
                return u == null ? needLogin() : fail("404", "奖品不存在");
            }
            if (Json.num(w, "status", 0) != 0) {
                return ok(false);
            }
            for (String f : new String[]{"contactName", "contactNumber", "contactAddress"}) {
                w.addProperty(f, r.get(f));
            }
            w.addProperty("status", 2);
            return ok(true);
        });
        s.on("voice/api/address/delAddress", r -> {
            JsonObject u = me(r);
            JsonObject a = u == null ? null : store.find("voice_addresses", "id", r.get("id", ""));
            if (a == null || !Json.str(a, "userId").equals(id(u))) {
                return u == null ? needLogin() : fail("404", "地址不存在");
            }
            store.remove("voice_addresses", "id", r.get("id"));
            return ok(null);
        });
        s.on("voice/api/prop/getPropInfoList", r -> {
            JsonObject u = me(r);
            if (u == null) {
                return needLogin();
            }
            int type = r.num("type", 0);
            List<JsonObject> mine = store.filter("voice_props", p -> Json.str(p, "userId").equals(id(u))
                    && (type == 0 || Json.num(p, "type", 0) == type));
            return ok(Endpoints.page(mine, r, "pageNum", "pageSize"));
        });
        s.on("voice/api/prop/useProp", r -> {
            JsonObject p = mine(r);
            if (p == null) {
                return me(r) == null ? needLogin() : fail("404", "道具不存在");
            }
            for (JsonObject other : store.filter("voice_props", o -> Json.str(o, "userId").equals(Json.str(p, "userId"))
                    && Json.num(o, "type", 0) == Json.num(p, "type", 0))) {
                other.addProperty("isActive", 0);
            }
            p.addProperty("isActive", 1);
            p.addProperty("useStatus", 1);
            // A background (type 5) goes on the room the user runs: the request's room, else the one he is in.
            JsonObject room = Json.num(p, "type", 0) == 5 ? Rooms.open(r.get("roomId", Rooms.presence(id(me(r))))) : null;
            if (room != null && !Rooms.role(room, id(me(r))).equals("NORMAL")) {
                Rooms.background(room, (int) Json.num(p, "resourceId", 0), Json.str(p, "name"), Json.str(p, "url"));
            }
            return ok(null);
        });
        s.on("voice/api/prop/giveProp", r -> {
            JsonObject p = mine(r);
            if (p == null) {
                return me(r) == null ? needLogin() : fail("404", "道具不存在");
            }
            if (Endpoints.person(r.get("userId")) == null || r.get("userId").equals(Json.str(p, "userId"))) {
                return fail("400", "请选择要赠送的人");
            }
            p.addProperty("userId", r.get("userId"));
            p.addProperty("origin", 3);
            return ok(null);
        });
    }

    /** The signed-in user's prop of the request's id, or null. */
    private static JsonObject mine(Req r) {
        JsonObject u = me(r);
        JsonObject p = u == null ? null : store.find("voice_props", "id", r.get("id"));
        return p != null && Json.str(p, "userId").equals(id(u)) ? p : null;
    }

    /** Buys goods: the price comes off the balance and the item goes into the buyer's backpack. */
    private static Object buy(Req r) {
        JsonObject u = me(r);
        if (u == null) {
            return needLogin();
        }
        JsonObject goods = store.find("voice_goods", "id", r.get("goodsId"));
        if (goods == null) {
            return fail("404", "商品已下架");
        }
        if (!Endpoints.pay(u, (long) Json.num(goods, "needMoney", 0))) {
            return fail("10002", "余额不足");
        }
        JsonObject prop = goods.deepCopy();
        prop.addProperty("id", store.nextId("voice_props"));
        prop.addProperty("userId", id(u));
        prop.addProperty("nameAlias", Json.str(goods, "name"));
        prop.addProperty("origin", 2);
        prop.addProperty("useStatus", 0);
        prop.addProperty("isActive", 0);
        prop.addProperty("useEndTimeStr", Json.num(goods, "expiryDate", 0) == 0 ? "永久" : (int) Json.num(goods, "expiryDate", 0) + "天");
        store.add("voice_props", prop);
        return ok(true);
    }

    /** Sends count of a gift to a user in the room: the price comes off the sender's balance. */
    private static Object send(Req r) {
        JsonObject u = me(r);
        if (u == null) {
            return needLogin();
        }
        JsonObject gift = store.find("voice_gifts", "giftId", r.get("giftId"));
        int count = r.num("count", 0);
        if (gift == null || count <= 0) {
            return fail("400", "礼物不存在");
        }
        if (!Endpoints.pay(u, (long) Json.num(gift, "amount", 0) * count)) {
            return fail("user_coin_not_enough", "余额不足");
        }
        store.add("voice_gift_records", Json.obj("giftId", gift.get("giftId"), "count", count, "userId", id(u),
                "receiverId", r.get("receiverId"), "roomId", r.get("roomId"), "time", System.currentTimeMillis()));
        return ok(Json.obj("userCoin", coin(u), "giftList", store.filter("voice_gifts", g -> Json.num(g, "type", 1) == Json.num(gift, "type", 1))));
    }
}
