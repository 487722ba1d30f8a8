/*
 * Shows a right-side panel, half the screen width and full height, that hosts a
 * LiveRecommendFragment for the given room. onCreateView sizes and positions the window, hides the
 * system bars and sets the enter and exit animation before inflating the layout; onViewCreated
 * then adds the fragment to the container. The panel closes on a configuration change or when the
 * fragment reports a recommendation click.
 */
package com.briviria.live.ui.liveplayer.choice;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.briviria.live.R;
import com.briviria.live.ui.live.LiveRecommendFragment;

public class MoreLiveDialog extends DialogFragment{

    private String roomId;
    private FrameLayout container;

    /**
     * The room id travels in the arguments Bundle and is read back in onViewCreated.
     */
    public static MoreLiveDialog newInstance(String roomId){
        MoreLiveDialog moreLiveDialog = new MoreLiveDialog();

        Bundle args = new Bundle();
        args.putString("roomId",roomId);
        moreLiveDialog.setArguments(args);

        return moreLiveDialog;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);

        //隐藏navbar 导航键
        Window window = getDialog().getWindow();
        hideSystemUI(window);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        final WindowManager.LayoutParams wlp = window.getAttributes();
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        wlp.gravity = Gravity.RIGHT;
        // Width is fixed once at creation; on a 2340 px wide landscape screen, for example, the
        // panel is 1170 px wide.
        wlp.width = (int) (outMetrics.widthPixels * 0.5);
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        //进场出场动画
        window.setWindowAnimations(R.style.RightEnterAnimation);

        return inflater.inflate(R.layout.dialog_more_live, container, false);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Dismissing on a configuration change avoids keeping a width computed from the old screen
        // size.
        dismiss();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments()!=null){
            roomId = getArguments().getString("roomId");
        }
        container = view.findViewById(R.id.container);
        // The child fragment manager ties the recommendation fragment's lifetime to this dialog.
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        LiveRecommendFragment liveRecommendFragment = LiveRecommendFragment.newInstance(roomId);
        ft.add(R.id.container,liveRecommendFragment);
        // The fragment's lifecycle is capped at RESUMED, and commitAllowingStateLoss lets the
        // commit go through even after state has been saved, with the transaction then not
        // restored.
        ft.setMaxLifecycle(liveRecommendFragment, Lifecycle.State.RESUMED);
        ft.commitAllowingStateLoss();
        // A click on a recommendation closes the panel.
        liveRecommendFragment.setRecommendClickListener(() -> dismiss());
    }

    private void hideSystemUI(Window window) {
        if (Build.VERSION.SDK_INT >= 19) {
            // The extra flags are ORed onto the decor view's current visibility flags, so flags
            // already set are kept; below API 19 nothing changes.
            int systemUiVisibilityFlags = window.getDecorView().getSystemUiVisibility() |
                    2 | 0x100 | 0x200 | 0x400 | 4096;
            systemUiVisibilityFlags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(systemUiVisibilityFlags);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

}
