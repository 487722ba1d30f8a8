// Stand-in for the app maker's library "jasonutil": AnimatorTool (shake animations).
package com.example.jasonutil.util;

import android.animation.ObjectAnimator;
import android.view.View;

public class AnimatorTool {
    private static final AnimatorTool INSTANCE = new AnimatorTool();

    public static AnimatorTool getInstance() {
        return INSTANCE;
    }

    /** Shakes an input field sideways (e.g. when it is empty). */
    public void editTextAnimator(View view) {
        ObjectAnimator a = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0, 20, -20, 15, -15, 8, -8, 0);
        a.setDuration(500);
        a.start();
    }

    /** Rocks a red packet button. */
    public void redPacketShake(View view) {
        ObjectAnimator a = ObjectAnimator.ofFloat(view, View.ROTATION, 0, 15, -15, 10, -10, 0);
        a.setDuration(800);
        a.start();
    }
}
