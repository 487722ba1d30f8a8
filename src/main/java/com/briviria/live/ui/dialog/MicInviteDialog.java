/*
 * Bottom-sheet dialog presenting a mic-connect invitation with an avatar and a name, letting the
 * recipient accept or refuse. newInstance stores the room id, avatar and name in the arguments,
 * and initData reads them back, loads the avatar as a circle and wires both buttons. Accept and
 * refuse each send the room id through AnchorImpl, dismiss the sheet on a successful reply, and
 * toast the server message on a fault or a non-success reply. onStart forces the sheet open to
 * full height with a transparent container.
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

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class MicInviteDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Injected by MicInviteDialog$$ViewInjector, hence package-private; all four ids must exist in
     * dialog_micro_invite or injection fails.
     */
    ImageView vHeader;
    TextView vName;
    TextView vRefuse;
    TextView vAccept;

    private String mRoomId;
    private String mAvatar;
    private String mName;
    private final AnchorImpl mAnchorImpl = new AnchorImpl();


    /**
     * All three values go into the arguments bundle so initData can restore them. A null name
     * simply leaves the name view empty.
     */
    public static MicInviteDialog newInstance(String roomId, String avatar, String name) {
        MicInviteDialog fragment = new MicInviteDialog();
        // Create the arguments bundle
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        args.putString("avatar", avatar);
        args.putString("name", name);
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
        View view = inflater.inflate(R.layout.dialog_micro_invite, container, false);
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
        // With no arguments, the avatar, name and listeners are never set, so both buttons stay
        // inert.
        if (arguments == null) return;
        mRoomId = arguments.getString("roomId");
        mAvatar = arguments.getString("avatar");
        mName = arguments.getString("name");

        GlideUtil.setCircleImg(getContext(), mAvatar, vHeader);
        vName.setText(mName);

        vRefuse.setOnClickListener(this);
        vAccept.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; only the two buttons registered in initData reach this method.
        switch (v.getId()) {
            case R.id.accept:
                micConnectInviteAccept();
                break;
            case R.id.refuse:
                micConnectInviteRefuse();
                break;
            default:
                break;
        }
    }

    /**
     * Accept and refuse send the same one-entry map, {roomId: mRoomId}, and differ only in the
     * endpoint and the TypeToken used to parse the reply.
     */
    private void micConnectInviteAccept() {
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", mRoomId);
        mAnchorImpl.micConnectInviteAccept(map, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String s) {
                ToastUtils.show(getContext(), s);
            }

            @Override
            public void onSuccess(String s) {
                // Parsed with a NetJsonBean<String> token while refuse uses the raw type; either
                // way only isSuccess and getMsg are read.
                NetJsonBean json = (NetJsonBean) GsonTool.json2Bean(s, new TypeToken<NetJsonBean<String>>() {
                }.getType());
                // The sheet closes only on success, so after a failed accept the user can retry or
                // refuse.
                if (json.isSuccess()) {
                    MicInviteDialog.this.dismiss();
                } else {
                    ToastUtils.show(getContext(), json.getMsg());
                }
            }
        }));
    }

    private void micConnectInviteRefuse() {
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", mRoomId);
        mAnchorImpl.micConnectInviteRefuse(map, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String s) {
                ToastUtils.show(getContext(), s);
            }

            @Override
            public void onSuccess(String s) {
                NetJsonBean json = (NetJsonBean) GsonTool.json2Bean(s, new TypeToken<NetJsonBean>() {
                }.getType());
                if (json.isSuccess()) {
                    MicInviteDialog.this.dismiss();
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
        // Does nothing until the dialog exists; otherwise the Material container is made
        // transparent and expanded, and this repeats on every onStart, for example after returning
        // from the background.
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
