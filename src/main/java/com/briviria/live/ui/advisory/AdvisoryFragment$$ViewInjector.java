/*
 * Binds the four views the advisory fragment uses to its package-visible fields, and clears them
 * again. inject looks up each view by id and casts it to the field's type; reset nulls the same
 * fields so the fragment no longer holds those views after teardown.
 */
package com.briviria.live.ui.advisory;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.briviria.live.ui.widget.ShortVideoDraggbleGroup;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AdvisoryFragment$$ViewInjector<T extends AdvisoryFragment> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up and then cast to the declared field type. The quoted field name is the
   * description handed to the finder for its error text.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mi_magic, "field 'mMagicIndicator'");
    target.mMagicIndicator = (MagicIndicator) finder.castView(view, R.id.mi_magic, "field 'mMagicIndicator'");
    view = finder.findRequiredView(source, R.id.vp_view_pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.vp_view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.mDraggbleGroup, "field 'mDraggbleGroup'");
    target.mDraggbleGroup = (ShortVideoDraggbleGroup) finder.castView(view, R.id.mDraggbleGroup, "field 'mDraggbleGroup'");
    view = finder.findRequiredView(source, R.id.shortVideoBtn, "field 'shortVideoBtn'");
    target.shortVideoBtn = (ImageView) finder.castView(view, R.id.shortVideoBtn, "field 'shortVideoBtn'");
  }

  /**
   * Nulls exactly the four fields that inject assigns.
   */
  @Override public void reset(T target) {
    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.mDraggbleGroup = null;
    target.shortVideoBtn = null;
  }
}
