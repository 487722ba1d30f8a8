/*
 * Hosts a child fragment chosen by createContent inside a transparent dialog that is full width,
 * 60% of the screen tall and anchored to the bottom. onViewCreated reads roomId from the arguments
 * before it calls createContent, so subclasses that override createContent can read roomId there.
 */
package com.briviria.live.dialog;

import android.graphics.Color;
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
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.briviria.live.R;
import com.briviria.live.ui.live.LiveLiveFragment;
import com.briviria.live.utils.ScreenUtils;

/**
 * 直播间“主播预约”：底部弹出主播资料、录像和可预约的赛事（LiveLiveFragment）。
 * 参数：roomId。
 */
public class LivePlayerDialog extends DialogFragment {

    protected String roomId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // A window feature must be requested before content is set, and the dialog sets its
        // content only after this view is returned.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.dialog_live_player, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // Without a roomId argument the field stays null and is passed to the child fragment
            // as null.
            roomId = getArguments().getString("roomId");
        }
        view.findViewById(R.id.iv_live_player_close).setOnClickListener(v -> dismiss());
        // After recreation the child fragment manager restores the old child, so a new child is
        // added only when the container is empty.
        if (getChildFragmentManager().findFragmentById(R.id.container) == null) {
            Fragment fragment = createContent();
            // commitAllowingStateLoss does not throw if the state has already been saved, but this
            // add can then be lost.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.container, fragment)
                    .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                    .commitAllowingStateLoss();
        }
    }

    protected Fragment createContent() {
        return LiveLiveFragment.newInstance(roomId);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // On a screen 2000 px tall this gives 1200 px; the cast drops any fraction.
        params.height = (int) (ScreenUtils.getScreenHeight(getContext()) * 0.6);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }
}
