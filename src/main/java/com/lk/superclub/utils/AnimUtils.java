/*
 * View animations for the room UI: a slow fade-out that hides a view, an entrance banner that
 * plays an SVGA file chosen by level next to a slide-and-fade of a view, and a cross-fade between
 * two views. The entrance path parses the SVGA file asynchronously, then builds a sequential
 * AnimatorSet kept in the shared static field. Each new entrance cancels the previous one, and the
 * end listener clears the field and notifies the caller.
 */
package com.lk.superclub.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

public class AnimUtils {

    /**
     * Holds the entrance set that is playing now, or null once it ends, so that a later entrance
     * can find it and cancel it.
     */
    private static AnimatorSet mAnimSet;

    /**
     * 缓慢显示消失
     *
     * @param view
     */
    public static void startAnim(View view) {
        // The 19 keyframes over 6000 ms are about 333 ms apart, and the first 13 are 1.0, so the
        // view stays opaque for 4 s, drops to 0.5 by about 4.33 s, then fades to 0 by 6 s.
        PropertyValuesHolder value1 = PropertyValuesHolder.ofFloat("alpha",
                1.0f, 1.0f, 1.0f, 1.0f, 1.0f,
                1.0f, 1.0f, 1.0f, 1.0f, 1.0f,
                1.0f, 1.0f, 1.0f, 0.5f, 0.4f,
                0.3f, 0.2f, 0.1f, 0.0f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, value1);
        objectAnimator.setStartDelay(0);
        objectAnimator.setDuration(6 * 1000);
        // This later call overrides the zero delay above, so the fade starts 500 ms after start().
        objectAnimator.setStartDelay(500);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (view != null) {
                    // INVISIBLE still reserves the view's layout space, and its alpha is left at
                    // 0.
                    view.setVisibility(View.INVISIBLE);
                }
            }
        });
        objectAnimator.start();
    }


    /**
     * Creates the shared set lazily, so after the field is nulled the next call returns a new,
     * empty set.
     */
    private static AnimatorSet getAnimatorSet() {
        if (mAnimSet == null) {
            mAnimSet = new AnimatorSet();
        }
        return mAnimSet;
    }


    /**
     * 入场动画
     */
    public static void playEntranceAnim(SVGAParser mParser, int level, View animView, SVGAImageView mGiftAnimSIV, final onRedPackageEndCallback callback) {
        //11以上统一用10级动画
        int effectLevel = level > 10 ? 10 : level;
        // The asset name comes from the clamped level, for example level 15 loads
        // "svga/lv10.svga", and everything below runs only after parsing completes.
        mParser.parse("svga/lv" + effectLevel + ".svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                mGiftAnimSIV.setImageDrawable(drawable);
                mGiftAnimSIV.startAnimation();
                AnimatorSet mAnimatorSet = getAnimatorSet();
                // Stops any entrance still playing, without its end callback, before a fresh set
                // replaces it.
                mAnimatorSet.removeAllListeners();
                mAnimatorSet.cancel();
                // Clearing the field makes the next getAnimatorSet call build a fresh set, so the
                // cancelled set's children are not carried into this run.
                mAnimSet = null;
                mAnimatorSet = getAnimatorSet();
                animView.clearAnimation();
                animView.setVisibility(View.VISIBLE);
                // The view is pushed far right while the start delay and fade-in run; when the
                // slide starts it jumps to 500 and moves to 0.
                animView.setTranslationX(1000);

                ObjectAnimator hideToShow = ObjectAnimator.ofFloat(animView, "alpha", 0f, 1f);
                hideToShow.setDuration(300);

                // The 23 keyframes over 3000 ms are about 136 ms apart, and the first 13 are 1.0,
                // so the view stays opaque for about 1.64 s and then fades out over about 1.36 s.
                ObjectAnimator showToHide = ObjectAnimator.ofFloat(animView, "alpha", 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0.9f, 0.8f, 0.7f, 0.6f, 0.5f, 0.4f, 0.3f, 0.2f, 0.1f, 0f);
                showToHide.setDuration(3000);
                //横移动画
                ObjectAnimator tran = ObjectAnimator.ofFloat(animView, "translationX", 500, 0);
                tran.setDuration(600);
                // The run takes 300 ms of delay, 300 ms of fade-in, 600 ms of slide and 3000 ms of
                // fade-out, which ends about 4.2 s after start().
                mAnimatorSet.playSequentially(hideToShow, tran, showToHide);
                mAnimatorSet.setStartDelay(300);
                mAnimatorSet.setInterpolator(new LinearInterpolator());
                mAnimatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mGiftAnimSIV.stopAnimation(true);
                        // Alpha is reset to 1 after it is hidden, so the next entrance does not
                        // start from the faded value.
                        animView.setAlpha(1f);
                        animView.setVisibility(View.GONE);
                        mAnimSet = null;
                        if (callback != null) {
                            callback.onAnimEnd();
                        }
                    }
                });
                mAnimatorSet.start();
            }

            @Override
            public void onError() {
                // On a parse error only a log line is written, the views are not touched, and the
                // callback is not invoked.
                Log.i("Tag", "播放svga动画失败");
            }
        });
    }

    /**
     * Called once an entrance set ends without being replaced, after the SVGA view is stopped and
     * the animated view is hidden.
     */
    public interface onRedPackageEndCallback {
        void onAnimEnd();
    }


    /**
     * 相互替换
     *
     * @param view
     * @param imgView
     * @param isShow
     */
    public static void showOrHideAnimation(View view, View imgView, boolean isShow) {
        // The given view starts at alpha 0 and is shown or hidden right away; the two animators
        // then handle the visible change.
        view.setAlpha(0);
        if (isShow) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        // When showing, imgView fades 1→0 and then view fades 0→1. When hiding, view (already
        // GONE) runs 1→0 and then imgView fades back in.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(isShow ? imgView : view, "alpha", 1f, 0.8f, 0.6f, 0.4f, 0.2f, 0f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(!isShow ? imgView : view, "alpha", 0f, 0.2f, 0.4f, 0.6f, 0.8f, 1f);
        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playSequentially(animator1, animator2);
        // The duration set on the AnimatorSet applies to each child, so the two sequential fades
        // take 320 ms each and 640 ms in total.
        mAnimatorSet.setDuration(320);
        mAnimatorSet.start();
    }
}
