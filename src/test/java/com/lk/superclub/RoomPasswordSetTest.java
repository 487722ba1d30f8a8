package com.lk.superclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.supperclub.lib_chatroom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** J49: the owner opens room settings, sets a four-digit password; the server stores it and settings show it. */
@RunWith(RobolectricTestRunner.class)
public class RoomPasswordSetTest {

    @Test
    public void fourDigitPasswordIsStoredAndShownInSettings() throws Exception {
        LkBackend.start();
        LkBackend.signIn();
        LkBackend.answer("room/get_room", "{\"code\":1,\"data\":{\"roomId\":\"r1\",\"name\":\"武林大会\","
                + "\"notice\":\"欢迎\",\"prohibitPassword\":0}}");
        LkBackend.answer("room/update_room", "{\"code\":1}");

        // as the room's title bar starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomSettingActivity.class);
        intent.putExtra("roomId", "r1");
        intent.putExtra("rtcId", "1001");
        RoomSettingActivity settings = Robolectric.buildActivity(RoomSettingActivity.class, intent).setup().get();
        TextView name = settings.findViewById(R.id.tv_room_name);
        LkBackend.waitUntil(() -> "武林大会".contentEquals(name.getText()));

        settings.findViewById(R.id.ll_change_pwd).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(PasswordSetActivity.class.getName(), asked.intent.getComponent().getClassName());

        PasswordSetActivity pwd = Robolectric.buildActivity(PasswordSetActivity.class, asked.intent).setup().get();
        ((EditText) pwd.findViewById(R.id.pv_password)).setText("1234");
        LkBackend.waitUntil(pwd::isFinishing);
        String body = LkBackend.requestBody("room/update_room");
        assertTrue(body, body.contains("\"roomId\":\"r1\"") && body.contains("\"password\":\"1234\"")
                && body.contains("\"prohibitPassword\":1"));
        assertEquals(7, shadowOf(pwd).getResultCode());

        shadowOf(settings).receiveResult(asked.intent, shadowOf(pwd).getResultCode(), shadowOf(pwd).getResultIntent());
        assertEquals("1234", ((TextView) settings.findViewById(R.id.tv_pwd)).getText().toString());
    }
}
