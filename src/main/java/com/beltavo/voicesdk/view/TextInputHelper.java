/*
 * Keeps a main TextView enabled only while every watched TextView has text. When a minimum is set,
 * the first watched view must also hold at least that many characters. The helper is the
 * TextWatcher for each view added through addViews, so every edit reruns afterTextChanged, which
 * recomputes the state from scratch. addViews also runs that check once straight away. setEnabled
 * switches the main view's enabled flag, background, text colour and, when isAlpha is set, its
 * alpha.
 */
package com.beltavo.voicesdk.view;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.beltavo.voicesdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：用于设置按钮辅助类
 * 如果判断多个TextView都不为空，则View为可用状态
 * 否则不可用
 */
public class TextInputHelper implements TextWatcher {
    private boolean isAlpha;
    private List<TextView> mViewSet;
    private TextView mMainView;
    /**
     * Minimum length for the first watched view. A value of 0 or less turns the check off.
     */
    private int number = 0;

    /**
     * @param view    需要设置状态的View
     * @param isAlpha 是否设置透明度
     */
    public TextInputHelper(TextView view, boolean isAlpha) {
        if (view == null) {
            throw new IllegalArgumentException("The view is empty");
        }
        this.mMainView = view;
        this.isAlpha = isAlpha;
    }

    /**
     * 设置mainView可用和不可用都修改透明度
     *
     * @param view
     */
    public TextInputHelper(TextView view) {
        this(view, true);
    }

    /**
     * 设置第一个观察控件的最少字数
     *
     * @param number
     */
    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * 添加需要观察的控件
     *
     * @param views
     */
    public void addViews(TextView... views) {
        if (views == null) return;
        // The list is created on the first call, and later calls append to it, so watched views
        // accumulate until removeViews.
        if (mViewSet == null) mViewSet = new ArrayList<>(views.length - 1);
        for (TextView view : views) {
            view.addTextChangedListener(this);
            mViewSet.add(view);
        }
        //首次进入应该判断一次,empty state
        afterTextChanged(null);
    }

    /**
     * 清除观察的控件
     */
    public void removeViews() {
        if (mViewSet == null) return;
        for (TextView view : mViewSet) {
            view.removeTextChangedListener(this);
        }
        mViewSet.clear();
        // With the list nulled, afterTextChanged returns at once, and the main view keeps whatever
        // state it last had.
        mViewSet = null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public synchronized void afterTextChanged(Editable editable) {
        // The editable argument is not read. Every watched view is re-read instead, which is why
        // addViews can pass null.
        if (mViewSet == null) return;
        // For example, with number 6 and the first view holding "abc", the length 3 is below 6.
        // The main view is disabled even if every view has text.
        if (number > 0 && mViewSet.size() > 0 && mViewSet.get(0).getText().toString().length() < number) {
            setEnabled(false);
            return;
        }
        for (TextView view : mViewSet) {
            // Only a completely empty text counts as missing, so text made only of spaces passes.
            if ("".equals(view.getText().toString())) {
                setEnabled(false);
                return;
            }
        }
        setEnabled(true);
    }

    public void setEnabled(boolean enabled) {
        // Returns early when the flag already matches, so the styling below runs only on an actual
        // change of the enabled state.
        if (enabled == mMainView.isEnabled()) return;
        if (enabled) {
            mMainView.setEnabled(true);
            if (isAlpha) {
                mMainView.setAlpha(1);
            }
            mMainView.setBackgroundResource(R.drawable.shape_main_r30_vs);
            mMainView.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            mMainView.setEnabled(false);
            if (isAlpha)
                mMainView.setAlpha(0.5f);
            mMainView.setBackgroundResource(R.drawable.shape_gay_r30_vs);
            mMainView.setTextColor(Color.parseColor("#CCCCCC"));
        }
    }
}
