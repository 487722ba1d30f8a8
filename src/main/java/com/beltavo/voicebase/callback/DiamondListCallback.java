/*
 * Lets the host app open its diamond list from a context.
 */
package com.beltavo.voicebase.callback;

import android.content.Context;

/**
 * 打开接入方的钻石（充值）列表
 */
public interface DiamondListCallback {

    void startDiamondList(Context context);
}
