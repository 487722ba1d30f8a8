/*
 * Binds the hotLiveTop ImageView of a HotLiveDialog from its view tree when ButterKnife.inject
 * runs, and clears it again on reset.
 */
package com.briviria.live.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.briviria.live.R;

public class HotLiveDialog$$ViewInjector<T extends HotLiveDialog> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails if the id is absent, so the layout must contain hotLiveTop.
    target.hotLiveTop = (ImageView)finder.castView((View) finder.findRequiredView(source, R.id.hotLiveTop, "field 'hotLiveTop'"), R.id.hotLiveTop, "field 'hotLiveTop'");
  }

  @Override
  public void reset(T target) {
    target.hotLiveTop = null;
  }

}
