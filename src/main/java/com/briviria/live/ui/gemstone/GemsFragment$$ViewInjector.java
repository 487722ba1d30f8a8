/*
 * Binds the views of a GemsFragment's layout to its fields and wires their taps, then releases
 * those fields again. ButterKnife calls inject once the fragment's layout exists: for each
 * resource id it finds the required view, casts it to the field's declared type and assigns it,
 * and for clickable ids it attaches a debouncing listener that forwards to the fragment's single
 * onViewClicked handler. reset clears the same fields when the view goes away, so every field set
 * in inject must also be nulled there.
 */
package com.briviria.live.ui.gemstone;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviria.live.R;
import com.briviria.live.ui.banner.BannerMultipleTypesView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type bound ties this injector to GemsFragment, so it can write that class's package-visible
 * view fields and call onViewClicked directly.
 */
public class GemsFragment$$ViewInjector<T extends com.briviria.live.ui.gemstone.GemsFragment> implements ButterKnife.Injector<T> {
  /**
   * source is the inflated root view, and finder resolves ids against it. findRequiredView throws
   * when an id is absent, naming the field or method from the description string, so any layout
   * that drops one of these ids fails here rather than later with a null field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView checks that the found view fits the field's type; a layout that declares a
    // different widget class fails at this step with the same description.
    view = finder.findRequiredView(source, R.id.iv_gem, "field 'ivGem'");
    target.ivGem = (ImageView) finder.castView(view, R.id.iv_gem, "field 'ivGem'");
    view = finder.findRequiredView(source, R.id.tv_login_info, "field 'tvLoginInfo'");
    target.tvLoginInfo = (TextView) finder.castView(view, R.id.tv_login_info, "field 'tvLoginInfo'");
    view = finder.findRequiredView(source, R.id.tv_gem_num, "field 'tvGemNum'");
    target.tvGemNum = (TextView) finder.castView(view, R.id.tv_gem_num, "field 'tvGemNum'");
    // This is the only id bound both to a field and to a click; the description names both so a
    // missing view reports both uses.
    view = finder.findRequiredView(source, R.id.tv_gem_exchange, "field 'tvGemExchange' and method 'onViewClicked'");
    target.tvGemExchange = (TextView) finder.castView(view, R.id.tv_gem_exchange, "field 'tvGemExchange'");
    // DebouncingOnClickListener drops a tap that comes in quick succession after another debounced
    // tap, so a double tap does not open two screens; every click in this method goes through it.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // p0 is the tapped view, and onViewClicked tells the buttons apart by its id, so every
          // listener here can share the same handler.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cv_play, "field 'cv_play'");
    target.cv_play = (CardView) finder.castView(view, R.id.cv_play, "field 'cv_play'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = (BannerMultipleTypesView) finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.cl_package_card, "field 'clPackageCard'");
    target.clPackageCard = (ConstraintLayout) finder.castView(view, R.id.cl_package_card, "field 'clPackageCard'");
    view = finder.findRequiredView(source, R.id.rv_card, "field 'rv_card'");
    target.rv_card = (RecyclerView) finder.castView(view, R.id.rv_card, "field 'rv_card'");
    view = finder.findRequiredView(source, R.id.cl_discount, "field 'clDiscount'");
    target.clDiscount = (ConstraintLayout) finder.castView(view, R.id.cl_discount, "field 'clDiscount'");
    view = finder.findRequiredView(source, R.id.rv_discount, "field 'rvDiscount'");
    target.rvDiscount = (RecyclerView) finder.castView(view, R.id.rv_discount, "field 'rvDiscount'");
    view = finder.findRequiredView(source, R.id.cl_guessing, "field 'clGuessing'");
    target.clGuessing = (ConstraintLayout) finder.castView(view, R.id.cl_guessing, "field 'clGuessing'");
    view = finder.findRequiredView(source, R.id.rv_guessing, "field 'rvGuessing'");
    target.rvGuessing = (RecyclerView) finder.castView(view, R.id.rv_guessing, "field 'rvGuessing'");
    view = finder.findRequiredView(source, R.id.cl_hot_good, "field 'clHotGood'");
    target.clHotGood = (ConstraintLayout) finder.castView(view, R.id.cl_hot_good, "field 'clHotGood'");
    view = finder.findRequiredView(source, R.id.rv_hot_good, "field 'rvHotGood'");
    target.rvHotGood = (RecyclerView) finder.castView(view, R.id.rv_hot_good, "field 'rvHotGood'");
    view = finder.findRequiredView(source, R.id.anpod_fresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.anpod_fresh_layout, "field 'mRefreshLayout'");
    // From here to the end of inject, nine ids are bound only for clicks and get no field; the
    // fragment reaches them only through the id passed to onViewClicked.
    view = finder.findRequiredView(source, R.id.customerServiceBtn, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_assistant, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_exchange, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_card_more, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_game, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_good_more, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_guessing_more, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_discount_more, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_turntable, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the fifteen fields are cleared; listeners stay on the views, which are discarded along
   * with the fragment's view. Code that reads these fields after the view is gone sees null.
   */
  @Override public void reset(T target) {
    target.ivGem = null;
    target.tvLoginInfo = null;
    target.tvGemNum = null;
    target.tvGemExchange = null;
    target.cv_play = null;
    target.banner = null;
    target.clPackageCard = null;
    target.rv_card = null;
    target.clDiscount = null;
    target.rvDiscount = null;
    target.clGuessing = null;
    target.rvGuessing = null;
    target.clHotGood = null;
    target.rvHotGood = null;
    target.mRefreshLayout = null;
  }
}
