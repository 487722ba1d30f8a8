/*
 * Collects delivery or recharge details for redeeming a coupon and submits them with the coupon
 * id. init reads the id, plus an optional earlier address, from the extras and prefills the form.
 * commit requires a phone number, builds the parameter map, and sends it through AnchorImpl with
 * an InternetObserver. A response marked successful posts an EventBus event and closes the screen;
 * an unsuccessful response or a transport error only shows a toast.
 */
package com.briviria.live.ui.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.ReplycardCouponUserAddressInfoVOMode;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.MessageEvent;
import com.sunsta.bear.callback.OnStatusListener;
import com.sunsta.bear.presenter.net.InternetObserver;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 使用卡券：填写收件人、电话、地址（或充值账号）和备注后提交（cardpackage/use_coupon）。
 * 启动参数 couponId，以及上次填写的信息 address（ReplycardCouponUserAddressInfoVOMode，可为空）用来预填。
 */
public class CardInfoActivity extends BaseActivity {

    private EditText etReceiver;
    private EditText etTelephone;
    private EditText etAddress;
    private EditText etAccount;
    private EditText etRemark;
    /**
     * Stays 0 when the activity starts without extras, and getInt also returns 0 when the key is
     * absent, so the request then carries couponId 0.
     */
    private int couponId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_info;
    }

    @Override
    protected void init() {
        setTitle("使用卡券");
        etReceiver = findViewById(R.id.et_receiver);
        etTelephone = findViewById(R.id.et_telephone);
        etAddress = findViewById(R.id.et_address);
        etAccount = findViewById(R.id.et_account);
        etRemark = findViewById(R.id.et_remark);
        if (getIntent().getExtras() != null) {
            couponId = getIntent().getExtras().getInt("couponId");
            // A missing key yields null and skips the prefill; an extra of another serializable
            // type would fail this cast with ClassCastException.
            ReplycardCouponUserAddressInfoVOMode address = (ReplycardCouponUserAddressInfoVOMode) getIntent().getExtras().getSerializable("address");
            if (address != null) {
                etReceiver.setText(address.getReceiver());
                etTelephone.setText(address.getTelephone());
                etAddress.setText(address.getAddress());
                // The remark field is always left blank on entry.
                etAccount.setText(address.getContactAcount());
            }
        }
        findViewById(R.id.btn_commit).setOnClickListener(v -> commit());
    }

    private void commit() {
        String telephone = etTelephone.getText().toString().trim();
        // Telephone is the only required field; the other fields may be sent empty.
        if (TextUtils.isEmpty(telephone)) {
            Toast.makeText(this, "请输入联系电话", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // couponId is sent as an Integer and the other values as trimmed strings, under the key
        // names exactly as written, contactAcount included.
        params.put("couponId", couponId);
        params.put("receiver", etReceiver.getText().toString().trim());
        params.put("telephone", telephone);
        params.put("address", etAddress.getText().toString().trim());
        params.put("contactAcount", etAccount.getText().toString().trim());
        params.put("remark", etRemark.getText().toString().trim());
        new AnchorImpl().commitPackageInfo(new InternetObserver(new OnStatusListener() {
            @Override
            public void success(String data) {
                // Parsed as NetJsonBean<Object> because only the success flag and msg are read;
                // the anonymous TypeToken subclass keeps the generic type available to Gson.
                NetJsonBean<Object> bean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<Object>>() {
                }.getType());
                // A null bean matches neither branch; only a bean reporting success closes the
                // screen.
                if (bean != null && bean.isSuccess()) {
                    Toast.makeText(CardInfoActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                    // Posted before finish; any EventBus subscriber registered for MessageEvent
                    // receives it with code 0x3b.
                    EventBus.getDefault().post(new MessageEvent(0x3b));
                    finish();
                } else if (bean != null) {
                    Toast.makeText(CardInfoActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(String msg) {
                Toast.makeText(CardInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        }), params);
    }
}
