/*
 * Single-button notice dialog that shows the given text and closes itself when its button is
 * tapped.
 */
package com.briviria.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.briviria.live.R;

/**
 * 只有“我知道了”按钮的提示框。
 */
public class ReminderDialog extends Dialog {

    public ReminderDialog(Context context, String content) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_reminder);
        TextView tvContent = findViewById(R.id.tv_reminder_content);
        // A null or empty content keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        findViewById(R.id.tv_reminder_ok).setOnClickListener(v -> dismiss());
    }
}
