/*
 * Base for bottom-anchored dialogs: subclasses supply a layout id and bind views in initViews, and
 * may override getStyleId and setHeight. The style is applied in onCreate, the view is inflated
 * and bound in onCreateView, and the window is sized in onStart to full width at the bottom edge.
 */
package com.briviria.live.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.briviria.live.R;

/**
 * 底部弹出的 DialogFragment 基类：子类给出布局、初始化控件，并可改高度和样式。
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected Context mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which happens after onCreate, so the
        // subclass style takes effect from here.
        setStyle(DialogFragment.STYLE_NO_TITLE, getStyleId());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is used as an embedded fragment rather than as a
        // dialog, and then there is no window to size.
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = setHeight();
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initViews(View view);

    protected int getStyleId() {
        return R.style.BottomDialogStyle;
    }

    /**
     * 弹框高度，默认自适应内容。
     */
    public int setHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
