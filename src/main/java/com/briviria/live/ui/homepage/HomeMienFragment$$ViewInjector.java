/*
 * Binds four views from a HomeMienFragment layout into that fragment's fields, and clears them
 * again. inject looks up each id in source through the Finder as a required view, then casts it to
 * the field's type. The labels such as "field 'banner'" name the target field in the messages that
 * ButterKnife raises when a view is missing or has the wrong type.
 */
package com.briviria.live.ui.homepage;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.briviria.live.ui.banner.BannerMultipleTypesView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeMienFragment$$ViewInjector<T extends HomeMienFragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.mRefreshLayout = (SmartRefreshLayout) finder.castView((View) finder
                .findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'"), R.id.mRefreshLayout, "field 'mRefreshLayout'");
        target.cardView = (CardView) finder.castView((View) finder
                .findRequiredView(source, R.id.card_view, "field 'cardView'"), R.id.card_view, "field 'cardView'");
        target.banner = (BannerMultipleTypesView) finder.castView((View) finder
                .findRequiredView(source, R.id.banner, "field 'banner'"), R.id.banner, "field 'banner'");
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder
                .findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
    }

    /**
     * Nulls the same four fields that inject set, so the fragment holds no views after its view
     * hierarchy is gone.
     */
    @Override
    public void reset(T target) {
        target.mRefreshLayout = null;
        target.cardView = null;
        target.banner = null;
        target.mRecyclerView = null;
    }
}
