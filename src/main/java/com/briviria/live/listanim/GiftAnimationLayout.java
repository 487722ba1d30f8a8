/*
 * Plain FrameLayout subclass with no added behavior; GiftController adds one gift strip view to it
 * on first use.
 */
package com.briviria.live.listanim;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 一条礼物通道：GiftController 在其中放入礼物条并播放进出动画。空闲时不显示内容。
 */
public class GiftAnimationLayout extends FrameLayout {

    public GiftAnimationLayout(Context context) {
        super(context);
    }

    /**
     * This two-argument constructor is the one layout inflation uses when the view is declared in
     * XML.
     */
    public GiftAnimationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftAnimationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
