/*
 * Hosts a three-page short video pager under a tab strip and restyles the screen and the pager's
 * layout whenever the page changes. onCreate inflates the layout, binds views, builds the pager
 * and registers for EventBus messages that can close the screen or pick a tab. The
 * bestPickVideoFragment field is shared by the adapter, the page listener, the side-swipe listener
 * and the lifecycle methods, which start or pause that page's playback. Page 2 is opened first and
 * draws under a transparent navigation bar, while pages 0 and 1 sit below a black one.
 */
package com.briviria.live.ui.shortvideo;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.briviria.live.R;
import com.briviria.live.ui.circle.center.KingCenterActivity;
import com.briviria.live.ui.liveplayer.gsyvideoplayer.ShortVideoLiveManager;
import com.briviria.live.ui.shortvideo.discover.VideoDiscoverFragment;
import com.briviria.live.ui.shortvideo.follow.VideoFollowFragment;
import com.briviria.live.ui.shortvideo.pick.BestPickVideoFragment;
import com.briviria.live.ui.widget.SideViewPager;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


/**
 * 短视频
 */
public class ShortVideoMainActivity1 extends AppCompatActivity {

    TabLayout tabLayout;
    ImageView closeImage;
    FrameLayout shortVideoNavigationLayout;
    LinearLayout llyTabContanier;
    SideViewPager viewPager;
    RelativeLayout shortVideoMainLayout;

    /**
     * Three entries; their count sets both the adapter's page count and the offscreen page limit.
     */
    private String[] titles = {"关注", "发现", "精选"};

