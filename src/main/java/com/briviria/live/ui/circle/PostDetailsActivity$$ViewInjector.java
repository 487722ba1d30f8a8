/*
 * Binds the post-details header widgets into the target activity's fields by resource id, and
 * routes clicks on three of those widgets to the target's onViewClicked. inject looks each id up
 * through the given finder inside the given source view, casts it to the field's declared type,
 * and stores it on the target. It must run after the layout holding these ids exists. reset clears
 * the same fields afterwards so the activity no longer refers to the views once it is torn down.
 */
package com.briviria.live.ui.circle;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviria.live.R;

/**
 * The type bound T lets this injector write directly to the package-visible fields of
 * PostDetailsActivity or any subclass of it.
 */
public class PostDetailsActivity$$ViewInjector<T extends com.briviria.live.ui.circle.PostDetailsActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local variable is reused for every lookup, and each listener is attached right after
        // its lookup, while it still refers to the matching view.
        View view;
        // findRequiredView fails with an error naming the quoted field if the id is absent from
        // the source, so a layout missing any of these ids stops injection at that id.
        view = finder.findRequiredView(source, R.id.title, "field \'title\'");
        target.title = finder.castView(view, R.id.title, "field \'title\'");
        // The description names both the field and the click method, so a missing avatar view is
        // reported against both bindings.
        view = finder.findRequiredView(source, R.id.ivHead, "field \'avatar\' and method \'onViewClicked\'");
        target.avatar = finder.castView(view, R.id.ivHead, "field \'avatar\'");
        // The debouncing listener drops a repeated click until the main thread re-enables clicks,
        // so a quick double tap calls onViewClicked once; the shared flag also suppresses clicks
        // on the other two bound views in that window.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.username, "field \'username\'");
        target.username = finder.castView(view, R.id.username, "field \'username\'");
        view = finder.findRequiredView(source, R.id.ivZhuBo, "field \'ivZhuBo\'");
        target.ivZhuBo = finder.castView(view, R.id.ivZhuBo, "field \'ivZhuBo\'");
        view = finder.findRequiredView(source, R.id.ivVipLevel, "field \'ivVipLevel\'");
        target.ivVipLevel = finder.castView(view, R.id.ivVipLevel, "field \'ivVipLevel\'");
        // The resource id grade is stored in the field ivGrade; the id and the field name differ,
        // and the quoted text uses the field name.
        view = finder.findRequiredView(source, R.id.grade, "field \'ivGrade\'");
        target.ivGrade = finder.castView(view, R.id.grade, "field \'ivGrade\'");
        view = finder.findRequiredView(source, R.id.ivUserLevel, "field \'ivUserLevel\'");
        target.ivUserLevel = finder.castView(view, R.id.ivUserLevel, "field \'ivUserLevel\'");
        view = finder.findRequiredView(source, R.id.createTime, "field \'createTime\'");
        target.createTime = finder.castView(view, R.id.createTime, "field \'createTime\'");
        // The follow icon shares the same onViewClicked method, which tells the three clickable
        // views apart by their ids.
        view = finder.findRequiredView(source, R.id.isAttention, "field \'isAttention\' and method \'onViewClicked\'");
        target.isAttention = finder.castView(view, R.id.isAttention, "field \'isAttention\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.contentWebView, "field \'contentWebView\'");
        target.contentWebView = finder.castView(view, R.id.contentWebView, "field \'contentWebView\'");
        view = finder.findRequiredView(source, R.id.contentText, "field \'contentText\'");
        target.contentText = finder.castView(view, R.id.contentText, "field \'contentText\'");
        view = finder.findRequiredView(source, R.id.imageRv, "field \'imageRv\'");
        target.imageRv = finder.castView(view, R.id.imageRv, "field \'imageRv\'");
        view = finder.findRequiredView(source, R.id.videoPlay, "field \'videoPlay\'");
        target.videoPlay = finder.castView(view, R.id.videoPlay, "field \'videoPlay\'");
        view = finder.findRequiredView(source, R.id.videoLayout, "field \'videoLayout\'");
        target.videoLayout = finder.castView(view, R.id.videoLayout, "field \'videoLayout\'");
        view = finder.findRequiredView(source, R.id.rewardWidgetView, "field \'rewardWidgetView\'");
        target.rewardWidgetView = finder.castView(view, R.id.rewardWidgetView, "field \'rewardWidgetView\'");
        view = finder.findRequiredView(source, R.id.circleAvatar, "field \'circleAvatar\'");
        target.circleAvatar = finder.castView(view, R.id.circleAvatar, "field \'circleAvatar\'");
        view = finder.findRequiredView(source, R.id.circleName, "field \'circleName\'");
        target.circleName = finder.castView(view, R.id.circleName, "field \'circleName\'");
        view = finder.findRequiredView(source, R.id.postNum, "field \'postNum\'");
        target.postNum = finder.castView(view, R.id.postNum, "field \'postNum\'");
        view = finder.findRequiredView(source, R.id.toCircleBtn, "field \'toCircleBtn\'");
        target.toCircleBtn = finder.castView(view, R.id.toCircleBtn, "field \'toCircleBtn\'");
        // The whole circle card is clickable, so the views nested inside it, such as toCircleBtn,
        // only need to be bound as fields.
        view = finder.findRequiredView(source, R.id.circleLayout, "field \'circleLayout\' and method \'onViewClicked\'");
        target.circleLayout = finder.castView(view, R.id.circleLayout, "field \'circleLayout\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.commentNum, "field \'commentNum\'");
        target.commentNum = finder.castView(view, R.id.commentNum, "field \'commentNum\'");
        view = finder.findRequiredView(source, R.id.llyVotesContainer, "field \'llyVotesContainer\'");
        target.llyVotesContainer = finder.castView(view, R.id.llyVotesContainer, "field \'llyVotesContainer\'");
        view = finder.findRequiredView(source, R.id.ivWorldCup, "field \'ivWorldCup\'");
        target.ivWorldCup = finder.castView(view, R.id.ivWorldCup, "field \'ivWorldCup\'");
    }

    /**
     * Every field assigned in inject is set back to null here, in the same order; any field added
     * to inject must also be cleared here so the destroyed views are not held.
     */
    @Override
    public void reset(T target) {
        target.title = null;
        target.avatar = null;
        target.username = null;
        target.ivZhuBo = null;
        target.ivVipLevel = null;
        target.ivGrade = null;
        target.ivUserLevel = null;
        target.createTime = null;
        target.isAttention = null;
        target.contentWebView = null;
        target.contentText = null;
        target.imageRv = null;
        target.videoPlay = null;
        target.videoLayout = null;
        target.rewardWidgetView = null;
        target.circleAvatar = null;
        target.circleName = null;
        target.postNum = null;
        target.toCircleBtn = null;
        target.circleLayout = null;
        target.commentNum = null;
        target.llyVotesContainer = null;
        target.ivWorldCup = null;
    }
}
