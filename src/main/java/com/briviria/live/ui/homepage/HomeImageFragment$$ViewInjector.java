/*
 * Binds three views of the fragment's layout, looked up by resource id, to the fragment's
 * `tvImageList`, `recyclerType` and `mRefreshLayout` fields, and `reset` clears them again.
 */
package com.briviria.live.ui.homepage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeImageFragment$$ViewInjector<T extends HomeImageFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // `findRequiredView` fails when the id is not in the layout, and the quoted field description
    // names the field in that failure; `castView` then types the view to match the field.
    view = finder.findRequiredView(source, R.id.tvImageList, "field 'tvImageList'");
    target.tvImageList = finder.castView(view, R.id.tvImageList, "field 'tvImageList'");
    view = finder.findRequiredView(source, R.id.recyclerType, "field 'recyclerType'");
    target.recyclerType = finder.castView(view, R.id.recyclerType, "field 'recyclerType'");
    view = finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");
  }

  /**
   * Nulls every bound field so the fragment no longer holds views of a layout that has been torn
   * down.
   */
  @Override public void reset(T target) {
    target.tvImageList = null;
    target.recyclerType = null;
    target.mRefreshLayout = null;
  }
}
