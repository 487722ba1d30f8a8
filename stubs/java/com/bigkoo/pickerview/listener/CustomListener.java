// Stand-in for Android-PickerView: CustomListener (sets up a picker's own layout).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
