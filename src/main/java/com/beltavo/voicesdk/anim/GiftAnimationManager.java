/*
 * Plays gift banners one at a time using static state shared across the process: a FIFO queue, the
 * attached container and a playing flag. addAnimalMessage enqueues a message and calls playNext.
 * playNext does nothing while a banner is showing, while no container is attached, or when the
 * queue is empty. Each banner slides in, waits, removes itself, clears the flag and calls playNext
 * again, so the chain drains the queue. detach drops the views, the queue and the flag.
 */
package com.beltavo.voicesdk.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicesdk.R;

import java.util.LinkedList;

/**
 * 礼物横幅：房间页 attach 一个容器，消息按顺序从左侧滑入，停留后消失
 */
public class GiftAnimationManager {

    private static final long SHOW_TIME = 2000;
    private static final LinkedList<AnimMessage> queue = new LinkedList<>();
    private static ViewGroup container;
    private static boolean playing;

    public static void attach(ViewGroup viewGroup) {
        container = viewGroup;
        // Resetting the flag and calling playNext lets messages already queued start at once on
        // the new container.
        playing = false;
        playNext();
    }

    public static void detach() {
        if (container != null) {
            container.removeAllViews();
        }
        container = null;
        playing = false;
        queue.clear();
    }

    public static void addAnimalMessage(AnimMessage message) {
        if (message == null) return;
        queue.add(message);
        playNext();
    }

    private static void playNext() {
        if (playing || container == null || queue.isEmpty()) return;
        AnimMessage message = queue.poll();
        playing = true;
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_gift_anim_vs, container, false);
        ((TextView) view.findViewById(R.id.iga_tv_user_name)).setText(message.userName);
        ((TextView) view.findViewById(R.id.iga_tv_gift_name)).setText("送出 " + message.giftName);
        ((TextView) view.findViewById(R.id.iga_tv_gift_num)).setText("x" + message.giftNum);
        VoiceConfig.getInstance().getImageLoadEngine().load(container.getContext(), message.avatar, (ImageView) view.findViewById(R.id.iga_iv_avatar), R.mipmap.voice_sdk_def_icon);
        VoiceConfig.getInstance().getImageLoadEngine().load(container.getContext(), message.giftIcon, (ImageView) view.findViewById(R.id.iga_iv_gift));
        container.addView(view);
        // Keeping the container in a local lets the delayed step act on the container this banner
        // was added to, even after attach or detach changes the static field.
        ViewGroup current = container;
        // Starts one container width to the left, for example sliding from -1080 to 0 in a
        // 1080-pixel container. A container that has not been laid out has width 0, so the banner
        // then appears without sliding.
        ObjectAnimator in = ObjectAnimator.ofFloat(view, "translationX", -current.getWidth(), 0f);
        in.setDuration(300);
        in.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.postDelayed(() -> {
                    // Once detach has removed the banner, its parent is no longer current. The
                    // stale callback stops here and does not start another banner.
                    if (view.getParent() != current) return;
                    current.removeView(view);
                    playing = false;
                    playNext();
                }, SHOW_TIME);
            }
        });
        in.start();
    }
}
