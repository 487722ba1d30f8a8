package account;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import standin.J;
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
                return A.needLogin();
            }
            JsonArray list = new JsonArray();
            for (var c : A.store().list("acct_king_conditions")) {
                JsonObject o = c.getAsJsonObject();
                list.add(J.obj("conditionName", J.str(o, "conditionName"),
                        "isReach", A.num(r.user(), J.str(o, "field"), 0) >= A.num(o, "need", 0) ? 1 : 0));
            }
            return A.ok(J.obj("conditionList", list));
        });
        // applying: every condition reached, the application is kept on the user (kingApplyStatus 1, as init_king_status_info reads it)
        s.on("live/api/king/apply_king", r -> {
            JsonObject user = r.user();
            if (user == null) {
                return A.needLogin();
            }
            for (var c : A.store().list("acct_king_conditions")) {
                JsonObject o = c.getAsJsonObject();
                if (A.num(user, J.str(o, "field"), 0) < A.num(o, "need", 0)) {
                    return A.fail("king_condition_not_reach", "未满足申请条件：" + J.str(o, "conditionName"));
                }
            }
            user.addProperty("kingApplyStatus", 1);
            JsonObject ok = A.ok(null);
            ok.addProperty("applyTips", "申请已提交，请等待审核");
            return ok;
        });
        // becoming an anchor (the old PHP API): the application's form kept for review (acct_anchor_applies)
        s.on("api/public/?service=Anchor.anchorRegister", r -> {
            if (r.user() == null) {
                return J.obj("status", "700", "message", "请先登录", "data", new JsonObject());
            }
            JsonObject form = com.google.gson.JsonParser.parseString(r.get("params", "{}")).getAsJsonObject();
            form.addProperty("uid", J.str(r.user(), "id"));
            form.addProperty("status", "审核中");
            A.store().remove("acct_anchor_applies", "uid", J.str(r.user(), "id"));
            A.store().add("acct_anchor_applies", form);
            return J.obj("status", "success", "message", "提交成功", "data", new JsonObject());
        });
        s.on("live/api/king/init_king_certification_info", r -> {
            if (r.user() == null) {
                return A.needLogin();
            }
            JsonObject cert = A.store().find("acct_king_certs", "uid", J.str(r.user(), "id"));
            JsonObject info = cert == null ? J.obj("status", -1, "telephone", J.str(r.user(), "mobile")) : J.copy(cert);
            info.add("bankName", A.store().list("acct_banks"));
            return A.ok(J.obj("identityInitInfo", info));
        });
        s.on("live/api/king/send_king_identify_verify_code", r -> {
            if (r.user() == null) {
                return A.needLogin();
            }
            String phone = r.get("telephoneNum", "");
            String code = String.valueOf(100000 + new java.util.Random().nextInt(900000));
            A.store().remove("acct_sms_codes", "phone", phone);
            A.store().add("acct_sms_codes", J.obj("phone", phone, "type", r.get("smsType"), "code", code));
            StandIn.log("SMS code for " + phone + ": " + code);
            return A.ok(null);
        });
        s.on("live/api/king/king_identify_certification", r -> {
            if (r.user() == null) {
                return A.needLogin();
            }
            String phone = r.get("telephone", "");
            JsonObject sent = A.store().find("acct_sms_codes", "phone", phone);
            if (sent == null || !J.str(sent, "code").equals(r.get("smsCode"))) {
                return A.fail("sms_code_error", "验证码错误");
            }
            A.store().remove("acct_sms_codes", "phone", phone);
            A.store().remove("acct_king_certs", "uid", J.str(r.user(), "id"));
            A.store().add("acct_king_certs", J.obj("uid", J.str(r.user(), "id"), "status", 0, "telephone", phone,
                    "bankAccountName", r.get("bankAccountName"), "bankName", r.get("bankName"), "bankAccount", r.get("bankAccount")));
            return A.ok(J.obj("certificationTips", "资料已提交，预计1-3个工作日内审核完成"));
        });
    }
}
