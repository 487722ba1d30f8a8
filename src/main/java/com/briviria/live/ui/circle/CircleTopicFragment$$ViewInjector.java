/*
 * Binds the topic fragment's refresh layout, list and title bar to its fields from the given view,
 * and reset nulls the same three fields. topView stays a plain View with no cast, because the
 * fragment only changes its visibility.
 */
package com.briviria.live.ui.circle;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CircleTopicFragment$$ViewInjector<T extends com.briviria.live.ui.circle.CircleTopicFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.mRefreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.ht_fresh_layout, "field 'mRefreshLayout'"), R.id.ht_fresh_layout, "field 'mRefreshLayout'");
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.ht_rlv, "field 'mRecyclerView'"), R.id.ht_rlv, "field 'mRecyclerView'");
    target.topView = (View) finder.findRequiredView(source, R.id.rl_title_top, "field 'topView'");
  }

  @Override public void reset(T target) {
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.topView = null;
  }
}
