/*
 * Binds PushOrderMainFragment's tab indicator and pager fields, and wires the publish button's
 * click to its publish method; ButterKnife in the fragment drives inject and reset.
 */
package com.briviria.live.ui.homepage;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviria.live.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PushOrderMainFragment$$ViewInjector<T extends PushOrderMainFragment> implements ButterKnife.Injector<T> {

    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_tab, "field 'toolbarTab'");
        target.toolbarTab = finder.castView(view, R.id.toolbar_tab, "field 'toolbarTab'");
        view = finder.findRequiredView(source, R.id.vp_content, "field 'vpContent'");
        target.vpContent = finder.castView(view, R.id.vp_content, "field 'vpContent'");
        // The button is looked up only to attach the listener and is not stored, so reset has
        // nothing to clear for it. DebouncingOnClickListener drops repeat taps that come in quick
        // succession.
        view = finder.findRequiredView(source, R.id.iv_publish, "method 'publish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.publish(p0);
            }
        });
    }

    @Override public void reset(T target) {
        target.toolbarTab = null;
        target.vpContent = null;
    }
}
