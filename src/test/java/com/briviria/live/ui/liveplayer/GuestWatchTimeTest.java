package com.briviria.live.ui.liveplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.briviria.live.db.TouristTimeDao;
import com.briviria.live.modle.TouristTime;
import com.example.jasonutil.util.MySharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** J28: a guest's watch time in a room is kept for the day, so reopening the room does not give a fresh trial; a new day starts over. */
@RunWith(RobolectricTestRunner.class)
public class GuestWatchTimeTest {

    private static final long TEN_MINUTES = 10 * 60 * 1000L;

    private void guestWatched(String roomId, long ms, long countedSince) {
        MySharedPreferences.getInstance().setString("room_text",
                "{\"code\":\"success\",\"data\":{\"roomTextInfo\":{\"title\":\"试看结束\",\"content\":\"加入粉丝团继续观看\",\"showTime\":3,\"showType\":1}}}");
        MySharedPreferences.getInstance().setLong("tourist_time", countedSince);
        TouristTime watched = new TouristTime();
        watched.setRoom_id(roomId);
        watched.setTime(ms);
        TouristTimeDao.addRoomTouristTime(watched);
    }

    private void openRoom(String roomId) {
        Intent intent = LiveRooms.room(LivePlayerFullScreenActivity.class, 1, "主播房间", "rtmp://live.example/app/" + roomId, roomId);
        LiveRooms.chatService(intent);
        Robolectric.buildActivity(LivePlayerFullScreenActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void reopeningTheRoomTheSameDayKeepsTheGuestsWatchTime() {
        guestWatched("1001", TEN_MINUTES, System.currentTimeMillis());
        openRoom("1001");
        assertEquals(TEN_MINUTES, TouristTimeDao.queryRoomTouristTime("1001").getTime());
    }

    @Test
    public void aNewDayStartsTheCountAgain() {
        guestWatched("1001", TEN_MINUTES, System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000L);
        openRoom("1001");
        assertNull(TouristTimeDao.queryRoomTouristTime("1001").getRoom_id());
    }
}
