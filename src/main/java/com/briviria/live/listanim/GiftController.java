/*
 * Lane state and one shared waiting queue live here, and everything runs on the main thread: exit
 * timers post to a main-looper Handler, and the end of each lane's exit animation pulls the next
 * queued gift into that lane. That end callback is the only place the queue drains.
 */
package com.briviria.live.listanim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 礼物条队列：append 加入通道（可多条），addGift 送来的礼物优先与正在显示的同一送礼人同一礼物
 * 合并连击，否则放到空闲通道，通道都忙时排队。每条礼物条停留 DefaultAnimation3.STAY_TIME 后退出，
 * 再取下一条。destroy 清空队列并停止所有通道。
 */
public class GiftController {

    private final List<Lane> lanes = new ArrayList<>();
    private final LinkedList<MyGiftModel> queue = new LinkedList<>();
    /**
     * Exit timers run on the main looper and nothing is synchronized, so addGift and destroy
     * belong on the main thread too.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * @param combo 是否允许同一礼物在该通道连击
     */
    public GiftController append(GiftAnimationLayout layout, GiftViewHolder holder, DefaultAnimation3 animation, boolean combo) {
        // Null layouts are skipped. Give each lane its own GiftViewHolder, since a holder keeps
        // references to the views it created.
        if (layout != null) {
            lanes.add(new Lane(layout, holder, animation, combo));
        }
        return this;
    }

    public void addGift(MyGiftModel model) {
        if (model == null) {
            return;
        }
        for (Lane lane : lanes) {
            // A matching gift whose lane is already exiting does not combo; it falls through to
            // the queue or a free lane.
            if (lane.combo && lane.current != null && !lane.exiting && lane.current.isSameGift(model)) {
                lane.combo(model);
                return;
            }
        }
        for (MyGiftModel waiting : queue) {
            if (waiting.isSameGift(model)) {
                // Queued gifts merge regardless of lane combo flags; counts below 1 add 1, so
                // queued x2 plus incoming x0 becomes x3.
                waiting.setCount(waiting.getCount() + Math.max(1, model.getCount()));
                return;
            }
        }
        for (Lane lane : lanes) {
            if (lane.current == null) {
                lane.show(model);
                return;
            }
        }
        // With no lanes appended, every gift stays here and is never shown.
        queue.add(model);
    }

    public void destroy() {
        // An exit animation already running still ends, finds the queue empty and leaves its lane
        // idle.
        handler.removeCallbacksAndMessages(null);
        queue.clear();
        for (Lane lane : lanes) {
            lane.clear();
        }
    }

    private void next(Lane lane) {
        MyGiftModel model = queue.poll();
        if (model != null) {
            lane.show(model);
        }
    }

    private class Lane {
        final GiftAnimationLayout layout;
        final GiftViewHolder holder;
        final DefaultAnimation3 animation;
        final boolean combo;
        View itemView;
        MyGiftModel current;
        boolean exiting;
        /**
         * A single Runnable instance per lane lets combo cancel exactly this lane's pending exit.
         */
        final Runnable exitRunnable = this::exit;

        Lane(GiftAnimationLayout layout, GiftViewHolder holder, DefaultAnimation3 animation, boolean combo) {
            this.layout = layout;
            this.holder = holder;
            this.animation = animation;
            this.combo = combo;
        }

        void show(MyGiftModel model) {
            if (itemView == null) {
                itemView = holder.onCreateView(layout);
                layout.addView(itemView);
            }
            current = model;
            holder.onBind(model);
            itemView.setVisibility(View.VISIBLE);
            // Reset because exit leaves the strip shifted up; enter sets translationX and alpha
            // itself.
            itemView.setTranslationY(0);
            animation.enter(itemView).start();
            handler.postDelayed(exitRunnable, DefaultAnimation3.STAY_TIME);
        }

        void combo(MyGiftModel model) {
            current.setCount(current.getCount() + Math.max(1, model.getCount()));
            holder.updateCount(current.getCount());
            animation.combo(holder.getCountView()).start();
            handler.removeCallbacks(exitRunnable);
            handler.postDelayed(exitRunnable, DefaultAnimation3.STAY_TIME);
        }

        void exit() {
            // Stays true for the whole exit animation, so addGift stops merging into this lane.
            exiting = true;
            Animator exit = animation.exit(itemView);
            exit.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator a) {
                    itemView.setVisibility(View.INVISIBLE);
                    current = null;
                    exiting = false;
                    next(Lane.this);
                }
            });
            exit.start();
        }

        void clear() {
            current = null;
            if (itemView != null) {
                itemView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
