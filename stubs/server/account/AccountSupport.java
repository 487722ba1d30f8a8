package account;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.Json;
import standin.Req;
import standin.StandIn;
import standin.Store;

/**
 * The account part's stand-in answers in the app's envelopes: the Java API's {code, msg, success, data}
 * ("success" / "700" needs login), the old PHP API's {ret, data:{code, msg, info}}.
 */
final class AccountSupport {
    static Store store;

    private AccountSupport() {
    }

    static Store store() {
        return store != null ? store : StandIn.get().store();
    }

    /** The Java API's success envelope. */
    static JsonObject ok(Object data) {
        return Json.obj("code", "success", "msg", "操作成功", "success", true, "data", data);
    }

    /** The Java API's refusal: a code other than success and its message. */
    static JsonObject fail(String code, String msg) {
        return Json.obj("code", code, "msg", msg, "success", false);
    }

    /** The app's "needs login" answer (NetJsonBean.CODE_NOT_LOGIN). */
    static JsonObject needLogin() {
        return fail("700", "请先登录");
    }

    /** A list of the store as a page: records of page (counting from first), size a page. */
    static JsonArray page(JsonArray all, Req r, String pageField, int first, String sizeField, int size) {
        return Json.page(all, r.num(pageField, first), first, r.num(sizeField, size));
    }

    static JsonArray arr(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    /** A number field of a record (def when absent). */
    static long num(JsonObject o, String field, long def) {
        return (long) Json.num(o, field, def);
    }

    /** Adds d to a number field of a record; the new value. */
    static long add(JsonObject o, String field, long d) {
        long v = num(o, field, 0) + d;
        o.addProperty(field, v);
        return v;
    }

    /** The records of a list that belong to the user (field "uid"). */
    static JsonArray mine(String list, JsonObject user) {
        String uid = Json.str(user, "id");
        return arr(store().filter(list, o -> uid.equals(Json.str(o, "uid"))));
    }

    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }
}
