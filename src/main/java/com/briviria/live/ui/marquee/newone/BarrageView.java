/*
 * Shows a looping barrage. setBarrages clears any previous run, copies the list and posts
 * nextRunnable. Every INTERVAL ms that runnable adds one TextView, cycling items by index and rows
 * by index % LINES. Each TextView gets its own animator from the right edge to just past the left
 * edge and is removed when the animator ends. running tracks live animators so destroy can cancel
 * them. destroy is the only place that stops the self-reposting runnable and clears the list,
 * index and children.
 */
package com.briviria.live.ui.marquee.newone;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.briviria.live.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播预览上的弹幕：setBarrages 后按顺序、每隔 1.5 秒放出一条，从右向左飘过，分三行交替；
 * 放完后从头循环。destroy 停止并清空。
 */
public class BarrageView extends FrameLayout {

    private static final int LINES = 3;
    private static final long INTERVAL = 1500;

    /**
     * Tied to the main looper, so adding views and starting animators happen on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<MarqueeBean> barrages = new ArrayList<>();
    private final List<ObjectAnimator> running = new ArrayList<>();
    /**
     * index grows without bound and is reduced by modulo. With 5 items, index 7 picks item 2 on
     * row 1.
     */
    private int index;

    private final Runnable nextRunnable = new Runnable() {
        @Override
        public void run() {
            // An empty list returns before reposting, so the loop stops until setBarrages posts it
            // again.
            if (barrages.isEmpty()) {
                return;
            }
            showBarrage(barrages.get(index % barrages.size()), index % LINES);
            index++;
            // The runnable reschedules itself; only removeCallbacksAndMessages in destroy ends the
            // cycle.
            handler.postDelayed(this, INTERVAL);
        }
    };

    public BarrageView(Context context) {
        super(context);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBarrages(List<MarqueeBean> list) {
        // Calling destroy first stops any earlier loop, so repeated calls never run two loops or
        // keep old items.
        destroy();
        if (list != null) {
            barrages.addAll(list);
        }
        handler.post(nextRunnable);
    }

    private void showBarrage(MarqueeBean bean, int line) {
        final TextView textView = new TextView(getContext());
        String name = TextUtils.isEmpty(bean.getNickName()) ? "" : bean.getNickName() + "：";
        textView.setText(name + (bean.getContent() == null ? "" : bean.getContent()));
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(12);
        textView.setSingleLine(true);
        textView.setBackgroundResource(R.drawable.bg_barrage_item_player);
        int padding = BarrageTools.dp2px(getContext(), 8);
        textView.setPadding(padding, padding / 4, padding, padding / 4);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        // Rows are stacked 26 dp apart, so row 2 starts at 52 dp.
        lp.topMargin = line * BarrageTools.dp2px(getContext(), 26);
        addView(textView, lp);
        // Falls back to the screen width before this view has been laid out.
        int width = getWidth() > 0 ? getWidth() : BarrageTools.getScreenWidth(getContext());
        // measure(0, 0) passes UNSPECIFIED specs, so the text's natural width is known before the
        // end point is computed.
        textView.measure(0, 0);
        // Ending at minus the measured width lets the whole item pass the left edge before it is
        // removed.
        ObjectAnimator animator = AnimationHelper.createObjectAnimator(textView, width, -textView.getMeasuredWidth());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also fires after cancel, so cancelled animators clean up their
                // views the same way.
                running.remove(animation);
                removeView(textView);
            }
        });
        running.add(animator);
        animator.start();
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        // The loop runs over a copy, because each cancel triggers onAnimationEnd, which removes
        // that animator from running.
        for (ObjectAnimator animator : new ArrayList<>(running)) {
            animator.cancel();
        }
        running.clear();
        barrages.clear();
        index = 0;
        removeAllViews();
    }
}
