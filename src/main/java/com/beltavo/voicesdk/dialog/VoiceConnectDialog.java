/*
 * A bottom dialog for asking to join the mic in the current voice room. show(FragmentManager, tag)
 * does not display at once: it first fetches the user's apply status and the connected count, and
 * only on success calls the base show, so initView and initUI render from fetched values. The
 * button sends apply or cancel through applyCmd, and the returned type re-renders the UI.
 * Event-bus seat messages update the status and count or close the dialog; the fragment registers
 * in initView and unregisters in onDestroy.
 */
package com.beltavo.voicesdk.dialog;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.beltavo.voicebase.base.BaseDialogFragment;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.LoginManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.ApplyMicCmdState;
import com.beltavo.voicebase.model.ApplyMicState;
import com.beltavo.voicebase.model.UpSeatState;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.view.SpreadView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 申请连麦弹窗
 */
public class VoiceConnectDialog extends BaseDialogFragment {
    //申请连麦
    public static final int CONNECT_APPLY = 28;
    //正在连麦
    public static final int CONNECTING = 29;
    //申请连麦被拒绝
    public static final int CONNECT_REJECT = 30;
    //取消连麦
    public static final int CANCEL_APPLY = 31;
    private SpreadView mSvAnim;
    private ImageView mImageIcon;
    private TextView mConnectText;
    private TextView mConnect;

    /**
     * One of the 28 to 31 codes as reported by the server; any value other than CANCEL_APPLY,
     * CONNECT_APPLY or CONNECT_REJECT makes initUI dismiss the dialog.
     */
    private int status;

