/*
 * Binds each view field of the prize list row holder to its view in the row layout, and clears
 * them again. inject looks up each id in source through the finder and casts the result to the
 * field's type. reset sets the same eleven fields back to null, so the holder no longer references
 * the row's views.
 */
package com.briviria.live.ui.activity.luckdraw;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.briviria.live.R;

public class PrizeListAdapter$ViewHolder$$ViewInjector<T extends PrizeListAdapter.ViewHolder>
    implements ButterKnife.Injector<T> {
  /**
   * Runs from the ViewHolder constructor through ButterKnife.inject, with the row view as source.
   * The string passed with each id names the field in the error raised when that view is missing
   * or has the wrong type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.itemLayout, "field 'itemLayout'");
    target.itemLayout = finder.castView(view, R.id.itemLayout, "field 'itemLayout'");
    view = finder.findRequiredView(source, R.id.luckyDate, "field 'luckyDate'");
    target.luckyDate = finder.castView(view, R.id.luckyDate, "field 'luckyDate'");
    view = finder.findRequiredView(source, R.id.prizeImgUrl, "field 'prizeImgUrl'");
    target.prizeImgUrl = finder.castView(view, R.id.prizeImgUrl, "field 'prizeImgUrl'");
    view = finder.findRequiredView(source, R.id.prizeName, "field 'prizeName'");
    target.prizeName = finder.castView(view, R.id.prizeName, "field 'prizeName'");
    view = finder.findRequiredView(source, R.id.prizeCount, "field 'prizeCount'");
    target.prizeCount = finder.castView(view, R.id.prizeCount, "field 'prizeCount'");
    view = finder.findRequiredView(source, R.id.activityName, "field 'activityName'");
    target.activityName = finder.castView(view, R.id.activityName, "field 'activityName'");
    view = finder.findRequiredView(source, R.id.consumerDiamond, "field 'consumerDiamond'");
    target.consumerDiamond = finder.castView(view, R.id.consumerDiamond, "field 'consumerDiamond'");
    view = finder.findRequiredView(source, R.id.deliverStatus, "field 'deliverStatus'");
    target.deliverStatus = finder.castView(view, R.id.deliverStatus, "field 'deliverStatus'");
    view = finder.findRequiredView(source, R.id.prizeType, "field 'prizeType'");
    target.prizeType = finder.castView(view, R.id.prizeType, "field 'prizeType'");
    view = finder.findRequiredView(source, R.id.addAddressBtn, "field 'addAddressBtn'");
    target.addAddressBtn = finder.castView(view, R.id.addAddressBtn, "field 'addAddressBtn'");
    // The note field is the only one whose id, prize_tv_note, differs from the field name.
    // Renaming that layout id means changing both calls here and the annotation in the holder.
    view = finder.findRequiredView(source, R.id.prize_tv_note, "field 'prizeNote'");
    target.prizeNote = finder.castView(view, R.id.prize_tv_note, "field 'prizeNote'");
  }

  /**
   * Clears each field that inject sets. A field added to inject needs a matching null assignment
   * here.
   */
  @Override public void reset(T target) {
    target.itemLayout = null;
    target.luckyDate = null;
    target.prizeImgUrl = null;
    target.prizeName = null;
    target.prizeCount = null;
    target.activityName = null;
    target.consumerDiamond = null;
    target.deliverStatus = null;
    target.prizeType = null;
    target.addAddressBtn = null;
    target.prizeNote = null;
  }
}
