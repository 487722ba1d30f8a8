/*
 * A bottom-anchored dialog, full screen width and 70% of the screen height, that hosts a
 * FamilyFragment for the given anchor. newInstance stores the anchor id and name, and onCreateView
 * styles the window, reads them back, and adds the fragment to the content container. The dialog
 * closes itself on any configuration change. It calls an optional listener when it is destroyed.
 */
package com.briviria.live.ui.dialog;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.briviria.live.R;
import com.briviria.live.utils.ScreenUtils;

public class FamilyDialog extends DialogFragment {
    private String anchorId;
    private String anchorName;

    public static FamilyDialog newInstance(String anchorId, String anchorName) {
        FamilyDialog juaDialog = new FamilyDialog();

        Bundle bundle = new Bundle();
        bundle.putString("anchorId", anchorId);
        bundle.putString("anchorName", anchorName);
        juaDialog.setArguments(bundle);

        return juaDialog;
    }

    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Dismisses instead of resizing the window for the new configuration.
        dismiss();
    }

    @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_family, container, false);

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // For example, a 2000-pixel-tall screen gives a height of 1400 pixels. The dim amount of 0
        // leaves the content behind the dialog undimmed.
        lp.height = (int) (ScreenUtils.getScreenHeight(getActivity()) * 0.7);
        window.setAttributes(lp);
        window.setDimAmount(0f);

        if (getArguments() != null) {
            anchorId = getArguments().getString("anchorId");
            anchorName = getArguments().getString("anchorName");
        }

        switchFragment(FamilyFragment.newInstance(anchorId, anchorName), "FamilyFragment");

        return view;
    }

    /**
     * If a fragment with the tag already exists, that existing instance is used and the passed
     * fragment is ignored. commitAllowingStateLoss commits even after state has been saved, at the
     * cost of the transaction possibly not being restored.
     */
    public void switchFragment(Fragment fragment, String tag) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.view_speed_show, R.anim.right_exit, R.anim.view_speed_hide, R.anim.right_exit);
        Fragment f = fm.findFragmentByTag(tag);
        if (f == null) {
            ft.add(R.id.content, fragment, tag);
        } else {
            ft.replace(R.id.content, f);
        }
        ft.commitAllowingStateLoss();
    }

    private OnDismissListener onDismissListener;
    /**
     * The listener runs on destroy, after dismissal, so it fires for any way the dialog goes away.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
