/*
 * Binds the three views that UserFollowActivity uses, looked up by ID, into its fields when
 * ButterKnife injects it, and sets them back to null on reset.
 */
package com.briviria.live.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.briviria.live.R;

public class UserFollowActivity$$ViewInjector<T extends com.briviria.live.ui.activity.UserFollowActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView raises an error naming the field when the ID is missing, so a field is
    // never left silently null.
    target.tabLayout = finder.castView((View) finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'"), R.id.tabLayout, "field 'tabLayout'");
    target.iv_ht = finder.castView((View) finder.findRequiredView(source, R.id.iv_ht, "field 'iv_ht'"), R.id.iv_ht, "field 'iv_ht'");
    target.mViewPager = finder.castView((View) finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'"), R.id.viewPager, "field 'mViewPager'");
  }

  @Override public void reset(T target) {
    target.tabLayout = null;
    target.iv_ht = null;
    target.mViewPager = null;
  }
}
