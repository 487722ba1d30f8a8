package com.lk.superclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.Net;
import com.briviria.live.ui.activity.LKVoiceActivity;
import com.lk.superclub.dialog.MusicListPlayerDialog;
import com.supperclub.lib_chatroom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.J;

/**
 * J50: in a room with music on, the play list shows the room's queue; a song chosen from the library joins it;
 * "next" drops the song at the head, which the server's queue then lacks.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubMusicTest {

    @Test
    public void chosenSongIsQueuedAndNextDropsTheHead() throws Exception {
        Club.allowRooms();
        Club.signIn();
        ChatRoomActivity room = Club.join(Robolectric.buildActivity(LKVoiceActivity.class).setup().get(), "武林大会");
        View music = room.findViewById(R.id.fl_bg_music);
        assertTrue(Net.waitFor(() -> music.getVisibility() == View.VISIBLE));
        Net.click(music);
        MusicListPlayerDialog player = (MusicListPlayerDialog) ShadowDialog.getLatestDialog();
        RecyclerView queue = player.findViewById(R.id.musicListRv);
        assertTrue(Net.waitFor(() -> "小幸运".equals(Club.rowText(queue, 0, R.id.musicNameTv))));

        Net.click(player.findViewById(R.id.chooseSongTv));
        MusicListActivity songs = Robolectric.buildActivity(MusicListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        RecyclerView library = songs.findViewById(R.id.musicRl);
        assertTrue(Net.waitFor(() -> Club.row(library, R.id.musicNameTv, "晴天") >= 0));
        Net.click(library.findViewHolderForAdapterPosition(Club.row(library, R.id.musicNameTv, "晴天")).itemView.findViewById(R.id.chooseMusicTv));
        assertTrue(Net.waitFor(() -> "晴天".equals(Club.rowText(queue, 1, R.id.musicNameTv))));

        Net.click(player.findViewById(R.id.playNextMusicTv));
        assertTrue(Net.waitFor(() -> queue.getAdapter().getItemCount() == 1 && "晴天".equals(Club.rowText(queue, 0, R.id.musicNameTv))));
        assertEquals(1, standin.StandIn.get().store().filter("lk_playlist", s -> "30001".equals(J.str(s, "roomId"))).size());
    }
}
