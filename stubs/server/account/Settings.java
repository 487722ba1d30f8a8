package account;

import com.google.gson.JsonObject;

import standin.Json;
import standin.StandIn;

/**
 * Settings' screens (the old PHP API's envelopes): feedback kept (acct_feedbacks); changing the bound mobile: a code
 * for the new number (printed, as the SMS would bring it; kept in acct_sms_codes), then the number set when the code
 * and the login password match.
 */
final class Settings {
    private static final String PHP = "api/public/?service=";

    private Settings() {
    }

    static void register(StandIn s) {
        s.on(PHP + "User.feedback", r -> {
            AccountSupport.store().add("acct_feedbacks", Json.obj("uid", r.get("uid", ""), "contact", r.get("contact", ""),
                    "content", r.get("content", ""), "time", AccountSupport.now()));
            return Json.obj("status", "success", "message", "感谢您的反馈", "data", new JsonObject());
        });
        s.on(PHP + "User.getBindCode", r -> {
            String mobile = r.get("mobile", "");
            String code = String.format("%06d", new java.util.Random().nextInt(1000000));
            AccountSupport.store().remove("acct_sms_codes", "phone", mobile);
            AccountSupport.store().add("acct_sms_codes", Json.obj("phone", mobile, "type", "bind", "code", code));
            StandIn.log("SMS code for " + mobile + ": " + code);
            return php(200, 0, "发送成功");
        });
        s.on(PHP + "User.setMobile", r -> {
            JsonObject user = r.user();
            if (user == null) {
                return php(200, 700, "请先登录");
            }
            String mobile = r.get("mobile", "");
            JsonObject sent = AccountSupport.store().find("acct_sms_codes", "phone", mobile);
            if (sent == null || !Json.str(sent, "code").equals(r.get("code"))) {
                return php(400, 1001, "验证码错误");
            }
            if (!Json.str(user, "user_pass").equals(r.get("user_pass"))) {
                return php(400, 1002, "密码错误");
            }
            AccountSupport.store().remove("acct_sms_codes", "phone", mobile);
            user.addProperty("mobile", mobile);
            return php(200, 0, "手机号修改成功");
        });
    }

    private static JsonObject php(int ret, int code, String msg) {
        return Json.obj("ret", ret, "data", Json.obj("code", code, "msg", msg, "info", new com.google.gson.JsonArray()), "msg", msg);
    }
}
