package voice;

import static voice.Endpoints.fail;
import static voice.Endpoints.id;
import static voice.Endpoints.me;
import static voice.Endpoints.needLogin;
import static voice.Endpoints.ok;
import static voice.Endpoints.store;

import com.google.gson.JsonObject;

import standin.J;
import standin.StandIn;

/** Room games: red-envelope rain (voice_red_envelopes), questions and voting, the answer game. */
final class Games {
    /** Channel message type: a red-envelope rain starts (REROpenContent). */
    static final int MSG_RAIN_START = 37;

    private Games() {
    }

    static void register(StandIn s) {
        // The sender pays the amount; the room hears that the rain starts.
        s.on("voice/api/redEnvelope/addRedEnvelopeRain", r -> {
            JsonObject u = me(r);
            JsonObject room = Rooms.open(r.get("roomId"));
            if (u == null || room == null) {
                return u == null ? needLogin() : fail("404", "房间已关闭");
            }
            int amount = r.num("amount", 0);
            int count = r.num("count", 0);
            if (amount <= 0 || count <= 0 || count > amount) {
                return fail("400", "红包个数必须小于等于总金额数");
            }
            if (!Endpoints.pay(u, amount)) {
                return fail("10002", "余额不足");
            }
            JsonObject red = store.add("voice_red_envelopes", J.obj("roomId", id(room), "userId", id(u),
                    "type", r.num("type", 1), "amount", amount, "count", count, "left", amount,
                    "createTime", java.time.LocalDateTime.now().toString().replace('T', ' ').substring(0, 19)));
            Rtm.toChannel(J.str(room, "channelId"), MSG_RAIN_START, J.obj("redId", J.str(red, "id"), "userName", Endpoints.name(u)));
            return ok(true);
        });
        // Each user opens a rain once: an equal share (type 2) or a share of what is left; the last one takes the rest.
        s.on("voice/api/redEnvelope/openRedEnvelope", r -> {
            JsonObject u = me(r);
            JsonObject red = store.find("voice_red_envelopes", "id", r.get("redId"));
            if (u == null || red == null) {
                return u == null ? needLogin() : fail("404", "红包不存在");
            }
            java.util.List<JsonObject> opened = store.filter("voice_red_opens", o -> J.str(o, "redId").equals(id(red)));
            if (opened.stream().anyMatch(o -> J.str(o, "userId").equals(id(u)))) {
                return fail("400", "你已经抢过了");
            }
            int left = (int) J.num(red, "left", 0);
            int share = 0;
            if (opened.size() < J.num(red, "count", 0)) {
                share = opened.size() + 1 == J.num(red, "count", 0) ? left
                        : J.num(red, "type", 1) == 2 ? (int) (J.num(red, "amount", 0) / J.num(red, "count", 1)) : Math.max(1, left / 2);
            }
            red.addProperty("left", left - share);
            u.addProperty("coin", Endpoints.coin(u) + share);
            store.add("voice_red_opens", J.obj("redId", id(red), "userId", id(u), "userName", Endpoints.name(u), "avatar", J.str(u, "avatar"),
                    "isWin", share > 0 ? 1 : 0, "winAmount", share, "prizeName", "金币", "createTime", java.time.LocalDateTime.now().toString().replace('T', ' ').substring(0, 19)));
            return ok(J.obj("isWin", share > 0 ? 1 : 0, "prizeType", 3, "winAmount", share, "prizeName", "金币", "image", ""));
        });
        // The rains the user sent, newest first, and who opened one.
        s.on("voice/api/redEnvelope/getRedEnvelopeRainRecord", r -> {
            JsonObject u = me(r);
            java.util.List<JsonObject> list = new java.util.ArrayList<>();
            for (JsonObject red : store.filter("voice_red_envelopes", e -> u != null && J.str(e, "userId").equals(id(u)))) {
                list.add(0, J.obj("id", id(red), "redPacketType", J.num(red, "type", 1), "redPacketMoney", J.str(red, "amount"),
                        "redPacketNum", J.str(red, "count"), "prizeName", "金币", "createTime", J.str(red, "createTime")));
            }
            return ok(Endpoints.page(list, r, "pageNum", "pageSize"));
        });
        s.on("voice/api/redEnvelope/getLuckyDrawRecord", r -> ok(Endpoints.page(
                store.filter("voice_red_opens", o -> J.str(o, "redId").equals(r.get("redId", ""))), r, "pageNum", "pageSize")));
    }
}
