/*
 * Asks for a room password, checks it against the server and, on success, enters the room. The
 * constructor stores type, roomId and roomExtra both in fields and in the arguments bundle, and
 * init reloads the fields from that bundle. The confirm button passes a click guard, then checkPwd
 * sends the trimmed password. A true result notifies the listener, stores the password in
 * roomExtra, closes the dialog, leaves the current voice room and opens the target one. A false
 * result shows the error hint with a shake animation.
 */
package com.beltavo.voicebase.dialog;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.beltavo.voicebase.R;
import com.beltavo.voicebase.base.BaseDialogFragment;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.RoomExtra;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.ClickUtil;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.SizeUtils;
import com.beltavo.voicebase.utils.StringUtils;
import com.beltavo.voicebase.utils.ToastUtils;

/**
 * 加入密码房弹窗
 */
public class PwdJoinRoomDialog extends BaseDialogFragment {
    private EditText mDpwjrEtPwd;
    private TextView mDpwjrTvPwdErrorHint;
    private TextView mDpwjrBtCancel;
    private TextView mDpwjrBtConfirm;
    /**
     * Set after construction and not kept in the arguments, so a re-created dialog has none and a
     * successful check then only skips this callback.
     */
    private OnCheckPwdListener onCheckPwdListener;
    private int roomId;
    /**
     * Passed unchanged to toRoom along with roomId and roomExtra.
     */
    private int type = 0;
    private RoomExtra roomExtra;

    public PwdJoinRoomDialog() {
    }

    /**
     * roomExtra may be null here and is always null with the other constructor. It is created only
     * after the password is accepted. The three are kept in the arguments too, so a dialog
     * re-created by the system (rotation, process restore) reads them back in init.
     */
    public PwdJoinRoomDialog(int type, int roomId, RoomExtra roomExtra) {
        this.type = type;
        this.roomId = roomId;
        this.roomExtra = roomExtra;
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("roomId", roomId);
        bundle.putSerializable("roomExtra", roomExtra);
        setArguments(bundle);
    }

    public PwdJoinRoomDialog(int type, int roomId) {
        this(type, roomId, null);
    }

    public void setOnCheckPwdListener(OnCheckPwdListener onCheckPwdListener) {
        this.onCheckPwdListener = onCheckPwdListener;
    }

    @Override
    protected void init() {
        super.init();
        // Needs arguments set by the three-value constructor; with none, getArguments returns null
        // here.
        type = getArguments().getInt("type");
        roomId = getArguments().getInt("roomId");
        roomExtra = (RoomExtra) getArguments().getSerializable("roomExtra");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_pwd_join_room_vs;
    }

    @Override
    protected void initView(View view) {
        mDpwjrEtPwd = view.findViewById(R.id.dpwjr_et_pwd);
        mDpwjrTvPwdErrorHint = view.findViewById(R.id.dpwjr_tv_pwd_error_hint);
        mDpwjrBtCancel = view.findViewById(R.id.dpwjr_bt_cancel);
        mDpwjrBtConfirm = view.findViewById(R.id.dpwjr_bt_confirm);
    }

    @Override
    protected void initListener() {
        mDpwjrBtCancel.setOnClickListener(v -> dismiss());

        mDpwjrBtConfirm.setOnClickListener(v -> {
            // A false result from ClickUtil.hasExecute drops this tap before any request is sent.
            if (!ClickUtil.hasExecute()) {
                return;
            }
            checkPwd();
        });
    }

    @Override
    protected void initData() {

    }

    private void checkPwd() {
        // Surrounding spaces are trimmed, so " 1234 " is sent as "1234" and whitespace-only input
        // counts as empty.
        final String pwd = mDpwjrEtPwd.getText().toString().trim();
        if (StringUtils.isEmpty(pwd)) {
            ToastUtils.toastS("请输入密码");
            return;
        }
        // Both onError and onNext close this loading dialog before doing anything else.
        showLoadingDialog();
        // roomId is sent as text, so 1024 goes out as "1024".
        HttpRequest.getApiImpl().checkPassword(String.valueOf(roomId), pwd)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<Boolean>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        dismissLoadingDialog();
                        ToastUtils.toastS(e.getMessage());
                    }

                    @Override
                    public void onNext(Boolean isSuccess) {
                        dismissLoadingDialog();
                        if (isSuccess) {
                            if (null != onCheckPwdListener) {
                                // The listener runs before the room switch, while this dialog is
                                // still showing.
                                onCheckPwdListener.onCheckPwdSuccess();
                            }
                            //设置成功了密码之后，构建RoomExtra
                            if (null == roomExtra) {
                                // A RoomExtra passed in keeps its other fields and only gains the
                                // password; otherwise a fresh one is created.
                                roomExtra = new RoomExtra();
                            }
                            roomExtra.setPwd(pwd);

                            dismiss();
                            //跳转房间
                            VoiceRoomManage.getInstance().exitVoiceRoom();
                            VoiceRoomManage.getInstance().toRoom(type, getContext(), roomId, roomExtra);

                        } else {
                            //设置错误提示
                            mDpwjrTvPwdErrorHint.setVisibility(View.VISIBLE);
                            //抖动效果
                            startShakeAnima();
                        }
                    }
                });
    }

    /*********
     * 设置输入密码错误时，提示信息的自定义动画效果
     */
    private void startShakeAnima() {
        // The shake animation is loaded on each wrong password and replays on the hint text.
        Animation shakeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.shake_for_error_vs);
        mDpwjrTvPwdErrorHint.startAnimation(shakeAnimation);
    }

    /*************
     * 检查密码成功的回调
     */
    public interface OnCheckPwdListener {
        void onCheckPwdSuccess();
    }

    @Override
    public Rect setPadding() {
        // 40dp inset on the left and right, none above or below.
        return new Rect(SizeUtils.dp2px(40f), 0, SizeUtils.dp2px(40f), 0);
    }

    @Override
    protected int setGravity() {
        return Gravity.CENTER;
    }
}
