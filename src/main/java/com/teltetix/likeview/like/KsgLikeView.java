/*
 * Floats like images up from the bottom center. addFavor adds an ImageView and plays a
 * scale-and-fade-in, then moves the image along a cubic Bézier curve to a random point on the top
 * edge while fading it out. The image is removed when the whole sequence ends. The start, end and
 * both control points are fixed when addFavor runs, from the view's current size and the default
 * image's size.
 */
package com.teltetix.likeview.like;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.teltetix.likeview.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * 点赞飘心：addFavor 在底部中间放一张图，先放大进入，再沿随机贝塞尔曲线向上飘并淡出。
 * 属性 ksg_enter_duration（进入时长）、ksg_curve_duration（飘动时长）、ksg_default_image（默认图）。
 */
public class KsgLikeView extends RelativeLayout {

    private final Random mRandom = new Random();
    private final List<Integer> mLikeImages = new ArrayList<>();
    private int mEnterDuration = 1500;
    private int mCurveDuration = 4500;
    private int mDefaultImage = R.drawable.default_favor;
    /**
     * This is the intrinsic size of the default image. It is used for every favor, even when
     * addLikeImages supplies other images, and stays zero if that drawable cannot be loaded.
     */
    private int mChildWidth;
    private int mChildHeight;

    public KsgLikeView(Context context) {
        this(context, null);
    }

    public KsgLikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KsgLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.KsgLikeView, defStyleAttr, 0);
        // Attribute values override the field defaults; when attributes are absent, 1500 ms, 4500
        // ms and default_favor are kept.
        mEnterDuration = ta.getInteger(R.styleable.KsgLikeView_ksg_enter_duration, mEnterDuration);
        mCurveDuration = ta.getInteger(R.styleable.KsgLikeView_ksg_curve_duration, mCurveDuration);
        mDefaultImage = ta.getResourceId(R.styleable.KsgLikeView_ksg_default_image, mDefaultImage);
        ta.recycle();
        Drawable drawable = ContextCompat.getDrawable(context, mDefaultImage);
        if (drawable != null) {
            mChildWidth = drawable.getIntrinsicWidth();
            mChildHeight = drawable.getIntrinsicHeight();
        }
    }

    /**
     * 飘心时随机使用的图片
     */
    public void addLikeImages(Integer... resIds) {
        if (resIds != null) {
            // Images are added to the pool rather than replacing it, and repeated ids make that
            // image more likely to be picked.
            mLikeImages.addAll(Arrays.asList(resIds));
        }
    }

    public void addFavor() {
        // Picks uniformly from the pool, and falls back to the default image while the pool is
        // empty.
        int resId = mLikeImages.isEmpty() ? mDefaultImage : mLikeImages.get(mRandom.nextInt(mLikeImages.size()));
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(resId);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(imageView, lp);

        AnimatorSet enter = new AnimatorSet();
        enter.playTogether(ObjectAnimator.ofFloat(imageView, View.ALPHA, 0.3f, 1f),
                ObjectAnimator.ofFloat(imageView, View.SCALE_X, 0.2f, 1f),
                ObjectAnimator.ofFloat(imageView, View.SCALE_Y, 0.2f, 1f));
        enter.setDuration(mEnterDuration);
        enter.setInterpolator(new LinearInterpolator());

        ValueAnimator curve = curveAnimator(imageView);
        AnimatorSet all = new AnimatorSet();
        // Enter and curve play in sequence, so the curve's setX and setY take over only after the
        // scale-in.
        all.playSequentially(enter, curve);
        all.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(imageView);
            }
        });
        all.start();
    }

    private ValueAnimator curveAnimator(ImageView target) {
        int width = getWidth();
        int height = getHeight();
        // Coordinates are top-left positions for setX and setY. For example, with a 300x600 view
        // and a 60x60 image, start is (120, 540) and end x is in 0..239 at y 0. p1 lies in the
        // lower half (y 300..599) and p2 in the upper half (y 0..299).
        PointF start = new PointF((width - mChildWidth) / 2f, height - mChildHeight);
        // Math.max(1, ...) keeps nextInt's bound positive when the view is narrower than the image
        // or not yet laid out, because nextInt rejects a bound of zero or less.
        PointF end = new PointF(mRandom.nextInt(Math.max(1, width - mChildWidth)), 0);
        PointF p1 = new PointF(mRandom.nextInt(Math.max(1, width)), mRandom.nextInt(Math.max(1, height / 2)) + height / 2f);
        PointF p2 = new PointF(mRandom.nextInt(Math.max(1, width)), mRandom.nextInt(Math.max(1, height / 2)));
        ValueAnimator animator = ValueAnimator.ofObject(new BezierEvaluator(p1, p2), start, end);
        animator.setDuration(mCurveDuration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            PointF point = (PointF) animation.getAnimatedValue();
            target.setX(point.x);
            target.setY(point.y);
            // Alpha falls from 1 to 0 over the curve, so the image vanishes as it reaches the top.
            target.setAlpha(1 - animation.getAnimatedFraction());
        });
        return animator;
    }

    /**
     * 三阶贝塞尔曲线
     */
    private static class BezierEvaluator implements TypeEvaluator<PointF> {
        private final PointF p1;
        private final PointF p2;

        BezierEvaluator(PointF p1, PointF p2) {
            this.p1 = p1;
            this.p2 = p2;
        }

        @Override
        public PointF evaluate(float t, PointF p0, PointF p3) {
            float u = 1 - t;
            PointF point = new PointF();
            // Here u is 1 - t, and the weights are u³, 3tu², 3t²u and t³. At t = 0.5 they are 1/8,
            // 3/8, 3/8 and 1/8, and the curve starts at p0 and ends at p3. A new PointF is
            // returned on each frame.
            point.x = p0.x * u * u * u + 3 * p1.x * t * u * u + 3 * p2.x * t * t * u + p3.x * t * t * t;
            point.y = p0.y * u * u * u + 3 * p1.y * t * u * u + 3 * p2.y * t * t * u + p3.y * t * t * t;
            return point;
        }
    }
}
