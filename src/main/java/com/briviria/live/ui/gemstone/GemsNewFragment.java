/*
 * Builds the gem page, combining a login-dependent header, a gem total, a function-button area,
 * horizontal lists of games, guesses and discount activities, a banner, and category tabs over a
 * pager of goods lists. initDatas is the single reload path: it runs after the activity is
 * created, on pull-to-refresh, and when an EventBus MessageEvent with id 6 or 7 arrives. Each
 * reload rebuilds layout managers and adapters, then starts independent requests whose callbacks
 * fill in their own section, or show an empty layout and drop the list's spacing decoration. View
 * fields are bound in onCreateView and nulled in onDestroyView, so most callbacks first check a
 * view field for null before touching the UI.
 */
package com.briviria.live.ui.gemstone;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.modle.BannerImage;
import com.briviria.live.modle.FishEggBean;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.response.MyPageData;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.newtwork.MyAccountInfoImpl;
import com.briviria.live.ui.activity.HtmlActivity;
import com.briviria.live.ui.activity.TaskActivity;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.banner.BannerMultipleTypesView;
import com.briviria.live.ui.gemstone.bean.GemMultiData;
import com.briviria.live.ui.gemstone.bean.GoodCategory;
import com.briviria.live.ui.guessing.GuessingHallActivity;
import com.briviria.live.ui.homepage.ShowAdvert;
import com.briviria.live.ui.homepage.adapter.DiscountListAdapter;
import com.briviria.live.ui.homepage.adapter.GemGameListAdapter;
import com.briviria.live.ui.myaccount.bean.VipBean;
import com.briviria.live.ui.myaccount.club.VipActivity2;
import com.briviria.live.ui.myaccount.club.VipDetailActivity;
import com.briviria.live.ui.watching.HorizontalItemDecoration;
import com.briviria.live.utils.CommonUtils;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.PercentProgressView;
import com.briviria.live.utils.SignOutUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lifecycle order matters: onCreateView binds views and registers for events, onActivityCreated
 * loads data, and onDestroyView unbinds and unregisters.
 */
public class GemsNewFragment extends Fragment {
    /**
     * Group pair toggled by setLoginState; exactly one of the two is visible at a time.
     */
    Group clyGroupLogin;
    Group clyGroupUnLogin;
    SmartRefreshLayout mRefreshLayout;


    TextView tvGemCounts;//宝石总数


    TextView tvInfo;
    ImageView ivTopGemIco;//顶部GIF 图标

    GemSwitchFunctionView gemFunctionView;
    RecyclerView rvGame;

    RecyclerView rvGuessing;
    RecyclerView rvActivity;
    BannerMultipleTypesView banner;

    ViewPager viewPage;
    MagicIndicator tabView;
    PercentProgressView progressView;


    /**
     * Created lazily on the first onResume and reused after that.
     */
    private ShowAdvert showAdvert;
    private MyAccountInfoImpl mMyAccountInfoImpl = new MyAccountInfoImpl();
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * Kept as a field so that a reload can remove the previous listener before adding a new one;
     * otherwise every refresh would stack one more listener on rvGame.
     */
    private RecyclerView.OnScrollListener gameScrollListener;

    /**
     * Runs on the main thread because it goes straight into initDatas, which touches views; any
     * other message id is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        int msgId = event.getMsgId();
        if (msgId == 6 || msgId == 7) {
            //切换登录，退出登录
            initDatas();
        }
    }

    /**
     * Shared target of the seven click bindings; ids without a case fall through and do nothing.
     */
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tvLogin:
                startActivity(new Intent(getContext(), LoginActivity.class));

                break;
            case R.id.tvGemExchange://宝石兑换
                // Most entries check login first and send a logged-out user to LoginActivity
                // instead of the requested screen.
                if (!SignOutUtil.getIsLogin()) {
                    Intent intent = new Intent(getContext(), LoginActivity.class);

                    startActivity(intent);
                } else {
                    IntentStart.startExchangeCenterActivity(getActivity());
                }

                break;
            case R.id.llyGemAccount://账户总览
                if (!SignOutUtil.getIsLogin()) {
                    IntentStart.star(getContext(), LoginActivity.class);
                } else {

                    Bundle b = new Bundle();
                    // The session token is appended to the web page address as a query parameter,
                    // so the page opens with the current user's session.
                    b.putString("url", Constants.BASE_URL_PWA + "accountView?token=" + SignOutUtil.getToken());
                    b.putString("title", "账户总览");
                    b.putString("source_page", "账户总览");
                    IntentStart.star(getContext(), HtmlActivity.class, b);

                }

