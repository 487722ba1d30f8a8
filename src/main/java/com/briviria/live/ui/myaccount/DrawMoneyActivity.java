/*
 * Collects a withdrawal amount and bank details, checks only that every field is non-empty, and
 * then asks for confirmation through ConfirmMyaccountDialog. Confirming posts the trimmed fields
 * with the stored token. A reply code of exactly "success" closes the screen, and any other reply
 * shows the server message. On start, a separate request fills the withdrawable balance label.
 */
package com.briviria.live.ui.myaccount;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.MyAccountInfoImpl;
import com.briviria.live.utils.SignOutUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现：填写提现宝石数、开户行、银行卡号和姓名后提交（diamond/withdraw/create_withdraw_info），需要确认。
 */
public class DrawMoneyActivity extends BaseActivity {

    private EditText etAmount;
    private EditText etBankName;
    private EditText etCardNo;
    private EditText etName;
    private TextView tvBalance;
    private final MyAccountInfoImpl mMyAccountInfoImpl = new MyAccountInfoImpl();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_draw_money;
    }

    @Override
    protected void init() {
        setTitle("提现");
        tvBalance = findViewById(R.id.tv_balance);
        etAmount = findViewById(R.id.et_amount);
        etBankName = findViewById(R.id.et_bank_name);
        etCardNo = findViewById(R.id.et_card_no);
        etName = findViewById(R.id.et_name);
        // Validation runs before the dialog, so the confirm prompt never shows for a half-filled
        // form.
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            if (!check()) return;
            // The prompt shows the amount as typed. submit() re-reads all fields when the user
            // confirms rather than reusing this text.
            ConfirmMyaccountDialog dialog = new ConfirmMyaccountDialog(this, "温馨提示", "确定提现" + etAmount.getText().toString().trim() + "宝石吗？");
            dialog.setOnClickListener(new ConfirmMyaccountDialog.OnClickListener() {
                @Override
                public void onConfirm() {
                    submit();
                }

                @Override
                public void onCancel() {
                }
            });
            dialog.showDialog();
        });
        // The balance request runs in parallel with user input, and the form does not wait for it.
        loadBalance();
    }

    private void loadBalance() {
        Map<String, Object> map = new HashMap<>();
        map.put("conversionType", 1);
        mMyAccountInfoImpl.getDiamondCalcInfo(map, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                // Parses the reply with Gson and sets the label only when data and userInfo are
                // both present. Otherwise the label keeps its layout text.
                com.briviria.live.ui.myaccount.bean.MyDiamondCalcInfo info = new com.google.gson.Gson().fromJson(json, com.briviria.live.ui.myaccount.bean.MyDiamondCalcInfo.class);
                if (info != null && info.getData() != null && info.getData().getUserInfo() != null) {
                    tvBalance.setText("可提现宝石：" + info.getData().getUserInfo().getCoin());
                }
            }

            @Override
            public void onFault(String errorMsg) {
            }
        }));
    }

    /**
     * Checks presence only. The amount is not parsed or compared with the balance here, so any
     * non-blank text passes, for example "abc".
     */
    private boolean check() {
        if (TextUtils.isEmpty(etAmount.getText().toString().trim())) {
            Toast.makeText(this, "请输入提现数量", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(etBankName.getText().toString().trim()) || TextUtils.isEmpty(etCardNo.getText().toString().trim())
                || TextUtils.isEmpty(etName.getText().toString().trim())) {
            Toast.makeText(this, "请填写完整的收款信息", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void submit() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", SignOutUtil.getToken());
        // Sent as the trimmed string, not as a number.
        params.put("withdrawDiamond", etAmount.getText().toString().trim());
        params.put("bankName", etBankName.getText().toString().trim());
        params.put("bankCardNo", etCardNo.getText().toString().trim());
        params.put("realName", etName.getText().toString().trim());
        mMyAccountInfoImpl.createWithdrawInfo(params, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String str) {
                // Both start empty, so a reply that is not JSON, or that lacks "code", falls into
                // the failure branch with the generic failure text.
                String code = "";
                String msg = "";
                try {
                    JSONObject json = new JSONObject(str);
                    code = json.optString("code");
                    msg = json.optString("msg");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if ("success".equals(code)) {
                    Toast.makeText(DrawMoneyActivity.this, "提现申请已提交", Toast.LENGTH_SHORT).show();
                    // Closes the screen only on the exact code "success"; any other code leaves
                    // the form filled in for another try.
                    finish();
                } else {
                    Toast.makeText(DrawMoneyActivity.this, TextUtils.isEmpty(msg) ? "提现失败" : msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(DrawMoneyActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }
}
