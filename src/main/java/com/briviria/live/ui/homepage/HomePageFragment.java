/*
 * Home screen fragment: a tab bar drives a ViewPager with nine fixed pages plus any custom menu
 * pages the server returns, and a top bar offers QR scanning, search, a publish popup, a voice
 * room button and a mall link. Setup in onActivityCreated builds the pager before the custom-menu
 * request, because updateViewPager notifies adapters that initViewPager creates. Network calls go
 * through a single AnchorImpl and report back through OnSuccess callbacks. EventBus messages
 * re-run keyword, room entry and background loads, and a sticky jump event selects a page. Each
 * resume refreshes a draggable floating icon whose visibility and animation come from the server.
 */
package com.briviria.live.ui.homepage;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.example.jasonutil.util.MySharedPreferences;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.dialog.PopWinShare;
import com.briviria.live.modle.HomePageMenu;
import com.briviria.live.modle.IntoLiveRoom;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.PufferKidData;
import com.briviria.live.modle.ReplyRtcBoxInfoMode;
import com.briviria.live.modle.ReplyRtcBoxMode;
import com.briviria.live.modle.response.CreateRoomResp;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.activity.HtmlActivity;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.activity.search.SearchHistoryActivity;
import com.briviria.live.ui.circle.publish.PublishingCircleActivity;
import com.briviria.live.ui.fragment.HtmlFragmentNoLazyNoRefresh;
import com.briviria.live.ui.live.SendProjectActivity;
import com.briviria.live.ui.liveplayer.FloatPlayerManager;
import com.briviria.live.ui.liveplayer.TabNavigatorAdapter;
import com.briviria.live.ui.qrcode.android.CaptureActivity;
import com.briviria.live.ui.qrcode.bean.ZxingConfig;
import com.briviria.live.ui.shortvideo.ShortVideoMainActivity1;
import com.briviria.live.ui.shortvideo.publish.ShortVideoPublishingActivity;
import com.briviria.live.ui.widget.DragLayout;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.SignOutUtil;
import com.briviria.live.utils.ToastUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.sunsta.bear.faster.LaLog;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Clicks on the top bar views all route to this fragment's onClick, which switches on the view id.
 */
public class HomePageFragment extends Fragment implements View.OnClickListener {

    /**
     * Lets a host learn which page is shown; onViewPagerPosition fires from onPageSelected with
     * the new page index.
     */
    public interface HomeViewPagerListener {
        void onViewPagerPosition(int position);
    }

    // 以下控件由 HomePageFragment$$ViewInjector 注入
    ImageView iv_qrcode;
    LinearLayout searchLayout;
    MagicIndicator toolbarTab;
    ViewPager vpContent;
    ViewFlipper searchBtn;
    ImageView shortVideoBtn;
    TextView homeData;
    TextView homeMall;
    TextView publish;
    LinearLayout mHomeTopBg;
    LinearLayout mVideoLayout;
    ImageView ivDrag;
    DragLayout dragView;
    View viewHelper;

    private Context mContext;
    private PopWinShare popWinShare;
    private ShowAdvert showAdvert;
    private TabNavigatorAdapter mTabNavigatorAdapter;
    private FragmentStatePagerAdapter mPageAdapter;
    /**
     * Tab titles, shared by the pager's getCount and getPageTitle and passed to the tab adapter.
     * Its size sets the page count, so it must be rebuilt through updateViewPager before both
     * adapters are notified.
     */
    private final List<String> titles = new ArrayList<>();
    private final AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * Last keyword list received from the server; it is replaced as a whole on each successful
     * fetch.
     */
    private final List<String> hotSearchList = new ArrayList<>();
    /**
     * Custom menus from the server. They are indexed from position 9 of the pager, so the list
     * must hold one entry per title after the fixed nine.
     */
    private List<HomePageMenu> mMenuList;
    /**
     * Room id from the last message 89; boxRtcInfo enters a room only when this is non-empty.
     */
    private String roomID;
    private HomeViewPagerListener mListener;

    /**
     * Request code passed with the scanner activity launch to identify its result.
     */
    private final int REQUEST_CODE_SCAN = 111;

