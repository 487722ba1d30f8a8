/*
 * Binds the short video screen's views to the activity's fields. inject looks up each required
 * view by id in the source, casts it to the field's type and stores it on the target; the close
 * image also gets a debounced click listener that forwards to the activity's onViewClicked. reset
 * clears the same six fields, so the activity must call inject after its layout is set and before
 * it touches any of these fields.
 */
package com.briviria.live.ui.shortvideo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.tabs.TabLayout;
import com.briviria.live.R;
import com.briviria.live.ui.widget.SideViewPager;

/**
 * Typed to ShortVideoMainActivity1 so the generated code can write the activity's package-private
 * view fields directly.
 */
public class ShortVideoMainActivity1$$ViewInjector<T extends ShortVideoMainActivity1> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the inflated layout; the description
    // string only labels which field or method caused the failure.
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = (TabLayout) finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.closeImage, "field 'closeImage' and method 'onViewClicked'");
    target.closeImage = (ImageView) finder.castView(view, R.id.closeImage, "field 'closeImage'");
    // DebouncingOnClickListener drops a second click that arrives while an earlier one is still
    // being handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.shortVideoNavigationLayout, "field 'shortVideoNavigationLayout'");
    target.shortVideoNavigationLayout = (FrameLayout) finder.castView(view, R.id.shortVideoNavigationLayout, "field 'shortVideoNavigationLayout'");
    view = finder.findRequiredView(source, R.id.llyTabContanier, "field 'llyTabContanier'");
    target.llyTabContanier = (LinearLayout) finder.castView(view, R.id.llyTabContanier, "field 'llyTabContanier'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (SideViewPager) finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.shortVideoMainLayout, "field 'shortVideoMainLayout'");
    target.shortVideoMainLayout = (RelativeLayout) finder.castView(view, R.id.shortVideoMainLayout, "field 'shortVideoMainLayout'");
  }

  /**
   * Nulls every field set by inject, so the target no longer holds references to the old view
   * hierarchy.
   */
  @Override public void reset(T target) {
    target.tabLayout = null;
    target.closeImage = null;
    target.shortVideoNavigationLayout = null;
    target.llyTabContanier = null;
    target.viewPager = null;
    target.shortVideoMainLayout = null;
  }
}
