/*
 * Image span that draws its drawable vertically centred in the line box, using top and bottom
 * instead of the baseline.
 */
package com.briviria.live.ui.live.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class ImageSpanCenter extends ImageSpan {
    public ImageSpanCenter(Drawable b) {
        super(b);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        try {
            Drawable b = getDrawable();
            canvas.save();
            // 图片在行内垂直居中
            int transY = ((bottom - top) - b.getBounds().bottom) / 2 + top;
            // With top 0, bottom 40 and a 20 px high drawable, the shift is (40 − 20) / 2 + 0 =
            // 10.
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }catch (Exception e){

        }

    }
}
