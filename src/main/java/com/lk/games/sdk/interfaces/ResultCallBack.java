/*
 * A generic single-method callback that delivers one result value of type T.
 */
package com.lk.games.sdk.interfaces;

public interface ResultCallBack<T> {
    void success(T t);
}
