// Stand-in for the app maker's library "bear": BarrageDataAdapter (turns Barrage items into views that cross an INABarrageView).
package com.sunsta.bear.model.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sunsta.bear.callback.OnBarrageLayout;
import com.sunsta.bear.entity.Barrage;
import com.sunsta.bear.layout.INABarrageView;

import java.util.ArrayList;
import java.util.List;

public class BarrageDataAdapter {

    public interface OnBarrageClickListener {
        void onBarrageClick(Barrage barrage);
    }

    private static final long FLY_DURATION = 6000;

    private final Context context;
    private final INABarrageView barrageView;
    private final List<Animator> running = new ArrayList<>();
    private OnBarrageClickListener clickListener;

    public BarrageDataAdapter(Context context, INABarrageView barrageView) {
        this.context = context;
        this.barrageView = barrageView;
    }

    public void setBarrageClickListener(OnBarrageClickListener listener) {
        this.clickListener = listener;
    }

    public void addBarrage(Barrage barrage) {
        addBarrage(barrage, null);
    }

    /** Shows one item: its layout (or a text line) filled by {@code layout} (or by {@link #loadBarrageData}). */
    public void addBarrage(Barrage barrage, OnBarrageLayout layout) {
        View itemView;
        if (barrage.getBarrageLayout() != 0) {
            itemView = LayoutInflater.from(context).inflate(barrage.getBarrageLayout(), barrageView, false);
        } else {
            itemView = new TextView(context);
        }
        View shown = layout != null ? layout.barrageLayout(itemView, barrage) : loadBarrageData(itemView, barrage);
        if (shown == null) shown = itemView;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (barrage.getBarrageHeight() != 0) {
            try {
                height = context.getResources().getDimensionPixelSize(barrage.getBarrageHeight());
            } catch (RuntimeException ignored) {
                // not a dimen resource
            }
        }
        int width = barrage.isFillBarrageWidth() ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        if (shown.getParent() instanceof ViewGroup) ((ViewGroup) shown.getParent()).removeView(shown);
        barrageView.addView(shown, new FrameLayout.LayoutParams(width, height));
        final View item = shown;
        item.setOnClickListener(v -> {
            if (clickListener != null) clickListener.onBarrageClick(barrage);
        });
        int from = Math.max(barrageView.getWidth(), context.getResources().getDisplayMetrics().widthPixels);
        ObjectAnimator animator;
        if (barrage.getHoverTime() > 0) {
            animator = ObjectAnimator.ofFloat(item, View.TRANSLATION_X, from, 0f, 0f, -from);
            animator.setDuration(barrage.getHoverTime() + 2000);
        } else {
            animator = ObjectAnimator.ofFloat(item, View.TRANSLATION_X, from, -from);
            animator.setDuration(FLY_DURATION);
        }
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                running.remove(animation);
                barrageView.removeView(item);
            }
        });
        running.add(animator);
        animator.start();
    }

    /** Default filling: the content (HTML) in the first TextView, the gif/icon resource in the first ImageView. */
    public View loadBarrageData(View itemView, Barrage barrage) {
        if (barrage.getBackground() != 0) itemView.setBackgroundResource(barrage.getBackground());
        TextView text = find(itemView, TextView.class);
        if (text != null) {
            String content = barrage.getContent();
            if (barrage.getUserName() != null && !barrage.getUserName().isEmpty()) content = barrage.getUserName() + " " + content;
            text.setText(content == null ? "" : Html.fromHtml(content));
        }
        ImageView image = find(itemView, ImageView.class);
        if (image != null && barrage.getGifIvId() != 0) image.setImageResource(barrage.getGifIvId());
        return itemView;
    }

    public void clear() {
        for (Animator a : new ArrayList<>(running)) a.cancel();
        running.clear();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