                break;
            case R.id.llyGemSign: //签到
                // The analytics event is logged before the login check, so it counts taps from
                // logged-out users too.
                MobclickAgent.onEvent(getActivity(), "welfare_signin");

                if (!SignOutUtil.getIsLogin()) {
                    IntentStart.star(getContext(), LoginActivity.class);
                } else {
                    httpAndTurnTaskCenter();
                }

                break;
            case R.id.llyGemShop://商品中心H5
                MobclickAgent.onEvent(getActivity(), "welfare_store");
                if (!SignOutUtil.getIsLogin()) {
                    IntentStart.star(getContext(), LoginActivity.class);
                } else {
                    IntentStart.toHtmlMall(getContext(), "");
                }

                break;
            case R.id.tvGuessingMore:
                IntentStart.star(getContext(), GuessingHallActivity.class);

                break;
            case R.id.tv_discount_more:
                startActivity(new Intent(getContext(), VipActivity2.class));

                break;

        }
    }

    /**
     * Sets an empty arguments bundle; nothing in this class reads arguments back.
     */
    public static GemsNewFragment newInstance() {
        GemsNewFragment fragment = new GemsNewFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_fragment_gem, container, false);
        // Must come before the Glide call below, because ivTopGemIco is only assigned by this
        // injection.
        ButterKnife.inject(this, view);
        // The guard matters because onCreateView can run again for the same fragment instance, and
        // EventBus refuses to register a subscriber that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Glide.with(getContext())
                .asGif()
                .load(R.drawable.diamonds_icon)
                .into(ivTopGemIco);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, with the lazily created ShowAdvert.
        checkAdvert();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Placed here rather than in onCreateView so the activity exists when requests and
        // adapters need getContext and getActivity.
        initDatas();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; in-flight request callbacks rely on this to skip UI work after
        // the view is gone.
        ButterKnife.reset(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }


    }


    private void initDatas() {
        // Only the header state is set synchronously; the three requests that follow finish in any
        // order, and each writes only its own section.
        setLoginState();
        initRefreshLayout();
        httpGetMultiDatas();
        httpAndSetGameInfo();//游戏列表
        httpAndSetActivity();

    }


    /**
     * Both branches reset the total to "0"; the real count is written later by
     * handleMultiDataWithUi when the request returns.
     */
    private void setLoginState() {
        if (!SignOutUtil.getIsLogin()) {
            clyGroupLogin.setVisibility(View.GONE);
            clyGroupUnLogin.setVisibility(View.VISIBLE);

            tvGemCounts.setText("0");//宝石总数


        } else {
            clyGroupLogin.setVisibility(View.VISIBLE);
            clyGroupUnLogin.setVisibility(View.GONE);

            tvGemCounts.setText("0");//宝石总数
        }

    }

    /**
     * Reruns on every initDatas, so the refresh listener is replaced rather than added each time.
     */
    private void initRefreshLayout() {

        mRefreshLayout.setEnableNestedScroll(true);
        mRefreshLayout.setEnableLoadMore(false);//禁止加载更多
        //开始刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initDatas();
            }
        });

        // The refresh indicator is closed here, right after the reload is started, so it does not
        // wait for the requests to finish.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();

    }


    private void checkAdvert() {
        if (showAdvert == null)
            showAdvert = new ShowAdvert(getActivity());
        showAdvert.checkShowAdvertMark(16);
    }

    private void httpAndSetGameInfo() {
        // The request body is a fixed JSON string, always asking for page 1 with at most 20 games.
        String pathLabels = "{\"data\" : {\"currPage\":1,\"limit\":20,\"gameSystem\":1,\"showFlag\":0}}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), pathLabels);
        String urlSearch = Constants.GAME_INTERFACE_URL + "lobby/playstation/lobby/getGameInfoFree";
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // A fresh adapter per reload, captured by the callbacks below, so a late response from an
        // earlier reload fills an adapter that is no longer attached.
        GemGameListAdapter fishEggListAdapter = new GemGameListAdapter(getContext(), new ArrayList<>());


        rvGame.setLayoutManager(linearLayoutManager);
        rvGame.setAdapter(fishEggListAdapter);
        fishEggListAdapter.setEnableLoadMore(false);

        if (gameScrollListener != null) {
            rvGame.removeOnScrollListener(gameScrollListener);
        }
        gameScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Turns scroll position into a percentage for progressView. Example: offset 300,
                // total range 1200, visible extent 400 gives 300 / (1200 - 400) * 100 = 37.5; when
                // the content fits on screen the range is 0 or less and 0 is shown, which avoids
                // dividing by zero.
                float horizontalOffset = recyclerView.computeHorizontalScrollOffset();

                float range = recyclerView.computeHorizontalScrollRange() - recyclerView.computeHorizontalScrollExtent();

                progressView.setPercentage(range > 0 ? horizontalOffset / range * 100f : 0f);

            }
        };
        rvGame.addOnScrollListener(gameScrollListener);
        // Added only when none exists, so repeated reloads do not stack spacing; the empty
        // branches remove it again.
        if (rvGame.getItemDecorationCount() == 0) {
            rvGame.addItemDecoration(new HorizontalItemDecoration(SizeUtils.dp2px(10), SizeUtils.dp2px(5)));
        }
        mMyAccountInfoImpl.getGameInfoLists(urlSearch, requestBody, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String errorMsg) {
                // rvGame is null once onDestroyView has run, so a late response is dropped here.
                if (rvGame == null) {
                    return;
                }
                Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                if (rvGame.getItemDecorationCount() != 0) {
                    rvGame.removeItemDecorationAt(0);
                }
                // On failure the spacing decoration is removed first, so the empty layout is not
                // offset by item spacing.
                fishEggListAdapter.setEmptyView(R.layout.layout_gem_game_empty, rvGame);
                progressView.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String result) {
                if (rvGame == null) {
                    return;
                }
                NetJsonBean<FishEggBean> netJsonBean = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<FishEggBean>>() {
                }.getType());

                // Each level of the response is null-checked in order; any missing level, or an
                // empty list, takes the empty-view branch.
                if (netJsonBean.getData() != null && netJsonBean.getData().getGameList() != null && netJsonBean.getData().getGameList().getList() != null && netJsonBean.getData().getGameList().getList().size() > 0) {
                    List<FishEggBean.GameBean> list = netJsonBean.getData().getGameList().getList();
                    // The scroll progress bar is shown only when there are more than 5 games; with
                    // 5 or fewer it is hidden.
                    if (list.size() > 5) {
                        progressView.setVisibility(View.VISIBLE);

                    } else {
                        progressView.setVisibility(View.GONE);

                    }
                    fishEggListAdapter.setNewData(list);
                    fishEggListAdapter.notifyDataSetChanged();

                } else {
                    if (rvGame.getItemDecorationCount() != 0) {
                        rvGame.removeItemDecorationAt(0);
                    }
                    fishEggListAdapter.setEmptyView(R.layout.layout_gem_game_empty, rvGame);
                    progressView.setVisibility(View.GONE);

                }

            }
        }));

    }

    /**
     * Same reload pattern as the game list: new layout manager and adapter each time, with the
     * decoration added only if absent.
     */
    private void httpAndSetActivity() {

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        if (rvActivity.getItemDecorationCount() == 0) {
            rvActivity.addItemDecoration(new HorizontalItemDecoration(SizeUtils.dp2px(10), SizeUtils.dp2px(10)));
        }
        rvActivity.setLayoutManager(mLayoutManager);
        // Starts with no data; setNewData in the success callback supplies the list.
        DiscountListAdapter discountListAdapter = new DiscountListAdapter(null, getContext());
        rvActivity.setAdapter(discountListAdapter);
        discountListAdapter.setEnableLoadMore(false);
        discountListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads from the adapter's current data, so the position always matches what is on
            // screen.
            VipBean.ActivityBean data = discountListAdapter.getData().get(position);
            if (data != null) {
                Intent intent = new Intent(getContext(), VipDetailActivity.class);
                intent.putExtra("activityId", data.getActivityId());

                startActivity(intent);
            }
        });

        String url = Constants.BASE_VIP + "vip-api/userActivity/list";
        // Sends the current token, so a logged-out user gets whatever the server returns for that
        // token, and the empty branch handles it.
        mAnchorImpl.getVipClubUserActivity("", url, SignOutUtil.getToken(), 10, 1, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                if (rvActivity == null) {
                    return;
                }

                final VipBean vipBean = GsonTool.json2Bean(result, new TypeToken<VipBean>() {
                }.getType());
                // An empty or missing list is treated like an error: the server message is toasted
                // and the empty layout is shown.
                if (vipBean.getData() != null && vipBean.getData().size() > 0) {
                    discountListAdapter.setNewData(vipBean.getData());
                } else {

                    Toast.makeText(getContext(), vipBean.getMsg(), Toast.LENGTH_SHORT).show();
                    if (rvActivity.getItemDecorationCount() != 0) {
                        rvActivity.removeItemDecorationAt(0);
                    }
                    discountListAdapter.setEmptyView(R.layout.layout_gem_empty, rvActivity);

                }

            }

            @Override
            public void onFault(String errorMsg) {
                if (rvActivity == null) {
                    return;
                }
                Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();

                if (rvActivity.getItemDecorationCount() != 0) {
                    rvActivity.removeItemDecorationAt(0);
                }
                discountListAdapter.setEmptyView(R.layout.layout_gem_empty, rvActivity);
            }
        }));


    }

    /**
     * Fetches the user's data first because TaskActivity is started with the returned user info,
     * not with anything cached here.
     */
    private void httpAndTurnTaskCenter() {

        mAnchorImpl.initUserData(new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                NetJsonBean<MyPageData> netJsonBean = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<MyPageData>>() {
                }.getType());
                // Opens the task screen only if the call succeeded and both the data and user info
                // are present; otherwise the server message is shown.
                if (netJsonBean.isSuccess() && netJsonBean.getData() != null && netJsonBean.getData().getUserInfo() != null) {
                    TaskActivity.startActivity(getContext(), netJsonBean.getData().getUserInfo());
                } else {
                    Toast.makeText(getContext(), netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));

    }

    private void httpGetMultiDatas() {
        // Fixed query parameters for the combined gem-page request; the values are passed through
        // as they are.
        Map<String, Object> map = new HashMap<>();
        map.put("optionType", 1);
        map.put("terminal", 0);
        map.put("wheelPlayType", 32);
        map.put("appType", 1);
        map.put("categoryId", 16);
        mAnchorImpl.getGemMultiDatas(map, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                if (tvGemCounts == null) {
                    return;
                }

                NetJsonBean<GemMultiData> netJsonBean = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<GemMultiData>>() {
                }.getType());
                // A success flag with null data updates only the category tabs, through the single
                // default tab; a failure flag only toasts and leaves every section as it was.
                if (netJsonBean.isSuccess()) {
                    if (netJsonBean.getData() != null) {
                        handleMultiDataWithUi(netJsonBean.getData());
                    } else {
                        handleViewPage(null);
                    }


                } else {
                    Toast.makeText(getContext(), netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFault(String errorMsg) {
                if (tvGemCounts == null) {
                    return;
                }
                Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                // On a network fault an empty GemMultiData is rendered, so every section falls
                // back: total 0, empty guess list, hidden banner, and one default tab.
                handleMultiDataWithUi(new GemMultiData());

            }
        }));

    }

    /**
     * Writes five sections in order: gem total, function buttons, guess list, banner, then
     * category tabs.
     */
    private void handleMultiDataWithUi(GemMultiData netJsonBean) {
        //1.设置总宝石
        if (netJsonBean.getUser() != null && netJsonBean.getUser().getUserInfo() != null &&
                !TextUtils.isEmpty(netJsonBean.getUser().getUserInfo().getCoin())) {
            // The coin string must be a whole number that fits in a long, because Long.valueOf
            // throws on anything else; the formatting is left to gemCountStyle.
            String gemCounts = CommonUtils.gemCountStyle(Long.valueOf(netJsonBean.getUser().getUserInfo().getCoin()));
            tvGemCounts.setText(gemCounts);
        } else {
            tvGemCounts.setText(String.valueOf(0));
        }

        //2.设置功能区按钮
        gemFunctionView.switchUIByTag(netJsonBean.getFunctionArrangeStyle(), netJsonBean.getMissionCenterUrl());

        //3.设置竟猜
        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(getContext());
        mLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvGuessing.setLayoutManager(mLayoutManager1);
        // A new guess adapter each time this runs, with the same decoration guard and empty-view
        // handling as the other lists.
        GemGuessingListAdapter gemGuessingListAdapter = new GemGuessingListAdapter(null, getContext());
        rvGuessing.setAdapter(gemGuessingListAdapter);
        if (rvGuessing.getItemDecorationCount() == 0) {
            rvGuessing.addItemDecoration(new HorizontalItemDecoration(SizeUtils.dp2px(10), SizeUtils.dp2px(5)));
        }
        gemGuessingListAdapter.setEnableLoadMore(false);
        gemGuessingListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), GuessingHallActivity.class);
                // Passes the tapped item's position to the guessing hall.
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });

        if (netJsonBean.getGuess() != null && netJsonBean.getGuess().getDataList() != null && netJsonBean.getGuess().getDataList().size() > 0) {
            // Clears the adapter's current list before replacing it.
            gemGuessingListAdapter.getData().clear();
            gemGuessingListAdapter.setNewData(netJsonBean.getGuess().getDataList());
            gemGuessingListAdapter.notifyDataSetChanged();
        } else {
            if (rvGuessing.getItemDecorationCount() != 0) {
                rvGuessing.removeItemDecorationAt(0);
            }
            gemGuessingListAdapter.setEmptyView(R.layout.layout_gem_empty, rvGuessing);

        }
        //4.设置轮播图
        if (netJsonBean.getBanner() != null && netJsonBean.getBanner().getWheelPlayImages() != null && netJsonBean.getBanner().getWheelPlayImages().size() > 0) {
            // The banner is shown and configured only when there is at least one image; otherwise
            // it is hidden entirely.
            List<BannerImage.WheelPlayImagesBean> bannerImageList = netJsonBean.getBanner().getWheelPlayImages();
            banner.setVisibility(View.VISIBLE);

            banner.setRound(5);
            banner.setIntercept(false);
            // Passes an aspect ratio string of 355:67 in ConstraintLayout dimension-ratio form;
            // what the banner does with it is up to BannerMultipleTypesView.
            banner.setDimensionRatio("h,355:67");
            banner.setBannerList(bannerImageList);
            // 修改指示器颜色
            banner.setIndicatorColor(R.color.white, R.color.white1);
            // 修改指示器间距
            banner.setIndicatorMargins(0, 0, 20, 0);
        } else {
            banner.setVisibility(View.GONE);

        }

        //5.设置商品分类tab
        handleViewPage(netJsonBean.getGoodsCategory());


    }

    /**
     * Null or empty input yields one tab named 全部 with category id 0, so the pager and tab strip
     * always have at least one page. Example: null gives finalData of size 1, and page 0 becomes
     * GemGoodListFragment.newInstance("0").
     */
    private void handleViewPage(List<GoodCategory> goodsCategory) {
        List<GoodCategory> finalData = new ArrayList<>();
        if (goodsCategory == null || goodsCategory.size() == 0) {
            GoodCategory goodCategory = new GoodCategory();
            goodCategory.setCategoryName("全部");
            goodCategory.setCategoryId(0L);
            finalData.add(goodCategory);

        } else {
            finalData.addAll(goodsCategory);
        }


        // Built from the child fragment manager so the page fragments belong to this fragment;
        // this behavior puts only the visible page in the resumed state.
        viewPage.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Each page gets its category id as a string; the position indexes finalData,
                // which the pager and tab strip share.
                return GemGoodListFragment.newInstance(String.valueOf(finalData.get(position).getCategoryId()));
            }

            @Override
            public int getCount() {
                return finalData.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return finalData.get(position).getCategoryName();
            }
        });
        // With a limit of 1, the pager also keeps one page on each side of the current one alive.
        viewPage.setOffscreenPageLimit(1);
        viewPage.setCurrentItem(0);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // When adjust mode is off, tabs keep their natural width and the strip scrolls, instead of
        // dividing the width evenly.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return finalData.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(finalData.get(index).getCategoryName());
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(Color.parseColor("#79807E"));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.c_00BD7E));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab moves the pager; the reverse direction, from pager swipe
                        // to tab, is wired by ViewPagerHelper.bind below.
                        viewPage.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator line is drawn; only the title color shows the
                // selected tab.
                return null;
            }
        });

        tabView.setNavigator(commonNavigator);
        // Links page scroll and selection events to the tab strip, so swiping the pager updates
        // the selected tab.
        ViewPagerHelper.bind(tabView, viewPage);

    }
}
