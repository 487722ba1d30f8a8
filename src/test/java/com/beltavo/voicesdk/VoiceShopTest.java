package com.beltavo.voicesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beltavo.voicebase.Voice;
import com.briviria.live.Net;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import device.Device;
import standin.Json;
import standin.StandIn;

/** A real prize among the user's rewards takes a delivery address, which is edited and deleted, and its dispatch note comes back with the rewards made again; the shop (which nothing starts) sells into the backpack; the shop and the backpack show their pages again when made again. */
@RunWith(RobolectricTestRunner.class)
public class VoiceShopTest {

    /** From a room's questions, 我的奖励: the real prize's 立刻兑换 asks for an address, which is saved and sent with the prize. */
    @Test
    public void aRealPrizeTakesADeliveryAddress() {
        Device d = Voice.hall();
        Voice.enter(d, "周末一起聊");
        d.tap("game");
        d.tap("问答投票");
        d.tap("我的奖励");
        assertTrue(d.waitFor(() -> Voice.column(d.find("recyclerView"), "rewardName").contains("蓝牙耳机"), 5000));
        d.tap("立刻兑换");
        assertTrue(d.waitFor(() -> d.top() instanceof RewardAddressActivity, 5000));
        String form = d.show(); // the empty form tells its fields
        assertTrue(form, form.contains("name hint \"收货人\"") && form.contains("phone hint \"手机号码\"") && form.contains("address hint \"详细地址\""));
        d.type("name", "小河豚");
        d.type("phone", "13800000000");
        d.type("address", "北京市朝阳区一号");
        d.tap("保存");

        assertTrue(d.waitFor(() -> d.top() instanceof RewardListActivity && d.find("已派发") != null, 5000));
        JsonObject prize = StandIn.get().store().find("voice_rewards", "id", 1);
        assertEquals("2 北京市朝阳区一号", Json.str(prize, "status") + " " + Json.str(prize, "contactAddress"));
        d.tap("收货地址");
        assertTrue(d.waitFor(() -> Voice.column(d.find("recyclerView"), "address_address").contains("北京市朝阳区一号"), 5000));
        assertTrue(d.find("新增地址") != null);
        // 编辑 opens the address filled in; it is saved changed, then deleted
        d.tap("编辑");
        assertTrue(d.waitFor(() -> Voice.text(d, "address").equals("北京市朝阳区一号") && d.find("删除") != null, 5000));
        d.type("address", "北京市海淀区二号");
        d.tap("保存");
        assertTrue(d.waitFor(() -> d.top() instanceof AddressListActivity && Voice.column(d.find("recyclerView"), "address_address").toString().equals("[北京市海淀区二号]"), 5000));
        d.tap("编辑");
        assertTrue(d.waitFor(() -> d.find("删除") != null, 5000));
        d.tap("删除");
        assertTrue(d.waitFor(() -> d.top() instanceof AddressListActivity && d.find("暂无数据") != null, 5000));
        Voice.leaveRoom();
    }

    /** The shop sells an avatar frame off the balance into the backpack; goods above the balance ask for a top-up. */
    @Test
    public void buysIntoTheBackpack() {
        Voice.signIn();
        JsonObject me = StandIn.get().store().user(Net.USER);
        long coin = (long) Json.num(me, "coin", 0);
        Device d = Device.open(ShopMallActivity.class, null);
        assertTrue(d.waitFor(() -> d.find("月桂头像框") != null && d.find("王冠头像框") != null, 5000));
        d.tap("buyShop");
        assertTrue(d.waitFor(() -> Json.num(me, "coin", 0) == coin - 300, 5000));
        d.run(600);
        d.tap("buyShop#2");
        assertTrue(d.waitFor(() -> d.find("ddh_bt_right") != null, 5000));
        assertEquals(coin - 300, (long) Json.num(me, "coin", 0));
        d.back();

        d.tap("title_bar_right_icon");
        assertTrue(d.waitFor(() -> d.top() instanceof MyBackpackActivity && d.find("月桂头像框") != null, 5000));
    }

    /** The backpack made again (its process restored, the phone's settings changed): its first page shows its avatar frames again, and no other goods. */
    @Test
    public void theBackpackShowsItsPageAgainWhenMadeAgain() {
        Voice.signIn();
        ActivityController<MyBackpackActivity> screen = Robolectric.buildActivity(MyBackpackActivity.class);
        Device d = Device.with(screen);
        assertTrue(d.waitFor(() -> d.find("星光") != null, 5000));
        Device again = Voice.recreate(screen);
        assertTrue(again.show(), again.waitFor(() -> Voice.column(again.find("intimateRecycler"), "shopName").contains("星光"), 5000));
        assertTrue(again.show(), !Voice.column(again.find("intimateRecycler"), "shopName").contains("棉花糖"));
    }

    /** The shop made again (its process restored, the phone's settings changed): its first page shows its avatar frames again, and no bubbles. */
    @Test
    public void theShopShowsItsPageAgainWhenMadeAgain() {
        Voice.signIn();
        ActivityController<ShopMallActivity> screen = Robolectric.buildActivity(ShopMallActivity.class);
        Device d = Device.with(screen);
        assertTrue(d.waitFor(() -> d.find("月桂头像框") != null, 5000));
        Device again = Voice.recreate(screen);
        assertTrue(again.show(), again.waitFor(() -> Voice.column(again.find("intimateRecycler"), "shopName").contains("月桂头像框"), 5000));
        assertTrue(again.show(), !Voice.column(again.find("intimateRecycler"), "shopName").contains("彩虹气泡"));
    }

    /** The rewards made again (their process restored, the phone's settings changed): the sent prize's dispatch note shows its order number again. */
    @Test
    public void theDispatchNoteShowsAgainWhenMadeAgain() {
        Voice.signIn();
        StandIn.get().store().find("voice_rewards", "id", 1).addProperty("status", 2);
        ActivityController<RewardListActivity> screen = Robolectric.buildActivity(RewardListActivity.class);
        Device d = Device.with(screen);
        assertTrue(d.waitFor(() -> d.find("已派发") != null, 5000));
        d.tap("已派发");
        assertTrue(d.waitFor(() -> d.find("R20240501001") != null, 5000));
        Device again = Voice.recreate(screen);
        assertTrue(again.show(), again.waitFor(() -> again.find("R20240501001") != null, 5000));
    }
}
