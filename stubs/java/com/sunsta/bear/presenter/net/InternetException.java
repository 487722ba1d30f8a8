// Stand-in for the app maker's library "bear": InternetException (RxJava error consumer that reports code and message).
package com.sunsta.bear.presenter.net;

import android.widget.Toast;

import com.sunsta.bear.AnApplication;

import io.reactivex.functions.Consumer;
import retrofit2.HttpException;

/**
 * Error side of a subscribe call: turns the Throwable into a code (HTTP status, or -1) and a message
 * and hands them to {@link #onError(int, String)}.
 */
public abstract class InternetException implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) {
        int code = -1;
        if (throwable instanceof HttpException) {
            code = ((HttpException) throwable).code();
        } else if (throwable instanceof com.jakewharton.retrofit2.adapter.rxjava2.HttpException) {
            code = ((com.jakewharton.retrofit2.adapter.rxjava2.HttpException) throwable).code();
        }
        String msg = throwable.getMessage() == null ? throwable.toString() : throwable.getMessage();
        onError(code, msg);
    }

    public abstract void onError(int code, String msg);

    public void showToast(String msg) {
        if (AnApplication.getApplication() != null) {
            Toast.makeText(AnApplication.getApplication(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
