/*
 * Re-exports the voice SDK's TextInputHelper under this package; both constructors pass their
 * arguments straight to the parent.
 */
package com.briviria.live.utils;

import android.widget.TextView;

/**
 * 输入框都有内容时才启用按钮：与 com.beltavo.voicesdk.view.TextInputHelper 相同
 */
public class TextInputHelper extends com.beltavo.voicesdk.view.TextInputHelper {

    public TextInputHelper(TextView view) {
        super(view);
    }

    public TextInputHelper(TextView view, boolean isAlpha) {
        super(view, isAlpha);
    }
}
