/*
 * Shows a centered dialog for joining the current room's family and fetches the join price to put
 * on the confirm button. Showing the dialog through show(FragmentManager) starts the price request
 * after the dialog is shown; if that request fails, the whole dialog closes. Confirm sends a join
 * request with the current room id. Success closes the dialog with a toast. An
 * insufficient-balance error opens a recharge prompt instead, as a child dialog.
 */
package com.beltavo.voicesdk.dialog;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.beltavo.voicebase.base.BaseDialogFragment;
import com.beltavo.voicebase.dialog.DefHintDialog;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.CallbackManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.JoinFamilyPrice;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.SizeUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicesdk.R;

public class JoinFamilyDialog extends BaseDialogFragment {


    private ImageView closeJoinFamily;
    private TextView modifyFamilyNameConfirm;

    /**
     * Set only by show(FragmentActivity); when present, the price request's loading dialog
     * attaches to that activity instead of to the passed fragment manager.
     */
    private FragmentActivity fragmentActivity;


    @Override
    protected int setLayoutId() {
        return R.layout.dialog_join_family_vs;
    }

    @Override
    protected void initView(View view) {
        closeJoinFamily = view.findViewById(R.id.closeJoinFamily);
        modifyFamilyNameConfirm = view.findViewById(R.id.modifyFamilyNameConfirm);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        closeJoinFamily.setOnClickListener(view -> {
            dismiss();
        });
        modifyFamilyNameConfirm.setOnClickListener(view -> {
            joinFamily();
        });
    }

    /**
     * The dialog stays open while the request runs and on most errors, so the user can retry.
     */
    private void joinFamily(){
        showLoadingDialog();
        HttpRequest.getApiImpl().joinFamily(VoiceRoomManage.getInstance().getRoomId()).compose(RxUtils.rxSchedulerHelper()).compose(RxUtils.handleResult()).subscribe(new HttpSubscriber<Boolean>() {
            @Override
            protected void onError(ApiHttpException e) {
                dismissLoadingDialog();
                // Only error code "10002" leads to the recharge prompt. Any other error shows
                // its message and leaves this dialog open.
                if(e.getErrorCode().equals("10002")){
                    showExchangeDialog();
                }else {
                    ToastUtils.toastS(e.getMessage());
                }
            }

            @Override
            public void onNext(Boolean o) {
                dismissLoadingDialog();
                ToastUtils.toastS("加入家族成功!");
                dismiss();
            }
        });
    }

    /**
     * The prompt is a child of this dialog, so it shares this dialog's lifecycle; its right button
     * hands recharging to CallbackManager with this fragment's context.
     */
    private void showExchangeDialog(){
        DefHintDialog dialog = new DefHintDialog.DefHintBuilder()
                .content("账户余额不足，请立即充值！")
                .leftButtonText("算了").rightButtonText("立即充值")
                .onRightButtonClickListener(dialog1 -> {
                    CallbackManager.getInstance().callExchangeCoin(getContext());
                    return false;
                })
                .build();
        dialog.show(getChildFragmentManager(),"Exchange");
    }

    /**
     * Loading is shown against whichever host the dialog was given.
     */
    private void getJoinFamilyPrice(FragmentManager manager){
        if(fragmentActivity != null){
            showLoadingDialog(fragmentActivity);
        }else {
            showLoadingDialog(manager);
        }
        HttpRequest.getApiImpl().getJoinFamilyPrice().compose(RxUtils.handleResult()).compose(RxUtils.rxSchedulerHelper()).subscribe(new HttpSubscriber<JoinFamilyPrice>() {
            @Override
            protected void onError(ApiHttpException e) {
                ToastUtils.toastS(e.getMessage());
                dismissLoadingDialog();
                // A failed price fetch closes this dialog, unlike a failed join, which keeps it
                // open.
                dismiss();
            }

            @Override
            public void onNext(JoinFamilyPrice joinFamilyPrice) {
                dismissLoadingDialog();
                // A null price leaves the confirm button with its layout text; otherwise the sale
                // price is formatted as an integer into the label.
                if(joinFamilyPrice != null){
                    modifyFamilyNameConfirm.setText(String.format("限时特价：%d宝石",joinFamilyPrice.getSalePrice()));
                }
            }
        });
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The price is requested only after super.show, so the dialog is already requested on
        // screen when the result arrives.
        super.show(manager, tag);
        getJoinFamilyPrice(manager);
    }

    @Override
    public void show(FragmentActivity activity, String tag) {
        this.fragmentActivity = activity;
        super.show(activity, tag);
    }

    @Override
    public Rect setPadding() {
        // 40dp of side padding and center gravity make a floating card rather than a full-width
        // sheet.
        return new Rect(SizeUtils.dp2px(40),0,SizeUtils.dp2px(40),0);
    }

    @Override
    protected int setGravity() {
        return Gravity.CENTER;
    }


}
