/*
 * Connects the recommend fragment's header views to its fields and sends six click targets to its
 * onViewClicked method. inject runs once per header inflation. For each id it looks the view up in
 * source, which is the header view the fragment passes in. It casts the view to the field's type,
 * stores it on target and, for clickable ids, attaches a debouncing listener. reset nulls all
 * twenty fields. It leaves the listeners attached to the views, so after it runs the fragment code
 * must not assume any header field is non-null.
 */
package com.briviria.live.ui.homepage;

import android.view.View;
import android.widget.ImageView;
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
import com.briviria.live.ui.widget.CupCountdownView;

/**
 * Generic over the fragment type, so the same binder serves HomeRecommendFragmentV3 and any
 * subclass that keeps these package-visible fields.
 */
public class HomeRecommendFragmentV3$$ViewInjector<T extends HomeRecommendFragmentV3> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, since each view is needed only long enough to cast
        // it or attach a listener.
        View view;
        // findRequiredView fails at once when the id is absent from source. The quoted description
        // names the field in that error, so a layout without this id breaks injection instead of
        // leaving a null field.
        view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
        target.banner = finder.castView(view, R.id.banner, "field 'banner'");
        // The field and the id can differ, as here: the cv_banner view becomes bannerRl, and
        // castView checks it against the CardView field type.
        view = finder.findRequiredView(source, R.id.cv_banner, "field 'bannerRl'");
        target.bannerRl = finder.castView(view, R.id.cv_banner, "field 'bannerRl'");
        view = finder.findRequiredView(source, R.id.banner_holiday, "field 'bannerHoliday'");
        target.bannerHoliday = finder.castView(view, R.id.banner_holiday, "field 'bannerHoliday'");
        view = finder.findRequiredView(source, R.id.cv_banner_holiday, "field 'bannerHolidayRl'");
        target.bannerHolidayRl = finder.castView(view, R.id.cv_banner_holiday, "field 'bannerHolidayRl'");
        view = finder.findRequiredView(source, R.id.hotAnchorRv, "field 'hotAnchorRv'");
        target.hotAnchorRv = finder.castView(view, R.id.hotAnchorRv, "field 'hotAnchorRv'");
        // The description names both the field and the method because this one view is stored and
        // also given a click listener.
        view = finder.findRequiredView(source, R.id.hotAnchorMoreBtn, "field 'hotAnchorMoreBtn' and method 'onViewClicked'");
        target.hotAnchorMoreBtn = finder.castView(view, R.id.hotAnchorMoreBtn, "field 'hotAnchorMoreBtn'");
        // DebouncingOnClickListener drops rapid repeat clicks and forwards only the first, through
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view, so onViewClicked can choose its action by the view's id.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cl_hot_topic, "field 'cl_hot_topic'");
        target.cl_hot_topic = finder.castView(view, R.id.cl_hot_topic, "field 'cl_hot_topic'");
        view = finder.findRequiredView(source, R.id.iv_assistant, "field 'ivAssistant'");
        target.ivAssistant = finder.castView(view, R.id.iv_assistant, "field 'ivAssistant'");
        view = finder.findRequiredView(source, R.id.hotFlipper, "field 'hotFlipper'");
        target.hotFlipper = finder.castView(view, R.id.hotFlipper, "field 'hotFlipper'");
        view = finder.findRequiredView(source, R.id.rv_guessing, "field 'rvGuessing'");
        target.rvGuessing = finder.castView(view, R.id.rv_guessing, "field 'rvGuessing'");
        view = finder.findRequiredView(source, R.id.cl_guessing, "field 'clGuessing'");
        target.clGuessing = finder.castView(view, R.id.cl_guessing, "field 'clGuessing'");
        view = finder.findRequiredView(source, R.id.iv_quiz, "field 'ivQuiz'");
        target.ivQuiz = finder.castView(view, R.id.iv_quiz, "field 'ivQuiz'");
        view = finder.findRequiredView(source, R.id.cl_hot_good, "field 'clHotGood'");
        target.clHotGood = finder.castView(view, R.id.cl_hot_good, "field 'clHotGood'");
        view = finder.findRequiredView(source, R.id.rv_activity, "field 'rvActivity'");
        target.rvActivity = finder.castView(view, R.id.rv_activity, "field 'rvActivity'");
        view = finder.findRequiredView(source, R.id.cl_fish_egg, "field 'clFishEgg'");
        target.clFishEgg = finder.castView(view, R.id.cl_fish_egg, "field 'clFishEgg'");
        view = finder.findRequiredView(source, R.id.rv_hot_good, "field 'rvHotGood'");
        target.rvHotGood = finder.castView(view, R.id.rv_hot_good, "field 'rvHotGood'");
        view = finder.findRequiredView(source, R.id.rv_fish_egg, "field 'rvFishEgg'");
        target.rvFishEgg = finder.castView(view, R.id.rv_fish_egg, "field 'rvFishEgg'");
        // The cl_news and cl_push ids are cast into the RecyclerView fields rvNews and rvPush.
        // Those layout views must therefore be RecyclerViews, or castView fails.
        view = finder.findRequiredView(source, R.id.cl_news, "field 'rvNews'");
        target.rvNews = finder.castView(view, R.id.cl_news, "field 'rvNews'");
        view = finder.findRequiredView(source, R.id.cl_push, "field 'rvPush'");
        target.rvPush = finder.castView(view, R.id.cl_push, "field 'rvPush'");
        view = finder.findRequiredView(source, R.id.world_cup_layout, "field 'flWorldCupLayout'");
        target.flWorldCupLayout = finder.castView(view, R.id.world_cup_layout, "field 'flWorldCupLayout'");
        // The five remaining ids are looked up only for clicks and get no field. They all share
        // the fragment's single onViewClicked entry point.
        view = finder.findRequiredView(source, R.id.tv_topic, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_guessing_more, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_exchange, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_good_more, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_fishegg_more, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Called through ButterKnife.reset from the fragment's onDestroyView. Network callbacks that
     * arrive later see these fields as null, which is why several of them check for null before
     * touching a view.
     */
    @Override
    public void reset(T target) {
        target.banner = null;
        target.bannerRl = null;
        target.bannerHoliday = null;
        target.bannerHolidayRl = null;
        target.hotAnchorRv = null;
        target.hotAnchorMoreBtn = null;
        target.cl_hot_topic = null;
        target.ivAssistant = null;
        target.hotFlipper = null;
        target.rvGuessing = null;
        target.clGuessing = null;
        target.ivQuiz = null;
        target.clHotGood = null;
        target.rvActivity = null;
        target.clFishEgg = null;
        target.rvHotGood = null;
        target.rvFishEgg = null;
        target.rvNews = null;
        target.rvPush = null;
        target.flWorldCupLayout = null;
    }
}
