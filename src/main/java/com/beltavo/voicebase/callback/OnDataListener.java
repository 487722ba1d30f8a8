/*
 * Reports a loaded value of type T, or an ApiHttpException, to the caller.
 */
package com.beltavo.voicebase.callback;

import com.beltavo.voicebase.exception.ApiHttpException;

/**
 * 数据回调
 */
public interface OnDataListener<T> {

    void onSuccess(T data);

    void onError(ApiHttpException e);
}
