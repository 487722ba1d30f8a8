package com.beltavo.voicebase;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.beltavo.voicebase.manage.LoginManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.MicListInfo;
import com.beltavo.voicebase.model.VoiceRoomResp;
import com.beltavo.voicebase.model.VoiceUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test support: a signed-in voice user and a room as a successful join leaves them (no backend here). */
public final class VoiceTestRoom {

    private VoiceTestRoom() {
    }

    /** Records what would crash the app from now on (e.g. an rx callback that throws on the main thread). */
    public static List<Throwable> recordCrashes() {
        List<Throwable> crashes = Collections.synchronizedList(new ArrayList<>());
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            crashes.add(e);
            e.printStackTrace();
        });
        return crashes;
    }

    public static VoiceUserInfo signIn(String userId) {
        VoiceUserInfo user = new VoiceUserInfo();
        user.setId(userId);
        user.setUserName("用户" + userId);
        LoginManager.getInstance().setVoiceUserInfo(user);
        VoiceRoomManage.getInstance().setRoomInfo(null);
        VoiceRoomManage.getInstance().setMicList(null);
        return user;
    }

    /** A chat room (type 2) of owner ownerId on channel "c" + roomId, the signed-in user inside, the owner on seat 1. */
    public static VoiceRoomResp enter(String roomId, String ownerId) {
        VoiceUserInfo me = LoginManager.getInstance().getVoiceUserInfo();
        VoiceUserInfo owner = new VoiceUserInfo();
        owner.setId(ownerId);
        owner.setUserName("房主");
        VoiceRoomResp room = new VoiceRoomResp();
        room.setId(roomId);
        room.setTitle("测试房间");
        room.setType(2);
        room.setChannelId("c" + roomId);
        room.setCreateUserId(ownerId);
        room.setCurrentUserId(me.getId());
        room.setRole(ownerId.equals(me.getId()) ? "HOMEOWNER" : "USER");
        room.setHomeOwner(owner);
        ArrayList<MicListInfo.MicDataListBean> seats = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            MicListInfo.MicDataListBean seat = new MicListInfo.MicDataListBean();
            seat.setMicNum(i + 1);
            seat.setMicLocationStatus(i == 0 ? 1 : 2);
            if (i == 0) {
                seat.setId(ownerId);
                seat.setUserName("房主");
                seat.setMicStatus(1);
            }
            seats.add(seat);
        }
        VoiceRoomManage.getInstance().setRoomInfo(room);
        VoiceRoomManage.getInstance().setMicList(seats);
        return room;
    }

    /** Runs the main looper until done holds (failed calls come back from OkHttp threads); false after 15 s. */
    public static boolean waitFor(BooleanSupplier done) {
        return waitFor(done, 15000);
    }

    /** Runs the main looper for ms milliseconds. */
    public static void settle(long ms) {
        waitFor(() -> false, ms);
    }

    private static boolean waitFor(BooleanSupplier done, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }
}
