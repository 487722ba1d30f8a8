/*
 * Binds the prize-details screen's views to the activity's package-private fields, and unbinds
 * them again. inject looks up each view by its resource id in the given source, casts it to the
 * field's declared type and assigns it. It also wires the back button's click to the activity.
 * reset sets the same seventeen fields back to null. inject needs the layout with these ids
 * already inflated, because every lookup here is a required one.
 */
package com.briviria.live.ui.activity.luckdraw;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviria.live.R;

public class PrizeDetailsActivity$$ViewInjector<T extends com.briviria.live.ui.activity.luckdraw.PrizeDetailsActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field and method this view serves; findRequiredView only uses
        // it in the error it raises when the id is not found.
        view = finder.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
        target.backBtn = finder.castView(view, R.id.backBtn, "field 'backBtn'");
        // A debouncing listener ignores further clicks that arrive right after one is handled, so
        // a quick double tap on back reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        // Every remaining field is looked up and cast in one expression, with no listener
        // attached.
        target.titleText = finder.castView(finder.findRequiredView(source, R.id.titleText, "field 'titleText'"), R.id.titleText, "field 'titleText'");
        target.barRightBtn = finder.castView(finder.findRequiredView(source, R.id.barRightBtn, "field 'barRightBtn'"), R.id.barRightBtn, "field 'barRightBtn'");
        target.statusText = finder.castView(finder.findRequiredView(source, R.id.statusText, "field 'statusText'"), R.id.statusText, "field 'statusText'");
        target.statusImage = finder.castView(finder.findRequiredView(source, R.id.statusImage, "field 'statusImage'"), R.id.statusImage, "field 'statusImage'");
        target.consignee = finder.castView(finder.findRequiredView(source, R.id.consignee, "field 'consignee'"), R.id.consignee, "field 'consignee'");
        target.phone = finder.castView(finder.findRequiredView(source, R.id.phone, "field 'phone'"), R.id.phone, "field 'phone'");
        target.addressText = finder.castView(finder.findRequiredView(source, R.id.addressText, "field 'addressText'"), R.id.addressText, "field 'addressText'");
        target.luckyDate = finder.castView(finder.findRequiredView(source, R.id.luckyDate, "field 'luckyDate'"), R.id.luckyDate, "field 'luckyDate'");
        target.prizeImgUrl = finder.castView(finder.findRequiredView(source, R.id.prizeImgUrl, "field 'prizeImgUrl'"), R.id.prizeImgUrl, "field 'prizeImgUrl'");
        target.prizeName = finder.castView(finder.findRequiredView(source, R.id.prizeName, "field 'prizeName'"), R.id.prizeName, "field 'prizeName'");
        target.prizeCount = finder.castView(finder.findRequiredView(source, R.id.prizeCount, "field 'prizeCount'"), R.id.prizeCount, "field 'prizeCount'");
        target.activityName = finder.castView(finder.findRequiredView(source, R.id.activityName, "field 'activityName'"), R.id.activityName, "field 'activityName'");
        target.consumerDiamond = finder.castView(finder.findRequiredView(source, R.id.consumerDiamond, "field 'consumerDiamond'"), R.id.consumerDiamond, "field 'consumerDiamond'");
        // Here the field prizeNote is bound to the id prize_tv_note, so renaming either side means
        // editing this line and the matching reset line.
        target.prizeNote = finder.castView(finder.findRequiredView(source, R.id.prize_tv_note, "field 'prizeNote'"), R.id.prize_tv_note, "field 'prizeNote'");
        target.deliverStatus = finder.castView(finder.findRequiredView(source, R.id.deliverStatus, "field 'deliverStatus'"), R.id.deliverStatus, "field 'deliverStatus'");
        target.prizeType = finder.castView(finder.findRequiredView(source, R.id.prizeType, "field 'prizeType'"), R.id.prizeType, "field 'prizeType'");
    }

    @Override
    public void reset(T target) {
        target.backBtn = null;
        target.titleText = null;
        target.barRightBtn = null;
        target.statusText = null;
        target.statusImage = null;
        target.consignee = null;
        target.phone = null;
        target.addressText = null;
        target.luckyDate = null;
        target.prizeImgUrl = null;
        target.prizeName = null;
        target.prizeCount = null;
        target.activityName = null;
        target.consumerDiamond = null;
        target.prizeNote = null;
        target.deliverStatus = null;
        target.prizeType = null;
    }
}
