/*
 * Contract for views that accept an AliyunVodPlayerView.Theme via setTheme.
 */
package com.briviria.live.ui.liveplayer.view;

public interface ITheme {

    void setTheme(AliyunVodPlayerView.Theme theme);
}
