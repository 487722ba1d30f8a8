/*
 * Common actions for player overlay views: reset, show, hide with a reason, and adapting to the
 * screen mode.
 */
package com.briviria.live.ui.liveplayer.listener;

import com.briviria.live.ui.liveplayer.view.AliyunScreenMode;

/**
 * 播放器上层控制视图的共同动作：重置、显示、隐藏与随屏幕模式切换。
 */
public interface ViewAction {

    /**
     * 隐藏的原因：Normal 为用户或计时隐藏，End 为播放结束。
     */
    enum HideType {
        Normal, End
    }

    void reset();

    void show();

    void hide(HideType hideType);

    void setScreenModeStatus(AliyunScreenMode screenMode);
}
