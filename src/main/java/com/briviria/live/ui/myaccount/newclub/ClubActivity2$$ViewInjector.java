/*
 * Binds ClubActivity2's layout: inject finds each view id in source, casts and stores the views
 * that back fields, and attaches debounced click listeners that all forward to onViewClick. Three
 * views are both a field and a click target, three are fields only and three are click targets
 * only. reset nulls the six fields and leaves the listeners in place.
 */
package com.briviria.live.ui.myaccount.newclub;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviria.live.R;
import com.briviria.live.ui.widget.ShapeView;
import com.youth.banner.Banner;

public class ClubActivity2$$ViewInjector<T extends com.briviria.live.ui.myaccount.newclub.ClubActivity2> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field and the listener share one lookup, so the description names both uses and a
    // missing id reports both.
    view = finder.findRequiredView(source, R.id.iv_assistant, "field 'iv_assistant' and method 'onViewClick'");
    target.iv_assistant = (ImageView) finder.castView(view, R.id.iv_assistant, "field 'iv_assistant'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cv_record, "field 'cv_record' and method 'onViewClick'");
    target.cv_record = (CardView) finder.castView(view, R.id.cv_record, "field 'cv_record'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sv_handle, "field 'sv_handle' and method 'onViewClick'");
    target.sv_handle = (ShapeView) finder.castView(view, R.id.sv_handle, "field 'sv_handle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClick(p0);
      }
    });
    // ClubActivity2.setData looks this id up again and overwrites the field.
    view = finder.findRequiredView(source, R.id.ivBanner, "field 'ivBanner'");
    target.ivBanner = (Banner) finder.castView(view, R.id.ivBanner, "field 'ivBanner'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.tvLable, "field 'tvLable'");
    target.tvLable = (TextView) finder.castView(view, R.id.tvLable, "field 'tvLable'");
    // These three need only clicks; onViewClick separates them by id, so every listener can call
    // the same method.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sv_active, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_role, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void reset(T target) {
    // Only fields are cleared, so the views keep listeners that still call onViewClick on the
    // target.
    target.iv_assistant = null;
    target.cv_record = null;
    target.sv_handle = null;
    target.ivBanner = null;
    target.recyclerview = null;
    target.tvLable = null;
  }
}
