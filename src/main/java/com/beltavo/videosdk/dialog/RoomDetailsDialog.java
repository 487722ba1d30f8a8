/*
 * Side-panel dialog, anchored to the end edge with the right-side style, that hosts a
 * VideoRoomDetailsFragment in its container and closes when a VIDEO_DETAILS_CLICK_ADD event
 * arrives.
 */
package com.beltavo.videosdk.dialog;

import android.view.Gravity;
import android.view.View;

import com.beltavo.videosdk.fragment.VideoRoomDetailsFragment;
import com.beltavo.voicebase.base.BaseDialogFragment;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.utils.ScreenUtils;
import com.beltavo.voicesdk.R;

public class RoomDetailsDialog extends BaseDialogFragment {
    private VideoRoomDetailsFragment fragment;

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_room_details_vs;
    }

    @Override
    protected int setGravity() {
        return Gravity.END;
    }

    @Override
    protected void initView(View view) {
        fragment = new VideoRoomDetailsFragment(1);
        // replace leaves exactly one details fragment in the container, even if initView runs
        // again.
        getChildFragmentManager().beginTransaction().replace(R.id.drd_container, fragment).commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        // Calls the base handling first, then also closes the panel on the add event.
        super.onMessageEvent(event);
        if (event.getEventType() == MessageEvent.VIDEO_DETAILS_CLICK_ADD) {
            dismiss();
        }
    }

    @Override
    protected int setDialogHeight() {
        return -1;
    }

    @Override
    protected int setDialogWidth() {
        return ScreenUtils.getAppScreenHeight();
    }

    @Override
    protected int getStyleId() {
        return R.style.voice_dialog_right_style;
    }
}
