/*
 * Hosts the newest-songs list and the song-history list as two tabbed ViewPager pages, and
 * forwards the search box text to them. Each edit posts a MusicSearchEvent with the text and
 * musicType, and musicType follows the selected page index. The newest list reacts to type 0 and
 * the history list to type 1, so only the list on the visible page reloads. The room and channel
 * ids from the launching Intent are handed to both fragments when they are created.
 */
package com.lk.superclub;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lk.superclub.base.CustomActivity;
import com.lk.superclub.eventbus.MusicSearchEvent;
import com.supperclub.lib_chatroom.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MusicListActivity extends CustomActivity {

    TextView backTv;
    EditText searchMusicTv;
    TabLayout musicListTab;
    ViewPager musicListVp;

    private String roomId, channelId;
    private int musicType;//歌曲类型 0：最新歌曲 1：最近点歌

    private List<String> tabs = new ArrayList<>();
    /**
     * Filled once in initView. The order fixes each fragment's page index and therefore the search
     * type its events carry.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_list);
        backTv = findViewById(R.id.backTv);
        searchMusicTv = findViewById(R.id.searchMusicTv);
        musicListTab = findViewById(R.id.musicListTab);
        musicListVp = findViewById(R.id.musicListVp);

        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // These are read before initView because the fragments receive them at creation.
        roomId = getIntent().getStringExtra("local_room_id");
        channelId = getIntent().getStringExtra("channel_id");
        initView();
    }

    private void initView() {
        tabs.add("最新歌曲");
        tabs.add("最近点歌");
        fragments.add(MusicNewestListFragment.getNewInstance(roomId, channelId));
        fragments.add(MusicHistoryListFragment.getNewInstance(roomId, channelId));
        musicListVp.setAdapter(new SmartPagerAdapter(getSupportFragmentManager()));
        // The tabs are rebuilt by hand after setup. Index i pairs each tab text with the fragment
        // at the same position in fragments.
        musicListTab.setupWithViewPager(musicListVp, false);
        musicListTab.removeAllTabs();
        for (int i = 0; i < tabs.size(); i++) {
            musicListTab.addTab(musicListTab.newTab());
            musicListTab.getTabAt(i).setText(tabs.get(i));
        }
        musicListVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // musicType keeps Java's default of 0 until a page is selected, which matches page 0
            // being shown first.
            @Override
            public void onPageSelected(int position) {
                // page order matches the search type of each list
                musicType = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        searchMusicTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // This runs after every edit, including deletions, so clearing the box posts an empty
            // name and the matching list reloads unfiltered.
            @Override
            public void afterTextChanged(Editable editable) {
                MusicSearchEvent event = MusicSearchEvent.getInstance();
                event.setMusicName(editable.toString());
                event.setMusicType(musicType);
                EventBus.getDefault().post(event);

            }
        });
    }

    /**
     * getItem hands back the fragments built in initView rather than creating new ones, so the
     * page count is the size of that list.
     */
    class SmartPagerAdapter extends FragmentStatePagerAdapter {
        SmartPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
