/*
 * Wraps a BroadcastReceiver registered at runtime for screen-on, screen-off and user-present
 * broadcasts, and forwards each to one ScreenStateListener. begin registers the receiver and
 * reports the current state; unregisterListener removes it. The listener reference is kept after
 * unregistering, but no further broadcasts arrive.
 */
package com.briviria.live.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

/**
 * 监听亮屏、锁屏与解锁
 */
public class ScreenListener {

    private final Context mContext;
    private final ScreenBroadcastReceiver mScreenReceiver;
    private ScreenStateListener mScreenStateListener;

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }

    public ScreenListener(Context context) {
        mContext = context;
        mScreenReceiver = new ScreenBroadcastReceiver();
    }

    /**
     * 开始监听，并立即按当前屏幕状态回调一次
     */
    public void begin(ScreenStateListener listener) {
        // listener must be non-null, because the immediate report below calls it directly.
        mScreenStateListener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        mContext.registerReceiver(mScreenReceiver, filter);
        PowerManager manager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        // isInteractive tells whether the device is awake for interaction; a missing PowerManager
        // counts as screen on, and this first report never calls onUserPresent.
        if (manager == null || manager.isInteractive()) {
            mScreenStateListener.onScreenOn();
        } else {
            mScreenStateListener.onScreenOff();
        }
    }

    public void unregisterListener() {
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException, for
            // example on a second call or a call before begin; it is caught and only logged.
            mContext.unregisterReceiver(mScreenReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    private class ScreenBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mScreenStateListener == null) return;
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                mScreenStateListener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                mScreenStateListener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                mScreenStateListener.onUserPresent();
            }
        }
    }
}
