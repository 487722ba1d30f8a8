/*
 * Binds the fragment's refresh layout and recycler view from the inflated view by resource id,
 * failing if either view is missing or of the wrong type, and clears both fields again on reset.
 */
package com.briviria.live.ui.shortvideo.follow;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoFollowFragment$$ViewInjector<T extends VideoFollowFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The quoted string only labels the field in the error raised when the id is absent.
        view = finder.findRequiredView(source, R.id.srl_refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.srl_refresh_layout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    }

    @Override public void reset(T target) {
        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
