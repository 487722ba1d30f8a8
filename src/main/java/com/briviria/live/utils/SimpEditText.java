/*
 * An AppCompatEditText that remembers the single watcher added through setTextWatcher, so the next
 * call can remove it before adding the replacement.
 */
package com.briviria.live.utils;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 只保留一个 TextWatcher 的输入框：setTextWatcher 替换上一次设置的监听
 */
public class SimpEditText extends AppCompatEditText {

    private TextWatcher textWatcher;

    public SimpEditText(Context context) {
        super(context);
    }

    public SimpEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passing null only removes the previous watcher; watchers added directly with
     * addTextChangedListener are neither tracked nor removed here.
     */
    public void setTextWatcher(TextWatcher watcher) {
        if (textWatcher != null) {
            removeTextChangedListener(textWatcher);
        }
        textWatcher = watcher;
        if (watcher != null) {
            addTextChangedListener(watcher);
        }
    }
}
