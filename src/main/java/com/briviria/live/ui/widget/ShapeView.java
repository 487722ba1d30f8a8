/*
 * TextView whose background is a rectangle GradientDrawable built from stored corner, stroke and
 * color values. Setters only store values and return this for chaining, and nothing changes on
 * screen until setUseShape builds and applies a new drawable. From XML, only the uniform radius,
 * stroke width, stroke color and solid color are read. They are applied automatically only when a
 * solid or stroke color is present.
 */
package com.briviria.live.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.briviria.live.R;

/**
 * 可设置圆角、描边、填充色与渐变背景的 TextView。
 * 代码中链式设置各项属性后调用 {@link #setUseShape()} 生效；{@link #reset()} 清除已设的形状。
 * 半径与描边宽度的单位为 px；渐变方向取 {@link GradientDrawable.Orientation} 的序号（0 为 TOP_BOTTOM）。
 */
public class ShapeView extends AppCompatTextView {

    /**
     * Used only when all four per-corner radii are 0.
     */
    private float cornersRadius;
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;
    private int strokeWidth;
    private int strokeColor;
    private int solidColor;
    private int gradientStartColor;
    private int gradientEndColor;
    /**
     * -1 means unset; setUseShape treats it and any out-of-range value as index 0.
     */
    private int gradientOrientation = -1;
    /**
     * Set by either gradient color setter, so setting only one leaves the other at 0, which is
     * fully transparent.
     */
    private boolean hasGradient;

    public ShapeView(Context context) {
        this(context, null);
    }

    public ShapeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Applied after the superclass reads XML, so it replaces any gravity given in the layout.
        setGravity(Gravity.CENTER);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShapeView);
            cornersRadius = a.getDimension(R.styleable.ShapeView_shapeCornersRadius, 0);
            // The uniform radius is read as a float pixel value, while the stroke width is rounded
            // to whole pixels.
            strokeWidth = a.getDimensionPixelSize(R.styleable.ShapeView_shapeStrokeWidth, 0);
            strokeColor = a.getColor(R.styleable.ShapeView_shapeStrokeColor, 0);
            solidColor = a.getColor(R.styleable.ShapeView_shapeSolidColor, 0);
            boolean use = a.hasValue(R.styleable.ShapeView_shapeSolidColor)
                    || a.hasValue(R.styleable.ShapeView_shapeStrokeColor);
            // The array is recycled before setUseShape, which reads only the fields.
            a.recycle();
            if (use) {
                setUseShape();
            }
        }
    }

    public ShapeView setShapeCornersRadius(float radius) {
        this.cornersRadius = radius;
        return this;
    }

    public ShapeView setShapeCornersTopLeftRadius(float radius) {
        this.topLeftRadius = radius;
        return this;
    }

    public ShapeView setShapeCornersTopRightRadius(float radius) {
        this.topRightRadius = radius;
        return this;
    }

    public ShapeView setShapeCornersBottomLeftRadius(float radius) {
        this.bottomLeftRadius = radius;
        return this;
    }

    public ShapeView setShapeCornersBottomRightRadius(float radius) {
        this.bottomRightRadius = radius;
        return this;
    }

    public ShapeView setShapeStrokeWidth(int width) {
        this.strokeWidth = width;
        return this;
    }

    public ShapeView setShapeStrokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public ShapeView setShapeSolidColor(int color) {
        this.solidColor = color;
        return this;
    }

    public ShapeView setShapeGradientStartColor(int color) {
        this.gradientStartColor = color;
        this.hasGradient = true;
        return this;
    }

    public ShapeView setShapeGradientEndColor(int color) {
        this.gradientEndColor = color;
        this.hasGradient = true;
        return this;
    }

    public ShapeView setShapeGradientOrientation(int orientation) {
        this.gradientOrientation = orientation;
        return this;
    }

    /**
     * 按已设置的属性生成背景
     */
    public void setUseShape() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // Any positive corner switches to per-corner mode, where unset corners stay square; for
        // example, only topLeft 10 rounds that corner alone. The array holds x and y radii
        // clockwise from top-left.
        if (topLeftRadius > 0 || topRightRadius > 0 || bottomLeftRadius > 0 || bottomRightRadius > 0) {
            drawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
        } else {
            drawable.setCornerRadius(cornersRadius);
        }
        // A gradient replaces the solid color entirely.
        if (hasGradient) {
            GradientDrawable.Orientation[] values = GradientDrawable.Orientation.values();
            int index = gradientOrientation >= 0 && gradientOrientation < values.length ? gradientOrientation : 0;
            drawable.setOrientation(values[index]);
            drawable.setColors(new int[]{gradientStartColor, gradientEndColor});
        } else {
            drawable.setColor(solidColor);
        }
        // A width of 0 draws no stroke even if a stroke color was set.
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        // Each call installs a fresh drawable, so earlier backgrounds are replaced, not merged.
        setBackground(drawable);
    }

    /**
     * 清除已设置的形状属性与背景
     */
    public void reset() {
        cornersRadius = 0;
        topLeftRadius = 0;
        topRightRadius = 0;
        bottomLeftRadius = 0;
        bottomRightRadius = 0;
        strokeWidth = 0;
        strokeColor = 0;
        solidColor = 0;
        gradientStartColor = 0;
        gradientEndColor = 0;
        gradientOrientation = -1;
        hasGradient = false;
        // Only clears state; call setUseShape again after new setters to show a shape.
        setBackground((Drawable) null);
    }
}
