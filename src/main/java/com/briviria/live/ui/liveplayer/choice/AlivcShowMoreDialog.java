/*
 * Dialog with no title that the caller fills with its own content view. Each time it is shown, its
 * window is pinned to the bottom, spans the full width and wraps its height.
 */
package com.briviria.live.ui.liveplayer.choice;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

/**
 * 播放器「更多」面板的弹窗：内容由调用方 setContentView 放入，贴底显示、宽度占满。
 */
public class AlivcShowMoreDialog extends Dialog {

    public AlivcShowMoreDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void show() {
        // The window is sized after super.show, on every show call.
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
