/*
 * Binds the header views of a PushFirstFragment to its fields and sends taps on three of them to
 * the fragment's onViewClicked. inject finds each required view by id in source, casts it and
 * assigns it, and attaches a click handler where one is declared. reset sets the same nine fields
 * back to null.
 */
package com.briviria.live.ui.homepage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviria.live.R;

public class PushFirstFragment$$ViewInjector<T extends PushFirstFragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing from source, and the description string
        // names the field in that error.
        target.rlTips = finder.castView(finder.findRequiredView(source, R.id.rlTips, "field 'rlTips'"), R.id.rlTips, "field 'rlTips'");
        view = finder.findRequiredView(source, R.id.tvMore, "field 'tvMore' and method 'onViewClicked'");
        target.tvMore = finder.castView(view, R.id.tvMore, "field 'tvMore'");

        // The debouncing listener ignores rapid repeat taps before it forwards the view to the
        // fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.llData = finder.castView(finder.findRequiredView(source, R.id.llData, "field 'llData'"), R.id.llData, "field 'llData'");
        target.expertRecyclerView = finder.castView(finder.findRequiredView(source, R.id.expertRecyclerView, "field 'expertRecyclerView'"), R.id.expertRecyclerView, "field 'expertRecyclerView'");
        target.tvExpertTitle = finder.castView(finder.findRequiredView(source, R.id.tvExpertTitle, "field 'tvExpertTitle'"), R.id.tvExpertTitle, "field 'tvExpertTitle'");
        target.tvFouce2 = finder.castView(finder.findRequiredView(source, R.id.tvFouce2, "field 'tvFouce2'"), R.id.tvFouce2, "field 'tvFouce2'");
        // patchView is used as a plain View, so it needs no cast.
        target.patchView = finder.findRequiredView(source, R.id.patchView, "field 'patchView'");
        view = finder.findRequiredView(source, R.id.hotPointBtn, "field 'hotPointBtn' and method 'onViewClicked'");
        target.hotPointBtn = finder.castView(view, R.id.hotPointBtn, "field 'hotPointBtn'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.nodata = finder.castView(finder.findRequiredView(source, R.id.nodata, "field 'nodata'"), R.id.nodata, "field 'nodata'");
        // No field holds this view. It is looked up only so the click handler can be attached.
        view = finder.findRequiredView(source, R.id.iv_call_center, "method 'onViewClicked'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });


    }

    @Override
    public void reset(T target) {
        // The click listeners stay on the views. Only the fragment's references are cleared.
        target.rlTips = null;
        target.tvMore = null;
        target.llData = null;
        target.expertRecyclerView = null;
        target.tvExpertTitle = null;
        target.tvFouce2 = null;
        target.patchView = null;
        target.hotPointBtn = null;
        target.nodata = null;
    }
}
