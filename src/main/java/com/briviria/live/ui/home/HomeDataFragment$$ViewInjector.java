/*
 * Binds the seven view fields of a HomeDataFragment to views found by id in the source, and clears
 * them again. inject looks up each id with findRequiredView, whose description string names the
 * field in the error ButterKnife raises when a required view is missing. castView then converts
 * the view to the field's declared type. reset nulls every field, so the fragment holds no views
 * once it is torn down.
 */
package com.briviria.live.ui.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.briviria.live.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeDataFragment$$ViewInjector<T extends com.briviria.live.ui.home.HomeDataFragment> implements ButterKnife.Injector<T> {
  /**
   * The pairs run in a fixed order, and each lookup reuses the local view; a missing id stops
   * injection at that field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mi_magic, "field 'mMagicIndicator'");
    target.mMagicIndicator = (MagicIndicator) finder.castView(view, R.id.mi_magic, "field 'mMagicIndicator'");
    view = finder.findRequiredView(source, R.id.vp_view_pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.vp_view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.back_iv, "field 'mBack'");
    target.mBack = (ImageView) finder.castView(view, R.id.back_iv, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.select_event_ll, "field 'mSelectEvent'");
    target.mSelectEvent = (LinearLayout) finder.castView(view, R.id.select_event_ll, "field 'mSelectEvent'");
    view = finder.findRequiredView(source, R.id.select_event_fl, "field 'mSelectEventTop'");
    target.mSelectEventTop = (FrameLayout) finder.castView(view, R.id.select_event_fl, "field 'mSelectEventTop'");
    view = finder.findRequiredView(source, R.id.select_up_tv, "field 'mSelectUp'");
    // select_up_tv is cast to ImageView, so the view with that id in the layout must be an
    // ImageView or castView fails.
    target.mSelectUp = (ImageView) finder.castView(view, R.id.select_up_tv, "field 'mSelectUp'");
    view = finder.findRequiredView(source, R.id.event_rl, "field 'mRecycler'");
    target.mRecycler = (RecyclerView) finder.castView(view, R.id.event_rl, "field 'mRecycler'");
  }

  /**
   * Nulls exactly the fields that inject assigned, and nothing else.
   */
  @Override public void reset(T target) {
    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.mBack = null;
    target.mSelectEvent = null;
    target.mSelectEventTop = null;
    target.mSelectUp = null;
    target.mRecycler = null;
  }
}
