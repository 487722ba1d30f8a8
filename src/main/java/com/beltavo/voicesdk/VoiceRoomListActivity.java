/*
 * Hosts the voice room hall. The activity sets its status bar mode, inflates its layout and places
 * one VoiceRoomListFragment in its container, and it leaves its data and listener hooks empty.
 */
package com.beltavo.voicesdk;

import android.view.View;

import com.beltavo.voicebase.base.BaseActivity;
import com.beltavo.voicebase.utils.BarUtils;
import com.beltavo.voicesdk.fragment.VoiceRoomListFragment;

/**
 * 语音房大厅（VoiceRoomManage.LaunchVoiceRoomList 按类名启动）
 */
public class VoiceRoomListActivity extends BaseActivity {

    @Override
    protected void init() {
        super.init();
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_voice_room_list_vs;
    }

    @Override
    protected void initViews(View view) {
        // The fragment is added only when the container is empty. An activity re-created by the
        // system keeps its restored fragment instead of gaining a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.avrl_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.avrl_container, new VoiceRoomListFragment())
                    .commit();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
