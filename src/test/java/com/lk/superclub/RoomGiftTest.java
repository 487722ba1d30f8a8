package com.lk.superclub;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lk.superclub.dialog.GiftFragmentDialog;
import com.lk.superclub.manager.ChatRoomManager;
import com.lk.superclub.model.Message;
import com.lk.superclub.utils.RoomInfoUtil;
import com.supperclub.lib_chatroom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

/** J48: in a room the gift panel lists the server's gifts; sending one is paid on the server and shown in the room. */
@RunWith(RobolectricTestRunner.class)
public class RoomGiftTest {

    @Test
    public void sentGiftIsPaidAndShownInTheRoom() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowSettings.setCanDrawOverlays(true);
        ChatRoomService.roomBean = null;
        LkBackend.start();
        LkBackend.signIn();
        LkBackend.answer("room/getWangZheNewJoinRoom", "{\"code\":1,\"data\":{\"roomId\":\"r1\",\"roomNo\":\"1001\","
                + "\"roomName\":\"武林大会\",\"rtcToken\":\"rtc\",\"patternId\":\"710875332445212672\",\"housingManagement\":2}}");
        LkBackend.answer("present/get_present_list", "{\"code\":1,\"data\":{\"resultsData\":[{\"id\":1,\"name\":\"玫瑰\","
                + "\"image\":\"\",\"value\":10,\"tag\":0}]}}");
        LkBackend.answer("present/wangZheGivePresent", "{\"code\":1}");
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        RoomInfoUtil.instance.joinRoom(list, "r1", "", "");
        LkBackend.waitUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        Intent service = shadowOf(app).getNextStartedService();
        Robolectric.buildService(ChatRoomService.class, service).create().startCommand(0, 1);

        room.findViewById(R.id.ib_add).performClick();
        RecyclerView more = room.findViewById(R.id.rv_more);
        LkBackend.waitUntil(() -> more.findViewHolderForAdapterPosition(0) != null);
        more.findViewHolderForAdapterPosition(0).itemView.performClick();
        GiftFragmentDialog[] gifts = new GiftFragmentDialog[1];
        LkBackend.waitUntil(() -> {
            for (Fragment page : room.getSupportFragmentManager().getFragments()) {
                for (Fragment f : page.getChildFragmentManager().getFragments()) {
                    if (f instanceof GiftFragmentDialog) gifts[0] = (GiftFragmentDialog) f;
                }
            }
            return gifts[0] != null;
        });
        // the gift pages have arrived
        LkBackend.waitUntil(() -> ((ViewPager) gifts[0].getDialog().findViewById(R.id.viewpager)).getAdapter() != null);

        gifts[0].getDialog().findViewById(R.id.tv_send).performClick();
        LkBackend.waitUntil(() -> {
            for (Message m : ChatRoomManager.instance(app).getChannelData().getMessageList()) {
                if (m.getMessageType() == Message.ROOM_MESSAGE_TYPE_GIFT) return true;
            }
            return false;
        });
        String body = LkBackend.requestBody("present/wangZheGivePresent");
        assertTrue(body, body.contains("\"presentId\":1") && body.contains("\"roomId\":\"r1\""));
    }
}
