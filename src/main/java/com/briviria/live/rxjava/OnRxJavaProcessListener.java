/*
 * Callback given an RxJava emitter to push results into an Observable.
 */
package com.briviria.live.rxjava;

import io.reactivex.ObservableEmitter;

public interface OnRxJavaProcessListener {
    void process(ObservableEmitter<Object> emitter);
}
