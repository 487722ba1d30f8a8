/*
 * ButterKnife injector that looks up each view of HtmlGameActivity's layout by id, stores it in
 * the matching field of the target, and routes clicks on iv_finish, rightTextBtn, back, ll_back
 * and iv_more to the single target.onViewClicked, which then switches on the view id. inject must
 * run before the activity touches any bound field. reset later clears those fields.
 */
package com.briviria.live.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviria.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HtmlGameActivity$$ViewInjector<T extends HtmlGameActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is missing from the
        // layout, so every id bound here must exist in the inflated layout.
        view = (View) finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
        target.ivFinish = (ImageView) finder.castView(view, R.id.iv_finish, "field 'ivFinish'");
        // DebouncingOnClickListener filters rapid repeat clicks, so a double tap does not call
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.fl_web, "field 'flWeb'");
        target.flWeb = (FrameLayout) finder.castView(view, R.id.fl_web, "field 'flWeb'");
        view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.rightTextBtn, "field 'rightTextBtn' and method 'onViewClicked'");
        target.rightTextBtn = (TextView) finder.castView(view, R.id.rightTextBtn, "field 'rightTextBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The view with id tv_remarks is stored in the fishEggs field; the field name does not
        // follow the id.
        view = (View) finder.findRequiredView(source, R.id.tv_remarks, "field 'fishEggs'");
        target.fishEggs = (TextView) finder.castView(view, R.id.tv_remarks, "field 'fishEggs'");
        // main_root and headView are kept as plain View, so no cast is made for them.
        view = (View) finder.findRequiredView(source, R.id.main_root, "field 'main_root'");
        target.main_root = view;
        view = (View) finder.findRequiredView(source, R.id.rl_top, "field 'rl_top'");
        target.rl_top = (LinearLayout) finder.castView(view, R.id.rl_top, "field 'rl_top'");
        view = (View) finder.findRequiredView(source, R.id.layout_top_red, "field 'headView'");
        target.headView = view;
        view = (View) finder.findRequiredView(source, R.id.back, "field 'backView' and method 'onViewClicked'");
        target.backView = (ImageView) finder.castView(view, R.id.back, "field 'backView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll_back and iv_more get only a click listener and no field, so the activity can reach
        // them only through the View passed to onViewClicked.
        view = (View) finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void reset(T target) {
        target.ivFinish = null;
        target.flWeb = null;
        target.refreshLayout = null;
        target.rightTextBtn = null;
        target.fishEggs = null;
        target.main_root = null;
        target.rl_top = null;
        target.headView = null;
        target.backView = null;
    }
}
