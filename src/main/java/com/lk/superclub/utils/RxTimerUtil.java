/*
 * Wraps RxJava timers that deliver on the Android main thread. interval returns its Disposable to
 * the caller, who must dispose it to stop the repeats. delayExcute runs a callback once after a
 * delay and keeps only the latest such subscription in a static field.
 */
package com.lk.superclub.utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class RxTimerUtil {

    /**
     * 定时循环
     *
     * @param milliseconds 间隔毫秒
     * @param consumer
     */
    public static Disposable interval(long milliseconds, Consumer<Long> consumer) {
        // The first tick comes after one full interval, then every interval, with values counting
        // up from 0.
        return Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    public interface DelayNex {
        void doNext();
    }

    /**
     * Shared by every delayExcute call; each new subscription overwrites it.
     */
    private static Disposable mDelayDisposable = null;

    /**
     * 延时操作
     *
     * @param milliseconds
     * @param next
     */
    public static void delayExcute(final long milliseconds, final DelayNex next) {
        Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    private Disposable mOwn;

                    @Override
                    public void onSubscribe(Disposable d) {
                        mOwn = d;
                        // Because a newer delay overwrites the field, the end handlers below
                        // dispose only when it still points at their own subscription, so an older
                        // timer finishing leaves a newer one running.
                        mDelayDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // A null callback is allowed; the timer then just completes.
                        if (next != null) next.doNext();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mDelayDisposable == mOwn) cancelDelay();
                    }

                    @Override
                    public void onComplete() {
                        if (mDelayDisposable == mOwn) cancelDelay();
                    }
                });
    }


    private static void cancelDelay() {
        if (mDelayDisposable != null) mDelayDisposable.dispose();
    }
}
