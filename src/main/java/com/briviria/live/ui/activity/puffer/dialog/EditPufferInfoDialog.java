/*
 * Bottom-anchored dialog for editing one piece of text. It is prefilled with the old content given
 * to the constructor and hands the trimmed result to a ClickCallBack. The constructor only stores
 * the callback and the text; initView looks the views up after onCreate calls setContentView, so
 * the view fields stay null until the dialog is first shown. A TextWatcher keeps the confirm
 * button's enabled state and a character counter in step with the text, and the confirm click
 * checks the text again before calling confirm.
 */
package com.briviria.live.ui.activity.puffer.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.briviria.live.R;

public class EditPufferInfoDialog extends Dialog {
    EditText etRewardText;
    ImageView tvCancel;
    TextView tvConfirm;
    TextView tvCounts;
    /**
     * May be null; the confirm click checks it before calling confirm.
     */
    ClickCallBack cliclCallBack;
    /**
     * Copied into the edit text in initView; a null value leaves the field empty.
     */
    String oldContent;

    public EditPufferInfoDialog(Activity context,String oldContent,ClickCallBack cliclCallBack) {
        super(context, R.style.BottomDialog3);
        this.cliclCallBack = cliclCallBack;
        this.oldContent = oldContent;
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_puffer_edit);
        // MATCH_PARENT width and WRAP_CONTENT height make the dialog span the screen width and fit
        // its layout. The changed attributes only take effect once they are written back with
        // setAttributes.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        initView();
    }


    private void initView() {
        etRewardText = findViewById(R.id.etRewardText);
        tvCancel = findViewById(R.id.tvCancel);
        tvConfirm =findViewById(R.id.tvConfirm);
        tvCounts =findViewById(R.id.tvCounts);
        // The text is set before the watcher is attached, so the prefilled content does not fire
        // it. The counter and the confirm state keep their layout values until the first edit.
        etRewardText.setText(oldContent);

        etRewardText.setFocusable(true);
        etRewardText.requestFocus();
        etRewardText.setFocusableInTouchMode(true);
        etRewardText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty here, so the button stays disabled for it.
                if(TextUtils.isEmpty(etRewardText.getText().toString().trim())){
                    tvConfirm.setTextColor(Color.parseColor("#C8CCCB"));
                    tvConfirm.setEnabled(false);
                }else {
                    tvConfirm.setTextColor(Color.parseColor("#24B383"));
                    tvConfirm.setEnabled(true);
                }
                // The length uses the untrimmed text, unlike the enable check. For example, 12
                // characters show "12/48字", where the second number is 60 minus the length.
                int length = TextUtils.isEmpty(etRewardText.getText().toString())?0:etRewardText.getText().toString().length();
                tvCounts.setText(length+"/"+(60-length)+"字");
            }
        });


        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again on click because the button's enabled state only changes after an
                // edit.
                if (TextUtils.isEmpty(etRewardText.getText().toString().trim())) {
                    Toast.makeText(getContext(), "请填写简介", Toast.LENGTH_SHORT).show();
                    return;
                }
                String count = etRewardText.getText().toString().trim();
                // Confirm does not dismiss the dialog; only the cancel icon, a touch outside or
                // back close it.
                if (cliclCallBack != null && !TextUtils.isEmpty(count)) {
                    cliclCallBack.confirm(count);
                }
            }
        });

        tvCancel.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                }
        );

    }




    public interface ClickCallBack {
        public void confirm(String text);
    }
}
