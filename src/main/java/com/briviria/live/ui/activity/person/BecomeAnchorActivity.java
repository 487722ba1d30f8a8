/*
 * Gathers five fields into an AnchorRequestParameterBean and checks them: the name and ID number
 * must be present and the mobile must be 11 characters. It then submits the bean through
 * PersenterPersonal and closes on success.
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
 * 开通主播：填写实名资料后提交申请，等待审核。
 */
public class BecomeAnchorActivity extends BaseActivity {

    private EditText etRealName;
    private EditText etIdCard;
    private EditText etMobile;
    private EditText etContact;
    private EditText etIntroduction;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_become_anchor;
    }

    @Override
    protected void init() {
        setTitle("开通主播");
        etRealName = findViewById(R.id.et_real_name);
        etIdCard = findViewById(R.id.et_id_card);
        etMobile = findViewById(R.id.et_mobile);
        etContact = findViewById(R.id.et_contact);
        etIntroduction = findViewById(R.id.et_introduction);
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // All five fields are trimmed before the checks, so the checks see trimmed values. Contact
        // and introduction are optional and are sent even when empty.
        AnchorRequestParameterBean bean = new AnchorRequestParameterBean();
        bean.setRealName(etRealName.getText().toString().trim());
        bean.setIdCardNo(etIdCard.getText().toString().trim());
        bean.setMobile(etMobile.getText().toString().trim());
        bean.setContact(etContact.getText().toString().trim());
        bean.setIntroduction(etIntroduction.getText().toString().trim());
        if (TextUtils.isEmpty(bean.getRealName()) || TextUtils.isEmpty(bean.getIdCardNo())) {
            ToastUtils.show(this, "请填写真实姓名和身份证号");
            return;
        }
        // Only the length is checked. For example, "1380000000" (10 characters) is rejected.
        if (TextUtils.isEmpty(bean.getMobile()) || bean.getMobile().length() != 11) {
            ToastUtils.show(this, "请输入正确手机号");
            return;
        }
        PersenterPersonal.getInstance().anchorRegiste(bean, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(Object result) {
                ToastUtils.show(BecomeAnchorActivity.this, "提交成功，请等待审核");
                finish();
            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtils.show(BecomeAnchorActivity.this, errorMsg);
            }
        }));
    }
}
