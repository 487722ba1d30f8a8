/*
 * Picks which create-room dialog to open from a room type.
 */
package com.beltavo.voicesdk;

import androidx.fragment.app.FragmentManager;

import com.beltavo.videosdk.dialog.AllVideoSetDialog;
import com.beltavo.voicesdk.dialog.CreateRoomDialog;
import com.beltavo.voicesdk.dialog.RoomTypeDialog;

/**
 * 描述:音视频房间接口
 */
public class VoiceRoomApi {

    //创建房间入口
    public static void showCreateRoomDialog(FragmentManager fm, int type, int cost) {
        // Type 2 opens CreateRoomDialog with the cost, and types 1 and 3 open AllVideoSetDialog.
        // Any other type opens RoomTypeDialog.
        if (type == 2) {
            CreateRoomDialog.show(fm, cost);
        } else if (type == 1) {
            AllVideoSetDialog.show(fm, 1, 1, null);
        } else if (type == 3) {
            AllVideoSetDialog.show(fm, 3, 1, null);
        } else {
            RoomTypeDialog.show(fm);
        }
    }

}
