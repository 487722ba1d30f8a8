/*
 * Runs the second stage of the red-envelope rain with the single SVGA view declared in its layout,
 * which the caller starts through playAnimation. When the animation finishes and a listener is
 * set, the listener is told, the view hides itself and its image view is cleared. The image view
 * is also cleared on detach.
 */
package com.beltavo.voicesdk.redenveloprain;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.beltavo.voicebase.utils.SvgaUtils;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.simple.SimpSVGACallback;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * 第二步 开始红包 动画 雨点
 */
public class AnimationStep2View extends FrameLayout {

    private SVGAImageView vas2SvgaView;
    private OnAnimationFinish onAnimationFinish;

    public AnimationStep2View(Context context) {
        super(context);
        init(context, null);
    }

    public AnimationStep2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AnimationStep2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context mContext, AttributeSet attrs) {
        View view = View.inflate(mContext, R.layout.view_animation_step_2_vs, this);
        vas2SvgaView = view.findViewById(R.id.vas2_svga_view);

        // Hiding and clearing happen only inside the listener check, so with no listener set the
        // view stays visible after finishing.
        vas2SvgaView.setCallback(new SimpSVGACallback() {
            @Override
            public void onFinished() {
                if (onAnimationFinish != null) {
                    onAnimationFinish.onEnd();
                    setVisibility(View.GONE);
                    SvgaUtils.clearByImageView(vas2SvgaView);
                }
            }
        });
    }

    public void setOnAnimationFinish(OnAnimationFinish onAnimationFinish) {
        this.onAnimationFinish = onAnimationFinish;
    }

    /**
     * Starts the SVGA view with whatever video item it already holds.
     */
    public void playAnimation() {
        vas2SvgaView.startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the image view here as well, which covers the case where the view is removed
        // before the animation finishes.
        SvgaUtils.clearByImageView(vas2SvgaView);
    }
}
