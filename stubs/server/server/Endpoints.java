package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Random;

import standin.Json;
import standin.Req;
import standin.StandIn;
import standin.Store;

/**
 * Stand-in for the app's sign-in and start-up endpoints (part "server"): the old PHP API's login, SMS
 * code, captcha, register, forgotten password, logout, base info and config ({@code newtwork.MyService}),
 * and the Java API's start-page ad, device upload, the Me tab's user data and MainActivity's start-up
 * calls. Envelopes, as the app's beans read them:
 * <ul>
 * <li>PHP ({@code BaseMapInfo}): {@code {"ret":200,"data":{"code":0,"msg":"","info":[...]},"msg":""}}; a
 * refusal has ret 400 and the reason in msg (the login code toasts it); "needs login" is data.code 700.</li>
 * <li>Java ({@code NetJsonBean}): {@code {"code":"success","msg":"","success":true,"data":...}}; "needs login"
 * is {@code {"code":"700","success":false}}.</li>
 * </ul>
 * The SMS code is printed (as the SMS would bring it) and kept per mobile in {@code server_sms}; the
 * captcha's challenge comes from {@code Geetest.startCaptcha} and its validate must be the MD5 (hex) of it
 * (what the Geetest stand-in computes). A login answers the user (users of server.json, see
 * {@link #userInfo}) with a new app token, and in {@code data.lk_info} a club token, rtmToken and id.
 */
public class Endpoints implements StandIn.Part {

    static final String PHP = "api/public/?service=";
    private static final Random RANDOM = new Random();

    private Store store;

