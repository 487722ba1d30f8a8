/*
 * RadioGroup that lays its children out in rows, left to right, and starts a new row when the next
 * child would pass the inner width. onMeasure and onLayout run the same row walk, so the rows they
 * find should agree. GONE children take no space, and each child's margins count toward its width
 * and height.
 */
package com.lk.superclub.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/**
 * 自动换行的 RadioGroup：子 View 按行排列，一行放不下时换到下一行
 */
public class AutoWrapRadioGroup extends RadioGroup {

    public AutoWrapRadioGroup(Context context) {
        super(context);
    }

    public AutoWrapRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Inner width that a row may fill, after the left and right padding.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // measureChild passes the group's own specs, so each child is measured against the
            // full width less padding and ignores its margins.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // RadioGroup supplies RadioGroup.LayoutParams, which carries margins, so this cast
            // holds for children it laid out.
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The x > 0 check keeps a child wider than the row on its own line, without an empty
            // row before it. With maxWidth 300 and three children 120 wide, the third wraps, since
            // 240 + 120 > 300.
            if (x + cw > maxWidth && x > 0) {
                x = 0;
                y += lineHeight;
                lineHeight = 0;
            }
            x += cw;
            usedWidth = Math.max(usedWidth, x);
            lineHeight = Math.max(lineHeight, ch);
        }
        // An EXACTLY width is kept. Otherwise the group is as wide as its widest row plus padding.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(widthMeasureSpec) : usedWidth + getPaddingLeft() + getPaddingRight();
        // Height is all rows plus padding, passed through resolveSize so an AT_MOST or EXACTLY
        // height spec can cap or override it.
        setMeasuredDimension(width, resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // When the width came from the widest row, each row still fits within it, so rows break at
        // the same children as in onMeasure, provided no child is wider than the spec.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x + cw > maxWidth && x > 0) {
                x = 0;
                y += lineHeight;
                lineHeight = 0;
            }
            // Each child sits inside its margins at the running row position, offset by the
            // group's padding.
            int left = getPaddingLeft() + x + lp.leftMargin;
            int top = getPaddingTop() + y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
    }
}
