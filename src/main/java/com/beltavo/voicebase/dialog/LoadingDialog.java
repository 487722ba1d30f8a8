/*
 * Untitled, non-cancelable loading dialog with a transparent, undimmed window; its show and
 * dismiss calls do nothing when the activity or fragment state does not allow them.
 */
package com.beltavo.voicebase.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.beltavo.voicebase.R;

/**
 * 加载中弹窗
 */
public class LoadingDialog extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        // Back presses and outside touches cannot close it; only dismiss does.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_loading_vs, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getDialog().getWindow().setDimAmount(0f);
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Showing after the FragmentManager has saved its state would throw, so the call is
        // skipped instead.
        if (manager.isStateSaved()) return;
        super.show(manager, tag);
    }

    public void show(FragmentActivity activity, String tag) {
        if (activity == null || activity.isFinishing()) return;
        show(activity.getSupportFragmentManager(), tag);
    }

    @Override
    public void dismiss() {
        if (isAdded()) {
            // Only an added fragment is dismissed, and state loss is allowed so that dismissing
            // after onSaveInstanceState does not throw.
            dismissAllowingStateLoss();
        }
    }
}
