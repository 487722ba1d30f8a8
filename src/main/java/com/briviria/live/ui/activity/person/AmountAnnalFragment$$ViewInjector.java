/*
 * Butter Knife injector for AmountAnnalFragment: it finds the header layout and the refresh layout
 * by id in the given view and stores them on the fragment, and reset sets both back to null.
 */
package com.briviria.live.ui.activity.person;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AmountAnnalFragment$$ViewInjector<T extends AmountAnnalFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headLayout, "field 'headLayout'");
    // castView casts to the field's type, so refreshLayout in the layout must be a
    // SmartRefreshLayout.
    target.headLayout = finder.castView(view, R.id.headLayout, "field 'headLayout'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override public void reset(T target) {
    
    // The fragment's reply handlers check refreshLayout for null, and this reset is what makes it
    // null after the view is gone.
    target.headLayout = null;
    target.refreshLayout = null;
  }
}
