package com.beltavo.voicesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.beltavo.voicebase.Voice;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.briviria.live.Net;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import device.Device;
import standin.Json;
import standin.StandIn;

/** The hall's create button, 一起聊, a title and a password (each field saying what it takes and seen on the white sheet): the new room opens with its owner on the first seat; he closes it and is told nothing more. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VoiceCreateRoomTest {

    @Test
    public void createsAPasswordRoomAndOpensIt() {
        Device d = Voice.hall();
        d.tap("创建房间");
        d.tap("一起聊");
        assertTrue(d.waitFor(() -> d.find("dcr_et_pwd") != null, 5000));
        seenEmpty(d, "dcr_et_title", "房间名称");
        seenEmpty(d, "dcr_et_pwd", "房间密码");
        d.type("dcr_et_title", "新开的小屋");
        assertTrue("dcr_et_title's line, typing", line(d.find("dcr_et_title")) >= 3);
        d.type("dcr_et_pwd", "1234");
        for (String field : new String[] {"dcr_et_title", "dcr_et_pwd"}) { // the typed text and the field's line seen on the white sheet
            assertTrue(field, ColorUtils.calculateContrast(((TextView) d.find(field)).getCurrentTextColor(), Color.WHITE) >= 3);
            assertTrue(field + "'s line", line(d.find(field)) >= 3);
        }
        d.tap("dcr_bt_create");

        assertTrue(d.waitFor(() -> d.top() instanceof VoiceRoomActivity && Voice.text(d, "roomName").equals("新开的小屋"), 5000));
        assertTrue(d.waitFor(() -> Voice.column(d.find("vr_seat_rlv"), "userName").size() == 8
                && Voice.column(d.find("vr_seat_rlv"), "userName").get(0).equals("小河豚"), 5000));
        JsonObject stored = StandIn.get().store().find("voice_rooms", "title", "新开的小屋");
        assertEquals("1234 1 10001", Json.str(stored, "password") + " " + Json.str(stored, "isPrivate") + " " + Json.str(stored, "createUserId"));
        assertTrue(VoiceRoomManage.getInstance().isSeat(Net.USER));
        Voice.closeOwnRoom(d);
    }

    /** The empty field says what it takes (its hint reads on the white sheet) and its line shows there. */
    private static void seenEmpty(Device d, String field, String hint) {
        TextView f = (TextView) d.find(field);
        assertEquals(field, hint, String.valueOf(f.getHint()));
        assertTrue(field + "'s hint", ColorUtils.calculateContrast(f.getCurrentHintTextColor(), Color.WHITE) >= 4.5);
        assertTrue(field + "'s line", line(f) >= 3);
    }

    /** The contrast with the white sheet of the darkest point of the field's ground (its line) as drawn on it. */
    private static double line(View field) {
        Bitmap b = Bitmap.createBitmap(field.getWidth(), field.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.WHITE);
        field.getBackground().draw(c);
        double most = 1;
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                most = Math.max(most, ColorUtils.calculateContrast(b.getPixel(x, y), Color.WHITE));
            }
        }
        return most;
    }
}
