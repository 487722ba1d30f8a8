/*
 * Binds the two views of NewLiveQLRootFragment: inject looks each one up by id in the source and
 * casts it into the target's package-visible field, and reset nulls both fields so the fragment
 * keeps no reference to a destroyed view.
 */
package com.briviria.live.ui.activity.live;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.briviria.live.R;

public class NewLiveQLRootFragment$$ViewInjector<T extends com.briviria.live.ui.activity.live.NewLiveQLRootFragment> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.natureViewPager, "field 'natureViewPager'");
    target.natureViewPager = finder.castView(view, R.id.natureViewPager, "field 'natureViewPager'");
    view = finder.findRequiredView(source, R.id.natureTableLayout, "field 'natureTableLayout'");
    target.natureTableLayout = finder.castView(view, R.id.natureTableLayout, "field 'natureTableLayout'");
  }

  @Override public void reset(T target) {
    target.natureViewPager = null;
    target.natureTableLayout = null;
  }
}
