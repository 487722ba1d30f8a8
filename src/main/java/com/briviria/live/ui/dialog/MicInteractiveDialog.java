/*
 * Bottom-sheet dialog for a user already on the mic, offering mute and leave. initData reads the
 * room id from the arguments, picks the mute icon and label from VRoomManager.mRtcStatus, and
 * wires both buttons. Each button sends the room id through AnchorImpl. A mute reply closes the
 * sheet, while a leave reply closes it and posts MIC_USER_LEAVE_SUC on VoiceEventBus only when it
 * parses as success. onStart expands the sheet with a transparent container each time it becomes
 * visible.
 */
package com.briviria.live.ui.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.briviria.live.ui.vvroom.VRoomManager;
import com.briviria.live.ui.vvroom.event.VoiceMessageEvent;
import com.briviria.live.utils.GsonTool;

import java.util.HashMap;
import java.util.Map;

public class MicInteractiveDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Assigned by MicInteractiveDialog$$ViewInjector, so these view fields and tvAction below are
     * package-private.
     */
    ImageView mMute;
    ImageView mDisconnect;

    private String mRoomId;
    private final AnchorImpl mAnchorImpl = new AnchorImpl();
    TextView tvAction;

    public static MicInteractiveDialog newInstance(String roomId) {
        MicInteractiveDialog fragment = new MicInteractiveDialog();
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
        View view = inflater.inflate(R.layout.dialog_micro_interative, container, false);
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
        // A missing arguments bundle returns before the icon, label and listeners are set, leaving
        // the layout defaults and inert buttons.
        if (arguments == null) return;
        mRoomId = arguments.getString("roomId");
        // When mRtcStatus equals 2, one icon and label pair is shown, and any other value selects
        // the other pair. The choice is made once, when the view is created, and is not refreshed
        // while the sheet stays open.
        if (VRoomManager.mRtcStatus == 2) {
            mMute.setImageResource(R.mipmap.icon_mic_mute);
            tvAction.setText("静音");
        } else {
            mMute.setImageResource(R.mipmap.icon_mic_mute_normal);
            tvAction.setText("关闭静音");
        }
        mMute.setOnClickListener(this);
        mDisconnect.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mute:
                micConnectMute();
                break;

            case R.id.disconnect:
                micConnectLeave();
                break;
            default:
                break;
        }
    }

    private void micConnectMute() {
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", mRoomId);
        // Any reply reaching onSuccess dismisses the sheet without being parsed, and faults are
        // ignored, leaving the sheet open.
        mAnchorImpl.micConnectMute(map, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String s) {
            }

            @Override
            public void onSuccess(String s) {
                MicInteractiveDialog.this.dismiss();

            }
        }));
    }

    private void micConnectLeave() {
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", mRoomId);
        mAnchorImpl.micConnectLeave(map, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String s) {
            }

            @Override
            public void onSuccess(String s) {
                NetJsonBean json = (NetJsonBean) GsonTool.json2Bean(s, new TypeToken<NetJsonBean>() {
                }.getType());
                // Leaving is announced on VoiceEventBus before dismissing, and only for a success
                // reply. A non-success reply or a fault leaves the sheet open with nothing shown.
                if (json.isSuccess()) {
                    VoiceEventBus.post(new VoiceMessageEvent(VoiceMessageEvent.MIC_USER_LEAVE_SUC, null));
                    MicInteractiveDialog.this.dismiss();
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
        // Skipped while no dialog exists; otherwise the Material container gets a transparent
        // background and is forced to STATE_EXPANDED, repeated on every onStart.
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog == null) return;
        View bottomSheet = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(Color.TRANSPARENT);
            if (getContext() == null) return;
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);

            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
