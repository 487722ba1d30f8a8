/*
 * Plays the opening stage of the red-envelope rain as two stacked SVGA animations, top and bottom,
 * decoded from bundled assets while the view is built. The two decodes can finish in either order,
 * so each completion calls parseFinish, which starts playback only once both entities exist. Each
 * view's finish callback raises a shared counter. When the counter reaches two and a listener is
 * set, the listener is told, the view hides itself and both image views are cleared. The decoded
 * entities are released when the view is detached.
 */
package com.beltavo.voicesdk.redenveloprain;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.beltavo.voicebase.utils.LogUtils;
import com.beltavo.voicebase.utils.SvgaUtils;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.simple.SimpSVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * 第一步 开始红包 动画 雨点
 */
public class AnimationStep1View extends FrameLayout {

    private SVGAImageView vasTopSvgaView;
    private SVGAImageView vasBottomSvgaView;

    private SVGAVideoEntity topSvgaVideoEntity;
    private SVGAVideoEntity bottomSvgaVideoEntity;

    /**
     * Starts at 0 and is only ever incremented; it reaches 2 after the top and bottom animations
     * have each finished once.
     */
    private int count;//计数SVGA 播放结束

    private OnAnimationFinish onAnimationFinish;

    public AnimationStep1View(Context context) {
        super(context);
        init(context, null);
    }

    public AnimationStep1View(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AnimationStep1View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context mContext, AttributeSet attrs) {
        View view = View.inflate(mContext, R.layout.view_animation_step_1_vs, this);
        vasTopSvgaView = view.findViewById(R.id.vas_top_svga_view);
        vasBottomSvgaView = view.findViewById(R.id.vas_bottom_svga_view);

        // Each asset uses its own parser, and both decodes run at construction time, before any
        // caller can set a listener.
        SVGAParser parser = new SVGAParser(getContext());
        parser.decodeFromAssets("red_envelope_1_top_vs.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                // Storing the entity alone does not start anything; parseFinish waits until the
                // bottom entity is present too.
                topSvgaVideoEntity = svgaVideoEntity;
                parseFinish();
            }

            @Override
            public void onError() {

            }
        }, null);

        SVGAParser bottomParser = new SVGAParser(getContext());
        bottomParser.decodeFromAssets("red_envelope_1_bottom_vs.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                bottomSvgaVideoEntity = svgaVideoEntity;
                parseFinish();
            }

            @Override
            public void onError() {

            }
        }, null);

        // Both finish callbacks share count, so the step ends only when the second of the two
        // animations finishes, whichever that is.
        vasTopSvgaView.setCallback(new SimpSVGACallback() {
            @Override
            public void onFinished() {
                LogUtils.i("vasTopSvgaView  onFinished");
                count++;
                finished();
            }
        });

        vasBottomSvgaView.setCallback(new SimpSVGACallback() {
            @Override
            public void onFinished() {
                LogUtils.i("vasBottomSvgaView  onFinished");
                count++;
                finished();

            }
        });
    }

    /**
     * This is called after each decode. The first completion finds the other entity still null and
     * returns. The second sets both video items and plays them from frame 0, so the two layers
     * start together.
     */
    private void parseFinish() {
        if (topSvgaVideoEntity != null && bottomSvgaVideoEntity != null) {
            vasBottomSvgaView.setVideoItem(bottomSvgaVideoEntity);
            vasBottomSvgaView.stepToFrame(0, true);
            vasTopSvgaView.setVideoItem(topSvgaVideoEntity);
            vasTopSvgaView.stepToFrame(0, true);
        }
    }

    /**
     * With count at 1 nothing happens. Only an exact count of 2 together with a set listener
     * notifies it, hides this view and frees both image views.
     */
    private void finished() {
        if (count == 2 && onAnimationFinish != null) {
            onAnimationFinish.onEnd();
            setVisibility(View.GONE);
            SvgaUtils.clearByImageView(vasTopSvgaView);
            SvgaUtils.clearByImageView(vasBottomSvgaView);
        }
    }


    public void setOnAnimationFinish(OnAnimationFinish onAnimationFinish) {
        this.onAnimationFinish = onAnimationFinish;
    }

    /**
     * Releases the decoded entities when the view leaves the window, even if the animation never
     * ran to completion.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SvgaUtils.clear(topSvgaVideoEntity);
        SvgaUtils.clear(bottomSvgaVideoEntity);
    }
}
