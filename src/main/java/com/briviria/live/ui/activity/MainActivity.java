/*
 * Runs the home screen: a bottom bar of tabs, a content area that swaps five fragments, and the
 * badges, theme icons and dialogs around them. onCreate injects the views, builds the tab bar and
 * fires a series of network requests. Their callbacks fill badges, preference keys, static fields
 * and dialogs. A tab click goes through changeFragment, which marks the selected child, repaints
 * the icons through setBottomImage and hands the fragment to switchContent. switchContent hides or
 * shows fragments in one container and caps their lifecycles. The activity is registered on
 * EventBus from onCreate to onDestroy, so other screens can post events that refresh badges or
 * jump to a tab.
 */
package com.briviria.live.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.utils.PassphraseUtils;
import com.example.jasonutil.permission.Rigger;
import com.example.jasonutil.util.MySharedPreferences;
import com.example.jasonutil.util.UtilTool;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.briviria.live.R;
import com.briviria.live.constant.SpCons;
import com.briviria.live.dialog.KingRegisteredReminderDialog;
import com.briviria.live.dialog.LqbFloatDialog;
import com.briviria.live.dialog.LuckyMoneyDialog;
import com.briviria.live.dialog.PosterDialog;
import com.briviria.live.modle.AmounNewInfo;
import com.briviria.live.modle.BaseMapInfo;
import com.briviria.live.modle.CardVolumeReceiveTipInfoMode;
import com.briviria.live.modle.EventInfoBean;
import com.briviria.live.modle.FlowReminder;
import com.briviria.live.modle.FunAnchor;
import com.briviria.live.modle.GiftSVGA;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.NoticeCount;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.ReplyCardVolumeInfoMode;
import com.briviria.live.modle.ReplyCardVolumeReceiveTipInfoMode;
import com.briviria.live.modle.ReplyCardWindowMode;
import com.briviria.live.modle.RoomTextInfo;
import com.briviria.live.modle.ShowAdvertMark;
import com.briviria.live.modle.ThemeByFestival;
import com.briviria.live.modle.response.KingAppleStatusResp;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.newtwork.MyAccountInfoImpl;
import com.briviria.live.presenter.PersenterCommon;
import com.briviria.live.ui.activity.AccessDeniedActivity;
import com.briviria.live.ui.activity.PackageCardActivity;
import com.briviria.live.ui.activity.live.HomeLiveFragment;
import com.briviria.live.ui.circle.HomeCircleFragment;
import com.briviria.live.ui.event.EventCalendarFragment;
import com.briviria.live.ui.fragment.MainUserFragment;
import com.briviria.live.ui.gemstone.HomeGemFragment;
import com.briviria.live.ui.homepage.HomePageFragment;
import com.briviria.live.updateapp.UpdateAppUtils;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.PathConfig;
import com.briviria.live.utils.SignOutUtil;
import com.briviria.live.utils.ToastUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.sunsta.bear.faster.Convert;
import com.sunsta.bear.faster.LaLog;
import com.sunsta.bear.presenter.net.InternetClient;
import com.taobao.sophix.SophixManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页面
 */

public class MainActivity extends AppCompatActivity {

    /**
     * Filled by MainActivity$$ViewInjector in onCreate and read by setBottomImage. The positions
     * passed to setBottomImage map 1, 2, 4 and 5 to icon_home_1, 2, 4 and 5, and 3 to
     * icon_home_center.
     */
    ImageView icon_home_1;
    ImageView icon_home_2;
    ImageView icon_home_3;
    ImageView icon_home_4;
    ImageView icon_home_5;
    ImageView icon_home_center;
    TextView tv_tips_1;


    /**
     * Each tab fragment starts null and is created on the first visit in changeFragment. Later
     * visits reuse the same instance, so switchContent can show it again instead of adding it a
     * second time.
     */
    private MainUserFragment mMineFragment;
    private HomePageFragment mHomePageFragment;

    /**
     * One instance of each network helper is shared by every request this activity makes.
     */
    private MyAccountInfoImpl mMyAccountInfoImpl = new MyAccountInfoImpl();
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private LuckyMoneyDialog luckyDialog;

    private EventCalendarFragment mEventCalendarFragment;
    private HomeGemFragment mGemsFragment;
    private HomeCircleFragment mHomeCircleFragment;
    LinearLayout mainBottomMenu;

    private PosterDialog posterDialog;

    //领取卡卷
    private int cardVolumeId = 0;

    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always falls outside the 3000 ms window.
     */
    private long mExitTime;
    private UpdateAppUtils mUpdateAppUtils;
    private OnSuccess voiceUserLevelOnSuccess;
    /**
     * Index of the tab shown before the current changeFragment call finishes. It is updated at the
     * very end of that method, so the home-tab branch can still tell whether home was already on
     * screen.
     */
    private int menuCurrentPosition = 0;//底部导航标签当前位置
    /**
     * Written by the home fragment's page listener; nothing in this class reads it back.
     */
    private int homePageCurrentPosition = 0;//首页Tab当前位置
    private OnSuccess noticeCountOnSuccess;
    private OnSuccess flowReminderOnSuccess;
    private Context mContext;
    /**
     * The fragment switchContent last made visible. It is null only until the first switch, and
     * that case decides whether the fragment is added plainly or added over a hidden one.
     */
    private Fragment currentFragment;
    TextView messageCount;
    ImageView newRefresh;
    TextView newRefreshCount;
    /**
     * These three strings are filled from the red-envelope response in getRedEnvelope, then
     * written into the lucky-money dialog's text views by showLuckyMoneyDialog.
     */
    private String hongbao;
    private String qq_group;
    private String qq_remarks;
    private TextView tv_qqGroup;
    private TextView tv_money;
    private TextView tv_yuan;
    private TextView tv_qq_remarks;

    /**
     * Static, so the list outlives this activity instance and other code can reach it without a
     * reference to it. initShowAdvertMarkList clears it before refilling, which keeps a recreated
     * activity from adding duplicate entries.
     */
    public static List<ShowAdvertMark> showAdvertMarkList = new ArrayList<>();
    private HomeLiveFragment homeLiveFragment;
    /**
     * Static copy of the last flow-reminder data received. It stays null until getFlowReminder
     * succeeds with a non-null payload, and a later failure leaves the old value in place.
     */
    public static FlowReminder flowReminder;
    /**
     * Created lazily by updateIMMsgCount and closed in onDestroy.
     */
    LqbFloatDialog lqbFloatDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //关闭暗黑模式
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            // Forcing light mode applies to the whole app through AppCompatDelegate, not only to
            // this screen.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        // The saved fragment state is removed before super.onCreate, because the FragmentManager
        // restores from the bundle inside that call. Restored fragments would not be referenced by
        // the null fragment fields. initBottomMenu would then add fresh copies on top of them in
        // the same container.
        if (savedInstanceState != null) {       //不恢复已保存的Fragment状态
            savedInstanceState.remove("android:support:fragments");
            savedInstanceState.remove("android:fragments");
        }

