/*
 * Plays short videos in a screen hosting a single VideoDetailPlayFragment inside a SideViewPager,
 * within a DrawerLayout. The startPlayVideo launchers put user, video, collection and source ids
 * into the Intent; onCreate reads them through getIntentData before building the pager, whose
 * fragment receives either the collection id or the video id depending on the source. Swiping past
 * the left edge closes the screen and past the right edge opens a user center, using the uid kept
 * current by updateCurrentVideoAndUserInfo. Lifecycle callbacks forward start and pause to the
 * fragment, a right-side drawer shows an AllVideoFragment only while open, and EventBus stays
 * registered from onCreate to onDestroy.
 */
package com.briviria.live.ui.shortvideo.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.gyf.immersionbar.ImmersionBar;
import com.briviria.live.R;
import com.briviria.live.ui.circle.center.KingCenterActivity;
import com.briviria.live.ui.video.allvideo.AllVideoFragment;
import com.briviria.live.ui.widget.SideViewPager;
import com.briviria.live.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 短视频播放页面
 */
public class VideoDetailActivity extends AppCompatActivity {

    /**
     * Created lazily by the pager adapter and cached, so it stays null until the pager asks for
     * page 0, which is why every use checks for null.
     */
    private VideoDetailPlayFragment videoDetailPlayFragment;
    private SideViewPager viewPager;
    private DrawerLayout drawerLayout;
    /**
     * uid and vid start from the Intent and are later replaced through
     * updateCurrentVideoAndUserInfo; the right-side swipe reads uid at the moment of the swipe.
     */
    private int uid;
    private int vid;
    private int cid;
    /**
     * Defaults to FROM_COLLECTION when the Intent has no source extra, which makes the fragment
     * receive cid.
     */
    private int fromSource;

    public static final int FROM_COLLECTION = 0;
    public static final int FROM_SHORT_RECOMMEND = 1;
    public static final int FROM_FOLLOW = 3;
    public static final int FROM_DISCOVER = 4;
    public static final int FROM_USER_CENTER_VIDEO_LIST = 5;//从用户中心页面的视频列表
    public static final int FROM_OTHER_PLEACE = 6;//从其他广场进入的


    public static final String FROM_SOURCE = "source";//来源渠道号


    public static final String COLLECTION_ID = "collectionId";


    public static final String COLLECTION_NAME = "collection_Name";
    public static final String USER_ID = "userId";
    public static final String VIDEO_ID = "videoId";

