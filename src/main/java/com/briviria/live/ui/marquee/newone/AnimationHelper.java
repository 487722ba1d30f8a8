/*
 * Builds a linear translationX animator lasting DURATION ms and returns it without starting it.
 * The caller starts it and reacts to its end.
 */
package com.briviria.live.ui.marquee.newone;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 弹幕的横向平移动画：从 from 匀速移到 to，用时 8000 毫秒。
 */
public class AnimationHelper {

    public static final long DURATION = 8000;

    public static ObjectAnimator createObjectAnimator(View view, float from, float to) {
        // translationX only shifts where the view is drawn; its layout position does not change.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", from, to);
        animator.setDuration(DURATION);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }
}
