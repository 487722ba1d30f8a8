/*
 * Binds HomeCustomMenuFragment's tab strip and view pager. inject finds each required view by id
 * in the source, casts it and assigns the target's field, and reset sets both fields back to null.
 */
package com.briviria.live.ui.homepage;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.briviria.live.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeCustomMenuFragment$$ViewInjector<T extends HomeCustomMenuFragment> implements ButterKnife.Injector<T> {
  /**
   * Each required lookup fails when the layout lacks the id, instead of leaving the field null.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    //noinspection unchecked
    target.toolbarTab = (MagicIndicator) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_tab, "field 'toolbarTab'"), R.id.toolbar_tab, "field 'toolbarTab'");
    //noinspection unchecked
    target.vpContent = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_content, "field 'vpContent'"), R.id.vp_content, "field 'vpContent'");
  }

  @Override public void reset(T target) {
    target.toolbarTab = null;
    target.vpContent = null;
  }
}
