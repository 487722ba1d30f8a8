/*
 * Collects a feedback text and an optional contact, sends both with the current room id to the
 * feedback endpoint, and closes the page on success. A text watcher on the content field keeps a
 * live character counter. submit checks the trimmed content, hides the keyboard and shows a
 * loading dialog, and both the success path and the error path dismiss that dialog.
 */
package com.beltavo.voicesdk;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beltavo.voicebase.base.BaseActivity;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.NetResponse;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.BarUtils;
import com.beltavo.voicebase.utils.KeyboardUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicesdk.simple.SimpleTextWatcher;

/**
 * 房间内问题反馈
 */
public class FeedbackActivity extends BaseActivity {

    /**
     * The code here only uses this in the counter text, so the page first shows "0/200".
     */
    private static final int MAX_LENGTH = 200;

    private EditText contentView;
    private EditText contactView;
    private TextView countView;
    private TextView submitView;

    @Override
    protected void init() {
        super.init();
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_feedback_vs;
    }

    @Override
    protected void initViews(View view) {
        contentView = findViewById(R.id.afb_et_content);
        contactView = findViewById(R.id.afb_et_contact);
        countView = findViewById(R.id.afb_tv_count);
        submitView = findViewById(R.id.afb_bt_submit);
    }

    @Override
    protected void initData() {
        // Sets the counter before any typing, because the watcher only fires once the text
        // changes.
        countView.setText(String.format("0/%s", MAX_LENGTH));
    }

    @Override
    protected void initListener() {
        contentView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the whole current text, so its length gives the total rather than the size
                // of this edit. Typing "abc" shows "3/200", and spaces count because nothing is
                // trimmed here.
                countView.setText(String.format("%s/%s", s.length(), MAX_LENGTH));
            }
        });
        submitView.setOnClickListener(v -> submit());
    }

    private void submit() {
        // Trimming makes whitespace-only input count as empty, so it is rejected below.
        String content = contentView.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.toastS("请输入反馈内容");
            return;
        }
        KeyboardUtils.hideSoftInput(this);
        showLoadingDialog();
        // The contact is trimmed and sent even when empty. The room id is read from the room
        // manager singleton at submit time, not when the page opens.
        HttpRequest.getApiImpl().feedback(content, contactView.getText().toString().trim(), VoiceRoomManage.getInstance().getRoomId())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new HttpSubscriber<NetResponse<Object>>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        dismissLoadingDialog();
                        ToastUtils.toastS(e.getMessage());
                    }

                    @Override
                    public void onNext(NetResponse<Object> response) {
                        // A failed result that arrives as a normal response is sent on to onError,
                        // so one path dismisses the dialog and shows the message.
                        if (response.isSuccess()) {
                            dismissLoadingDialog();
                            ToastUtils.toastS("反馈成功");
                            // The page closes only on success. After an error it stays open with
                            // the typed text, so the user can submit again.
                            finish();
                        } else {
                            onError(ApiHttpException.createError(response));
                        }
                    }
                });
    }
}
