/*
 * Draws the span's drawable with its vertical middle halfway between the font's ascent and descent
 * around the baseline, rather than on the baseline; both constructors only hand the image to
 * ImageSpan.
 */
package com.briviria.live.ui.activity.topic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * ImageSpan that draws its drawable vertically centred on the text line.
 */

public class CenterAlignImageSpan extends ImageSpan {
    public CenterAlignImageSpan(Drawable b) {
        super(b);
    }

    public CenterAlignImageSpan(Bitmap b) {
        super(b);
    }
    @Override
    public void draw(@NonNull final Canvas canvas, final CharSequence text, final int start,
                     final int end, final float x, final int top, final int y, final int bottom,
                     @NonNull final Paint paint) {
        final Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Integer midpoint of the text box minus half the drawable height. Example: baseline
        // y=100, ascent -20, descent 6 gives (106+80)/2 = 93; a drawable whose bounds bottom is 20
        // gives 93-10 = 83, so it spans 83 to 103, centred on 93.
        int transY = ((y + fm.descent + y + fm.ascent) / 2) - b.getBounds().bottom / 2;
        // Save and restore keep the translation from shifting whatever the canvas draws after this
        // span.
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
