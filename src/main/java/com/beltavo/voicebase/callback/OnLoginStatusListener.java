/*
 * Reports that login succeeded, or the ApiHttpException when it failed.
 */
package com.beltavo.voicebase.callback;

import com.beltavo.voicebase.exception.ApiHttpException;

/**
 * 语音SDK登录结果
 */
public interface OnLoginStatusListener {

    void onSuccess();

    void onError(ApiHttpException e);
}
