/*
 * Supplies a dialog template. onCreate fixes the style and calls init, onCreateView builds the
 * content through the three abstract hooks, and onStart applies the window size, gravity and
 * padding from overridable getters. Every instance is subscribed to VoiceEventBus from onCreate to
 * onDestroy and dismisses itself when room_close_voice_room arrives while it is added. One loading
 * dialog per instance can be shown in any fragment manager.
 */
package com.beltavo.voicebase.base;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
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
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.beltavo.voicebase.dialog.LoadingDialog;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 语音SDK弹窗基类：宽、高、位置、边距由子类给出；在 VoiceEventBus 上接收 MessageEvent
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected View rootView;
    private LoadingDialog loadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE is kept in both branches, and a style id of 0 leaves the theme to
        // DialogFragment's default.
        if (getStyleId() != 0) {
            setStyle(STYLE_NO_TITLE, getStyleId());
        } else {
            setStyle(STYLE_NO_TITLE, 0);
        }
        init();
        VoiceEventBus.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because DialogFragment places the returned view into its dialog
        // itself.
        rootView = inflater.inflate(setLayoutId(), container, false);
        initView(rootView);
        initData();
        initListener();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This is applied in onStart because the dialog and its window exist by then. Subclasses
        // can call updateLayout again after their getters change.
        updateLayout();
    }

    /** 按 setDialogWidth/Height、setGravity、setPadding 重新设置窗口 */
    protected void updateLayout() {
        if (getDialog() == null) return;
        Window window = getDialog().getWindow();
        if (window == null) return;
        // A transparent background removes the default dialog frame, so only the layout's own
        // drawing shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        Rect padding = setPadding();
        if (padding != null) {
            // Padding is set on the decor view. The default zero Rect clears any padding it had,
            // so MATCH_PARENT width reaches the window edges.
            window.getDecorView().setPadding(padding.left, padding.top, padding.right, padding.bottom);
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = setDialogWidth();
        params.height = setDialogHeight();
        params.gravity = setGravity();
        window.setAttributes(params);
    }

    /** 在加载布局之前调用 */
    protected void init() {
    }

    protected abstract int setLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData();

    protected abstract void initListener();

    protected int getStyleId() {
        return 0;
    }

    /**
     * The defaults give a full-width dialog with content height, pinned to the bottom by
     * setGravity.
     */
    protected int setDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    protected int setDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected int setGravity() {
        return Gravity.BOTTOM;
    }

    public Rect setPadding() {
        return new Rect(0, 0, 0, 0);
    }

    /**
     * A subclass that overrides this method must call super to keep the dismissal on room close,
     * because EventBus then invokes only the overriding method.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // 房间关闭时房间内的弹窗一起关闭
        if (event.getEventType() == MessageEvent.room_close_voice_room && isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    public void show(FragmentActivity activity, String tag) {
        // This does nothing for a null or finishing activity.
        if (activity == null || activity.isFinishing()) return;
        show(activity.getSupportFragmentManager(), tag);
    }

    public void showLoadingDialog() {
        if (!isAdded()) return;
        // getChildFragmentManager requires an attached fragment, hence the isAdded guard.
        showLoadingDialog(getChildFragmentManager());
    }

    public void showLoadingDialog(FragmentActivity activity) {
        showLoadingDialog(activity.getSupportFragmentManager());
    }

    public void showLoadingDialog(FragmentManager manager) {
        // One instance is reused across managers, and isAdded prevents a second show while it is
        // attached anywhere.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
        }
        if (!loadingDialog.isAdded()) {
            loadingDialog.show(manager, "loading");
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed dialog.
        VoiceEventBus.unregister(this);
        dismissLoadingDialog();
        super.onDestroy();
    }
}
