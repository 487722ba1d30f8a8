/*
 * An abstract TextWatcher whose before and after callbacks do nothing, so subclasses only
 * implement onTextChanged.
 */
package com.briviria.live.ui.mall;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 只关心 onTextChanged 的 TextWatcher，另两个回调留空。
 */
public abstract class SimpTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
