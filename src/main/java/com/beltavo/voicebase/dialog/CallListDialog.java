/*
 * Half-screen-high dialog listing the pending room invitations held by RoomCallManager. Each row
 * shows an avatar and a name with accept and reject buttons, and a reject-all button sits below
 * the list. The adapter built in initView is used by initData and initListener, so it must exist
 * before they run. Accepting, or rejecting all, closes the dialog on success; rejecting one keeps
 * it open and reloads the list from the manager; any failure shows the error message as a toast. A
 * CALL_STATUS_UPDATE event also reloads the list.
 */
package com.beltavo.voicebase.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltavo.voicebase.R;
import com.beltavo.voicebase.base.BaseDialogFragment;
import com.beltavo.voicebase.callback.OnDataListener;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.RoomCallManager;
import com.beltavo.voicebase.model.RoomCallInfo;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicebase.widget.CustomBaseQuickAdapter;
import com.chad2.library.adapter.base2.BaseViewHolder;

import java.util.ArrayList;

/**
 * 收到的房间邀请列表：逐个接受/拒绝，或全部拒绝
 */
public class CallListDialog extends BaseDialogFragment {

    private RecyclerView recyclerView;
    private TextView rejectAll;
    private CustomBaseQuickAdapter<RoomCallInfo, BaseViewHolder> adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_call_list_vs;
    }

    @Override
    protected void initView(View view) {
        recyclerView = view.findViewById(R.id.dcl_rlv);
        rejectAll = view.findViewById(R.id.dcl_bt_reject_all);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CustomBaseQuickAdapter<RoomCallInfo, BaseViewHolder>(R.layout.item_call_list_vs, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, RoomCallInfo item) {
                // R.mipmap.voice_sdk_def_icon is passed as the placeholder to whichever
                // ImageLoadEngine VoiceConfig currently holds.
                VoiceConfig.getInstance().getImageLoadEngine().load(mContext, item.avatar, helper.getView(R.id.icl_iv_user_icon), R.mipmap.voice_sdk_def_icon);
                helper.setText(R.id.icl_tv_user_name, item.userName);
                // Registering both buttons as child views routes their taps to the single listener
                // set in initListener, which tells them apart by view id.
                helper.addOnClickListener(R.id.icl_bt_reject);
                helper.addOnClickListener(R.id.icl_bt_accept);
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The adapter gets a copy of the manager's list, so changes in the manager appear only
        // when setNewData is called again, as after a reject or a status event.
        adapter.setNewData(new ArrayList<>(RoomCallManager.getInstance().getRoomCallInfoList()));
    }

    @Override
    protected void initListener() {
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            RoomCallInfo info = adapter.getItem(position);
            // When the adapter returns no item for the tapped position, the tap is ignored.
            if (info == null) return;
            // Used only for accept: success closes the dialog, failure shows a toast.
            OnDataListener<RoomCallInfo> listener = new OnDataListener<RoomCallInfo>() {
                @Override
                public void onSuccess(RoomCallInfo data) {
                    dismiss();
                }

                @Override
                public void onError(ApiHttpException e) {
                    ToastUtils.toastS(e.getMessage());
                }
            };
            if (view.getId() == R.id.icl_bt_accept) {
                RoomCallManager.getInstance().accept(info, getContext(), listener);
            } else if (view.getId() == R.id.icl_bt_reject) {
                RoomCallManager.getInstance().reject(info, new OnDataListener<RoomCallInfo>() {
                    @Override
                    public void onSuccess(RoomCallInfo data) {
                        // After a single reject the dialog stays open and shows the manager's
                        // remaining invitations.
                        adapter.setNewData(new ArrayList<>(RoomCallManager.getInstance().getRoomCallInfoList()));
                    }

                    @Override
                    public void onError(ApiHttpException e) {
                        ToastUtils.toastS(e.getMessage());
                    }
                });
            }
        });
        rejectAll.setOnClickListener(v -> RoomCallManager.getInstance().rejectAll(new OnDataListener<RoomCallInfo>() {
            @Override
            public void onSuccess(RoomCallInfo data) {
                dismiss();
            }

            @Override
            public void onError(ApiHttpException e) {
                ToastUtils.toastS(e.getMessage());
            }
        }));
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // 邀请状态更新
        if (event.getEventType() == MessageEvent.CALL_STATUS_UPDATE && adapter != null) {
            adapter.setNewData(new ArrayList<>(RoomCallManager.getInstance().getRoomCallInfoList()));
        }
    }

    @Override
    protected int setDialogHeight() {
        // Half the app screen height, truncated by the int cast; for example 1920 px gives 960 px.
        return (int) (com.beltavo.voicebase.utils.ScreenUtils.getAppScreenHeight() * 0.5f);
    }
}
