package com.beltavo.voicesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltavo.voicebase.VoiceTestRoom;
import com.beltavo.voicebase.core.RtcManager;
import com.beltavo.voicebase.manage.MusicManager;
import com.beltavo.voicebase.model.MediaResourceInfo;
import com.beltavo.voicesdk.dialog.MusicListDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** J42: the owner's room music plays through RTC mixing; the list marks the current track; a failed switch keeps it. */
@RunWith(RobolectricTestRunner.class)
public class RoomMusicTest {

    @Test
    public void currentTrackPlaysAndAFailedSwitchKeepsIt() {
        List<Throwable> crashes = VoiceTestRoom.recordCrashes();
        VoiceTestRoom.signIn("1001");
        VoiceTestRoom.enter("13", "1001");
        ArrayList<MediaResourceInfo> tracks = new ArrayList<>();
        tracks.add(track(1, "晴天"));
        tracks.add(track(2, "稻香"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoiceRoomActivity.class).putExtra("type", 3);
        VoiceRoomActivity room = Robolectric.buildActivity(VoiceRoomActivity.class, intent).setup().get();
        // 进房成功后房主播放房间当前歌曲（VoiceRoomManage.joinRoom 的做法）
        MusicManager.getInstance().setMusicList(tracks);
        MusicManager.getInstance().setCurrentResourceInfo(tracks.get(0));
        MusicManager.getInstance().playMusic(tracks.get(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(RtcManager.getInstance().getRtcEngine().getAudioMixingCurrentPosition() >= 1000);
        assertTrue(MusicManager.getInstance().isPlaying());

        new MusicListDialog().show(room.getSupportFragmentManager(), "music");
        VoiceTestRoom.settle(200);
        Dialog dialog = ((MusicListDialog) room.getSupportFragmentManager().findFragmentByTag("music")).getDialog();
        RecyclerView rows = dialog.findViewById(R.id.fsmv_rlv);
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 720, rows.getMeasuredHeight());
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("晴天", ((TextView) first.findViewById(R.id.imv_tv_name)).getText().toString());
        assertEquals("暂停", ((TextView) first.findViewById(R.id.im_bt_option)).getText().toString());
        assertEquals(View.GONE, rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.im_bt_option).getVisibility());

        ShadowToast.reset();
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imv_layout_content).performClick();
        assertTrue(VoiceTestRoom.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
        assertEquals(tracks.get(0), MusicManager.getInstance().getCurrentResourceInfo());
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    private static MediaResourceInfo track(long id, String name) {
        MediaResourceInfo info = new MediaResourceInfo();
        info.setId(id);
        info.setName(name);
        info.setUrl("https://media.example/" + id + ".mp3");
        return info;
    }
}
