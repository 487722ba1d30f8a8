/*
 * Binds the fragment's tab indicator and view pager, looked up by resource id, to its
 * `mMagicIndicator` and `mViewPager` fields; `reset` clears both.
 */
package com.briviria.live.ui.homepage;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.briviria.live.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeMasterFragment$$ViewInjector<T extends HomeMasterFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mi_magic, "field 'mMagicIndicator'");
    target.mMagicIndicator = finder.castView(view, R.id.mi_magic, "field 'mMagicIndicator'");
    view = finder.findRequiredView(source, R.id.vp_view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp_view_pager, "field 'mViewPager'");
  }

  /**
   * Drops both view references so they are not kept after the layout is torn down.
   */
  @Override public void reset(T target) {
    target.mMagicIndicator = null;
    target.mViewPager = null;
  }
}
