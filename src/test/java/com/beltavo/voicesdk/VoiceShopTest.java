package com.beltavo.voicesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.beltavo.voicebase.Voice;
import com.briviria.live.Net;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.J;
import standin.StandIn;

/** J45: the shop sells an avatar frame off the balance into the backpack; goods above the balance ask for a top-up. */
@RunWith(RobolectricTestRunner.class)
public class VoiceShopTest {

    @Test
    public void buysIntoTheBackpack() {
        Voice.signIn();
        JsonObject me = StandIn.get().store().user(Net.USER);
        long coin = (long) J.num(me, "coin", 0);
        ShopMallActivity shop = Robolectric.buildActivity(ShopMallActivity.class).setup().visible().get();
        RecyclerView goods = list(shop);
        assertTrue(Net.waitFor(() -> Voice.texts(goods, R.id.shopName).toString().equals("[月桂头像框, 王冠头像框]")));

        Net.click(Voice.row(goods, 0).findViewById(R.id.buyShop));
        assertTrue(Net.waitFor(() -> J.num(me, "coin", 0) == coin - 300));
        Net.settle(600);
        Net.click(Voice.row(goods, 1).findViewById(R.id.buyShop));
        Voice.dialog(shop, "Exchange");
        assertEquals(coin - 300, (long) J.num(me, "coin", 0));

        Net.click(shop.findViewById(com.beltavo.voicebase.R.id.title_bar_right_icon));
        MyBackpackActivity pack = Voice.started(shop, MyBackpackActivity.class);
        RecyclerView items = list(pack);
        assertTrue(Net.waitFor(() -> Voice.texts(items, R.id.shopName).contains("月桂头像框")));
    }

    /** J45: from the rewards, the user adds a delivery address; the address list shows it. */
    @Test
    public void addsADeliveryAddress() {
        Voice.signIn();
        RewardListActivity rewards = Robolectric.buildActivity(RewardListActivity.class).setup().visible().get();
        RecyclerView list = rewards.findViewById(R.id.recyclerView);
        assertTrue(Net.waitFor(() -> Voice.texts(list, R.id.rewardName).contains("蓝牙耳机实物")));
        Net.click(rewards.findViewById(com.beltavo.voicebase.R.id.title_bar_right_button));
        org.robolectric.android.controller.ActivityController<AddressListActivity> addresses = Robolectric.buildActivity(
                AddressListActivity.class, org.robolectric.Shadows.shadowOf(rewards).getNextStartedActivity()).setup().visible();
        Net.click(addresses.get().findViewById(com.beltavo.voicebase.R.id.title_bar_right_button));
        RewardAddressActivity form = Voice.started(addresses.get(), RewardAddressActivity.class);
        ((android.widget.EditText) form.findViewById(R.id.name)).setText("小河豚");
        ((android.widget.EditText) form.findViewById(R.id.phone)).setText("13800000000");
        ((android.widget.EditText) form.findViewById(R.id.address)).setText("北京市朝阳区一号");
        Net.click(form.findViewById(R.id.save));
        assertTrue(Net.waitFor(form::isFinishing));

        addresses.pause().resume();
        RecyclerView saved = addresses.get().findViewById(R.id.recyclerView);
        assertTrue(Net.waitFor(() -> Voice.texts(saved, R.id.address_address).contains("北京市朝阳区一号")));

        // The real prize's address, picked from the list as the reward's row opens it (with its logId).
        AddressListActivity pick = Robolectric.buildActivity(AddressListActivity.class,
                new android.content.Intent(rewards, AddressListActivity.class).putExtra("logId", 1)).setup().visible().get();
        RecyclerView mine = pick.findViewById(R.id.recyclerView);
        assertTrue(Net.waitFor(() -> Voice.texts(mine, R.id.address_address).contains("北京市朝阳区一号")));
        Net.click(Voice.row(mine, 0));
        Net.click(Voice.dialog(pick, "address").getView().findViewById(com.beltavo.voicebase.R.id.ddh_bt_right));
        JsonObject prize = StandIn.get().store().find("voice_rewards", "id", 1);
        assertTrue(Net.waitFor(() -> J.num(prize, "status", 0) == 2));
        assertEquals("北京市朝阳区一号", J.str(prize, "contactAddress"));
    }

    /** The list of the page shown. */
    private static RecyclerView list(FragmentActivity activity) {
        RecyclerView[] found = new RecyclerView[1];
        assertTrue(Net.waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f.isResumed() && f.getView() != null && f.getView().findViewById(R.id.intimateRecycler) != null) {
                    found[0] = f.getView().findViewById(R.id.intimateRecycler);
                }
            }
            return found[0] != null;
        }));
        return found[0];
    }
}
