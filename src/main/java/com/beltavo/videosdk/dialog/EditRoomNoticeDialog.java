/*
 * Centered dialog for editing a room's notice text. A live counter tracks the edit field, and
 * commit sends the current room record back to the server with only the content replaced. Room
 * info comes from VoiceRoomManage, and on success the returned content is written into that shared
 * room object. A save still in flight is cancelled when another commit starts or when the view is
 * destroyed.
 */
package com.beltavo.videosdk.dialog;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltavo.voicebase.base.BaseDialogFragment;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.VoiceRoomResp;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.SizeUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.simple.SimpleTextWatcher;

import rx.Subscription;

public class EditRoomNoticeDialog extends BaseDialogFragment {

    private ImageView mDernBtClose;
    private EditText mDernEtNoticeContent;
    private TextView mDernTvCount;
    private TextView mDernBtCommit;
    private Subscription saveSubscribe;

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_edit_room_notice_vs;
    }

    @Override
    protected int setGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected void initView(View view) {
        mDernBtClose = (ImageView) view.findViewById(R.id.dern_bt_close);
        mDernEtNoticeContent = (EditText) view.findViewById(R.id.dern_et_notice_content);
        mDernTvCount = (TextView) view.findViewById(R.id.dern_tv_count);
        mDernBtCommit = (TextView) view.findViewById(R.id.dern_bt_commit);
    }

    @Override
    protected void initListener() {
        mDernBtClose.setOnClickListener(v -> dismiss());
        mDernEtNoticeContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateCountUI();
            }
        });
        mDernBtCommit.setOnClickListener(v -> commit());
    }

    @Override
    protected void initData() {

    }

    private void commit() {
        VoiceRoomResp voiceRoomResp = VoiceRoomManage.getInstance().getRoomInfo();
        // Without a loaded room there is nothing to update, so it returns before the loading
        // dialog is shown.
        if (voiceRoomResp == null) {
            return;
        }
        showLoadingDialog();
        String content = mDernEtNoticeContent.getText().toString();
        String bgId = String.valueOf(voiceRoomResp.getBackGroundImgId());
        // Cancels any earlier save so only the latest commit's callback runs.
        if (saveSubscribe != null) {
            saveSubscribe.unsubscribe();
        }
        // Background, id, title, type and password are sent unchanged from the cached room; only
        // the notice content comes from the edit field.
        saveSubscribe = HttpRequest.getApiImpl()
                .updateRoomInfo(bgId, content, voiceRoomResp.getId(), voiceRoomResp.getTitle(),
                        voiceRoomResp.getType(), voiceRoomResp.getRoomPassword())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<VoiceRoomResp>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        dismissLoadingDialog();
                        ToastUtils.toastS(e.getMessage());
                    }

                    @Override
                    public void onNext(VoiceRoomResp resp) {
                        dismissLoadingDialog();
                        // Updates the cached room object in place, so later reads of
                        // VoiceRoomManage's room info see the new notice without a reload.
                        voiceRoomResp.setContent(resp.getContent());
                        ToastUtils.toastS("修改成功");
                        dismiss();
                    }
                });
    }

    private void updateCountUI() {
        String content = mDernEtNoticeContent.getText().toString();
        // For example, 37 characters shows "37/200"; this only displays the count and does not
        // limit the input.
        mDernTvCount.setText(String.format("%s/200", content.length()));
    }

    @Override
    public Rect setPadding() {
        // Insets the dialog by 50 dp on the left and the right.
        int dp = SizeUtils.dp2px(50);
        return new Rect(dp, 0, dp, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (saveSubscribe != null) {
            saveSubscribe.unsubscribe();
        }
    }
}
