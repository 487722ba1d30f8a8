package com.briviria.live.ui.circle;

import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.beltavo.voicebase.manage.LoginManager;
import com.briviria.live.Net;
import com.briviria.live.ui.activity.CircleDetailActivityV2;
import com.briviria.live.ui.activity.MainActivity;
import com.briviria.live.utils.MySharedConstants;
import com.example.jasonutil.util.MySharedPreferences;

import device.Device;

/** Test support for the circle part: the circle tab as a user opens it on the device, and the list rows it shows. */
public final class CircleTab {

    private CircleTab() {
    }

    /** Starts the app's main screen and taps its bottom tab 圈子. */
    public static Device open() {
        Device d = Device.open(MainActivity.class, null);
        assertTrue(d.waitFor(() -> d.windows().size() == 1, 10000)); // the home page's loading sheet gone
        d.tap("圈子");
        return d;
    }

    /**
     * The anchor (10002), signed in, starts the app: the voice SDK's login, under way, is done in a moment (till then
     * it holds the account signed in before), and the start then offers the anchor's voice room, open since before;
     * only its buttons answer it (not back): the room closed, its summary left by 返回, back on the main screen.
     */
    public static Device anchorStart() {
        assertTrue(Net.waitFor(() -> !LoginManager.getInstance().isGuest() && "10002".equals(LoginManager.getInstance().getVoiceUserInfo().getId())));
        Device d = Device.open(MainActivity.class, null);
        assertTrue(d.waitFor(() -> d.find("关闭房间") != null, 10000));
        d.tap("关闭房间");
        assertTrue(d.waitFor(() -> d.find("房间已关闭") != null, 5000));
        d.tap("返回");
        assertTrue(d.waitFor(() -> d.top() instanceof MainActivity && d.windows().size() == 1, 10000));
        return d;
    }

    /** From the circle tab, taps its page 圈子 and the circle named name, whose page then shows its name. */
    public static Device circle(String name) {
        Device d = open();
        d.tap("圈子");
        assertTrue(d.waitFor(() -> d.find(name) != null && d.windows().size() == 1, 10000));
        d.tap(name);
        assertTrue(d.top() instanceof CircleDetailActivityV2);
        assertTrue(d.waitFor(() -> name.contentEquals(((TextView) d.find("tvTitle1")).getText()) && d.windows().size() == 1, 10000));
        return d;
    }

    /**
     * On a page that plays videos: answers the mobile data reminder that the first video played shows (the app keeps
     * the answer and asks no more), and waits for the page's loading sheet to go, as a user does before tapping on.
     */
    public static void playOnMobileData(Device d) {
        if (!MySharedPreferences.getInstance().getBoolean(MySharedConstants.ON_OFF_FOUR_VIDEO)) {
            assertTrue(d.waitFor(() -> d.find("tv_flow_ok") != null, 10000));
            assertTrue(contrast(d.find("tv_flow_ok")) >= 4.5 && d.find("流量") != null); // on its ground, saying what 确定 agrees to
            d.tap("tv_flow_ok");
        }
        assertTrue(d.waitFor(() -> d.windows().size() == 1, 10000));
    }

    /** True when some of view is on the screen (a page a pager holds beside the shown one is not). */
    public static boolean onScreen(View view) {
        return view != null && view.getGlobalVisibleRect(new Rect());
    }

    /** The list row that holds view. */
    public static View row(View view) {
        View v = view;
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The contrast (1 to 21) of a text's colour with the first opaque colour under it in its window; 0 when none is. */
    public static double contrast(View text) {
        for (View v = text; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getBackground() instanceof ColorDrawable && Color.alpha(((ColorDrawable) v.getBackground()).getColor()) == 255) {
                return ColorUtils.calculateContrast(((TextView) text).getCurrentTextColor(), ((ColorDrawable) v.getBackground()).getColor());
            }
        }
        return 0;
    }
}
