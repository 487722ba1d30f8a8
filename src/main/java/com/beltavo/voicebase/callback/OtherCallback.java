package com.beltavo.voicebase.callback;

import android.content.Context;

import com.beltavo.voicebase.model.UserLiveInfo;

/**
 * 其他交给接入方处理的事件
 */
public interface OtherCallback {

    /** 跳转到房主正在进行的直播 */
    void onJumpLive(Context context, UserLiveInfo userLiveInfo);
}