    /**
     * Fixed tab titles. Their order must match getItem's branches for positions 0 to 8, and their
     * length is the offset where custom menu pages begin.
     */
    private final String titleStr [] = new String[]{"关注","推荐","快讯","推单","河豚号","比分","活动","专题"
            ,"图片专栏"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // ButterKnife.inject fills the view fields through HomePageFragment$$ViewInjector, so no
        // field may be used before this line runs.
        View contentView = inflater.inflate(R.layout.fragment_home_page, container, false);
        ButterKnife.inject(this, contentView);
        // Turning off motion event splitting on the top bar stops one multi-touch gesture from
        // being delivered to two of its children at once.
        mHomeTopBg.setMotionEventSplittingEnabled(false);
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mContext must be set before initViewPager, which passes it to CommonNavigator, and
        // before the Glide and network calls below.
        mContext = getActivity();
        initViewPager();
        // The isRegistered check keeps a second activity-created pass from registering twice;
        // onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        iv_qrcode.setOnClickListener(this);
        homeData.setOnClickListener(this);
        publish.setOnClickListener(this);
        homeMall.setOnClickListener(this);
        shortVideoBtn.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        mVideoLayout.setOnClickListener(this);

        Glide.with(mContext).load(R.mipmap.voice_icon).error(R.mipmap.voice_icon)
                .placeholder(R.mipmap.voice_icon).fallback(R.mipmap.voice_icon).into(shortVideoBtn);

        get_hot_keywords();

        setTopBg();

        getCustomMenus();

        // Posting defers the read until after layout, when viewHelper's y position is known. That
        // y becomes the bottom bound handed to dragView.
        viewHelper.post(() ->
                dragView.updateBottom((int) viewHelper.getY())
        );
    }

