/*
 * Binds TopicDetailsActivity's refresh layout, pager, header text views and cover image to views
 * found by id in the source, and nulls all eight fields on reset.
 */
package com.briviria.live.ui.activity.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 话题详情页面
 */
public class TopicDetailsActivity$$ViewInjector<T extends TopicDetailsActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView puts the quoted field description in the error it raises when that id
        // is missing. A layout that drops one of these ids therefore fails at bind time.
        target.mRefreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'"), R.id.mRefreshLayout, "field 'mRefreshLayout'");
        // The field nativeViewPager is filled from the view id natureViewPager. Field names and
        // ids do not have to match.
        target.nativeViewPager = (ViewPager2) finder.castView((View) finder.findRequiredView(source, R.id.natureViewPager, "field 'nativeViewPager'"), R.id.natureViewPager, "field 'nativeViewPager'");
        target.tv_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.image1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image1, "field 'image1'"), R.id.image1, "field 'image1'");
        target.tv_value = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_value, "field 'tv_value'"), R.id.tv_value, "field 'tv_value'");
        target.tv_read = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_read, "field 'tv_read'"), R.id.tv_read, "field 'tv_read'");
        target.tv_discuss = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_discuss, "field 'tv_discuss'"), R.id.tv_discuss, "field 'tv_discuss'");
        // tv_join comes from the view with id join.
        target.tv_join = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.join, "field 'tv_join'"), R.id.join, "field 'tv_join'");
    }

    @Override
    public void reset(T target) {

        // Clearing every bound field lets the activity drop its view references once unbound. Any
        // binding added to inject needs a matching line here.
        target.mRefreshLayout = null;
        target.nativeViewPager = null;

        target.tv_title = null;
        target.image1 = null;
        target.tv_value = null;
        target.tv_read = null;
        target.tv_discuss = null;
        target.tv_join = null;
    }
}
