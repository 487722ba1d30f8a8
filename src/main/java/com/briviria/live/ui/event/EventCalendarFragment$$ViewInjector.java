/*
 * Binds EventCalendarFragment's view fields to their layout ids and sends the close-ad icon's
 * click to onViewClicked; reset clears those fields again. The fields it assigns are
 * package-private in the fragment, so this class must stay in the same package.
 */
package com.briviria.live.ui.event;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.tabs.TabLayout;
import com.briviria.live.R;
import com.youth.banner.Banner;

public class EventCalendarFragment$$ViewInjector<T extends com.briviria.live.ui.event.EventCalendarFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws, naming the quoted field, when the id is missing from the source
    // view, so a renamed layout id fails here at bind time.
    target.tabLayout = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'"), R.id.tabLayout, "field 'tabLayout'");
    target.mViewPager = (ViewPager2) finder.castView((View) finder.findRequiredView(source, R.id.vp_view_pager, "field 'mViewPager'"), R.id.vp_view_pager, "field 'mViewPager'");
    target.banner = (Banner) finder.castView((View) finder.findRequiredView(source, R.id.banner, "field 'banner'"), R.id.banner, "field 'banner'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.closeAd, "field 'closeAd' and method 'onViewClicked'");
    target.closeAd = (ImageView) finder.castView(view, R.id.closeAd, "field 'closeAd'");
    // The debouncing listener drops a repeat tap that arrives within a short window.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.adContent = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.bottomAd, "field 'adContent'"), R.id.bottomAd, "field 'adContent'");
  }

  /**
   * Nulling the fields stops the fragment from keeping references to views after they are torn
   * down.
   */
  @Override public void reset(T target) {
    target.tabLayout = null;
    target.mViewPager = null;
    target.banner = null;
    target.closeAd = null;
    target.adContent = null;
  }
}
