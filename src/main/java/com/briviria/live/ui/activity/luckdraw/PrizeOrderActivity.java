/*
 * Lets a user claim a physical prize by picking a delivery address on the address list screen and
 * submitting it with the prize identifiers. init reads the prize ids from the launch intent and
 * opens MyAddressActivity for a result when the address line is tapped. onActivityResult stores
 * the returned AddressBean, and submit needs it. submit flattens the bean into a receiver name,
 * mobile and one address string, adds an optional remark, and closes the screen on a successful
 * reply.
 */
package com.briviria.live.ui.activity.luckdraw;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.response.AddressBean;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.MessageEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 领取实物奖品：选择收货地址后提交奖品订单（turntable/post_prize_order_info）。
 * 启动参数 luckyId、lucky_source_type、use_anapp；提交成功后发 MessageEvent(111) 刷新奖品列表。
 */
public class PrizeOrderActivity extends BaseActivity {

    /**
     * Links the address picker's result back in onActivityResult. Any value works as long as both
     * places use this constant.
     */
    private static final int REQUEST_CODE = 0x101;

    TextView tvAddress;
    EditText etRemark;
    Button btnSubmit;

    private int luckyId;
    private int luckySourceType;
    /**
     * Null until an address comes back. submit refuses to send while it is null.
     */
    private AddressBean addressBean;
    private final AnchorImpl mAnchorImpl = new AnchorImpl();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_prize_order;
    }

    @Override
    protected void init() {
        setTitle("领取奖品");
        tvAddress = findViewById(R.id.tv_address);
        etRemark = findViewById(R.id.et_remark);
        btnSubmit = findViewById(R.id.btn_submit);
        // Missing extras default to 0 and are sent as they are.
        luckyId = getIntent().getIntExtra("luckyId", 0);
        luckySourceType = getIntent().getIntExtra("lucky_source_type", 0);
        tvAddress.setText("请选择收货地址");
        tvAddress.setOnClickListener(v -> startActivityForResult(new Intent(this, MyAddressActivity.class), REQUEST_CODE));
        btnSubmit.setOnClickListener(v -> submit());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel or another request code leaves the current choice alone. A RESULT_OK reply that
        // has no bean clears the choice and brings back the prompt.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            addressBean = (AddressBean) data.getSerializableExtra("addressBean");
            if (addressBean != null) {
                tvAddress.setText(addressBean.getRealName() + "  " + addressBean.getPhone() + "\n"
                        + addressBean.getProvinceName() + addressBean.getCityName() + addressBean.getAreaName() + addressBean.getAddress());
            } else {
                tvAddress.setText("请选择收货地址");
            }
        }
    }

    private void submit() {
        if (addressBean == null) {
            Toast.makeText(this, "请选择收货地址", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("luckyId", luckyId);
        map.put("luckySourceType", luckySourceType);
        map.put("receiveName", addressBean.getRealName());
        map.put("receiveMobile", addressBean.getPhone());
        // The address goes as one string (province, city, area and street) with no separators,
        // because the order takes no region codes.
        map.put("receiveAddress", addressBean.getProvinceName() + addressBean.getCityName() + addressBean.getAreaName() + addressBean.getAddress());
        String remark = etRemark.getText().toString().trim();
        // The remark key is added only when the trimmed text is not empty.
        if (!TextUtils.isEmpty(remark)) {
            map.put("remark", remark);
        }
        mAnchorImpl.postPrizeOrderInfo(map, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                // Only the success flag and message are read, so the payload is parsed as a plain
                // Object.
                NetJsonBean<Object> bean = GsonTool.json2Bean(json, new TypeToken<NetJsonBean<Object>>() {
                }.getType());
                if (bean != null && bean.isSuccess()) {
                    Toast.makeText(PrizeOrderActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new MessageEvent(111));
                    finish();
                } else if (bean != null) {
                    Toast.makeText(PrizeOrderActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(PrizeOrderActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }
}
