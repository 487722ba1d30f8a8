/*
 * Binds the views of the circle detail layout to CircleDetailActivityV2's fields and routes clicks
 * on five of them to its single viewClick method, which tells them apart by view id. inject looks
 * each id up in source through the finder and casts it to the field's type. For the clock area,
 * the check-in and join buttons, the head image and the fab, it also installs a debouncing click
 * listener. inject needs the layout to be in place already, because every lookup is required.
 * reset later drops the field references again.
 */
package com.briviria.live.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviria.live.R;

/**
 * The type bound lets this injector fill the fields of CircleDetailActivityV2 or of any subclass
 * of it.
 */
public class CircleDetailActivityV2$$ViewInjector<T extends CircleDetailActivityV2> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails instead of returning null when the id is absent, and castView
        // fails when the view has the wrong type; the quoted description goes into that error
        // message, so every field set here is non-null once inject returns.
        target.mTableLayout = finder.castView(finder.findRequiredView(source, R.id.tab_Layout, "field 'mTableLayout'"), R.id.tab_Layout, "field 'mTableLayout'");
        target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'");
        target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.mCollapsingToolbarLayout = finder.castView(finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'"), R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'");
        target.appBarLayout = finder.castView(finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'"), R.id.appBarLayout, "field 'appBarLayout'");
        // Shared by each view that needs both a field and a listener, so the lookup is done once
        // and the same instance gets both.
        View view;
        view = finder.findRequiredView(source, R.id.cl_clock, "field 'clClock' and method 'viewClick'");
        target.clClock = finder.castView(view, R.id.cl_clock, "field 'clClock'");
        // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a
        // double tap on the clock area reaches viewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvDaka, "field 'tvDaka' and method 'viewClick'");
        target.tvDaka = finder.castView(view, R.id.tvDaka, "field 'tvDaka'");
        // The check-in button forwards to the same viewClick; the activity branches on the id,
        // R.id.tvDaka.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvJoin, "field 'tvJoin' and method 'viewClick'");
        target.tvJoin = finder.castView(view, R.id.tvJoin, "field 'tvJoin'");
        // The join button also goes through viewClick, which handles the login check and the
        // confirmation before leaving the circle.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        target.tvFan = finder.castView(finder.findRequiredView(source, R.id.tvFan, "field 'tvFan'"), R.id.tvFan, "field 'tvFan'");
        target.tvPost = finder.castView(finder.findRequiredView(source, R.id.tvPost, "field 'tvPost'"), R.id.tvPost, "field 'tvPost'");
        target.tvHeat = finder.castView(finder.findRequiredView(source, R.id.tvHeat, "field 'tvHeat'"), R.id.tvHeat, "field 'tvHeat'");
        target.tvClockNumber1 = finder.castView(finder.findRequiredView(source, R.id.tvClockNumber1, "field 'tvClockNumber1'"), R.id.tvClockNumber1, "field 'tvClockNumber1'");
        target.tvCircleName = finder.castView(finder.findRequiredView(source, R.id.tv_circle_name, "field 'tvCircleName'"), R.id.tv_circle_name, "field 'tvCircleName'");
        // The field is named tvTitle but bound to the id tvTitle1; keep both strings in step if
        // the layout id changes.
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tvTitle1, "field 'tvTitle'"), R.id.tvTitle1, "field 'tvTitle'");
        target.tvRead = finder.castView(finder.findRequiredView(source, R.id.tv_read, "field 'tvRead'"), R.id.tv_read, "field 'tvRead'");
        target.tvDiscuss = finder.castView(finder.findRequiredView(source, R.id.tv_discuss, "field 'tvDiscuss'"), R.id.tv_discuss, "field 'tvDiscuss'");
        view = finder.findRequiredView(source, R.id.ivHead, "field 'ivHead' and method 'viewClick'");
        target.ivHead = finder.castView(view, R.id.ivHead, "field 'ivHead'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        target.ivBackground = finder.castView(finder.findRequiredView(source, R.id.ivBackground, "field 'ivBackground'"), R.id.ivBackground, "field 'ivBackground'");
        target.ll_daka_wrapper = finder.castView(finder.findRequiredView(source, R.id.ll_daka_wrapper, "field 'll_daka_wrapper'"), R.id.ll_daka_wrapper, "field 'll_daka_wrapper'");
        // The field banner is bound to the layout id banner2.
        target.banner = finder.castView(finder.findRequiredView(source, R.id.banner2, "field 'banner'"), R.id.banner2, "field 'banner'");
        target.ivRecommend = finder.castView(finder.findRequiredView(source, R.id.hth_recommend, "field 'ivRecommend'"), R.id.hth_recommend, "field 'ivRecommend'");
        // The fab gets no field, only a listener, so the activity can reach it only through the id
        // it receives in viewClick.
        view = finder.findRequiredView(source, R.id.fab, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only the references are cleared; the click listeners set in inject stay attached to the
        // views.
        target.mTableLayout = null;
        target.mViewPager = null;
        target.mToolbar = null;
        target.mCollapsingToolbarLayout = null;
        target.appBarLayout = null;
        target.clClock = null;
        target.tvDaka = null;
        target.tvJoin = null;
        target.tvFan = null;
        target.tvPost = null;
        target.tvHeat = null;
        target.tvClockNumber1 = null;
        target.tvCircleName = null;
        target.tvTitle = null;
        target.tvRead = null;
        target.tvDiscuss = null;
        target.ivHead = null;
        target.ivBackground = null;
        target.ll_daka_wrapper = null;
        target.banner = null;
        target.ivRecommend = null;
    }
}
