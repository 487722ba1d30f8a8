/*
 * Generated ButterKnife binder for HomePageFragment. inject looks up fourteen views by id in the
 * inflated layout and stores them in the fragment's package-private fields. reset sets the same
 * fields back to null. The fragment calls inject from onCreateView and reset from onDestroyView,
 * so the fields hold views only while the fragment's view exists.
 */
package com.briviria.live.ui.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.briviria.live.ui.widget.DragLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The type parameter lets the same binder fill any HomePageFragment subclass, because it writes
 * only the fields declared on HomePageFragment.
 */
public class HomePageFragment$$ViewInjector<T extends HomePageFragment> implements ButterKnife.Injector<T> {
    /**
     * Each findRequiredView call fails if the id is missing from the layout, and the quoted field
     * name is the label used in that error. castView then converts the found view to the field's
     * declared type.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'iv_qrcode'");
        target.iv_qrcode = finder.castView(view, R.id.iv_qrcode, "field 'iv_qrcode'");
        view = finder.findRequiredView(source, R.id.searchLayout, "field 'searchLayout'");
        target.searchLayout = finder.castView(view, R.id.searchLayout, "field 'searchLayout'");
        view = finder.findRequiredView(source, R.id.toolbar_tab, "field 'toolbarTab'");
        target.toolbarTab = finder.castView(view, R.id.toolbar_tab, "field 'toolbarTab'");
        view = finder.findRequiredView(source, R.id.vp_content, "field 'vpContent'");
        target.vpContent = finder.castView(view, R.id.vp_content, "field 'vpContent'");
        view = finder.findRequiredView(source, R.id.searchBtn, "field 'searchBtn'");
        target.searchBtn = finder.castView(view, R.id.searchBtn, "field 'searchBtn'");
        view = finder.findRequiredView(source, R.id.shortVideoBtn, "field 'shortVideoBtn'");
        target.shortVideoBtn = finder.castView(view, R.id.shortVideoBtn, "field 'shortVideoBtn'");
        view = finder.findRequiredView(source, R.id.home_data, "field 'homeData'");
        target.homeData = finder.castView(view, R.id.home_data, "field 'homeData'");
        view = finder.findRequiredView(source, R.id.home_mall, "field 'homeMall'");
        target.homeMall = finder.castView(view, R.id.home_mall, "field 'homeMall'");
        view = finder.findRequiredView(source, R.id.publish, "field 'publish'");
        target.publish = finder.castView(view, R.id.publish, "field 'publish'");
        view = finder.findRequiredView(source, R.id.home_top_bg, "field 'mHomeTopBg'");
        target.mHomeTopBg = finder.castView(view, R.id.home_top_bg, "field 'mHomeTopBg'");
        view = finder.findRequiredView(source, R.id.home_video_layout, "field 'mVideoLayout'");
        target.mVideoLayout = finder.castView(view, R.id.home_video_layout, "field 'mVideoLayout'");
        view = finder.findRequiredView(source, R.id.ivDrag, "field 'ivDrag'");
        target.ivDrag = finder.castView(view, R.id.ivDrag, "field 'ivDrag'");
        view = finder.findRequiredView(source, R.id.dragView, "field 'dragView'");
        target.dragView = finder.castView(view, R.id.dragView, "field 'dragView'");
        // viewHelper is declared as a plain View, so it is assigned directly without a castView
        // step.
        view = finder.findRequiredView(source, R.id.viewHelper, "field 'viewHelper'");
        target.viewHelper = view;
    }

    /**
     * Drops every injected view reference so the fragment does not hold views after its view
     * hierarchy is destroyed. It must name the same fourteen fields that inject fills.
     */
    @Override
    public void reset(T target) {
        target.iv_qrcode = null;
        target.searchLayout = null;
        target.toolbarTab = null;
        target.vpContent = null;
        target.searchBtn = null;
        target.shortVideoBtn = null;
        target.homeData = null;
        target.homeMall = null;
        target.publish = null;
        target.mHomeTopBg = null;
        target.mVideoLayout = null;
        target.ivDrag = null;
        target.dragView = null;
        target.viewHelper = null;
    }
}
