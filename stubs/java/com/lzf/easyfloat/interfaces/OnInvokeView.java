// Stand-in for EasyFloat: OnInvokeView (sets up the float's inflated layout).
package com.lzf.easyfloat.interfaces;

import android.view.View;

public interface OnInvokeView {
    void invoke(View view);
}
