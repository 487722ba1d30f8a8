/*
 * Shows an anchor's contribution rankings in a bottom-anchored dialog with three tabs, each a
 * ContributeListFragment built with kind 1, 2 or 3 and the anchor id. The id travels in the
 * fragment arguments, so a re-created instance can restore it. onCreateView sizes the window,
 * reads the id, inflates the layout and builds the pager in that order. A static field exposes the
 * latest instance.
 */
package com.briviria.live.ui.dialog;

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

import java.util.ArrayList;
import java.util.List;

public class ContributeDialog extends DialogFragment {

    /**
     * Holds the most recently constructed instance. It is null until the first construction, and
     * again once that instance is destroyed, so a closed ranking does not keep its room alive.
     */
    private static ContributeDialog ContributeDialog;
    private ViewPager contributeViewPager;
    private ContributeTabLayout contributeTabLayout;
    private String anchorId;
    private View mRootView;

    /**
     * Returns null before any construction and after the latest instance is destroyed.
     */
    public static ContributeDialog getContributeDialog() {
        return ContributeDialog;
    }

    /**
     * Used by the system to re-create the dialog (rotation, process restore); anchorId then comes
     * back from the arguments.
     */
    public ContributeDialog() {
        // Every construction, the system's too, replaces the instance that getContributeDialog
        // returns.
        ContributeDialog = this;
    }

    public ContributeDialog(String anchorId) {
        this();
        this.anchorId = anchorId;
        Bundle args = new Bundle();
        args.putString("anchorId", anchorId);
        setArguments(args);
    }

    /**
     * Sets a transparent background, removes the decor padding and anchors the window at the
     * bottom at full width and 80% of the screen height; on a 2000 px tall screen that gives 1600
     * px.
     */
    private void init() {
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        lp.gravity = Gravity.BOTTOM;
        int height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.8);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = height;
        window.setAttributes(lp);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window is sized before inflation; this relies on getDialog being non-null at this
        // point.
        init();
        // The id is read from the arguments rather than the field, which is what lets an instance
        // built by the no-argument constructor work; requireArguments throws if none were set.
        anchorId = requireArguments().getString("anchorId");
        mRootView = inflater.inflate(R.layout.dialog_live_contribute, container, false);
        initView();
        return mRootView;
    }

    protected void initView() {
        contributeTabLayout = mRootView.findViewById(R.id.contribute_tab_layout);
        contributeViewPager = mRootView.findViewById(R.id.contribute_view_pager);
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(ContributeListFragment.newInstance(1, anchorId));
        fragmentList.add(ContributeListFragment.newInstance(2, anchorId));
        fragmentList.add(ContributeListFragment.newInstance(3, anchorId));
        List<String> tabList = new ArrayList<>();
        tabList.add("贡献日榜");
        tabList.add("贡献周榜");
        tabList.add("贡献总榜");
        // Pages follow the list order, which matches the tab titles; the child fragment manager
        // ties the pages' lifecycle to this dialog.
        TitleFragmentPagerAdapter adapter = new TitleFragmentPagerAdapter(getChildFragmentManager(), fragmentList);
        contributeViewPager.setAdapter(adapter);
        contributeTabLayout.setTextSize(16);
        contributeTabLayout.setSelectColor(Color.parseColor("#00C680"));
        contributeTabLayout.setupWithViewPager(contributeViewPager);
        contributeTabLayout.initViewTabs(tabList);
        // Keeps one neighbouring page alive on each side of the current one.
        contributeViewPager.setOffscreenPageLimit(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static field is cleared only if it still points here, so destroying an older
        // instance does not drop a newer one.
        if (ContributeDialog == this) {
            ContributeDialog = null;
        }
    }
}
