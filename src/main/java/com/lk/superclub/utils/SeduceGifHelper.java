/*
 * Flies a spinning GIF from a start point to a target seat over the shared root layout, then pins
 * a longer-lived copy of the GIF above a queued target view. handleSeduce picks the start (x1,y1)
 * and end (x2,y2) points from whether the sender and receiver are online or the anchor. It queues
 * the gift with its target view, adds an 80dp image tagged with the sender's rtc uid and animates
 * it for 1.5 s. When the flight ends, showCenterView takes the oldest queued gift and shows its
 * GIF above that view for 60 seconds. setRootView supplies the container both methods add to, and
 * reset drops it along with the queue and pending removals.
 */
package com.lk.superclub.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.lk.superclub.manager.ChatRoomManager;
import com.lk.superclub.model.GiftModel;
import com.lk.superclub.model.Member;
import com.lk.superclub.views.MicSeatView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 处理撩一下动画，将图片加入到根布局中
 */
public class SeduceGifHelper {

    /**
     * The map pairs each received gift with the view it should settle over. showCenterView
     * consumes one entry per call, and entries are taken in insertion order.
     */
    private final String TAG = "SeduceGifHelper";
    /**
     * A no-argument Handler is bound to the looper of the constructing thread; it runs the delayed
     * 60-second removal of center views.
     */
    private Handler mHandler = new Handler();
    private Map<GiftModel, View> giftModels = new LinkedHashMap<>();
    /**
     * x1,y1 is the start and x2,y2 the end of the flight, used directly as
     * translationX/translationY values; they are shared between handleSeduce and its end listener,
     * which zeroes them.
     */
    private int x1;
    private int y1;
    private int x2;
    private int y2;
    /**
     * Target view queued with the gift: it starts as the avatar passed in and is replaced by the
     * receiver's seat view in some branches, possibly with null.
     */
    private View gifView;
    /**
     * The cast in showCenterView expects this root to hand out RelativeLayout.LayoutParams to
     * children added without params.
     */
    private ViewGroup chatVoiceFragmentRootView;

