/*
 * Reminder dialog showing the given text, or the layout's own text when that text is empty, with
 * one button that closes it.
 */
package com.briviria.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.briviria.live.R;

/**
 * 河豚号入驻申请通过后的提醒。
 */
public class KingRegisteredReminderDialog extends Dialog {

    public KingRegisteredReminderDialog(Context context, String content) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_king_registered_reminder);
        TextView tvContent = findViewById(R.id.tv_king_reminder_content);
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        findViewById(R.id.tv_king_reminder_ok).setOnClickListener(v -> dismiss());
    }
}
