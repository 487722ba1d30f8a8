/*
 * Drives the user profile tab. switchUI picks a logged-in layout (header, level and grade panels)
 * or a logged-out one (login and register buttons), then requests the profile, base info and
 * banner. The profile callback caches values to preferences and the local user row before
 * showUserUiData fills the views. Views are bound in onCreateView, but mContext is set only in
 * onActivityCreated, where the first load starts. Later resumes reload the profile and refresh the
 * draggable icon and the advert check. EventBus messages and pull-to-refresh rerun switchUI, and
 * clicks route through onViewClicked. onDestroyView nulls the bound fields, so late network
 * callbacks must check for null views.
 */
package com.briviria.live.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.jasonutil.util.MySharedPreferences;
import com.example.jasonutil.util.UtilTool;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;
import com.briviria.live.R;
import com.briviria.live.constant.SpCons;
import com.briviria.live.db.UserInfoDao;
import com.briviria.live.dialog.LevelDialog;
import com.briviria.live.modle.BannerImage;
import com.briviria.live.modle.BaseMapInfo;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.PufferKidData;
import com.briviria.live.modle.ReplyLvelPopMode;
import com.briviria.live.modle.ReplyTaskRemindMode;
import com.briviria.live.modle.UserInfo;
import com.briviria.live.modle.response.AttentionList;
import com.briviria.live.modle.response.LiveHelperUrlResp;
import com.briviria.live.modle.response.MyPageData;
import com.briviria.live.modle.response.ReplyCalendarMode;
import com.briviria.live.modle.response.ReplyCalendars;
import com.briviria.live.modle.response.UserInfoBean;
import com.briviria.live.modle.response.UserOptionsImagesList;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.newtwork.MyAccountInfoImpl;
import com.briviria.live.newtwork.OnPersenterListener;
import com.briviria.live.ui.activity.HtmlActivity;
import com.briviria.live.ui.activity.HtmlGameActivity;
import com.briviria.live.ui.activity.MainActivity;
import com.briviria.live.ui.activity.MedalWallActivity;
import com.briviria.live.ui.activity.PackageCardActivity;
import com.briviria.live.ui.activity.TaskActivity;
import com.briviria.live.ui.activity.UserFollowActivity;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.activity.login.RegisteredActivity;
import com.briviria.live.ui.activity.luckdraw.MyPrizeActivity;
import com.briviria.live.ui.activity.person.AccountSettingsActivity;
import com.briviria.live.ui.activity.person.BecomeAnchorActivity;
import com.briviria.live.ui.activity.person.MyRecommendActivity;
import com.briviria.live.ui.activity.person.SettingsActivity;
import com.briviria.live.ui.activity.puffer.PufferDetailActivity;
import com.briviria.live.ui.banner.BannerMultipleTypesView;
import com.briviria.live.ui.circle.center.KingCenterActivity;
import com.briviria.live.ui.guessing.GuessingHallActivity;
import com.briviria.live.ui.homepage.ShowAdvert;
import com.briviria.live.ui.icolist.UserIcoListActivity;
import com.briviria.live.ui.king.KingNoActivity;
import com.briviria.live.ui.message.MessageListActivity;
import com.briviria.live.ui.moneychanger.ExchangeMainActivity;
import com.briviria.live.ui.myaccount.ExchangeCenterActivity;
import com.briviria.live.ui.myaccount.MyAccountActivity;
import com.briviria.live.ui.myaccount.bean.MyDiamondCalcInfo;
import com.briviria.live.ui.myaccount.newclub.ClubActivity2;
import com.briviria.live.ui.pushorder.TalentDetailsActivity;
import com.briviria.live.ui.widget.DragLayout;
import com.briviria.live.ui.widget.UserPhotoView;
import com.briviria.live.updateapp.DownloadHelperDialog;
import com.briviria.live.utils.CommonUtils;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.NumberUtils;
import com.briviria.live.utils.SignOutUtil;
import com.briviria.live.utils.ToastCustomUtils;
import com.briviria.live.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunsta.bear.faster.Convert;
import com.sunsta.bear.faster.EasyPermission;
import com.sunsta.bear.faster.LaLog;
import com.sunsta.bear.faster.NoticalenManger;
import com.sunsta.bear.faster.SPUtils;
import com.sunsta.bear.presenter.net.InternetClient;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainUserFragment extends Fragment {
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.messageLayout)
    RelativeLayout messageLayout;
    @InjectView(R.id.messageCount)
    TextView messageCount;
    @InjectView(R.id.setupBtn)
    ImageView setupBtn;
    @InjectView(R.id.avatarView)
    RoundedImageView avatarView;
    @InjectView(R.id.loginBtn)
    TextView loginBtn;
    @InjectView(R.id.registerBtn)
    TextView registerBtn;
    @InjectView(R.id.loginLayout)
    ConstraintLayout loginLayout;
    @InjectView(R.id.userInfoLayout)
    ConstraintLayout userInfoLayout;
    @InjectView(R.id.iv_avatar)
    UserPhotoView ivAvatar;
    @InjectView(R.id.userName)
    TextView userName;
    /**
     * The layout id is level but the field is fmuIvLevel. It is the small header badge, filled
     * from the same level string as ivSpeedLevel in the panel below.
     */
    @InjectView(R.id.level)
    ImageView fmuIvLevel;
    /**
     * The header grade badge, set from getVipLevelId together with ivSpeedGrade.
     */
    @InjectView(R.id.grade)
    ImageView grade;
    @InjectView(R.id.anchor_icon)
    ImageView anchor_icon;
    @InjectView(R.id.rightBtn)
    ImageView rightBtn;
    @InjectView(R.id.fmu_tv_gem)
    TextView fmuTvGem;
    @InjectView(R.id.fmu_tv_fish_ball)
    TextView fmuTvFishBall;
    @InjectView(R.id.fmu_level_layout)
    LinearLayout levelLayout;
    @InjectView(R.id.fmu_iv_level)
    ImageView ivSpeedLevel;
    @InjectView(R.id.fmu_iv_next_level)
    ImageView ivSpeedNextLevel;
    @InjectView(R.id.level_progressbar)
    ProgressBar levelProgressbar;
    @InjectView(R.id.level_speed)
    TextView levelSpeed;
    @InjectView(R.id.fmu_grade_layout)
    LinearLayout gradeLayout;
    @InjectView(R.id.fmu_iv_grade)
    ImageView ivSpeedGrade;
    @InjectView(R.id.fmu_iv_next_grade)
    ImageView ivSpeedNextGrade;
    @InjectView(R.id.grade_progressbar)
    ProgressBar gradeProgressbar;
    @InjectView(R.id.grade_speed)
    TextView gradeSpeed;
    @InjectView(R.id.banner)
    BannerMultipleTypesView banner;
    /**
     * The card around the banner. initBanner shows or hides this card, never the banner view
     * itself.
     */
    @InjectView(R.id.cv_banner)
    CardView bannerRl;
    @InjectView(R.id.vipLayout)
    LinearLayout vipLayout;
    @InjectView(R.id.vip_level)
    ImageView vipLevel;
    /**
     * Filled only by getUserStreamUrl's success callback and read right after by
     * initUserStreamUrl.
     */
    private String userStreamUrl;
    private final AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * Null until onActivityCreated. Every request callback and click in this class uses it, so
     * nothing that fires a request may run before that point.
     */
    private Context mContext;
    /**
     * Latest profile from a successful initUserData. It stays null until the first success, and it
     * is kept after a failed refresh. showUserUiData, the rightBtn case and the task-center case
     * read it.
     */
    private UserInfoBean userInfoBean;
    /**
     * Lets the first onResume skip initUserData, because onActivityCreated already started that
     * load through switchUI.
     */
    private boolean isFirst = true;
    private String liveHelperUrl;
    /**
     * Replaced as a whole on each successful profile load: cleared first, then refilled, so
     * repeated refreshes never accumulate duplicates.
     */
    private final List<AttentionList> attentionList = new ArrayList<>();
    private final List<UserOptionsImagesList> userOptionsImagesList = new ArrayList<>();

    /**
     * Used only by iniInfo to fetch the diamond conversion rate.
     */
    private final MyAccountInfoImpl mMyAccountInfoImpl = new MyAccountInfoImpl();
    @InjectView(R.id.my_puffer)
    TextView my_puffer;
    @InjectView(R.id.ivDrag)
    ImageView ivDrag;
    @InjectView(R.id.dragView)
    DragLayout dragView;
    @InjectView(R.id.viewHelper)
    View viewHelper;

    /**
     * Rebuilt on every initBanner call, so the field holds only the callback of the latest banner
     * request.
     */
    private OnSuccess bannerHolidayOnSuccess;
    /**
     * Created lazily on the first checkAdvert and then reused on each resume.
     */
    private ShowAdvert showAdvert;

    /**
     * Inflates without attaching to container, then binds views and registers for EventBus. All
     * three must happen before onActivityCreated touches the views.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_user, container, false);
        ButterKnife.inject(this, view);
        // EventBus.register throws when the subscriber is already registered. onCreateView can run
        // again for the same fragment instance after onDestroyView, hence the guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        // viewHelper.getY() is only meaningful after layout. Posting to the view defers the read
        // until it has been measured and placed, which gives dragView a real lower bound instead
        // of 0.
        viewHelper.post(new Runnable() {
            @Override
            public void run() {
                dragView.updateBottom((int) viewHelper.getY());
            }
        });
        // The refresh listener is installed before switchUI, so the finishRefresh calls made by
        // its callbacks have a configured layout to act on.
        initRefreshLayout();
        switchUI();
        // Reads the unread count from the host activity. The catch covers a host that is not
        // MainActivity (ClassCastException) as well as any failure inside getMessageTotalCount, in
        // which case the badge keeps its layout state.
        try {
            int count = ((MainActivity) getActivity()).getMessageTotalCount();
            updateMessageCount(count);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (SignOutUtil.getIsLogin()){
            // The subscription is handed to InternetClient's dispose list, so the response is
            // delivered on the main thread through Convert.io_main and lands in taskRemind.
            InternetClient.getInstance().addDispose(AnchorImpl.api().taskRemind().compose(Convert.io_main()).subscribe(this::taskRemind));
        }
        // The calendar sync needs all three: calendar permission, the key_signed flag (treated as
        // true when it was never stored), and a logged-in user. Missing permission skips the
        // request entirely rather than asking for it.
        if (EasyPermission.hasPermissions(mContext, EasyPermission.GROUP_PERMISSONS_CALENDAR) && SPUtils.getInstance().getBoolean("key_signed", true) && SignOutUtil.getIsLogin()) {
            InternetClient.getInstance().addDispose(AnchorImpl.api().signRemind().compose(Convert.io_main()).subscribe(this::signRemind));
        }
    }

    private void levelPop(NetJsonBean<ReplyLvelPopMode> replyLvelPopModeNetJsonBean) {
        // The dialog appears only when the payload exists and isRemind is exactly 0. Any other
        // value, or a null payload, shows nothing.
        if (replyLvelPopModeNetJsonBean.getData() != null && replyLvelPopModeNetJsonBean.getData().getIsRemind() == 0) {
            new LevelDialog.PosterBuilder(getActivity(), replyLvelPopModeNetJsonBean.getData().getTitleName()).getDialog().create().show();
        }
    }

    /**
     * Shows a toast only when points or fishBalls is non-zero. The HTML reward text is added only
     * when fishBalls is non-zero, and diamonds appear only inside it. Example: fishBalls 5 and
     * diamonds 2 gives green 5 fish balls and green 2 gems. Points 10 with fishBalls 0 gives the
     * congratulation with no amounts. All zero shows nothing.
     */
    private void taskRemind(NetJsonBean<ReplyTaskRemindMode> replyTaskRemindModeNetJsonBean) {
        if (replyTaskRemindModeNetJsonBean.getData() != null) {
            int points = replyTaskRemindModeNetJsonBean.getData().getPoints();
            int fishBalls = replyTaskRemindModeNetJsonBean.getData().getFishBalls();
            int diamonds = replyTaskRemindModeNetJsonBean.getData().getDiamonds();
            if (points != 0 || fishBalls != 0) {
                String rewardText = "";
                if (fishBalls != 0) {
                    rewardText = "<font color=#00BD7E>" + fishBalls + "<font/>鱼蛋<font color=#00BD7E>" + diamonds + "<font/>宝石";
                }

                ToastCustomUtils.showToast(mContext, "恭喜完成任务获得" + rewardText);
            }
        }
    }

    /**
     * Writes server-sent sign-in reminders into the device calendar. Entries with a non-positive
     * timestamp are skipped and logged.
     */
    private void signRemind(NetJsonBean<ReplyCalendars> replyTaskCalendarsNetJsonBean) {
        if (replyTaskCalendarsNetJsonBean.getData() != null) {
            List<ReplyCalendarMode> list = replyTaskCalendarsNetJsonBean.getData().getCalendars();
            if (list != null && list.size() > 0) {


                // Each valid entry gets its own NoticalenManger. Every add is preceded by a delete
                // under the same title, so a repeated sync targets the same titled event.
                for (ReplyCalendarMode t : list) {
                    if (t.getTimestamp() > 0) {
                        NoticalenManger tApp = new NoticalenManger(getContext());
                        if (!TextUtils.isEmpty(t.getTitle())) {
                            tApp.deleteCalendarEvent(t.getTitle());
                            tApp.addCalendarEvent(t.getTitle(), t.getTimestamp());
                        } else {
                            tApp.deleteCalendarEvent("立即打开【河豚直播】app签到哦~");
                            tApp.addCalendarEvent("立即打开【河豚直播】app签到哦~", "", t.getTimestamp(), 0);
                        }

                    } else {
                        LaLog.d("签到提醒时间无效");
                    }
                }
            } else {
                LaLog.d("签到提醒为空");
            }
        }
    }

    /**
     * Always fires the profile and base-info requests, whatever the login state, then updates
     * visibility and finally requests the banner. Pull-to-refresh and the handled EventBus ids all
     * land here.
     */
    private void switchUI() {
        initUserData();
        getUserInfo();
        if (SignOutUtil.getIsLogin()) {
            levelLayout.setVisibility(View.VISIBLE);
            levelProgressbar.setVisibility(View.VISIBLE);
            gradeLayout.setVisibility(View.VISIBLE);
            gradeProgressbar.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);
            userInfoLayout.setVisibility(View.VISIBLE);
        } else {
            levelLayout.setVisibility(View.GONE);
            levelProgressbar.setVisibility(View.GONE);
            gradeLayout.setVisibility(View.GONE);
            gradeProgressbar.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
            userInfoLayout.setVisibility(View.GONE);
            messageCount.setVisibility(View.GONE);
            finishRefreshLayout();
        }
        initBanner();
    }

    /**
     * Requests the banner list with the numeric slot 33 and replaces bannerHolidayOnSuccess with a
     * fresh callback.
     */
    private void initBanner() {
        bannerHolidayOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String jsonResult) {
                NetJsonBean<BannerImage> netJsonBean = GsonTool.json2Bean(jsonResult, new TypeToken<NetJsonBean<BannerImage>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    if (netJsonBean.getData() != null) {
                        BannerImage bannerImage = netJsonBean.getData();
                        // A null image list leaves the card as it was. Only an explicit empty list
                        // hides it.
                        if (bannerImage.getWheelPlayImages() != null) {
                            List<BannerImage.WheelPlayImagesBean> wheelPlayImages = bannerImage.getWheelPlayImages();
                            if (wheelPlayImages.size() == 0) {
                                bannerRl.setVisibility(View.GONE);
                            } else {
                                bannerRl.setVisibility(View.VISIBLE);
                                // The ratio string means height follows width at 80 to 355. A 710
                                // px wide banner is therefore 710 × 80 / 355 = 160 px tall.
                                banner.setDimensionRatio("h,355:80");
                                banner.setBannerList(wheelPlayImages);
                            }
                        }
                    }
                } else {
                    // An unsuccessful response shows the server's message. A failed request shows
                    // the error text.
                    Toast.makeText(mContext, netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        mAnchorImpl.getNewsBannerImage(bannerHolidayOnSuccess, 33);
    }

    /**
     * The first resume follows onActivityCreated, which has already loaded the profile. Every
     * later resume, for example on return from a screen opened here, reloads it so balances and
     * levels stay current.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
        } else {
            initUserData();
        }
        // Runs on every resume while logged in, so a task finished on another screen raises its
        // reward toast when the user comes back.
        if (SignOutUtil.getIsLogin()){
            InternetClient.getInstance().addDispose(AnchorImpl.api().taskRemind().compose(Convert.io_main()).subscribe(this::taskRemind));
        }
        checkAdvert();
        httpRefreshPufferIcon();
    }

    /**
     * Public so other classes can refresh the floating icon. It snaps the icon home before the
     * request, hides it on failure, an unsuccessful response, or iconShow false, and otherwise
     * shows and animates it.
     */
    public void httpRefreshPufferIcon() {
        dragView.resetPosition();
        mAnchorImpl.getPufferKidCount(SignOutUtil.getToken(), new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String msgStr) {
                dragView.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String result) {
                NetJsonBean<PufferKidData> netJsonBean = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<PufferKidData>>() {
                }.getType());
                if (netJsonBean.isSuccess() && netJsonBean.getData() != null) {
                    if (!netJsonBean.getData().isIconShow()) {
                        dragView.setVisibility(View.GONE);
                        ivDrag.setVisibility(View.GONE);
                    } else {
                        ivDrag.setVisibility(View.VISIBLE);
                        dragView.setVisibility(View.VISIBLE);
                        // Reset again once the icon is made visible, so it always reappears at its
                        // start position.
                        dragView.resetPosition();
                        // Glide delivers the drawable through a SimpleTarget so the GIF can be
                        // configured before display. A non-GIF result is not assigned to ivDrag at
                        // all.
                        Glide.with(getActivity()).load(R.drawable.mine_drage1).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                if (resource instanceof GifDrawable) {
                                    GifDrawable gifDrawable = (GifDrawable) resource;
                                    // Plays the intro once so the end callback fires. It then
                                    // swaps in the reward image when boxNum is above 0, or the
                                    // idle image when it is 0 or below.
                                    gifDrawable.setLoopCount(1);
                                    ivDrag.setImageDrawable(resource);
                                    gifDrawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                                        @Override
                                        public void onAnimationEnd(Drawable drawable) {
                                            super.onAnimationEnd(drawable);
                                            boolean hasReward = netJsonBean.getData().getBoxNum() > 0;
                                            Glide.with(getActivity()).load(hasReward ? R.drawable.mine_drage3 : R.drawable.mine_drage2).into(ivDrag);
                                        }
                                    });
                                    gifDrawable.start();
                                }
                            }
                        });
                        // Captured per response, so each refresh installs a new click listener
                        // with its own URL.
                        String url = netJsonBean.getData().getH5Url();
                        ivDrag.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Logged in with a URL opens the page with the token appended: U
                                // becomes U?token=T. Logged out opens login. Logged in with an
                                // empty URL does nothing.
                                if (SignOutUtil.getIsLogin() && !TextUtils.isEmpty(url)) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("source_page", "豚小宝");
                                    bundle.putString("url", url + "?token=" + SignOutUtil.getToken());
                                    IntentStart.star(getContext(), HtmlActivity.class, bundle);
                                } else if (!SignOutUtil.getIsLogin()) {
                                    IntentStart.star(mContext, LoginActivity.class);
                                }
                            }
                        });
                    }
                } else {
                    dragView.setVisibility(View.GONE);
                }
            }
        }));
    }

    /**
     * Creates ShowAdvert on first use and asks it to check position 24 on every resume.
     */
    private void checkAdvert() {
        if (showAdvert == null) {
            showAdvert = new ShowAdvert(getActivity());
        }
        showAdvert.checkShowAdvertMark(24);
    }

    /**
     * Load-more is disabled, so only pull-down refresh fires, and it reruns switchUI. The spinner
     * is stopped by finishRefreshLayout from the request callbacks.
     */
    private void initRefreshLayout() {
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            switchUI();
        });
    }

    /**
     * The null check matters because callbacks can arrive after onDestroyView has nulled
     * refreshLayout.
     */
    private void finishRefreshLayout() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Zero or negative hides the badge. 1 to 99 shows the number, and anything above 99 is capped.
     * Example: 5 shows 5, 150 shows 99+.
     */
    public void updateMessageCount(int count) {
        if (count > 0) {
            messageCount.setVisibility(View.VISIBLE);
            if (count > 99) {
                messageCount.setText("99+");
            } else {
                messageCount.setText("" + count);
            }
        } else {
            messageCount.setVisibility(View.GONE);
        }
    }

