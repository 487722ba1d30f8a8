// Stand-in for MPAndroidChart: Transformer (values to pixels inside the view port).
package com.github.mikephil.charting.utils;

public class Transformer {
    protected final ViewPortHandler mViewPortHandler;
    private float xMin, xRange = 1f, yMin, yRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.mViewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        xMin = xChartMin;
        xRange = deltaX == 0 ? 1f : deltaX;
        yMin = yChartMin;
        yRange = deltaY == 0 ? 1f : deltaY;
    }

    /**
     * This mapping is plain linear with no zoom or pan, unlike MPAndroidChart, whose matrices also
     * apply the view port's touch matrix.
     */
    public float pixelX(float x) {
        return mViewPortHandler.contentLeft() + (x - xMin) / xRange * mViewPortHandler.contentWidth();
    }

    public float pixelY(float y) {
        return mViewPortHandler.contentBottom() - (y - yMin) / yRange * mViewPortHandler.contentHeight();
    }

    public MPPointD getPixelForValues(float x, float y) {
        return new MPPointD(pixelX(x), pixelY(y));
    }

    /** The value at a pixel. */
    public MPPointD getValuesByTouchPoint(float x, float y) {
        double vx = xMin + (x - mViewPortHandler.contentLeft()) / Math.max(1f, mViewPortHandler.contentWidth()) * xRange;
        double vy = yMin + (mViewPortHandler.contentBottom() - y) / Math.max(1f, mViewPortHandler.contentHeight()) * yRange;
        return new MPPointD(vx, vy);
    }
}
