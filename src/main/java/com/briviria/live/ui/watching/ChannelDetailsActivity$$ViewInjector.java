/*
 * Binds the views of ChannelDetailsActivity's layout to its fields and wires clicks on the
 * queryType view to onViewClicked; reset clears those fields again. inject must run after the
 * layout is on the source, because every lookup uses findRequiredView, which fails when the id is
 * absent rather than leaving the field null.
 */
package com.briviria.live.ui.watching;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.briviria.live.R;
import com.briviria.live.utils.MultipleStatusLayout1;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChannelDetailsActivity$$ViewInjector<T extends com.briviria.live.ui.watching.ChannelDetailsActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // castView checks the found view against the field's type and fails with the quoted field
        // name in its message if they differ, so a layout change that swaps a widget type surfaces
        // here.
        target.acdIvCover = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.acd_iv_cover, "field 'acdIvCover'"), R.id.acd_iv_cover, "field 'acdIvCover'");
        target.acdTvDesc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.acd_tv_desc, "field 'acdTvDesc'"), R.id.acd_tv_desc, "field 'acdTvDesc'");
        target.acdTvProductNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.acd_tv_product_num, "field 'acdTvProductNum'"), R.id.acd_tv_product_num, "field 'acdTvProductNum'");
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.toolbarLayout = (CollapsingToolbarLayout) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_layout, "field 'toolbarLayout'"), R.id.toolbar_layout, "field 'toolbarLayout'");
        target.appBar = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.app_bar, "field 'appBar'"), R.id.app_bar, "field 'appBar'");
        target.acdRlv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.acd_rlv, "field 'acdRlv'"), R.id.acd_rlv, "field 'acdRlv'");
        target.acdTvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.acd_tv_title, "field 'acdTvTitle'"), R.id.acd_tv_title, "field 'acdTvTitle'");
        target.toolbarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack'"), R.id.toolbar_back, "field 'toolbarBack'");
        target.freshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.fresh_layout, "field 'freshLayout'"), R.id.fresh_layout, "field 'freshLayout'");
        target.acdStatusLayout = (MultipleStatusLayout1) finder.castView((View) finder.findRequiredView(source, R.id.acd_status_layout, "field 'acdStatusLayout'"), R.id.acd_status_layout, "field 'acdStatusLayout'");
        // One lookup serves both the queryTypeTxt field and the click listener, so the description
        // string names both the field and the method.
        View view = (View) finder.findRequiredView(source, R.id.queryType, "field 'queryTypeTxt' and method 'onViewClicked'");
        target.queryTypeTxt = (TextView) finder.castView(view, R.id.queryType, "field 'queryTypeTxt'");
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // pending, so a fast double tap on the sort label calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // target is declared final so the anonymous listener can capture it; the clicked
                // view is passed straight through to onViewClicked.
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void reset(T target) {
        // Nulls every field that inject assigned, so the activity stops holding its views; the
        // click listener set on the queryType view is not removed here.
        target.acdIvCover = null;
        target.acdTvDesc = null;
        target.acdTvProductNum = null;
        target.toolbar = null;
        target.toolbarLayout = null;
        target.appBar = null;
        target.acdRlv = null;
        target.acdTvTitle = null;
        target.toolbarTitle = null;
        target.toolbarBack = null;
        target.freshLayout = null;
        target.acdStatusLayout = null;
        target.queryTypeTxt = null;
    }
}
