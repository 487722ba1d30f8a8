/*
 * Provides one lazily created, process-wide executor that runs tasks on a single thread.
 * getInstance builds it with double-checked locking on the class. The volatile field lets other
 * threads see the fully built instance.
 */
package com.briviria.live.ui.livechatroom;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CustomThreadPool {
    private final ThreadPoolExecutor poolExecutor;
    private volatile static CustomThreadPool mInstance;

    /**
     * The deque has no capacity bound, so while the pool runs, submissions wait in it instead of
     * hitting AbortPolicy.
     */
    private CustomThreadPool() {
        ThreadFactory threadFactory = new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r);
            }
        };
        // 单个工作线程，任务按提交顺序执行
        poolExecutor = new ThreadPoolExecutor(
                1,
                1,
                0,
                TimeUnit.MINUTES,
                new LinkedBlockingDeque<Runnable>(),
                threadFactory,
                new ThreadPoolExecutor.AbortPolicy()
        );
        // With core timeout off, the one worker thread stays alive after the queue empties instead
        // of being recreated for the next task.
        poolExecutor.allowCoreThreadTimeOut(false);
    }

    public static CustomThreadPool getInstance() {
        if (mInstance == null) {
            synchronized (CustomThreadPool.class) {
                if (mInstance == null) {
                    mInstance = new CustomThreadPool();
                }
            }
        }
        return mInstance;
    }

    public void execute(Runnable task) {
        if (poolExecutor == null) {
            return;
        }
        // A task that throws ends only its own run; ThreadPoolExecutor replaces the worker for
        // later tasks.
        poolExecutor.execute(task);
    }
}
