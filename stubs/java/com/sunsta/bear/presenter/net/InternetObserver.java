// Stand-in for the app maker's library "bear": InternetObserver (runs a ResponseBody request, reports the body text).
package com.sunsta.bear.presenter.net;

import com.sunsta.bear.callback.OnStatusListener;
import com.sunsta.bear.faster.Convert;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

public class InternetObserver {

    private final OnStatusListener listener;

    public InternetObserver(OnStatusListener listener) {
        this.listener = listener;
    }

    /** Subscribes on io, answers on the main thread: success with the body text, failure with the error. */
    public void request(Observable<ResponseBody> observable) {
        InternetClient.getInstance().addDispose(observable.compose(Convert.<ResponseBody>io_main()).subscribe(body -> {
            if (listener != null) listener.success(body.string());
        }, throwable -> {
            if (listener != null) listener.failure(throwable.getMessage() == null ? throwable.toString() : throwable.getMessage());
        }));
    }
}
