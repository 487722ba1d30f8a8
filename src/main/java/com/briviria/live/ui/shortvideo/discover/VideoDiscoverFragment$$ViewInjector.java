/*
 * Assigns the fragment's refreshLayout and recyclerView fields from the views with ids
 * srl_refresh_layout and recyclerView, and reset sets both fields back to null.
 */
package com.briviria.live.ui.shortvideo.discover;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoDiscoverFragment$$ViewInjector<T extends com.briviria.live.ui.shortvideo.discover.VideoDiscoverFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView reports an error naming the field when the id is missing, so both views
        // must exist in the fragment's layout.
        view = finder.findRequiredView(source, R.id.srl_refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.srl_refresh_layout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    }

    @Override
    public void reset(T target) {
        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
