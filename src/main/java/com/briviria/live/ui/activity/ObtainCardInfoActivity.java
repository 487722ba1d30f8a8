/*
 * Shows the pickup details of a used card. init reads the serializable address extra and, if
 * present, builds one text block from its five fields through append(). With no extras or no
 * address it shows a placeholder instead.
 */
package com.briviria.live.ui.activity;

import android.widget.TextView;

import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.modle.ReplycardCouponUserAddressInfoVOMode;

/**
 * 已使用卡券的领取信息：显示使用时填写的收件人、电话、地址、账号和备注。
 * 启动参数 couponId、address（ReplycardCouponUserAddressInfoVOMode）。
 */
public class ObtainCardInfoActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_obtain_card_info;
    }

    @Override
    protected void init() {
        setTitle("领取信息");
        TextView tvInfo = findViewById(R.id.tv_info);
        ReplycardCouponUserAddressInfoVOMode address = null;
        if (getIntent().getExtras() != null) {
            address = (ReplycardCouponUserAddressInfoVOMode) getIntent().getExtras().getSerializable("address");
        }
        if (address == null) {
            tvInfo.setText("暂无领取信息");
            return;
        }
        StringBuilder sb = new StringBuilder();
        append(sb, "收件人：", address.getReceiver());
        append(sb, "电话：", address.getTelephone());
        append(sb, "地址：", address.getAddress());
        append(sb, "账号：", address.getContactAcount());
        append(sb, "备注：", address.getRemark());
        tvInfo.setText(sb.toString());
    }

    /**
     * Adds label, value and newline only for non-null, non-empty values, so blank fields drop out.
     * For example, receiver "A" with an empty phone gives just "收件人：A\n", and the text keeps a
     * trailing newline.
     */
    private static void append(StringBuilder sb, String label, String value) {
        if (value != null && !value.isEmpty()) {
            sb.append(label).append(value).append('\n');
        }
    }
}
