/*
 * Builds unstarted animator sets for a gift row. GiftControl starts them, and it can take a
 * subclass through setCustormAnim.
 */
package com.lk.superclub.giftlib;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 礼物条的进出场动画：从左侧滑入，淡出上移离场
 */
public class GiftAnim {

    public AnimatorSet createInAnim(View view) {
        float width = view.getResources().getDisplayMetrics().widthPixels;
        // The row starts one full screen width to the left, so it slides in from off screen while
        // fading in over 400 ms.
        ObjectAnimator translate = ObjectAnimator.ofFloat(view, "translationX", -width, 0);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(translate, alpha);
        set.setDuration(400);
        return set;
    }

    public AnimatorSet createOutAnim(View view) {
        // Uses the row's laid-out height, so a row whose height is still 0 only fades.
        ObjectAnimator translate = ObjectAnimator.ofFloat(view, "translationY", 0, -view.getHeight());
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(translate, alpha);
        set.setDuration(300);
        return set;
    }
}
