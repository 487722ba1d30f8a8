/*
 * Keeps the cursor pinned after the last character: any selection that is not collapsed at the end
 * is moved back there.
 */
package com.beltavo.voicebase.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 光标固定在文字末尾的输入框
 */
public class FixedCursorEditText extends AppCompatEditText {

    public FixedCursorEditText(Context context) {
        super(context);
    }

    public FixedCursorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (getText() != null && (selStart != getText().length() || selEnd != getText().length())) {
            // The callback this triggers has both ends equal to the length, so the check ends the
            // recursion; tapping at 2 in "hello" moves the cursor to 5.
            setSelection(getText().length());
        }
    }
}
