/*
 * Shows a banner for pending room invitations held by RoomCallManager, built from the first entry
 * of its list. updateUI hides the banner when the list is empty. Otherwise it shows the first
 * caller and either accept and reject buttons for one invitation or a count button that opens
 * CallListDialog for several. The banner is rebuilt when the view is created, after a successful
 * reject, and on call status, login and logout events that arrive while the view is attached.
 * Accept and reject both act on the first invitation and show a loading dialog until the manager
 * reports back.
 */
package com.beltavo.voicebase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.beltavo.voicebase.R;
import com.beltavo.voicebase.callback.OnDataListener;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.dialog.CallListDialog;
import com.beltavo.voicebase.dialog.LoadingDialog;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.RoomCallManager;
import com.beltavo.voicebase.model.RoomCallInfo;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomCallView extends LinearLayout {

    public RoomCallView(Context context) {
        super(context);
        init(context, null);
    }

    public RoomCallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoomCallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private CircleImageView mVrcIvUserIcon;
    private TextView mVrcTvUserName;
    private TextView mVrcTvRoomType;

    private FrameLayout mVrcLayoutMulti;
    private TextView mVrcBtMulti;
    private LinearLayout mVrcLayoutSingle;
    private TextView mVrcBtReject;
    private TextView mVrcBtAccept;

    private void init(Context context, AttributeSet attrs) {
        View.inflate(context, R.layout.view_room_call_vs,this);

        mVrcIvUserIcon = findViewById(R.id.vrc_iv_user_icon);
        mVrcTvUserName = findViewById(R.id.vrc_tv_user_name);
        mVrcTvRoomType = findViewById(R.id.vrc_tv_room_type);

        mVrcLayoutMulti = findViewById(R.id.vrc_layout_multi);
        mVrcBtMulti = findViewById(R.id.vrc_bt_multi);

        mVrcLayoutSingle = findViewById(R.id.vrc_layout_single);
        mVrcBtReject = findViewById(R.id.vrc_bt_reject);
        mVrcBtAccept = findViewById(R.id.vrc_bt_accept);

        updateUI();
        initListener();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MessageEvent event) {
        if (event.getEventType() == MessageEvent.CALL_STATUS_UPDATE
                || event.getEventType() == MessageEvent.LOGIN
                || event.getEventType() == MessageEvent.LOGOUT) {
            updateUI();
        }
    }

    private void updateUI(){
        // Read fresh from the manager on each call, so the view keeps no copy of the list.
        List<RoomCallInfo> roomCallInfoList = RoomCallManager.getInstance().getRoomCallInfoList();
        if(ListUtils.isEmpty(roomCallInfoList)){
            setVisibility(GONE);
        }else{
            setVisibility(VISIBLE);
            int size = ListUtils.getSize(roomCallInfoList);
            RoomCallInfo roomCallInfo = roomCallInfoList.get(0);

            VoiceConfig.getInstance().getImageLoadEngine().load(getContext(),roomCallInfo.avatar,mVrcIvUserIcon,R.mipmap.voice_sdk_def_icon);
            mVrcTvUserName.setText(roomCallInfo.userName);

            // Exactly one invitation shows the accept and reject pair; two or more show the multi
            // button instead, and its number is formatted into the label from getTotalCount rather
            // than from the list size.
            if(size == 1){
                mVrcLayoutMulti.setVisibility(GONE);
                mVrcLayoutSingle.setVisibility(VISIBLE);
            }else{
                mVrcLayoutMulti.setVisibility(VISIBLE);
                mVrcLayoutSingle.setVisibility(GONE);
                mVrcBtMulti.setText(String.format("%s人邀请",RoomCallManager.getInstance().getTotalCount()));
            }
        }
    }

    private void initListener() {
        mVrcBtMulti.setOnClickListener(v -> {
            new CallListDialog().show(((FragmentActivity)getContext()).getSupportFragmentManager(),"RoomCallView");
        });
        mVrcBtReject.setOnClickListener(v -> {
            reject();
        });
        mVrcBtAccept.setOnClickListener(v -> {
            accept();
        });

        // 消费点击事件，避免穿透到下层视图
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Acts on the first invitation, the same one the banner shows; an empty list does nothing and
     * shows no dialog. On success only the dialog is closed, and unlike reject the banner is not
     * refreshed here.
     */
    private void accept(){
        List<RoomCallInfo> roomCallInfoList = RoomCallManager.getInstance().getRoomCallInfoList();
        if(ListUtils.isEmpty(roomCallInfoList)){
            return;
        }
        RoomCallInfo roomCallInfo = roomCallInfoList.get(0);
        showLoadingDialog();
        RoomCallManager.getInstance().accept(roomCallInfo, getContext(), new OnDataListener<RoomCallInfo>() {
            @Override
            public void onSuccess(RoomCallInfo data) {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ApiHttpException e) {
                dismissLoadingDialog();
                ToastUtils.toastS(e.getMessage());
            }
        });
    }

    /**
     * Same flow as accept, except that a successful reject also calls updateUI, so the banner is
     * redrawn from the manager's list.
     */
    private void reject(){
        List<RoomCallInfo> roomCallInfoList = RoomCallManager.getInstance().getRoomCallInfoList();
        if(ListUtils.isEmpty(roomCallInfoList)){
            return;
        }
        RoomCallInfo roomCallInfo = roomCallInfoList.get(0);
        showLoadingDialog();
        RoomCallManager.getInstance().reject(roomCallInfo, new OnDataListener<RoomCallInfo>() {
            @Override
            public void onSuccess(RoomCallInfo data) {
                dismissLoadingDialog();
                updateUI();
            }

            @Override
            public void onError(ApiHttpException e) {
                dismissLoadingDialog();
                ToastUtils.toastS(e.getMessage());
            }
        });
    }




    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows attach and detach, so no updates arrive while the view is detached,
        // and the bus holds no reference to it after detach.
        VoiceEventBus.register(this);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        VoiceEventBus.unregister(this);
    }


    private LoadingDialog loadingDialog;

    public void showLoadingDialog() {
        // Closes any earlier dialog first so that only one is tracked; the context must be a
        // FragmentActivity.
        dismissLoadingDialog();
        loadingDialog = new LoadingDialog();
        loadingDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "RoomCallView_loading");
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
