/*
 * Shows one circle's detail screen: a collapsing header with name, avatar, background and fan,
 * post and heat counts, plus a check-in area with a vertical banner of recent check-ins, above two
 * tabs of post lists. initView binds the views, reads the circle id from the intent, builds the
 * pager and then starts two independent requests, one for header info and one for check-in status.
 * A status reply then triggers the check-in list request and re-evaluates the recommend button.
 * Joining, leaving and checking in go through viewClick. They update the shared fields
 * isJoinCircle, funs and clocked, which decide the button styles and later actions.
 */
package com.briviria.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.hitomi.tilibrary.style.index.NumberIndexIndicator;
import com.hitomi.tilibrary.style.progress.ProgressPieIndicator;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;
import com.briviria.live.R;
import com.briviria.live.dialog.CircleDetailRankDialog;
import com.briviria.live.dialog.ConfirmDialog;
import com.briviria.live.modle.CircleInfo;
import com.briviria.live.modle.PostDetails;
import com.briviria.live.modle.response.ReplyCircleClockOutMode;
import com.briviria.live.modle.response.ReplyCircleDaka;
import com.briviria.live.modle.response.ReplyCircleHeaderInfo;
import com.briviria.live.modle.response.ReplyCircleHeaderInfoMode;
import com.briviria.live.modle.response.ReplyTopLineMode;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.newtwork.OnSuccess;
import com.briviria.live.presenter.PersenterCommon;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.adapter.TopLineAdapter;
import com.briviria.live.ui.circle.AppBarStateChangeListener;
import com.briviria.live.ui.circle.PostListFragment;
import com.briviria.live.ui.circle.publish.PublishingCircleActivity;
import com.briviria.live.utils.DakaToaskUtils;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.HthRecommendUtil;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.SignOutUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.sunsta.bear.config.LoadingConfig;
import com.sunsta.bear.engine.AudioMediaEngine;
import com.sunsta.bear.faster.Convert;
import com.sunsta.bear.faster.LAUi;
import com.sunsta.bear.faster.LoadingDialog;
import com.sunsta.bear.faster.StringUtils;
import com.sunsta.bear.presenter.net.InternetException;
import com.sunsta.bear.view.AliActivity;
import com.vansz.glideimageloader.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.transformer.ZoomOutPageTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 圈子详情
 */
public class CircleDetailActivityV2 extends AliActivity {

    TabLayout mTableLayout;
    ViewPager2 mViewPager;
    Toolbar mToolbar;
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    AppBarLayout appBarLayout;
    /**
     * Tab labels indexed by pager position through the TabLayoutMediator; position 0 shows "全部"
     * and 1 shows "最热", so the array must have at least getItemCount() entries.
     */
    private final String[] strings = new String[]{"全部", "最热"};

    /**
     * Supplies the pager's item count of 2; createFragment builds fresh instances for positions 0
     * and 1 rather than returning these.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    ConstraintLayout clClock;
    Button tvDaka;
    Button tvJoin;
    TextView tvFan;
    TextView tvPost;
    TextView tvHeat;
    TextView tvClockNumber1;
    TextView tvCircleName;
    TextView tvTitle;
    TextView tvRead;
    TextView tvDiscuss;
    ImageView ivHead;
    ImageView ivBackground;
    RelativeLayout ll_daka_wrapper;//打卡排序数据
    Banner banner; //打卡排序控件
    private TopLineAdapter lineAdapter;
    ImageView ivRecommend;
    private AudioMediaEngine audio;

    /**
     * Set to true by finishedDaka and not reset in this class, so once set, further taps on the
     * check-in button only show a snackbar.
     */
    private boolean clocked = false;
    /**
     * 1 means the user has joined the circle; the header reply sets it and join flips it between 0
     * and 1 after each successful request.
     */
    private int isJoinCircle = 0;
    private String httpCircleAvata;
    private String circleName;
    private int mCircleId;
    /**
     * fansTotal and clockOutTotal come from the check-in status reply and are read only by
     * getCircleInfo; the visible fan count uses funs instead.
     */
    private int fansTotal;
    private int clockOutTotal;
    /**
     * Anchor id from the check-in status reply; attention does nothing while it is empty, and
     * initListener compares it with the logged-in user.
     */
    private String touid;
    private int funs;
    private List<ReplyTopLineMode> mDatas = new ArrayList<>();
    /**
     * Reused for every full-screen preview; setPhoto clears it so the list holds exactly one URL.
     */
    private final List<String> imageList = new ArrayList<>();
    private String circleBackgroundImage;

