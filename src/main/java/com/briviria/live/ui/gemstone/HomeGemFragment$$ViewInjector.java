/*
 * Binds HomeGemFragment's five view fields to views in its inflated layout and clears them again.
 * inject looks up each id through the finder, which fails if a required view is absent, and casts
 * it to the field's type. reset nulls every field so the fragment holds no views once they are
 * destroyed.
 */
package com.briviria.live.ui.gemstone;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.briviria.live.utils.GradientColorTextView;

public class HomeGemFragment$$ViewInjector<T extends HomeGemFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.viewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
        target.ivBg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivBg, "field 'ivBg'"), R.id.ivBg, "field 'ivBg'");
        target.tvLQB = (GradientColorTextView) finder.castView((View) finder.findRequiredView(source, R.id.tvLQB, "field 'tvLQB'"), R.id.tvLQB, "field 'tvLQB'");
        target.tvGem = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvGem, "field 'tvGem'"), R.id.tvGem, "field 'tvGem'");
        // The lqbHome field is bound to R.id.iv_home, not to an id matching its own name.
        target.lqbHome = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_home, "field 'lqbHome'"), R.id.iv_home, "field 'lqbHome'");
    }

    @Override
    public void reset(T target) {
        target.viewPager = null;
        target.ivBg = null;
        target.tvLQB = null;
        target.tvGem = null;
        target.lqbHome = null;
    }
}
