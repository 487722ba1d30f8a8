package com.beltavo.voicesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.beltavo.voicebase.Voice;
import com.beltavo.voicesdk.dialog.GiftDialog;
import com.beltavo.voicesdk.fragment.BackpackFragment;
import com.beltavo.voicesdk.fragment.GiftListFragment;
import com.beltavo.voicesdk.view.BottomView;
import com.briviria.live.Net;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.J;
import standin.StandIn;

/** J39: a gift to the owner on the first seat takes its price off the balance; a prop given from the backpack leaves it. */
@RunWith(RobolectricTestRunner.class)
public class VoiceGiftTest {

    @Test
    public void sendsAGiftAndGivesAProp() throws Exception {
        Voice.signIn();
        JsonObject me = StandIn.get().store().user(Net.USER);
        long coin = (long) J.num(me, "coin", 0);
        VoiceRoomActivity room = Voice.enter(Voice.hall(), 2, 101);
        Voice.OtherClient owner = new Voice.OtherClient("10002").join("voice_101");

        View gifts = page(open(room), GiftListFragment.class);
        assertTrue(Net.waitFor(() -> VoiceHallTest.text(gifts, R.id.dgv_tv_amount).equals(String.valueOf(coin))));
        RecyclerView grid = grid(gifts);
        assertEquals("[玫瑰, 跑车, 火箭]", Voice.texts(grid, R.id.igv_tv_name).toString());
        Net.click(grid.getChildAt(1));
        Net.click(gifts.findViewById(R.id.dgv_bt_send_gift));
        assertTrue(Net.waitFor(() -> owner.heard("跑车")));
        assertEquals(coin - 520, (long) J.num(me, "coin", 0));

        Net.settle(600);
        GiftDialog dialog = open(room);
        ((ViewPager) dialog.getView().findViewById(R.id.dgv_viewpager)).setCurrentItem(2);
        View pack = page(dialog, BackpackFragment.class);
        RecyclerView items = grid(pack);
        assertTrue(Net.waitFor(() -> Voice.texts(items, R.id.ibv_tv_name).toString().equals("[星光头像框, 棉花糖气泡, 小熊礼物]")));
        Net.click(items.getChildAt(2));
        Net.click(pack.findViewById(R.id.dgv_bt_give));
        assertTrue(Net.waitFor(() -> owner.heard("小熊")));
        assertEquals("10002", J.str(StandIn.get().store().find("voice_props", "nameAlias", "小熊礼物"), "userId"));
        owner.close();
        Voice.leaveRoom();
    }

    private static GiftDialog open(VoiceRoomActivity room) {
        Net.click(room.findViewById(R.id.gift));
        return Voice.dialog(room, BottomView.class.getName());
    }

    private static View page(GiftDialog dialog, Class<? extends Fragment> type) {
        View[] found = new View[1];
        assertTrue(Net.waitFor(() -> {
            for (Fragment f : dialog.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.isResumed()) {
                    found[0] = f.getView();
                }
            }
            return found[0] != null && grid(found[0]) != null;
        }));
        return found[0];
    }

    private static RecyclerView grid(View page) {
        ViewGroup pager = page.findViewById(R.id.dgv_gift_vp);
        return pager.getChildCount() == 0 ? null : (RecyclerView) pager.getChildAt(0);
    }
}
