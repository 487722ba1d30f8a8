package com.briviria.live.utils;

/**
 * 屏幕宽高、dp 转换：与 com.lk.superclub.utils.ScreenUtils 相同
 */
public class ScreenUtils extends com.lk.superclub.utils.ScreenUtils {
}
