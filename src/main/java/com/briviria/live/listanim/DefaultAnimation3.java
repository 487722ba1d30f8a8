/*
 * Factory for the three gift-strip animations GiftController plays; each call returns a new,
 * unstarted AnimatorSet, so the caller starts it and can attach listeners first.
 */
package com.briviria.live.listanim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 礼物条动画：从左侧滑入，数量放大回弹，停留后向上淡出。
 */
public class DefaultAnimation3 {

    /**
     * 停留时长（毫秒），连击会重新计时。
     */
    public static final long STAY_TIME = 3000;

    public Animator enter(View view) {
        // Starts half a screen width to the left: on a 1080 px wide screen translationX runs from
        // -540 to 0 in 300 ms while fading in.
        ObjectAnimator translate = ObjectAnimator.ofFloat(view, "translationX", -view.getResources().getDisplayMetrics().widthPixels / 2f, 0);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(translate, alpha);
        set.setDuration(300);
        return set;
    }

    public Animator combo(View countView) {
        // The count pops from 1.6 times its size back to normal in 250 ms.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(countView, "scaleX", 1.6f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(countView, "scaleY", 1.6f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY);
        set.setDuration(250);
        return set;
    }

    public Animator exit(View view) {
        // Lifts the view by half its current height, for example 0 to -60 for a 120 px strip,
        // while fading out; GiftController resets translationY on the next show.
        ObjectAnimator translate = ObjectAnimator.ofFloat(view, "translationY", 0, -view.getHeight() / 2f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(translate, alpha);
        set.setDuration(300);
        return set;
    }
}
