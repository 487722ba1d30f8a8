/*
 * Forwards page starts and named events to the host app's statistics.
 */
package com.beltavo.voicebase.callback;

import android.content.Context;

/**
 * 统计回调（由接入方接入统计SDK）
 */
public interface StatsAgentCallback {

    void onPageStart(String pageName);

    void onEvent(Context context, String eventId);
}
