/*
 * Binds HomeLiveFragment's views from its inflated layout by looking up toolbarTab, vpContent and
 * iv_short_video, casting each one into the matching field, and forwarding clicks on tvService to
 * onViewClick. reset nulls only the three fields, so the click listener stays attached to its
 * view.
 */
package com.briviria.live.ui.activity.live;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviria.live.R;
import com.sunsta.bear.engine.gif.GifImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeLiveFragment$$ViewInjector<T extends HomeLiveFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description names the field in the error ButterKnife raises if the id is
        // missing from the layout.
        view = finder.findRequiredView(source, R.id.toolbarTab, "field 'toolbarTab'");
        target.toolbarTab = finder.castView(view, R.id.toolbarTab, "field 'toolbarTab'");
        view = finder.findRequiredView(source, R.id.vpContent, "field 'vpContent'");
        target.vpContent = finder.castView(view, R.id.vpContent, "field 'vpContent'");
        view = finder.findRequiredView(source, R.id.iv_short_video, "field 'mShortVideo'");
        target.mShortVideo = finder.castView(view, R.id.iv_short_video, "field 'mShortVideo'");
        view = finder.findRequiredView(source, R.id.tvService, "method 'onViewClick'");
        // The debouncing listener ignores taps that come in quick succession, so a double tap
        // opens the call center once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
    }

    @Override
    public void reset(T target) {
        target.toolbarTab = null;
        target.vpContent = null;
        target.mShortVideo = null;
    }
}
