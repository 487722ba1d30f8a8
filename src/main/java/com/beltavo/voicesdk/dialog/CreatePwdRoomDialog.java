/*
 * Centered dialog that asks for a room password and, when create is tapped, passes the trimmed
 * text to an optional OnOpenRoomListener; the back button only closes it.
 */
package com.beltavo.voicesdk.dialog;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beltavo.voicebase.base.BaseDialogFragment;
import com.beltavo.voicebase.utils.SizeUtils;
import com.beltavo.voicesdk.R;

public class CreatePwdRoomDialog extends BaseDialogFragment {

    private EditText mDcrEtPwd;
    private TextView mDcrBtPre;
    private TextView mDcrBtCreate;

    /**
     * Optional; when unset, create just closes the dialog and the typed password is dropped.
     */
    private OnOpenRoomListener onOpenRoomListener;

    public void setOnOpenRoomListener(OnOpenRoomListener onOpenRoomListener) {
        this.onOpenRoomListener = onOpenRoomListener;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_create_pwd_room_vs;
    }

    @Override
    protected void initView(View view) {
        mDcrEtPwd = view.findViewById(R.id.dcr_et_pwd);
        mDcrBtPre = view.findViewById(R.id.dcr_bt_pre);
        mDcrBtCreate = view.findViewById(R.id.dcr_bt_create);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mDcrBtPre.setOnClickListener(v -> dismiss());
        mDcrBtCreate.setOnClickListener(v -> {
            // Leading and trailing spaces are trimmed, so " ab12 " arrives as "ab12" and blank
            // input as an empty string. The dialog closes whether or not a listener was set.
            if (onOpenRoomListener != null) onOpenRoomListener.onOpenRoom(mDcrEtPwd.getText().toString().trim());
            dismiss();
        });
    }

    /*
     * 设置padding
     * */
    @Override
    public Rect setPadding() {
        // 40dp side insets, converted to pixels for each side.
        return new Rect(SizeUtils.dp2px(40), 0, SizeUtils.dp2px(40), 0);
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

    public interface OnOpenRoomListener {
        void onOpenRoom(String pwd);
    }
}
