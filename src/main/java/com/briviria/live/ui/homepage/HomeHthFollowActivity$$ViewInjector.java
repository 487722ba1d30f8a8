/*
 * Binds HomeHthFollowActivity's refresh layout, list and state layout by id. inject finds each
 * required view in the source, casts it to the field's type and assigns it, and reset clears all
 * three fields.
 */
package com.briviria.live.ui.homepage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.briviria.live.utils.MultipleStatusLayout;

public class HomeHthFollowActivity$$ViewInjector<T extends HomeHthFollowActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup passes the field name as text, so a missing or wrongly typed view is reported
   * against that field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    //noinspection unchecked
    target.mRefreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
    //noinspection unchecked
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    //noinspection unchecked
    target.mStateLayout = (MultipleStatusLayout) finder.castView((View) finder.findRequiredView(source, R.id.state_layout, "field 'mStateLayout'"), R.id.state_layout, "field 'mStateLayout'");
  }

  @Override public void reset(T target) {
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mStateLayout = null;
  }
}