//<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<网络请求开始<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<

    /**
     * 请求用户信息
     */
    private void initUserData() {
        // On success this stops the refresh spinner, caches profile figures to preferences,
        // updates the stored row for the current user, refills both lists and redraws. Preference
        // and database writes happen even when the view is gone; only the view updates check for
        // null.
        mAnchorImpl.initUserData(new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String jsonResult) {
                Log.e("initUserData", "" + jsonResult);
                finishRefreshLayout();
                NetJsonBean<MyPageData> netJsonBean = GsonTool.json2Bean(jsonResult, new TypeToken<NetJsonBean<MyPageData>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    if (netJsonBean.getData() != null) {
                        userInfoBean = netJsonBean.getData().getUserInfo();
                        if (userInfoBean != null) {
                            // Each value is written to the store other screens read it from:
                            // SpCons, MySharedPreferences, SignOutUtil or SPUtils. The avatar is
                            // only overwritten when non-empty, so a blank value keeps the previous
                            // one.
                            SpCons.setInt(getContext(), "changedUserName", userInfoBean.getChangedUserName());
                            MySharedPreferences.getInstance().setInteger("IsAnchor", userInfoBean.getIsAnchor());
                            SignOutUtil.setIsKing(userInfoBean.getIsKing());
                            MySharedPreferences.getInstance().setString("USER_COIN", userInfoBean.getDiamondsTotal());
                            MySharedPreferences.getInstance().setString("FISH_BALL", "" + userInfoBean.getFishBall());
                            SPUtils.getInstance().putString("USER_REDDIAMOND", userInfoBean.getRedDiamond());
                            if (!TextUtils.isEmpty(userInfoBean.getAvatar())) {
                                MySharedPreferences.getInstance().setString("patchAvatar", userInfoBean.getAvatar());
                            }
                            // The local row is updated only when one exists for the current user
                            // id. No row is created here.
                            UserInfo userDB = UserInfoDao.queryUserInfo(SignOutUtil.getUserId());
                            if (userDB != null) {
                                userDB.setNickName(userInfoBean.getUsername());
                                // For joinVip 1 the row takes the server VIP level, and the badge
                                // shows when that level parses above 0. Otherwise the badge hides
                                // and the row stores "-2".
                                if (userInfoBean.getJoinVip() == 1) {
                                    userDB.setVipLevel(userInfoBean.getVipLevel());
                                    if (Integer.parseInt(userInfoBean.getVipLevel()) > 0) {
                                        if (vipLayout != null) {
                                            vipLayout.setVisibility(View.VISIBLE);
                                            vipLevel.setImageResource(CommonUtils.getVipLevelIcon(userInfoBean.getVipLevel()));
                                        }
                                    } else if (vipLayout != null) {
                                        vipLayout.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (vipLayout != null) {
                                        vipLayout.setVisibility(View.GONE);
                                    }
                                    userDB.setVipLevel("-2");
                                }
                                // Written back once after all field changes, including the
                                // nickname, which is updated whatever the VIP state.
                                UserInfoDao.updateUser(userDB);
                            }
                        }
                        attentionList.clear();
                        if (netJsonBean.getData().getAttentionList() != null) {
                            attentionList.addAll(netJsonBean.getData().getAttentionList());
                        }

                        userOptionsImagesList.clear();
                        if (netJsonBean.getData().getUserOptionsImagesList() != null) {
                            userOptionsImagesList.addAll(netJsonBean.getData().getUserOptionsImagesList());
                        }

                        // Runs only when the payload is non-null, so a successful but empty
                        // response leaves the views showing earlier data.
                        showUserUiData();
                    }
                } else {
                    Toast.makeText(mContext, netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // The spinner is stopped on failure too, otherwise a failed pull-to-refresh would
                // keep spinning.
                finishRefreshLayout();
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));

        // isFirst stays true only until the first onResume. So the diamond rate is fetched by the
        // calls made before then, and later only while none is kept (a user who signed in after
        // the tab was first shown).
        if (SignOutUtil.getIsLogin() && (isFirst || TextUtils.isEmpty(SPUtils.getInstance().getString("USER_RAT")))) {
            iniInfo();
        }
    }

    /**
     * Requests conversion data with conversionType 1 and caches the rate under USER_RAT only when
     * it is present and non-empty. Failures are ignored, so the cache stays empty and the
     * condition in initUserData asks again on a later call.
     */
    private void iniInfo() {
        Map<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("conversionType", 1);
        mMyAccountInfoImpl.getDiamondCalcInfo(mHashMap, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String jsonResult) {
                MyDiamondCalcInfo diamondCalcInfo = new Gson().fromJson(jsonResult, MyDiamondCalcInfo.class);
                if (diamondCalcInfo != null && diamondCalcInfo.getData() != null && diamondCalcInfo.getData().getUserInfo() != null && !TextUtils.isEmpty(diamondCalcInfo.getData().getUserInfo().getRate())) {
                    SPUtils.getInstance().putString("USER_RAT", diamondCalcInfo.getData().getUserInfo().getRate());
                }
            }

            @Override
            public void onFault(String errorMsg) {
            }
        }));
    }

    /**
     * Needs a token and returns quietly without one. On success it digs result, then its first
     * entry, then "json", then "userinfo", and caches the two birthday-change counters in SPUtils.
     * Failures are ignored.
     */
    private void getUserInfo() {
        String token = SignOutUtil.getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        //拿到androidID
        com.briviria.live.newtwork.OnSuccess mOnSuccess = new com.briviria.live.newtwork.OnSuccess(mContext);
        // The device ANDROID_ID is sent with the user id and token in the base-info request.
        String androidID = android.provider.Settings.System.getString(mContext.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        mOnSuccess.sendHttp(mOnSuccess.getMyServer().getBaseInfo(UtilTool.parseInt(SignOutUtil.getUserId()), SignOutUtil.getToken(), androidID), false)
                .setOnPersenterListener(new OnPersenterListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Object result) {
                BaseMapInfo condition = (BaseMapInfo) result;
                Map<String, Object> map1 = (Map<String, Object>) BaseMapInfo.getInfo(condition).get(0);
                Map<String, Object> nMap = (Map<String, Object>) map1.get("json");
                Map<String, Object> userInfo = (Map<String, Object>) nMap.get("userinfo");

                int modifyBirthdayTimes = (int) userInfo.get("modifyBirthdayTimes");
                int modifyBirthdayInYear = (int) userInfo.get("modifyBirthdayInYear");

                SPUtils app_config_sp = SPUtils.getInstance();
                app_config_sp.putInt("modifyBirthdayTimes",modifyBirthdayTimes);
                app_config_sp.putInt("modifyBirthdayInYear",modifyBirthdayInYear);

            }

            @Override
            public void onFault(String errorMsg) {
            }
        });
    }

    /**
     * 获取用户推流地址
     */
    private void getUserStreamUrl() {
        // On success it stores the returned string and hands off to initUserStreamUrl, which
        // copies it. A null payload does nothing beyond stopping the spinner.
        mAnchorImpl.getUserPullStreamUrl(new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String jsonResult) {
                finishRefreshLayout();
                NetJsonBean<String> netJsonBean = GsonTool.json2Bean(jsonResult, new TypeToken<NetJsonBean<String>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    if (netJsonBean.getData() != null) {
                        userStreamUrl = netJsonBean.getData();
                        initUserStreamUrl();

                    }
                } else {
                    Toast.makeText(mContext, netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                finishRefreshLayout();
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * 获取直播助手下载链接
     */
    private void getLiveHelperUrl() {
        // A successful non-null payload keeps the download address in liveHelperUrl and opens
        // DownloadHelperDialog with it.
        mAnchorImpl.getLiveHelperUrl(new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String jsonResult) {
                finishRefreshLayout();
                NetJsonBean<LiveHelperUrlResp> netJsonBean = GsonTool.json2Bean(jsonResult, new TypeToken<NetJsonBean<LiveHelperUrlResp>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    if (netJsonBean.getData() != null) {
                        liveHelperUrl = netJsonBean.getData().getAssistantDownloadAddr();
                        new DownloadHelperDialog(getContext(), liveHelperUrl).show();
                    }
                } else {
                    Toast.makeText(mContext, netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                finishRefreshLayout();
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }
//>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>网络请求结束>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>


    private void showUserUiData() {
        // Does nothing until a profile has loaded. The header name and avatar are cached before
        // the view check, so preferences update even after the view is destroyed.
        if (userInfoBean == null) {
            return;
        }
        SPUtils.getInstance().putString("xuserHead", userInfoBean.getAvatar());
        SPUtils.getInstance().putString("xuserName", userInfoBean.getUsername());
        // ivAvatar is null after onDestroyView, which covers a profile callback that arrives late.
        if (ivAvatar == null) {
            return;
        }
        ivAvatar.setPhotoData(userInfoBean.getAvatar(), userInfoBean.getIsKing());
        userName.setText(userInfoBean.getUsername());
        anchor_icon.setVisibility(userInfoBean.getIsAnchor() == 1 ? View.VISIBLE : View.GONE);
        fmuTvGem.setText(Html.fromHtml(String.format("宝石:<font color='#303030'>%s</font>", "" + userInfoBean.getDiamondsTotal())));
        // Fish balls are formatted by NumberUtils with the 万 unit, while gems are shown exactly as
        // received.
        fmuTvFishBall.setText(Html.fromHtml(String.format("鱼蛋:<font color='#303030'>%s</font>", NumberUtils.formatNumber(userInfoBean.getFishBall(), "万"))));
        if (!TextUtils.isEmpty(userInfoBean.getLevel())) {
            fmuIvLevel.setImageResource(CommonUtils.getLevelIcon(userInfoBean.getLevel()));
            ivSpeedLevel.setImageResource(CommonUtils.getLevelIcon(userInfoBean.getLevel()));
            // LV.16 gets no next-level icon, and its target is labelled as a floor (以上, "or
            // above"). Every other level shows the next icon and a plain current/next pair.
            if ("LV.16".equals(userInfoBean.getLevel())) {
                ivSpeedNextLevel.setVisibility(View.GONE);
                levelSpeed.setText(Html.fromHtml(String.format("<font color='#00BD7E'>%d</font> / %d以上", userInfoBean.getCurrentExperience(), userInfoBean.getNextExperience())));
            } else {
                ivSpeedNextLevel.setVisibility(View.VISIBLE);
                ivSpeedNextLevel.setImageResource(CommonUtils.getNextLevelIcon(userInfoBean.getLevel()));
                levelSpeed.setText(Html.fromHtml(String.format("<font color='#00BD7E'>%d</font> / %d", userInfoBean.getCurrentExperience(), userInfoBean.getNextExperience())));
            }
        }
        // The bar counts only progress within the current level. Example: level floor 1000, next
        // 3000, current 1800 gives max 2000 and progress 800, about 40%.
        levelProgressbar.setMax(userInfoBean.getNextExperience() - userInfoBean.getCurrentLevelExperience());
        levelProgressbar.setProgress(userInfoBean.getCurrentExperience() - userInfoBean.getCurrentLevelExperience());
        // Grade values arrive as strings. A non-numeric one makes parseInt throw, which skips the
        // rest of the grade panel, while the level panel above is already done.
        try {
            if (!TextUtils.isEmpty(userInfoBean.getVipLevelId())) {
                grade.setImageResource(CommonUtils.getMilitaryIcon(Integer.parseInt(userInfoBean.getVipLevelId())));
                ivSpeedGrade.setImageResource(CommonUtils.getMilitaryIcon(Integer.parseInt(userInfoBean.getVipLevelId())));
                // Grade id 15 is handled like LV.16: no next icon, and the target is shown as a
                // floor.
                if ("15".equals(userInfoBean.getVipLevelId())) {
                    ivSpeedNextGrade.setVisibility(View.GONE);
                    gradeSpeed.setText(Html.fromHtml(String.format("<font color='#FF2929'>%s</font> / %s以上",
                            userInfoBean.getCurrentFishBallLevelExperience(), userInfoBean.getNextFishBallExperience())));
                } else {
                    ivSpeedNextGrade.setVisibility(View.VISIBLE);
                    ivSpeedNextGrade.setImageResource(CommonUtils.getNextMilitaryIcon(Integer.parseInt(userInfoBean.getVipLevelId())));
                    gradeSpeed.setText(Html.fromHtml(String.format("<font color='#FF2929'>%s</font> / %s",
                            userInfoBean.getCurrentFishBallLevelExperience(), userInfoBean.getNextFishBallExperience())));
                }
            }
            // Same within-band scheme as the level bar. Example: band floor 500, next 2000,
            // current 1100 gives max 1500 and progress 600.
            gradeProgressbar.setMax(Integer.parseInt(userInfoBean.getNextFishBallExperience()) - Integer.parseInt(userInfoBean.getCurrentFishBallExperience()));
            gradeProgressbar.setProgress(Integer.parseInt(userInfoBean.getCurrentFishBallLevelExperience()) - Integer.parseInt(userInfoBean.getCurrentFishBallExperience()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The my_puffer entry needs both login and isKing 1. INVISIBLE, not GONE, keeps its space
        // in the row.
        if (SignOutUtil.getIsLogin() && userInfoBean.getIsKing() == 1) {
            my_puffer.setVisibility(View.VISIBLE);
        } else {
            my_puffer.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Delivered on the main thread. Ids 6, 7, 11, 26 and 45 all rebuild the page through switchUI,
     * and any other id is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.getMsgId()) {
            case 6:
                switchUI();
                break;
            case 7:
                switchUI();
                break;
            case 11:
                switchUI();
                break;
            case 26:
                switchUI();
                break;
            case 45:
                switchUI();
                break;
        }
    }

    /**
     * Handles every id registered by the binder. Some cases check login here and send a logged-out
     * user to LoginActivity, while others delegate to IntentStart.starLogin.
     */
    @OnClick({R.id.messageLayout, R.id.setupBtn, R.id.loginBtn, R.id.registerBtn, R.id.level_help, R.id.grade_help,
            R.id.my_account, R.id.my_cardbag, R.id.my_mall, R.id.my_guess,
            R.id.my_game, R.id.my_fans, R.id.my_push, R.id.my_anchor, R.id.my_recommend, R.id.my_prize, R.id.my_ico_list,
            R.id.my_hetun, R.id.iv_avatar, R.id.rightBtn, R.id.my_vip_layout, R.id.gem_exchange_layout, R.id.my_medal,
            R.id.my_puffer, R.id.my_taskexchange, R.id.my_taskcenter_layout})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.messageLayout://消息列表
                IntentStart.starLogin(mContext, MessageListActivity.class);
                break;
            case R.id.setupBtn://设置
                IntentStart.star(mContext, SettingsActivity.class);
                break;
            case R.id.my_vip_layout://皇冠会员中心
                if (!SignOutUtil.getIsLogin()) {
                    Intent intent = new Intent(mContext, com.briviria.live.ui.activity.login.LoginActivity.class);
                    startActivity(intent);
                } else {
                    IntentStart.star(mContext, ClubActivity2.class);
                }
                break;

            case R.id.loginBtn://登录
                IntentStart.star(mContext, LoginActivity.class);
                break;

            case R.id.registerBtn://注册
                IntentStart.star(mContext, RegisteredActivity.class);
                break;

            case R.id.level_help://等级攻略
                bundle = new Bundle();
                bundle.putString("url", Constants.BASE_URL + "/topic/H5/levelinfo/");
                bundle.putString("title", "宝石等级攻略");
                IntentStart.star(mContext, HtmlActivity.class, bundle);
                break;

            case R.id.grade_help://河豚等级攻略
                bundle = new Bundle();
                bundle.putString("url", Constants.BASE_URL_H5 + "graderule");
                bundle.putString("title", "河豚等级攻略");
                IntentStart.star(mContext, HtmlActivity.class, bundle);
                break;

            case R.id.iv_avatar://编辑个人资料
                IntentStart.starLogin(mContext, AccountSettingsActivity.class);
                break;

            case R.id.rightBtn:
                // A missing profile, or a user who is neither anchor nor king, opens account
                // settings. Either flag at 1 opens KingCenterActivity for the current user id.
                if (userInfoBean != null) {
                    if (userInfoBean.getIsAnchor() == 1 || userInfoBean.getIsKing() == 1) {
                        Intent intent = new Intent(mContext, KingCenterActivity.class);
                        intent.putExtra("userId", SignOutUtil.getUserId());
                        startActivity(intent);
                    } else {//进入编辑资料页
                        IntentStart.starLogin(mContext, AccountSettingsActivity.class);
                    }
                } else {
                    IntentStart.starLogin(mContext, AccountSettingsActivity.class);
                }
                break;

            case R.id.my_account://我的钱包
                IntentStart.starLogin(mContext, MyAccountActivity.class);
                break;

            case R.id.my_cardbag://我的卡包
                IntentStart.starLogin(mContext, PackageCardActivity.class);
                break;

            case R.id.my_mall://商城
                IntentStart.toHtmlMall(mContext, "");
                break;

            case R.id.my_guess://竞猜
                IntentStart.star(mContext, GuessingHallActivity.class);
                break;

            case R.id.my_game://游戏
                // This early return, like the others in this switch, leaves the method at once, so
                // no other case runs.
                if (!SignOutUtil.getIsLogin()) {
                    IntentStart.star(mContext, LoginActivity.class);
                    return;
                }
                Bundle gameBundle = new Bundle();
                gameBundle.putString("title", "鱼蛋乐园");
                gameBundle.putString("url", Constants.getYXHallUrl());
                IntentStart.star(mContext, HtmlGameActivity.class, gameBundle);
                break;

            case R.id.my_fans://我的粉丝
                UserFollowActivity.jumpUserRelationship(mContext);
                break;

            case R.id.my_ico_list:
                IntentStart.starLogin(mContext, UserIcoListActivity.class);
                break;

            case R.id.my_push:
                if (!SignOutUtil.getIsLogin()) {
                    IntentStart.star(mContext, LoginActivity.class);
                    return;
                }
                Intent _intent = new Intent(mContext, TalentDetailsActivity.class);
                // The user id is parsed to an int for this screen, so it must hold a numeric
                // string.
                _intent.putExtra("uid", Integer.parseInt(SignOutUtil.getUserId()));
                startActivity(_intent);
                break;

            case R.id.my_hetun://我的河豚
                IntentStart.starLogin(mContext, KingNoActivity.class);
                break;

            case R.id.my_anchor://开通主播
                IntentStart.starLogin(mContext, BecomeAnchorActivity.class);
                break;

            case R.id.my_prize://我的奖品
                IntentStart.starLogin(mContext, MyPrizeActivity.class);
                break;
            case R.id.my_puffer:
                if (!SignOutUtil.getIsLogin()) {
                    IntentStart.star(mContext, LoginActivity.class);
                    return;
                }
                PufferDetailActivity.startPufferDetailActivity(mContext, SignOutUtil.getUserId());
                break;
            case R.id.my_recommend://推荐有奖
                IntentStart.starLogin(mContext, MyRecommendActivity.class);
                break;
            case R.id.my_medal://我的勋章
                if (!SignOutUtil.getIsLogin()) {
                    IntentStart.star(mContext, LoginActivity.class);
                    return;
                }
                Intent intent = new Intent(mContext, MedalWallActivity.class);
                startActivity(intent);
                break;
            case R.id.gem_exchange_layout://宝石兑换
                IntentStart.starLogin(mContext, ExchangeCenterActivity.class);
                break;
            case R.id.my_taskexchange:
                // Logs the analytics event mine_task before navigating.
                MobclickAgent.onEvent(getActivity(), "mine_task");
                IntentStart.starLogin(mContext, ExchangeMainActivity.class);
                break;
            case R.id.my_taskcenter_layout://任务中心
                if (!SignOutUtil.getIsLogin()) {
                    IntentStart.star(mContext, LoginActivity.class);
                    return;
                }
                // Passes whatever userInfoBean holds, which is null when no profile has loaded
                // yet.
                TaskActivity.startActivity(mContext, userInfoBean);
                break;
        }
    }

    /**
     * reset nulls every bound field, and unregistering stops EventBus from calling switchUI on a
     * view-less fragment. onCreateView registers again if the view is rebuilt.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Copies the stream URL to the clipboard as plain text. When IntentStart.starLogin(mContext)
     * returns true, or the URL is empty, it only shows the no-URL toast.
     */
    private void initUserStreamUrl() {
        if (IntentStart.starLogin(mContext)) {
            ToastUtils.show(mContext, "你还没有推流地址！");
            return;
        }
        if (TextUtils.isEmpty(userStreamUrl)) {
            ToastUtils.show(mContext, "你还没有推流地址！");
            return;
        }
        // The copy replaces the clipboard's primary clip. The success toast follows only after
        // that call returns.
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText("Label", userStreamUrl));
        ToastUtils.show(mContext, "复制成功！！");
    }

}
