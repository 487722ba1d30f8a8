/*
 * Gives subclass screens a template onCreate built from abstract hooks, plus one reusable loading
 * dialog that is dismissed when the activity is destroyed.
 */
package com.beltavo.voicebase.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.beltavo.voicebase.dialog.LoadingDialog;

/**
 * 语音SDK页面基类：init() -> setContentView(setLayoutId()) -> initViews -> initData -> initListener
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected View rootView;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        // With a null parent the root element's layout_ attributes are dropped, and
        // setContentView(View) then gives the root match-parent size.
        rootView = getLayoutInflater().inflate(setLayoutId(), null);
        setContentView(rootView);
        initViews(rootView);
        initData();
        initListener();
    }

    /** 在加载布局之前调用 */
    protected void init() {
    }

    protected abstract int setLayoutId();

    protected abstract void initViews(View view);

    protected abstract void initData();

    protected abstract void initListener();

    public void showLoadingDialog() {
        // A finishing activity shows nothing. The dialog is created once and reused, and isAdded
        // prevents a second show while one is already attached.
        if (isFinishing()) return;
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
        }
        if (!loadingDialog.isAdded()) {
            loadingDialog.show(getSupportFragmentManager(), "loading");
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            // Allowing state loss lets this run after onSaveInstanceState, for example from
            // onDestroy.
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        super.onDestroy();
    }
}
