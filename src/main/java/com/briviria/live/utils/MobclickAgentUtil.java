/*
 * Holds one string constant, the key "click_download".
 */
package com.briviria.live.utils;

public class MobclickAgentUtil {
    public static final String CLICK_DOWNLOAD = "click_download";//点击下载
}
