/*
 * The host receives an integer result code plus a message for both success and error.
 */
package com.lk.games.sdk.interfaces;

/**
 * 结果码见 com.lk.games.sdk.Constants
 */
public interface IGamesEventListener {
    void onSuccess(int code, String message);

    void onError(int code, String message);
}
