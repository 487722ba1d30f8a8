package com.briviria.live.ui.liveplayer.choice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.dialog.RoomDialogHost;
import com.briviria.live.ui.liveplayer.LivePlayerFullScreenActivity;
import com.briviria.live.ui.liveplayer.LiveRooms;
import com.briviria.live.ui.liveplayer.view.AliyunVodPlayerView;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.SignOutUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J24/J27: the sheets of stand-in room 3001 (its match 501): plans, lineup, other lives and the H5 activities. */
@RunWith(RobolectricTestRunner.class)
public class RoomSheetsTest {

    static WebView webView(View root) {
        if (root instanceof WebView) {
            return (WebView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static <T extends DialogFragment> T sheet(LivePlayerFullScreenActivity room, String tag) {
        RoomDialogHost.await(tag, () -> room.getSupportFragmentManager().findFragmentByTag(tag) != null);
        RoomDialogHost.settle();
        @SuppressWarnings("unchecked") T sheet = (T) room.getSupportFragmentManager().findFragmentByTag(tag);
        return sheet;
    }

    @Test
    public void plansLineupAndOtherLivesOfTheRoomsMatch() {
        Net.login();
        LivePlayerFullScreenActivity room = LiveRooms.<LivePlayerFullScreenActivity>open(LiveRooms.intent("3001")).get();
        Net.click(room.findViewById(R.id.liveBroadcast));
        LiveBroadcastDialog plans = sheet(room, LiveBroadcastDialog.class.getSimpleName());
        RecyclerView list = plans.getView().findViewById(R.id.mRecyclerView);
        RoomDialogHost.awaitRow(list, "曼城主场让球胜");
        RoomDialogHost.awaitRow(list, "篮球老张");
        plans.dismiss();

        View controls = ((AliyunVodPlayerView) room.findViewById(R.id.playerView)).getmHorizontalControlView();
        controls.findViewById(R.id.lineup).performClick();
        LineupViewDialog lineup = sheet(room, LineupViewDialog.class.getName());
        RecyclerView pages = (RecyclerView) ((ViewGroup) lineup.getDialog().findViewById(R.id.viewPager)).getChildAt(0);
        RoomDialogHost.await("the versus page", () -> RoomDialogHost.rows(pages) != null && webView(pages) != null);
        assertEquals(Constants.LS_URL_VERSUS + "3001", shadowOf(webView(pages)).getLastLoadedUrl());
        lineup.dismiss();

        Net.settle(1000); // the room ignores a second tap within a second
        controls.findViewById(R.id.moreLive).performClick();
        MoreLiveDialog more = sheet(room, MoreLiveDialog.class.getName());
        RecyclerView lives = more.getView().findViewById(R.id.rv_recommend);
        RoomDialogHost.awaitRow(lives, "NBA季后赛 湖人vs勇士");
        assertEquals(-1, RoomDialogHost.rows(lives).indexOf("英超直播 曼城vs阿森纳"));
    }

    /** The page's script calls the bridge object "android" that the sheet's web view holds. */
    static Object bridge(WebView web, String method, Object... args) throws Exception {
        Object js = shadowOf(web).getJavascriptInterface("android");
        for (java.lang.reflect.Method m : js.getClass().getDeclaredMethods()) {
            if (m.getName().equals(method)) {
                m.setAccessible(true);
                return m.invoke(js, args);
            }
        }
        throw new AssertionError(method);
    }

    static WebView page(DialogFragment sheet) {
        return webView(sheet.getDialog().getWindow().getDecorView());
    }

    @Test
    public void activitySheetsOpenTheirPagesWithTheUsersToken() throws Exception {
        Net.login();
        String token = SignOutUtil.getToken();
        LivePlayerFullScreenActivity room = LiveRooms.<LivePlayerFullScreenActivity>open(LiveRooms.intent("3001")).get();

        Net.click(room.findViewById(R.id.luckDrawImage));
        BigLuckDialog luck = sheet(room, BigLuckDialog.class.getName());
        assertEquals(Constants.LUCK_DRAW_URL, shadowOf(page(luck)).getLastLoadedUrl());
        assertEquals(token, bridge(page(luck), "getToken"));
        assertEquals("{\"gameUrl\":\"\",\"appId\":\"\"}", bridge(page(luck), "getGameData"));
        luck.dismiss();

        Thread.sleep(600); // the room takes one tap in half a second of the wall clock (ClickUtil)
        Net.click(room.findViewById(R.id.ivWorldCup));
        LiveRoomWorldCupDialog cup = sheet(room, LiveRoomWorldCupDialog.class.getSimpleName());
        assertEquals(Constants.BASE_URL_H5 + "worldcup?token=" + token, shadowOf(page(cup)).getLastLoadedUrl());
        assertEquals(token, bridge(page(cup), "getToken"));
        bridge(page(cup), "setShareView", true); // the room's sheets take these as no-ops
        bridge(page(cup), "disableFresh");
        RoomDialogHost.settle();
        assertTrue(cup.isAdded());
        cup.dismiss();

        // The 聊球宝 float the room adds: the room shows its chat page in the web view sheet.
        View lqb = room.findViewById(R.id.tv_lqb_unread);
        Net.click((View) lqb.getParent());
        LiveRoomWebViewDialog chat = sheet(room, LiveRoomWebViewDialog.class.getSimpleName());
        assertTrue(shadowOf(page(chat)).getLastLoadedUrl().contains("chatbox.jsp"));
        assertEquals(token, bridge(page(chat), "getToken"));
        chat.dismiss();

        // The gold egg sheet: HorizontalControlView.showAdDialog opens it, which nothing calls.
        GoldEggDialog egg = GoldEggDialog.newInstance(Constants.ACTIVITY_SMASHING_GOLDEN_EGGS);
        egg.show(room.getSupportFragmentManager(), GoldEggDialog.class.getName());
        RoomDialogHost.settle();
        assertEquals(Constants.ACTIVITY_SMASHING_GOLDEN_EGGS, shadowOf(page(egg)).getLastLoadedUrl());
        assertEquals(token, bridge(page(egg), "getToken"));
    }
}
