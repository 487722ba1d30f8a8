/*
 * Binds EndLiveView's imageBg, banner and closeBtn fields to the views with those ids found
 * through the finder, and routes taps on closeBtn to onViewClicked. reset undoes the field
 * binding.
 */
package com.briviria.live.ui.liveplayer;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviria.live.R;
import com.youth.banner.Banner;

public class EndLiveView$$ViewInjector<T extends com.briviria.live.ui.liveplayer.EndLiveView> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.imageBg, "field 'imageBg'");
        target.imageBg = finder.castView(view, R.id.imageBg, "field 'imageBg'");
        view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
        target.banner = finder.castView(view, R.id.banner, "field 'banner'");
        // The description names both the field and the click method because this one lookup serves
        // both, and it is the text reported if the id is absent.
        view = finder.findRequiredView(source, R.id.closeBtn, "field 'closeBtn' and method 'onViewClicked'");
        target.closeBtn = finder.castView(view, R.id.closeBtn, "field 'closeBtn'");
        // The debouncing listener drops a tap that arrives while an earlier one is still being
        // handled, so onViewClicked is not run twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only the fields are cleared; the click listener stays attached to the view itself.
        target.imageBg = null;
        target.banner = null;
        target.closeBtn = null;
    }
}
