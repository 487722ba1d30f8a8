/*
 * Binds the ranking activity's tab indicator, back button and pager fields to views found by id in
 * the source. Each lookup is required, so inject fails if the layout lacks any of the three ids;
 * the viewPager id fills the field named mViewPager. reset sets all three to null so the activity
 * stops referencing those views.
 */
package com.briviria.live.ui.activity.ranking;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.briviria.live.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AnthorRankListActivity$$ViewInjector<T extends AnthorRankListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.magicIndicator, "field 'magicIndicator'");
    target.magicIndicator = (MagicIndicator) finder.castView(view, R.id.magicIndicator, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.viewPager, "field 'mViewPager'");
  }

  @Override public void reset(T target) {
    target.magicIndicator = null;
    target.ivBack = null;
    target.mViewPager = null;
  }
}
