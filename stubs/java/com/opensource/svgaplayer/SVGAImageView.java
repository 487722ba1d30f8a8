// Stand-in for SVGAPlayer: SVGAImageView. Runs the entity's frames at its fps and reports each step and the
// end to the callback. Plays once unless setLoops is given another count (0 = endless); clears at the end.
// Reads the layout attrs app:source (an asset, decoded and shown; played at once unless app:autoPlay is false),
// app:loopCount and app:clearsAfterStop (declared in stubs/res/values/attrs.xml).
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Arrays;

public class SVGAImageView extends AppCompatImageView {
    /**
     * By default this stub plays once, while SVGAPlayer's default of 0 loops endlessly.
     */
    private int loops = 1;
    private boolean clearsAfterStop = true;
    private SVGACallback callback;
    private ValueAnimator animator;
    private boolean animating;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) loadAttrs(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) loadAttrs(context, attrs);
    }

    /** The styleable SVGAImageView; its attrs are looked up by name (the library's own R is not generated here). */
    private void loadAttrs(Context context, AttributeSet attrs) {
        String[] names = {"source", "autoPlay", "loopCount", "clearsAfterStop"};
        int[] ids = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            ids[i] = context.getResources().getIdentifier(names[i], "attr", context.getPackageName());
            if (ids[i] == 0) return;
        }
        int[] sorted = ids.clone();
        Arrays.sort(sorted);
        TypedArray ta = context.obtainStyledAttributes(attrs, sorted);
        String source = ta.getString(Arrays.binarySearch(sorted, ids[0]));
        final boolean autoPlay = ta.getBoolean(Arrays.binarySearch(sorted, ids[1]), true);
        loops = ta.getInt(Arrays.binarySearch(sorted, ids[2]), loops);
        clearsAfterStop = ta.getBoolean(Arrays.binarySearch(sorted, ids[3]), clearsAfterStop);
        ta.recycle();
        if (source == null) return;
        // This stub decodes the source only as an asset name, while SVGAPlayer also loads an http
        // or https source from the network.
        new SVGAParser(context).decodeFromAssets(source, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                setVideoItem(videoItem);
                if (autoPlay) startAnimation();
            }

            @Override
            public void onError() {
            }
        });
    }

    public int getLoops() { return loops; }
    public void setLoops(int loops) { this.loops = loops; }
    public boolean getClearsAfterStop() { return clearsAfterStop; }
    public void setClearsAfterStop(boolean clears) { clearsAfterStop = clears; }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
    }

    private SVGADrawable svgaDrawable() {
        Drawable d = getDrawable();
        return d instanceof SVGADrawable ? (SVGADrawable) d : null;
    }

    public void startAnimation() {
        play(0);
    }

    /** Shows the frame; with andPlay the animation runs on from it. */
    public void stepToFrame(int frame, boolean andPlay) {
        pauseAnimation();
        SVGADrawable drawable = svgaDrawable();
        if (drawable == null) return;
        drawable.setCurrentFrame(frame);
        if (andPlay) play(frame);
    }

    private void play(int fromFrame) {
        SVGADrawable drawable = svgaDrawable();
        if (drawable == null) return;
        stopAnimator();
        drawable.setCleared(false);
        final SVGAVideoEntity entity = drawable.getVideoItem();
        final int frames = Math.max(1, entity.getFrames());
        int start = Math.max(0, Math.min(fromFrame, frames - 1));
        animator = ValueAnimator.ofInt(start, frames - 1);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(Math.max(1, (long) ((frames - start) * (1000.0 / Math.max(1, entity.getFPS())))));
        animator.setRepeatCount(loops <= 0 ? ValueAnimator.INFINITE : loops - 1);
        animator.addUpdateListener(a -> {
            int frame = (int) a.getAnimatedValue();
            drawable.setCurrentFrame(frame);
            if (callback != null) callback.onStep(frame, (frame + 1) / (double) frames);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (callback != null) callback.onRepeat();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                if (cancelled) return;
                if (clearsAfterStop) drawable.setCleared(true);
                if (callback != null) callback.onFinished();
            }
        });
        animating = true;
        animator.start();
    }

    public void pauseAnimation() {
        if (animator != null && animating) {
            stopAnimator();
            if (callback != null) callback.onPause();
        }
    }

    private void stopAnimator() {
        if (animator != null) {
            animator.cancel();
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator = null;
        }
        animating = false;
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        stopAnimator();
        SVGADrawable drawable = svgaDrawable();
        if (drawable != null && clear) drawable.setCleared(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimator();
    }
}
