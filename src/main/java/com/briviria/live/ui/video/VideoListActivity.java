/*
 * Hosts the short-video screen as two ViewPager tabs. The first holds an LKVideoListFragment whose
 * playback this activity starts and pauses; the second holds an AllVideoFragment. onCreate must
 * run initView, initMagic and initData in that order: views first, then the adapter and indicator,
 * which read the shared mTitles and fragments lists, then filling those lists and notifying both.
 * The share button appears only on the first tab and shares that fragment's current video.
 */
package com.briviria.live.ui.video;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.briviria.live.R;
import com.briviria.live.modle.response.VideoListResp;
import com.briviria.live.thirdparty.ShareIntentUtil;
import com.briviria.live.ui.shortvideo.ShortVideoMainActivity;
import com.briviria.live.ui.video.allvideo.AllVideoFragment;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class VideoListActivity extends AppCompatActivity {
    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;
    private CommonNavigator mCommonNavigator;
    private List<String> mTitles = new ArrayList<>();
    private FrameLayout mShare, mBack;
    private ViewPagerAdapter fragmentPagerAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private LKVideoListFragment lKVideoListFragment;
    private VideoListResp.ShortVideoList video = null;
    /**
     * Read from the "FROM" intent extra. The value 1 opens the second tab at start.
     */
    private int markFrom = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because window features cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (Build.VERSION.SDK_INT >= 19) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            // The translucent status flag is ORed into the existing window flags, so flags already
            // set, such as keep-screen-on, stay.
            localLayoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags;
        }
        try {
            markFrom = getIntent().getIntExtra("FROM", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_video_list_viiew_page);
        // Runs before the views are built, so other music is silenced before any video can play.
        pauseMusic();
        initView();
        initMagic();
        initData();


    }

    private void initView() {

        mMagicIndicator = (MagicIndicator) findViewById(R.id.mi_magic);
        mViewPager = (ViewPager) findViewById(R.id.vp_view_pager);
        mShare = (FrameLayout) findViewById(R.id.fl_share);
        mBack = (FrameLayout) findViewById(R.id.fl_back);

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }


    private void initMagic() {

        fragmentPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(fragmentPagerAdapter);
        mCommonNavigator = new CommonNavigator(this);
        mCommonNavigator.setAdapter(new VideoTabNavigatorAdapter(mTitles, mViewPager));
        mCommonNavigator.setAdjustMode(true);
        mMagicIndicator.setNavigator(mCommonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);

    }

    /**
     * Both lists are cleared first, so calling this again rebuilds two tabs instead of adding
     * more. The titles and fragments must stay in matching order, because getPageTitle and getItem
     * index them in parallel.
     */
    private void initData() {
        mTitles.clear();
        fragments.clear();
        mTitles.add("精选");
        mTitles.add("全部");
        lKVideoListFragment = new LKVideoListFragment();
        fragments.add(lKVideoListFragment);
        fragments.add(new AllVideoFragment());
        mCommonNavigator.notifyDataSetChanged();
        fragmentPagerAdapter.notifyDataSetChanged();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the first tab plays video and can share, so leaving it pauses playback and
                // hides the share button.
                if (position == 0) {
                    mShare.setVisibility(View.VISIBLE);
                    if (null != lKVideoListFragment) {
                        lKVideoListFragment.onVideoStart();
                    }
                } else {
                    mShare.setVisibility(View.INVISIBLE);
                    if (null != lKVideoListFragment) {
                        lKVideoListFragment.onVideoPause();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // 来源为1时打开第二个标签页
        if (1 == markFrom) {
            // The navigator and the pager are both moved to tab 1 here, because the page-change
            // listener only handles the share button and playback.
            mCommonNavigator.onPageSelected(1);
            mViewPager.setCurrentItem(1);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets a static flag on ShortVideoMainActivity. Since it is static, every screen that
        // reads it sees the change.
        ShortVideoMainActivity.isShowRollComment = true;
        // Playback resumes only when the first tab is showing, so returning on the second tab
        // keeps the video paused.
        if (mViewPager.getCurrentItem() == 0 && null != lKVideoListFragment) {
            lKVideoListFragment.onVideoStart();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != lKVideoListFragment) {
            lKVideoListFragment.onVideoPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShortVideoMainActivity.isShowRollComment = true;
        // Gives back the audio focus that pauseMusic may have taken. Both calls pass a null
        // listener.
        try {
            ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Pauses playback before the default back handling finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (null != lKVideoListFragment) {
                lKVideoListFragment.onVideoPause();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shares the video now shown in the first tab's fragment: its title, a fixed promotional line
     * and its cover image. If no video is available, it shows a toast and stops.
     */
    private void share() {
        video = null;
        if (null != lKVideoListFragment) {
            video = lKVideoListFragment.getCurrentVideo();
        }
        if (video == null) {
            ToastUtils.show(this, "分享内容为空");
            return;
        }
        String url = Constants.BASE_URL;
        video.getVideoId();
        ShareIntentUtil.shareImgText(this,
                video.getVideoTitle(), "上星帆体育直播，专业的赛事直播，更多福利等您来领！",
                video.getCoverImageUrl());

    }

    /**
     * Gives out the fragments built in initData, by index, from the activity's shared lists, so
     * getCount changes only after initData fills them and notifyDataSetChanged runs.
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);

        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {


            return mTitles.get(position);
        }
    }

    /**
     * Requests transient audio focus only when music is already playing, so audio from other apps
     * pauses while videos play here. Errors are printed and ignored.
     */
    private void pauseMusic() {
        try {
            AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            boolean isStop = mAudioManager.isMusicActive();
            if (isStop) {
                mAudioManager.requestAudioFocus(null,
                        AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
