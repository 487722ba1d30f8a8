/*
 * Draws a row of page dots for MagicIndicator. The current page's dot is drawn at the larger
 * radius in the selected color. During a swipe, size moves between that dot and the next in
 * proportion to the scroll offset. Pager callbacks set mCurrentIndex and mOffset and redraw.
 * onDraw and onTouchEvent both place dots through circleX, so drawing and hit-testing agree. A new
 * count set by setCircleCount is measured only after notifyDataSetChanged requests layout.
 */
package com.lk.superclub.meme.navigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * 圆点页码指示器：选中的圆点放大并变色，点击圆点回调其下标
 */
public class ScaleCircleNavigator extends View implements IPagerNavigator {

    private int mMinRadius;
    private int mMaxRadius;
    private int mNormalCircleColor = Color.LTGRAY;
    private int mSelectedCircleColor = Color.GRAY;
    private int mCircleSpacing;
    private int mCircleCount;
    private int mCurrentIndex;
    private float mOffset;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnCircleClickListener mCircleClickListener;

    /**
     * Sizes are fixed in dp: radius 3 to 4 dp with an 8 dp gap. At density 2 that gives 6, 8 and
     * 16 px.
     */
    public ScaleCircleNavigator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mMinRadius = (int) (3 * density);
        mMaxRadius = (int) (4 * density);
        mCircleSpacing = (int) (8 * density);
    }

    public void setCircleCount(int count) {
        mCircleCount = count;
    }

    public void setNormalCircleColor(int color) {
        mNormalCircleColor = color;
        invalidate();
    }

    public void setSelectedCircleColor(int color) {
        mSelectedCircleColor = color;
        invalidate();
    }

    public void setCircleClickListener(OnCircleClickListener listener) {
        mCircleClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wants room for every dot at full diameter, the gaps between them, and the padding. For 3
        // dots at density 2 that is 3*16 + 2*16 = 80 px plus padding. Zero dots give zero content
        // width.
        int width = mCircleCount * mMaxRadius * 2 + Math.max(0, mCircleCount - 1) * mCircleSpacing + getPaddingLeft() + getPaddingRight();
        int height = mMaxRadius * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float circleX(int index) {
        // Centers the whole row in the view width, without subtracting padding, and returns the
        // center x of one dot. For 3 dots in a 100 px view at density 2: total 80, start 10, dots
        // at 18, 50 and 82.
        float total = mCircleCount * mMaxRadius * 2 + Math.max(0, mCircleCount - 1) * mCircleSpacing;
        float start = (getWidth() - total) / 2f;
        return start + mMaxRadius + index * (mMaxRadius * 2 + mCircleSpacing);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        for (int i = 0; i < mCircleCount; i++) {
            // fraction is 1 for the current dot at rest and falls toward 0 as the offset nears 1,
            // while the next dot rises; all other dots stay at 0. At offset 0.3 the radii are 7.4
            // and 6.6 px. The color flips once fraction passes 0.5.
            float fraction = 0;
            if (i == mCurrentIndex) {
                fraction = 1 - mOffset;
            } else if (i == mCurrentIndex + 1) {
                fraction = mOffset;
            }
            float radius = mMinRadius + (mMaxRadius - mMinRadius) * fraction;
            mPaint.setColor(fraction > 0.5f ? mSelectedCircleColor : mNormalCircleColor);
            canvas.drawCircle(circleX(i), cy, radius, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On release, the first dot whose slot (radius plus half a gap on each side) contains the
        // touch x reports its index. The y position is not checked.
        if (event.getAction() == MotionEvent.ACTION_UP && mCircleClickListener != null) {
            for (int i = 0; i < mCircleCount; i++) {
                if (Math.abs(event.getX() - circleX(i)) <= mMaxRadius + mCircleSpacing / 2f) {
                    mCircleClickListener.onClick(i);
                    return true;
                }
            }
        }
        // Returning true while a listener is set keeps the gesture coming, so ACTION_UP arrives
        // here.
        return mCircleClickListener != null || super.onTouchEvent(event);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the page the scroll starts from, so the dot that grows is position + 1.
        mCurrentIndex = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentIndex = position;
        // Offset is reset so the selected dot shows at full size and color.
        mOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        // requestLayout re-runs onMeasure for a changed count, and invalidate redraws.
        requestLayout();
        invalidate();
    }

    public interface OnCircleClickListener {
        void onClick(int index);
    }
}
