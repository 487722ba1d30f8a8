/*
 * Draws a solid line in color c_FAFAFA under RecyclerView rows. getItemOffsets reserves
 * dividerHeight pixels below each item, and onDraw paints a rectangle into that gap across the
 * parent's padded width.
 */
package com.briviria.live.ui.activity.topic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.R;

/**
 * 分割线
 */
public class SimpleDividerDecoration extends RecyclerView.ItemDecoration {
   /**
    * Height in pixels of both the reserved gap and the painted line.
    */
   private int dividerHeight;
   private Paint dividerPaint;

   /**
    * Uses the alivc_common_line_1dp dimension, converted to pixels, as the height.
    */
   public SimpleDividerDecoration(Context context) {
      dividerPaint = new Paint();
      dividerPaint.setColor(context.getResources().getColor(R.color.c_FAFAFA));
      dividerHeight =
              context.getResources().getDimensionPixelSize(R.dimen.alivc_common_line_1dp);
   }

   /**
    * Takes the height already in pixels.
    */
   public SimpleDividerDecoration(Context context, int dividerHeight) {
      dividerPaint = new Paint();
      dividerPaint.setColor(context.getResources().getColor(R.color.c_FAFAFA));
      this.dividerHeight = dividerHeight;
   }

   @Override
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                              RecyclerView.State state) {
      super.getItemOffsets(outRect, view, parent, state);
      outRect.bottom = dividerHeight;
   }

   @Override
   public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
      final int childCount = parent.getChildCount();
      final int left = parent.getPaddingLeft();
      final int right = parent.getWidth() - parent.getPaddingRight();


      // The loop stops one short of childCount, so five visible children get four lines and the
      // last visible child's gap stays unpainted.
      for (int i = 0; i < childCount - 1; i++) {
         final View child = parent.getChildAt(i);
         c.drawRect(left, child.getBottom(), right, child.getBottom() + dividerHeight,
                    dividerPaint);
      }
   }
}
