/*
 * Fills the nine view fields of CardUseTimeAdapter.ViewHolder with the views found by id under the
 * row view, and sets them back to null in reset. inject finds each view as a required view and
 * then casts it to the field's type. The quoted field name is used in the error ButterKnife raises
 * when the id is absent or the view has another type.
 */
package com.briviria.live.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.briviria.live.R;

public class CardUseTimeAdapter$ViewHolder$$ViewInjector<T extends CardUseTimeAdapter.ViewHolder> implements ButterKnife.Injector<T> {

    /**
     * Runs through ButterKnife.inject(this, view) in the ViewHolder constructor, where source is
     * the inflated item view.
     */
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // itemLayout receives the row click listener in onBindViewHolder.
        view = finder.findRequiredView(source, R.id.itemLayout, "field 'itemLayout'");
        target.itemLayout = (LinearLayout) finder.castView(view, R.id.itemLayout, "field 'itemLayout'");
        view = finder.findRequiredView(source, R.id.luckyDate, "field 'luckyDate'");
        target.luckyDate = (TextView) finder.castView(view, R.id.luckyDate, "field 'luckyDate'");
        view = finder.findRequiredView(source, R.id.luckyDetails, "field 'luckyDetails'");
        target.luckyDetails = (TextView) finder.castView(view, R.id.luckyDetails, "field 'luckyDetails'");
        // castView fails unless the layout's prizeImgUrl view is an ImageView.
        view = finder.findRequiredView(source, R.id.prizeImgUrl, "field 'prizeImgUrl'");
        target.prizeImgUrl = (ImageView) finder.castView(view, R.id.prizeImgUrl, "field 'prizeImgUrl'");
        view = finder.findRequiredView(source, R.id.prizeName, "field 'prizeName'");
        target.prizeName = (TextView) finder.castView(view, R.id.prizeName, "field 'prizeName'");
        view = finder.findRequiredView(source, R.id.prizeCount, "field 'prizeCount'");
        target.prizeCount = (TextView) finder.castView(view, R.id.prizeCount, "field 'prizeCount'");
        view = finder.findRequiredView(source, R.id.activityName, "field 'activityName'");
        target.activityName = (TextView) finder.castView(view, R.id.activityName, "field 'activityName'");
        view = finder.findRequiredView(source, R.id.consumerDiamond, "field 'consumerDiamond'");
        target.consumerDiamond = (TextView) finder.castView(view, R.id.consumerDiamond, "field 'consumerDiamond'");
        view = finder.findRequiredView(source, R.id.deliverStatus, "field 'deliverStatus'");
        target.deliverStatus = (TextView) finder.castView(view, R.id.deliverStatus, "field 'deliverStatus'");
    }

    /**
     * Mirrors inject field for field. A field bound in one method must also be handled in the
     * other.
     */
    @Override public void reset(T target) {
        target.itemLayout = null;
        target.luckyDate = null;
        target.luckyDetails = null;
        target.prizeImgUrl = null;
        target.prizeName = null;
        target.prizeCount = null;
        target.activityName = null;
        target.consumerDiamond = null;
        target.deliverStatus = null;
    }
}
