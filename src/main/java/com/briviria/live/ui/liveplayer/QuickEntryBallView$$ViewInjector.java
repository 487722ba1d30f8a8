/*
 * Binds QuickEntryBallView's single RecyclerView field by ID, failing if the layout lacks that
 * view or it is not a RecyclerView. reset nulls the field again on detach.
 */
package com.briviria.live.ui.liveplayer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.briviria.live.R;

public class QuickEntryBallView$$ViewInjector<T extends com.briviria.live.ui.liveplayer.QuickEntryBallView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
  }
}
