/*
 * Binds the fragment's refresh layout and list fields to their views by id through ButterKnife's
 * finder, and clears them again on reset. findRequiredView fails binding when a view id is absent
 * from the layout.
 */
package com.briviria.live.ui.circle.center;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class  CenterPlanFragment$$ViewInjector<T extends CenterPlanFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder,  T target, Object source) {
    target.refreshLayout = (RefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
  }

  /**
   * Drops the view references so the fragment no longer holds them after reset.
   */
  @Override public void reset(T target) {
    target.refreshLayout = null;
    target.mRecyclerView = null;
  }
}
