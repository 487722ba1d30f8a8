/*
 * Connects a task row's ten views to the fields of TaskAdapter.ViewHolder when ButterKnife injects
 * the holder, and releases them in reset. Each view is looked up by its layout id and cast to the
 * field's declared type. Because one holder class is used for every task layout, each of those
 * layouts must contain all ten ids.
 */
package com.briviria.live.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.briviria.live.R;

public class TaskAdapter$ViewHolder$$ViewInjector<T extends TaskAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // inflated layout, so a layout missing any one of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.frameLayout, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.frameLayout, "field 'frameLayout'");
    view = finder.findRequiredView(source, R.id.action1, "field 'action1'");
    target.action1 = finder.castView(view, R.id.action1, "field 'action1'");
    view = finder.findRequiredView(source, R.id.ivGif, "field 'ivGif'");
    target.ivGif = finder.castView(view, R.id.ivGif, "field 'ivGif'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_fish_egg, "field 'tvFishEgg'");
    target.tvFishEgg = finder.castView(view, R.id.tv_fish_egg, "field 'tvFishEgg'");
    view = finder.findRequiredView(source, R.id.tvTips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.tvTips, "field 'tvTips'");
    view = finder.findRequiredView(source, R.id.tvGot, "field 'tvGot'");
    target.tvGot = finder.castView(view, R.id.tvGot, "field 'tvGot'");
    view = finder.findRequiredView(source, R.id.txAddInfo, "field 'txAddInfo'");
    target.txAddInfo = finder.castView(view, R.id.txAddInfo, "field 'txAddInfo'");
    view = finder.findRequiredView(source, R.id.its_iv_icon, "field 'itsIvIcon'");
    target.itsIvIcon = finder.castView(view, R.id.its_iv_icon, "field 'itsIvIcon'");
    view = finder.findRequiredView(source, R.id.ivRightStatusLast, "field 'ivRightStatusLast'");
    target.ivRightStatusLast = finder.castView(view, R.id.ivRightStatusLast, "field 'ivRightStatusLast'");
  }

  /**
   * Nulls every field so the holder no longer refers to the views it was injected with.
   */
  public void reset(T target) {
    target.frameLayout = null;
    target.action1 = null;
    target.ivGif = null;
    target.tvTitle = null;
    target.tvFishEgg = null;
    target.tvTips = null;
    target.tvGot = null;
    target.txAddInfo = null;
    target.itsIvIcon = null;
    target.ivRightStatusLast = null;
  }
}
