/*
 * Red-packet rain view: a background thread adds a packet at a random x above the top edge at a
 * fixed interval, moves every packet down a fixed step each frame, and drops packets that leave
 * the bottom. A tap that lands inside a packet removes it and reports it to the listener. mModels
 * is shared by the draw thread and the UI thread and is always touched under its own lock. The
 * call order is prepare, start, then end to stop adding while falling continues, pause to stop the
 * thread, and quit to stop, empty and wipe the surface.
 */
package com.lk.superclub.redpag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.supperclub.lib_chatroom.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * 红包雨：红包从顶部随机位置落下，点中红包回调 onRedPackageClickListener。
 * prepare 准备，start 开始发红包，end 停止发新的红包，pause 停止绘制，quit 结束线程。
 */
public class TranslateSurfaceView extends SurfaceView implements SurfaceHolder.Callback, DrawInterface, Runnable {

    /**
     * Sleep between frames, about 60 frames a second at best; drawing time adds to it, so the real
     * rate is lower.
     */
    private static final int FRAME_DELAY = 16;
    /**
     * Minimum gap in milliseconds between two new packets, so at most about three appear each
     * second.
     */
    private static final int ADD_INTERVAL = 300;

    private final SurfaceHolder mHolder;
    private final List<MoveModel> mModels = new ArrayList<>();
    private final Random mRandom = new Random();
    private Bitmap mBitmap;
    private Thread mThread;
    /**
     * The volatile flags are written on the UI thread and read on the draw thread. isQuit starts
     * true, so taps are ignored until prepare runs.
     */
    private volatile boolean isDrawing;
    private volatile boolean isAdding;
    private volatile boolean isQuit = true;
    private long mLastAddTime;
    private float mSpeed;
    private int mMoveId;
    private onRedPackageClickListener mListener;

    public TranslateSurfaceView(Context context) {
        super(context);
        mHolder = getHolder();
        mHolder.addCallback(this);
        mHolder.setFormat(PixelFormat.TRANSLUCENT);
        setZOrderOnTop(true);
        mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_red_package_lk);
        // Pixels moved per frame, six density-independent pixels. At density 3.0 that is 18 px per
        // frame, at most about 1125 px a second at 16 ms per frame.
        mSpeed = 6 * getResources().getDisplayMetrics().density;
    }

    public int getImageWidth() {
        return mBitmap == null ? 0 : mBitmap.getWidth();
    }

    public int getImageHeight() {
        return mBitmap == null ? 0 : mBitmap.getHeight();
    }

    public boolean isQuit() {
        return isQuit;
    }

    public void prepare() {
        // Clears leftovers from an earlier round before taps are accepted again.
        synchronized (mModels) {
            mModels.clear();
        }
        isQuit = false;
    }

    public void start() {
        // Set before the thread starts so its first loop can already add a packet.
        isAdding = true;
        startDraw();
    }

    /**
     * 不再发新的红包，已有的继续落完
     */
    public void end() {
        isAdding = false;
    }

    public void pause() {
        isAdding = false;
        stopDraw();
    }

    public void quit() {
        // Set first so onTouchEvent stops hit-testing while the list is cleared.
        isQuit = true;
        stopDraw();
        synchronized (mModels) {
            mModels.clear();
        }
        clearCanvas();
    }

    @Override
    public void startDraw() {
        // Guards against a second draw thread when start is called twice.
        if (isDrawing) {
            return;
        }
        isDrawing = true;
        mThread = new Thread(this, "red-package");
        mThread.start();
    }

    @Override
    public void stopDraw() {
        isDrawing = false;
        if (mThread != null) {
            // The interrupt cuts the loop's sleep short, and run exits at the catch; isDrawing
            // false ends it in any case at the next check.
            mThread.interrupt();
            mThread = null;
        }
    }

    @Override
    public void run() {
        while (isDrawing) {
            long now = System.currentTimeMillis();
            // Requiring the view to be wider than the bitmap keeps the bound of nextInt positive;
            // nextInt throws on zero or a negative bound, as before the first layout when getWidth
            // is 0.
            if (isAdding && now - mLastAddTime > ADD_INTERVAL && getWidth() > getImageWidth()) {
                mLastAddTime = now;
                MoveModel model = new MoveModel();
                model.randomX = mRandom.nextInt(getWidth() - getImageWidth());
                // Starts the packet fully above the top edge, so it slides into view instead of
                // popping in.
                model.randomY = -getImageHeight();
                model.moveId = mMoveId++;
                synchronized (mModels) {
                    mModels.add(model);
                }
            }
            Canvas canvas = null;
            try {
                canvas = mHolder.lockCanvas();
                if (canvas != null) {
                    // Each frame wipes the whole surface to transparent, as the surface is
                    // translucent and on top of the window.
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    synchronized (mModels) {
                        Iterator<MoveModel> it = mModels.iterator();
                        while (it.hasNext()) {
                            MoveModel model = it.next();
                            model.randomY += mSpeed;
                            // A packet is removed only once its top edge passes the bottom of the
                            // view, so it falls fully out of sight first.
                            if (model.randomY > getHeight()) {
                                it.remove();
                            } else if (mBitmap != null) {
                                canvas.drawBitmap(mBitmap, model.randomX, model.randomY, null);
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            } finally {
                if (canvas != null) {
                    try {
                        mHolder.unlockCanvasAndPost(canvas);
                    } catch (Exception ignored) {
                    }
                }
            }
            try {
                Thread.sleep(FRAME_DELAY);
            } catch (InterruptedException e) {
                break;
            }
        }
    }

    private void clearCanvas() {
        Canvas canvas = null;
        try {
            canvas = mHolder.lockCanvas();
            if (canvas != null) {
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            }
        } catch (Exception ignored) {
        } finally {
            if (canvas != null) {
                try {
                    mHolder.unlockCanvasAndPost(canvas);
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the press is tested; moves and releases, and all touches after quit, go to the
        // default handling.
        if (event.getAction() != MotionEvent.ACTION_DOWN || isQuit) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        synchronized (mModels) {
            Iterator<MoveModel> it = mModels.iterator();
            while (it.hasNext()) {
                MoveModel model = it.next();
                // Hit-testing uses where each packet is right now. The list is in insertion order,
                // so when packets overlap the oldest one under the finger is taken.
                if (x >= model.randomX && x <= model.randomX + getImageWidth()
                        && y >= model.randomY && y <= model.randomY + getImageHeight()) {
                    it.remove();
                    // The touch point is stored on the model so the listener knows where the tap
                    // landed.
                    model.x = x;
                    model.y = y;
                    if (mListener != null) {
                        mListener.onClick(model);
                    }
                    return true;
                }
            }
        }
        // Every press is consumed while running, even one that hits no packet.
        return true;
    }

    public void setOnRedPackageClickListener(onRedPackageClickListener listener) {
        mListener = listener;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stops the thread when the surface goes away, since lockCanvas would then yield no canvas
        // to draw on.
        stopDraw();
    }

    public interface onRedPackageClickListener {
        void onClick(MoveModel moveModel);
    }
}