        // setContentView must come before the injection below, since the injector looks the views
        // up in the inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ButterKnife.inject(this);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init();
        mContext = this;

        // The order here matters. initBottomMenu runs changeFragment(0), which reads the
        // festival-theme preferences before getThemeByFestival refreshes them. The first paint
        // therefore uses whatever the previous run stored, and the new theme only shows on the
        // next setBottomImage call.
        initShowAdvertMarkList();
        packageCard();
        shortVideoTips();
        initBottomMenu();
        initAuthorization();
        // Checks for an app update once now, then keeps a periodic check running. stopPeriod in
        // onDestroy ends it.
        mUpdateAppUtils = UpdateAppUtils.from(this);
        mUpdateAppUtils.checkUpdate(false);
        mUpdateAppUtils.startPeriodUpdate();

        getRoomText();
        getFlowReminder();
        getThemeByFestival();
        InitGift();
        showKingDialog();
        uploadDeviceInfo();
        getNoticeCount();
        // The registration check avoids a duplicate registration, which EventBus rejects with an
        // exception. Registering also delivers any sticky JumpAppPositionEvent posted before this
        // activity existed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Sets the shared video-sound flag to true on each creation of this activity, whatever it
        // held before.
        MySharedPreferences.getInstance().setBoolean("is_video_sound", true);

        // Passes this activity to the voice-room manager so it can check for a room left over from
        // earlier.
        VoiceRoomManage.getInstance().checkRoomHasExist(this);
        updateIMMsgCount();
        //如果在麦位上,取消麦位
        cancelAllLiveRoomVoice();

