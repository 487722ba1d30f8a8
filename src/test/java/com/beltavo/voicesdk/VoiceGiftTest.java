package com.beltavo.voicesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.beltavo.voicebase.Voice;
import com.briviria.live.Net;
import com.briviria.live.ui.homepage.PushOrderPagesTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import device.Device;
import standin.Json;
import standin.StandIn;

/** A gift to the owner takes its price off the balance, one above the balance is refused, a prop given from the backpack leaves it, and a family gift of a non-member opens the join (then, a member, it is sent in a custom count). */
@RunWith(RobolectricTestRunner.class)
public class VoiceGiftTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the custom count's ground drawn under its hint
    public void sendsAGiftAndGivesAProp() throws Exception {
        JsonObject me = StandIn.get().store().user(Net.USER);
        Device d = Voice.hall();
        Voice.enter(d, "周末一起聊");
        long coin = (long) Json.num(me, "coin", 0);
        Voice.OtherClient owner = new Voice.OtherClient("10002").join("voice_101");

        d.tap("gift");
        assertTrue(d.waitFor(() -> Voice.text(d, "dgv_tv_amount").equals(String.valueOf(coin)), 5000));
        assertEquals("主播阿强", Voice.text(d, "dgv_iv_user_name"));
        d.tap("跑车");
        d.tap("送出");
        assertTrue(d.waitFor(() -> owner.heard("跑车"), 5000));
        assertEquals(coin - 520, (long) Json.num(me, "coin", 0));

        d.run(600);
        d.tap("gift");
        assertTrue(d.waitFor(() -> d.find("火箭") != null, 5000));
        d.tap("火箭");
        d.tap("送出");
        assertTrue(d.waitFor(() -> d.find("账户余额不足，请立即充值！") != null, 5000));
        assertEquals(coin - 520, (long) Json.num(me, "coin", 0));
        d.tap("算了");

        d.tap("背包");
        assertTrue(d.waitFor(() -> d.find("小熊礼物") != null, 5000));
        d.tap("小熊礼物");
        d.tap("赠送");
        assertTrue(d.waitFor(() -> owner.heard("小熊"), 5000));
        assertEquals("10002", Json.str(StandIn.get().store().find("voice_props", "nameAlias", "小熊礼物"), "userId"));

        // A family gift: the non-member is asked to join (nothing sent); once joined, it is sent.
        d.run(600);
        d.tap("gift");
        d.tap("家族礼物");
        d.tap("家族之星");
        // A custom count: its field's hint 自定义 reads on the list's ground; the 2 typed is the count sent.
        d.tap("dgv_bt_select_count");
        assertTrue(d.waitFor(() -> d.find("psgc_et_custom") != null, 5000));
        TextView custom = (TextView) d.find("psgc_et_custom");
        assertTrue("the hint 自定义 reads", "自定义".contentEquals(custom.getHint()) && hintOnGround(custom) >= 4.5);
        d.type("psgc_et_custom", "2");
        d.tap("psgc_bt_confirm");
        assertEquals("2", Voice.text(d, "dgv_tv_gift_count"));
        d.tap("送出");
        assertTrue(d.show(), d.waitFor(() -> d.show().contains("限时特价：99宝石"), 5000));
        assertTrue("the offer says what it is", d.find("加入家族").getRootView() == d.find("限时特价：99宝石").getRootView());
        assertEquals(coin - 520, (long) Json.num(me, "coin", 0));
        d.tap("限时特价：99宝石");
        assertTrue(d.waitFor(() -> !d.show().contains("限时特价：99宝石"), 5000));
        d.tap("送出");
        assertTrue(d.waitFor(() -> owner.heard("家族之星"), 5000));
        assertEquals(coin - 520 - 99 - 2 * 50, (long) Json.num(me, "coin", 0));
        owner.close();
        Voice.leaveRoom();

        // In a room whose owner has no family (私密小屋), a family gift asks to join as well.
        assertTrue(d.waitFor(() -> d.find("私密小屋") != null, 5000));
        d.tap("私密小屋");
        d.type("dpwjr_et_pwd", "8888");
        d.tap("确定");
        assertTrue(d.waitFor(() -> Voice.text(d, "roomName").equals("私密小屋"), 5000));
        d.run(600);
        d.tap("gift");
        d.tap("家族礼物");
        d.tap("家族之星");
        d.tap("送出");
        assertTrue(d.show(), d.waitFor(() -> d.show().contains("限时特价：99宝石"), 5000));
        Voice.leaveRoom();
    }

    /** The contrast of a field's hint with the ground of the first view under it that draws one. */
    static double hintOnGround(TextView field) {
        View v = field;
        do {
            v = (View) v.getParent();
        } while (v.getBackground() == null);
        return ColorUtils.calculateContrast(field.getCurrentHintTextColor(), PushOrderPagesTest.ground(v));
    }
}
