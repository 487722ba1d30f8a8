package lk;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import standin.Json;
import standin.Req;
import standin.StandIn;
import standin.Store;

/**
 * Stand-in for the voice chat club's backend ({@code /get_play/api/...}, com.lk.superclub.utils.ApiService) and
 * the two app calls of the club's room list screen ({@code live/api/play/box/...}). Answers {code, msg, data}
 * with code 1 for success and 6 for "needs login", in the shapes of com.lk.superclub.model. The club signs in
 * on its own (phone and printed SMS code); the club user of a request is the record of "lk_users" whose
 * relevancePlatformId is the app user that the request's token signs in; the club's red-diamond balance is that
 * app user's "redDiamond". Room messages that the club's server sends (red packets) go out through the RTM stand-in.
 */
public class Endpoints implements StandIn.Part {
    static final String API = "get_play/api/";
    private StandIn server;
    private Store store;

    @Override
    public void register(StandIn s) {
        server = s;
        store = s.store();
        // sign-in, settings
        on("sms/send", this::smsSend);
        on("userInfo/login", this::login);
        on("rtcToken/getRtmToken", r -> withUser(r, me -> ok(new JsonPrimitive("rtm-" + me.get("id").getAsString()))));
        on("appSetting/getByOne", r -> ok(Json.obj("userAgreement", abs(Json.str(settings(), "userAgreement")),
                "privacyPolicy", abs(Json.str(settings(), "privacyPolicy")), "aboutUs", Json.str(settings(), "aboutUs"))));
        on("userInfo/getCoinById", r -> withUser(r, me -> ok(Json.obj("id", me.get("id"), "nickname", me.get("nickname"),
                "icon", icon(me), "coin", coin(me)))));
        on("userInfo/getByIds", this::usersByIds);
        on("sensitive/get_list", r -> ok(store.list("lk_sensitive")));
        s.on("get_play/img/*", r -> StandIn.Reply.bytes("image/png", png(r.path)));
        // the club's pages (lk_pages by the path's last part)
        s.on("get_play/h5/*", r -> StandIn.Reply.bytes("text/html; charset=utf-8",
                Json.str(store.obj("lk_pages"), r.path.substring(r.path.lastIndexOf('/') + 1)).getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        // the app's own checks before creating a room (LKVoiceActivity)
        s.on("live/api/play/box/create_verify", r -> r.user() == null ? NEEDS_APP_LOGIN
                : app(Json.obj("boxStatus", 1, "msg1", "", "boxCountStatus", 1, "msg2", "")));
        s.on("live/api/play/box/get_user_level_info", r -> r.user() == null ? NEEDS_APP_LOGIN : app(Json.obj("level",
                (int) Json.num(settings(), r.num("type", 2) == 1 ? "createLevel" : "seatLevel", 1))));
        // the wallet's balances and its exchange rate (acct_wallet; the club's gift panel reads redDiamond through
        // the host) and the exchange's terms (lk_diamond_calc)
        s.on("live/api/diamond/conversion/get_diamond_calc_info", r -> {
            JsonObject u = r.user();
            if (u == null) {
                return NEEDS_APP_LOGIN;
            }
            JsonObject calc = Json.copy(store.obj("lk_diamond_calc"));
            calc.addProperty("systemCurrentTimestamp", System.currentTimeMillis());
            return app(Json.obj("userInfo", Json.obj("coin", Json.str(u, "coin"), "fishBall", Json.str(u, "fishBall"),
                    "redDiamond", Json.str(u, "redDiamond"), "avatar", Json.str(u, "avatar"), "rate", Json.str(store.obj("acct_wallet"), "redDiamondRate")),
                    "diamondCalcInfo", calc));
        });
        Rooms.register(this);
        Gifts.register(this);
        Music.register(this);
    }

    /* ---------------- helpers shared by the club's endpoint classes ---------------- */

    void on(String path, StandIn.Handler h) {
        server.on(API + path, h);
    }

    Store store() {
        return store;
    }

    JsonObject settings() {
        return store.obj("lk_settings");
    }

    static JsonObject ok(Object data) {
        return Json.obj("code", 1, "msg", "success", "data", data);
    }

    static JsonObject ok() {
        return Json.obj("code", 1, "msg", "success");
    }

    static JsonObject fail(int code, String msg) {
        return Json.obj("code", code, "msg", msg);
    }

    /** The app API's "needs login" answer (NetJsonBean code 700). */
    static final JsonObject NEEDS_APP_LOGIN = Json.obj("code", "700", "msg", "请先登录", "success", false);

    /** The app API's envelope (NetJsonBean). */
    static JsonObject app(Object data) {
        return Json.obj("code", "200", "msg", "success", "success", true, "data", data);
    }

    interface UserHandler {
        Object handle(JsonObject me) throws Exception;
    }

    /** Runs h with the club user of the request, or answers the club's "needs login" code 6. */
    Object withUser(Req r, UserHandler h) throws Exception {
        JsonObject me = me(r);
        return me == null ? fail(6, "登录已失效，请重新登录") : h.handle(me);
    }

    JsonObject me(Req r) {
        JsonObject appUser = r.user();
        return appUser == null ? null : store.find("lk_users", "relevancePlatformId", Json.str(appUser, "id"));
    }

    JsonObject clubUser(String id) {
        return store.find("lk_users", "id", id);
    }

    /** The app user behind a club user. */
    JsonObject appUser(JsonObject clubUser) {
        return store.user(Json.str(clubUser, "relevancePlatformId"));
    }

    long coin(JsonObject clubUser) {
        JsonObject u = appUser(clubUser);
        return u == null ? 0 : (long) Json.num(u, "redDiamond", 0);
    }

    void setCoin(JsonObject clubUser, long coin) {
        JsonObject u = appUser(clubUser);
        if (u != null) {
            u.addProperty("redDiamond", coin);
        }
    }

    /** A path of this server as an address the app can load. */
    String abs(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : server.base() + path;
    }

    String icon(JsonObject clubUser) {
        return abs(Json.str(clubUser, "icon"));
    }

    /** A placeholder picture: one solid square, its colour from the path (avatars, backgrounds, gifts). */
    static byte[] png(String path) throws java.io.IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = java.awt.Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                img.setRGB(x, y, rgb);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The club user as the app's UserInfo reads it, with its token and balance. */
    JsonObject userInfo(JsonObject clubUser, String token) {
        JsonObject u = Json.copy(clubUser);
        u.addProperty("icon", icon(clubUser));
        u.addProperty("token", token);
        u.addProperty("rtmToken", "rtm-" + Json.str(clubUser, "id"));
        u.addProperty("coin", coin(clubUser));
        u.addProperty("isInit", 1);
        u.addProperty("userAgreement", abs(Json.str(settings(), "userAgreement")));
        JsonObject room = store.find("lk_rooms", "masterId", Json.str(clubUser, "id"));
        if (room != null) {
            u.addProperty("roomId", Json.str(room, "id"));
        }
        return u;
    }

    /** The club user as a room's user lists read it (UserBaseBean). */
    JsonObject userBase(JsonObject clubUser) {
        return Json.obj("userId", clubUser.get("id"), "nickName", clubUser.get("nickname"), "nickname", clubUser.get("nickname"),
                "userIcon", icon(clubUser), "icon", icon(clubUser), "grade", clubUser.get("grade"),
                "sex", Json.num(clubUser, "sex", 0), "relevancePlatformId", Json.num(clubUser, "relevancePlatformId", 0));
    }

    static List<String> strings(JsonElement array) {
        List<String> out = new ArrayList<>();
        if (array != null && array.isJsonArray()) {
            array.getAsJsonArray().forEach(e -> out.add(e.getAsString()));
        }
        return out;
    }

    static JsonArray array(List<String> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    /** One page of a list answered as {list, totalNum, totalPage, pageNo, pageSize}. */
    static JsonObject pageOf(List<? extends JsonElement> all, Req r, int defSize) {
        int page = Math.max(1, r.num("page", 1));
        int size = Math.max(1, r.num("pageSize", defSize));
        return Json.obj("list", Json.page(all, page, 1, size), "totalNum", all.size(),
                "totalPage", Math.max(1, (all.size() + size - 1) / size), "pageNo", page, "pageSize", size);
    }

    /** One page answered as {resultsData, totalCount, pageCount}. */
    static JsonObject results(List<? extends JsonElement> all, Req r, int defSize) {
        int page = Math.max(1, r.num("page", 1));
        int size = Math.max(1, r.num("pageSize", defSize));
        return Json.obj("resultsData", Json.page(all, page, 1, size), "totalCount", all.size(),
                "pageCount", Math.max(1, (all.size() + size - 1) / size));
    }

    /* ---------------- sign-in ---------------- */

    private Object smsSend(Req r) {
        String phone = r.get("phone", "");
        String code = String.format("%06d", new java.util.Random().nextInt(1000000));
        store.obj("lk_sms_codes").addProperty(phone, code);
        StandIn.log("club SMS code for " + phone + ": " + code);
        return Json.obj("code", 1, "msg", "success", "data", "验证码已发送");
    }

    /** The club's own login (LKVoiceActivity): the phone and the SMS code sent to it; answers the club user with its token. */
    private Object login(Req r) {
        String phone = r.get("username", "");
        String code = Json.str(store.obj("lk_sms_codes"), phone);
        if (code.isEmpty() || !code.equals(r.get("vcode", ""))) {
            return fail(0, "验证码错误");
        }
        store.obj("lk_sms_codes").remove(phone);
        JsonObject appUser = store.find("users", "mobile", phone);
        JsonObject me = appUser == null ? null : store.find("lk_users", "relevancePlatformId", Json.str(appUser, "id"));
        if (me == null) {
            return fail(0, "该手机号未注册");
        }
        String token = store.login(Json.str(appUser, "id"));
        JsonObject info = userInfo(me, token);
        info.addProperty("relevancePlatformToken", token);
        return ok(info);
    }

    private Object usersByIds(Req r) {
        JsonArray out = new JsonArray();
        JsonElement body = r.json();
        JsonElement ids = body != null && body.isJsonObject() ? body.getAsJsonObject().get("ids") : null;
        for (String id : strings(ids)) {
            JsonObject u = clubUser(id);
            if (u != null) {
                out.add(Json.obj("id", u.get("id"), "nickname", u.get("nickname"), "icon", icon(u),
                        "sex", Json.num(u, "sex", 0), "grade", u.get("grade"), "relevancePlatformId", Json.num(u, "relevancePlatformId", 0)));
            }
        }
        return ok(out);
    }

    static JsonElement parse(String json) {
        return JsonParser.parseString(json);
    }
}
