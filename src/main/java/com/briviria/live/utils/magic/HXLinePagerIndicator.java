/*
 * Draws the pager indicator line as a left-to-right linear gradient when given two or more colors;
 * otherwise the parent's paint is used unchanged.
 */
package com.briviria.live.utils.magic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 指示线；传入颜色数组时画成横向渐变
 */
public class HXLinePagerIndicator extends LinePagerIndicator {

    private final int[] gradientColors;

    public HXLinePagerIndicator(Context context) {
        this(context, null);
    }

    public HXLinePagerIndicator(Context context, int[] gradientColors) {
        super(context);
        this.gradientColors = gradientColors;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The shader is rebuilt on each draw across the full width, which is only known after
        // layout. LinearGradient throws for fewer than two colors, so those cases skip it.
        if (gradientColors != null && gradientColors.length > 1 && getWidth() > 0) {
            getPaint().setShader(new LinearGradient(0, 0, getWidth(), 0, gradientColors, null, Shader.TileMode.CLAMP));
        }
        super.onDraw(canvas);
    }
}
