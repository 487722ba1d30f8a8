/*
 * Binds the five view fields of IntimateFragment by id from a layout source and clears them again
 * on reset. The fields are package-private, so this class in the same package assigns them
 * directly.
 */
package com.briviria.live.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.briviria.live.R;

public class IntimateFragment$$ViewInjector<T extends com.briviria.live.ui.dialog.IntimateFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the source. castView then casts the
        // view to the field's declared type, so changing a view's type in the layout breaks
        // binding.
        view = finder.findRequiredView(source, R.id.contribute_for_fragment, "field 'contributeForFragment'");
        target.contributeForFragment = finder.castView(view, R.id.contribute_for_fragment, "field 'contributeForFragment'");
        view = finder.findRequiredView(source, R.id.contribute_tab_layout, "field 'contributeTabLayout'");
        target.contributeTabLayout = finder.castView(view, R.id.contribute_tab_layout, "field 'contributeTabLayout'");
        view = finder.findRequiredView(source, R.id.contribute_view_pager, "field 'contributeViewPager'");
        target.contributeViewPager = finder.castView(view, R.id.contribute_view_pager, "field 'contributeViewPager'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // The id is iv_bark while the field is ivBack, and the message string names the field.
        view = finder.findRequiredView(source, R.id.iv_bark, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_bark, "field 'ivBack'");
    }

    /**
     * Nulls every bound view so the fragment keeps no references to a destroyed layout.
     */
    @Override public void reset(T target) {
        target.contributeForFragment = null;
        target.contributeTabLayout = null;
        target.contributeViewPager = null;
        target.tvTitle = null;
        target.ivBack = null;
    }
}
