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
                    "type", r.num("type", 1), "amount", amount, "count", count, "left", amount));
            Rtm.toChannel(J.str(room, "channelId"), MSG_RAIN_START, J.obj("redId", J.str(red, "id"), "userName", Endpoints.name(u)));
            return ok(true);
        });
    }
}
