/*
 * Draws a fan-intimacy progress bar: a grey track, a colored progress segment, a rounded tip box
 * that slides along the bar showing the current value, and the maximum value printed at the right
 * end. Colors come from a resource array, and on the first draw a gradient is picked from the
 * level names held by FamilyManager. setMaxProgress should run before setProgress or
 * setCurrentProgress, because the position math divides by maxProgress and uses the tip width that
 * setMaxProgress may widen. setCurrentProgress turns the value into pixel positions and
 * invalidates, and onDraw reads those positions.
 */
package com.briviria.live.ui.liveplayer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.briviria.live.R;
import com.briviria.live.modle.response.IntimacyInfoBean;
import com.briviria.live.ui.liveplayer.choice.FamilyManager;

import java.text.DecimalFormat;

/**
 * 家族等级  及  进度条   view
 */

public class FamilyProgressBar extends View {
    private Paint textPaint, progressPaint, tipPaint, bgPaint;
    private final Rect textRect = new Rect();
    private String textString = "0"; //显示 当前进度 的 数值
    private float currentProgress; // 进度
    private int mWidth; // 控件的宽度
    private int mHeight; // 控件的高度
    private float moveDis; // 进度显示框的移动距离
    private final RectF rectF = new RectF(); // 进度显示框的圆角矩形

    private float maxProgress = 100f; // 最大的进度
    private int textPaintSize; // 文字的大小
    private int progressPaintWidth; // 进度条的宽度
    private int tipHeight; // 圆角矩形的高度
    private int tipPaintWidth; // 画笔的宽度
    private int roundRectRadius;//进度显示框的圆角半径
    private int tipWidth;//进度显示框的宽度
    private float mProgress;
    private int mViewHeight;
    private int progressMarginTop;
    private int progressColor;
    private LinearGradient linearGradient;
    private int maxTextW;
    private int[] gradientColors;
    private int endColor;
    private int startColor;

    /**
     * Builds the gradient once and caches it, spanning from x 0 to the current view width; later
     * calls refresh startColor and endColor but still return the first shader.
     */
    private LinearGradient getLinearGradient() {
        getStartEndColor();
        if (linearGradient == null) {
            linearGradient = new LinearGradient(0, 0, getWidth(), mHeight, new int[]{startColor, endColor}, null, Shader.TileMode.CLAMP);
        }
        return linearGradient;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    /**
     * Index 0 of the color array is the default for both gradient ends and for progressColor;
     * getStartEndColor reads indexes 0 to 3, so the array needs at least four entries.
     */
    public FamilyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        gradientColors = context.getResources().getIntArray(R.array.family_gradient_color);
        startColor = endColor = gradientColors[0];
        progressColor = gradientColors[0];
        init();
        initPaint();
    }

    private void init() {
        progressPaintWidth = dp2px(7);
        tipHeight = dp2px(20);
        tipWidth = dp2px(36);
        tipPaintWidth = dp2px(1);
        roundRectRadius = dp2px(10);
        textPaintSize = sp2px(10);
        progressMarginTop = dp2px(9);
        maxTextW = dp2px(34);
        // Height used when the parent does not fix it: the tip box height plus its stroke width.
        mViewHeight = tipHeight + tipPaintWidth;
    }

    private void initPaint() {
        bgPaint = getPaint(progressPaintWidth, 0xffe1e5e8, Paint.Style.STROKE);
        // Both paints start with a solid progressColor; onDraw replaces it with the gradient
        // shader on the first draw.
        progressPaint = getPaint(progressPaintWidth, progressColor, Paint.Style.STROKE);
        tipPaint = getPaint(tipPaintWidth, progressColor, Paint.Style.FILL);
        initTextPaint();
    }

