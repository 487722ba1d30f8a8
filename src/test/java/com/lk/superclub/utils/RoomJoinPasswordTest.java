package com.lk.superclub.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lk.superclub.ChatRoomActivity;
import com.lk.superclub.ChatRoomService;
import com.lk.superclub.LkBackend;
import com.lk.superclub.dialog.PasswordDialog;
import com.supperclub.lib_chatroom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

/** Joining a room: a locked room asks for its password and joins with it; without overlay permission nothing is asked of the server. */
@RunWith(RobolectricTestRunner.class)
public class RoomJoinPasswordTest {

    @Test
    public void lockedRoomAsksForThePasswordAndJoinsWithIt() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        ChatRoomService.roomBean = null;
        LkBackend.start();
        LkBackend.signIn();
        LkBackend.answer("room/getWangZheNewJoinRoom", "{\"code\":158,\"msg\":\"需要密码\"}");
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();

        RoomInfoUtil.instance.joinRoom(list, "r2", "", "");
        LkBackend.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PasswordDialog);
        LkBackend.answer("room/getWangZheNewJoinRoom", "{\"code\":1,\"data\":{\"roomId\":\"r2\",\"roomNo\":\"1002\","
                + "\"rtcToken\":\"rtc\",\"patternId\":\"710875332445212672\",\"housingManagement\":2}}");
        PasswordDialog dialog = (PasswordDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.pv_password)).setText("4321");
        dialog.findViewById(R.id.tv_dialog_confirm).performClick();

        LkBackend.waitUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        assertTrue(LkBackend.requestBody("room/getWangZheNewJoinRoom").contains("\"password\":\"4321\""));
        Intent room = shadowOf(list).getNextStartedActivity();
        assertEquals(ChatRoomActivity.class.getName(), room.getComponent().getClassName());
    }

    @Test
    public void withoutOverlayPermissionItAsksForItAndSendsNothing() throws Exception {
        ShadowSettings.setCanDrawOverlays(false);
        ChatRoomService.roomBean = null;
        LkBackend.start();
        LkBackend.signIn();
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();

        RoomInfoUtil.instance.joinRoom(list, "r2", "", "");
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                shadowOf(list).getNextStartedActivity().getAction());
        assertEquals(0, LkBackend.REQUESTS.size());
    }
}
