/*
 * Process-wide uncaught-exception hook: init installs the single instance as the default handler
 * and keeps the one it replaced. Each crash is logged with the thread name and then passed to the
 * earlier handler.
 */
package com.lk.superclub.utils;

import android.content.Context;
import android.util.Log;

/**
 * 未捕获异常处理：记录日志后交给系统默认处理器
 */
public class CatchExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CatchExceptionHandler";
    private static CatchExceptionHandler instance;
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context mContext;

    private CatchExceptionHandler() {
    }

    /**
     * Synchronized so two threads calling it at the same moment cannot create two instances.
     */
    public static synchronized CatchExceptionHandler getInstance() {
        if (instance == null) {
            instance = new CatchExceptionHandler();
        }
        return instance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
        // Calling init again must not store this instance as its own previous handler, which would
        // make uncaughtException call itself without end.
        if (Thread.getDefaultUncaughtExceptionHandler() == this) {
            return;
        }
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Log.e(TAG, "uncaughtException in " + t.getName(), e);
        // With no previous handler the exception is only logged here.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(t, e);
        }
    }
}
