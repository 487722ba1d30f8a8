/*
 * Base for bottom-sheet dialogs that host a ViewPager. Subclasses supply the layout through
 * setLayoutId and fill three hooks, which onViewCreated calls in the order initView, initData,
 * setListener. onStart sizes the sheet and opens it fully expanded. A subclass calls onPageChange
 * from its own page listener.
 */
package com.briviria.live.ui.event;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.briviria.live.R;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * 内含 ViewPager 的底部弹窗基类：高度为屏幕的 70%；
 * 翻页后调用 {@link #onPageChange(ViewPager)}，让弹窗的拖动跟随当前页的列表滚动。
 */
public abstract class ViewPagerBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * Kept so onPageChange can reach the container that wraps the inflated layout.
     */
    protected View mRootView;

    protected abstract int setLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }

    protected void setListener() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(setLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hooks run after the view exists, so subclasses can look up views through mRootView.
        initView();
        initData();
        setListener();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The lookup uses the material library's own sheet id; with any other dialog type, or if
        // the sheet is not found, nothing is resized.
        if (getDialog() instanceof BottomSheetDialog) {
            View sheet = ((BottomSheetDialog) getDialog()).findViewById(R.id.design_bottom_sheet);
            if (sheet != null) {
                // Example: a screen 2000 pixels high gives a sheet height of 1400.
                int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.7f);
                ViewGroup.LayoutParams lp = sheet.getLayoutParams();
                lp.height = height;
                sheet.setLayoutParams(lp);
                BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(sheet);
                // With the peek height equal to the full height, the collapsed and expanded
                // positions coincide, so the sheet has no half-open stop.
                behavior.setPeekHeight(height);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }

    /**
     * 只让当前页的视图参与嵌套滚动，然后重新布局，弹窗据此找到当前页的滚动列表
     */
    protected void onPageChange(ViewPager viewPager) {
        int current = viewPager.getCurrentItem();
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View child = viewPager.getChildAt(i);
            ViewPager.LayoutParams lp = (ViewPager.LayoutParams) child.getLayoutParams();
            // A page counts as current when it is not a decor view and its left edge equals the
            // pager's scroll offset. For example, with pages 1080 wide and scrollX 1080, only the
            // child at left 1080 matches.
            boolean isCurrent = !lp.isDecor && viewPager.getAdapter() != null
                    && child.getLeft() - viewPager.getScrollX() == 0;
            // A pager with a single child always enables it, even if the position test fails.
            setNestedScrolling(child, isCurrent || viewPager.getChildCount() == 1);
        }
        if (mRootView != null && mRootView.getParent() instanceof View) {
            ((View) mRootView.getParent()).requestLayout();
        }
    }

    /**
     * Applies the flag to the view and then recursively to every descendant, so lists nested deep
     * inside a page are switched too.
     */
    private void setNestedScrolling(View view, boolean enabled) {
        ViewCompat.setNestedScrollingEnabled(view, enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setNestedScrolling(group.getChildAt(i), enabled);
            }
        }
    }
}
