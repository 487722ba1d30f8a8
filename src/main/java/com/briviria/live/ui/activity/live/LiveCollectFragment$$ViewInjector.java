/*
 * Binds the six views that the live collect fragment needs from its inflated layout to the
 * fragment's package-visible fields, and clears them again. inject runs when the fragment's view
 * is created and reset runs when that view is destroyed, so the fields are only non-null while the
 * view exists.
 */
package com.briviria.live.ui.activity.live;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.briviria.live.ui.banner.BannerMultipleTypesView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LiveCollectFragment$$ViewInjector<T extends com.briviria.live.ui.activity.live.LiveCollectFragment> implements ButterKnife.Injector<T> {
    /**
     * For each field, the id is looked up in the source view and then cast to the field's declared
     * type. The quoted field name is the text ButterKnife puts in the error it raises when a
     * required view is missing.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
        target.banner = finder.castView(view, R.id.banner, "field 'banner'");
        view = finder.findRequiredView(source, R.id.rvHotVideoTypes, "field 'rvHotVideoTypes'");
        target.rvHotVideoTypes = finder.castView(view, R.id.rvHotVideoTypes, "field 'rvHotVideoTypes'");
        view = finder.findRequiredView(source, R.id.tvTitle1, "field 'tvTitle1'");
        target.tvTitle1 = finder.castView(view, R.id.tvTitle1, "field 'tvTitle1'");
        view = finder.findRequiredView(source, R.id.viewPage, "field 'viewPage'");
        target.viewPage = finder.castView(view, R.id.viewPage, "field 'viewPage'");
        view = finder.findRequiredView(source, R.id.tabView, "field 'tabView'");
        target.tabView = finder.castView(view, R.id.tabView, "field 'tabView'");
    }

    /**
     * Nulls every bound field so the fragment keeps no references to a view hierarchy that has
     * been destroyed.
     */
    @Override
    public void reset(T target) {
        target.mRefreshLayout = null;
        target.banner = null;
        target.rvHotVideoTypes = null;
        target.tvTitle1 = null;
        target.viewPage = null;
        target.tabView = null;
    }
}
