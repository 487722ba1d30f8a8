/*
 * Shows a centered dialog where the user types a new family name and sends it for the given family
 * id, with the current room id, to the server. The family id comes from the constructor and is
 * restored from the fragment arguments in init, before the views are used. Cancel just closes the
 * dialog. Confirm shows a loading dialog and sends the request. Success closes the dialog with a
 * toast; an error shows the server message and keeps the dialog open so the name can be edited and
 * resent.
 */
package com.beltavo.voicesdk.dialog;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beltavo.voicebase.R;
import com.beltavo.voicebase.base.BaseDialogFragment;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.SizeUtils;
import com.beltavo.voicebase.utils.ToastUtils;

public class ModificationFamilyNameDialog extends BaseDialogFragment {


    private EditText modifyFamilyNameTxt;
    private TextView modifyFamilyNameCancel;
    private TextView modifyFamilyNameConfirm;

    /**
     * Set by the constructor and kept in the arguments too, so a dialog re-created by the system
     * (rotation, process restore) reads it back in init.
     */
    private int familyId;

    /**
     * The no-argument constructor is the one the system uses when it re-creates the fragment;
     * familyId is then read from the arguments.
     */
    public ModificationFamilyNameDialog() {
    }

    public ModificationFamilyNameDialog(int familyId){
        this.familyId = familyId;
        Bundle bundle = new Bundle();
        bundle.putInt("familyId", familyId);
        setArguments(bundle);
    }

    @Override
    protected void init() {
        super.init();
        // Runs after super.init, and overwrites the field with the stored value so both creation
        // paths end up with the same id.
        familyId = getArguments().getInt("familyId");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_modification_family_name_vs;
    }

    @Override
    protected void initView(View view) {
        modifyFamilyNameTxt = view.findViewById(R.id.modifyFamilyNameTxt);
        modifyFamilyNameCancel = view.findViewById(R.id.modifyFamilyNameCancel);
        modifyFamilyNameConfirm = view.findViewById(R.id.modifyFamilyNameConfirm);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        modifyFamilyNameCancel.setOnClickListener(view -> {
            dismiss();
        });
        modifyFamilyNameConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                modify();
            }
        });

    }

    private void modify(){
        showLoadingDialog();
        String content = modifyFamilyNameTxt.getText().toString();
        // The typed text is sent as is, with an empty field sent as an empty string. The server
        // decides whether the name is valid, and its error message is shown as a toast.
        HttpRequest.getApiImpl().modifyFamilyName(familyId,TextUtils.isEmpty(content) ? "" : content,VoiceRoomManage.getInstance().getRoomId()).compose(RxUtils.rxSchedulerHelper()).compose(RxUtils.handleResult()).subscribe(new HttpSubscriber<Boolean>() {
            @Override
            protected void onError(ApiHttpException e) {
                dismissLoadingDialog();
                ToastUtils.toastS(e.getMessage());
            }

            @Override
            public void onNext(Boolean o) {
                // The loading dialog is dismissed before the toast on both outcomes, and only
                // success closes this dialog.
                dismissLoadingDialog();
                ToastUtils.toastS("修改成功");
                dismiss();
            }
        });
    }

    @Override
    public Rect setPadding() {
        // 40dp of side padding with center gravity keeps the edit card inset from the screen
        // edges.
        return new Rect(SizeUtils.dp2px(40),0,SizeUtils.dp2px(40),0);
    }

    @Override
    protected int setGravity() {
        return Gravity.CENTER;
    }


}
