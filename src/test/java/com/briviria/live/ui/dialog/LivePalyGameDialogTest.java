package com.briviria.live.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.utils.Constants;
import com.briviria.live.ui.liveplayer.LiveRooms;
import com.briviria.live.utils.SignOutUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J27: the room's game list from the games API; a viewer's game opens in the room with the user's token. */
@RunWith(RobolectricTestRunner.class)
public class LivePalyGameDialogTest {

    private static WebView webView(View root) {
        if (root instanceof WebView) {
            return (WebView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void viewerPicksAGameAndTheRoomOpensItWithTheirToken() {
        Net.login();
        AppCompatActivity room = LiveRooms.open(LiveRooms.intent("3001")).get();
        Net.click(room.findViewById(R.id.playGame));
        LivePalyGameDialog dialog = (LivePalyGameDialog) room.getSupportFragmentManager()
                .findFragmentByTag(LivePalyGameDialog.class.getSimpleName());
        RecyclerView grid = dialog.getView().findViewById(R.id.recyclerview);
        RoomDialogHost.awaitRow(grid, "幸运转盘");
        assertEquals(2, grid.getAdapter().getItemCount());

        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Net.settle(300);
        assertFalse(dialog.isAdded());
        View game = room.findViewById(R.id.webViewFlgame);
        assertEquals(View.VISIBLE, game.getVisibility());
        assertEquals("https://game.live.example/wheel?token=" + SignOutUtil.getToken() + "&sourceFlag=8&env=" + Constants.getEvn()
                + "&appId=g2&Compere=0&Roomid=3001", shadowOf(webView(game)).getLastLoadedUrl());
    }
}