        // Asks the hot-patch manager to look for and load a new patch each time this activity is
        // created.
        SophixManager.getInstance().queryAndLoadNewPatch();
    }

    public void luckGogooo() {
    }

    /**
     * 如果麦位上,取消麦位
     */
    public void cancelAllLiveRoomVoice() {
        // A user who is not logged in has no mic seat to give up. Both callbacks are empty, so the
        // outcome is not reported anywhere.
        if (!SignOutUtil.getIsLogin()) {
            return;
        }
        mAnchorImpl.micConnectCancelAll(new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
            }

            @Override
            public void onFault(String errorMsg) {
            }
        }));
    }

    /**
     * The first call creates the floating icon and shows it. Later calls, from changeFragment and
     * onResume, only recheck the unread IM count on the existing instance.
     */
    public void updateIMMsgCount() {
        if (lqbFloatDialog != null) {
            lqbFloatDialog.checkImUnreadNum(mAnchorImpl);
        } else {
            lqbFloatDialog = new LqbFloatDialog(this);
            lqbFloatDialog.showFloatLQBIcos();
            lqbFloatDialog.checkImUnreadNum(mAnchorImpl);
        }

    }

    private void packageCard() {
        // Card data is tied to an account, so a logged-out user gets no request. The subscription
        // is handed to InternetClient, which owns its disposal, and Convert.io_main delivers the
        // result on the main thread.
        if (!SignOutUtil.getIsLogin()) {
            return;
        }
        InternetClient.getInstance().addDispose(AnchorImpl.api().getPackageWindow()
                .compose(Convert.io_main())
                .subscribe(bean -> {
                    ReplyCardWindowMode data1 = bean.getData();
                    if (data1 == null) {
                        return;
                    }
                    List<ReplyCardVolumeInfoMode> cardVolumeInfoList = data1.getCardVolumeInfoList();
                    if (cardVolumeInfoList != null && cardVolumeInfoList.size() > 0) {
                        // The first card's id is kept in cardVolumeId even when no poster is
                        // shown. posterJump later sends that id to claim the card.
                        cardVolumeId = data1.getCardVolumeInfoList().get(0).getCardVolumeId();

                        List<ReplyCardVolumeInfoMode> volumeInfoList = data1.getCardVolumeInfoList();
                        // The poster appears only when hasLotteryVolume is exactly 1. It uses the
                        // first card's image URL wrapped in a FunAnchor.Data, and isForState is
                        // true so a tap claims the card instead of following an event link.
                        if (data1.getHasLotteryVolume() == 1) {
                            ReplyCardVolumeInfoMode replyCardVolumeInfoMode = volumeInfoList.get(0);
                            if (replyCardVolumeInfoMode != null) {
                                FunAnchor.Data data = new FunAnchor.Data();
                                FunAnchor.Data.AdvertList list = new FunAnchor.Data.AdvertList();
                                list.setImageUrl(replyCardVolumeInfoMode.getPotTakeImageUrl());
                                data.setAdvertInfo(list);
                                showPosterDialog(data, true);
                            }
                        } else {
                            LaLog.d("hong--无卡卷信息");
                        }
                    } else {
                        LaLog.d("hong--无卡卷信息");
                    }
                }, throwable -> LaLog.d("hong--卡卷信息获取失败")));
    }

    /*
     *初始化选中Tab效果
     * */
    private void initBottomMenu() {
        // Each child's click handler looks up its own index when clicked, so the tab position
        // equals the child's order in the layout. With five children the positions are 0 to 4,
        // matching the cases in changeFragment.
        for (int i = 0; i < mainBottomMenu.getChildCount(); i++) {
            View view = mainBottomMenu.getChildAt(i);
            view.setOnClickListener(view1 -> {
                changeFragment(mainBottomMenu.indexOfChild(view));
            });
        }

        // changeFragment also calls setSelector, so the home tab is marked selected twice on
        // startup. The explicit call simply sets the state before the fragment work.
        setSelector(0);
        changeFragment(0);
    }

    /**
     * 导航栏切换
     */
    protected void setSelector(int positon) {
        // Exactly one child ends up selected, the one at positon. If positon is outside the child
        // range, every child is deselected.
        for (int i = 0; i < mainBottomMenu.getChildCount(); i++) {
            if (i == positon) {
                mainBottomMenu.getChildAt(i).setSelected(true);
            } else {
                mainBottomMenu.getChildAt(i).setSelected(false);
            }
        }
    }

    public void setBottomImage(int position) {
        // The first block repaints every icon in its normal state, so an icon highlighted earlier
        // is reset. With no festival theme the bundled mipmaps are used. With a theme, the stored
        // URLs are used and the mipmap is shown while loading, when the URL is null and when the
        // load fails. icon_home_3 is only set in the non-theme branch.
        if (!MySharedPreferences.getInstance().getBoolean("get_theme_by_festival")) {
            Glide.with(this).load(R.mipmap.icon_home).error(R.mipmap.icon_home).placeholder(R.mipmap.icon_home).fallback(R.mipmap.icon_home).into(icon_home_1);
            Glide.with(this).load(R.mipmap.icon_fuli).error(R.mipmap.icon_fuli).placeholder(R.mipmap.icon_fuli).fallback(R.mipmap.icon_fuli).into(icon_home_2);
            Glide.with(this).load(R.mipmap.icon_star).error(R.mipmap.icon_star).placeholder(R.mipmap.icon_star).fallback(R.mipmap.icon_star).into(icon_home_4);
            Glide.with(this).load(R.mipmap.icon_my).error(R.mipmap.icon_my).placeholder(R.mipmap.icon_my).fallback(R.mipmap.icon_my).into(icon_home_5);
            Glide.with(this).load(R.mipmap.icon_live).error(R.mipmap.icon_live).placeholder(R.mipmap.icon_live).fallback(R.mipmap.icon_live).into(icon_home_center);
            Glide.with(this).load(R.drawable.menu_live_selector).error(R.drawable.menu_live_selector).placeholder(R.drawable.menu_live_selector).fallback(R.drawable.menu_live_selector).into(icon_home_3);
        } else {
            Log.e("3456777", "" + MySharedPreferences.getInstance().getString("get_theme_by_festival_1_1"));
            Log.e("3456777", "" + MySharedPreferences.getInstance().getString("get_theme_by_festival_2_1"));
            Log.e("3456777", "" + MySharedPreferences.getInstance().getString("get_theme_by_festival_3_2"));
            Log.e("3456777", "" + MySharedPreferences.getInstance().getString("get_theme_by_festival_4_1"));
            Log.e("3456777", "" + MySharedPreferences.getInstance().getString("get_theme_by_festival_5_1"));
            Glide.with(this).load(MySharedPreferences.getInstance().getString("get_theme_by_festival_1_1"))
                    .error(R.mipmap.icon_home).placeholder(R.mipmap.icon_home).fallback(R.mipmap.icon_home).into(icon_home_1);
            Glide.with(this).load(MySharedPreferences.getInstance().getString("get_theme_by_festival_2_1"))
                    .error(R.mipmap.icon_fuli).placeholder(R.mipmap.icon_fuli).fallback(R.mipmap.icon_fuli).into(icon_home_2);
            Glide.with(this).load(MySharedPreferences.getInstance().getString("get_theme_by_festival_4_1"))
                    .error(R.mipmap.icon_star).placeholder(R.mipmap.icon_star).fallback(R.mipmap.icon_star).into(icon_home_4);
            Glide.with(this).load(MySharedPreferences.getInstance().getString("get_theme_by_festival_5_1"))
                    .error(R.mipmap.icon_my).placeholder(R.mipmap.icon_my).fallback(R.mipmap.icon_my).into(icon_home_5);
            Glide.with(this).load(MySharedPreferences.getInstance().getString("get_theme_by_festival_3_2"))
                    .error(R.mipmap.icon_live).placeholder(R.mipmap.icon_live).fallback(R.mipmap.icon_live).into(icon_home_center);
        }

        Log.e("json111", "444444-" + MySharedPreferences.getInstance().getBoolean("get_theme_by_festival"));
        // Only the icon at the given position is then swapped for its highlighted image. For
        // example, position 4 loads icon_star_h, or the festival key 4_2, into icon_home_4. Any
        // position outside 1 to 5 leaves every icon in its normal state.
        if (1 == position) {
            if (!MySharedPreferences.getInstance().getBoolean("get_theme_by_festival")) {
                Glide.with(this).load(R.mipmap.icon_home_h).into(icon_home_1);
            } else {
                // The normal-state drawable just set is used as the placeholder, so the icon keeps
                // showing something while the highlighted URL loads. If that URL is null or fails,
                // the bundled highlight mipmap is shown instead.
                Drawable draw = icon_home_1.getDrawable();
                Glide.with(this).load(MySharedPreferences.getInstance().getString("get_theme_by_festival_1_2")).fallback(R.mipmap.icon_home_h).placeholder(draw).error(R.mipmap.icon_home_h).into(icon_home_1);
            }
        } else if (2 == position) {
            if (!MySharedPreferences.getInstance().getBoolean("get_theme_by_festival")) {
                Glide.with(this).load(R.mipmap.icon_fuli_h).into(icon_home_2);
            } else {
                Drawable draw = icon_home_2.getDrawable();
                Glide.with(this).load(MySharedPreferences.getInstance().getString("get_theme_by_festival_2_2")).fallback(R.mipmap.icon_fuli_h).placeholder(draw).error(R.mipmap.icon_fuli_h).into(icon_home_2);
            }
        } else if (4 == position) {
            if (!MySharedPreferences.getInstance().getBoolean("get_theme_by_festival")) {
                Glide.with(this).load(R.mipmap.icon_star_h).into(icon_home_4);
            } else {
                Drawable draw = icon_home_4.getDrawable();
                Glide.with(this).load(MySharedPreferences.getInstance().getString("get_theme_by_festival_4_2")).fallback(R.mipmap.icon_star_h).placeholder(draw).error(R.mipmap.icon_star_h).into(icon_home_4);
            }
        } else if (5 == position) {
            if (!MySharedPreferences.getInstance().getBoolean("get_theme_by_festival")) {
                Glide.with(this).load(R.mipmap.icon_my_h).into(icon_home_5);
            } else {
                Drawable draw = icon_home_5.getDrawable();
                Glide.with(this).load(MySharedPreferences.getInstance().getString("get_theme_by_festival_5_2")).placeholder(draw).fallback(R.mipmap.icon_my_h).error(R.mipmap.icon_my_h).into(icon_home_5);
            }
        } else if (3 == position) {
            if (!MySharedPreferences.getInstance().getBoolean("get_theme_by_festival")) {
                Glide.with(this).load(R.mipmap.icon_live_h).into(icon_home_center);
            } else {
                Drawable draw = icon_home_center.getDrawable();
                Glide.with(this).load(MySharedPreferences.getInstance().getString("get_theme_by_festival_3_2")).placeholder(draw).fallback(R.mipmap.icon_live_h).error(R.mipmap.icon_live_h).into(icon_home_center);
            }
        }

    }

    /*
     * 描述：改变Fragment显示内容
     * */
    public void changeFragment(int tag) {

        // The IM count is refreshed and all playing videos are released before the swap, so a
        // video in the tab being left does not keep playing behind the new one.
        updateIMMsgCount();

        GSYVideoManager.releaseAllVideos();

        setSelector(tag);
        // The tab index passed to setBottomImage is the menu index plus one. An index outside 0 to
        // 4 matches no case, yet setSelector and menuCurrentPosition are still updated.
        switch (tag) {
            case 0://首页
                if (mHomePageFragment == null) {
                    mHomePageFragment = new HomePageFragment();
                    // The listener is attached once, when the fragment is created. Any page change
                    // inside the home fragment hides the new-content badge.
                    mHomePageFragment.setHomeViewPagerListener(position -> {
                        homePageCurrentPosition = position;//当前首页Tab Position
                        newRefreshCount.setVisibility(View.GONE);
                    });
                }
                setBottomImage(1);
                switchContent(mHomePageFragment);
                // The refresh only happens when home was already the current tab before this click
                // and the new-content badge is showing, which makes it a second tap on home. Event
                // 106 is posted for subscribers to reload.
                if (newRefreshCount.getVisibility() == View.VISIBLE && menuCurrentPosition == 0) { //如果首页最后一条刷新红点展示,马上点击首页tab图标就清除数据,刷新最新数据
                    EventBus.getDefault().post(new MessageEvent(106));
                    newRefresh.setVisibility(View.GONE);

                    // The icon spins one full turn around its own centre for 1000 ms.
                    RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setDuration(1000);
                    newRefresh.startAnimation(rotateAnimation);
                    // The delayed reset clears the badge after the 1000 ms spin ends. If the
                    // activity is gone by then, the handler still runs against the detached views.
                    new Handler().postDelayed(() -> {
                        newRefresh.setVisibility(View.GONE);
                        newRefreshCount.setVisibility(View.GONE);
                        newRefreshCount.setText("");
                    }, 1000);
                }
                break;

            case 1://福利社
                if (mGemsFragment == null) {
                    mGemsFragment = new HomeGemFragment();
                }
                setBottomImage(2);
                switchContent(mGemsFragment);
                MobclickAgent.onEvent(MainActivity.this, "welfare_home");
                break;

            case 2://直播
                setBottomImage(3);
                if (homeLiveFragment == null) {
                    homeLiveFragment = new HomeLiveFragment();
                }
                switchContent(homeLiveFragment);
                break;

            case 3://圈子
                if (mHomeCircleFragment == null) {
                    mHomeCircleFragment = new HomeCircleFragment();
                }
                setBottomImage(4);
                switchContent(mHomeCircleFragment);
                EventBus.getDefault().post(new MessageEvent(308));
                break;

            case 4://我的
                if (mMineFragment == null) {
                    mMineFragment = new MainUserFragment();
                }
                setBottomImage(5);
                switchContent(mMineFragment);
                break;
        }
        // This is updated last so the home branch above can compare against the previous tab.
        menuCurrentPosition = tag;
    }

    /*
     * 描述：切换Fragment
     * @params newContent 新Fragment
     * */
    public void switchContent(Fragment newContent) {
        // The fragments stay attached and are only hidden, so each keeps its views and state
        // between tab switches.
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        // Choosing the same fragment again skips the hide, add and show work, and only the
        // lifecycle cap below is applied.
        if (currentFragment != null && currentFragment != newContent) {
            if (!newContent.isAdded()) {
                transaction.hide(currentFragment).add(R.id.container, newContent);
            } else {
                transaction.hide(currentFragment).show(newContent);
            }
            // Capping the outgoing fragment at STARTED moves it out of RESUMED while it is hidden,
            // so only the visible fragment is resumed.
            transaction.setMaxLifecycle(currentFragment, Lifecycle.State.STARTED);

        } else if (currentFragment == null) {
            transaction.add(R.id.container, newContent);
        }
        // This raises the incoming fragment back to RESUMED, whether it was just added or shown
        // again.
        transaction.setMaxLifecycle(newContent, Lifecycle.State.RESUMED);
        // commitAllowingStateLoss does not throw if the activity state has already been saved. A
        // tab change made after that point may then be lost on restore, and onCreate discards
        // restored fragments in any case.
        transaction.commitAllowingStateLoss();

        // This is set even when the commit is only scheduled, so the next call hides this
        // fragment.
        currentFragment = newContent;
    }

    /**
     * EventBus runs this on the main thread, so it may touch views directly. Message ids not
     * listed here are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        int msgId = event.getMsgId();
        switch (msgId) {
            // Id 6 tells local broadcast receivers of msg_action about a login and refreshes the
            // notice badge. Id 69 only refreshes the badge. Id 7 hides it. Id 109 clears the
            // new-content badge.
            case 6://消息未读消息数量
                Intent msgIntent = new Intent("msg_action");
                msgIntent.putExtra("LOGIN", "LOGIN");
                LocalBroadcastManager.getInstance(this).sendBroadcast(msgIntent);
                getNoticeCount();//调用接口刷新通知类未读消息数量
                break;
            case 69://更新通知类消息数量
                getNoticeCount();
                break;
            case 7://清空消息数未读消息数量
                messageCount.setVisibility(View.GONE);
                break;
            case 109://清除未刷新消息
                newRefresh.setVisibility(View.GONE);
                newRefreshCount.setVisibility(View.GONE);
                newRefreshCount.setText("");
                break;
        }
    }

    /**
     * 跳转到指定的底部标签
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onJumpAppEvent(MessageEvent.JumpAppPositionEvent bean) {
        // Because the subscription is sticky, an event posted before this activity registered is
        // delivered during register in onCreate. It stays stored in EventBus after delivery, since
        // this method does not remove it.
        String appPosition = bean.getPosition();
        if (!TextUtils.isEmpty(appPosition)) {
            try {
                // Only the text before the first dash is used, and it is one-based. For example,
                // "2-1" gives 2 - 1 = 1, the second tab. A non-numeric prefix throws and is
                // caught. "0" gives -1, which changeFragment matches to no case.
                int position = Integer.parseInt(appPosition.split("-")[0]) - 1;
                changeFragment(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When a video is in full screen, back only leaves full screen. Otherwise the double-press
        // exit check runs.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        exitBy2Click();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Videos are released whenever the screen is left, not only on tab changes.
        GSYVideoManager.releaseAllVideos();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Each time the screen returns, a passphrase is parsed, and a room is joined when one is
        // found, then the IM count is rechecked.
        PassphraseUtils.parseAndJoinRoom(this);
        updateIMMsgCount();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        UtilTool.clearWeb();
        // Unregistering mirrors the registration in onCreate, so EventBus keeps no reference to a
        // destroyed activity. The pending network callbacks held in fields are disposed so they do
        // not update these views afterwards.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (noticeCountOnSuccess != null) noticeCountOnSuccess.dispose();
        if (flowReminderOnSuccess != null) flowReminderOnSuccess.dispose();

        if (voiceUserLevelOnSuccess != null) voiceUserLevelOnSuccess.dispose();
        if (lqbFloatDialog != null) {
            lqbFloatDialog.closeFloatView();
        }
        if (mUpdateAppUtils != null) {
            mUpdateAppUtils.stopPeriod();
        }
    }

    private void exitBy2Click() {
        // A second back press within 3000 ms of the toast finishes the activity. For example, a
        // toast at t and a press at t + 2000 exits, while a press at t + 3500 shows the toast
        // again and restarts the window.
        if (System.currentTimeMillis() - mExitTime > 3000) {
            ToastUtils.show(this, getString(R.string.click_exit));
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    private void initAuthorization() {
        // Requests storage, microphone, camera and calendar permissions together when the screen
        // is created. The result is not handled here.
        Rigger.on(this)
                .permissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_CALENDAR,
                        Manifest.permission.READ_CALENDAR
                ).start();
    }

    /*
     * 描述：获取节日皮肤
     * */
    public void getThemeByFestival() {
        // The flag is set to false on failure, so setBottomImage falls back to bundled icons
        // whenever the request fails.
        mMyAccountInfoImpl.getThemeByFestival(new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String message) {
                Log.e("json111", "444444");
                MySharedPreferences.getInstance().setBoolean("get_theme_by_festival", false);
            }

            @Override
            public void onSuccess(String json) {
                // The flag and every stored URL are reset before parsing, so keys from an earlier
                // theme never mix with the new one. Only sorts present in the new list get a fresh
                // value.
                MySharedPreferences.getInstance().setBoolean("get_theme_by_festival", false);

                ThemeByFestival themeByFestival = new Gson().fromJson(json, ThemeByFestival.class);

                Log.e("json111", "" + json);
                MySharedPreferences.getInstance().setString("get_theme_by_festival_1_1", null);
                MySharedPreferences.getInstance().setString("get_theme_by_festival_1_2", null);
                MySharedPreferences.getInstance().setString("get_theme_by_festival_2_1", null);
                MySharedPreferences.getInstance().setString("get_theme_by_festival_2_2", null);
                MySharedPreferences.getInstance().setString("get_theme_by_festival_3_1", null);
                MySharedPreferences.getInstance().setString("get_theme_by_festival_3_2", null);
                MySharedPreferences.getInstance().setString("get_theme_by_festival_4_1", null);
                MySharedPreferences.getInstance().setString("get_theme_by_festival_4_2", null);
                MySharedPreferences.getInstance().setString("get_theme_by_festival_5_1", null);
                MySharedPreferences.getInstance().setString("get_theme_by_festival_5_2", null);
                MySharedPreferences.getInstance().setString("get_theme_by_festival_6", null);
                // A missing data block or theme list leaves the flag false. An empty list also
                // leaves it false, since the loop below never runs.
                if (themeByFestival.getData() == null || themeByFestival.getData().getThemeList() == null) {
                    Log.e("json111", "json111");
                    MySharedPreferences.getInstance().setBoolean("get_theme_by_festival", false);
                } else {
                    for (int i = 0; i < themeByFestival.getData().getThemeList().size(); i++) {
                        ThemeByFestival.ThemeList themeList = themeByFestival.getData().getThemeList().get(i);
                        try {
                            // Entries placed at bottomBackGround with sort 1 to 5 give the normal
                            // and highlighted URLs for that tab icon. For example, sort 3 fills
                            // keys 3_1 and 3_2. Other sorts are ignored.
                            if (themeList != null && "bottomBackGround".equals(themeList.getPosition())) {
                                if (1 == themeList.getSort()) {
                                    MySharedPreferences.getInstance().setString("get_theme_by_festival_1_1", themeList.getGrayImageUrl());
                                    MySharedPreferences.getInstance().setString("get_theme_by_festival_1_2", themeList.getHighlightImageUrl());
                                } else if (2 == themeList.getSort()) {
                                    MySharedPreferences.getInstance().setString("get_theme_by_festival_2_1", themeList.getGrayImageUrl());
                                    MySharedPreferences.getInstance().setString("get_theme_by_festival_2_2", themeList.getHighlightImageUrl());
                                } else if (3 == themeList.getSort()) {
                                    MySharedPreferences.getInstance().setString("get_theme_by_festival_3_1", themeList.getGrayImageUrl());
                                    MySharedPreferences.getInstance().setString("get_theme_by_festival_3_2", themeList.getHighlightImageUrl());
                                } else if (4 == themeList.getSort()) {
                                    MySharedPreferences.getInstance().setString("get_theme_by_festival_4_1", themeList.getGrayImageUrl());
                                    MySharedPreferences.getInstance().setString("get_theme_by_festival_4_2", themeList.getHighlightImageUrl());
                                } else if (5 == themeList.getSort()) {
                                    MySharedPreferences.getInstance().setString("get_theme_by_festival_5_1", themeList.getGrayImageUrl());
                                    MySharedPreferences.getInstance().setString("get_theme_by_festival_5_2", themeList.getHighlightImageUrl());
                                }
                            }
                            // A topBackGround entry with sort 6 stores its URL and posts event
                            // 200, leaving it to subscribers to apply the top background.
                            if (themeList != null && "topBackGround".equals(themeList.getPosition())) {
                                if (6 == themeList.getSort()) {
                                    MySharedPreferences.getInstance().setString("get_theme_by_festival_6", themeList.getGrayImageUrl());
                                    EventBus.getDefault().post(new MessageEvent(200));
                                }
                            }
                            // The flag becomes true after any entry is processed without an
                            // exception, even one matching no position. Because the value written
                            // last wins, a failing entry followed by a good one still ends with
                            // the flag true.
                            MySharedPreferences.getInstance().setBoolean("get_theme_by_festival", true);
                        } catch (Exception e) {
                            MySharedPreferences.getInstance().setBoolean("get_theme_by_festival", false);
                            e.printStackTrace();
                        }
                    }
                }

            }
        }));
    }

    /**
     * 弹出领取福卡对话框
     *
     * @param data
     */
    private void showPosterDialog(FunAnchor.Data data, boolean isForState) {
        // isForState picks what a tap does. True claims the card held in cardVolumeId. False opens
        // the advert's event, skipping it when data, its advert info or its event info is null.
        posterDialog = new PosterDialog.PosterBuilder(this, data, isForState, false).setOnPosterSelectListener(new PosterDialog.PosterBuilder.setOnPosterSelectListener() {
            @Override
            public void cancelClick() {
                posterDialog.dismiss();
            }

            @Override
            public void posterJump() {
                // When the claim response has tip info, its title, gift name, card id and image
                // are packed into a new FunAnchor.Data and shown by showPacageDeatil. When the
                // data is null, the server message is shown as a toast.
                if (isForState) {
                    //领取卡包的奖品
                    Map<String, Object> map = new HashMap<>();
                    map.put("cardVolumeId", cardVolumeId);
                    InternetClient.getInstance().addDispose(AnchorImpl.api().obtainPackageCard(map)
                            .compose(Convert.io_main())
                            .subscribe(bean -> {
                                LaLog.d("正在领取卡包的奖品" + bean.toString());
                                ReplyCardVolumeReceiveTipInfoMode data1 = bean.getData();
                                if (data1 != null) {
                                    CardVolumeReceiveTipInfoMode cardVolumeReceiveTipInfo = data1.getCardVolumeReceiveTipInfo();
                                    if (cardVolumeReceiveTipInfo != null) {
                                        FunAnchor.Data data2 = new FunAnchor.Data();
                                        EventInfoBean eventInfo = new EventInfoBean();

                                        eventInfo.setTitle(cardVolumeReceiveTipInfo.getPopTitle());
                                        eventInfo.setSubTitle(cardVolumeReceiveTipInfo.getGiftName());
                                        eventInfo.setType(cardVolumeReceiveTipInfo.getCardVolumeId());
                                        FunAnchor.Data.AdvertList list = new FunAnchor.Data.AdvertList();
                                        list.setImageUrl(cardVolumeReceiveTipInfo.getPopImageUrl());
                                        list.setEventInfo(eventInfo);
                                        data2.setAdvertInfo(list);
                                        showPacageDeatil(data2);
                                    }
                                } else {
                                    ToastUtils.show(MainActivity.this, bean.getMsg());
                                }
                            }));
                } else {
                    if (data != null) {
                        if (data.getAdvertInfo() != null) {
                            EventInfoBean eventInfo = data.getAdvertInfo().getEventInfo();
                            if (eventInfo != null) {
                                IntentStart.jumpEvent(mContext, eventInfo);
                            }
                        }
                    }
                }
            }
        }).create();
        // The size is applied after show, because the dialog window's attributes are read and
        // written once the dialog has been created and shown.
        posterDialog.show();

        Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams params = posterDialog.getWindow().getAttributes();     //获取对话框当前的参数值

        // The window is stretched to the full display width and height.
        params.width = d.getWidth();    //宽度为屏幕宽度
        params.height = d.getHeight();  //高度为屏幕高度
        posterDialog.getWindow().setAttributes(params);
    }

    /**
     * 卡包领取详情dialog
     *
     * @param data
     */
    private void showPacageDeatil(FunAnchor.Data data) {
        // This replaces the posterDialog field, so a later cancelClick in the first poster
        // dismisses this dialog instead. A tap here opens PackageCardActivity through
        // IntentStart.starLogin, and cancelClick does nothing.
        posterDialog = new PosterDialog.PosterBuilder(this, data, true, true).setOnPosterSelectListener(new PosterDialog.PosterBuilder.setOnPosterSelectListener() {
            @Override
            public void posterJump() {
                IntentStart.starLogin(mContext, PackageCardActivity.class);
            }

            @Override
            public void cancelClick() {

            }
        }).create();
        posterDialog.show();
    }


    /**
     * The current time is rounded down to a UTC day boundary, the raw time-zone offset is
     * subtracted, and one day minus 1 ms is added. For example, with a UTC+8 offset of 28,800,000
     * ms and a UTC day start D, the result is D + 57,599,999 ms. That is 15:59:59.999 UTC, or
     * 23:59:59.999 on the UTC+8 clock. Daylight saving is not counted, since only the raw offset
     * is used.
     */
    public long getZeroTime() {
        //减去时区偏移量
        return (System.currentTimeMillis() / (1000 * 60 * 60 * 24)) * (1000 * 60 * 60 * 24) - TimeZone.getDefault().getRawOffset() + (1000 * 60 * 60 * 24) - 1;
    }

    /**
     * 获取当前国王苹果申请状态
     */
    private void showKingDialog() {
        //网络请求
        mAnchorImpl.getKingStatus(new OnSuccess(MainActivity.this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                NetJsonBean<KingAppleStatusResp> netJsonBean = GsonTool.json2Bean(json,
                        new TypeToken<NetJsonBean<KingAppleStatusResp>>() {
                        }.getType());

                // The reminder appears only when showFlag is 0 and applyStatus is 1. Only then is
                // the status saved under kingStatus, so other values leave the stored status
                // unchanged.
                if (netJsonBean.isSuccess()) {
                    int applyStatus = netJsonBean.getData().getApplyStatus();
                    int showFlag = netJsonBean.getData().getShowFlag();
                    if (showFlag == 0 && applyStatus == 1) {
                        //存入账户申请状态
                        SpCons.setInt(MainActivity.this, "kingStatus", applyStatus);
                        new KingRegisteredReminderDialog(MainActivity.this, "").show();
                    }
                }
            }

            @Override
            public void onFault(String errorMsg) {
            }
        }));
    }

    /**
     * 上传设备信息
     */
    private void uploadDeviceInfo() {
        // Nothing is uploaded without both a stored device token and a login token.
        String device_token = MySharedPreferences.getInstance().getString("device_token");
        if (TextUtils.isEmpty(device_token) || TextUtils.isEmpty(SignOutUtil.getToken())) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("deviceToken", device_token);
        map.put("terminal", "ANDROID");//终端平台
        map.put("model", android.os.Build.BRAND + "," + android.os.Build.MODEL);//设备型号

        // The Android id is preferred as uniqueToken. When it comes back empty, the library's
        // unique device id is used instead, so the field is always filled.
        String android_id = Settings.System.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);//设备唯一标识符
        if (TextUtils.isEmpty(android_id)) {
            map.put("uniqueToken", DeviceUtils.getUniqueDeviceId());
        } else {
            map.put("uniqueToken", android_id);
        }

        mAnchorImpl.uploadDeviceInfo(map, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
            }

            @Override
            public void onFault(String errorMsg) {
            }
        }));
    }

    /**
     * Returns the last total from getNoticeCount. It stays 0 until the first successful response.
     */
    public int getMessageTotalCount() {
        return messageTotalCount;
    }

    public int messageTotalCount = 0;

    /**
     * 描述：获取通知类未读消息接口
     */
    private void getNoticeCount() {
        // A logged-out user has no notices, so no request is made. The callback is kept in a field
        // so onDestroy can dispose it.
        if (!SignOutUtil.getIsLogin()) {
            return;
        }
        noticeCountOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                NetJsonBean<NoticeCount> netJsonBean = GsonTool.json2Bean(json,
                        new TypeToken<NetJsonBean<NoticeCount>>() {
                        }.getType());

                if (netJsonBean.isSuccess()
                        && netJsonBean.getData() != null
                        && netJsonBean.getData().getUserNoticeCount() != null) {
                    NoticeCount.UserNoticeCountBean userNoticeCount = netJsonBean.getData().getUserNoticeCount();
                    // The badge text is capped at two digits. For example, 150 shows "99+", 7
                    // shows "7", and 0 hides the badge. The exact total is kept in
                    // messageTotalCount.
                    messageTotalCount = userNoticeCount.getTotalCount();
                    if (userNoticeCount.getTotalCount() > 0) {
                        messageCount.setVisibility(View.VISIBLE);
                        if (userNoticeCount.getTotalCount() > 99) {
                            messageCount.setText("99+");
                        } else {
                            messageCount.setText(userNoticeCount.getTotalCount() + "");
                        }
                    } else {
                        messageCount.setVisibility(View.GONE);
                    }
                    // The mine tab gets the same total only if it has been opened, since the
                    // fragment is created lazily.
                    if (mMineFragment != null) {
                        mMineFragment.updateMessageCount(userNoticeCount.getTotalCount());
                    }
                }
            }

            @Override
            public void onFault(String errorMsg) {

            }
        });

        mAnchorImpl.getNoticeCount(noticeCountOnSuccess);
    }


    String copyBordText = null;

    /**
     * A success response, even one that later fails to parse, sets is_first_red_envelope to false.
     * Any missing key in the info map throws a NullPointerException, which is caught, and then the
     * dialog is not shown.
     */
    private void getRedEnvelope() {
        PersenterCommon.getInstance().getRedEnvelope(new com.briviria.live.newtwork.OnSuccess(mContext, new com.briviria.live.newtwork.OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(Object response) {
                MySharedPreferences.getInstance().setBoolean("is_first_red_envelope", false);
                try {
                    // The response object is cast to BaseMapInfo, and the strings are read from
                    // its nested info map under qq_group, hongbao and qq_remarks.
                    Map<String, Object> data = ((BaseMapInfo) response).getData();
                    Map info = ((Map) data.get("info"));
                    qq_group = info.get("qq_group").toString();
                    hongbao = info.get("hongbao").toString();
                    qq_remarks = info.get("qq_remarks").toString();
                    showLuckyMoneyDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFault(String errorMsg) {

            }
        }));
    }

    /**
     * 描述：弹出奖励对话框
     */
    private void showLuckyMoneyDialog() {
        // The text views are looked up on the created dialog before show, and they are filled from
        // the strings set by getRedEnvelope.
        luckyDialog = new LuckyMoneyDialog.SexBuilder(this)
                .setOnSexSelectListener(new LuckyMoneyDialog.SexBuilder.OnSexSelectListener() {
                    @Override
                    public void cancelClick() {
                        luckyDialog.dismiss();
                    }

                    @Override
                    public void goQQGroupClick() {
                        goQQGroup();
                    }

                    @Override
                    public void copyClick() {
                        UtilTool.copyToClipboard(MainActivity.this, tv_qqGroup.getText().toString() + tv_qq_remarks.getText().toString());
                    }
                }).create();
        // The copy button joins the group text and the remarks text as they are shown, including
        // the added prefixes.
        tv_qqGroup = luckyDialog.findViewById(R.id.tv_qqGroup);
        tv_money = luckyDialog.findViewById(R.id.tv_money);
        tv_yuan = luckyDialog.findViewById(R.id.tv_yuan);
        tv_qq_remarks = luckyDialog.findViewById(R.id.tv_qq_remarks);
        try {
            tv_qqGroup.setText("群：" + qq_group);
            tv_money.setText(hongbao);
            // The pattern matches a string made only of digits, including the empty string. For
            // example, "88" gets 35 sp text and a visible currency label, while "8.8" keeps the
            // default look. A null hongbao throws in the matcher and lands in the catch, so the
            // remarks line stays unset.
            Pattern pattern = Pattern.compile("[0-9]*");
            Matcher isNum = pattern.matcher(hongbao);
            if (isNum.matches()) {
                tv_money.setTextSize(35);
                tv_yuan.setVisibility(View.VISIBLE);
            }
            tv_qq_remarks.setText("(进群备注：" + qq_remarks + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }
        luckyDialog.show();

        Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams params = luckyDialog.getWindow().getAttributes();     //获取对话框当前的参数值

        params.width = d.getWidth();    //宽度为屏幕宽度
        params.height = d.getHeight();  //高度为屏幕高度
        luckyDialog.getWindow().setAttributes(params);
    }

    /**
     * 方法描述：打开手机QQ
     */
    private void goQQGroup() {
        try {
            // getLaunchIntentForPackage returns null when the package has no launcher entry, and
            // the Intent copy constructor then throws. The catch turns that into the toast.
            Intent intent = new Intent(getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(MainActivity.this, "未安装手Q或安装的版本不支持", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取礼物特效地址与giftId信息
     */
    private void InitGift() {
        // The response is parsed with Gson into GiftSVGA, and a download is started for each
        // effect that has both a resource URL and a gift id and whose URL ends in ".svga".
        mMyAccountInfoImpl.getGiftSpecialEfficiencyImageInfo(new OnSuccess(MainActivity.this,
                new OnSuccess.OnSuccessListener() {
                    @Override
                    public void onSuccess(String json) {
                        Log.e("InitGift", "--onSuccess--" + json);

                        Log.e("InitGift", "log---log---log");
                        GiftSVGA giftSVGA = new Gson().fromJson(json, GiftSVGA.class);

                        // A region-block code finishes this activity and opens
                        // AccessDeniedActivity. The method still goes on to read the gift list
                        // below.
                        if ("illegal_area_visit".equals(giftSVGA.getCode())) {
                            finish();
                            Intent intent = new Intent(MainActivity.this, AccessDeniedActivity.class);
                            startActivity(intent);
                        }

                        Log.e("InitGift", "log---log---log" + giftSVGA);
                        Log.e("InitGift", "log---log---log" + giftSVGA + giftSVGA.getData());
                        // A null response body, data block or effect list skips the downloads.
                        if (giftSVGA != null && giftSVGA.getData() != null && giftSVGA.getData().getGiftSpecialEffectInfo() != null) {
                            for (GiftSVGA.GiftSpecialEffectInfo giftSpecialEffectInfo : giftSVGA.getData().getGiftSpecialEffectInfo()) {
                                if (!TextUtils.isEmpty(giftSpecialEffectInfo.getResourceUrl()) && !TextUtils.isEmpty(giftSpecialEffectInfo.getGiftId())
                                        && giftSpecialEffectInfo.getResourceUrl().endsWith(".svga")) {
                                    downloadSVGA(giftSpecialEffectInfo.getResourceUrl(), giftSpecialEffectInfo.getGiftId());
                                    Log.e("InitGift", giftSpecialEffectInfo.getGiftId() + "---" + giftSpecialEffectInfo.getResourceUrl());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFault(String errorMsg) {
                    }
                }));
    }

    /**
     * 根据地址下载动画
     */
    private void downloadSVGA(String fUrl, String gitId) {
        Log.e("fname", "no222" + fUrl);
        // Files are named after the gift id. For example, id "12" gives the "king" path from
        // PathConfig followed by "_12.svga", so each gift has one file on disk.
        final String fName = PathConfig.getFilePath(MainActivity.this, "king") + "_" + gitId + ".svga";
        File file = new File(fName);
        Log.e("fname", "no222" + file.getPath());
        // An existing file is reused without checking its content. Only a missing file triggers a
        // download, and that download overwrites any partial file at the path because re-download
        // is forced.
        if (!file.exists()) {
            Log.e("fname", "no222");
            FileDownloader.getImpl().create(fUrl)
                    .setPath(fName)
                    .setForceReDownload(true)
                    .setListener(new FileDownloadLargeFileListener() {
                        @Override
                        protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                        }

                        @Override
                        protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                            Log.e("progress", soFarBytes + "--" + totalBytes);
                        }

                        @Override
                        protected void completed(BaseDownloadTask task) {
                            Log.e("progress1", task.getLargeFileTotalBytes() / 1024 + "--" + task.getLargeFileTotalBytes() / 1024 + "k");
                            Log.e("1111111111", new File(fName).getPath() + "");
                            File sdcardDir = Environment.getExternalStorageDirectory();
                        }

                        @Override
                        protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                        }

                        @Override
                        protected void error(BaseDownloadTask task, Throwable e) {
                            if (e.getClass().getName().contains("java.net.UnknownHostException")) {
                            } else if (e.getClass().getName().contains("FileDownloadOutOfSpaceException")) {
                            }
                        }

                        @Override
                        protected void warn(BaseDownloadTask task) {
                        }
                    }).start();
        } else {
            Log.e("fname", file.getPath());
        }
    }

    /**
     * On success the whole raw JSON is cached under room_text, not just the data part. A failed or
     * unsuccessful response keeps the old cached text.
     */
    private void getRoomText() {
        mAnchorImpl.getRoomText(new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                NetJsonBean<RoomTextInfo> response = GsonTool.json2Bean(json,
                        new TypeToken<NetJsonBean<RoomTextInfo>>() {
                        }.getType());

                if (response.isSuccess()) {
                    MySharedPreferences.getInstance().setString("room_text", json);
                }
            }

            @Override
            public void onFault(String errorMsg) {

            }
        }));
    }

    /**
     * The callback is kept in a field so onDestroy can dispose it. On success the result goes into
     * the static flowReminder.
     */
    private void getFlowReminder() {
        flowReminderOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                NetJsonBean<FlowReminder> response = GsonTool.json2Bean(json,
                        new TypeToken<NetJsonBean<FlowReminder>>() {
                        }.getType());

                if (response.isSuccess() && response.getData() != null) {
                    flowReminder = response.getData();
                }
            }

            @Override
            public void onFault(String errorMsg) {
            }
        });
        mAnchorImpl.getFlowReminder(flowReminderOnSuccess);
    }

    private void startAmountNewInfo() {
        // Long.MAX_VALUE as the total makes the timer run without a practical end. It ticks every
        // 2 × 60 × 1000 = 120,000 ms and calls getAmountNewInfo on each tick.
        new CountDownTimer(Long.MAX_VALUE, 1000 * 60 * 2) {
            @Override
            public void onTick(long millisUntilFinished) {
                getAmountNewInfo();

            }

            @Override
            public void onFinish() {

            }
        }.start();
    }

    private void getAmountNewInfo() {
        Map<String, Object> map = new HashMap<>();
        // Each request carries the current time in milliseconds and a device flag, using the same
        // Android-id-then-fallback rule as uploadDeviceInfo.
        map.put("timestamp", TimeUtils.getNowMills());

        String android_id = Settings.System.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);//设备唯一标识符
        if (TextUtils.isEmpty(android_id)) {
            map.put("deviceFlag", DeviceUtils.getUniqueDeviceId());//设备唯一标识符
        } else {
            map.put("deviceFlag", android_id);//设备唯一标识符
        }
        mMyAccountInfoImpl.getAmountNewInfo(map, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                NetJsonBean<AmounNewInfo> data = GsonTool.json2Bean(json,
                        new TypeToken<NetJsonBean<AmounNewInfo>>() {
                        }.getType());
                if (data.isSuccess()) {
                    if (data.getData() != null) {
                        int total = data.getData().getInfototal();
                        // The badge text follows the same cap as the notice count. For example,
                        // 120 becomes "99+" and 12 becomes "12". A total of zero or less hides the
                        // badge and clears its text.
                        if (total > 0) {
                            newRefreshCount.setVisibility(View.GONE);
                            if (total > 99) {
                                newRefreshCount.setText("99+");
                            } else {
                                newRefreshCount.setText(total + "");
                            }
                        } else {
                            newRefreshCount.setVisibility(View.GONE);
                            newRefreshCount.setText("");
                        }
                    }
                }
            }

            // A failed request hides the badge and clears its text, so an old count is not left on
            // screen.
            @Override
            public void onFault(String errorMsg) {
                newRefreshCount.setVisibility(View.GONE);
                newRefreshCount.setText("");

            }
        }));
    }

    private void initShowAdvertMarkList() {
        // There are 17 entries with ids 10 to 24, 26 and 27, and no id 25. Each starts with its
        // flag set to true.
        showAdvertMarkList.clear();
        showAdvertMarkList.add(new ShowAdvertMark(10, "首页-推荐", true));
        showAdvertMarkList.add(new ShowAdvertMark(11, "首页-资讯", true));
        showAdvertMarkList.add(new ShowAdvertMark(12, "首页-推单", true));
        showAdvertMarkList.add(new ShowAdvertMark(13, "首页-比分", true));
        showAdvertMarkList.add(new ShowAdvertMark(14, "首页-活动", true));
        showAdvertMarkList.add(new ShowAdvertMark(15, "首页-专题", true));
        showAdvertMarkList.add(new ShowAdvertMark(16, "宝石", true));
        showAdvertMarkList.add(new ShowAdvertMark(17, "主播-主播", true));
        showAdvertMarkList.add(new ShowAdvertMark(18, "主播-赛程", true));
        showAdvertMarkList.add(new ShowAdvertMark(19, "主播-清流", true));
        showAdvertMarkList.add(new ShowAdvertMark(20, "圈子-我的", true));
        showAdvertMarkList.add(new ShowAdvertMark(21, "圈子-广场", true));
        showAdvertMarkList.add(new ShowAdvertMark(22, "圈子-圈子", true));
        showAdvertMarkList.add(new ShowAdvertMark(23, "圈子-话题", true));
        showAdvertMarkList.add(new ShowAdvertMark(24, "我的", true));
        showAdvertMarkList.add(new ShowAdvertMark(26, "图片专栏", true));
        showAdvertMarkList.add(new ShowAdvertMark(27, "河豚号", true));
    }

    public void shortVideoTips() {
    }

}