    @Override
    public void register(StandIn s) {
        store = s.store();
        s.on(PHP + "Geetest.startCaptcha", r -> {
            String challenge = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
            store.obj("server_captcha").addProperty(challenge, true);
            return Json.obj("ret", 200, "data", Json.obj("success", 1, "gt", "standin-gt", "challenge", challenge, "new_captcha", true), "msg", "");
        });
        s.on(PHP + "Geetest.verifyLogin", r -> Json.obj("status",
                captchaOk(r.get("geetest_challenge"), r.get("geetest_validate")) ? "success" : "fail"));
        s.on(PHP + "Login.getLoginCode", this::sendCode);
        s.on(PHP + "Login.getForgetCode", this::sendCode);
        s.on(PHP + "Login.userLogin", r -> {
            JsonObject user = store.find("users", "mobile", r.get("user_login"));
            if (user == null || !Json.str(user, "user_pass").equals(r.get("user_pass"))) {
                return refuse("账号或密码错误");
            }
            return signIn(user);
        });
        s.on(PHP + "Login.userLoginByCode", r -> {
            if (!codeOk(r.get("mobile"), r.get("code"))) {
                return refuse("验证码错误");
            }
            JsonObject user = store.find("users", "mobile", r.get("mobile"));
            return user == null ? refuse("该手机号未注册") : signIn(user);
        });
        s.on(PHP + "Login.userReg", r -> {
            String mobile = r.get("user_login");
            if (!codeOk(mobile, r.get("code"))) {
                return refuse("验证码错误");
            }
            if (store.find("users", "mobile", mobile) != null) {
                return refuse("该手机号已注册");
            }
            JsonObject user = Json.obj("id", String.valueOf(store.nextId("users")), "mobile", mobile,
                    "user_pass", r.get("user_pass"), "user_nicename", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
            store.add("users", user);
            return signIn(user);
        });
        s.on(PHP + "Login.userFindPass", r -> {
            JsonObject user = store.find("users", "mobile", r.get("user_login"));
            if (!codeOk(r.get("user_login"), r.get("code"))) {
                return refuse("验证码错误");
            }
            if (user == null) {
                return refuse("该手机号未注册");
            }
            user.addProperty("user_pass", r.get("user_pass"));
            return php(Json.obj("msg", "密码修改成功"));
        });
        s.on(PHP + "Login.logout", r -> {
            store.logout(r.token());
            return php(new JsonObject());
        });
        s.on(PHP + "User.getBaseInfo", r -> {
            JsonObject user = r.user();
            return user == null ? phpNeedsLogin() : php(userInfo(user, null));
        });
        s.on(PHP + "Home.getConfig", r -> php(abs(s, Json.copy(store.obj("server_config")), "apk_url")));
        s.on("live/api/homepage/advert/get_app_start_banner_image", r -> {
            JsonObject ad = Json.copy(store.obj("server_start_ad"));
            abs(s, ad.getAsJsonObject("bannerInfo"), "logo");
            abs(s, ad.getAsJsonObject("eventInfo"), "pointUrl");
            return ok(Json.obj("appStartImage", ad));
        });
        s.on("server/img/*", r -> StandIn.Reply.bytes("image/png", png(0xFF00BD7E)));
        s.on("server/h5/*", r -> StandIn.Reply.bytes("text/html; charset=utf-8",
                "<html><body><h3>河豚直播</h3></body></html>".getBytes(StandardCharsets.UTF_8)));
        s.on("server/apk/*", r -> StandIn.Reply.bytes("application/vnd.android.package-archive", new byte[1024]));
        s.on("live/api/init/upload_device_info", r -> {
            store.add("server_devices", Json.obj("uid", r.user() == null ? "" : Json.str(r.user(), "id"),
                    "uniqueToken", r.get("uniqueToken"), "model", r.get("model"), "terminal", r.get("terminal")));
            return ok(null);
        });
        startUp(s);
    }

    /** MainActivity's start-up calls: flow reminder, festival theme, gift effects, king status, notices, card pack, IM. */
    private void startUp(StandIn s) {
        s.on("live/api/play/chat/get_flow_reminder", r -> ok(store.obj("server_flow_reminder")));
        s.on("live/api/home/theme/get_theme_by_festival", r -> ok(Json.obj("themeList", store.list("server_festival_theme"))));
        s.on("live/api/play/chat/get_gift_special_efficiency_image_info", r -> ok(Json.obj("giftSpecialEffectInfo", store.list("server_gift_effects"))));
        s.on("live/api/king/init_king_status_info", r -> {
            JsonObject user = r.user();
            // a guest has applied for nothing (MainActivity asks at every start, signed in or not)
            return ok(Json.obj("applyStatus", user == null ? 0 : (int) Json.num(user, "kingApplyStatus", 0),
                    "showFlag", user == null ? 1 : (int) Json.num(user, "kingShowFlag", 1)));
        });
        // the user's lottery cards to collect ("server_card_volumes" {uid, cardVolumeId, potTakeImageUrl})
        s.on("live/api/cardpackage/init_lottery_card_volume_info", r -> {
            JsonObject user = r.user();
            if (user == null) {
                return needsLogin();
            }
            JsonArray cards = Json.arr(store.filter("server_card_volumes", c -> Json.str(c, "uid").equals(Json.str(user, "id"))));
            return ok(Json.obj("hasLotteryVolume", cards.size() > 0 ? 1 : 0, "cardVolumeInfoList", cards));
        });
        s.on(PHP + "Red.getRedEnvelope", r -> Json.obj("ret", 200, "data", Json.obj("code", 0, "msg", "",
                "info", store.obj("server_red_envelope")), "msg", ""));
    }

    /* ---------------- SMS code and captcha ---------------- */

    private Object sendCode(Req r) {
        String mobile = r.get("mobile", "");
        if (!captchaOk(r.get("image_code"), r.get("obtain_key"))) {
            return refuse("请先完成验证");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        store.obj("server_sms").addProperty(mobile, code);
        StandIn.log("SMS code for " + mobile + ": " + code);
        return php(Json.obj("msg", "发送成功"));
    }

    /** A challenge this server gave out, with the validate computed from it (used once). */
    private boolean captchaOk(String challenge, String validate) {
        if (challenge == null || !store.obj("server_captcha").has(challenge)) {
            return false;
        }
        try {
            String expected = String.format("%032x", new BigInteger(1,
                    MessageDigest.getInstance("MD5").digest(challenge.getBytes(StandardCharsets.UTF_8))));
            if (!expected.equals(validate)) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        store.obj("server_captcha").remove(challenge);
        return true;
    }

    private boolean codeOk(String mobile, String code) {
        JsonElement sent = mobile == null ? null : store.obj("server_sms").get(mobile);
        if (sent == null || !sent.getAsString().equals(code)) {
            return false;
        }
        store.obj("server_sms").remove(mobile);
        return true;
    }

    /* ---------------- sign-in ---------------- */

    private JsonObject signIn(JsonObject user) {
        String id = Json.str(user, "id");
        String token = store.login(id);
        JsonObject info = userInfo(user, token);
        JsonObject lk = Json.obj("token", store.login(id), "rtmToken", "rtm-" + id, "id", id);
        JsonObject answer = php(info);
        answer.getAsJsonObject("data").add("lk_info", lk);
        StandIn.log("login " + id + " (" + Json.str(user, "user_nicename") + ")");
        return answer;
    }

    /**
     * A user as the PHP API's info[0] (login, base info): the record's fields less the password, with
     * its token and, in "json", the profile counters the Me tab reads.
     */
    static JsonObject userInfo(JsonObject user, String token) {
        JsonObject info = Json.copy(user);
        info.remove("user_pass");
        if (token != null) {
            info.addProperty("token", token);
        }
        info.add("json", Json.obj("userinfo", Json.obj(
                "modifyBirthdayTimes", (int) Json.num(user, "modifyBirthdayTimes", 0),
                "modifyBirthdayInYear", (int) Json.num(user, "modifyBirthdayInYear", 1))));
        return info;
    }

    /** A field that holds a path on this server as a full URL (the social part's activities too). */
    public static JsonObject abs(StandIn s, JsonObject o, String field) {
        String v = Json.str(o, field);
        if (!v.isEmpty() && !v.startsWith("http")) {
            o.addProperty(field, s.base() + v);
        }
        return o;
    }

    /** A small PNG of one colour, the placeholder art the server hands out. */
    static byte[] png(int argb) throws java.io.IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                img.setRGB(x, y, argb);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /* ---------------- envelopes ---------------- */

    static JsonObject php(JsonObject info) {
        JsonArray list = new JsonArray();
        list.add(info);
        return Json.obj("ret", 200, "data", Json.obj("code", 0, "msg", "", "info", list), "msg", "");
    }

    static JsonObject refuse(String msg) {
        return Json.obj("ret", 400, "data", Json.obj("code", 1001, "msg", msg), "msg", msg);
    }

    static JsonObject phpNeedsLogin() {
        return Json.obj("ret", 200, "data", Json.obj("code", 700, "msg", "请先登录", "info", new JsonArray()), "msg", "");
    }

    static JsonObject ok(Object data) {
        JsonObject o = Json.obj("code", "success", "msg", "", "success", true);
        if (data != null) {
            o.add("data", Json.tree(data));
        }
        return o;
    }

    static JsonObject needsLogin() {
        return Json.obj("code", "700", "msg", "请先登录", "success", false);
    }
}
