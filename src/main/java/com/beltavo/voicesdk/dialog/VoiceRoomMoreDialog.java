/*
 * A full-screen menu over a voice or video room that offers close, share, minimise, exit,
 * feedback, an effects toggle and, for non-owners, a room background picker. The constructor
 * requires an Activity context, and several actions cast it further to FragmentActivity or to a
 * room activity. onClick performs the chosen action and then always dismisses the menu. The
 * effects toggle flips a flag on VoiceRoomManage and relabels its button through initSvga. Share
 * fetches a passphrase from the server and passes it to a share intent.
 */
package com.beltavo.voicesdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.beltavo.videosdk.VideoRoomActivity;
import com.beltavo.voicebase.dialog.LoadingDialog;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.LoginManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.IntentUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicesdk.FeedbackActivity;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.VoiceRoomActivity;

import rx.Subscription;

/**
 * @desc ：直播间顶部的菜单
 */
public class VoiceRoomMoreDialog extends Dialog implements View.OnClickListener {
    /**
     * Kept so a second share cancels the earlier passphrase request before starting another;
     * dismissing the menu does not cancel it.
     */
    private Subscription passphraseSubscribe;
    private Context context;
    private ImageView mRoomClose;
    private TextView mRoomShare;
    private TextView mRoomMini;
    private TextView mRoomOut;
    private TextView mRoomfeedback;
    private TextView mRoomCloseSvga;
    private View roomBg;


    public VoiceRoomMoreDialog(Context context) {
        super(context, R.style.vs_full_dialog);
        this.context = context;
        // The cast throws ClassCastException for a non-Activity context; share and the background
        // picker further cast it to FragmentActivity.
        setOwnerActivity((Activity) context);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_voice_more_vs);
        setCanceledOnTouchOutside(true);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        initView();
        // Must follow initView, since it writes to the effects button found there.
        initSvga();

    }

    private void initView() {
        mRoomClose = findViewById(R.id.closeIcon);
        mRoomShare = findViewById(R.id.shareRoom);
        mRoomMini = findViewById(R.id.roomMini);
        mRoomOut = findViewById(R.id.outRoom);
        mRoomfeedback = findViewById(R.id.feedback);
        mRoomCloseSvga = findViewById(R.id.closeSvga);
        roomBg = findViewById(R.id.room_bg);
        mRoomClose.setOnClickListener(this);
        mRoomShare.setOnClickListener(this);
        mRoomMini.setOnClickListener(this);
        mRoomOut.setOnClickListener(this);
        mRoomfeedback.setOnClickListener(this);
        mRoomCloseSvga.setOnClickListener(this);
        roomBg.setOnClickListener(this);
        //房主隐藏房间背景入口
        roomBg.setVisibility(VoiceRoomManage.getInstance().isHouseOwner() ? View.INVISIBLE : View.VISIBLE);

    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // No action of its own; the dismiss at the end of onClick closes the menu.
        if (id == R.id.closeIcon) {
            //仅关闭弹窗
        } else if (id == R.id.shareRoom) {
            share();
        } else if (id == R.id.roomMini) {
            //最小化
            VoiceRoomManage.getInstance().setMinWindow(true);
            // The flag is set before the event is posted, so subscribers that read it see the
            // minimised state.
            VoiceEventBus.post(new MessageEvent(MessageEvent.room_minimized_window));
            ((Activity) context).overridePendingTransition(0, R.anim.anim_min_zoom_out_vs);
        } else if (id == R.id.outRoom) {
            //退出房间
            if(context instanceof VoiceRoomActivity){
                ((VoiceRoomActivity)context).exitRoom();
                ((VoiceRoomActivity)context).finish();
            }else if(context instanceof VideoRoomActivity){
                ((VideoRoomActivity)context).exitRoom();
                ((VideoRoomActivity)context).finish();
            }
        } else if (id == R.id.feedback) {
            // Feedback opens only when isGuestAndLogin returns false; otherwise only the dismiss
            // below runs.
            if(!LoginManager.getInstance().isGuestAndLogin(getContext())) {
                Intent intent = new Intent(getContext(), FeedbackActivity.class);
                getContext().startActivity(intent);
            }
        } else if (id == R.id.closeSvga) {
            // Inverts the stored effects flag; initSvga then relabels the button to offer the
            // opposite action.
            VoiceRoomManage.getInstance().setShowSvga(!VoiceRoomManage.getInstance().isShowSvga());
            initSvga();
        } else if (id == R.id.room_bg) {
            SelectRoomBgDialog dialog = new SelectRoomBgDialog("");
            dialog.show(((FragmentActivity) context).getSupportFragmentManager(),"RoomSettings");
        }
        // Runs after every branch, so any tap, including one on the background view, closes the
        // menu.
        dismiss();
    }

    /**
     * 更新特效显示状态
     */
    private void initSvga() {
        // The button offers the opposite of the current state: effects on shows the shield option,
        // effects off shows the enable option. setCompoundDrawables draws with the drawable's own
        // bounds, so setBounds is called first.
        if (VoiceRoomManage.getInstance().isShowSvga()) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.manage_shield_normal_vs);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mRoomCloseSvga.setCompoundDrawables(null, drawable, null, null);
            mRoomCloseSvga.setText("屏蔽特效");

        } else {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.manage_effects_normal_vs);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mRoomCloseSvga.setCompoundDrawables(null, drawable, null, null);
            mRoomCloseSvga.setText("开启特效");

        }

    }

    private void share() {
        if (passphraseSubscribe != null) {
            passphraseSubscribe.unsubscribe();
        }

        // Shown on the activity's fragment manager, so it stays up after this menu is dismissed,
        // and each result path below closes it.
        final LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.show(((FragmentActivity)context).getSupportFragmentManager(),"share");
        passphraseSubscribe = HttpRequest.getApiImpl().createPassphrase(VoiceRoomManage.getInstance().getRoomId())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<String>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        loadingDialog.dismiss();
                        ToastUtils.toastS(e.getMessage());
                    }

                    @Override
                    public void onNext(String passphrase) {
                        // A failure while closing the loading dialog or starting the share intent
                        // is only logged.
                        try {
                            loadingDialog.dismiss();
                            IntentUtils.startShareIntent(context, passphrase);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
