/*
 * The single callback through which both the one-shot query and the polling report results.
 */
package com.lk.games.sdk.interfaces;

/**
 * status：活动状态（4 为进行中）；url：带参数的活动地址；time：距开始的秒数，-1 表示已开始
 */
public interface IGamesEventCallBackListener {
    void onCallBack(int status, String url, int time);
}