    /**
     * Connected count shown in the CANCEL_APPLY text; it is set from the state fetch and from seat
     * events, and applyCmd leaves it as it is.
     */
    private int mConnectNum;
    /**
     * Set only by show(FragmentActivity, tag); when present, getMicState hosts its loading dialog
     * on the activity instead of the given manager.
     */
    private FragmentActivity fragmentActivity;

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_voice_connect_vs;
    }

    @Override
    protected int getStyleId() {
        return R.style.voice_dialog_bottom_style;
    }

    @Override
    protected void initView(View view) {
        // Registers before the views are bound; the matching unregister is in onDestroy.
        VoiceEventBus.register(this);
        mSvAnim = view.findViewById(R.id.sv_anim);
        mImageIcon = view.findViewById(R.id.imageIcon);
        mConnectText = view.findViewById(R.id.connectText);
        mConnect = view.findViewById(R.id.connect);
        initUI();
    }

    /**
     * Maps status to one screen: CANCEL_APPLY shows the count and loops the spread animation,
     * CONNECT_APPLY shows the pending text with a cancel button, CONNECT_REJECT shows the failure
     * with a retry button, and every other status, CONNECTING included, stops the animation and
     * dismisses.
     */
    private void initUI() {
        if (status == CANCEL_APPLY) {
            String content;
            if (mConnectNum <= 0) {
                content = "当前无人连线，快来参与互动吧～";
            } else {
                content = String.format("当前%s人连线，快来参与互动吧～", mConnectNum);
            }
            // The highlight covers index 2 up to 2 plus the length of the count, right after the
            // two-character prefix; count 12 colours "12", and count 0 colours the single
            // character at index 2 of the no-one message.
            mConnectText.setText(getChartText(content,String.valueOf(mConnectNum)));
            mImageIcon.setImageResource(R.mipmap.voice_partake_normal_vs);
            mConnect.setBackgroundResource(R.drawable.shape_main_r25_vs);
            mConnect.setText("我要连线");
            mSvAnim.startAnimationLoop();
        } else if (status == CONNECT_APPLY) {
            mConnectText.setText("申请成功，请稍后…");
            mImageIcon.setImageResource(R.mipmap.voice_success_normal_vs);
            mConnect.setBackgroundResource(R.drawable.shape_gary_r25_vs);
            mConnect.setText("取消申请");
            mSvAnim.stopAnimation();
        } else if (status == CONNECT_REJECT) {
            mConnectText.setText("申请失败，房主拒绝你的连麦申请，\n" +
                    "            你可再次发起连麦申请");
            mImageIcon.setImageResource(R.mipmap.voice_fail_normal_vs);
            mConnect.setBackgroundResource(R.drawable.shape_main_r25_vs);
            mConnect.setText("我要连线");
            mSvAnim.stopAnimation();
        } else {
            mSvAnim.stopAnimation();
            dismiss();
        }

    }

    @Override
    protected void initData() {
        mConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any status other than CONNECT_APPLY, including a rejection, sends a new apply,
                // so retrying after a refusal is a fresh request.
                if (status != CONNECT_APPLY) {
                    applyCmd(CONNECT_APPLY);
                } else {
                    applyCmd(CANCEL_APPLY);
                }
            }
        });

    }

    @Override
    protected void initListener() {

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        VoiceEventBus.unregister(this);
        if (null != mSvAnim) {
            mSvAnim.stopAnimation();
        }

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Deferred on purpose: the dialog is only attached once getMicState succeeds, and the
        // caller's tag is not used.
        getMicState(manager);

    }

    @Override
    public void show(FragmentActivity activity, String tag) {
        fragmentActivity = activity;
        super.show(activity, tag);
    }

    private SpannableString getChartText(String content, String numStr) {
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.voice_sdk_main_color)), 2, numStr.length() + 2, 0);
        return spannableString;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(MessageEvent event) {
        int eventType = event.getEventType();
        if (eventType == MessageEvent.apply_up_seat_state) {
            UpSeatState data = (UpSeatState) event.getData();
            // The event's type and count replace the local values and the view is re-rendered, so
            // the dialog follows server pushes while it is open.
            status = data.getType();
            mConnectNum = data.getCount();
            initUI();
            // CONNECTING already dismisses inside initUI; this check closes it again for that
            // status.
            if (status == CONNECTING) {
                dismiss();
            }
        } else if (eventType == MessageEvent.room_invite_up_seat) {
            // An invitation to take a seat closes this dialog without changing status.
            dismiss();
        }
    }

    private void getMicState(FragmentManager manager) {
        if (null != fragmentActivity) {
            showLoadingDialog(fragmentActivity);
        } else {
            showLoadingDialog(manager);
        }
        String roomId = VoiceRoomManage.getInstance().getRoomId();
        HttpRequest.getApiImpl().getApplyMicState(roomId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<ApplyMicState>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        ToastUtils.toastS(e.getMessage());
                        dismissLoadingDialog();
                        // The base show has not run on failure, so dismiss is called only if the
                        // fragment is attached.
                        if (isAdded()) dismiss();
                    }

                    @Override
                    public void onNext(ApplyMicState applyMicState) {
                        dismissLoadingDialog();
                        status = applyMicState.getStatus();
                        mConnectNum = applyMicState.getCount();
                        // The qualified super call reaches the base show, skipping this class's
                        // override, which would start another fetch.
                        VoiceConnectDialog.super.show(manager, "VoiceConnectDialog");
                    }
                });
    }


    /**
     * Sends the requested code with the room id and current user id; the type in the reply, not
     * the requested one, becomes the new status shown by initUI.
     */
    private void applyCmd(int type) {
        showLoadingDialog();
        String roomId = VoiceRoomManage.getInstance().getRoomId();
        HttpRequest.getApiImpl().applyMicCmd(type, roomId, LoginManager.getInstance().getVoiceUserInfo().getId())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<ApplyMicCmdState>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        dismissLoadingDialog();
                        ToastUtils.toastS(e.getMessage());
                    }

                    @Override
                    public void onNext(ApplyMicCmdState applyMicCmdState) {
                        dismissLoadingDialog();
                        status = applyMicCmdState.getType();
                        initUI();
                    }
                });


    }

}
