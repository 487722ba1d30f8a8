/*
 * ViewPager that catches IllegalArgumentException from its own touch handling and reports the
 * event as unhandled instead of crashing.
 */
package com.beltavo.voicebase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager：吞掉多指缩放等引起的 IllegalArgumentException
 */
public class FixViewPager extends ViewPager {

    public FixViewPager(@NonNull Context context) {
        super(context);
    }

    public FixViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // Returning false here means the event counts as not consumed.
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // Returning false on the exception means this pager does not intercept, leaving the
            // gesture with its child views.
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
