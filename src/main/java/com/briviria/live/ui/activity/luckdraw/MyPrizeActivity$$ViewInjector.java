/*
 * Binds the views of the prize screen's layout to the matching fields of a MyPrizeActivity and
 * wires clicks on the back button, the right bar button and the address block to its
 * onViewClicked. inject looks up each view by resource id in the given source, casts it to the
 * field's type and stores it, and reset clears the same fields again.
 */
package com.briviria.live.ui.activity.luckdraw;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviria.live.R;
import com.briviria.live.utils.MultipleStatusLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPrizeActivity$$ViewInjector<T extends MyPrizeActivity> implements ButterKnife.Injector<T> {
    /**
     * Each lookup names the field, and the method if any, in its description string, so a missing
     * id or wrong view type fails with a message naming what was expected.
     */
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // For clickable views, the one view found here is both stored in the field and given the
        // listener, so the field and the click source are the same object.
        view = (View) finder.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
        target.backBtn = (ImageView) finder.castView(view, R.id.backBtn, "field 'backBtn'");
        // The debouncing listener filters rapid repeat clicks before forwarding to onViewClicked,
        // which then branches on the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views without a click handler are found and cast in a single expression, with no
        // listener attached.
        target.titleText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.titleText, "field 'titleText'"), R.id.titleText, "field 'titleText'");
        view = (View) finder.findRequiredView(source, R.id.barRightBtn, "field 'barRightBtn' and method 'onViewClicked'");
        target.barRightBtn = (TextView) finder.castView(view, R.id.barRightBtn, "field 'barRightBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.iv_avatar = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar'"), R.id.iv_avatar, "field 'iv_avatar'");
        view = (View) finder.findRequiredView(source, R.id.addressLayout, "field 'addressLayout' and method 'onViewClicked'");
        target.addressLayout = (ConstraintLayout) finder.castView(view, R.id.addressLayout, "field 'addressLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.consignee = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.consignee, "field 'consignee'"), R.id.consignee, "field 'consignee'");
        target.phone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.phone, "field 'phone'"), R.id.phone, "field 'phone'");
        target.addressText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.addressText, "field 'addressText'"), R.id.addressText, "field 'addressText'");
        target.addAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.addAddress, "field 'addAddress'"), R.id.addAddress, "field 'addAddress'");
        target.state_layout = (MultipleStatusLayout) finder.castView((View) finder.findRequiredView(source, R.id.state_layout, "field 'state_layout'"), R.id.state_layout, "field 'state_layout'");
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    }

    /**
     * Nulls every field that inject fills, so the target stops holding views; a field added to
     * inject needs a matching line here.
     */
    public void reset(T target) {
        target.backBtn = null;
        target.titleText = null;
        target.barRightBtn = null;
        target.iv_avatar = null;
        target.addressLayout = null;
        target.consignee = null;
        target.phone = null;
        target.addressText = null;
        target.addAddress = null;
        target.state_layout = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
