/*
 * Lets the user edit a room notice and hands the text back to the calling activity. start opens it
 * with the current notice under request code INPUT_NOTICE, and initView pre-fills that text. Save
 * trims the input and returns it with RESULT_OK. Empty input shows a toast and keeps the screen
 * open, while back finishes with no result.
 */
package com.lk.superclub;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lk.superclub.base.CustomActivity;
import com.lk.superclub.utils.AlertUtil;
import com.supperclub.lib_chatroom.R;

public class InputNoticeActivity extends CustomActivity {
    /**
     * Request code the caller matches in onActivityResult to recognise this screen's result.
     */
    public static final int INPUT_NOTICE = 301;
    EditText etRoomNotice;
    LinearLayout llNotice;
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_room_notice);
        etRoomNotice = findViewById(R.id.et_room_notice);
        llNotice = findViewById(R.id.ll_notice);

        findViewById(R.id.backTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
            }
        });

        initView();
    }

    public static void start(Activity context, String notice) {
        Intent intent = new Intent(context, InputNoticeActivity.class);
        intent.putExtra("content", notice);
        context.startActivityForResult(intent, INPUT_NOTICE);
    }

    public void initView() {
        Intent intent = getIntent();
        content = intent.getStringExtra("content");
        if (!TextUtils.isEmpty(content)) {
            etRoomNotice.setText(content);
        }
    }

    private void returnData() {
        // Trimming first means input made only of spaces counts as empty and is refused.
        String s = etRoomNotice.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            AlertUtil.showToast(getString(R.string.room_name_empty_tip));
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("content", s);
        // The text is returned under the same "content" key used to pass the notice in.
        setResult(RESULT_OK,intent);
        finish();
    }
}
