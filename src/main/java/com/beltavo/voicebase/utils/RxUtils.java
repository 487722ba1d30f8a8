/*
 * Supplies RxJava 1 transformers: one moves subscription to the io scheduler and delivery to the
 * main thread, the other unwraps a NetResponse into its data or an ApiHttpException error.
 */
package com.beltavo.voicebase.utils;

import android.os.Handler;
import android.os.Looper;

import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.model.NetResponse;

import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * Rx 工具：线程切换、拆出 NetResponse 的 data
 */
public class RxUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Scheduler backed by posting to a main-looper Handler, so every scheduled action runs on the
     * Android main thread.
     */
    private static final Scheduler MAIN_THREAD = Schedulers.from(MAIN_HANDLER::post);

    /** 主线程调度器 */
    public static Scheduler mainThread() {
        return MAIN_THREAD;
    }

    /** io 线程请求，主线程回调 */
    public static <T> Observable.Transformer<T, T> rxSchedulerHelper() {
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(MAIN_THREAD);
    }

    /** 成功时发出 data，失败时发出 ApiHttpException */
    public static <T> Observable.Transformer<NetResponse<T>, T> handleResult() {
        // flatMap turns each response into either one data item or an error that ends the stream:
        // a null response gets CODE_UNKNOWN, and a failed one gets the exception built from that
        // response.
        return observable -> observable.flatMap(response -> {
            if (response == null) {
                return Observable.<T>error(new ApiHttpException("请求失败", ApiHttpException.CODE_UNKNOWN));
            }
            if (response.isSuccess()) {
                return Observable.just(response.getData());
            }
            return Observable.<T>error(ApiHttpException.createError(response));
        });
    }
}
