/*
 * Binds the eight view fields of a UserIcoManageActivity from the given source and wires five
 * views to its single onViewClick handler. reset sets the eight fields back to null. iv_ht is
 * looked up only for its click listener and is not kept in a field.
 */
package com.briviria.live.ui.icolist;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviria.live.R;

public class UserIcoManageActivity$$ViewInjector<T extends UserIcoManageActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing, so every id used
    // here must be present in the activity layout.
    view = finder.findRequiredView(source, R.id.tvManage, "field 'tvManage' and method 'onViewClick'");
    target.tvManage = finder.castView(view, R.id.tvManage, "field 'tvManage'");
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a
    // double tap runs onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.followList, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.followList, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.ivSelectAll, "field 'ivSelectAll' and method 'onViewClick'");
    target.ivSelectAll = finder.castView(view, R.id.ivSelectAll, "field 'ivSelectAll'");
    // ivSelectAll and tvSelectAll share one handler, which treats both ids as the same select-all
    // action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSelectAll, "field 'tvSelectAll' and method 'onViewClick'");
    target.tvSelectAll = finder.castView(view, R.id.tvSelectAll, "field 'tvSelectAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSelectedCount, "field 'tvSelectedCount'");
    target.tvSelectedCount = finder.castView(view, R.id.tvSelectedCount, "field 'tvSelectedCount'");
    view = finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onViewClick'");
    target.tvDelete = finder.castView(view, R.id.tvDelete, "field 'tvDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.viewNodata, "field 'viewNodata'");
    target.viewNodata = finder.castView(view, R.id.viewNodata, "field 'viewNodata'");
    // The back arrow gets a listener but no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_ht, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * After reset, any callback that still touches these fields finds null instead of a view.
   */
  @Override public void reset(T target) {
    target.tvManage = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.ivSelectAll = null;
    target.tvSelectAll = null;
    target.tvSelectedCount = null;
    target.tvDelete = null;
    target.viewNodata = null;
  }
}
