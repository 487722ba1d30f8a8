// Stand-in for the app maker's library "livery": SubsamplingScaleImageView (view for long images; shown here as a width-filling image).
package com.sunsta.livery.widget.longimage;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SubsamplingScaleImageView extends AppCompatImageView {
    private boolean quickScaleEnabled, zoomEnabled, panEnabled;
    private int doubleTapZoomDuration, minimumScaleType, doubleTapZoomDpi;

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdjustViewBounds(true);
        setScaleType(ScaleType.FIT_START);
    }

    /**
     * The state argument is ignored, so the bitmap shows as a plain image; the library view
     * applies the given scale, centre and orientation.
     */
    public void setImage(ImageSource source, ImageViewState state) {
        setImageBitmap(source.getBitmap());
    }

    public void setQuickScaleEnabled(boolean enabled) { quickScaleEnabled = enabled; }
    public void setZoomEnabled(boolean enabled) { zoomEnabled = enabled; }
    public void setPanEnabled(boolean enabled) { panEnabled = enabled; }
    public void setDoubleTapZoomDuration(int millis) { doubleTapZoomDuration = millis; }
    public void setMinimumScaleType(int type) { minimumScaleType = type; }
    public void setDoubleTapZoomDpi(int dpi) { doubleTapZoomDpi = dpi; }
}
