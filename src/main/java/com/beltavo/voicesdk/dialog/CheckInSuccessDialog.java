/*
 * Centered dialog that, after a check-in succeeds, shows the icon and name alias from a
 * SignCompleteInfo and closes on the confirm button. The info comes in through the constructor and
 * is read only in initData, with 48dp of padding on each side.
 */
package com.beltavo.voicesdk.dialog;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltavo.voicebase.base.BaseDialogFragment;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.model.SignCompleteInfo;
import com.beltavo.voicebase.utils.SizeUtils;
import com.beltavo.voicesdk.R;

/**
 * @ClassName: CheckInSuccessDialog
 * @Description: 签到成功弹窗
 */
public class CheckInSuccessDialog extends BaseDialogFragment {
    private ImageView mDcisIvIcon;
    private TextView mDcisTvName;
    private TextView mDcisBtConfirm;
    /**
     * Final and set once per instance; it is null when the no-argument constructor was used.
     */
    private final SignCompleteInfo signCompleteInfo;

    /**
     * Used by the fragment manager when it recreates the dialog; the info is then null.
     */
    public CheckInSuccessDialog() {
        this(null);
    }

    public CheckInSuccessDialog(SignCompleteInfo signCompleteInfo) {
        this.signCompleteInfo = signCompleteInfo;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_check_in_success_vs;
    }

    @Override
    protected void initView(View view) {
        mDcisIvIcon = view.findViewById(R.id.dcis_iv_icon);
        mDcisTvName = view.findViewById(R.id.dcis_tv_name);
        mDcisBtConfirm = view.findViewById(R.id.dcis_bt_confirm);
    }

    @Override
    protected void initData() {
        // Without info, as after the fragment manager recreates the dialog, the icon and name keep
        // their layout defaults and only the confirm button does anything.
        if (signCompleteInfo == null) return;
        VoiceConfig.getInstance().getImageLoadEngine().load(getContext(), signCompleteInfo.getIconUrl(), mDcisIvIcon);
        String nameAlias = signCompleteInfo.getNameAlias();
        mDcisTvName.setText(nameAlias);
    }

    @Override
    protected void initListener() {
        mDcisBtConfirm.setOnClickListener(v -> dismiss());
    }

    /*
     * 设置padding
     * */
    @Override
    public Rect setPadding() {
        // 48dp is converted to pixels once and used for both the left and right insets.
        int dp2px = SizeUtils.dp2px(48);
        return new Rect(dp2px, 0, dp2px, 0);
    }

    /**
     * 设置Dialog的重力属性
     *
     * @return int 参考{@link Gravity#CENTER}
     */
    @Override
    protected int setGravity() {
        return Gravity.CENTER;
    }
}
