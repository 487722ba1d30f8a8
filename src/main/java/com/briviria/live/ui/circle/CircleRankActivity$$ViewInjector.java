/*
 * Binds CircleRankActivity's tabLayout and viewPager fields to the views with the matching ids
 * through ButterKnife's finder, which fails naming the quoted field if a required view is missing.
 * reset sets both fields back to null.
 */
package com.briviria.live.ui.circle;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.briviria.live.R;

@SuppressWarnings({"NullableProblems", "unchecked"})
public class CircleRankActivity$$ViewInjector<T extends CircleRankActivity> implements ButterKnife.Injector<T> {

  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.tabLayout = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'"), R.id.tabLayout, "field 'tabLayout'");
    target.viewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
  }

  @Override
  public void reset(T target) {
    // This runs from ButterKnife.reset, after which the activity's view fields are null.
    target.tabLayout = null;
    target.viewPager = null;
  }
}