    private BestPickVideoFragment bestPickVideoFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_video_main);
        // Must run after setContentView so the bound views exist, and before initViewPager, which
        // uses them.
        ButterKnife.inject(this);
        initViewPager();

        // EventBus throws when the same subscriber is registered twice, so registration is skipped
        // if it already happened.
        if (!EventBus.getDefault().isRegistered(this) ) {
            EventBus.getDefault().register(this);
        }

        // Leaves any voice room the user is in before short videos start playing.
        VoiceRoomManage.getInstance().exitVoiceRoom(this);
    }


    private void initViewPager() {
        // With this behavior only the visible page's fragment is resumed; the other pages stay at
        // STARTED.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return VideoFollowFragment.newInstance();
                } else if (position == 1) {
                    return VideoDiscoverFragment.newInstance();
                } else {
                    // This field is set here and in instantiateItem, which also covers a restored
                    // page 2. The activity uses it to start and pause that page's playback.
                    bestPickVideoFragment = BestPickVideoFragment.newInstance();
                    return bestPickVideoFragment;
                }
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Object item = super.instantiateItem(container, position);
                if (position == 2) {
                    bestPickVideoFragment = (BestPickVideoFragment) item;
                }
                return item;
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every page change, in either direction, sets the shared manager's mute flag.
                ShortVideoLiveManager.instance().setNeedMute(true);

                if (position == 2) {
                    llyTabContanier.setBackgroundColor(getResources().getColor(R.color.transparent));
                    tabLayout.setBackgroundColor(getResources().getColor(R.color.transparent));

                    shortVideoMainLayout.setBackgroundColor(Color.parseColor("#000000"));
                    tabLayout.setTabTextColors(Color.parseColor("#FFFFFF"), Color.parseColor("#00BD7E"));

                    ImmersionBar.with(ShortVideoMainActivity1.this).transparentStatusBar().statusBarColor(R.color.transparent).statusBarDarkFont(false).titleBarMarginTop(R.id.shortVideoNavigationLayout).init();
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
                    // Without the BELOW rule the pager extends under the navigation bar, so the
                    // video fills the screen with the transparent tabs drawn over it.
                    params.removeRule(RelativeLayout.BELOW);

                    if (bestPickVideoFragment != null) {
                        bestPickVideoFragment.onVideoStart();
                    }
                } else {
                    shortVideoMainLayout.setBackgroundColor(Color.parseColor("#000000"));

                    llyTabContanier.setBackgroundColor(getResources().getColor(R.color.black));
                    tabLayout.setBackgroundColor(getResources().getColor(R.color.black));

                    tabLayout.setTabTextColors(Color.parseColor("#FFFFFF"), Color.parseColor("#00BD7E"));

                    ImmersionBar.with(ShortVideoMainActivity1.this).transparentStatusBar().statusBarColor(R.color.black).statusBarDarkFont(false).titleBarMarginTop(R.id.shortVideoNavigationLayout).init();
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
                    // Restores the BELOW rule so pages 0 and 1 start under the black navigation
                    // bar instead of behind it.
                    params.addRule(RelativeLayout.BELOW, R.id.shortVideoNavigationLayout);

                    if (bestPickVideoFragment != null) {
                        bestPickVideoFragment.onVideoPause();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A limit of 3 keeps all three pages alive at once, so switching tabs never destroys a
        // page's fragment.
        viewPager.setOffscreenPageLimit(titles.length);
        // Creates one tab per adapter page, titled by getPageTitle, and keeps tab and page
        // selection in step.
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {


            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabTextView(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabTextView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Swiping past the right edge opens the profile of the current video's owner; an empty
        // owner id shows a toast instead.
        viewPager.setOnSideListener(new SideViewPager.onSideListener() {
            @Override
            public void onRightSide() {
               //添加从视频过去视频主个人主页

                if (!TextUtils.isEmpty(bestPickVideoFragment.getCurrentVideoOwnerId())) {
                    KingCenterActivity.startFromShortVideo(ShortVideoMainActivity1.this, bestPickVideoFragment.getCurrentVideoOwnerId());
                } else {
                    ToastUtils.show(ShortVideoMainActivity1.this, "视频用户UID获取失败");
                }
            }

            @Override
            public void onLeftSide() {

            }
        });
        // The tab listener is added after setupWithViewPager has already selected tab 0, so that
        // tab is bolded by hand here.
        updateTabTextView(tabLayout.getTabAt(0), true);
        // Switching from 0 to 2 fires onPageSelected, which applies the page-2 styling, and the
        // tab listener, which unbolds tab 0 and bolds tab 2.
        viewPager.setCurrentItem(2);

    }

    // The tab title TextView is the second child of each tab view inside the TabLayout's strip.
    private void updateTabTextView(TabLayout.Tab tab, boolean change) {
        if (change) {
            TextView tabTitle = (TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
            tabTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            TextView tabTitle = (TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
            tabTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * Callers such as onJumpAppEvent may run before views are bound, so a null pager is skipped.
     */
    public void setViewPagerItem(int pos) {
        if (viewPager != null) {
            viewPager.setCurrentItem(pos);
        }
    }

    /**
     * Only the close image is handled; clicks from any other id do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.closeImage:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback resumes only when the pick page is the one showing; on other pages it stays
        // paused.
        if (viewPager.getCurrentItem() == 2) {
            if (bestPickVideoFragment != null) {
                bestPickVideoFragment.onVideoStart();
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses on every pause, whichever page is showing.
        if (bestPickVideoFragment != null) {
            bestPickVideoFragment.onVideoPause();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        int msgid = event.getMsgId();
        // Either of these two ids closes the screen; every other id is ignored.
        if (msgid == 44) {
            finish();
        } else if (msgid == 402) {
            finish();
        }

    }

    /**
     * Because the event is sticky, one posted before this activity registered is delivered during
     * register in onCreate.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onJumpAppEvent(MessageEvent.JumpAppPositionEvent event) {
        String position = event.getPosition();
        if (!TextUtils.isEmpty(position)) {
            try {
                // The position has the form "page-tab" with both parts counted from 1. For "3-2",
                // page 3 - 1 = 2 matches and tab 2 - 1 = 1 selects pager page 1. A string without
                // "-" or with non-numeric parts throws, and the exception is caught and printed.
                String[] s = position.split("-");
                String page = s[0];
                String tab = s[1];
                if (Integer.parseInt(page) - 1 == 2) {
                    setViewPagerItem(Integer.parseInt(tab) - 1);
                    // Clears every sticky event, not only this one, so the jump is not replayed
                    // when a subscriber registers later. A non-matching page leaves the event in
                    // place.
                    EventBus.getDefault().removeAllStickyEvents();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        //退出时，释放所有视频资源。
        if(bestPickVideoFragment!=null)
        {
            // Pauses the pick page before releasing all videos, so no player is still running when
            // its resources are freed.
            bestPickVideoFragment.onVideoPause();
        }

        ShortVideoLiveManager.releaseAllVideos();

        // Resets the status bar settings that ImmersionBar applied in onPageSelected.
        ImmersionBar.with(this).reset();
    }


}
