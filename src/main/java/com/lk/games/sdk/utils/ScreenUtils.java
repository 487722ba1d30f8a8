package com.lk.games.sdk.utils;

/**
 * Same dp/px helpers as the chat room module's ScreenUtils (dp2px and the rest are inherited).
 */
public class ScreenUtils extends com.lk.superclub.utils.ScreenUtils {
}
