/*
 * Binds a HomeRecommendFragmentV2's view fields to the views of its inflated layout, and clears
 * them again. inject looks up each id through the ButterKnife Finder with findRequiredView, checks
 * its type with castView and stores it in the matching field. For eight ids it also installs a
 * click listener that forwards to the fragment's onViewClicked. reset nulls the same fourteen
 * fields. The fragment calls inject from onActivityCreated and reset from onDestroyView, so the
 * fields hold views only between those two calls.
 */
package com.briviria.live.ui.homepage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviria.live.R;
import com.briviria.live.ui.banner.BannerMultipleTypesView;

/**
 * Being in the fragment's package lets it write the package-private view fields directly; the
 * bound on T accepts the fragment or any subclass of it.
 */
public class HomeRecommendFragmentV2$$ViewInjector<T extends HomeRecommendFragmentV2> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // The description string names the binding in the exception raised when the id is missing
        // from the layout or the view has another type, so a layout change fails here at inject
        // time rather than later through a null field.
        target.banner = (BannerMultipleTypesView) finder.castView((View) finder.findRequiredView(source, R.id.banner, "field 'banner'"), R.id.banner, "field 'banner'");
        // The field name and the layout id differ here: bannerRl is filled from cv_banner, the
        // card that getBannerImage shows or hides.
        target.bannerRl = (CardView) finder.castView((View) finder.findRequiredView(source, R.id.cv_banner, "field 'bannerRl'"), R.id.cv_banner, "field 'bannerRl'");
        target.hotAnchorRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.hotAnchorRv, "field 'hotAnchorRv'"), R.id.hotAnchorRv, "field 'hotAnchorRv'");
        // One local, reused for every view that also needs a click listener.
        View view;
        // hotAnchorMoreBtn is looked up once and used both for its field and for its listener, and
        // the description names both bindings.
        view = (View) finder.findRequiredView(source, R.id.hotAnchorMoreBtn, "field 'hotAnchorMoreBtn' and method 'onViewClicked'");
        target.hotAnchorMoreBtn = (TextView) finder.castView(view, R.id.hotAnchorMoreBtn, "field 'hotAnchorMoreBtn'");
        // DebouncingOnClickListener drops a further click that arrives before the current one has
        // been handled, so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.cl_hot_topic = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.cl_hot_topic, "field 'cl_hot_topic'"), R.id.cl_hot_topic, "field 'cl_hot_topic'");
        target.hotFlipper = (ViewFlipper) finder.castView((View) finder.findRequiredView(source, R.id.hotFlipper, "field 'hotFlipper'"), R.id.hotFlipper, "field 'hotFlipper'");
        target.rvGuessing = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_guessing, "field 'rvGuessing'"), R.id.rv_guessing, "field 'rvGuessing'");
        target.clGuessing = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.cl_guessing, "field 'clGuessing'"), R.id.cl_guessing, "field 'clGuessing'");
        target.clHotGood = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.cl_hot_good, "field 'clHotGood'"), R.id.cl_hot_good, "field 'clHotGood'");
        target.clActivity = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.cl_activity, "field 'clActivity'"), R.id.cl_activity, "field 'clActivity'");
        target.clFishEgg = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.cl_fish_egg, "field 'clFishEgg'"), R.id.cl_fish_egg, "field 'clFishEgg'");
        target.rvActivity = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_activity, "field 'rvActivity'"), R.id.rv_activity, "field 'rvActivity'");
        target.rvHotGood = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_hot_good, "field 'rvHotGood'"), R.id.rv_hot_good, "field 'rvHotGood'");
        target.rvFishEgg = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_fish_egg, "field 'rvFishEgg'"), R.id.rv_fish_egg, "field 'rvFishEgg'");
        // From here on the ids get only a listener and no field; every listener passes the clicked
        // view on, and onViewClicked tells them apart by getId.
        view = (View) finder.findRequiredView(source, R.id.tv_assistant, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_topic, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_guessing_more, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_exchange, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_good_more, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_fishegg_more, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_activity_more, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only the fourteen injected fields are cleared. mRefreshLayout is assigned by the
        // fragment itself and stays set, and the listeners remain on views the fragment no longer
        // references.
        target.banner = null;
        target.bannerRl = null;
        target.hotAnchorRv = null;
        target.hotAnchorMoreBtn = null;
        target.cl_hot_topic = null;
        target.hotFlipper = null;
        target.rvGuessing = null;
        target.clGuessing = null;
        target.clHotGood = null;
        target.clActivity = null;
        target.clFishEgg = null;
        target.rvActivity = null;
        target.rvHotGood = null;
        target.rvFishEgg = null;
    }
}