    @Override
    public void initView() {

        // The content view must be set before ButterKnife.inject, since every binding is a
        // required lookup on this layout.
        setContentView(R.layout.activity_circle_detail_v2);
        fitStatusBar(true, true);
        ButterKnife.inject(this);
        LAUi.getInstance().setIndicator(mTableLayout, 0, 0);
        audio = new AudioMediaEngine(this);
        Intent intent = getIntent();
        // Without an intent, mCircleId stays 0, the pager gets no adapter and no tabs, and
        // initData still sends its requests with id 0.
        if (intent != null) {
            mCircleId = intent.getIntExtra("circleId", 0);
            initViewPager();
        }
        setSupportActionBar(mToolbar);
        // Safe to dereference only because setSupportActionBar ran just before, so an action bar
        // is installed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener((view) -> {
            onBackPressed();
        });

        // Expanded clears the title, collapsed shows circleName and intermediate clears it again;
        // the isEmpty checks skip redundant setTitle calls. If the header reply has not arrived,
        // collapsing sets a null name and the title stays empty, so the next collapse tries again.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    if (!TextUtils.isEmpty(mToolbar.getTitle())) {
                        mToolbar.setTitle("");
                    }
                    mToolbar.setNavigationIcon(R.mipmap.nav_back_normal);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    if (TextUtils.isEmpty(mToolbar.getTitle())) {
                        mToolbar.setTitle(circleName);
                    }
                    mToolbar.setNavigationIcon(R.mipmap.back_btn_icon);

                } else {
                    //中间状态
                    if (!TextUtils.isEmpty(mToolbar.getTitle())) {
                        mToolbar.setTitle("");
                    }
                }
            }
        });
        // initData starts the requests before initListener runs, but the replies are asynchronous,
        // so initListener first runs with touid still null.
        initData();
        initListener();
    }

    private void initListener() {
        // Evaluated at startup and again when the status reply sets touid, so later login changes
        // do not update the button. While touid is still null, equals returns false and the
        // button is shown.
        if (SignOutUtil.getIsLogin() && SignOutUtil.getIsKing() && !SignOutUtil.getUserId().equals(touid)) {
            // Shown only to a logged-in user that SignOutUtil reports as king, and only while that
            // user's id differs from the circle's anchor id.
            ivRecommend.setVisibility(View.VISIBLE);
            ivRecommend.setOnClickListener((view) -> {
                HthRecommendUtil.recommendHth(this, 10, String.valueOf(mCircleId), false);
            });
        } else {
            // INVISIBLE rather than GONE, so the header layout keeps its space either way.
            ivRecommend.setVisibility(View.INVISIBLE);
        }
    }

    private void initViewPager() {
        mFragments.add(PostListFragment.newInstance(mCircleId, 2));
        mFragments.add(PostListFragment.newInstance(mCircleId, 3));
        // Positions 0 and 1 get new fragments with types 2 and 3, matching the tab labels "全部" and
        // "最热"; the list branch is reached only for positions at or beyond 2.
        mViewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                if (position == 0) {
                    return PostListFragment.newInstance(mCircleId, 2);
                } else if (position == 1) {
                    return PostListFragment.newInstance(mCircleId, 3);
                } else {
                    return mFragments.get(position);
                }
            }

            @Override
            public int getItemCount() {
                return mFragments.size();
            }
        });
        // With one offscreen page and only two pages, both fragments stay created after the first
        // swipe.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Any video playing on the page being left is stopped whenever another tab is
                // selected.
                GSYVideoManager.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        // attach needs the adapter to be set first, which is why this follows setAdapter; it
        // creates one tab per adapter item and labels it from strings.
        new TabLayoutMediator(mTableLayout, mViewPager, (tab, position) -> {
            tab.setText(strings[position]);
        }).attach();

    }

    private void initData() {
        // The adapter is built over mDatas; getClockSheetList later refills that list and calls
        // notifyDataSetChanged on this adapter.
        lineAdapter = new TopLineAdapter(mDatas);
        banner.setAdapter(lineAdapter)
                .setOrientation(Banner.VERTICAL)
                .setPageTransformer(new ZoomOutPageTransformer())
                .setOnBannerListener((data, position) -> {
                    // Tapping any banner item opens the same rank dialog as tapping the clock
                    // area.
                    showRankDialog();
                });
        // The two requests are independent, so their replies can arrive in either order and update
        // separate views.
        getCircleDetailInfo();
        getClockInInfo();
    }

    private void getCircleDetailInfo() {
        addDispose(AnchorImpl.api()
                .getCircleHeadInfo(mCircleId)
                .compose(Convert.io_main())
                .subscribe(replyCircleHeaderInfoMode -> {
                    ReplyCircleHeaderInfo data = replyCircleHeaderInfoMode.getData();
                    if (data != null) {
                        ReplyCircleHeaderInfoMode circleHeaderInfo = data.getCircleHeaderInfo();
                        if (circleHeaderInfo != null) {
                            circleName = circleHeaderInfo.getCircleName();
                            tvTitle.setText(circleName);
                            tvCircleName.setText(String.format("%s圈子打卡区", circleName));
                            // The fan count is hidden only when isShowFans is exactly "0"; null,
                            // empty or any other value leaves it visible.
                            if (!TextUtils.isEmpty(circleHeaderInfo.getIsShowFans()) && ("0".equals(circleHeaderInfo.getIsShowFans()))) {
                                tvFan.setVisibility(View.GONE);
                            } else {
                                tvFan.setVisibility(View.VISIBLE);
                            }
                            ReplyCircleHeaderInfoMode.RelateInfo relateInfo = circleHeaderInfo.getRelateInfo();
                            if (relateInfo != null) {
                                tvRead.setText(String.format("阅读:%s", circleHeaderInfo.getRelateInfo().getPageviewTotal()));
                                tvDiscuss.setText(String.format("讨论:%s", circleHeaderInfo.getRelateInfo().getCommentTotal()));
                                if (TextUtils.isEmpty(relateInfo.getFansTotal())) {
                                    tvFan.setText("粉丝：0");
                                    funs = 0;
                                } else {
                                    tvFan.setText(String.format("粉丝：%s", relateInfo.getFansTotal()));
                                    // funs keeps the parsed count so join can adjust it by one;
                                    // parseInt needs plain integer text, for example "128" gives
                                    // 128.
                                    funs = Integer.parseInt(relateInfo.getFansTotal());
                                }

                                if (TextUtils.isEmpty(relateInfo.getPostsTotal())) {
                                    tvPost.setText("帖子：0");
                                } else {
                                    tvPost.setText(String.format("帖子：%s", relateInfo.getPostsTotal()));
                                }
                            }
                            if (TextUtils.isEmpty(circleHeaderInfo.getHeat())) {
                                tvHeat.setText("热度：0");
                            } else {
                                tvHeat.setText(String.format("热度：%s", circleHeaderInfo.getHeat()));
                            }
                            // Only the joined state restyles the button here; any other value
                            // keeps the layout's own join styling.
                            isJoinCircle = circleHeaderInfo.getIsJoinCircle();
                            if (isJoinCircle == 1) {
                                tvJoin.setText(getString(R.string.circle_finish_add));
                                tvJoin.setTextColor(getResources().getColor(R.color.c_cccccc));
                                tvJoin.setBackgroundResource(R.drawable.circle_detail_border_btn);
                            }
                            // Kept for the avatar preview in viewClick and for getCircleInfo; an
                            // empty URL shows the default avatar and disables the preview.
                            httpCircleAvata = circleHeaderInfo.getCircleAvatar();
                            if (!TextUtils.isEmpty(httpCircleAvata)) {
                                GlideUtil.showNetCircleImg(this, httpCircleAvata, ivHead);
                            } else {
                                ivHead.setImageResource(R.mipmap.icon_avatar);
                            }
                            circleBackgroundImage = circleHeaderInfo.getCircleBackgroundImage();
                            // With no background URL, the image from the layout stays in place.
                            if (!TextUtils.isEmpty(circleBackgroundImage)) {
                                Glide.with(CircleDetailActivityV2.this).load(circleBackgroundImage)
                                        .into(ivBackground);
                            }
                        }
                    }
                }, new InternetException() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // A failed header request only shows a toast; the name, counts and images
                        // keep their layout defaults.
                        showToast(getString(R.string.service_error));
                    }
                })
        );
    }


    private void getClockInInfo() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("circleId", mCircleId);
        // operationType 1 asks circleDakaInfo for the check-in status; getClockSheetList uses the
        // same endpoint with type 2 for the record list.
        maps.put("operationType", 1);
        addDispose(AnchorImpl.api()
                .circleDakaInfo(maps)
                .compose(Convert.io_main())
                .subscribe(replyCircleDaka -> {
                    ReplyCircleDaka data = replyCircleDaka.getData();
                    if (data != null) {
                        ReplyCircleClockOutMode clockOutInfo = data.getClockOutInfo();
                        if (clockOutInfo != null) {
                            // The record list is requested only after a status reply that carries
                            // clockOutInfo, so the banner depends on this request succeeding.
                            getClockSheetList();
                            showDataView();
                            // A non-zero status counts as already checked in today:
                            // finishedDaka(false, ...) marks clocked and restyles the button
                            // without a toast, a beep or a reload.
                            if (clockOutInfo.getClockOutStatus() != 0) {
                                finishedDaka(false, String.valueOf(clockOutInfo.getClockOutTotal()));
                            }
                            // touid must be set before initListener runs again so the recommend
                            // button can hide for the anchor; for example, if the anchor id equals
                            // the logged-in user's id, the button becomes invisible.
                            touid = clockOutInfo.getAnchorId();
                            initListener();
                            fansTotal = clockOutInfo.getFansTotal();
                            clockOutTotal = clockOutInfo.getClockOutTotal();
                            // A zero total hides the count line, even if finishedDaka just showed
                            // it; for example, status 1 with total 0 first shows "今日打卡人数：0人" and
                            // then hides it.
                            if (clockOutInfo.getClockOutTotal() == 0) {
                                tvClockNumber1.setVisibility(View.GONE);
                            } else {
                                setDataNumber(String.valueOf(clockOutInfo.getClockOutTotal()));
                            }
                        }
                    }
                }, new InternetException() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        showToast(getString(R.string.service_error));
                    }
                })
        );
    }

    private void getClockSheetList() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("circleId", mCircleId);
        maps.put("pageNo", 1);
        maps.put("pageSize", 10);
        // Requests the first page of 10 records, of which at most the first three are shown in the
        // banner.
        maps.put("operationType", 2);
        addDispose(AnchorImpl.api()
                .circleDakaInfo(maps)
                .compose(Convert.io_main())
                .subscribe((replyCircleClockOutMode) -> {
                            ReplyCircleDaka data = replyCircleClockOutMode.getData();
                            if (data != null) {
                                List<PostDetails> clockOutRecordList = data.getClockOutRecordList();
                                // A null or empty list hides the wrapper and leaves mDatas and the
                                // banner as they were.
                                if (clockOutRecordList != null && clockOutRecordList.size() > 0) {
                                    ll_daka_wrapper.setVisibility(View.VISIBLE);
                                    showDataView();
                                    // 每次刷新时替换旧数据，避免重复
                                    mDatas.clear();
                                    // Each shown record must carry non-null userInfo, userMark and
                                    // relateInfo, since they are read without checks.
                                    PostDetails.UserInfoBean userInfo = clockOutRecordList.get(0).getUserInfo();
                                    PostDetails.UserMark userMark = clockOutRecordList.get(0).getUserMark();
                                    PostDetails.RelateInfoBean relateInfo = clockOutRecordList.get(0).getRelateInfo();
                                    // Each banner item maps username to title, avatar to
                                    // thumbnail, userLevel to current level, timeDistance to
                                    // nextTitleName and vipLevelId to grade.
                                    ReplyTopLineMode mode = new ReplyTopLineMode();
                                    mode.setTitleName(userInfo.getUsername());
                                    mode.setResourceThumbUrl(userInfo.getAvatar());
                                    mode.setCurrentLevel(userMark.getUserLevel());
                                    mode.setNextTitleName(relateInfo.getTimeDistance());
                                    mode.setGrade(userMark.getVipLevelId());
                                    mDatas.add(mode);
                                    // The size checks cap the banner at three items; for example,
                                    // five records give three items and two records give two.
                                    if (clockOutRecordList.size() >= 2) {
                                        PostDetails.UserInfoBean userInfo1 = clockOutRecordList.get(1).getUserInfo();
                                        PostDetails.UserMark userMark1 = clockOutRecordList.get(1).getUserMark();
                                        PostDetails.RelateInfoBean relateInfo1 = clockOutRecordList.get(1).getRelateInfo();
                                        ReplyTopLineMode mode1 = new ReplyTopLineMode();
                                        mode1.setTitleName(userInfo1.getUsername());
                                        mode1.setResourceThumbUrl(userInfo1.getAvatar());
                                        mode1.setCurrentLevel(userMark1.getUserLevel());
                                        mode1.setNextTitleName(relateInfo1.getTimeDistance());
                                        mode1.setGrade(userMark1.getVipLevelId());
                                        mDatas.add(mode1);
                                    }
                                    if (clockOutRecordList.size() >= 3) {
                                        PostDetails.UserInfoBean userInfo1 = clockOutRecordList.get(2).getUserInfo();
                                        PostDetails.UserMark userMark1 = clockOutRecordList.get(2).getUserMark();
                                        PostDetails.RelateInfoBean relateInfo1 = clockOutRecordList.get(2).getRelateInfo();
                                        ReplyTopLineMode mode1 = new ReplyTopLineMode();
                                        mode1.setTitleName(userInfo1.getUsername());
                                        mode1.setResourceThumbUrl(userInfo1.getAvatar());
                                        mode1.setCurrentLevel(userMark1.getUserLevel());
                                        mode1.setNextTitleName(relateInfo1.getTimeDistance());
                                        mode1.setGrade(userMark1.getVipLevelId());
                                        mDatas.add(mode1);
                                    }
                                    // The adapter is notified only after the whole list is
                                    // rebuilt, so the banner never shows a partial list.
                                    lineAdapter.notifyDataSetChanged();
                                } else {
                                    ll_daka_wrapper.setVisibility(View.GONE);
                                }
                            }
                        }, new InternetException() {
                            @Override
                            public void onError(int errorCode, String errorMsg) {
                                showToast(getString(R.string.service_error));
                                // On failure the wrapper is hidden, while mDatas keeps whatever an
                                // earlier reply left.
                                ll_daka_wrapper.setVisibility(View.GONE);
                            }
                        }
                )
        );
    }

    private void showDataView() {
        // Called from both the status reply and the list reply, so the clock area appears when
        // either one succeeds.
        clClock.setVisibility(View.VISIBLE);

    }

    private void setDataNumber(String number) {
        tvClockNumber1.setVisibility(View.VISIBLE);
        // For example, number "12" displays "今日打卡人数：12人".
        tvClockNumber1.setText(String.format("今日打卡人数：%s人", number));
    }

    /**
     * clock asks for a check-in right after a successful join; it is ignored when the request
     * leaves the circle.
     */
    private void join(boolean clock) {
        if (!SignOutUtil.getIsLogin()) {
            IntentStart.star(mContext, LoginActivity.class);
        } else {
            Map<String, Object> maps = new HashMap<>();
            maps.put("circleId", mCircleId);
            // Sends 1 to join when not joined and 0 to leave when joined. The reply handler then
            // branches on the old isJoinCircle value; for example, 0 sends 1, and on success it
            // sets 1, adds one to funs and checks in if clock is true.
            maps.put("operationType", isJoinCircle == 0 ? 1 : 0);
            addDispose(AnchorImpl.api()
                    .joinCircleDetail(maps)
                    .compose(Convert.io_main())
                    .subscribe((bean) -> {
                        // A reply that is not successful changes no state and shows nothing to the
                        // user.
                        if (bean.isSuccess()) {
                            if (isJoinCircle == 1) {
                                tvJoin.setBackgroundResource(R.drawable.shaper_circle_selector_join);
                                tvJoin.setTextColor(getResources().getColor(R.color.white));
                                tvJoin.setText(getString(R.string.circle_should_add));
                                isJoinCircle = 0;
                                funs = funs - 1;
                            } else {
                                showToast(getString(R.string.circle_finish_add));
                                tvJoin.setBackgroundResource(R.drawable.circle_detail_border_btn);
                                tvJoin.setTextColor(getResources().getColor(R.color.c_cccccc));
                                tvJoin.setText(getString(R.string.circle_finish_add));
                                isJoinCircle = 1;
                                funs = funs + 1;
                                if (clock) {
                                    clock();
                                }
                            }
                            // funs starts at 0 when the header reply has not arrived, so joining
                            // then shows "粉丝：1".
                            tvFan.setText(String.format("粉丝：%s", funs));
                        }
                    }, new InternetException() {
                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            showToast(getString(R.string.service_error));
                        }
                    })
            );
        }
    }

    private void attention() {
        // Does nothing until the check-in status reply has set touid.
        if (TextUtils.isEmpty(touid)) return;
        if (!SignOutUtil.getIsLogin()) {
            IntentStart.star(mContext, LoginActivity.class);
        } else {
            // After the follow succeeds it goes straight on to a check-in; on failure the server's
            // message is shown.
            PersenterCommon.getInstance().setAttent(SignOutUtil.getUserId(), touid, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
                @Override
                public void onSuccess(Object data) {
                    clock();
                }

                @Override
                public void onFault(String errormsg) {
                    showToast(errormsg);
                }
            }));
        }
    }

    private void clock() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("circleId", mCircleId);
        addDispose(AnchorImpl.api()
                .colock(maps)
                .compose(Convert.io_main())
                .subscribe((replyCircleDakaBean -> {
                    // Success is recognised by the message containing the localised success
                    // string; any other non-empty message is shown as a toast, and an empty
                    // message is ignored.
                    String msg = replyCircleDakaBean.getMsg();
                    if (!TextUtils.isEmpty(msg)) {
                        if (msg.contains(getString(R.string.circle_daka_success))) {
                            // The reply's data is passed on as the count text shown in the clock
                            // area.
                            finishedDaka(true, replyCircleDakaBean.getData());
                        } else {
                            DakaToaskUtils.showToast(mContext, replyCircleDakaBean.getMsg());
                        }
                    }
                }), new InternetException() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        showToast(getString(R.string.service_error));
                    }
                }));
    }

    private void finishedDaka(boolean create, String number) {
        // Set on both paths, so a status reply showing an earlier check-in also blocks new
        // check-in taps.
        clocked = true;
        if (create) {
            DakaToaskUtils.showToast(mContext, getString(R.string.circle_daka_success));
            // Only a new check-in reloads the list and status. The status reply then calls
            // finishedDaka(false, ...), which does not reload again, so the calls do not loop.
            getClockSheetList();
            getClockInInfo();
            audio.playBeep();
        }
        // The text colour is set twice, and the later black is the one that stays.
        tvDaka.setTextColor(getResources().getColor(R.color.c_999999));
        tvDaka.setBackgroundResource(R.drawable.shaper_circle_detail_checked);
        tvDaka.setTextColor(getResources().getColor(R.color.black));
        tvDaka.setText(getString(R.string.circle_daka_finished));
        // Shows the count from this call at once; the reloaded status reply may replace or hide it
        // later.
        setDataNumber(number);
    }

    /**
     * 显示排行榜
     */
    public void showRankDialog() {
        // Both callbacks are empty, so the dialog's close and send events have no effect on this
        // screen.
        CircleDetailRankDialog rankDialog = new CircleDetailRankDialog(this, new CircleDetailRankDialog.SendMsgDialogCallBack() {
            @Override
            public void dialogClose() {

            }

            @Override
            public void sendMsg(String msg) {

            }
        });
        rankDialog.show();
    }

    public void viewClick(View view) {
        // Receives clicks for the clock area, check-in, join, head image and fab, and tells them
        // apart by view id.
        switch (view.getId()) {
            case R.id.tvJoin:
                if (!SignOutUtil.getIsLogin()) {
                    IntentStart.star(mContext, LoginActivity.class);
                } else {
                    if (isJoinCircle == 1) {
                        // Leaving needs confirmation through this dialog, while joining runs at
                        // once in the else branch.
                        final ConfirmDialog confirmDialog = new ConfirmDialog(CircleDetailActivityV2.this, "温馨提示", "确定退出“" + circleName + "”圈子吗？");
                        confirmDialog.setCancelStr("取消");
                        confirmDialog.setConfirmStr("确定");
                        confirmDialog.showDialog();
                        confirmDialog.setOnClickListener(new ConfirmDialog.OnClickListener() {
                            @Override
                            public void onConfirm() {
                                join(false);
                            }

                            @Override
                            public void onCancel() {
                                confirmDialog.dismiss();
                            }
                        });
                    } else {
                        join(false);
                    }

                }
                break;
            case R.id.tvDaka:
                if (!SignOutUtil.getIsLogin()) {
                    IntentStart.star(mContext, LoginActivity.class);
                } else {
                    // Already checking in is tested before membership, so a checked-in user never
                    // sees the join prompt.
                    if (clocked) { //检查是否打卡过
                        showSnackbar(tvDaka, StringUtils.getString(R.string.circle_daka_finishedtoday));
                        return;
                    }
                    if (isJoinCircle == 1) {
                        //直接打卡
                        clock();
                    } else {
                        //要先加入圈子后再打卡
                        LoadingConfig loadingConfig = new LoadingConfig();
                        loadingConfig.setRightBtnText("<font color=#FF3434>" + getString(R.string.comment_btnfollow) + "</font>");
                        loadingConfig.setTitle(getString(R.string.comment_tips));
                        loadingConfig.setRightBackground(R.drawable.in_selector_dialog_patch);
                        loadingConfig.setContent(getString(R.string.circle_daka_join));
                        // Only the second callback acts: join(true) joins the circle and, once
                        // that succeeds, checks in.
                        LoadingDialog.showConfimDialog(this, loadingConfig, confirm -> {

                        }, justOne -> {
                            join(true);
                        });
                    }

                }
                break;
            case R.id.cl_clock:
                showRankDialog();
                break;
            case R.id.ivHead:
                // The preview opens only once the header reply has supplied an avatar URL.
                if (!TextUtils.isEmpty(httpCircleAvata)) {
                    setPhoto(httpCircleAvata, ivHead);
                }
                break;
            case R.id.ivBackground:
                audio.playBeep();
                if (!TextUtils.isEmpty(circleBackgroundImage)) {
                    setPhoto(circleBackgroundImage, ivBackground);
                }
                break;
            case R.id.fab:
                if (!SignOutUtil.getIsLogin()) {
                    IntentStart.star(mContext, LoginActivity.class);
                } else {
                    // Publishing needs the header reply's circleName and a positive circle id;
                    // until then the tap does nothing.
                    if (!TextUtils.isEmpty(circleName) && mCircleId > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("circle_id", mCircleId);
                        bundle.putString("circle_name", circleName);
                        bundle.putInt("circle_from", 0);
                        IntentStart.starLogin(mContext, PublishingCircleActivity.class, bundle);
                    }
                }
                break;
        }
    }

    private void setPhoto(String url, ImageView imageView) {
        // The preview list always holds just this one URL, so the index indicator and thumbnail
        // index 0 both refer to it.
        imageList.clear();
        imageList.add(url);
        Transferee transferee = Transferee.getDefault(mContext);
        TransferConfig config = TransferConfig.build()
                .setSourceUrlList(imageList)
                .setProgressIndicator(new ProgressPieIndicator())
                .setIndexIndicator(new NumberIndexIndicator())
                .setImageLoader(GlideImageLoader.with(getApplicationContext()))
                .enableHideThumb(false)
                .bindImageView(imageView);
        config.setNowThumbnailIndex(0);
        transferee.apply(config)
                .show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any video from the post lists when the screen leaves the foreground.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        if (banner != null) {
            // The banner is destroyed and its reference dropped along with the adapter.
            banner.destroy();
            banner = null;
            lineAdapter = null;
        }
        if (mDatas != null) {
            // mDatas and mFragments are cleared and nulled, so any code that runs after onDestroy
            // must not touch them.
            mDatas.clear();
            mDatas = null;
        }
        if (appBarLayout != null) {
            appBarLayout.addOnOffsetChangedListener(null);
        }
        if (mFragments != null) {
            mFragments.clear();
            mFragments = null;
        }
    }

    /**
     * Builds a snapshot from the fields as they are now, so values are 0 or null until the replies
     * arrive; the fan total here comes from the status reply, not from funs.
     */
    public CircleInfo getCircleInfo() {
        CircleInfo circleInfo = new CircleInfo();
        circleInfo.setCircleID(mCircleId);
        circleInfo.setCircleName(circleName);
        circleInfo.setClockOutTotal(clockOutTotal);
        circleInfo.setFansTotal(fansTotal);
        circleInfo.setHttpCircleAvata(httpCircleAvata);
        return circleInfo;
    }


}
