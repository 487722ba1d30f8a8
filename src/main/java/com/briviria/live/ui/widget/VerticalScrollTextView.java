/*
 * Vertical text carousel built on TextSwitcher. A main-thread Runnable advances a circular index
 * over the stored items and shows the next item's text. It reschedules itself after textStillTime
 * while auto-scroll is on and at least two items exist. The translate animations slide each new
 * line up from below as the old one leaves upward. setTextList resets the index, startAutoScroll
 * shows the next item immediately and restarts the loop, and clicks report the index currently on
 * screen.
 */
package com.briviria.live.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.briviria.live.modle.KingHotInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 上下滚动的文字轮播（大佬热点）。每条停留 textStillTime 毫秒，切换动画 animTime 毫秒。
 */
public class VerticalScrollTextView extends TextSwitcher {

    private final List<KingHotInfoBean> textList = new ArrayList<>();
    /**
     * -1 means nothing has been shown yet; the first run of the task advances it to 0.
     */
    private int currentId = -1;
    private long textStillTime = 3000;
    private long animTime = 300;
    private boolean scrolling;
    private OnItemClickListener itemClickListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (textList.isEmpty()) return;
            // Wraps around: with 3 items the index runs 0, 1, 2, 0. After setTextList, -1 + 1
            // gives 0, so display restarts from the first item.
            currentId = (currentId + 1) % textList.size();
            setText(textList.get(currentId).getText());
            // A single item is shown once and not rescheduled; stopAutoScroll clears the flag,
            // which ends the loop.
            if (scrolling && textList.size() > 1) {
                handler.postDelayed(this, textStillTime);
            }
        }
    };

    public VerticalScrollTextView(Context context) {
        this(context, null);
    }

    public VerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(() -> {
            TextView t = new TextView(getContext());
            t.setGravity(Gravity.CENTER_VERTICAL);
            t.setMaxLines(1);
            t.setEllipsize(TextUtils.TruncateAt.END);
            t.setTextColor(Color.parseColor("#333333"));
            t.setTextSize(13);
            return t;
        });
        setOnClickListener(v -> {
            // Clicks are ignored before the first item is shown (index -1) and when the index lies
            // outside the list.
            if (itemClickListener != null && currentId >= 0 && currentId < textList.size()) {
                itemClickListener.onItemClick(currentId);
            }
        });
        setAnimTime(animTime);
    }

    public void setTextList(List<KingHotInfoBean> list) {
        textList.clear();
        if (list != null) {
            textList.addAll(list);
        }
        // Displayed text is not changed here; the new list appears on the next run of the scroll
        // task.
        currentId = -1;
    }

    public void setTextStillTime(long time) {
        this.textStillTime = time;
    }

    public void setAnimTime(long animDuration) {
        this.animTime = animDuration;
        // The incoming text starts one own height below (y from 1 to 0), and the outgoing text
        // moves up by its own height (0 to -1).
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animDuration);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f);
        out.setDuration(animDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void startAutoScroll() {
        scrolling = true;
        // Removing first prevents two pending copies of the task, which would advance the text
        // twice per interval.
        handler.removeCallbacks(scrollTask);
        handler.post(scrollTask);
    }

    public void stopAutoScroll() {
        scrolling = false;
        handler.removeCallbacks(scrollTask);
    }

    /**
     * 当前显示的条目下标
     */
    public int getCurrentId() {
        // Returns 0 before any item has been shown.
        return Math.max(currentId, 0);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only pending callbacks are removed and scrolling stays true, so auto-scroll resumes only
        // after another startAutoScroll call.
        handler.removeCallbacks(scrollTask);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
