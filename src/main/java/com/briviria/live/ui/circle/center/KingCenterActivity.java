/*
 * Shows one user's profile: a collapsing header with avatar, name, badges, follow counts and level
 * icons, and below it a tab pager of that user's content. initView binds the views, reads the user
 * id from the intent, wires the toolbar and click handlers, then calls initData to fetch the
 * profile. On success, initUserInfo fills the header, and once relateInfo is set,
 * initViewPageAndOtherView rebuilds the tabs: three for anchors and two otherwise. Following or
 * unfollowing through careAnchor, and some EventBus messages, run initData again, so header and
 * pager are rebuilt in place while currentPosition keeps the selected tab.
 */
package com.briviria.live.ui.circle.center;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.dialog.CommonDialog;
import com.briviria.live.dialog.MDialogUtil;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.response.AttentionTotal;
import com.briviria.live.modle.response.UserCenterInfoResp;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.activity.HtmlActivity;
import com.briviria.live.ui.circle.AppBarStateChangeListener;
import com.briviria.live.ui.circle.PostListFragment;
import com.briviria.live.ui.circle.publish.PublishingCircleActivity;
import com.briviria.live.ui.live.SendProjectActivity;
import com.briviria.live.ui.shortvideo.ShortVideoDataSynEven;
import com.briviria.live.ui.shortvideo.publish.ShortVideoPublishingActivity;
import com.briviria.live.ui.widget.SideViewPager;
import com.briviria.live.utils.CommonUtils;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.HthRecommendUtil;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.SignOutUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.sunsta.bear.view.AliActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KingCenterActivity extends AliActivity implements View.OnClickListener {
    /**
     * Intent extra key for the profile's user id; startFromShortVideo writes the same literal.
     */
    public static final String USER_ID = "userId";

    /**
     * Intent extra key for the boolean that lets the pager's left-side callback finish the screen.
     */
    public static String FROM_TAG = "from_tag";

    @InjectView(R.id.mi_magic)
    MagicIndicator mMagicIndicator;
    @InjectView(R.id.mViewPager)
    SideViewPager mViewPager;
    @InjectView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @InjectView(R.id.ivHead)
    ImageView ivHead;
    @InjectView(R.id.liveRoom)
    TextView liveRoom;
    @InjectView(R.id.name_tv)
    TextView name_tv;
    @InjectView(R.id.king_icon)
    ImageView king_icon;
    @InjectView(R.id.anchor_icon)
    LinearLayout anchor_icon;
    @InjectView(R.id.tvFollow)
    TextView tvFollow;
    @InjectView(R.id.fansNumber)
    TextView fansNumber;
    @InjectView(R.id.followNumber)
    TextView followNumber;
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.ivUserLevel)
    ImageView ivUserLevel;
    @InjectView(R.id.grade)
    ImageView fishEggLevel;
    @InjectView(R.id.tvRegisterDays)
    TextView tvRegisterDays;
    @InjectView(R.id.ctl)
    CollapsingToolbarLayout ctl;
    @InjectView(R.id.llVip)
    LinearLayout llVip;
    @InjectView(R.id.ivVipLevel)
    ImageView ivVipLevel;
    @InjectView(R.id.llMedal)
    LinearLayout llMedal;
    @InjectView(R.id.tvMedal)
    TextView tvMedal;
    @InjectView(R.id.iv_publish)
    ImageView ivPublish;

    @InjectView(R.id.hth_recommend)
    ImageView ivRecommend;

    /**
     * Tab labels, kept index-aligned with mCounts and fragments; the navigator adapter holds this
     * same list instance, so refilling it changes what it draws.
     */
    private List<String> mTitles = new ArrayList<>();
    private List<String> mCounts = new ArrayList<>(); //对应的mTitles的数量
    private List<Fragment> fragments = new ArrayList<>(); //对应的fragment

    private String userId;

    private AnchorImpl mAnchorImpl = new AnchorImpl();

    /**
     * Both stay null until the first successful profile response, which is why the click handlers
     * check them before use.
     */
    private UserCenterInfoResp.UserInfoBean userInfo;
    private UserCenterInfoResp.RelateInfoBean relateInfo;
    private CenterNavigatorAdapter centerNavigatorAdapter;
    private CommonDialog dialog;

    private boolean isFromShortVideo = false;

    /**
     * Opens the profile with FROM_TAG set to true, so the pager's left-side callback finishes this
     * screen and returns to the caller.
     */
    public static void startFromShortVideo(Activity activity, String userId) {
        Intent intent = new Intent(activity, KingCenterActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra(KingCenterActivity.FROM_TAG, true);
        activity.startActivity(intent);
    }


    @Override
    public void initView() {
        // ButterKnife.inject must follow setContentView, because it looks the annotated ids up in
        // the inflated layout.
        setContentView(R.layout.activity_king_center);
        ButterKnife.inject(this);

        // EventBus rejects registering the same subscriber twice, so the registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getStringExtra(USER_ID);
            isFromShortVideo = intent.getBooleanExtra(FROM_TAG, false);
            // On one's own profile the follow and publish buttons start hidden; initUserInfo shows
            // publish again once the response's uid matches the signed-in id.
            if (userId.equals(SignOutUtil.getUserId())) {
                tvFollow.setVisibility(View.GONE);
                ivPublish.setVisibility(View.GONE);
            }
            // The recommend button appears only for a signed-in user with the king flag who is
            // looking at someone else's profile.
            if (SignOutUtil.getIsLogin() && SignOutUtil.getIsKing() && !SignOutUtil.getUserId().equals(userId)) {
                ivRecommend.setVisibility(View.VISIBLE);
            } else {
                ivRecommend.setVisibility(View.GONE);
            }
        }


        // The toolbar's back arrow goes through onBackPressed rather than finish, so normal back
        // handling applies.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Restyles by collapse state. Expanded uses the dark background, no scrim and no title.
        // Collapsed turns white and shows the user name once userInfo has loaded. In between, the
        // scrim is removed and any title is cleared, so the name shows only when fully collapsed.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    mToolbar.setNavigationIcon(R.mipmap.icon_bark1);
                    ctl.setContentScrim(null);
                    appBarLayout.setBackgroundColor(Color.parseColor("#04113D"));
                    if (!TextUtils.isEmpty(mToolbar.getTitle())) {
                        mToolbar.setTitle("");
                    }
                } else if (state == State.COLLAPSED) {
                    mToolbar.setNavigationIcon(R.mipmap.icon_back);
                    appBarLayout.setBackgroundColor(Color.WHITE);
                    ctl.setContentScrimColor(Color.WHITE);
                    if (TextUtils.isEmpty(mToolbar.getTitle()) && userInfo != null) {
                        mToolbar.setTitle(userInfo.getUserName());
                    }
                } else {
                    ctl.setContentScrim(null);
                    if (!TextUtils.isEmpty(mToolbar.getTitle())) {
                        mToolbar.setTitle("");
                    }
                }

            }
        });

        // Every header target shares onClick, which dispatches by view id; initData starts the
        // fetch only after all listeners are set.
        liveRoom.setOnClickListener(this);
        tvFollow.setOnClickListener(this);
        ivPublish.setOnClickListener(this);
        llVip.setOnClickListener(this);
        ivVipLevel.setOnClickListener(this);
        llMedal.setOnClickListener(this);
        ivUserLevel.setOnClickListener(this);
        fishEggLevel.setOnClickListener(this);
        ivRecommend.setOnClickListener(this);
        initData();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;

            // The level, VIP and medal badges each open HtmlActivity with a rule-page URL built
            // from a base constant, plus a title passed in the bundle.
            case R.id.grade: {
                Bundle bundle = new Bundle();
                bundle.putString("url", Constants.BASE_URL_H5 + "graderule");
                bundle.putString("title", "河豚等级攻略");
                IntentStart.star(mContext, com.briviria.live.ui.activity.HtmlActivity.class, bundle);
                break;
            }

            case R.id.hth_recommend: {
                if(userInfo != null){
                    // The second argument follows the profile flags: 8 when isKing is 1, otherwise
                    // 9 when isAnchor is 1, otherwise 14. A non-king anchor, for example, yields
                    // 9. Nothing happens before the profile has loaded.
                    HthRecommendUtil.recommendHth(this, userInfo.getIsKing() == 1 ? 8 : userInfo.getIsAnchor() == 1 ? 9 : 14, userId, false);
                }
                break;
            }

            case R.id.ivUserLevel: {
                Bundle bundle = new Bundle();
                bundle.putString("url", Constants.BASE_URL + "topic/H5/levelinfo/");
                bundle.putString("title", "宝石等级攻略");
                IntentStart.star(mContext, com.briviria.live.ui.activity.HtmlActivity.class, bundle);
                break;
            }

            // The VIP row and its icon lead to the same page.
            case R.id.ivVipLevel:
            case R.id.llVip: {
                Bundle bundle = new Bundle();
                bundle.putString("url", Constants.BASE_URL_H5 + "viprule");
                bundle.putString("title", "VIP规则");
                IntentStart.star(KingCenterActivity.this, com.briviria.live.ui.activity.HtmlActivity.class, bundle);
                break;
            }

            // The screen opened depends on the current tab, so this must match the tab order built
            // in initViewPageAndOtherView. For an anchor, tabs 0, 1 and 2 open the short video,
            // post and plan publishers. For others, tab 0 opens the post publisher and any later
            // tab the plan publisher. The early return covers taps before relateInfo has loaded.
            case R.id.iv_publish: {
                if (relateInfo == null) {
                    return;
                }
                if (relateInfo.getIsAnchor() == 1) {
                    if (mViewPager.getCurrentItem() == 0) {
                        IntentStart.starLogin(mContext, ShortVideoPublishingActivity.class);
                    } else if (mViewPager.getCurrentItem() == 1) {
                        IntentStart.starLogin(mContext, PublishingCircleActivity.class);
                    } else {
                        IntentStart.starLogin(mContext, SendProjectActivity.class);
                    }
                } else {
                    if (mViewPager.getCurrentItem() == 0) {
                        IntentStart.starLogin(mContext, PublishingCircleActivity.class);
                    } else {
                        IntentStart.starLogin(mContext, SendProjectActivity.class);
                    }
                }
                break;
            }
            case R.id.liveRoom: {
                if (userInfo != null) {
                    // liveRoom is only visible when the profile is an anchor who is currently
                    // live, so these fields describe an active room.
                    IntentStart.jumpLiveRoom(this, userInfo.getLiveInputType(), 1,
                            this.userInfo.getRoomTitle(), this.userInfo.getPull(),
                            String.valueOf(userInfo.getUid()), userInfo.getAvatar());
                }
                break;
            }
            case R.id.llMedal: {
                Bundle bundle = new Bundle();
                bundle.putString("title", "勋章规则");
                bundle.putString("url", Constants.BASE_URL_H5 + "medalrule");
                IntentStart.star(KingCenterActivity.this, com.briviria.live.ui.activity.HtmlActivity.class, bundle);
                break;

            }

            // Following happens at once, while unfollowing first shows a confirmation dialog and
            // calls careAnchor(0) only when it is confirmed.
            case R.id.tvFollow:
                if (relateInfo == null) {
                    return;
                }
                if (relateInfo.getIsAttention() == 1) {
                    //关注过了==》点击取消关注
                    String msg = String.format("您确定取消关注‘%s’吗?", userInfo.getUserName());
                    MDialogUtil.normalDialog(mContext, msg, () -> careAnchor(0));

                } else {
                    //点击关注
                    careAnchor(1);
                }
                break;

            default:
                break;
        }
    }

    private void initUserInfo(String resp) {
        // The anonymous TypeToken subclass keeps the nested generic type, so Gson can build
        // UserCenterInfoResp inside NetJsonBean. A failed response leaves all fields and views as
        // they were.
        NetJsonBean<UserCenterInfoResp> netJsonBean = GsonTool.json2Bean(resp, new TypeToken<NetJsonBean<UserCenterInfoResp>>() {
        }.getType());
        if (netJsonBean.isSuccess()) {
            userInfo = netJsonBean.getData().getUserInfo();
            relateInfo = netJsonBean.getData().getRelateInfo();
            UserCenterInfoResp.HomeUserInfo userInfoAsset = netJsonBean.getData().getUserInfoAsset();
            // Each of the three response parts is checked on its own, so a response missing one
            // block still fills the others.
            if (userInfo != null) {
                name_tv.setText(userInfo.getUserName());
                GlideUtil.setCircleImg(this, userInfo.getAvatar(), ivHead);
                king_icon.setVisibility(userInfo.getIsKing() == 1 ? View.VISIBLE : View.GONE);
                // The live-room button needs both the anchor and live flags; bringToFront keeps it
                // above overlapping header views.
                if (userInfo.getIsAnchor() == 1 && userInfo.getIsLive() == 1) {
                    liveRoom.setVisibility(View.VISIBLE);
                    liveRoom.bringToFront();
                    liveRoom.requestFocus();
                } else {
                    liveRoom.setVisibility(View.GONE);
                }
                // uid is turned into text so it can be compared with the signed-in id, which is a
                // string.
                if (SignOutUtil.getUserId().equals("" + userInfo.getUid())) {
                    ivPublish.setVisibility(View.VISIBLE);
                }
            }
            if (relateInfo != null) {
                anchor_icon.setVisibility(relateInfo.getIsAnchor() == 1 ? View.VISIBLE : View.GONE);
                // Attention 1 means the viewer already follows, which gets the grey outline;
                // otherwise the green button is shown. The ShortVideoDataSynEven handler repeats
                // this styling, so both places must change together.
                if (relateInfo.getIsAttention() == 1) {
                    tvFollow.setBackgroundResource(R.drawable.shape_stroke_c8_r20);
                    tvFollow.setTextColor(Color.parseColor("#C8CCCB"));
                    tvFollow.setText("已关注");
                } else {
                    tvFollow.setTextColor(getResources().getColor(R.color.white));
                    tvFollow.setBackground(getDrawable(R.drawable.shape_green_linear));
                    tvFollow.setText("+ 关注");
                }
                // The first publish icon matches tab 0: the video icon for anchors, whose first
                // tab holds videos, and the post icon for everyone else.
                if (relateInfo.getIsAnchor() == 1) {
                    ivPublish.setImageResource(R.mipmap.postvideo);
                } else {
                    ivPublish.setImageResource(R.mipmap.icon_publish_post);
                }
                // These counts come only from relateInfo, so they stay at their layout values when
                // that block is missing.
                fansNumber.setText(String.format("粉丝 %d", relateInfo.getFansNum()));
                followNumber.setText(String.format("关注 %d", relateInfo.getAttentionNum()));
                ivUserLevel.setImageResource(CommonUtils.getLevelIcon(relateInfo.getUserLevel()));
            }
            if (userInfoAsset != null) {
                tvRegisterDays.setText(String.format("加入河豚%d天", userInfoAsset.getRegisterDays()));
                // Each badge is hidden at zero or below: a value of 0 removes the VIP row, the
                // fishEggLevel icon or the medal row entirely.
                if (userInfoAsset.getVipLevel() > 0) {
                    llVip.setVisibility(View.VISIBLE);
                } else {
                    llVip.setVisibility(View.GONE);
                }
                if (userInfoAsset.getFishBallsLevel() > 0) {
                    fishEggLevel.setVisibility(View.VISIBLE);
                    fishEggLevel.setImageResource(CommonUtils.getFishLevelIcon(userInfoAsset.getFishBallsLevel()));
                } else {
                    fishEggLevel.setVisibility(View.GONE);
                }
                if (userInfoAsset.getMedalNum() > 0) {
                    llMedal.setVisibility(View.VISIBLE);
                    tvMedal.setText(String.format("%d枚勋章", userInfoAsset.getMedalNum()));
                } else {
                    llMedal.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Rebuilds the lists, adapter and indicator from scratch on every successful load. relateInfo
     * must be non-null, and initData calls this only when it is.
     */
    private void initViewPageAndOtherView() {
        // Counts start as "0" and are then overwritten at the same index from relateInfo. An
        // anchor with 5 short videos, for example, gets mCounts [5, postNum, postPlanNum], in the
        // same order as the titles.
        if (relateInfo.getIsAnchor() == 1) { //直播人
            fragments.clear();
            mTitles.clear();
            mCounts.clear();
            mCounts.clear();
            fragments.add(CenterVideoFragment.newInstance(userId));
            fragments.add(PostListFragment.newInstance(4, userId));
            fragments.add(CenterPlanFragment1.newInstance(userId));
            mTitles.add("作品");
            mTitles.add("帖子");
            mTitles.add("推单");
            mCounts.add("0");
            mCounts.add("0");
            mCounts.add("0");
            mCounts.set(0, "" + relateInfo.getShortVideoNum());
            mCounts.set(1, "" + relateInfo.getPostNum());
            mCounts.set(2, "" + relateInfo.getPostPlanNum());

        } else {
            fragments.clear();
            mTitles.clear();
            mCounts.clear();
            mCounts.clear();
            fragments.add(PostListFragment.newInstance(4, userId));
            fragments.add(CenterPlanFragment1.newInstance(userId));
            mTitles.add("帖子");
            mTitles.add("推单");
            mCounts.add("0");
            mCounts.add("0");
            mCounts.set(0, "" + relateInfo.getPostNum());
            mCounts.set(1, "" + relateInfo.getPostPlanNum());

        }
        // A new adapter is set on every rebuild, so the pager reads the refilled fragments list.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // The navigator gets mTitles by reference and reads mCounts from the activity each time it
        // draws a title.
        centerNavigatorAdapter = new CenterNavigatorAdapter(mTitles, mViewPager);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(centerNavigatorAdapter);
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdjustMode(true);
        mMagicIndicator.setNavigator(commonNavigator);

        // This method runs again after every reload. Without clearing first, each rebuild would
        // leave the previous indicator binding and page listener attached, and they would all fire
        // on each page change.
        mViewPager.clearOnPageChangeListeners();
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Changing tabs stops any playing video and records the tab for the next rebuild.
                // On the viewer's own profile it also sets the publish icon to match that tab's
                // publisher.
                GSYVideoManager.releaseAllVideos();
                currentPosition = position;
                if (userId.equals(SignOutUtil.getUserId())) {
                    ivPublish.setVisibility(View.VISIBLE);
                    if (relateInfo != null && relateInfo.getIsAnchor() == 1) {
                        if (position == 0) {
                            ivPublish.setImageResource(R.mipmap.postvideo);
                        } else if (position == 1) {
                            ivPublish.setImageResource(R.mipmap.icon_publish_post);
                        } else if (position == 2) {
                            ivPublish.setImageResource(R.mipmap.icon_publish);
                        }
                    } else {
                        if (position == 0) {
                            ivPublish.setImageResource(R.mipmap.icon_publish_post);
                        } else if (position == 1) {
                            ivPublish.setImageResource(R.mipmap.icon_publish);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The left-side callback finishes the screen only when it was opened with FROM_TAG; the
        // right side does nothing.
        mViewPager.setOnSideListener(new SideViewPager.onSideListener() {
            @Override
            public void onLeftSide() {
                if (isFromShortVideo) {
                    finish();
                }
            }

            @Override
            public void onRightSide() {

            }
        });

        // notifyDataSetChanged redraws the titles with the new counts. setCurrentItem then
        // restores the tab that was selected before the reload; following from tab 2, for
        // instance, stays on tab 2.
        centerNavigatorAdapter.updateCounts();
        mViewPager.setCurrentItem(currentPosition);

    }

    /**
     * Kept across rebuilds; it starts at 0, so the first load opens the first tab.
     */
    private int currentPosition = 0;

    /**
     * Sends uid as the only parameter. The header is filled whenever the response succeeds, but
     * the pager only once relateInfo is present. Failures are ignored, leaving the last shown data
     * in place.
     */
    private void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        mAnchorImpl.getUserCenterInfo(params, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String resp) {
                initUserInfo(resp);
                if (relateInfo != null) {
                    initViewPageAndOtherView();
                }
            }

            @Override
            public void onFault(String errorMsg) {

            }
        }));
    }

    /**
     * type is 1 to follow and 0 to unfollow. It is sent as subscriptionMark, with the profile's
     * uid as roomId; userInfo must already be loaded.
     */
    private void careAnchor(int type) {
        Map map = new HashMap();
        map.put("roomId", userInfo.getUid() + "");
        map.put("subscriptionMark", type);
        mAnchorImpl.careAnchor(map, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String resp) {
                NetJsonBean<AttentionTotal> netJsonBean = GsonTool.json2Bean(
                        resp, new TypeToken<NetJsonBean<AttentionTotal>>() {
                        }.getType()
                );
                // On success the profile is reloaded for fresh counts, and a 401 event carrying
                // the new state is posted. Any open profile whose userId matches that uid, this
                // one included, restyles its follow button from the event.
                if (netJsonBean.isSuccess()) {
                    initData();
                    EventBus.getDefault().post(new ShortVideoDataSynEven(401, String.valueOf(userInfo.getUid()), type == 1 ? true : false));
                } else {
                    Toast.makeText(mContext, netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFault(String e) {
                Toast.makeText(mContext, e, Toast.LENGTH_SHORT).show();
            }
        }));
    }


    /**
     * Builds the title views and line indicator for the MagicIndicator. mtabs is the activity's
     * mTitles list, and counts are read from the outer mCounts by the same index.
     */
    public class CenterNavigatorAdapter extends CommonNavigatorAdapter {
        private List<String> mtabs;
        private ViewPager viewPager;

        public CenterNavigatorAdapter(List<String> tabs, ViewPager viewPager) {
            this.mtabs = tabs;
            this.viewPager = viewPager;
        }

        /**
         * Asks the navigator to rebuild its titles, which is how new counts reach the views.
         */
        public void updateCounts() {
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return null == mtabs ? 0 : mtabs.size();
        }

        @Override
        public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int index) {
            // Each title is a small layout with a name and a count; tapping it selects the page at
            // the same index.
            final CommonPagerTitleView titleView = new CommonPagerTitleView(context);
            titleView.setContentView(R.layout.layout_page_title);
            TextView title = titleView.findViewById(R.id.tvTitle);
            TextView count = titleView.findViewById(R.id.tvCount);
            title.setText(mtabs.get(index));
            count.setText(mCounts.get(index));
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });


            return titleView;
        }

        @Override
        public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
            // A fixed 20dp wide, 3dp high rounded line in the accent colour, with an accelerating
            // start and a decelerating end as it moves between titles.
            net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator indicator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
            indicator.setMode(net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator.MODE_EXACTLY);
            indicator.setLineHeight(UIUtil.dip2px(context, 3));
            indicator.setYOffset(UIUtil.dip2px(context, 0));
            indicator.setRoundRadius(UIUtil.dip2px(context, 10));
            indicator.setLineWidth(UIUtil.dip2px(context, 20));
            indicator.setStartInterpolator(new AccelerateInterpolator());
            indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
            indicator.setColors(context.getResources().getColor(R.color.c_00BD7E));
            return indicator;
        }
    }

    /**
     * Serves pages by index straight from the activity's fragments and mTitles lists; it keeps no
     * list of its own.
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

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback whenever the screen leaves the foreground, not only when a tab changes.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // reset clears every injected view field of this activity.
        ButterKnife.reset(this);
        if (appBarLayout != null) {
            appBarLayout.addOnOffsetChangedListener(null);
        }
        // Matches the registration in initView, so the finished activity no longer receives
        // events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        GSYVideoManager.releaseAllVideos();

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.getMsgId()) {
            case 42: {
                initData();
                break;
            }
            case 6: {
                initData();
                break;
            }

            case 7: {
                initData();
                break;
            }

            case 402: {
                finish();
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShortVideoDataSynEven event) {
        // Only the follow-state event 401 for this profile applies. It is ignored until
        // relateInfo is loaded.
        if (event.getEvenId() == 401 && event.getUserId().equals(userId) && relateInfo != null) {
            // Mirrors the follow-button styling of initUserInfo without waiting for a network
            // round trip.
            relateInfo.setIsAttention(event.getStateValue() ? 1 : 0);
            if (relateInfo.getIsAttention() == 1) {
                tvFollow.setBackgroundResource(R.drawable.shape_stroke_c8_r20);
                tvFollow.setTextColor(Color.parseColor("#C8CCCB"));
                tvFollow.setText("已关注");
            } else {
                tvFollow.setTextColor(getResources().getColor(R.color.white));
                tvFollow.setBackground(getDrawable(R.drawable.shape_green_linear));
                tvFollow.setText("+ 关注");
            }
        }
    }

}
