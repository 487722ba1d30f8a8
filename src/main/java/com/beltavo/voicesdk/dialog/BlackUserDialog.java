/*
 * Bottom-sheet dialog for acting on one room user, with userId and role taken from the arguments.
 * The manager button is shown only to the house owner, and its label and command follow the role;
 * the black-list button is always shown. Each action looks up the user's position and sends a room
 * command through VoiceRoomManage. The dialog closes on success and stays open with a toast on
 * error.
 */
package com.beltavo.voicesdk.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.beltavo.voicebase.base.BaseDialogFragment;
import com.beltavo.voicebase.callback.OnDataListener;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicesdk.R;

/**
 * 用户管理：设为/取消管理员（房主可用）、加入黑名单。通过房间指令发送：
 * 7 设置管理员，8 取消管理员，9 加入黑名单。
 */
public class BlackUserDialog extends BaseDialogFragment {

    public static final int CMD_SET_MANAGER = 7;
    public static final int CMD_CANCEL_MANAGER = 8;
    public static final int CMD_BLACK_USER = 9;

    private String userId;
    private String role;
    private TextView managerView;
    private TextView blackView;
    private TextView cancelView;

    /**
     * The fragment system uses this empty constructor when it re-creates the dialog.
     */
    public BlackUserDialog() {
    }

    /**
     * userId and role are kept in the arguments too, so a dialog re-created by the system
     * (rotation, process restore) reads them back in init.
     */
    public BlackUserDialog(String userId, String role) {
        this.userId = userId;
        this.role = role;
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("role", role);
        setArguments(bundle);
    }

    @Override
    protected void init() {
        super.init();
        userId = getArguments().getString("userId");
        role = getArguments().getString("role");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_black_user_vs;
    }

    @Override
    protected void initView(View view) {
        managerView = view.findViewById(R.id.dbu_bt_manager);
        blackView = view.findViewById(R.id.dbu_bt_black);
        cancelView = view.findViewById(R.id.dbu_bt_cancel);
        // Any role other than ROLE_MANAGER, null included, is treated as an ordinary user and
        // offered the set-manager action.
        boolean isManager = VoiceRoomManage.ROLE_MANAGER.equals(role);
        managerView.setText(isManager ? "取消管理员" : "设为管理员");
        managerView.setVisibility(VoiceRoomManage.getInstance().isHouseOwner() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // The command is chosen from the role read when the dialog opened: a manager gets 8 and
        // anyone else gets 7.
        managerView.setOnClickListener(v -> sendCmd(VoiceRoomManage.ROLE_MANAGER.equals(role) ? CMD_CANCEL_MANAGER : CMD_SET_MANAGER));
        blackView.setOnClickListener(v -> sendCmd(CMD_BLACK_USER));
        cancelView.setOnClickListener(v -> dismiss());
    }

    private void sendCmd(int cmd) {
        // sendCmd receives both the position found for userId and the id itself.
        int index = VoiceRoomManage.getInstance().getPositionByUserId(userId);
        VoiceRoomManage.getInstance().sendCmd(cmd, index, userId, new OnDataListener() {
            @Override
            public void onSuccess(Object data) {
                // On error the dialog stays open and shows the server message, so the user can try
                // again.
                ToastUtils.toastS("操作成功");
                dismiss();
            }

            @Override
            public void onError(ApiHttpException e) {
                ToastUtils.toastS(e.getMessage());
            }
        });
    }

    @Override
    protected int getStyleId() {
        return R.style.voice_dialog_bottom_style;
    }
}
