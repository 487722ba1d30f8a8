/*
 * Binds four views of a PushOrderAllFragment to its fields: the tab indicator, the pager, the
 * banner and the banner container. inject fails through findRequiredView if any id is absent, and
 * reset sets the same four fields back to null.
 */
package com.briviria.live.ui.homepage;

import butterknife.ButterKnife;

import com.briviria.live.R;

public class PushOrderAllFragment$$ViewInjector<T extends PushOrderAllFragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Field names differ from their ids here: toolbar_tab fills magicIndicator, and vp_content
        // fills viewPager.
        target.magicIndicator = finder.castView(finder.findRequiredView(source, R.id.toolbar_tab, "field 'magicIndicator'"), R.id.toolbar_tab, "field 'magicIndicator'");
        target.viewPager = finder.castView(finder.findRequiredView(source, R.id.vp_content, "field 'viewPager'"), R.id.vp_content, "field 'viewPager'");
        target.banner = finder.castView(finder.findRequiredView(source, R.id.all_banner, "field 'banner'"), R.id.all_banner, "field 'banner'");
        target.bannerContent = finder.castView(finder.findRequiredView(source, R.id.banner_content, "field 'bannerContent'"), R.id.banner_content, "field 'bannerContent'");


    }

    @Override
    public void reset(T target) {
        target.magicIndicator = null;
        target.viewPager = null;
        target.banner = null;
        target.bannerContent = null;
    }
}
