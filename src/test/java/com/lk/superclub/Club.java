package com.lk.superclub;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.briviria.live.Net;
import com.briviria.live.ui.activity.MainActivity;
import com.lk.superclub.utils.SPUtils;

import device.Device;
import standin.Json;
import standin.StandIn;

/** Test support for the club: its room list opened as a user opens it, signed in on the club's own login. */
final class Club {

    private Club() {
    }

    /** The push message that opens the club's screen (the push SDK's "go_activity"). */
    static final String PUSH = "{\"msg_id\":\"lk1\",\"display_type\":\"notification\",\"body\":{\"after_open\":\"go_activity\","
            + "\"activity\":\"com.briviria.live.ui.activity.LKVoiceActivity\",\"title\":\"语音房\",\"text\":\"快来聊天\"}}";

    /**
     * The seeded user, signed in to the app, taps the club's push message, asks the club's login for a code to
     * the user's phone and signs in with the code the server sent; returns once the room list shows.
     */
    static Device open() {
        Net.login();
        Device d = Device.open(MainActivity.class, null);
        signIn(d, Net.USER);
        return d;
    }

    /** As open() does on this phone, for the user uid (signed in to the app first). */
    static void signIn(Device d, String uid) {
        d.push(PUSH);
        String phone = Json.str(StandIn.get().store().user(uid), "mobile");
        d.type("et_phone_no", phone);
        d.tap("获取验证码");
        d.type("et_code", Json.str(StandIn.get().store().obj("lk_sms_codes"), phone));
        d.tap("登录");
        if (!d.waitFor(() -> uid.equals(SPUtils.getInstance().getRelevancePlatformId()) && d.find("武林大会") != null, 5000)) {
            throw new AssertionError("the club did not sign in and list its rooms");
        }
    }

    /**
     * Taps the room named on the list: the first tap asks for "display over other apps", which the user switches
     * on; the user taps it again once the list takes taps again (one in 1.5 s).
     */
    static void tapRoom(Device d, String name) {
        d.tap(name);
        d.run(1600);
        d.tap(name);
    }

    /** Opens the room named on the list and waits until it shows. */
    static void join(Device d, String name) {
        tapRoom(d, name);
        if (!d.waitFor(() -> d.top() instanceof ChatRoomActivity && d.find("tv_room_id") != null, 5000)) {
            throw new AssertionError("room " + name + " did not open");
        }
    }

    /** The contrast of a room's chat hint (聊点什么吧) on its ground laid over the lightest room picture (white). */
    static double hintContrast(Device d) {
        TextView hint = (TextView) d.find("tv_chat");
        int ground = ColorUtils.compositeColors(((ColorDrawable) hint.getBackground()).getColor(), Color.WHITE);
        return ColorUtils.calculateContrast(hint.getCurrentTextColor(), ground);
    }

    /** The text of the view a user means by key, or "" when none shows. */
    static String text(Device d, String key) {
        View v = d.find(key);
        return v instanceof TextView ? ((TextView) v).getText().toString() : "";
    }
}