    /**
     * A flat color results when current and next level names share a tier (indexes 0, 1, 2), or
     * when the top tier has an empty next name (index 3). Adjacent tiers give a gradient from the
     * current tier's color to the next one's. With no bean, no level object or no matching case,
     * the colors keep their previous values.
     */
    private void getStartEndColor() {
        IntimacyInfoBean intimacyInfoBean = FamilyManager.getInstance().getIntimacyInfoBean();
        if (intimacyInfoBean == null) {
            return;
        }
        IntimacyInfoBean.IntimacyLevelBean fansIntimacyLevelVo = intimacyInfoBean.getFansIntimacyLevelVo();
        if (fansIntimacyLevelVo == null) {
            return;
        }
        if ((fansIntimacyLevelVo.getLevelName().contains("新粉") && fansIntimacyLevelVo.getNextLevelName().contains("新粉"))) {
            startColor = endColor = gradientColors[0];
        } else if ((fansIntimacyLevelVo.getLevelName().contains("铁粉") && fansIntimacyLevelVo.getNextLevelName().contains("铁粉"))) {
            startColor = endColor = gradientColors[1];
        } else if ((fansIntimacyLevelVo.getLevelName().contains("钻粉") && fansIntimacyLevelVo.getNextLevelName().contains("钻粉"))) {
            startColor = endColor = gradientColors[2];
        } else if ((fansIntimacyLevelVo.getLevelName().contains("挚爱") && (TextUtils.isEmpty(fansIntimacyLevelVo.getNextLevelName())))) {
            startColor = endColor = gradientColors[3];
        } else if (fansIntimacyLevelVo.getLevelName().contains("新粉") && fansIntimacyLevelVo.getNextLevelName().contains("铁粉")) {
            startColor = gradientColors[0];
            endColor = gradientColors[1];
        } else if (fansIntimacyLevelVo.getLevelName().contains("铁粉") && fansIntimacyLevelVo.getNextLevelName().contains("钻粉")) {
            startColor = gradientColors[1];
            endColor = gradientColors[2];
        } else if (fansIntimacyLevelVo.getLevelName().contains("钻粉") && fansIntimacyLevelVo.getNextLevelName().contains("挚爱")) {
            startColor = gradientColors[2];
            endColor = gradientColors[3];
        }
    }

