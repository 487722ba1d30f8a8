/*
 * Butter Knife injector for AmountAnnalActivity: it looks up the tab strip and the view pager by
 * id in the given source and stores them in the activity's fields, and reset clears both.
 */
package com.briviria.live.ui.activity.person;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.briviria.live.R;

public class AmountAnnalActivity$$ViewInjector<T extends AmountAnnalActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_tab, "field 'toolbarTab'");
    // castView casts to the field's type, so toolbar_tab in the layout must be a TabLayout and
    // vp_content a ViewPager.
    target.toolbarTab = finder.castView(view, R.id.toolbar_tab, "field 'toolbarTab'");
    view = finder.findRequiredView(source, R.id.vp_content, "field 'vpContent'");
    target.vpContent = finder.castView(view, R.id.vp_content, "field 'vpContent'");
  }

  @Override public void reset(T target) {
    
    // Cleared once the views are done with, so the activity no longer holds them.
    target.toolbarTab = null;
    target.vpContent = null;
  }
}
