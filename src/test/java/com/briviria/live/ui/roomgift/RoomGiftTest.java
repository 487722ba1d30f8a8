package com.briviria.live.ui.roomgift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.dialog.RoomDialogHost;
import com.briviria.live.ui.liveplayer.LivePlayerFullScreenActivity;
import com.briviria.live.ui.liveplayer.LiveRooms;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.IntSupplier;

import standin.J;
import standin.StandIn;

/** J21: the gift dialog lists the server's gifts; a gift sent takes its price off the balance, counts to the sender's contribution and shows in the room to the others. */
@RunWith(RobolectricTestRunner.class)
public class RoomGiftTest {

    @Test
    public void giftTakesItsPriceAndReachesTheRoom() throws Exception {
        Net.login();
        JsonObject me = StandIn.get().store().user(Net.USER);
        int before = (int) J.num(me, "coin", 0);
        IntSupplier given = () -> StandIn.get().store().filter("room_contributions", c -> J.str(c, "anchorId").equals("10002")
                && J.str(c, "userId").equals(Net.USER)).stream().mapToInt(c -> (int) J.num(c, "total", 0)).sum();
        int gave = given.getAsInt();
        List<String> other = LiveRooms.otherViewer("10002");
        LivePlayerFullScreenActivity room = LiveRooms.<LivePlayerFullScreenActivity>open(LiveRooms.intent("10002")).get();

        Net.click(room.findViewById(R.id.sendGiftBtn));
        DialogFragment dialog = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("tag");
        RecyclerView gifts = dialog.getView().findViewById(R.id.rv_room_gift);
        assertTrue(Net.waitFor(() -> gifts.getAdapter().getItemCount() == 3));
        // the level bar: experience to the next level from the user's record (1800 of 3000)
        assertTrue(Net.waitFor(() -> "距升级：1200宝石".contentEquals(((TextView) dialog.getView().findViewById(R.id.tv_next_level)).getText())));
        gifts.measure(0, 0);
        gifts.layout(0, 0, 1000, 1000);
        View flowers = gifts.getChildAt(1);
        assertEquals("鲜花", ((TextView) flowers.findViewById(R.id.tv_1)).getText().toString());
        Net.click(flowers);
        Net.click(gifts.getChildAt(1));
        other.clear();
        Net.click(dialog.getView().findViewById(R.id.tv_room_gift_send));

        Net.waitFor(() -> J.num(me, "coin", 0) == before - 20);
        assertEquals(before - 20, (int) J.num(me, "coin", 0));
        assertEquals(gave + 20, given.getAsInt());
        assertTrue(Net.waitFor(() -> other.stream().anyMatch(m -> m.contains("gifttoken\":\"") && !m.contains("gifttoken\":\"\""))));
        String heard = other.stream().filter(m -> m.contains("SendGift")).reduce((a, b) -> b).get();
        JsonObject ct = JsonParser.parseString(heard).getAsJsonObject().getAsJsonArray("msg").get(0).getAsJsonObject().getAsJsonObject("ct");
        assertEquals("鲜花", J.str(ct, "giftname"));
        assertEquals("2", J.str(ct, "giftcount"));
        assertEquals("小河豚", J.str(ct, "user_nicename"));

        // the sheet's fans club tab lists the fans club's gifts (Live.getGiftList)
        ((androidx.viewpager.widget.ViewPager) dialog.getView().findViewById(R.id.view_pager)).setCurrentItem(1);
        Fragment fans = dialog.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof GiftFansFragment).findFirst().get();
        RoomDialogHost.awaitRow(fans.getView().findViewById(R.id.rv_room_gift), "粉丝灯牌");
    }
}
