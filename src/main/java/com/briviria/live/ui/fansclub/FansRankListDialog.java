/*
 * Shows a bottom-sheet dialog with three ranking pages for one anchor. The pages are a club
 * ranking page and two member ranking pages, all shown under a custom tab layout. The anchor id
 * goes from newInstance through the arguments to onCreate, and from there to every page fragment.
 * While its view exists, the dialog listens on EventBus and closes itself on event 98 or on a
 * configuration change.
 */
package com.briviria.live.ui.fansclub;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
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
import androidx.viewpager.widget.ViewPager;

import com.briviria.live.R;
import com.briviria.live.ui.adapter.TitleFragmentPagerAdapter;
import com.briviria.live.ui.fansclub.fragment.FansClubRankListFragment;
import com.briviria.live.ui.fansclub.fragment.FansRankListFragment;
import com.briviria.live.ui.fansclub.views.FansClubTabLayout;
import com.briviria.live.utils.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FansRankListDialog extends DialogFragment {

    private View mRootView;
    private FansClubTabLayout fansClubTabLayout;

    private String anchorId;

    private ViewPager rankViewPager;

    /**
     * A null or empty anchor id is left out of the arguments, so onCreate reads null and every
     * page is created with a null anchor id.
     */
    public static FansRankListDialog newInstance(String anchorId) {
        FansRankListDialog fragment = new FansRankListDialog();
        Bundle args = new Bundle();
        if (anchorId != null && !anchorId.equals("")) {
            args.putString("anchorId", anchorId);
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same window setup as the fan club dialog: bottom gravity, full width and 86% of the screen
     * height, e.g. 1720 px on a 2000 px screen.
     */
    private void init() {
        Window dialogWindow = getDialog().getWindow();

        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = new DisplayMetrics(); // 获取屏幕尺寸
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(d); // 获取屏幕尺寸
        lp.gravity = Gravity.BOTTOM;
        int windowH = getContext().getResources().getDisplayMetrics().heightPixels;

        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = (int) (windowH * 0.86);
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle arguments = getArguments();
        if (arguments != null) {
            anchorId = arguments.getString("anchorId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        init();
        mRootView = inflater.inflate(R.layout.dialog_fans_rank_list, container, false);
        initView();
        return mRootView;
    }

    protected void initView() {
        fansClubTabLayout = mRootView.findViewById(R.id.fans_rank_tab_layout);
        rankViewPager = mRootView.findViewById(R.id.fans_rank_viewpager);

        ArrayList<Fragment> fragments = new ArrayList<>();
        // The type numbers 1, 2 and 3 match the three titles below in order; titles and fragments
        // must stay in the same order and have the same count.
        fragments.add(FansClubRankListFragment.newInstance(1, anchorId));
        fragments.add(FansRankListFragment.newInstance(2, anchorId));
        fragments.add(FansRankListFragment.newInstance(3, anchorId));
        List<String> titles = new ArrayList<>();
        titles.add("团排行榜");
        titles.add("贡献榜");
        titles.add("陪伴榜");
        TitleFragmentPagerAdapter titleFragmentPagerAdapter =
            new TitleFragmentPagerAdapter(getChildFragmentManager(), fragments);
        rankViewPager.setAdapter(titleFragmentPagerAdapter);

        // Text size and colors are set before setupWithViewPager and initViewTabs, which build the
        // tabs.
        fansClubTabLayout.setTextSize(16);
        fansClubTabLayout.setSelectColor(Color.parseColor("#292929"));
        fansClubTabLayout.setSelectLineColor(Color.parseColor("#00BD7E"));
        fansClubTabLayout.setupWithViewPager(rankViewPager);
        fansClubTabLayout.initViewTabs(titles);
        // A limit of 3 keeps all three ranking pages alive, so their fragments are not rebuilt
        // when switching tabs.
        rankViewPager.setOffscreenPageLimit(3);

        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Event 98 is also what closes the fan club dialog, so one post closes both dialogs.
        if (messageEvent.getMsgId() == 98) {
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The dialog is closed on any configuration change instead of being rebuilt at the new
        // size.
        dismiss();
    }
}
