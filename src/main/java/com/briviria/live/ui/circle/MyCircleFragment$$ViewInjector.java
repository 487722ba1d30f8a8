/*
 * Binds the views of MyCircleFragment's layout to its package-visible fields and sends clicks on
 * five of them to the fragment's onViewClicked. inject looks up each view by resource id in the
 * source, casts it to the field's type, assigns it, and attaches a debouncing click listener where
 * a handler is needed. reset clears the same thirteen fields. The fragment reaches this class
 * through ButterKnife.inject in onCreateView and ButterKnife.reset in onDestroyView, so the fields
 * are only valid between those two calls.
 */
package com.briviria.live.ui.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviria.live.R;
import com.briviria.live.ui.widget.RecyclerViewAtViewPager2;
import com.briviria.live.utils.MultipleStatusLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Generic over T so the same injector also serves subclasses of MyCircleFragment; the fields it
 * writes must stay non-private because they are assigned directly from here.
 */
public class MyCircleFragment$$ViewInjector<T extends MyCircleFragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description if the id is missing from the layout,
        // and castView fails the same way on a type mismatch, so a broken layout shows up at
        // injection time.
        target.circleText = (TextView) finder.castView(finder.findRequiredView(source, R.id.circleText, "field 'circleText'"), R.id.circleText, "field 'circleText'");
        // The raw View is kept in a local because the same view both fills the field and receives
        // the click listener; the local is reused for each clickable view below.
        View view = (View) finder.findRequiredView(source, R.id.circleMoreBtn, "field 'circleMoreBtn' and method 'onViewClicked'");
        target.circleMoreBtn = (TextView) finder.castView(view, R.id.circleMoreBtn, "field 'circleMoreBtn'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // reaches onViewClicked only once; all five listeners call that one method, which tells
        // the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.recyclerView = (RecyclerViewAtViewPager2) finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.addCircleImage, "field 'addCircleImage' and method 'onViewClicked'");
        target.addCircleImage = (ImageView) finder.castView(view, R.id.addCircleImage, "field 'addCircleImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mRefreshLayout = (SmartRefreshLayout) finder.castView(finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'"), R.id.mRefreshLayout, "field 'mRefreshLayout'");
        target.postList = (CirclePostListView) finder.castView(finder.findRequiredView(source, R.id.postList, "field 'postList'"), R.id.postList, "field 'postList'");
        target.state_layout = (MultipleStatusLayout) finder.castView(finder.findRequiredView(source, R.id.state_layout, "field 'state_layout'"), R.id.state_layout, "field 'state_layout'");
        // The layout id ll_circle_header_layout differs from the field name mHeaderLayout, so
        // renaming either one means updating both the lookup and the description string.
        target.mHeaderLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_circle_header_layout, "field 'mHeaderLayout'"), R.id.ll_circle_header_layout, "field 'mHeaderLayout'");
        view = (View) finder.findRequiredView(source, R.id.tv_login_tips, "field 'mTvJoinTips' and method 'onViewClicked'");
        target.mTvJoinTips = (TextView) finder.castView(view, R.id.tv_login_tips, "field 'mTvJoinTips'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onViewClicked'");
        target.tv1 = (TextView) finder.castView(view, R.id.tv1, "field 'tv1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onViewClicked'");
        target.tv2 = (TextView) finder.castView(view, R.id.tv2, "field 'tv2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tv1_line = (ImageView) finder.castView(finder.findRequiredView(source, R.id.tv1_line, "field 'tv1_line'"), R.id.tv1_line, "field 'tv1_line'");
        target.tv2_line = (ImageView) finder.castView(finder.findRequiredView(source, R.id.tv2_line, "field 'tv2_line'"), R.id.tv2_line, "field 'tv2_line'");
    }

    @Override
    public void reset(T target) {
        // Nulls every field set by inject so the fragment keeps no views after its view is
        // destroyed; any field added to inject belongs here too.
        target.circleText = null;
        target.circleMoreBtn = null;
        target.recyclerView = null;
        target.addCircleImage = null;
        target.mRefreshLayout = null;
        target.postList = null;
        target.state_layout = null;
        target.mHeaderLayout = null;
        target.mTvJoinTips = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tv1_line = null;
        target.tv2_line = null;
    }
}
