package com.lk.superclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.supperclub.lib_chatroom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J50: the song list shows the server's newest songs; choosing one queues it in the room. */
@RunWith(RobolectricTestRunner.class)
public class MusicQueueTest {

    @Test
    public void choosingANewestSongQueuesItInTheRoom() throws Exception {
        LkBackend.start();
        LkBackend.signIn();
        LkBackend.answer("music/getByPage", "{\"code\":1,\"data\":{\"list\":[{\"id\":7,\"name\":\"晴天\","
                + "\"url\":\"http://music.example/7.mp3\",\"times\":240}]}}");
        LkBackend.answer("music/addPlayMusicList", "{\"code\":1,\"data\":{\"id\":7,\"name\":\"晴天\","
                + "\"url\":\"http://music.example/7.mp3\",\"order\":1,\"times\":240}}");

        // as the room's music player dialog starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicListActivity.class);
        intent.putExtra("local_room_id", "r1");
        intent.putExtra("channel_id", "1001");
        MusicListActivity screen = Robolectric.buildActivity(MusicListActivity.class, intent).setup().get();
        RecyclerView songs = screen.findViewById(R.id.musicRl);
        LkBackend.waitUntil(() -> {
            RecyclerView.ViewHolder h = songs.findViewHolderForAdapterPosition(0);
            TextView title = h == null ? null : h.itemView.findViewById(R.id.musicNameTv);
            return title != null && "晴天".contentEquals(title.getText());
        });

        songs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chooseMusicTv).performClick();
        String success = screen.getString(R.string.choose_music_success);
        LkBackend.waitUntil(() -> success.equals(ShadowToast.getTextOfLatestToast()));
        String body = LkBackend.requestBody("music/addPlayMusicList");
        assertTrue(body, body.contains("\"roomId\":\"r1\"") && body.contains("\"mid\":7"));
    }

    @Test
    public void aFullQueueRefusesTheSongWithTheLimitHint() throws Exception {
        LkBackend.start();
        LkBackend.signIn();
        LkBackend.answer("music/getByPage", "{\"code\":1,\"data\":{\"list\":[{\"id\":8,\"name\":\"稻香\"}]}}");
        LkBackend.answer("music/addPlayMusicList", "{\"code\":162,\"msg\":\"full\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicListActivity.class);
        intent.putExtra("local_room_id", "r1");
        intent.putExtra("channel_id", "1001");
        MusicListActivity screen = Robolectric.buildActivity(MusicListActivity.class, intent).setup().get();
        RecyclerView songs = screen.findViewById(R.id.musicRl);
        LkBackend.waitUntil(() -> songs.findViewHolderForAdapterPosition(0) != null
                && songs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chooseMusicTv) != null);

        songs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chooseMusicTv).performClick();
        String hint = screen.getString(R.string.chooseMusicNumberHit);
        LkBackend.waitUntil(() -> hint.equals(ShadowToast.getTextOfLatestToast()));
    }
}
