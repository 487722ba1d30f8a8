/*
 * Submits required feedback text and an optional contact string through PersenterPersonal, and
 * closes the screen when the call succeeds.
 */
package com.briviria.live.ui.activity.person;

import android.text.TextUtils;
import android.widget.EditText;

import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.newtwork.OnSuccess;
import com.briviria.live.presenter.PersenterPersonal;
import com.briviria.live.utils.ToastUtils;

/**
 * 意见反馈：反馈内容和联系方式。
 */
public class FeedbackActivity extends BaseActivity {

    private EditText etContent;
    private EditText etContact;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init() {
        setTitle("意见反馈");
        etContent = findViewById(R.id.et_content);
        etContact = findViewById(R.id.et_contact);
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String content = etContent.getText().toString().trim();
        // Only the content is required. The contact may be blank and is passed as a trimmed,
        // possibly empty string.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(this, "请输入反馈内容");
            return;
        }
        PersenterPersonal.getInstance().feedback(etContact.getText().toString().trim(), content, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(Object result) {
                ToastUtils.show(FeedbackActivity.this, "感谢您的反馈");
                finish();
            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtils.show(FeedbackActivity.this, errorMsg);
            }
        }));
    }
}
