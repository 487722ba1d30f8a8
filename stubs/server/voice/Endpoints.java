package voice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.Json;
import standin.Req;
import standin.StandIn;
import standin.Store;

/**
 * Stand-in for the voice SDK's backend (network.ApiInterface, paths voice/api/..., answers {code, msg, data},
 * success "200"): sign-in, configuration, and the parts of the rooms in Rooms, Gifts, Family, Media and Games.
 * The data is the store's voice_* lists (data/voice.json); the users are the shared "users" list, with
 * voice_people for room owners and members who hold no app account.
 */
public class Endpoints implements StandIn.Part {
    static final String NEED_LOGIN = "401";

    static Store store;

    @Override
    public void register(StandIn s) {
        store = s.store();
        s.on("voice/api/user/login", Endpoints::login);
        s.on("voice/api/user/getUserInfoByUid", r -> ok(userInfo(person(r.get("userId")), r.get("roomId"), me(r))));
        s.on("voice/api/user/getRoomUserInfoByUid", r -> ok(userInfo(person(r.get("userId")), r.get("roomId"), me(r))));
        s.on("voice/api/user/attentionUser", r -> {
            JsonObject u = me(r);
            if (u == null) {
                return needLogin();
            }
            if (person(r.get("userId")) == null || r.get("userId").equals(id(u))) {
                return fail("400", "用户不存在");
            }
            JsonArray follows = store.list("voice_follows");
            for (int i = follows.size() - 1; i >= 0; i--) {
                JsonObject f = follows.get(i).getAsJsonObject();
                if (Json.str(f, "userId").equals(id(u)) && Json.str(f, "followId").equals(r.get("userId"))) {
                    follows.remove(i);
                }
            }
            if (r.num("operateType", 1) == 1) {
                store.add("voice_follows", Json.obj("userId", id(u), "followId", r.get("userId")));
            }
            return ok("");
        });
        s.on("voice/api/config/getConfigInfo", r -> ok(store.list("voice_config_info")));
        s.on("voice/api/config/getPlatformConfigInfo", r -> ok(store.obj("voice_platform_config")));
        s.on("voice/api/config/isTypePrivate", r -> ok(store.obj("voice_private_types").has(r.get("type", "0"))));
        s.on("voice/api/config/getIconList", r -> ok(store.list("voice_icons")));
        // the gifts' SVGA animations, which the app fetches ahead after its login
        s.on("voice/api/config/getSvgList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject g : store.filter("voice_gifts", x -> !Json.str(x, "svga").isEmpty())) {
                out.add(Json.obj("svga", Json.str(g, "svga")));
            }
            return ok(out);
        });
        s.on("voice/api/config/getAnimationList", r -> ok(store.list("voice_animations")));
        s.on("voice/api/config/getWords", r -> ok(store.list("voice_words")));
        Rooms.register(s);
        Gifts.register(s);
        Family.register(s);
        Media.register(s);
        Games.register(s);
    }

    /* ---------------- answers ---------------- */

    static JsonObject ok(Object data) {
        return Json.obj("code", "200", "msg", "成功", "data", data);
    }

    static JsonObject fail(String code, String msg) {
        return Json.obj("code", code, "msg", msg);
    }

    static JsonObject needLogin() {
        return fail(NEED_LOGIN, "请先登录");
    }

    /* ---------------- users ---------------- */

    /**
     * The app's login hands its user on (platformUserId, platformToken, name, avatar ...): a voice session
     * for the signed-in app user. Without a platform user (or with a token the app never gave out) the
     * answer is a guest.
     */
    private static Object login(Req r) {
        JsonObject user = store.userByToken(r.get("platformToken"));
        if (user == null || !Json.str(user, "id").equals(r.get("platformUserId"))) {
            return ok(Json.obj("id", "0", "userName", "游客", "guest", true));
        }
        JsonObject info = userInfo(user, null, null);
        info.addProperty("token", store.login(Json.str(user, "id")));
        return ok(info);
    }

    /** The signed-in voice user of the request, or null. */
    static JsonObject me(Req r) {
        return r.user();
    }

    static String id(JsonObject o) {
        return Json.str(o, "id");
    }

    /** A user of the app, else one of voice_people, by id (null when neither). */
    static JsonObject person(Object id) {
        JsonObject u = store.user(id);
        return u != null ? u : store.find("voice_people", "id", id);
    }

    static String name(JsonObject u) {
        for (String f : new String[]{"userName", "user_nicename", "nickname"}) {
            if (!Json.str(u, f).isEmpty()) {
                return Json.str(u, f);
            }
        }
        return "";
    }

    /** A user as VoiceUserInfo: in a room (roomId) with the role there; isAttention as seen by viewer. */
    static JsonObject userInfo(JsonObject u, String roomId, JsonObject viewer) {
        if (u == null) {
            return null;
        }
        JsonObject info = Json.obj("id", id(u), "userName", name(u), "avatar", Json.str(u, "avatar"),
                "signature", Json.str(u, "signature"), "showLevel", Json.str(u, "showLevel"), "guest", false);
        info.addProperty("fansStr", String.valueOf(store.filter("voice_follows", f -> Json.str(f, "followId").equals(id(u))).size()));
        for (String f : new String[]{"avatarBorder", "avatarBorderGif", "chatBubble"}) {
            if (u.has(f)) {
                info.add(f, u.get(f));
            }
        }
        JsonObject room = roomId == null ? null : store.find("voice_rooms", "id", roomId);
        if (room != null) {
            info.addProperty("role", Rooms.role(room, id(u)));
        }
        JsonObject member = Family.membership(id(u));
        if (member != null) {
            info.addProperty("familyJoin", true);
            info.addProperty("memberTitle", Json.str(member, "memberTitle"));
            info.addProperty("memberLevel", Json.str(member, "memberLevel"));
        }
        if (viewer != null) {
            info.addProperty("isAttention", follows(id(viewer), id(u)) ? 1 : 0);
        }
        return info;
    }

    /** Whether user a follows user b (voice_follows: {userId, followId}). */
    static boolean follows(String a, String b) {
        return !store.filter("voice_follows", f -> Json.str(f, "userId").equals(a) && Json.str(f, "followId").equals(b)).isEmpty();
    }

    /** The name of the platform's currency (voice_platform_config). */
    static String currency() {
        return Json.str(store.obj("voice_platform_config"), "currency");
    }

    /** The user's balance (the app's coins). */
    static long coin(JsonObject u) {
        return (long) Json.num(u, "coin", 0);
    }

    /** Takes price off the balance; false (and nothing taken) when the balance is short. */
    static boolean pay(JsonObject u, long price) {
        long have = coin(u);
        if (have < price) {
            return false;
        }
        u.addProperty("coin", have - price);
        return true;
    }

    /** Records of a list answered as a page {records, next} (pageNum counts from 1). */
    static JsonObject page(java.util.List<? extends JsonElement> all, Req r, String numField, String sizeField) {
        int num = r.num(numField, 1);
        int size = r.num(sizeField, 10);
        JsonArray records = Json.page(all, num, 1, size);
        return Json.obj("records", records, "next", all.size() > num * size ? num + 1 : 0);
    }
}