    private void initTextPaint() {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textPaintSize);
        textPaint.setColor(0xffffffff);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
    }

    /**
     * Bold, larger paint for the maximum value, colored with startColor so it matches the start of
     * the gradient.
     */
    private Paint getMaxProPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(sp2px(13));
        paint.setFakeBoldText(true);
        paint.setColor(startColor);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        return paint;
    }

    private Paint getPaint(int strokeWidth, int color, Paint.Style style) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(style);
        return paint;
    }

    public FamilyProgressBar(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(measureWidth(widthMode, widthSize), measureHeight(heightMode, heightSize));
    }

    /**
     * Only EXACTLY updates mWidth; other modes return the previous value, which starts at 0, so
     * the bar needs a fixed width and otherwise all progress positions come out as zero.
     */
    private int measureWidth(int widthMode, int widthSize) {
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                mWidth = widthSize;
                break;
        }
        return mWidth;
    }

    /**
     * AT_MOST and UNSPECIFIED, as with wrap_content, use mViewHeight; EXACTLY uses the size the
     * parent gives.
     */
    private int measureHeight(int heightMode, int heightSize) {
        switch (heightMode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                mHeight = mViewHeight;
                break;

            case MeasureSpec.EXACTLY:
                mHeight = heightSize;
                break;
        }
        return mHeight;
    }

    /**
     * Above 10000 the reserved max-text area and the tip box are widened to fit longer numbers; a
     * later, smaller max does not shrink them back.
     */
    public void setMaxProgress(float max) {
        maxProgress = max;
        if (max > 10000) {
            maxTextW = dp2px(66);
            tipWidth = dp2px(42);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The shader is set lazily because the gradient depends on getWidth(), which is 0 before
        // layout.
        if (progressPaint.getShader() == null) {
            progressPaint.setShader(getLinearGradient());
        }
        if (tipPaint.getShader() == null) {
            tipPaint.setShader(getLinearGradient());
        }
        //bg
        canvas.drawLine(getPaddingLeft() + progressPaintWidth, tipHeight - progressMarginTop, getWidth() - maxTextW, tipHeight - progressMarginTop, bgPaint);
        //progress
        canvas.drawLine(getPaddingLeft() + progressPaintWidth, tipHeight - progressMarginTop,
                moveDis - maxTextW < 0 ? currentProgress : currentProgress - maxTextW,
                tipHeight - progressMarginTop, progressPaint);
        //drawRoundRect
        drawRoundRect(canvas);
        drawText(canvas, textString);
        drawMaxProgress(canvas);
    }

    /**
     * While moveDis is below maxTextW the box starts at moveDis; after that it is shifted left by
     * maxTextW. Example: maxTextW 34 px, moveDis 100 gives a box from 66 to 66 + tipWidth.
     */
    private void drawRoundRect(Canvas canvas) {
        if (moveDis - maxTextW < 0) {
            rectF.set(moveDis, 0, tipWidth + moveDis, tipHeight);
        } else {
            rectF.set(moveDis - maxTextW, 0, tipWidth + moveDis - maxTextW, tipHeight);
        }
        canvas.drawRoundRect(rectF, roundRectRadius, roundRectRadius, tipPaint);
    }

    private void drawMaxProgress(Canvas canvas) {

        Paint textMaxWidth = getMaxProPaint();
        Paint.FontMetricsInt fontMetrics = textMaxWidth.getFontMetricsInt();
        // textRect was filled by drawText, which onDraw calls just before this, so the max value
        // shares the tip box's vertical center; reversing that order would use stale bounds.
        int baseline = (textRect.bottom + textRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
        if (maxProgress > 10000) {
            // The right-edge offset is maxTextW / 2.4 in the widened layout and maxTextW / 2.2
            // otherwise.
            canvas.drawText(String.valueOf((int) maxProgress), getWidth() - maxTextW / 2.4f, baseline, textMaxWidth);
        } else {
            canvas.drawText(String.valueOf((int) maxProgress), getWidth() - maxTextW / 2.2f, baseline, textMaxWidth);
        }

    }

    /**
     * textRect gets the same bounds as the tip box in drawRoundRect, and the text is centered
     * inside it. Example: bounds 0 to 60, font top -30, bottom 8 gives baseline (60 + 0 - 8 + 30)
     * / 2 = 41.
     */
    private void drawText(Canvas canvas, String progress) {
        if (moveDis - maxTextW < 0) {
            textRect.left = (int) moveDis;
        } else {
            textRect.left = (int) moveDis - maxTextW;
        }
        textRect.top = 0;
        if (moveDis - maxTextW < 0) {
            textRect.right = (int) (tipWidth + moveDis);
        } else {
            textRect.right = (int) (tipWidth + moveDis - maxTextW);
        }

        textRect.bottom = tipHeight;

        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        int baseline = (textRect.bottom + textRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
        canvas.drawText(progress, textRect.centerX(), baseline, textPaint);
    }

    /**
     * The 500 ms delay through postDelayed gives the view time to be measured, so mWidth is set
     * before the position math runs.
     */
    public void setProgress(float progress) {
        postDelayed(() -> setCurrentProgress(progress), 500);
    }

    public FamilyProgressBar setCurrentProgress(float progress) {
        mProgress = progress;
        // Maps progress onto the width minus half a tip box. Example: mWidth 600, tipWidth 100,
        // max 100, progress 50 gives (600 - 50) * 50 / 100 = 275.
        this.currentProgress = ((mWidth - tipWidth / 2f)) * progress / maxProgress;
        // The label truncates to an int, so 49.9 shows as "49".
        textString = formatNum(format2Int(progress));
        // moveDis changes only while currentProgress lies between half a tip width and mWidth
        // minus half a tip width; outside that range it keeps its last value, so the box stops at
        // the ends. The example above gives moveDis 275 - 50 = 225.
        if (currentProgress >= tipWidth / 2f && currentProgress <= (mWidth - tipWidth / 2f)) {
            this.moveDis = this.currentProgress - tipWidth / 2f;
        }
        invalidate();

        return this;
    }

    private ProgressListener progressListener;

    public interface ProgressListener {
        /**
         * 返回当前进度值
         *
         * @param progress 当前进度
         */
        void currentProgressListener(float progress);
    }

    public FamilyProgressBar setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
        return this;
    }

    /**
     * 保留两位小数
     */
    public static String formatNumTwo(double d) {
        // The "0.00" pattern always prints two decimals, so 3.14159 becomes "3.14" and 2 becomes
        // "2.00".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(d);
    }

    public static String formatNum(int d) {
        // The "0" pattern prints the integer with no grouping separators, so 12345 stays "12345".
        DecimalFormat decimalFormat = new DecimalFormat("0");
        return decimalFormat.format(d);
    }

    protected int dp2px(int dpValue) {
        // The scaled float is truncated; 7 dp at density 2.75 is 19.25, which becomes 19 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    protected int sp2px(int spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, getResources().getDisplayMetrics());
    }

    public static int format2Int(double d) {
        // The cast drops the fraction toward zero, so 4.9 becomes 4 and -1.7 becomes -1.
        return (int) d;
    }
}
