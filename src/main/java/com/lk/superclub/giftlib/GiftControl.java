/*
 * Shows gift notices as rows in a LinearLayout. loadGift posts each gift to the main thread, where
 * the gift either adds to a matching row or joins a queue. showNext moves queued gifts into rows
 * while fewer than mMaxCount are on screen. Each row has a hide task that, when it fires, animates
 * the row out, removes it and frees its slot for the next queued gift. setGiftLayout must come
 * before loadGift, and cleanAll drops pending work, the queue and all rows.
 */
package com.lk.superclub.giftlib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lk.superclub.model.GiftModel;
import com.supperclub.lib_chatroom.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 礼物条控制：最多同时显示 maxCount 条，多余的排队；同一人连送同一礼物时在原条上累加数量。
 * 每条显示 3 秒后离场。
 */
public class GiftControl {

    private static final long SHOW_TIME = 3000;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Gifts waiting for a free row, in arrival order.
     */
    private final LinkedList<GiftModel> mQueue = new LinkedList<>();
    /**
     * Rows on screen, including rows still playing their exit animation. Those keep counting
     * toward mMaxCount until the animation ends.
     */
    private final List<GiftItem> mShowing = new ArrayList<>();
    private LinearLayout mGiftLayout;
    private int mMaxCount = 3;
    private boolean mHideMode;
    private GiftAnim mAnim = new GiftAnim();

    public GiftControl(Context context) {
        mContext = context;
    }

    public GiftControl setGiftLayout(LinearLayout giftLayout, int maxCount) {
        mGiftLayout = giftLayout;
        mMaxCount = maxCount;
        return this;
    }

    /**
     * true：新礼物排在上方
     */
    public GiftControl setHideMode(boolean hideMode) {
        mHideMode = hideMode;
        return this;
    }

    public GiftControl setCustormAnim(GiftAnim anim) {
        if (anim != null) {
            mAnim = anim;
        }
        return this;
    }

    public void loadGift(GiftModel giftModel) {
        // Checked on the caller's thread. Gifts that arrive before a layout is set are dropped,
        // and a null gift item is rejected because key() reads its id.
        if (giftModel == null || giftModel.getGiftItem() == null || mGiftLayout == null) {
            return;
        }
        mHandler.post(() -> {
            GiftItem same = findSame(giftModel);
            if (same != null) {
                // A repeat of the same gift by the same sender stacks on the existing row: x2
                // followed by 3 more within 3 s shows x5, and the 3 s countdown starts over. A
                // gift number of 0 or less counts as 1.
                same.count += Math.max(1, giftModel.getGiftNum());
                same.bindCount();
                same.restartTimer();
                return;
            }
            mQueue.add(giftModel);
            showNext();
        });
    }

    private GiftItem findSame(GiftModel giftModel) {
        for (GiftItem item : mShowing) {
            // Rows that are already leaving are skipped, so a new gift is never merged into a row
            // that is about to disappear.
            if (!item.leaving && TextUtils.equals(key(item.model), key(giftModel))) {
                return item;
            }
        }
        return null;
    }

    private static String key(GiftModel model) {
        // A missing sender becomes an empty id, so gifts with no user info and the same gift id
        // stack together. For example, user u1 with gift 7 gives "u1_7".
        String sender = model.getUserInfo() == null ? "" : model.getUserInfo().getUserId();
        return sender + "_" + model.getGiftItem().getId();
    }

    private void showNext() {
        // Fills free slots in one pass. With max 3, two rows showing and four gifts queued, one
        // row is added and three gifts stay queued.
        while (mShowing.size() < mMaxCount && !mQueue.isEmpty()) {
            GiftModel model = mQueue.poll();
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_gift_row_lk, mGiftLayout, false);
            GiftItem item = new GiftItem(model, view);
            mShowing.add(item);
            if (mHideMode) {
                mGiftLayout.addView(view, 0);
            } else {
                mGiftLayout.addView(view);
            }
            item.bind();
            mAnim.createInAnim(view).start();
            item.restartTimer();
        }
    }

    private void remove(GiftItem item) {
        // Marked before the exit animation starts, so findSame stops matching the row at once.
        item.leaving = true;
        AnimatorSet out = mAnim.createOutAnim(item.view);
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mGiftLayout != null) {
                    mGiftLayout.removeView(item.view);
                }
                // The slot is freed and the queue advanced only after the animation ends.
                mShowing.remove(item);
                showNext();
            }
        });
        out.start();
    }

    public void cleanAll() {
        // Removes pending hide tasks and any loadGift posts that have not run yet.
        mHandler.removeCallbacksAndMessages(null);
        mQueue.clear();
        mShowing.clear();
        if (mGiftLayout != null) {
            mGiftLayout.removeAllViews();
        }
    }

    private class GiftItem {
        final GiftModel model;
        final View view;
        int count;
        boolean leaving;
        /**
         * One Runnable per row, so restartTimer can remove the earlier posting before adding a new
         * one.
         */
        final Runnable hideTask = () -> remove(this);

        GiftItem(GiftModel model, View view) {
            this.model = model;
            this.view = view;
            this.count = Math.max(1, model.getGiftNum());
        }

        void bind() {
            ImageView avatar = view.findViewById(R.id.iv_gift_avatar);
            ImageView giftImage = view.findViewById(R.id.iv_gift_image);
            TextView name = view.findViewById(R.id.tv_gift_sender);
            TextView giftName = view.findViewById(R.id.tv_gift_name);
            if (model.getUserInfo() != null) {
                name.setText(model.getUserInfo().getName());
                Glide.with(mContext).load(model.getUserInfo().getAvatarUrl()).placeholder(R.drawable.icon_avatar).into(avatar);
            }
            String receiver = model.getReceiver() == null ? "" : model.getReceiver().getName();
            // A missing receiver or receiver name leaves an empty name between the two spaces.
            giftName.setText("送给 " + (receiver == null ? "" : receiver) + " " + model.getGiftItem().getName());
            Glide.with(mContext).load(model.getGiftItem().getImage()).into(giftImage);
            bindCount();
        }

        void bindCount() {
            TextView num = view.findViewById(R.id.tv_gift_num);
            num.setText("x" + count);
        }

        void restartTimer() {
            mHandler.removeCallbacks(hideTask);
            mHandler.postDelayed(hideTask, SHOW_TIME);
        }
    }
}
