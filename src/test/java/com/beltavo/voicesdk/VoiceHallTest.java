package com.beltavo.voicesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.beltavo.voicebase.Voice;
import com.beltavo.voicesdk.fragment.RoomListFragment;
import com.briviria.live.Net;
import com.briviria.live.ui.activity.live.HomeLiveFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** J34: the live tab's 语音 page opens the voice-room hall, which lists the open rooms by type from the server. */
@RunWith(RobolectricTestRunner.class)
public class VoiceHallTest {

    @Test
    public void liveTabVoicePageOpensTheHallWithTheServersRooms() {
        Voice.signIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeLiveFragment live = new HomeLiveFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, live).commitNow();
        ViewPager tabs = live.getView().findViewById(com.briviria.live.R.id.vpContent);
        assertEquals("语音", tabs.getAdapter().getPageTitle(4));

        tabs.setCurrentItem(4);

        VoiceRoomListActivity hall = Voice.started(host, VoiceRoomListActivity.class);
        ViewPager pages = hall.findViewById(R.id.fvrl_view_pager);
        RecyclerView all = list(hall, 0);
        assertTrue(Net.waitFor(() -> all.getAdapter().getItemCount() == 5));
        assertEquals("[周末一起聊 12 一起聊 晴天, 深夜电影院 8 一起看, 私密小屋 3 一起聊, 一起听歌 5 一起听, 排麦交友 6 一起聊]",
                rows(all).toString());

        pages.setCurrentItem(2);
        RecyclerView watch = list(hall, 2);
        assertTrue(Net.waitFor(() -> watch.getAdapter().getItemCount() == 1));
        assertEquals("[深夜电影院 8 一起看]", rows(watch).toString());
    }

    /** The room list of the hall's page. */
    static RecyclerView list(VoiceRoomListActivity hall, int page) {
        Fragment pages = hall.getSupportFragmentManager().findFragmentById(R.id.avrl_container);
        RecyclerView[] found = new RecyclerView[1];
        assertTrue(Net.waitFor(() -> {
            for (Fragment f : pages.getChildFragmentManager().getFragments()) {
                if (f instanceof RoomListFragment && f.isResumed() && f.getView() != null) {
                    found[0] = f.getView().findViewById(R.id.avrl_rlv);
                    return f == current(pages, page);
                }
            }
            return false;
        }));
        return found[0];
    }

    private static Fragment current(Fragment pages, int page) {
        ViewPager pager = pages.getView().findViewById(R.id.fvrl_view_pager);
        return pager.getCurrentItem() == page ? (Fragment) pager.getAdapter().instantiateItem(pager, page) : null;
    }

    /** Each row: title, people, type and the music playing (when shown). */
    static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            String line = text(row, R.id.ivrv_tv_title) + " " + text(row, R.id.ivrv_tv_count) + " " + text(row, R.id.ivrv_tv_room_type);
            if (row.findViewById(R.id.ivrv_layout_music).getVisibility() == View.VISIBLE) {
                line += " " + text(row, R.id.ivrv_tv_music_name);
            }
            rows.add(line);
        }
        return rows;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
