/*
 * Edit text that reports the back key before the input method consumes it. On key release, and
 * only when a listener is set, it passes itself to the listener and then hides the soft keyboard.
 * Returning false lets the event continue to the input method and normal dispatch.
 */
package com.lk.superclub.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.lk.superclub.utils.SoftKeyUtils;

/**
 * 自定义Edittext如果屏蔽了返回键,点击返回键会消失系统键盘
 */
public class BackEditText extends AppCompatEditText {
    private BackListener listener;

    public BackEditText(Context context) {
        super(context);
    }

    public BackEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBackListener(BackListener listener){
        this.listener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Reacting only to ACTION_UP means one press notifies once, not on both down and up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && listener != null) {
            listener.back(this);
            //隐藏系统键盘
            SoftKeyUtils.hideKeyboard(this);
        }
        return false;
    }

    public interface BackListener{
        void back(TextView tv);
    }
}
