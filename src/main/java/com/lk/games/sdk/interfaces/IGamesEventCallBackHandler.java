/*
 * Extends the base entry handler with host-driven calls. A one-shot query and a polling listener
 * both report status, url and countdown, and the host then shows or hides the window or opens the
 * url in another page.
 */
package com.lk.games.sdk.interfaces;

/**
 * 由宿主控制窗口的活动入口：取活动地址、轮询状态，再由宿主决定弹窗或跳转
 */
public interface IGamesEventCallBackHandler extends IGamesEventHandler {

    /**
     * 查询一次活动，回调状态、活动地址与距开始的秒数
     */
    void onGetUrl(IGamesEventCallBackListener listener);

    /**
     * 轮询活动状态，状态变化时回调
     */
    void onResultListener(IGamesEventCallBackListener listener);

    void onShowGamesWind(String url);

    void onHideGamesWind();

    void onJumpSettingAct(String url);
}
