/*
 * Binds the views of MyAddressActivity's layout to its fields and sends clicks on the back and
 * right bar buttons to its onViewClicked. reset clears the same six fields. inject must run after
 * the layout is set, since every lookup is required and fails when an id is not found.
 */
package com.briviria.live.ui.activity.luckdraw;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviria.live.R;
import com.briviria.live.utils.MultipleStatusLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyAddressActivity$$ViewInjector<T extends MyAddressActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The found view is kept in view so the same instance gets both the field cast and the
        // click listener.
        view = finder.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
        target.backBtn = finder.castView(view, R.id.backBtn, "field 'backBtn'");
        // DebouncingOnClickListener drops a click that comes right after another, so a double tap
        // cannot run onViewClicked twice. That guards against calling finish or starting the
        // add-address screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.titleText = finder.castView(finder.findRequiredView(source, R.id.titleText, "field 'titleText'"), R.id.titleText, "field 'titleText'");
        view = finder.findRequiredView(source, R.id.barRightBtn, "field 'barRightBtn' and method 'onViewClicked'");
        target.barRightBtn = finder.castView(view, R.id.barRightBtn, "field 'barRightBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.state_layout = finder.castView(finder.findRequiredView(source, R.id.state_layout, "field 'state_layout'"), R.id.state_layout, "field 'state_layout'");
        target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");

    }

    /**
     * Nulls each field that inject set, so the activity stops holding the views; the click
     * listeners stay attached to them.
     */
    @Override
    public void reset(T target) {

        target.backBtn = null;
        target.titleText = null;
        target.barRightBtn = null;
        target.recyclerView = null;
        target.state_layout = null;
        target.refreshLayout = null;


    }
}
