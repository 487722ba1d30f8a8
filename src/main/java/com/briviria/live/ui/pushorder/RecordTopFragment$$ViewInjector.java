/*
 * Looks up the fragment's one required view, recyclerView, by id and stores it in the field,
 * failing if the layout lacks it; reset nulls the field again.
 */
package com.briviria.live.ui.pushorder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.briviria.live.R;

public class RecordTopFragment$$ViewInjector<T extends com.briviria.live.ui.pushorder.RecordTopFragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    }

    @Override
    public void reset(T target) {
        target.recyclerView = null;
    }
}
