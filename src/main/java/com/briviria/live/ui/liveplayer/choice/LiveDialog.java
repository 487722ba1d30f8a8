/*
 * A bottom sheet dialog that hosts one child fragment chosen by a type code, filling 70% of the
 * display height with rounded top corners. newInstance puts the type and room id into the
 * arguments; onCreateView sizes the window and inflates the container, and onViewCreated reads the
 * arguments and adds the matching fragment unless the child fragment manager has already restored
 * one. Type 1 shows LiveRecommendFragment, whose click callback closes this dialog, type 2 shows
 * LiveTopFragment, and other values leave the container empty. Any configuration change dismisses
 * the dialog.
 */
package com.briviria.live.ui.liveplayer.choice;

import android.content.res.Configuration;
import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.blankj.utilcode.util.SizeUtils;
import com.briviria.live.R;
import com.briviria.live.ui.live.LiveRecommendFragment;
import com.briviria.live.ui.live.LiveTopFragment;

public class LiveDialog extends DialogFragment {
    private Fragment mFragment;
    private FrameLayout container;
    private int type;
    private String roomId;

    public static LiveDialog newInstance(int type, String roomId) {

        LiveDialog dialog = new LiveDialog();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("roomId", roomId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        Window dialogWindow = getDialog().getWindow();
        //背景设置为透明色
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(d);
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // 70% of the display height: with 1920 pixels the sheet is 1344 pixels tall.
        lp.height = (int) (d.heightPixels * 0.7);
        dialogWindow.setAttributes(lp);

        View view = inflater.inflate(R.layout.dialog_live, container, false);
        if (Build.VERSION.SDK_INT >= 21) {
            setBannerRound(view, SizeUtils.dp2px(15));
        }
        return view;
    }

    public static void setBannerRound(View simpleDraweeView, float round) {
        //按钮圆角
        simpleDraweeView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Extending the outline round pixels below the view hides its bottom corners, so
                // only the top ones look rounded; with round 15 on a 600-pixel view the rectangle
                // runs to 615.
                outline.setRoundRect(0, 0, view.getWidth(), (int) (view.getHeight() + round), round);
            }
        });
        simpleDraweeView.setClipToOutline(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            type = getArguments().getInt("type");
            roomId = getArguments().getString("roomId");
        }

        container = view.findViewById(R.id.container);

        // After recreation the child fragment manager brings the old fragment back, and reusing it
        // keeps a second copy from being added on top.
        Fragment restored = getChildFragmentManager().findFragmentById(R.id.container);
        if (restored != null) {
            mFragment = restored;
            // The click callback is set through a setter rather than kept in saved state, so it is
            // attached again to a restored fragment.
            if (mFragment instanceof LiveRecommendFragment) {
                ((LiveRecommendFragment) mFragment).setRecommendClickListener(() -> dismiss());
            }
            return;
        }

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        switch (type) {
            case 1:
                //  推荐
                mFragment = LiveRecommendFragment.newInstance(roomId);
                ((LiveRecommendFragment) mFragment).setRecommendClickListener(() -> dismiss());
                break;
            case 2:
                //  置顶
                mFragment = LiveTopFragment.newInstance(roomId);
                break;
            default:
                // An unknown type returns before anything is committed, leaving the container
                // empty.
                return;
        }
        transaction.add(R.id.container, mFragment);
        // RESUMED is the highest state, so the child may follow this dialog's own lifecycle all
        // the way up to resumed.
        transaction.setMaxLifecycle(mFragment, Lifecycle.State.RESUMED);
        // Allowing state loss lets the add go through even after state was saved; in that case the
        // fragment may not come back after recreation.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        dismiss();
    }
}