    /**
     * Both the Activity and Context overloads put the same three extras; only the receiver type
     * differs.
     */
    public static void startPlayVideo(Activity context, int userId, int videoId, int source) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra(USER_ID, userId);
        intent.putExtra(VIDEO_ID, videoId);
        intent.putExtra(FROM_SOURCE, source);
        context.startActivity(intent);
    }

    public static void startPlayVideo(Context context, int userId, int videoId, int source) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra(USER_ID, userId);
        intent.putExtra(VIDEO_ID, videoId);
        intent.putExtra(FROM_SOURCE, source);
        context.startActivity(intent);
    }

    /**
     * 短视频合集播放视频传递参数
     */
    public static void startPlayVideo(Activity context, int collectionId, String mCollectionName) {
        // No USER_ID or VIDEO_ID is put here, so getIntentData reads 0 for uid and vid, and the
        // fragment is built from the collection id.
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra(COLLECTION_ID, collectionId);
        intent.putExtra(FROM_SOURCE, FROM_COLLECTION);
        intent.putExtra(COLLECTION_NAME, mCollectionName);
        context.startActivity(intent);
    }

    /**
     * Missing extras read as 0, and a missing source reads as FROM_COLLECTION, so an Intent with
     * no extras builds the fragment from collection id 0.
     */
    public void getIntentData() {
        if (getIntent() != null) {
            uid = getIntent().getIntExtra(USER_ID, 0);
            vid = getIntent().getIntExtra(VIDEO_ID, 0);
            cid = getIntent().getIntExtra(COLLECTION_ID, 0);
            fromSource = getIntent().getIntExtra(FROM_SOURCE, FROM_COLLECTION);
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .init();
        // Must run before the pager is populated, because getItem reads fromSource, cid and vid.
        getIntentData();
        drawerLayout = findViewById(R.id.view);
        // Locked closed so the user can't swipe the drawer open; only openCollectionMenu opens it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        viewPager = findViewById(R.id.viewpager);
        initViewPage();
        VoiceRoomManage.getInstance().exitVoiceRoom(this);
    }


    private void initViewPage() {
        // With this behavior only the current page's fragment reaches RESUMED and the rest are
        // held at STARTED.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Built once and then reused. For example, fromSource 0 with cid 12 gives
                // newInstance(12, 0), while fromSource 3 with vid 88 gives newInstance(88, 3).
                if (videoDetailPlayFragment == null) {
                    if (fromSource == FROM_COLLECTION) {
                        videoDetailPlayFragment = VideoDetailPlayFragment.newInstance(cid, fromSource);
                    } else {
                        videoDetailPlayFragment = VideoDetailPlayFragment.newInstance(vid, fromSource);
                    }
                }
                return videoDetailPlayFragment;
            }

            @Override
            public int getCount() {
                return 1;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return null;
            }
        });


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Leaving page 0 pauses playback and dismisses the fragment's dialogs, and
                // returning to page 0 restarts playback.
                if (position == 1) {
                    if (videoDetailPlayFragment != null) {
                        videoDetailPlayFragment.onVideoPause();
                        videoDetailPlayFragment.closeDialogs();
                        videoDetailPlayFragment.closeDialog();
                    }
                } else if (position == 0) {
                    if (videoDetailPlayFragment != null) {
                        videoDetailPlayFragment.onVideoStart();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Fires when the user swipes beyond the pager's first or last page.
        viewPager.setOnSideListener(new SideViewPager.onSideListener() {
            @Override
            public void onLeftSide() {
                finish();
            }

            @Override
            public void onRightSide() {
                //查看其他用户的视频列表，不开启滑动
                if (fromSource != FROM_USER_CENTER_VIDEO_LIST) {
                    // Uses the uid held at swipe time, so after updateCurrentVideoAndUserInfo(88,
                    // 7) this opens the center for "7", not for the user first passed in the
                    // Intent.
                    KingCenterActivity.startFromShortVideo(VideoDetailActivity.this, String.valueOf(uid));
                }
            }
        });


    }

    /**
     * 更新当前播放的对象信息
     */
    public void updateCurrentVideoAndUserInfo(int vid, int uid) {
        // Keeps the stored ids in step with the video now showing, so the right-side swipe opens
        // that video's user.
        this.vid = vid;
        this.uid = uid;
    }

    public String getCollectionName() {
        // Returns "" when the extra is absent or empty, never null, so callers can display the
        // result directly.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra(COLLECTION_NAME))) {
            return getIntent().getStringExtra(COLLECTION_NAME);
        }
        return "";
    }

    public void openCollectionMenu() {
        LinearLayout llContainer = findViewById(R.id.llyFragmentContainer);
        //点击空白区域不自动关闭侧边栏
        llContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Each call builds a new fragment and a new drawer listener; the listener removes itself
        // on close, so repeated calls do not pile up listeners.
        AllVideoFragment fragment = new AllVideoFragment();
        FragmentManager fm = getSupportFragmentManager();
        // openDrawer below still opens the drawer in code while it is locked. It is unlocked once
        // fully open so the user can swipe it shut, and locked again on close.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.add(R.id.llyFragmentContainer, fragment);
                // Allows the added fragment to reach RESUMED, not just STARTED.
                fragmentTransaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
                // Allowing state loss stops the commit from throwing when the drawer opens after
                // the activity saved its state, but the change is then not kept in saved state.
                fragmentTransaction.commitAllowingStateLoss();
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.remove(fragment);
                fragmentTransaction.commitAllowingStateLoss();
                drawerLayout.removeDrawerListener(this);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        drawerLayout.openDrawer(Gravity.RIGHT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback restarts only when page 0 is current, while the reward dialog info is refreshed
        // whenever the fragment exists.
        if (viewPager.getCurrentItem() == 0) {
            if (videoDetailPlayFragment != null) {
                videoDetailPlayFragment.onVideoStart();
            }
        }
        if (videoDetailPlayFragment != null) {
            videoDetailPlayFragment.updateRewardDialogInfo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoDetailPlayFragment != null) {
            videoDetailPlayFragment.onVideoPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pauses playback once more while the activity is torn down, then drops the EventBus
        // registration made in onCreate.
        if (videoDetailPlayFragment != null) {
            videoDetailPlayFragment.onVideoPause();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread so finish can be called directly; ids 44 and 402 both close the
     * screen and every other id is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        int msgId = event.getMsgId();
        if (msgId == 44) {
            finish();
        } else if (msgId == 402) {
            finish();
        }
    }


}
