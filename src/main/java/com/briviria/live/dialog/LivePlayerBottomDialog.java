/*
 * Subclass of LivePlayerDialog whose createContent builds the same LiveLiveFragment from roomId as
 * the base class does.
 */
package com.briviria.live.dialog;

import androidx.fragment.app.Fragment;

import com.briviria.live.ui.live.LiveLiveFragment;

/**
 * 直播间工具栏其余入口（“指数&赛况”/“主播资料”）的底部弹框。
 * 参数：vType、roomId、position；显示房间主播的资料与赛事（LiveLiveFragment）。
 */
public class LivePlayerBottomDialog extends LivePlayerDialog {

    @Override
    protected Fragment createContent() {
        return LiveLiveFragment.newInstance(roomId);
    }
}