    /**
     * The floating icon is refetched on every resume, so changes in login state or server data
     * show up when the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        httpRefreshPufferIcon();
    }

    /**
     * Asks the server whether to show the floating drag icon and, if so, plays its intro animation
     * and wires its click. A failed request, an unsuccessful reply or null data hides dragView. A
     * reply with the icon turned off hides both dragView and ivDrag.
     */
    public void httpRefreshPufferIcon() {
        // The position is reset before the request and again when the icon is shown, so a drag
        // from an earlier visit never carries over.
        dragView.resetPosition();

        mAnchorImpl.getPufferKidCount(SignOutUtil.getToken(), new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String errMsg) {
                dragView.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String jsonString) {
                NetJsonBean<PufferKidData> netJsonBean = GsonTool.json2Bean(jsonString, new TypeToken<NetJsonBean<PufferKidData>>() {
                }.getType());
                if (netJsonBean.isSuccess() && netJsonBean.getData() != null) {
                    if (!netJsonBean.getData().isIconShow()) {
                        dragView.setVisibility(View.GONE);
                        ivDrag.setVisibility(View.GONE);
                    } else {
                        ivDrag.setVisibility(View.VISIBLE);
                        dragView.setVisibility(View.VISIBLE);
                        // 恢复初始位置
                        dragView.resetPosition();
                        Glide.with(mContext)
                                .load(R.drawable.mine_drage1)
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                        // Only a GIF result is used; any other drawable type
                                        // leaves ivDrag unchanged. A loop count of 1 plays the
                                        // intro once, and the end callback then swaps in a
                                        // follow-up image.
                                        if (resource instanceof GifDrawable) {
                                            GifDrawable gifDrawable = (GifDrawable) resource;
                                            gifDrawable.setLoopCount(1);
                                            ivDrag.setImageDrawable(resource);
                                            gifDrawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                                                @Override
                                                public void onAnimationEnd(Drawable drawable) {
                                                    super.onAnimationEnd(drawable);
                                                    // Chooses the follow-up image from the box count in
                                                    // the same reply: for example, a box count of 2
                                                    // loads mine_drage3, while 0 loads mine_drage2.
                                                    boolean hasBoxNum = netJsonBean.getData().getBoxNum() > 0;
                                                    Glide.with(mContext)
                                                            .load(hasBoxNum ? R.drawable.mine_drage3 : R.drawable.mine_drage2)
                                                            .into(ivDrag);
                                                }
                                            });
                                            gifDrawable.start();
                                        }
                                    }
                                });

                        String url = netJsonBean.getData().getH5Url();
                        ivDrag.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // When logged in with a page address, the token is appended as a
                                // query parameter. For example, a url ending in /kid becomes
                                // /kid?token=<token>. When logged in with an empty url the click
                                // does nothing; when logged out it opens the login screen.
                                if (SignOutUtil.getIsLogin() && !TextUtils.isEmpty(url)) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("source_page", "豚小宝");
                                    bundle.putString("url", url + "?token=" + SignOutUtil.getToken());
                                    IntentStart.star(getContext(), HtmlActivity.class, bundle);
                                } else if(!SignOutUtil.getIsLogin()){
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
     * Rebuilds the titles as the nine fixed entries plus one per menu. A null or empty list leaves
     * exactly nine tabs. Both adapters are notified because the tab strip and the pager each read
     * the same titles list.
     */
    private void updateViewPager(List<HomePageMenu> menuList) {
        this.titles.clear();
        this.titles.addAll(Arrays.asList(titleStr));
        if (menuList != null && menuList.size() > 0) {
            for (HomePageMenu menu : menuList) {
                this.titles.add(menu.getMenuName());
            }
        }
        this.mTabNavigatorAdapter.notifyDataSetChanged();
        this.mPageAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the page adapter, tab strip and page listener, then opens the second page. It must
     * run before any updateViewPager call, because that method notifies the adapters created here.
     */
    private void initViewPager() {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed, and the
        // off-screen neighbour kept by the offscreen limit stays started.
        mPageAdapter = new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

            // Positions 0 to 8 map one-to-one to the fixed titles. Position 5 is a web page built
            // from the mall PWA address with type=app appended.
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return HomeFollowFragment.newInstance();
                } else if (position == 1) {
                        return HomeRecommendFragmentV3.newInstance();
                } else if (position == 2) {
                        return HomeNewsFragment.newInstance(1);
                } else if (position == 3) {
                    return PushOrderMainFragment.newInstance();
                } else if (position == 4) {
                    return HomeHthFragment.newInstance();
                } else if (position == 5) {
                    HtmlFragmentNoLazyNoRefresh htmlFragmentNoLazyNoRefresh = new HtmlFragmentNoLazyNoRefresh();
                    Bundle args = new Bundle();
                    args.putString("url", Constants.MALL_URL_PWA + "?type=app");
                    htmlFragmentNoLazyNoRefresh.setArguments(args);
                    return htmlFragmentNoLazyNoRefresh;
                } else if (position == 6) {
                    return HomeActivityFragment.newInstance(1);
                } else if (position == 7) {
                    return HomeMienFragment.newInstance();
                } else if (position == 8) {
                    return HomeImageFragment.newInstance();
                }
                // Any position from 9 upward is a custom menu page. For example, position 10 takes
                // mMenuList index 1 (10 minus 9). This relies on titles having grown only through
                // updateViewPager with the same mMenuList.
                return HomeCustomMenuFragment.newInstance(mMenuList.get(position - titleStr.length));
            }

            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }

            // The page at position 3 is never passed to the superclass, so the adapter does not
            // remove that fragment when it leaves the offscreen window. Every other page is
            // removed and has its state saved as usual.
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                if (position != 3) {
                    super.destroyItem(container, position, object);
                }
            }
        };
        vpContent.setAdapter(mPageAdapter);
        // One page is kept on each side of the current page, so at most three page fragments are
        // alive, plus position 3 once it has been created.
        vpContent.setOffscreenPageLimit(1);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);

        mTabNavigatorAdapter = new TabNavigatorAdapter(titles, vpContent);
        // The normal colour has alpha 0x80, making unselected titles roughly half-transparent
        // versions of the selected colour.
        mTabNavigatorAdapter.setNormalColor(Color.parseColor("#80171717"));
        mTabNavigatorAdapter.setSelectedColor(Color.parseColor("#171717"));
        mTabNavigatorAdapter.setTabSelectedColor(Color.parseColor("#171717"));
        mTabNavigatorAdapter.setShowIndicator(false);
        mTabNavigatorAdapter.setBold(true);
        commonNavigator.setAdapter(mTabNavigatorAdapter);
        commonNavigator.setAdjustMode(false);

        toolbarTab.setNavigator(commonNavigator);
        // Binding links scrolling and selection between the tab strip and the pager in both
        // directions.
        ViewPagerHelper.bind(toolbarTab, vpContent);
        // Loads the fixed nine titles now so the pager has pages before setCurrentItem(1) below.
        // The custom menus are added later by getCustomMenus.
        updateViewPager(null);

        vpContent.setCurrentItem(1);
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (mListener != null) {
                    mListener.onViewPagerPosition(position);
                }

                showAdvert(position);

                // Releasing every GSYVideoPlayer video on each page change keeps a video on the
                // page just left from continuing to play.
                GSYVideoManager.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The listener is added after setCurrentItem(1), so onPageSelected does not fire for the
        // first page. The advert check for page 1 is therefore run here directly.
        showAdvert(1);
    }

    /**
     * The null check covers calls made before the view is created or after reset has cleared the
     * field.
     */
    public void setViewPagerItem(int position) {
        if (vpContent != null) {
            vpContent.setCurrentItem(position);
        }
    }

    /**
     * Runs on the main thread. Id 41 reloads hot keywords, 88 enters a room with the normal
     * player, 89 stores roomID and enters with the QR player, and 200 reloads the top background.
     * An empty room id ends the handler, and any other id is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.getMsgId()) {
            case 41:
                get_hot_keywords();
                break;
            case 88:
                if (TextUtils.isEmpty(messageEvent.getRoomID())) {
                    return;
                }
                intoLiveRoom(messageEvent.getRoomID(), false);
                break;
            case 89:
                roomID = messageEvent.getRoomID();
                LaLog.d("hong1-----",roomID);
                if (TextUtils.isEmpty(roomID)) {
                    return;
                }
                intoLiveRoom(roomID, true);
                break;
            case 200:
                setTopBg();
                break;
        }
    }

    /**
     * Loads the background image whose URL is cached in shared preferences under the festival
     * theme key. With no cached URL the current background is left as it is.
     */
    private void setTopBg() {
        String themeImgUrl = MySharedPreferences.getInstance().getString("get_theme_by_festival_6");
        if (!TextUtils.isEmpty(themeImgUrl)) {
            Glide.with(mContext).load(themeImgUrl).apply(new RequestOptions()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    if(resource != null){
                        mHomeTopBg.setBackground(resource);
                    }
                }
            });
        }
    }

    /**
     * Shows the reply message when data or box info is missing. Otherwise it enters the box's room
     * with the QR player, but only if a room id was stored by an earlier message 89.
     */
    private void boxRtcInfo(NetJsonBean<ReplyRtcBoxInfoMode> replyRtcBoxInfoModeNetJsonBean) {
        ReplyRtcBoxInfoMode replyRtcBoxInfoMode = replyRtcBoxInfoModeNetJsonBean.getData();
        if (replyRtcBoxInfoMode == null || replyRtcBoxInfoMode.getBoxInfo() == null) {
            ToastUtils.show(mContext, replyRtcBoxInfoModeNetJsonBean.getMsg());
            return;
        }
        ReplyRtcBoxMode replyRtcBoxMode = replyRtcBoxInfoMode.getBoxInfo();

        Bundle bundle = new Bundle();
        bundle.putSerializable("BoxInfo", replyRtcBoxMode);

        LaLog.d("hong-----",roomID);
        if (!TextUtils.isEmpty(roomID)) {
            intoLiveRoom(String.valueOf(replyRtcBoxMode.getRoomInfo().getRoomId()), true);
        }
    }

    /**
     * Sticky delivery means a jump event posted before this fragment registered still arrives once
     * registration happens in onActivityCreated.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onJumpAppEvent(MessageEvent.JumpAppPositionEvent message ) {
        String pos = message.getPosition();
        String[] strings;
        if (!TextUtils.isEmpty(pos)) {
            try {
                strings = pos.split("-");
                // The position string has the form app-page, with the app part counted from 1. For
                // example, "1-9" gives appId 0, so page code 9 maps to pager index 4. A
                // non-numeric part or a missing page part throws an exception, which the catch
                // below prints and otherwise ignores.
                int appId = Integer.parseInt(strings[0]) - 1;
                if (appId == 0) { // 首页
                    int pagePosition = getRealFragmentPosition(Integer.parseInt(strings[1]));
                    setViewPagerItem(pagePosition);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are cleared and EventBus is unregistered together, so no event handler runs
        // against null view fields after the view is gone.
        ButterKnife.reset(this);
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_qrcode:
                // Both permissions must be granted before the scanner opens. Denial opens this
                // app's system details page in a new task and shows a long toast.
                AndPermission.with(this)
                        .permission(Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE)
                        // 准许了权限。
                        .onGranted((list) -> {
                            Intent intent = new Intent(getContext(), CaptureActivity.class);

                            ZxingConfig config = new ZxingConfig();
                            config.setFullScreenScan(false);//是否全屏扫描  设为false则只会在扫描框中扫描
                            intent.putExtra("zxingConfig", config);
                            // Launched for a result with REQUEST_CODE_SCAN. The scan is limited to
                            // the frame instead of the full screen.
                            startActivityForResult(intent, REQUEST_CODE_SCAN);
                        }).onDenied((list) -> {
                            // 拒绝了权限，跳转到应用设置页。
                    Uri packageURI = Uri.parse("package:" + getActivity().getPackageName());
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    Toast.makeText(getContext(), "没有权限无法扫描呦", Toast.LENGTH_LONG).show();
                })
                .start();

                break;
            case R.id.searchLayout:
                startSearch("");
                break;
            case R.id.publish:
                showPopWinShare();
                break;
            case R.id.shortVideoBtn:
                createVerify();
                break;
            case R.id.home_mall:
                IntentStart.toHtmlMall(mContext, "");
                break;
            case R.id.home_video_layout:
                IntentStart.star(mContext, ShortVideoMainActivity1.class);
                break;
            default:
                break;
        }
    }

    /**
     * Opens search with a shared-element transition from searchLayout using the transition name
     * string resource. An empty keyword adds no extras; a non-empty one is passed as
     * hotSearchString. The cast assumes mContext is the host Activity, as set in
     * onActivityCreated.
     */
    private void startSearch(String hotSearchString) {
        Intent searchHistoryActivity = new Intent(getActivity(), SearchHistoryActivity.class);
        ActivityOptionsCompat transitionActivityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) mContext, searchLayout
                , getString(R.string.home_page_translation));
        if (!StringUtils.isEmpty(hotSearchString)) {
            Bundle bundle = new Bundle();
            bundle.putString("hotSearchString", hotSearchString);
            searchHistoryActivity.putExtras(bundle);
        }
        startActivity(searchHistoryActivity, transitionActivityOptions.toBundle());
    }

    /**
     * A successful reply with data replaces hotSearchList and rebuilds the flipper. An
     * unsuccessful reply or a network fault shows the message as a short toast. A successful reply
     * with null data changes nothing.
     */
    private void get_hot_keywords() {
        mAnchorImpl.get_hot_keywords(new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String jsonString) {
                NetJsonBean<List<String>> netJsonBean = GsonTool.json2Bean(jsonString, new TypeToken<NetJsonBean<List<String>>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    if (netJsonBean.getData() != null) {
                        if (netJsonBean.getData() != null) {
                            hotSearchList.clear();
                            hotSearchList.addAll(netJsonBean.getData());
                            startFlipping(searchBtn, hotSearchList);
                        }
                    }
                } else {
                    Toast.makeText(mContext, netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errMsg) {
                Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * 进入直播间
     */
    private void intoLiveRoom(String mRoomID,boolean isSpirit) {
        // Looks up the room, then opens the player. vType defaults to 1 when it is empty or not a
        // number, and an empty title becomes "". A missing pull URL or room id returns without
        // opening anything. isSpirit picks the QR player variant over the normal one.
        mAnchorImpl.scanIntoLiveRoom(mRoomID, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String jsonString) {
                Log.e("jsonjson", "" + jsonString);
                IntoLiveRoom intoLiveRoom = new Gson().fromJson(jsonString, IntoLiveRoom.class);
                if (intoLiveRoom.getData() == null) {
                    return;
                }
                try {
                    int liveRoomType = 1;
                    if (!TextUtils.isEmpty(intoLiveRoom.getData().getvType())) {
                        try {
                            liveRoomType = Integer.parseInt(intoLiveRoom.getData().getvType());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    String vTitle = "";
                    if (!TextUtils.isEmpty(intoLiveRoom.getData().getTitle())) {
                        vTitle = intoLiveRoom.getData().getTitle();
                    }
                    String url = "";
                    if (!TextUtils.isEmpty(intoLiveRoom.getData().getPullUrl())) {
                        url = intoLiveRoom.getData().getPullUrl();
                    } else {
                        return;
                    }
                    String lRoomId = "";
                    if (!TextUtils.isEmpty(intoLiveRoom.getData().getRoomID())) {
                        lRoomId = intoLiveRoom.getData().getRoomID();
                    } else {
                        return;
                    }
                    Log.e("intoLiveRoom", "" + liveRoomType);
                    Log.e("intoLiveRoom", "" + vTitle);
                    Log.e("intoLiveRoom", "" + url);
                    Log.e("intoLiveRoom", "" + lRoomId);
                    if (isSpirit) {
                        IntentStart.jumpLivePlayerOfQr(mContext, liveRoomType, vTitle, url, lRoomId);
                        return;
                    }
                    IntentStart.jumpLivePlayer(mContext, liveRoomType, vTitle, url, lRoomId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFault(String errMsg) {
                Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * A fault is ignored, leaving only the nine fixed tabs. A successful reply stores the menus
     * first, because getItem reads mMenuList for positions 9 and up, and then rebuilds the tabs.
     * Null data just yields the fixed nine.
     */
    private void getCustomMenus(){
        mAnchorImpl.getCustomMenus(new OnSuccess(getActivity(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String errMsg) {

            }

            @Override
            public void onSuccess(String jsonString) {
                NetJsonBean<List<HomePageMenu>> replyHomePageMenuNetJsonBean=GsonTool.json2Bean(
                        jsonString,new TypeToken<NetJsonBean<List<HomePageMenu>>>(){}.getType()
                );
                if (replyHomePageMenuNetJsonBean.isSuccess()){
                    mMenuList = replyHomePageMenuNetJsonBean.getData();
                    updateViewPager(mMenuList);
                }
            }
        }));

    }

    /**
     * start flipping
     */
    public void startFlipping(ViewFlipper searchBtn, List<String> hotSearchString) {
        searchBtn.setInAnimation(getActivity(), R.anim.notice_in);
        searchBtn.setOutAnimation(getActivity(), R.anim.notice_out);
        searchBtn.setFlipInterval(4000);
        searchBtn.removeAllViews();
        int size = hotSearchString.size();
        for (int i = 0; i < size; i++) {
            String hotStr = hotSearchString.get(i);
            View inflate = getActivity().getLayoutInflater().inflate(R.layout.item_hot_keywords, null);
            TextView hotText = inflate.findViewById(R.id.hotText);
            hotText.setText(hotStr);
            LinearLayout hotTextLayout = inflate.findViewById(R.id.hotTextLayout);
            hotTextLayout.setOnClickListener(view->{
                startSearch(hotStr);
            });

            searchBtn.addView(inflate);
        }
        searchBtn.startFlipping();
    }

    /**
     * The popup and its listener are created once and reused on later taps. Each item opens its
     * screen through starLogin and then dismisses the popup, and losing focus also dismisses it.
     */
    private void showPopWinShare() {
        if (popWinShare == null) {
            //popupWindow中的控件点击事件监听器
            View.OnClickListener itemsOnClick = new View.OnClickListener() {
                public void onClick(View v) {
                    if (v.getId() == R.id.layout_pdsp) {
                        IntentStart.starLogin(mContext, ShortVideoPublishingActivity.class);
                    } else if (v.getId() == R.id.layout_fbqz) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("circle_id", 0);
                        bundle.putString("circle_name", null);
                        bundle.putInt("circle_from", 1);
                        IntentStart.starLogin(mContext, PublishingCircleActivity.class, bundle);
                    } else if (v.getId() == R.id.layout_fbtd) {
                        IntentStart.starLogin(mContext, SendProjectActivity.class);
                    }

                    if (popWinShare != null) popWinShare.dismiss();
                }
            };
            // 实例化PopWinShare
            popWinShare = new PopWinShare(getActivity(), itemsOnClick);
            popWinShare.getContentView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus == false) {
                        popWinShare.dismiss();
                    }
                }
            });
        }
        // 在发布按钮下方显示弹窗
        popWinShare.setFocusable(true);
        popWinShare.showAsDropDown(publish, 0, 0);
        popWinShare.update();
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        int result = (int) dpValue;
        try {
            // 获取当前手机的像素密度（1个dp对应几个px）
            float scale = context.getResources().getDisplayMetrics().density;
            result = (int) (dpValue * scale + 0.5f);// 四舍五入取整
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 显示广告
     *
     * @param position 当前页位置
     */
    private void showAdvert(int position) {
        if (showAdvert == null) {
            showAdvert = new ShowAdvert(getActivity());
        }
        if (position == 1) {
            showAdvert.checkShowAdvertMark(10);
        } else if (position == 2) {
            showAdvert.checkShowAdvertMark(11);
        } else if (position == 3) {
            showAdvert.checkShowAdvertMark(12);
        } else if (position == 4) {
            showAdvert.checkShowAdvertMark(27);
        } else if (position == 5) {
            showAdvert.checkShowAdvertMark(13);
        } else if (position == 6) {
            showAdvert.checkShowAdvertMark(14);
        } else if (position == 7) {
            showAdvert.checkShowAdvertMark(15);
        } else if (position == 8) {
            showAdvert.checkShowAdvertMark(26);
        }
    }

    /**
     * Disables the button until a reply arrives so repeated taps cannot send overlapping requests;
     * both callbacks turn it back on. A box status of 0 shows msg1. Any other status closes the
     * floating player before opening the voice room list. Missing data or an unsuccessful reply
     * shows the server message.
     */
    private void createVerify() {
        shortVideoBtn.setEnabled(false);
        OnSuccess onSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String jsonString) {
                shortVideoBtn.setEnabled(true);
                NetJsonBean<CreateRoomResp> netJsonBean = GsonTool.json2Bean(
                        jsonString, new TypeToken<NetJsonBean<CreateRoomResp>>() {
                        }.getType());
                if (netJsonBean.isSuccess()) {
                    CreateRoomResp createRoomResp = netJsonBean.getData();
                    if (createRoomResp != null) {
                        if (createRoomResp.getBoxStatus() == 0) {
                            ToastUtils.show(mContext, createRoomResp.getMsg1());
                        } else {
                            FloatPlayerManager.getIntance().closeFloatView();
                            VoiceRoomManage.getInstance().LaunchVoiceRoomList(mContext);
                        }
                    } else {
                        ToastUtils.show(mContext, netJsonBean.getMsg());
                    }
                } else {
                    ToastUtils.show(mContext, netJsonBean.getMsg());
                }
            }

            @Override
            public void onFault(String errMsg) {
                shortVideoBtn.setEnabled(true);
                ToastUtils.show(mContext, errMsg);
            }
        });
        mAnchorImpl.createVerify(onSuccess, 1);

    }


    /**
     * The listener is held until replaced, and null turns off notifications, since onPageSelected
     * checks it before calling.
     */
    public void setHomeViewPagerListener(HomeViewPagerListener listener) {
        mListener = listener;
    }

    /**
     * 首页的fragment的顺序切换
     * @param position 前一个fragment位置
     * @return 切换的位置
     */
    private int getRealFragmentPosition(int position) {
        switch (position) {
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            case 9:
                return 4;
            case 10:
                return 8;
            default:
                return 0;
        }
    }

}
