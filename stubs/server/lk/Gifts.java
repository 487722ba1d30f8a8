package lk;

import static lk.Endpoints.fail;
import static lk.Endpoints.ok;
import static lk.Endpoints.strings;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import io.agora.rtm.RtmClient;
import standin.Json;
import standin.Req;
import standin.Store;

/**
 * Stand-in for the club's gifts, balance top-up note and red packets. A gift's price (value x count x
 * receivers) and a red packet come off the sender's red diamonds; a grab adds a share of the packet to the
 * grabber's. The club's server announces a packet (message 110) and its grabs (message 111) to the room's RTM
 * channel, as Agora's server-side messaging would; here through the RTM stand-in of this process.
 */
final class Gifts {
    private final Endpoints api;
    private final Store store;

    private Gifts(Endpoints api) {
        this.api = api;
        this.store = api.store();
    }

    static void register(Endpoints api) {
        Gifts gifts = new Gifts(api);
        api.on("present/get_present_list", gifts::giftList);
        api.on("present/wangZheGivePresent", r -> api.withUser(r, me -> gifts.give(r, me)));
        api.on("rechargeSetting/getOne", r -> ok(Json.obj("description", Json.str(api.settings(), "rechargeDescription"),
                "url", Json.str(api.settings(), "rechargeUrl"))));
        api.on("redPackageSetting/getAll", r -> {
            List<JsonObject> all = api.store().filter("lk_red_settings", o -> true);
            all.sort(Comparator.comparingDouble(o -> Json.num(o, "order", 0)));
            return ok(Json.arr(all));
        });
        api.on("redPackage/sendRedPackage", r -> api.withUser(r, me -> gifts.sendRedPackage(r, me)));
        api.on("redPackage/receiveRedPackage", r -> api.withUser(r, me -> gifts.grab(r, me)));
    }

    private Object giftList(Req r) {
        String tag = r.get("tag", "");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject g : store.filter("lk_gifts", g -> tag.isEmpty() || tag.equals(Json.str(g, "tag")))) {
            JsonObject o = Json.copy(g);
            o.addProperty("image", api.abs(Json.str(g, "image")));
            all.add(o);
        }
        return ok(Endpoints.results(all, r, 100));
    }

    private Object give(Req r, JsonObject me) {
        JsonObject gift = store.find("lk_gifts", "id", r.get("presentId", ""));
        if (gift == null) {
            return fail(0, "礼物不存在");
        }
        JsonElement body = r.json();
        List<String> to = strings(body != null && body.isJsonObject() ? body.getAsJsonObject().get("beSentUserIds") : null);
        long price = (long) Json.num(gift, "value", 0) * Math.max(1, r.num("num", 1)) * to.size();
        long coin = api.coin(me);
        if (price > coin) {
            return fail(21, "红钻余额不足");
        }
        api.setCoin(me, coin - price);
        return Json.obj("code", 1, "msg", "success", "data", String.valueOf(coin - price));
    }

    private Object sendRedPackage(Req r, JsonObject me) {
        int amount = r.num("coin", 0);
        long coin = api.coin(me);
        if (amount < 1) {
            return fail(0, "请选择红包数量");
        }
        if (amount > coin) {
            return fail(21, "红钻余额不足");
        }
        api.setCoin(me, coin - amount);
        JsonObject packet = store.add("lk_red_packages", Json.obj("roomNo", r.get("roomNo", ""), "userId", me.get("id"),
                "userName", me.get("nickname"), "coin", amount, "left", amount, "userList", new JsonArray()));
        announce(Json.str(packet, "roomNo"), 110, me, Json.str(me, "nickname") + "发了一个红包", packet);
        return ok();
    }

    /** A grab takes half of what is left (all of the last two diamonds), once for each user. */
    private Object grab(Req r, JsonObject me) {
        JsonObject packet = store.find("lk_red_packages", "id", r.get("id", ""));
        if (packet == null) {
            return fail(0, "红包不存在");
        }
        JsonArray grabs = packet.getAsJsonArray("userList");
        for (JsonElement g : grabs) {
            if (Json.str(g.getAsJsonObject(), "id").equals(Json.str(me, "id"))) {
                return fail(0, "已经抢过这个红包了");
            }
        }
        int left = (int) Json.num(packet, "left", 0);
        if (left <= 0) {
            return fail(0, "红包已被抢完");
        }
        int share = left <= 2 ? left : left / 2;
        packet.addProperty("left", left - share);
        grabs.add(Json.obj("id", me.get("id"), "nickname", me.get("nickname"), "coin", share));
        api.setCoin(me, api.coin(me) + share);
        announce(Json.str(packet, "roomNo"), 111, me, Json.str(me, "nickname") + "抢到了" + share + "个钻石", packet);
        return ok(String.valueOf(share));
    }

    /** Sends a room message carrying the packet (Message.data) to the room's channel. */
    private void announce(String channelId, int type, JsonObject from, String content, JsonObject packet) {
        JsonObject data = Json.obj("id", packet.get("id").getAsString(), "userId", packet.get("userId"), "userName", packet.get("userName"),
                "coin", packet.get("coin"), "userList", packet.get("userList"));
        JsonObject member = Json.obj("rtcUid", from.get("relevancePlatformId"), "userId", from.get("id"), "name", from.get("nickname"),
                "avatarUrl", api.icon(from), "role", "2", "level", from.get("grade"), "gender", from.get("sex"));
        JsonObject message = Json.obj("messageType", type, "content", content, "sendId", "system", "roomId", channelId,
                "sessionType", "0", "userInfo", member, "data", data);
        try {
            RtmClient rtm = standin.Members.client("system");
            io.agora.rtm.RtmChannel channel = rtm.createChannel(channelId, null);
            channel.join(null);
            channel.sendMessage(rtm.createMessage(message.toString()), null);
            channel.release();
        } catch (Exception e) {
            standin.StandIn.log("red packet message not sent: " + e);
        }
    }
}
