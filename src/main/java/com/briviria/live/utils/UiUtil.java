/*
 * Binds settings switches to booleans stored by key in MySharedPreferences, and fills an
 * empty-state layout with a message. setOnOf loads the stored value into a button and changeOnOff
 * saves the button's state, so both must use the same key.
 */
package com.briviria.live.utils;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.example.jasonutil.util.MySharedPreferences;

/**
 * 设置页开关与空数据页
 */
public class UiUtil {

    /**
     * 按保存的值设置开关状态
     */
    public static void setOnOf(String key, CompoundButton button) {
        button.setChecked(MySharedPreferences.getInstance().getBoolean(key));
    }

    /**
     * 保存开关的当前状态
     */
    public static void changeOnOff(String key, CompoundButton button) {
        MySharedPreferences.getInstance().setBoolean(key, button.isChecked());
    }

    /**
     * 显示空数据布局，并把提示文字写到其中的第一个 TextView
     */
    public static void showBadLayout(View layout, String msg) {
        // The layout is made visible even when it contains no TextView to hold the message.
        layout.setVisibility(View.VISIBLE);
        TextView textView = findText(layout);
        if (textView != null) {
            textView.setText(msg);
        }
    }

    /**
     * Depth-first search in child order. It returns the view itself if it is a TextView, otherwise
     * the first TextView found in the earliest child subtree, and that includes subclasses such as
     * Button.
     */
    private static TextView findText(View view) {
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView t = findText(group.getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }
}
