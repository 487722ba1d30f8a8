/*
 * Bottom-sheet dialog that lets a viewer join a room's fans club and then apply to connect to the
 * mic. newInstance puts the room id in the arguments, and initData reads it back and wires the two
 * buttons. Connect calls joinFansTeam, and a successful reply chains into micConnectApply, whose
 * success posts a voice event and dismisses the sheet. Server faults and non-success replies are
 * shown as toasts. onStart expands the sheet to full height with a transparent container each time
 * it becomes visible.
 */
package com.briviria.live.ui.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.beltavo.voicebase.event.VoiceEventBus;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.vvroom.event.VoiceMessageEvent;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MicConnectFansDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Assigned by MicConnectFansDialog$$ViewInjector during ButterKnife.inject, which is why both
     * view fields are package-private rather than private.
     */
    TextView mConnect;
    TextView mCancel;

    private String mRoomId;
    /**
     * Network client shared by both requests; each call passes an OnSuccess wrapper that routes
     * the reply to onSuccess or onFault.
     */
    private final AnchorImpl mAnchorImpl = new AnchorImpl();


    /**
     * Use this factory instead of the constructor, because the room id travels in the arguments
     * bundle, which Android keeps when it re-creates the fragment.
     */
    public static MicConnectFansDialog newInstance(String roomId) {
        MicConnectFansDialog fragment = new MicConnectFansDialog();
        // Create the arguments bundle
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BottomSheetEdit);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_micro_fans_connect, container, false);
        // Must run before onViewCreated, because initData dereferences the injected views.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    private void initData() {
        Bundle arguments = getArguments();
        // Without arguments the room id stays null and no click listeners are attached, so both
        // buttons do nothing.
        if (arguments == null) return;
        mRoomId = arguments.getString("roomId");

        mConnect.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.connect:
                joinFansClub();
                break;
            case R.id.cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    private void joinFansClub() {
        // The mic application is sent only after the join reply parses as success, so a failed
        // join never reaches micConnectApply.
        mAnchorImpl.joinFansTeam(mRoomId, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String errormsg) {
                ToastUtils.show(getContext(), errormsg);
            }

            @Override
            public void onSuccess(String response) {
                NetJsonBean bean = (NetJsonBean) GsonTool.json2Bean(response, new TypeToken<NetJsonBean>() {
                }.getType());
                // There are three outcomes: success chains into micConnectApply and broadcasts the
                // join, the code users_diamond_not_enough gets its own toast, and any other reply
                // reuses onFault to toast the server message.
                if (bean.isSuccess()) {
                    Toast.makeText(getContext(), "成功加入粉丝团", Toast.LENGTH_SHORT).show();

                    // 申请连麦
                    micConnectApply();

                    // MessageEvent code 97 with the room id goes on the default EventBus after
                    // micConnectApply is called, whatever that request's outcome.
                    MessageEvent message = new MessageEvent(97);
                    message.setRoomID(mRoomId);
                    EventBus.getDefault().post(message);
                } else if ("users_diamond_not_enough".equals(bean.getCode())) {
                    ToastUtils.show(getContext(), "用户宝石不足");
                } else {
                    onFault(bean.getMsg());
                }
            }
        }));
    }

    private void micConnectApply() {
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", mRoomId);
        mAnchorImpl.micConnectApply(map, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String s) {
                ToastUtils.show(getContext(), s);
            }

            @Override
            public void onSuccess(String s) {
                NetJsonBean json = (NetJsonBean) GsonTool.json2Bean(s, new TypeToken<NetJsonBean>() {
                }.getType());
                // Only a successful application posts MIC_USER_APPLY_SUC on VoiceEventBus and
                // closes the sheet; otherwise the sheet stays open with the server message shown.
                if (json.isSuccess()) {
                    ToastUtils.show(getContext(), "已申请连麦");
                    VoiceEventBus.post(new VoiceMessageEvent(VoiceMessageEvent.MIC_USER_APPLY_SUC));

                    MicConnectFansDialog.this.dismiss();
                } else {
                    ToastUtils.show(getContext(), json.getMsg());
                }
            }
        }));
    }

    @Override
    public void onStart() {
        super.onStart();
        setLayout();
    }

    private void setLayout() {
        // getDialog is null before the dialog exists or after it is gone, in which case nothing is
        // changed.
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog == null) return;
        // design_bottom_sheet is the Material container wrapping the inflated layout. Clearing its
        // background leaves only the layout's own background drawn, and STATE_EXPANDED opens the
        // sheet fully instead of at its peek height.
        View bottomSheet = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(Color.TRANSPARENT);
            if (getContext() == null) return;
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);

            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
