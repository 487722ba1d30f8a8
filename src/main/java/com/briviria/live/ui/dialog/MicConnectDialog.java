/*
 * Bottom sheet with two actions: connect sends the room id to micConnectApply, and cancel just
 * closes the sheet. A successful reply shows a confirmation toast and posts an apply event on
 * VoiceEventBus, while a failed reply shows the server message. After any parsed reply the sheet
 * closes. onStart makes the sheet background transparent and expands it.
 */
package com.briviria.live.ui.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.briviria.live.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class MicConnectDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Read from the arguments in initData and null until then.
     */
    private String mRoomId;

    private final AnchorImpl mAnchorImpl = new AnchorImpl();
    TextView mConnect;
    TextView mCancel;

    public static MicConnectDialog newInstance(String roomId) {
        MicConnectDialog dialog = new MicConnectDialog();
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the dialog is created, so the style applies to it.
        setStyle(STYLE_NORMAL,R.style.BottomSheetEdit);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_micro_connect, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    private void initData() {
        Bundle bundle = getArguments();
        // Without arguments no click listeners are attached, so neither button responds.
        if (bundle == null) return;
        mRoomId = bundle.getString("roomId");

        mConnect.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.connect:
                micConnectApply();
                break;

            case R.id.cancel:
                // Cancel here only closes the sheet; no request is sent.
                dismiss();
                break;
        }
    }


    private void micConnectApply() {
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", mRoomId);
        mAnchorImpl.micConnectApply(map, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String errMsg) {
                // A request failure leaves the sheet open, unlike a parsed reply, which closes it.
                ToastUtils.show(getContext(), errMsg);
            }

            @Override
            public void onSuccess(String msg) {
                NetJsonBean bean = GsonTool.json2Bean(msg, new TypeToken<NetJsonBean>() {
                }.getType());
                if (bean.isSuccess()) {
                    ToastUtils.show(getContext(), "已申请连麦");
                    // This class only posts the event and does not subscribe to VoiceEventBus
                    // itself.
                    VoiceEventBus.post(new VoiceMessageEvent(VoiceMessageEvent.MIC_USER_APPLY_SUC));
                }else {
                    ToastUtils.show(getContext(), bean.getMsg());
                }
                // Runs after both a success and a reply marked as failed.
                dismiss();
            }
        }));
    }

    @Override
    public void onStart() {
        super.onStart();
        setLayout();
    }

    private void setLayout() {
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog == null) {
            return;
        }
        View bottomSheet = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet == null) return;
        // Clears the container's background so the layout's own background shows. Unlike
        // MicApplyDialog, no height is set here, only the expanded state.
        bottomSheet.setBackgroundColor(Color.TRANSPARENT);
        if (getContext() == null) {
            return;
        }
        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
    }


}
