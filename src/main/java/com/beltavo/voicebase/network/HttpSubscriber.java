/*
 * Base rx Subscriber for API calls that routes every Throwable into one ApiHttpException callback.
 * Subclasses supply onNext and the abstract onError overload, and onCompleted does nothing.
 */
package com.beltavo.voicebase.network;

import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.utils.LogUtils;

import java.io.IOException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * 接口订阅者：所有错误转为 ApiHttpException 交给 onError(ApiHttpException)
 */
public abstract class HttpSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.voice_e("HttpSubscriber onError: " + e);
        ApiHttpException exception;
        if (e instanceof ApiHttpException) {
            exception = (ApiHttpException) e;
        } else if (e instanceof HttpException) {
            // For example, a 404 response becomes the message 网络错误(404) with the code "404".
            exception = new ApiHttpException("网络错误(" + ((HttpException) e).code() + ")", String.valueOf(((HttpException) e).code()));
        } else if (e instanceof IOException) {
            // Covers connection failures and timeouts, which arrive as IOException.
            exception = new ApiHttpException("网络连接失败，请检查网络", ApiHttpException.CODE_UNKNOWN);
        } else {
            exception = new ApiHttpException(e.getMessage() == null ? "请求失败" : e.getMessage(), ApiHttpException.CODE_UNKNOWN);
        }
        // The static type ApiHttpException selects the abstract overload, so this call does not
        // recurse into onError(Throwable).
        onError(exception);
    }

    protected abstract void onError(ApiHttpException e);
}
