/*
 * Bottom sheet offering three room types plus cancel. Each choice opens the next dialog on the
 * parent fragment manager and then dismisses this one. Chat goes to CreateRoomDialog with 0. The
 * other two choices go to AllVideoSetDialog with first argument 1 or 3, followed by the same
 * arguments 1 and null.
 */
package com.beltavo.voicesdk.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.beltavo.videosdk.dialog.AllVideoSetDialog;
import com.beltavo.voicebase.base.BaseDialogFragment;
import com.beltavo.voicesdk.R;

/**
 * 选择创建哪种房间：一起聊（语音房）、一起看（视频）、一起听（MV）
 */
public class RoomTypeDialog extends BaseDialogFragment {

    private TextView chatView;
    private TextView lookView;
    private TextView hearView;
    private TextView cancelView;

    /**
     * Shows a new instance under the tag "RoomTypeDialog".
     */
    public static void show(FragmentManager fm) {
        new RoomTypeDialog().show(fm, "RoomTypeDialog");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_room_type_vs;
    }

    @Override
    protected void initView(View view) {
        chatView = view.findViewById(R.id.drt_bt_chat);
        lookView = view.findViewById(R.id.drt_bt_look);
        hearView = view.findViewById(R.id.drt_bt_hear);
        cancelView = view.findViewById(R.id.drt_bt_cancel);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        chatView.setOnClickListener(v -> {
            // The next dialog goes on the parent manager, the one that holds this dialog, so it
            // does not depend on this dialog and stays up after the dismiss that follows.
            CreateRoomDialog.show(getParentFragmentManager(), 0);
            dismiss();
        });
        lookView.setOnClickListener(v -> {
            AllVideoSetDialog.show(getParentFragmentManager(), 1, 1, null);
            dismiss();
        });
        hearView.setOnClickListener(v -> {
            AllVideoSetDialog.show(getParentFragmentManager(), 3, 1, null);
            dismiss();
        });
        cancelView.setOnClickListener(v -> dismiss());
    }

    @Override
    protected int getStyleId() {
        return R.style.voice_dialog_bottom_style;
    }
}
