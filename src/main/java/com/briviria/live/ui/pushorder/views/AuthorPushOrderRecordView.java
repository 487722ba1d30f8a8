/*
 * Shows a single-line record label drawn by one ShapeView, which each constructor adds as the only
 * child. init sizes the label once with 11sp text, 6dp by 2dp padding and an 18dp fixed height.
 * updateUI then restyles that same view on each call, so each branch resets stroke width as well
 * as fill, text color and corners.
 */
package com.briviria.live.ui.pushorder.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.briviria.live.ui.liveplayer.view.DensityUtils;
import com.briviria.live.ui.widget.ShapeView;

//战绩标签view：连红样式或普通样式
public class AuthorPushOrderRecordView extends FrameLayout {
    ShapeView shapeView;

    public AuthorPushOrderRecordView(Context context) {
        super(context);
        init(context, null);
    }

    public AuthorPushOrderRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AuthorPushOrderRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        shapeView=new ShapeView(context);
        int horizontalPadding = DensityUtils.dip2px(getContext(), 6);
        int verticalPadding = DensityUtils.dip2px(getContext(), 2);
        shapeView.setPadding(horizontalPadding,verticalPadding,horizontalPadding,verticalPadding);
        shapeView.setTextSize(11);
        shapeView.setSingleLine();
        // Height is fixed at 18dp while width wraps the text; the 9dp corner radius set in
        // updateUI is half this height.
        LayoutParams layoutParams=new LayoutParams(LayoutParams.WRAP_CONTENT,DensityUtils.dip2px(getContext(), 18));
        addView(shapeView,layoutParams);
    }
    /**
     * labelType 1 draws a solid red label with "连红" appended. Any other value draws a red-outlined
     * pale label with the text unchanged.
     */
    public void updateUI(int labelType, String content) {
        if (labelType == 1){
            int cornerRadius = DensityUtils.dip2px(getContext(), 9);
            // Stroke width is set to 0 here so that an outline left by an earlier call through the
            // other branch does not remain.
            shapeView.setShapeCornersTopRightRadius(cornerRadius).setShapeCornersBottomLeftRadius(cornerRadius).setShapeStrokeWidth(0)
                    .setShapeCornersBottomRightRadius(cornerRadius).setShapeSolidColor(Color.parseColor("#FF3E3E")).setUseShape();
            shapeView.setTextColor(Color.WHITE);

            shapeView.setText(content + "连红");

        }else {
            int cornerRadius = DensityUtils.dip2px(getContext(), 9);
            // Only the top-right, bottom-left and bottom-right corners are set; the top-left
            // corner is left as ShapeView has it.
            shapeView.setShapeCornersTopRightRadius(cornerRadius).setShapeCornersBottomLeftRadius(cornerRadius)
                    .setShapeCornersBottomRightRadius(cornerRadius).setShapeStrokeColor(Color.parseColor("#E60000"))
                    .setShapeStrokeWidth(1).setShapeSolidColor(Color.parseColor("#FFF2F2")).setUseShape();
            shapeView.setTextColor(Color.parseColor("#E60000"));
            shapeView.setText(content);

        }
    }

    public void setTheme(int theme) {

    }
}
