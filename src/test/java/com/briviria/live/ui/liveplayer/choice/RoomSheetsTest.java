/*
 * Drives room 3001's sheets through RoomDialogHost and Device and checks that each list's text
 * reads on its ground, with CircleTab.contrast of at least 3, and that the H5 activity sheets load
 * their pages carrying the logged-in user's token. The helpers chain together: sheet waits for a
 * dialog fragment by its tag and settles the room, page walks that dialog's decor view for its
 * WebView, and bridge calls a method of the JavaScript interface registered on that view as
 * "android". Each test logs in first, because the token it compares against comes from
 * SignOutUtil.getToken after Net.login.
 */
package com.briviria.live.ui.liveplayer.choice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.briviria.live.Net;
import com.briviria.live.ui.circle.CircleTab;
import com.briviria.live.ui.dialog.RoomDialogHost;
import com.briviria.live.ui.liveplayer.LivePlayerFullScreenActivity;
import com.briviria.live.ui.liveplayer.LiveRooms;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.SignOutUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;

/** The sheets of stand-in room 3001 (its match 501): its plans, 热门, lineup and more lives, read on their grounds, and the H5 activities. */
@RunWith(RobolectricTestRunner.class)
public class RoomSheetsTest {

    /**
     * Depth-first search that checks the root itself before its children and returns the first
     * WebView in child order; null means there is no web view anywhere below root.
     */
    static WebView webView(View root) {
        if (root instanceof WebView) {
            return (WebView) root;
        }
        // The instanceof test sits in the loop condition, so the cast to ViewGroup only ever runs
        // on containers, and a plain leaf ends the loop before any child is read.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Polls through RoomDialogHost.await until the room's fragment manager holds a fragment under
     * tag, then settles so the sheet's dialog and views exist before the caller reads them; the
     * cast is unchecked, so a wrong T only fails where the caller assigns the result.
     */
    static <T extends DialogFragment> T sheet(LivePlayerFullScreenActivity room, String tag) {
        RoomDialogHost.await(tag, () -> room.getSupportFragmentManager().findFragmentByTag(tag) != null);
        RoomDialogHost.settle();
        @SuppressWarnings("unchecked") T sheet = (T) room.getSupportFragmentManager().findFragmentByTag(tag);
        return sheet;
    }

    /**
     * Plans (liveBroadcast) and 热门 sit on the portrait room, while moreLive and lineup exist only
     * on the landscape controls, so screenOrient turns the room first; each d.back closes one
     * sheet before the next button is tapped.
     */
    @Test
    public void plansHotListMoreLivesAndLineupRead() {
        Net.login();
        Device d = RoomDialogHost.room("3001");
        RoomDialogHost.roomTap(d, "liveBroadcast");
        assertTrue(d.waitFor(() -> d.find("曼城主场让球胜") != null && d.find("篮球老张") != null, 5000));
        assertTrue(CircleTab.contrast(d.find("篮球老张")) >= 3);
        d.back();
        RoomDialogHost.roomTap(d, "热门");
        assertTrue(d.waitFor(() -> d.find("老周的付费解说") != null, 5000));
        assertTrue(CircleTab.contrast(d.find("老周的付费解说")) >= 3);
        d.back();
        // lineup and more lives: the landscape controls' buttons
        RoomDialogHost.roomTap(d, "screenOrient");
        assertTrue(d.waitFor(() -> d.top().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE, 5000));
        LiveRooms.landscapeTap(d, "moreLive");
        assertTrue(d.waitFor(() -> d.find("老周的付费解说") != null, 5000));
        TextView more = (TextView) d.find("老周的付费解说");
        assertTrue(CircleTab.contrast(more) >= 3 && more.getWidth() == more.getRootView().getWidth()); // its title as wide as the sheet
        d.back();
        LiveRooms.landscapeTap(d, "lineup");
        assertTrue(d.waitFor(() -> d.find("对阵数据") != null, 5000));
        assertTrue(CircleTab.contrast(d.find("对阵数据#2")) >= 3); // the tab's label
    }

    /** The page's script calls the bridge object "android" that the sheet's web view holds. */
    static Object bridge(WebView web, String method, Object... args) throws Exception {
        // Matches by name alone among the interface class's declared methods, so the first
        // overload found is the one called; setAccessible lets a non-public class be invoked, and
        // an unknown name fails with an AssertionError carrying that name.
        Object js = shadowOf(web).getJavascriptInterface("android");
        for (java.lang.reflect.Method m : js.getClass().getDeclaredMethods()) {
            if (m.getName().equals(method)) {
                m.setAccessible(true);
                return m.invoke(js, args);
            }
        }
        throw new AssertionError(method);
    }

    /**
     * Only meaningful once the sheet's dialog exists, which is why callers reach it through
     * sheet() or after RoomDialogHost.settle.
     */
    static WebView page(DialogFragment sheet) {
        return webView(sheet.getDialog().getWindow().getDecorView());
    }

    @Test
    public void activitySheetsOpenTheirPagesWithTheUsersToken() throws Exception {
        Net.login();
        String token = SignOutUtil.getToken();
        Device d = RoomDialogHost.room("3001");
        LivePlayerFullScreenActivity room = (LivePlayerFullScreenActivity) d.top();

        RoomDialogHost.roomTap(d, "ivWorldCup");
        LiveRoomWorldCupDialog cup = sheet(room, LiveRoomWorldCupDialog.class.getSimpleName());
        // The URL is BASE_URL_H5 followed by worldcup?token= and the token, so a token abc gives
        // BASE_URL_H5 + "worldcup?token=abc".
        assertEquals(Constants.BASE_URL_H5 + "worldcup?token=" + token, shadowOf(page(cup)).getLastLoadedUrl());
        assertEquals(token, bridge(page(cup), "getToken"));
        bridge(page(cup), "setShareView", true); // the room's sheets take these as no-ops
        bridge(page(cup), "disableFresh");
        RoomDialogHost.settle();
        // Still added after the two bridge calls and a settle, which shows those calls left the
        // sheet open.
        assertTrue(cup.isAdded());
        d.back();

        // The 聊球宝 float the room adds: the room shows its chat page in the web view sheet.
        RoomDialogHost.roomTap(d, "聊球宝");
        LiveRoomWebViewDialog chat = sheet(room, LiveRoomWebViewDialog.class.getSimpleName());
        assertTrue(shadowOf(page(chat)).getLastLoadedUrl().contains("chatbox.jsp"));
        assertEquals(token, bridge(page(chat), "getToken"));
        d.back();

        // The gold egg sheet: HorizontalControlView.showAdDialog opens it, which nothing calls.
        GoldEggDialog egg = GoldEggDialog.newInstance(Constants.ACTIVITY_SMASHING_GOLDEN_EGGS);
        // Shown by hand under the class's full name, since sheet() is not used here; settle lets
        // the fragment transaction run so that getDialog returns the dialog page needs.
        egg.show(room.getSupportFragmentManager(), GoldEggDialog.class.getName());
        RoomDialogHost.settle();
        // The gold egg page loads the constant unchanged, with no token in the query; the token
        // reaches it only through the bridge's getToken.
        assertEquals(Constants.ACTIVITY_SMASHING_GOLDEN_EGGS, shadowOf(page(egg)).getLastLoadedUrl());
        assertEquals(token, bridge(page(egg), "getToken"));
    }
}