    /**
     * 显示seat 中央的撩一下动画view
     */
    public void showCenterView() {
        // Nothing queued means nothing to show; each call consumes at most one entry.
        if (giftModels == null || giftModels.size() == 0)
            return;
        View anchorView = null;
        Iterator<Map.Entry<GiftModel, View>> iterator = giftModels.entrySet().iterator();
        String sendId = "";
        String anchorGiftUrl = "";
        // Only the first, oldest entry is taken and removed, so successive calls drain the queue
        // in arrival order; the tag here is the receiver's user id, not an rtc uid.
        if (iterator.hasNext()) {
            Map.Entry<GiftModel, View> next = iterator.next();
            GiftModel giftModel = next.getKey();
            sendId = giftModel.getReceiver().getUserId();
            anchorGiftUrl = giftModel.getGiftItem().getEffects();
            anchorView = next.getValue();
            iterator.remove();
        }
        // A gift queued with a null target is dropped here after being removed from the queue.
        if (anchorView == null) {
            return;
        }

        // Assumes the anchor's context is an Activity; Glide and the new ImageView use it.
        Activity context = (Activity) anchorView.getContext();
        if (chatVoiceFragmentRootView == null) {
            Log.i(TAG, "chatvoicefragment rootview not find or is null");
            return;
        }
        Rect anchorRect = new Rect();
        Rect chatVoiceFragmentRootRect = new Rect();
        //座位的位置
        anchorView.getGlobalVisibleRect(anchorRect);
        //获得全局可视区域
        chatVoiceFragmentRootView.getGlobalVisibleRect(chatVoiceFragmentRootRect);
        // Keeps one center view per receiver: an older view tagged with the same user id is
        // removed before the new one is added.
        View giftImageView = chatVoiceFragmentRootView.findViewWithTag(sendId);
        if (giftImageView != null) {
            chatVoiceFragmentRootView.removeView(giftImageView);
        }
        ImageView ivGift = new ImageView(context);
        ivGift.setTag(sendId);
        //加载动画
        Glide.with(context)
                .asGif()
                .load(anchorGiftUrl)
                .into(ivGift);
        // Added without params, so the root generates default ones, which the next line casts.
        chatVoiceFragmentRootView.addView(ivGift);

        RelativeLayout.LayoutParams relPars = (RelativeLayout.LayoutParams) ivGift.getLayoutParams();

        relPars.width = ScreenUtils.dp2px(context, 80f);
        relPars.height = ScreenUtils.dp2px(context, 80f);
        ivGift.setLayoutParams(relPars);
        // Places the image half an anchor height above the anchor's top, measured from the root's
        // top, nudged down 5dp for circular avatars and 15dp otherwise; e.g. top 600, root top
        // 100, height 120, 5dp = 15px gives 600 - 100 - 60 + 15 = 455.
        if (anchorView instanceof CircleImageView) {
            ivGift.setY(anchorRect.top - chatVoiceFragmentRootRect.top - anchorView.getHeight() / 2 + ScreenUtils.dp2px(context, 5f));
        } else {
            ivGift.setY(anchorRect.top - chatVoiceFragmentRootRect.top - anchorView.getHeight() / 2 + ScreenUtils.dp2px(context, 15f));
        }
        Log.i("Tag", "anchorRect.top-->" + anchorRect.top + ",mAnchorView.getHeight()-->" + anchorView.getHeight());
        //X轴位置
        ivGift.setX(anchorRect.left + (anchorView.getWidth() - ScreenUtils.dp2px(context, 80f)) / 2);

        // Removes the center view after 60 seconds unless reset clears the handler's pending
        // callbacks first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                chatVoiceFragmentRootView.removeView(ivGift);
            }
        }, 60 * 1000);
    }

    public void setRootView(ViewGroup rootView) {
        this.chatVoiceFragmentRootView = rootView;
    }

    /**
     * Requires setRootView to have been called, since the flying image is added to that root.
     */
    public void handleSeduce(Context context, GiftModel giftModel, CircleImageView
            userImg, MicSeatView micSeatView) {
        Log.i(TAG, "收到撩一下动画");

        // Any null argument skips the animation and nothing is queued.
        if (context == null
                || giftModel == null
                || userImg == null
                || micSeatView == null) {
            return;
        }

        // The flying image is tagged with the sender's rtc uid, so the end listener and
        // removeExist can find it.
        String sendId = giftModel.getUserInfo().getRtcUid();
        gifView = userImg;

        // An offline receiver ends the call here, so every branch below runs with the receiver
        // online.
        boolean receiverOnline = ChatRoomManager.instance(context).getChannelData().isUserOnline(giftModel.getReceiver().getRtcUid());
        if (!receiverOnline) {
            return;
        }
        boolean senderOnline = ChatRoomManager.instance(context).getChannelData().isUserOnline(giftModel.getUserInfo().getRtcUid());
        boolean receiverAnchor = ChatRoomManager.instance(context).getChannelData().isAnchor(giftModel.getReceiver().getRtcUid());
        boolean senderAnchor = ChatRoomManager.instance(context).getChannelData().isAnchor(giftModel.getUserInfo().getRtcUid());
        // Receiver is the anchor and the sender is not on a seat: the flight starts at the
        // bottom-right screen corner and ends at the avatar passed in.
        if (receiverAnchor && !senderOnline) {
            //主播拉
            x1 = ScreenUtils.getScreenWidth(context);
            y1 = ScreenUtils.getScreenHeight(context);

            int[] receiverLocation = new int[2];
            gifView.getLocationOnScreen(receiverLocation);
            // The end point is the view's horizontal middle, from getRight, minus 40dp, half the
            // image; e.g. right 500, width 200, 40dp = 120px gives 500 - 100 - 120 = 280. Y uses
            // the on-screen top: top 400, height 200 gives 400 - 100 - 120 = 180.
            x2 = gifView.getRight() - gifView.getWidth() / 2 - ScreenUtils.dp2px(context, 40f);
            y2 = receiverLocation[1] - gifView.getHeight() / 2 - ScreenUtils.dp2px(context, 40f);
        } else if (receiverAnchor && senderOnline) {
            //联麦 主播拉 coreuser
            View senderView = micSeatView.getPositionView(ChatRoomManager.instance(context).getChannelData().indexOfSeatArray(giftModel.getUserInfo().getRtcUid()) - 1);
            if (senderView != null) {
                int[] senderLocation = new int[2];
                senderView.getLocationOnScreen(senderLocation);
                x1 = senderView.getRight() - senderView.getWidth() / 2 - ScreenUtils.dp2px(context, 40f);
                y1 = senderLocation[1] - senderView.getHeight() / 2 - ScreenUtils.dp2px(context, 40f);
            }

            int[] receiverLocation = new int[2];
            gifView.getLocationOnScreen(receiverLocation);
            x2 = gifView.getRight() - gifView.getWidth() / 2 - ScreenUtils.dp2px(context, 40f);
            y2 = receiverLocation[1] - gifView.getHeight() / 2 - ScreenUtils.dp2px(context, 40f);
        } else if (senderAnchor && receiverOnline) {//coreuser 拉 主播coreuser
            int[] senderLocation = new int[2];
            gifView.getLocationOnScreen(senderLocation);
            x1 = gifView.getRight() - gifView.getWidth() / 2 - ScreenUtils.dp2px(context, 40f);
            y1 = senderLocation[1] - gifView.getHeight() / 2 - ScreenUtils.dp2px(context, 40f);

            View seatReceiver = micSeatView.getPositionView(ChatRoomManager.instance(context).getChannelData().indexOfSeatArray(giftModel.getReceiver().getRtcUid()) - 1);
            gifView = seatReceiver;
            if (seatReceiver != null) {
                int[] receiverLocation = new int[2];
                seatReceiver.getLocationOnScreen(receiverLocation);
                x2 = seatReceiver.getRight() - seatReceiver.getWidth() / 2 - ScreenUtils.dp2px(context, 40f);
                y2 = receiverLocation[1] - seatReceiver.getHeight() / 2 - ScreenUtils.dp2px(context, 40f);
            }

        } else if (receiverOnline && senderOnline) {//coreuser 拉 coreuser
            int receiverIndex = ChatRoomManager.instance(context).getChannelData().indexOfSeatArray(giftModel.getReceiver().getRtcUid());
            int senderIndex = ChatRoomManager.instance(context).getChannelData().indexOfSeatArray(giftModel.getUserInfo().getRtcUid());
            View seatReceiver = micSeatView.getPositionView(receiverIndex - 1);
            gifView = seatReceiver;
            if (seatReceiver != null) {
                int[] receiverLocation = new int[2];
                seatReceiver.getLocationOnScreen(receiverLocation);
                x2 = seatReceiver.getRight() - seatReceiver.getWidth() / 2 - ScreenUtils.dp2px(context, 40f);
                y2 = receiverLocation[1] - seatReceiver.getHeight() / 2 - ScreenUtils.dp2px(context, 40f);
            }
            View seatSender = micSeatView.getPositionView(senderIndex - 1);
            if (seatSender != null) {
                int[] senderLocation = new int[2];
                seatSender.getLocationOnScreen(senderLocation);
                x1 = seatSender.getRight() - seatSender.getWidth() / 2 - ScreenUtils.dp2px(context, 40f);
                y1 = senderLocation[1] - seatSender.getHeight() / 2 - ScreenUtils.dp2px(context, 40f);
            }

        } else {
            //核心用户 拉 听众
            x1 = ScreenUtils.getScreenWidth(context);
            y1 = ScreenUtils.getScreenHeight(context);

            int index = ChatRoomManager.instance(context).getChannelData().indexOfSeatArray(giftModel.getReceiver().getRtcUid());
            View receiverLocationView = micSeatView.getPositionView(index - 1);
            if (receiverLocationView != null) {
                gifView = receiverLocationView;
                int[] receiverLocation = new int[2];
                receiverLocationView.getLocationOnScreen(receiverLocation);
                x2 = receiverLocationView.getRight() - receiverLocationView.getWidth() / 2 - ScreenUtils.dp2px(context, 40f);
                y2 = receiverLocation[1] - receiverLocationView.getHeight() / 2 - ScreenUtils.dp2px(context, 40f);
            }
        }


        // Queued before the flight starts, so the end listener's showCenterView can find this or
        // an earlier gift.
        giftModels.put(giftModel, gifView);
        final ImageView seduceImg = new ImageView(context);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(context, 80f), ScreenUtils.dp2px(context, 80f));
        seduceImg.setTag(sendId);
        chatVoiceFragmentRootView.addView(seduceImg, layoutParams);

        String localGifUrl = giftModel.getGiftItem().getEffects();

        Glide.with(context)
                .asGif()
                .load(localGifUrl)
                .into(seduceImg);

        Log.e(TAG, "x1 = " + x1 + ",y1 = " + y1 + ",x2 = " + x2 + ",y2 = " + y2);
        // Translations are offsets from the image's layout position at the root's top-left, so
        // they act as root-relative coordinates.
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(seduceImg, "translationX", x1, x2);
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(seduceImg, "translationY", y1, y2);
        // 1800 degrees is five full turns during the 1500 ms flight; the linear interpolator keeps
        // the spin speed constant.
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(seduceImg, "rotation", 0f, 1800f);
        rotationAnimator.setInterpolator(new LinearInterpolator());//防止减速

        //播放组合动画
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(1500);
        animatorSet.playTogether(rotationAnimator, translationXAnimator, translationYAnimator);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                seduceImg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Zeroing means a later branch that finds no seat view starts or ends at 0 instead
                // of this flight's points.
                x1 = x2 = y1 = y2 = 0;
                // Each finished flight shows at most one queued center view; then the first view
                // tagged with the sender's rtc uid, normally this flying image, is removed.
                showCenterView();
                // reset may have cleared the root while the animation was running.
                if (chatVoiceFragmentRootView == null) {
                    return;
                }
                View view = chatVoiceFragmentRootView.findViewWithTag(sendId);
                if (view != null) {
                    chatVoiceFragmentRootView.removeView(view);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


    }

    /**
     * 移除已经存在的
     */
    public void removeExist(Member userInfo) {
        // Removes the first view tagged with the member's user id, the tag used by center views,
        // and the first tagged with their rtc uid, used by flying images. An empty user id skips
        // both lookups.
        String userId = userInfo.getUserId();
        String rtcUid = userInfo.getRtcUid();
        if (chatVoiceFragmentRootView != null && !TextUtils.isEmpty(userId)) {
            View exist = chatVoiceFragmentRootView.findViewWithTag(userId);
            if (exist != null) {
                chatVoiceFragmentRootView.removeView(exist);
            }
            View existRtcUid = chatVoiceFragmentRootView.findViewWithTag(rtcUid);
            if (existRtcUid != null) {
                chatVoiceFragmentRootView.removeView(existRtcUid);
            }
        }
    }

    /**
     * 页面关闭后释放资源
     */
    public void reset() {

        // Drops pending 60-second removals; after this the helper has no handler, root or queued
        // gifts.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        gifView = null;
        chatVoiceFragmentRootView = null;
        if (giftModels != null) {
            giftModels.clear();
        }
        Log.i(TAG, "释放SeduceGifHelper相关资源");
    }
}
