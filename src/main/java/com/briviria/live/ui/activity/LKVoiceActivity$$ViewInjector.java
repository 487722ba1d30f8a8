/*
 * Connects LKVoiceActivity's view fields to their layout views by id and routes fab clicks to
 * onRefreshRooms. inject looks up each required view, casts it to the field's type and stores it
 * on the target. reset sets those same fields back to null.
 */
package com.briviria.live.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviria.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LKVoiceActivity$$ViewInjector<T extends LKVoiceActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is a pair: findRequiredView fetches the view by id from source, then castView
   * converts it to the field's declared type. The quoted text names the field or method in the
   * error raised when a view is absent.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_rooms, "field 'rvRooms'");
    target.rvRooms = finder.castView(view, R.id.rv_rooms, "field 'rvRooms'");
    view = finder.findRequiredView(source, R.id.et_phone_no, "field 'phoneNo'");
    target.phoneNo = finder.castView(view, R.id.et_phone_no, "field 'phoneNo'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tv_verify, "field 'tvVerify'");
    target.tvVerify = finder.castView(view, R.id.tv_verify, "field 'tvVerify'");
    view = finder.findRequiredView(source, R.id.backTv, "field 'back'");
    target.back = finder.castView(view, R.id.backTv, "field 'back'");
    view = finder.findRequiredView(source, R.id.save, "field 'save'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    view = finder.findRequiredView(source, R.id.freshLayout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = finder.castView(view, R.id.freshLayout, "field 'smartRefreshLayout'");
    // The fab is only given a click listener; no field holds it. DebouncingOnClickListener drops
    // rapid repeat taps before doClick forwards the clicked view to the activity.
    view = finder.findRequiredView(source, R.id.fab, "method 'onRefreshRooms'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onRefreshRooms(p0);
        }
      });
  }

  /**
   * Clears only the seven injected fields. The fab's click listener is left as it was.
   */
  @Override public void reset(T target) {
    target.rvRooms = null;
    target.phoneNo = null;
    target.etCode = null;
    target.tvVerify = null;
    target.back = null;
    target.save = null;
    target.smartRefreshLayout = null;
  }
}
