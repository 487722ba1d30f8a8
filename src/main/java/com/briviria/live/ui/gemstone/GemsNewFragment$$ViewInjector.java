/*
 * Binds a GemsNewFragment's widget fields and click handlers to views found in an inflated layout,
 * and clears those fields again. inject looks up each view by resource id, casts it to the field's
 * type and stores it on the target. It also hangs debounced click listeners on seven views that
 * all forward to the fragment's onViewClicked. reset nulls the same fourteen fields, and the
 * fragment's async callbacks test for that null to tell whether the view still exists.
 */
package com.briviria.live.ui.gemstone;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviria.live.R;
import com.briviria.live.ui.banner.BannerMultipleTypesView;
import com.briviria.live.utils.PercentProgressView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Typed on GemsNewFragment or a subclass, so the field assignments can reach its package-private
 * widget fields directly.
 */
public class GemsNewFragment$$ViewInjector<T extends GemsNewFragment> implements ButterKnife.Injector<T> {

    /**
     * source is the object searched for views; for the fragment it is the View returned by
     * inflation, and it must already hold every id listed here.
     */
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView makes each binding mandatory: if the layout lacks the id, ButterKnife
        // throws with the quoted description instead of leaving the field null.
        target.clyGroupLogin = (Group) finder.castView((View) finder.findRequiredView(source, R.id.clyGroupLogin, "field 'clyGroupLogin'"), R.id.clyGroupLogin, "field 'clyGroupLogin'");
        target.clyGroupUnLogin = (Group) finder.castView((View) finder.findRequiredView(source, R.id.clyGroupUnLogin, "field 'clyGroupUnLogin'"), R.id.clyGroupUnLogin, "field 'clyGroupUnLogin'");
        target.mRefreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'"), R.id.mRefreshLayout, "field 'mRefreshLayout'");
        target.tvGemCounts = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvGemCounts, "field 'tvGemCounts'"), R.id.tvGemCounts, "field 'tvGemCounts'");
        target.tvInfo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvInfo, "field 'tvInfo'"), R.id.tvInfo, "field 'tvInfo'");
        target.ivTopGemIco = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivTopGemIco, "field 'ivTopGemIco'"), R.id.ivTopGemIco, "field 'ivTopGemIco'");
        // castView checks the found view against the field type; a layout that declares a
        // different widget class under this id fails here with the description in the message.
        target.gemFunctionView = (GemSwitchFunctionView) finder.castView((View) finder.findRequiredView(source, R.id.gemFunctionView, "field 'gemFunctionView'"), R.id.gemFunctionView, "field 'gemFunctionView'");
        target.rvGame = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rvGame, "field 'rvGame'"), R.id.rvGame, "field 'rvGame'");
        target.rvGuessing = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rvGuessing, "field 'rvGuessing'"), R.id.rvGuessing, "field 'rvGuessing'");
        target.rvActivity = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rvActivity, "field 'rvActivity'"), R.id.rvActivity, "field 'rvActivity'");
        target.banner = (BannerMultipleTypesView) finder.castView((View) finder.findRequiredView(source, R.id.banner, "field 'banner'"), R.id.banner, "field 'banner'");
        target.viewPage = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewPage, "field 'viewPage'"), R.id.viewPage, "field 'viewPage'");
        target.tabView = (MagicIndicator) finder.castView((View) finder.findRequiredView(source, R.id.tabView, "field 'tabView'"), R.id.tabView, "field 'tabView'");
        target.progressView = (PercentProgressView) finder.castView((View) finder.findRequiredView(source, R.id.progressView, "field 'progressView'"), R.id.progressView, "field 'progressView'");
        ((View) finder.findRequiredView(source, R.id.tvGuessingMore, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Every one of the seven click bindings forwards to the same onViewClicked, which
                // switches on view.getId(); a new clickable id added here also needs a case there,
                // or its click does nothing.
                target.onViewClicked(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_discount_more, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tvLogin, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tvGemExchange, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.llyGemAccount, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.llyGemSign, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.llyGemShop, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * Clears only the fields assigned in inject; the click listeners stay attached to their views
     * and are released with those views.
     */
    @Override
    public void reset(T gemsNewFragment) {
        gemsNewFragment.clyGroupLogin = null;
        gemsNewFragment.clyGroupUnLogin = null;
        gemsNewFragment.mRefreshLayout = null;
        gemsNewFragment.tvGemCounts = null;
        gemsNewFragment.tvInfo = null;
        gemsNewFragment.ivTopGemIco = null;
        gemsNewFragment.gemFunctionView = null;
        gemsNewFragment.rvGame = null;
        gemsNewFragment.rvGuessing = null;
        gemsNewFragment.rvActivity = null;
        gemsNewFragment.banner = null;
        gemsNewFragment.viewPage = null;
        gemsNewFragment.tabView = null;
        // After this, any field above reads null until the next inject, which is why the
        // fragment's network callbacks bail out when rvGame, rvActivity or tvGemCounts is null.
        gemsNewFragment.progressView = null;
    }
}
