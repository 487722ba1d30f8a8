/*
 * Binds the five views of the icon list screen into the activity's fields and clears them again.
 * inject looks up each id in the given source and fails with a message naming the field when a
 * view is missing. It then casts the view to the field's type. reset sets every field back to null
 * so the views are no longer held.
 */
package com.briviria.live.ui.icolist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.briviria.live.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class UserIcoListActivity$$ViewInjector<T extends UserIcoListActivity>
        implements ButterKnife.Injector<T> {
    public UserIcoListActivity$$ViewInjector() {
    }

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.tvManage = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvManage, "field 'tvManage'"), R.id.tvManage, "field 'tvManage'");
        target.magicIndicator = (MagicIndicator) finder.castView((View) finder.findRequiredView(source, R.id.magicIndicator, "field 'magicIndicator'"), R.id.magicIndicator, "field 'magicIndicator'");
        target.iv_ht = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_ht, "field 'iv_ht'"), R.id.iv_ht, "field 'iv_ht'");
        // The id viewPager is stored in the field mViewPager; the string argument only names that
        // field in error messages.
        target.mViewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'"), R.id.viewPager, "field 'mViewPager'");
        target.viewNodata = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.viewNodata, "field 'viewNodata'"), R.id.viewNodata, "field 'viewNodata'");
    }

    @Override
    public void reset(T target) {
        target.tvManage = null;
        target.magicIndicator = null;
        target.iv_ht = null;
        target.mViewPager = null;
        target.viewNodata = null;
    }
}
