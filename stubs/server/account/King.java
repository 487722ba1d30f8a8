package account;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import standin.Json;
import standin.StandIn;

/**
 * The conditions to apply for a 河豚号 ("acct_king_conditions" {conditionName, field, need}: reached when the user's
 * field is at least need) and the application. Becoming an anchor: the form sent. Identity certification: the user's submitted details and the banks, an SMS code sent to a number, the application checked against it. */
final class King {
    private King() {
    }

    static void register(StandIn s) {
        s.on("live/api/king/query_king_apply_conditions", r -> {
            if (r.user() == null) {
                return AccountSupport.needLogin();
            }
            JsonArray list = new JsonArray();
            for (var c : AccountSupport.store().list("acct_king_conditions")) {
                JsonObject o = c.getAsJsonObject();
                list.add(Json.obj("conditionName", Json.str(o, "conditionName"),
                        "isReach", AccountSupport.num(r.user(), Json.str(o, "field"), 0) >= AccountSupport.num(o, "need", 0) ? 1 : 0));
            }
            return AccountSupport.ok(Json.obj("conditionList", list));
        });
        // applying: every condition reached, the application is kept on the user (kingApplyStatus 1, as init_king_status_info reads it)
        s.on("live/api/king/apply_king", r -> {
            JsonObject user = r.user();
            if (user == null) {
                return AccountSupport.needLogin();
            }
            for (var c : AccountSupport.store().list("acct_king_conditions")) {
                JsonObject o = c.getAsJsonObject();
                if (AccountSupport.num(user, Json.str(o, "field"), 0) < AccountSupport.num(o, "need", 0)) {
                    return AccountSupport.fail("king_condition_not_reach", "未满足申请条件：" + Json.str(o, "conditionName"));
                }
            }
            user.addProperty("kingApplyStatus", 1);
            JsonObject ok = AccountSupport.ok(null);
            ok.addProperty("applyTips", "申请已提交，请等待审核");
            return ok;
        });
        // becoming an anchor (the old PHP API): the application's form kept for review (acct_anchor_applies)
        s.on("api/public/?service=Anchor.anchorRegister", r -> {
            if (r.user() == null) {
                return Json.obj("status", "700", "message", "请先登录", "data", new JsonObject());
            }
            JsonObject form = com.google.gson.JsonParser.parseString(r.get("params", "{}")).getAsJsonObject();
            form.addProperty("uid", Json.str(r.user(), "id"));
            form.addProperty("status", "审核中");
            AccountSupport.store().remove("acct_anchor_applies", "uid", Json.str(r.user(), "id"));
            AccountSupport.store().add("acct_anchor_applies", form);
            return Json.obj("status", "success", "message", "提交成功", "data", new JsonObject());
        });
        s.on("live/api/king/init_king_certification_info", r -> {
            if (r.user() == null) {
                return AccountSupport.needLogin();
            }
            JsonObject cert = AccountSupport.store().find("acct_king_certs", "uid", Json.str(r.user(), "id"));
            JsonObject info = cert == null ? Json.obj("status", -1, "telephone", Json.str(r.user(), "mobile")) : Json.copy(cert);
            info.add("bankName", AccountSupport.store().list("acct_banks"));
            return AccountSupport.ok(Json.obj("identityInitInfo", info));
        });
        s.on("live/api/king/send_king_identify_verify_code", r -> {
            if (r.user() == null) {
                return AccountSupport.needLogin();
            }
            String phone = r.get("telephoneNum", "");
            String code = String.valueOf(100000 + new java.util.Random().nextInt(900000));
            AccountSupport.store().remove("acct_sms_codes", "phone", phone);
            AccountSupport.store().add("acct_sms_codes", Json.obj("phone", phone, "type", r.get("smsType"), "code", code));
            StandIn.log("SMS code for " + phone + ": " + code);
            return AccountSupport.ok(null);
        });
        s.on("live/api/king/king_identify_certification", r -> {
            if (r.user() == null) {
                return AccountSupport.needLogin();
            }
            String phone = r.get("telephone", "");
            JsonObject sent = AccountSupport.store().find("acct_sms_codes", "phone", phone);
            if (sent == null || !Json.str(sent, "code").equals(r.get("smsCode"))) {
                return AccountSupport.fail("sms_code_error", "验证码错误");
            }
            AccountSupport.store().remove("acct_sms_codes", "phone", phone);
            AccountSupport.store().remove("acct_king_certs", "uid", Json.str(r.user(), "id"));
            AccountSupport.store().add("acct_king_certs", Json.obj("uid", Json.str(r.user(), "id"), "status", 0, "telephone", phone,
                    "bankAccountName", r.get("bankAccountName"), "bankName", r.get("bankName"), "bankAccount", r.get("bankAccount")));
            return AccountSupport.ok(Json.obj("certificationTips", "资料已提交，预计1-3个工作日内审核完成"));
        });
    }
}
