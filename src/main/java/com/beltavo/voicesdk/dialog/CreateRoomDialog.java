/*
 * Collects a room title and an optional password in a bottom dialog and asks VoiceRoomManage to
 * create a voice room with them. The chat type travels from show() into the fragment arguments,
 * and init() reads it back. initData() asks ConfigHelper whether rooms may be private, and the
 * answer decides whether the password row is shown. The create button first checks for a room the
 * user is still in, and only when there is none does createRoom() send the request. The password
 * is read only while its row is visible.
 */
package com.beltavo.voicesdk.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.beltavo.voicebase.base.BaseDialogFragment;
import com.beltavo.voicebase.callback.OnDataListener;
import com.beltavo.voicebase.dialog.DefHintDialog;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.helper.ConfigHelper;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.CreateRoomParam;
import com.beltavo.voicebase.model.VoiceRoomResp;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.simple.SimpleTextWatcher;

public class CreateRoomDialog extends BaseDialogFragment {

    /**
     * Default chat type, kept when the dialog has no arguments; it is overwritten in init() and
     * copied into the CreateRoomParam.
     */
    private int chatType  = 1;
    private TextView mDmlPackUp;
    private EditText mDcrEtTitle;
    private TextView mDcrTvCount;
    private TextView mDcrBtCreate;
    private LinearLayout mDcrLayoutPwd;
    private EditText mDcrEtPwd;

    /**
     * Puts chatType into the arguments bundle rather than a field, so an instance re-created by
     * the system still finds it in init().
     */
    public static CreateRoomDialog show(FragmentManager fm,int chatType){
        CreateRoomDialog createRoomDialog = new CreateRoomDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("chatType",chatType);

        createRoomDialog.setArguments(bundle);

        createRoomDialog.show(fm,"CreateRoomDialog");
        return createRoomDialog;
    }



    @Override
    protected void init() {
        super.init();
        if(getArguments()!=null){
            chatType= getArguments().getInt("chatType");
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_create_room_vs;
    }

    @Override
    protected void initView(View view) {
        mDmlPackUp = view.findViewById(R.id.dml_pack_up);
        mDcrEtTitle = view.findViewById(R.id.dcr_et_title);
        mDcrTvCount = view.findViewById(R.id.dcr_tv_count);
        mDcrBtCreate = view.findViewById(R.id.dcr_bt_create);
        mDcrLayoutPwd = view.findViewById(R.id.dcr_layout_pwd);
        mDcrEtPwd = view.findViewById(R.id.dcr_et_pwd);
    }

    @Override
    protected void initData() {
        // The Boolean answer sets the password row's visibility, and createRoom() reads that
        // visibility to decide whether a password is sent. On error nothing changes, so the row
        // keeps its layout visibility.
        ConfigHelper.getRoomIsPrivate(2, new OnDataListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (mDcrLayoutPwd != null) {
                    // INVISIBLE rather than GONE keeps the row's space in the layout.
                    mDcrLayoutPwd.setVisibility(data ? View.VISIBLE : View.INVISIBLE);
                }
            }

            @Override
            public void onError(ApiHttpException e) {

            }
        });
    }

    @Override
    protected void initListener() {
        mDmlPackUp.setOnClickListener(v->dismiss());
        mDcrBtCreate.setOnClickListener(v->{
            // Non-null room info means the user is still in a room, so creation is blocked and a
            // hint offers to exit it instead. After exiting, the user has to tap create again to
            // reach createRoom().
            if (VoiceRoomManage.getInstance().getRoomInfo()!=null){
                //房间未关闭
                new DefHintDialog.DefHintBuilder().content("你已在房间内，请先关闭房间")
                        .rightButtonText("关闭房间")
                        .onRightButtonClickListener(dialog -> {
                            VoiceRoomManage.getInstance().exitVoiceRoom(getContext());
                            ToastUtils.toastS("已关闭房间");
                            return false;
                        }).build().show(getChildFragmentManager(),"CreateRoomDialog");
            }else {
                //房间已关闭
                createRoom();
            }
        });
        mDcrEtTitle.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length over a fixed 20, e.g. seven characters give "7/20"; the
                // count itself does not limit input.
                mDcrTvCount.setText(String.format("%s/20",mDcrEtTitle.getText().length()));
            }
        });
    }



    /**
     * Sends the title untrimmed, with the stored chat type and a password or null, and shows a
     * loading dialog until the callback arrives.
     */
    private void createRoom() {
        String title = mDcrEtTitle.getText().toString();
        showLoadingDialog();
        CreateRoomParam roomParam = new CreateRoomParam(2, title);
        roomParam.setChatType(chatType);
        String password = null;
        // With the row not visible the password stays null, so text typed earlier in a hidden row
        // is never sent. A visible row sends the trimmed text, which can be empty.
        if (mDcrLayoutPwd.getVisibility() == View.VISIBLE) {
            password = mDcrEtPwd.getText().toString().trim();
        }
        roomParam.setPassword(password);
        VoiceRoomManage.getInstance().createVoiceRoom(getContext(), roomParam, new OnDataListener<VoiceRoomResp>() {
            @Override
            public void onSuccess(VoiceRoomResp data) {
                // Success closes both the loading dialog and this dialog; on error only the
                // loading dialog closes, so the user can edit and retry after the toast.
                dismissLoadingDialog();
                dismiss();
            }

            @Override
            public void onError(ApiHttpException e) {
                dismissLoadingDialog();
                ToastUtils.toastS(e.getMessage());
            }
        });
    }

    @Override
    protected int getStyleId() {
        return R.style.voice_dialog_bottom_style;
    }
}
