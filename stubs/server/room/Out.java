package room;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.Json;
import standin.Req;
import standin.Store;

/**
 * The room part's answers in the app's envelopes: the Java backend's {code, msg, success, data}
 * (NetJsonBean; "700" asks for a login), the old PHP API's {ret, data, msg} (HotJsonBean).
 */
final class Out {
    private Out() {
    }

    static JsonObject ok(Object data) {
        return Json.obj("code", "success", "msg", "成功", "success", true, "data", data == null ? new JsonObject() : data);
    }

    static JsonObject ok() {
        return ok(null);
    }

    static JsonObject fail(String code, String msg) {
        return Json.obj("code", code, "msg", msg, "success", false);
    }

    static JsonObject needLogin() {
        return fail("700", "请先登录");
    }

    /** The old PHP API's envelope. */
    static JsonObject ret(Object data) {
        return Json.obj("ret", "200", "msg", "", "data", data);
    }

    /** The signed-in user's id, or null. */
    static String uid(Req r) {
        JsonObject u = r.user();
        return u == null ? null : Json.str(u, "id");
    }

    /** A user's shown name (users' user_nicename), else the record's own name. */
    static String name(Store s, Object userId, String def) {
        JsonObject u = s.user(userId);
        String n = u == null ? "" : Json.str(u, "user_nicename");
        return n.isEmpty() ? def : n;
    }

    static String avatar(Store s, Object userId) {
        JsonObject u = s.user(userId);
        return u == null ? "" : Json.str(u, "avatar");
    }

    /** A user's level (users' level), "1" when the store holds none. */
    static String level(Store s, Object userId) {
        JsonObject u = s.user(userId);
        String l = u == null ? "" : Json.str(u, "level");
        return l.isEmpty() ? "1" : l;
    }

    static int num(JsonObject o, String f) {
        return (int) Json.num(o, f, 0);
    }

    static JsonElement tree(Object o) {
        return Json.tree(o);
    }
}
