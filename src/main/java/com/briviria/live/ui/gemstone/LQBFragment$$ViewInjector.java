/*
 * Binds LQBFragment's not-logged-in panel, web container and button fields by id, and inject fails
 * if any of these required views is missing. reset sets all three back to null so the fragment
 * drops its view references when its view is destroyed.
 */
package com.briviria.live.ui.gemstone;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.briviria.live.R;

public class LQBFragment$$ViewInjector<T extends LQBFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.llyNotLogin = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llyNotLogin, "field 'llyNotLogin'"), R.id.llyNotLogin, "field 'llyNotLogin'");
        target.flyWeb = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.flyWeb, "field 'flyWeb'"), R.id.flyWeb, "field 'flyWeb'");
        target.tvBtn = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvBtn, "field 'tvBtn'"), R.id.tvBtn, "field 'tvBtn'");
    }

    @Override
    public void reset(T target) {
        target.llyNotLogin = null;
        target.flyWeb = null;
        target.tvBtn = null;
    }
}
