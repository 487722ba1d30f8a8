/*
 * Lets the host app open its coin exchange screen from a context.
 */
package com.beltavo.voicebase.callback;

import android.content.Context;

/**
 * 余额不足时打开接入方的兑换页面
 */
public interface NeedExchangeCoinListener {

    void callExchangeCoin(Context context);
}
