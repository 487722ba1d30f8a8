/*
 * Builds the fragment view through the hooks each time onCreateView runs. init, initData and
 * initListener therefore repeat whenever the view is recreated, for example when returning from
 * the back stack.
 */
package com.beltavo.voicebase.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.beltavo.voicebase.dialog.LoadingDialog;

/**
 * 语音SDK Fragment基类：init() -> 加载setLayoutId() -> initViews -> initData -> initListener
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;
    private LoadingDialog loadingDialog;

    public BaseFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        init();
        rootView = inflater.inflate(setLayoutId(), container, false);
        initViews(rootView);
        initData();
        initListener();
        return rootView;
    }

    /** 在加载布局之前调用 */
    protected void init() {
    }

    protected abstract int setLayoutId();

    protected abstract void initViews(View view);

    protected abstract void initData();

    protected abstract void initListener();

    public void showLoadingDialog() {
        // getChildFragmentManager throws when the fragment is not attached, so nothing is shown
        // then. The dialog lives in the child manager, is created once, and is shown at most once
        // at a time.
        if (!isAdded()) return;
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
        }
        if (!loadingDialog.isAdded()) {
            loadingDialog.show(getChildFragmentManager(), "loading");
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismissAllowingStateLoss();
        }
    }
}
