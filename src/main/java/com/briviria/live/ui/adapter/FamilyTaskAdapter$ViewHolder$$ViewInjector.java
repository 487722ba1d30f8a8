/*
 * Connects the ten widget fields of FamilyTaskAdapter.ViewHolder to views found by id inside a
 * source view, and can clear them again. inject looks up each id, casts the view to the field's
 * type and assigns it. reset sets the same fields back to null.
 */
package com.briviria.live.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.briviria.live.R;

/**
 * Used by ButterKnife.inject in ViewHolder's constructor, with the holder as target and the item
 * view as source.
 */
public class FamilyTaskAdapter$ViewHolder$$ViewInjector<T extends com.briviria.live.ui.adapter.FamilyTaskAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Every lookup uses findRequiredView, so each of the ten ids must exist in the item layout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is only the label used in the lookup and cast messages.
    view = finder.findRequiredView(source, R.id.frameLayout, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.frameLayout, "field 'frameLayout'");
    view = finder.findRequiredView(source, R.id.action1, "field 'action1'");
    target.action1 = finder.castView(view, R.id.action1, "field 'action1'");
    view = finder.findRequiredView(source, R.id.ivGif, "field 'ivGif'");
    target.ivGif = finder.castView(view, R.id.ivGif, "field 'ivGif'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvTips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.tvTips, "field 'tvTips'");
    view = finder.findRequiredView(source, R.id.tvGot, "field 'tvGot'");
    target.tvGot = finder.castView(view, R.id.tvGot, "field 'tvGot'");
    view = finder.findRequiredView(source, R.id.txAddInfo, "field 'txAddInfo'");
    target.txAddInfo = finder.castView(view, R.id.txAddInfo, "field 'txAddInfo'");
    // Here and for tvFishEgg, the field name differs from the snake_case layout id.
    view = finder.findRequiredView(source, R.id.its_iv_icon, "field 'itsIvIcon'");
    target.itsIvIcon = finder.castView(view, R.id.its_iv_icon, "field 'itsIvIcon'");
    view = finder.findRequiredView(source, R.id.tv_fish_egg, "field 'tvFishEgg'");
    target.tvFishEgg = finder.castView(view, R.id.tv_fish_egg, "field 'tvFishEgg'");
    view = finder.findRequiredView(source, R.id.ivRightStatusLast, "field 'ivRightStatusLast'");
    target.ivRightStatusLast = finder.castView(view, R.id.ivRightStatusLast, "field 'ivRightStatusLast'");
  }

  /**
   * Clears exactly the fields inject assigned, so the holder stops referencing the inflated views.
   */
  @Override public void reset(T target) {
    target.frameLayout = null;
    target.action1 = null;
    target.ivGif = null;
    target.tvTitle = null;
    target.tvTips = null;
    target.tvGot = null;
    target.txAddInfo = null;
    target.itsIvIcon = null;
    target.tvFishEgg = null;
    target.ivRightStatusLast = null;
  }
}
