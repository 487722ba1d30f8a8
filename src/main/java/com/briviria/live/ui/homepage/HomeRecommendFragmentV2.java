/*
 * Builds the home recommend tab: it inflates the layout, binds its views and then fills seven
 * sections (banner, hot anchors, hot topics, guessing, activities, hot goods and games) from seven
 * requests started together by loadingData. Each request gets an OnSuccess callback kept in a
 * field, and each callback parses its JSON with GsonTool, refills its adapter and shows or hides
 * its section container depending on whether items came back. A skeleton placeholder covers the
 * refresh layout until finishRefreshLayout hides it. Pull-to-refresh and EventBus message 106 both
 * rerun the loads. onDestroyView resets the bindings, unregisters from EventBus and disposes every
 * stored callback.
 */
package com.briviria.live.ui.homepage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.google.gson.reflect.TypeToken;
import com.nesp.android.cling.util.ListUtils;
import com.briviria.live.R;
import com.briviria.live.modle.AnchorMatches;
import com.briviria.live.modle.BannerImage;
import com.briviria.live.modle.FishEggBean;
import com.briviria.live.modle.GuessListBean;
import com.briviria.live.modle.HotActivityInfoList;
import com.briviria.live.modle.HotGoodsInfoBean;
import com.briviria.live.modle.HotInfoListBean;
import com.briviria.live.modle.HotJsonBean;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.http.HotTopicBean;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.newtwork.MallImpl;
import com.briviria.live.newtwork.MyAccountInfoImpl;
import com.briviria.live.ui.activity.HtmlGameActivity;
import com.briviria.live.ui.activity.MainActivity;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.activity.topic.HotTopicActivity;
import com.briviria.live.ui.banner.BannerMultipleTypesView;
import com.briviria.live.ui.guessing.GuessingHallActivity;
import com.briviria.live.ui.homepage.adapter.FishEggListAdapter;
import com.briviria.live.ui.homepage.adapter.GuessingListAdapter;
import com.briviria.live.ui.homepage.adapter.RecommendGoodsListAdapter;
import com.briviria.live.ui.liveplayer.CallCenterActivity;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.SignOutUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeRecommendFragmentV2 extends Fragment {


    /**
     * Package-private so that the view injector can assign them; they are null before
     * onActivityCreated and after onDestroyView.
     */
    BannerMultipleTypesView banner;
    CardView bannerRl;
    RecyclerView hotAnchorRv;
    TextView hotAnchorMoreBtn;
    LinearLayout cl_hot_topic;
    ViewFlipper hotFlipper;
    RecyclerView rvGuessing;
    ConstraintLayout clGuessing;
    ConstraintLayout clHotGood;
    ConstraintLayout clActivity;
    ConstraintLayout clFishEgg;
    RecyclerView rvActivity;
    RecyclerView rvHotGood;
    RecyclerView rvFishEgg;

    /**
     * Found with findViewById rather than injected, so ButterKnife.reset does not clear it; the
     * null checks in onMessageEvent and finishRefreshLayout cover the time before
     * onActivityCreated.
     */
    SmartRefreshLayout mRefreshLayout;

    /**
     * Root view returned by onCreateView; onActivityCreated looks views up in it and injects into
     * it.
     */
    private View view;
    /**
     * Placeholder drawn over mRefreshLayout from initSkeletonLayout until finishRefreshLayout
     * calls hide().
     */
    private SkeletonScreen skeletonScreen;
    private Context mContext;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private MyAccountInfoImpl mMyAccountInfoImpl = new MyAccountInfoImpl();
    /**
     * Each load method replaces its callback field with a new OnSuccess; onDestroyView disposes
     * whatever each field holds at that moment.
     */
    private OnSuccess bannerImageOnSuccess;
    private OnSuccess anchorMatchOnSuccess;
    private OnSuccess hotTopicOnSuccess;
    private OnSuccess guessingOnSuccess;
    private GuessingListAdapter guessingListAdapter;
    private OnSuccess activityOnSuccess;
    private HotInfoAdapter activityAdapter;

    public HomeRecommendFragmentV2() {
        // Required empty public constructor
    }

    /**
     * Backing list handed to hotAnchorAdapter. queryAnchorMatchList clears and refills this same
     * instance so the adapter sees the new rows, and item clicks read from it by position.
     */
    private List<AnchorMatches.AnchorMatchesBean> hotAnchorList = new ArrayList<>();
    private BaseQuickAdapter hotAnchorAdapter;

    public static HomeRecommendFragmentV2 newInstance() {
        return new HomeRecommendFragmentV2();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        view = inflater.inflate(R.layout.fragment_home_recommend_v2, container, false);
        // EventBus throws if a subscriber registers twice, so the check keeps a repeated
        // onCreateView on the same instance from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host activity serves as the context for adapters, toasts, intents and the OnSuccess
        // callbacks.
        mContext = getActivity();
        mRefreshLayout = view.findViewById(R.id.mRefreshLayout);
        // Must run before the init methods below, all of which use injected fields; mRefreshLayout
        // is found just before because initSkeletonLayout binds the skeleton to it.
        ButterKnife.inject(this, view);
        // Registers the banner with the view's lifecycle, not the fragment's, so it follows the
        // view being created and destroyed.
        getViewLifecycleOwner().getLifecycle().addObserver(banner);
        initHotTopicLayout();
        // The skeleton is shown before any request starts, so it covers the empty sections until
        // the first callback calls finishRefreshLayout.
        initSkeletonLayout();
        initRefreshLayout();
        initHotAnchorAdapter();
        initGuessingAdapter();
        initActivityAdapter();
        initMallAdapter();
        initFishEgg();
        // Runs last because the callbacks write into the adapters created by the init methods
        // above.
        loadingData();
    }

    /**
     * Sets the animations that ViewFlipper plays each time it moves from one topic view to the
     * next.
     */
    private void initHotTopicLayout() {
        //设置进入动画
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.hot_topic_in);
        //设置离开动画
        Animation animation1 = AnimationUtils.loadAnimation(getContext(), R.anim.hot_topic_out);
        hotFlipper.setInAnimation(animation);
        hotFlipper.setOutAnimation(animation1);
    }

    private void initSkeletonLayout() {
        // Replaces the refresh layout's content with home_recommend_skeleton. Only the anchor and
        // activity callbacks, on success or fault, call finishRefreshLayout, which hides it.
        skeletonScreen = Skeleton
                .bind(mRefreshLayout)
                .load(R.layout.home_recommend_skeleton)
                .duration(1000)
                .shimmer(false)
                .color(R.color.shimmer_color)
                .angle(0)
                .show();
    }


    /**
     * 数据加载
     */
    private void loadingData() {
        // The seven requests run without waiting on each other, and their callbacks can arrive in
        // any order; each callback touches only its own section, plus the shared refresh/skeleton
        // state for the anchor and activity ones.
        getBannerImage();
        queryAnchorMatchList();
        getHotTopic();
        getGuessingLists();
        queryActivityLists();
        loadGoodsList();
        getGameInfoLists();
    }

    /**
     * 初始化刷新布局
     */
    private void initRefreshLayout() {
        // Load-more is switched off, which is why onLoadMore below is empty; nested scroll lets
        // the inner lists scroll together with the refresh layout.
        mRefreshLayout.setEnableNestedScroll(true);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears any no-more-data state before the reload.
                refreshLayout.setNoMoreData(false);
                loadingData();
                // Posts message 41 to other subscribers; onMessageEvent here reacts only to 106,
                // so this fragment does not handle its own post.
                EventBus.getDefault().post(new MessageEvent(41));
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

        });
    }


    /**
     * Single handler behind every listener the injector installs; it branches on the clicked
     * view's id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hotAnchorMoreBtn:
                // The null check skips the call once the fragment is detached, because
                // getActivity() then returns null.
                if (getActivity() != null)
                    ((MainActivity) getActivity()).changeFragment(2);
                break;
            case R.id.tv_assistant:
                IntentStart.star(mContext, CallCenterActivity.class);
                break;
            case R.id.tv_topic:
                startActivity(new Intent(getActivity(), HotTopicActivity.class));
                break;
            case R.id.tv_guessing_more:
                IntentStart.star(mContext, GuessingHallActivity.class);

                break;
            case R.id.tv_exchange:
                // The exchange and fish egg entries both require login: without it they open
                // LoginActivity and return before any other navigation.
                if (!SignOutUtil.getIsLogin()) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                IntentStart.startExchangeCenterActivity(getActivity());
                break;
            case R.id.tv_good_more:
                IntentStart.toHtmlMall(mContext, "");
                break;
            case R.id.tv_fishegg_more:
                if (!SignOutUtil.getIsLogin()) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                // HtmlGameActivity receives its page title and the hall URL from Constants through
                // this bundle.
                Bundle yxBundle = new Bundle();
                yxBundle.putString("title", "鱼蛋乐园");
                String yxhallUrl = Constants.getYXHallUrl();
                yxBundle.putString("url", yxhallUrl);
                IntentStart.star(mContext, HtmlGameActivity.class, yxBundle);
                break;
            case R.id.tv_activity_more:
                ((HomePageFragment) getParentFragment()).setViewPagerItem(4);
                break;

        }
    }

    /**
     * 初始化热门主播适配器
     */
    private void initHotAnchorAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hotAnchorRv.setLayoutManager(linearLayoutManager);

        // Adapter over hotAnchorList; convert fills one row from the match, anchor and room parts
        // of each bean.
        hotAnchorAdapter = new BaseQuickAdapter<AnchorMatches.AnchorMatchesBean, BaseViewHolder>(R.layout.item_hot_anchor, hotAnchorList) {
            @Override
            protected void convert(BaseViewHolder holder, AnchorMatches.AnchorMatchesBean item) {
                // 直播间封面
                GlideUtil.setImg(mContext, item.getMatchInfo().getCoverUrl(),
                        ((ImageView) holder.getView(R.id.coverUrl)), R.mipmap.icon_placeholder);
                // 直播间标题
                holder.setText(R.id.title, item.getMatchInfo().getTitle());
                //主播昵称
                holder.setText(R.id.username, item.getAnchorInfo().getUsername());
                //人气值
                holder.setText(R.id.pageView, item.getRoomInfo().getPageView() + "");
                // Both branches set visibility because rows are recycled: without the GONE branch
                // a row reused for an item with no detail would keep the previous item's tag.
                if (!TextUtils.isEmpty(item.getMatchInfo().getLiveTypeDetail())) {
                    TextView tvBall = holder.getView(R.id.tv_ball);
                    tvBall.setText(item.getMatchInfo().getLiveTypeDetail());
                    holder.getView(R.id.tv_ball).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tv_ball).setVisibility(View.GONE);
                }
                // Same pattern for the label image: it is loaded with Glide only when a URL exists
                // and hidden otherwise, so a recycled row shows no stale label.
                if (!TextUtils.isEmpty(item.getMatchInfo().getLabelUrl())) {
                    holder.getView(R.id.iv_label).setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(item.getMatchInfo().getLabelUrl())
                            .into((ImageView) holder.getView(R.id.iv_label));
                } else {
                    holder.getView(R.id.iv_label).setVisibility(View.GONE);
                }

            }
        };
        hotAnchorRv.setAdapter(hotAnchorAdapter);
        // Reads the bean at the clicked position from hotAnchorList; any exception while reading
        // the nested info is printed and the click does nothing.
        hotAnchorAdapter.setOnItemClickListener((adapter, view, position) -> {

            try {
                AnchorMatches.AnchorMatchesBean.RoomInfoBean roomInfo = hotAnchorList.get(position).getRoomInfo();
                String cartoonRoomName = hotAnchorList.get(position).getMatchInfo().getTitle();
                // Passes the room's live input type, the constant 1, the match title, the pull
                // stream URL, the room id as a string and the cover URL.
                IntentStart.jumpLiveRoom(mContext, roomInfo.getLiveInputType(), 1, cartoonRoomName,
                        roomInfo.getMasterPullStreamUrl(), roomInfo.getId() + "", hotAnchorList.get(position).getMatchInfo().getCoverUrl());
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
    }

    /**
     * 查询主播赛事列表
     */
    private void queryAnchorMatchList() {
        anchorMatchOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String jsonStr) {
                // Finishing first stops the refresh and skeleton whether or not the response has
                // data.
                finishRefreshLayout();
                NetJsonBean<AnchorMatches> bean = GsonTool.json2Bean(jsonStr, new TypeToken<NetJsonBean<AnchorMatches>>() {
                }.getType());
                // The list is replaced only when the response carries anchor matches, so a
                // successful but empty payload leaves the previous rows in place; a failed
                // response shows the server message instead.
                if (bean.isSuccess()) {
                    if (bean.getData() != null && bean.getData().getAnchorMatches() != null) {
                        hotAnchorList.clear();
                        hotAnchorList.addAll(bean.getData().getAnchorMatches());
                        hotAnchorAdapter.notifyDataSetChanged();
                    }
                } else {
                    Toast.makeText(mContext, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                finishRefreshLayout();
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        mAnchorImpl.queryAnchorMatchList("10", anchorMatchOnSuccess);
    }

    /**
     * 获取热门话题
     */
    private void getHotTopic() {
        hotTopicOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String jsonStr) {
                Log.e("getHotTopic", jsonStr);
                HotJsonBean hotJsonBean = GsonTool.json2Bean(jsonStr, new TypeToken<HotJsonBean>() {
                }.getType());
                // The round trip through JSON turns whatever object getData() returns into a typed
                // list of DataBean.
                List<HotTopicBean.DataBean> topicList = GsonTool.json2List(GsonTool.bean2Json(hotJsonBean.getData()), new TypeToken<List<HotTopicBean.DataBean>>() {
                });
                Log.e("getHotTopic", topicList.size() + "");
                if (topicList.size() > 0) {
                    cl_hot_topic.setVisibility(View.VISIBLE);
                    // 刷新时清除上次加载的话题
                    hotFlipper.removeAllViews();
                    for (int i = 0; i < topicList.size(); i++) {
                        HotTopicBean.DataBean dataBean = topicList.get(i);
                        TextView tvTopic = (TextView) View.inflate(getContext(), R.layout.item_hot_topic, null);
                        tvTopic.setText(dataBean.getTitle());
                        // Each topic view opens its own detail page with the topic id parsed from
                        // a string to an int.
                        tvTopic.setOnClickListener(v -> IntentStart.toHotTopicDetails(getContext(), Integer.parseInt(dataBean.getId())));
                        hotFlipper.addView(tvTopic);
                    }
                    // Cycles through the added views, showing each for 2000 ms; with three topics,
                    // each one returns every 6 seconds.
                    hotFlipper.startFlipping();
                    hotFlipper.setFlipInterval(2000);
                } else {
                    // Hidden when no topics came back; a fault keeps the earlier state and only
                    // shows a toast.
                    cl_hot_topic.setVisibility(View.GONE);
                }


            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        mAnchorImpl.getHotTopicList(hotTopicOnSuccess);
    }

    /**
     * 获取轮播图
     */
    private void getBannerImage() {
        bannerImageOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String jsonStr) {
                Log.e("bannerImageOnSuccess", jsonStr + "");
                NetJsonBean<BannerImage> bean = GsonTool.json2Bean(jsonStr, new TypeToken<NetJsonBean<BannerImage>>() {
                }.getType());
                if (bean.isSuccess()) {
                    if (bean.getData() != null && bean.getData().getWheelPlayImages() != null) {
                        List<BannerImage.WheelPlayImagesBean> wheelPlayImages = bean.getData().getWheelPlayImages();
                        // An empty image list hides the banner card; a response with no image list
                        // at all leaves the card as it was.
                        if (wheelPlayImages.size() == 0) {
                            bannerRl.setVisibility(View.GONE);
                        } else {
                            bannerRl.setVisibility(View.VISIBLE);
                            banner.setBannerList(wheelPlayImages);
                        }
                    }
                } else {
                    Toast.makeText(mContext, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        mAnchorImpl.getNewsBannerImage(bannerImageOnSuccess, 1);
    }


    /**
     * 初始化竞猜Adapter
     */
    private void initGuessingAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvGuessing.setLayoutManager(linearLayoutManager);
        // Starts with no data; rows come only from setNewData in getGuessingLists.
        guessingListAdapter = new GuessingListAdapter(null, mContext);
        rvGuessing.setAdapter(guessingListAdapter);
        // Listens to child-view clicks inside a row, not clicks on the whole row, and passes the
        // row position to GuessingHallActivity.
        guessingListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, GuessingHallActivity.class);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
    }

    /**
     * 查询竞猜轮播列表
     */
    private void getGuessingLists() {
        // Request body: option type 1, first page, five items per page.
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("optionType", 1);
        bodyMap.put("pageNo", 1);
        bodyMap.put("pageSize", 5);
        guessingOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String jsonStr) {
                NetJsonBean<GuessListBean> netJsonBean = GsonTool.json2Bean(jsonStr, new TypeToken<NetJsonBean<GuessListBean>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    // Clearing before the emptiness check means an empty response leaves no old
                    // rows behind the hidden container.
                    guessingListAdapter.getData().clear();
                    List<GuessListBean.DataListBean> guessHomeData = netJsonBean.getData().getDataList();
                    if (ListUtils.isEmpty(guessHomeData)) {
                        clGuessing.setVisibility(View.GONE);
                        return;
                    }
                    clGuessing.setVisibility(View.VISIBLE);
                    // Caps the section at five rows even if the server returns more; with 8 items,
                    // subList(0, 5) keeps the first five.
                    if (guessHomeData.size() > 5) {
                        guessingListAdapter.setNewData(guessHomeData.subList(0, 5));
                    } else {
                        guessingListAdapter.setNewData(guessHomeData);
                    }
                    guessingListAdapter.notifyDataSetChanged();

                } else {
                    Toast.makeText(mContext, netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                    clGuessing.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                clGuessing.setVisibility(View.GONE);
            }
        });
        mAnchorImpl.getGuessList(bodyMap, guessingOnSuccess);
    }

    /**
     * 初始化活动Adapter
     */
    private void initActivityAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvActivity.setLayoutManager(manager);
        // Nested scrolling is disabled so the short activity list scrolls with the page instead of
        // on its own.
        rvActivity.setNestedScrollingEnabled(false);

        activityAdapter = new HotInfoAdapter(null, getContext(), true, true);
        activityAdapter.setType(1);
        rvActivity.setAdapter(activityAdapter);
    }


    /**
     * 查询活动列表
     */
    private void queryActivityLists() {
        // Request body: first page, first-load flag 1 and newId 0.
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("pageNo", 1);
        bodyMap.put("firstFlag", 1);
        bodyMap.put("newId", 0);
        activityOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String jsonStr) {
                finishRefreshLayout();
                NetJsonBean<HotActivityInfoList> netJsonBean = GsonTool.json2Bean(jsonStr, new TypeToken<NetJsonBean<HotActivityInfoList>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    List<HotInfoListBean> hotActivesInfoList = netJsonBean.getData().getHotActivesInfoList();
                    // Unlike the guessing list, the adapter is cleared only after this check, so
                    // an empty response hides the container but keeps the old rows in the adapter.
                    if (ListUtils.isEmpty(hotActivesInfoList)) {
                        clActivity.setVisibility(View.GONE);
                        return;
                    }
                    clActivity.setVisibility(View.VISIBLE);
                    activityAdapter.getData().clear();
                    // At most three activities are shown; with 7 returned, subList(0, 3) keeps the
                    // first three.
                    if (hotActivesInfoList.size() > 3) {
                        activityAdapter.setNewData(hotActivesInfoList.subList(0, 3));
                    } else {
                        activityAdapter.setNewData(hotActivesInfoList);
                    }
                    activityAdapter.notifyDataSetChanged();
                } else {
                    clActivity.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                clActivity.setVisibility(View.GONE);
                finishRefreshLayout();
            }
        });
        mAnchorImpl.queryActivityInfoList(bodyMap, activityOnSuccess);
    }

    private MallImpl mallImpl = new MallImpl();

    private RecommendGoodsListAdapter goodsAdapter;
    private OnSuccess goodOnSuccess;

    /**
     * 初始化商城Adapter
     */
    private void initMallAdapter() {
        goodsAdapter = new RecommendGoodsListAdapter(null);
        // The adapter attaches itself to rvHotGood here instead of the fragment setting up the
        // RecyclerView.
        goodsAdapter.initRecyclerView(rvHotGood);
    }

    /**
     * 加载热门商品
     */
    private void loadGoodsList() {
        // Sent to getHotMallGoodsList as the goods type.
        int hotGoodsType = 15;
        goodOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String errorMsg) {
                // A fault hides the section without a toast, unlike the banner and anchor
                // requests.
                clHotGood.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String jsonStr) {
                NetJsonBean<List<HotGoodsInfoBean>> bean = GsonTool.json2Bean(jsonStr, new TypeToken<NetJsonBean<List<HotGoodsInfoBean>>>() {
                }.getType());
                if (bean.isSuccess()) {
                    List<HotGoodsInfoBean> data = bean.getData();
                    goodsAdapter.getData().clear();
                    if (ListUtils.isEmpty(data)) {
                        goodsAdapter.notifyDataSetChanged();
                        clHotGood.setVisibility(View.GONE);
                    } else {
                        // At most four goods are shown; with 6 returned, data becomes the first
                        // four.
                        if (data.size() > 4) {
                            data = data.subList(0, 4);
                        }
                        clHotGood.setVisibility(View.VISIBLE);
                        goodsAdapter.setNewData(data);
                        goodsAdapter.notifyDataSetChanged();
                    }
                } else {
                    clHotGood.setVisibility(View.GONE);
                }
            }
        });
        mallImpl.getHotMallGoodsList(hotGoodsType, goodOnSuccess);
    }


    private FishEggListAdapter fishEggListAdapter;//鱼蛋乐园列表适配器

    //初始化鱼蛋乐园列表适配器
    private void initFishEgg() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Created with no data and no click listener; getGameInfoLists fills it.
        fishEggListAdapter = new FishEggListAdapter(null);
        rvFishEgg.setLayoutManager(linearLayoutManager);
        rvFishEgg.setAdapter(fishEggListAdapter);
    }

    private OnSuccess gamesOnSuccess;

    /**
     * 加载游戏列表接口
     */
    private void getGameInfoLists() {
        gamesOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {

            @Override
            public void onFault(String errorMsg) {
                clFishEgg.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String jsonStr) {
                NetJsonBean<FishEggBean> netJsonBean = GsonTool.json2Bean(jsonStr, new TypeToken<NetJsonBean<FishEggBean>>() {
                }.getType());
                // Decides on whether data is present rather than on isSuccess as the other
                // callbacks do; a missing data object hides the section.
                if (netJsonBean.getData() != null) {
                    List<FishEggBean.GameBean> hotGame = netJsonBean.getData().getHotGame();
                    if (ListUtils.isEmpty(hotGame)) {
                        clFishEgg.setVisibility(View.GONE);
                        return;
                    }
                    clFishEgg.setVisibility(View.VISIBLE);

                    fishEggListAdapter.getData().clear();
                    fishEggListAdapter.setNewData(hotGame);
                    fishEggListAdapter.notifyDataSetChanged();
                } else {
                    clFishEgg.setVisibility(View.GONE);
                }
            }
        });

        // Body sent as raw JSON: page 1, limit 10, game system 1 and show flag 0 inside a data
        // object.
        String getGameInfoLists = "{\"data\" : " +
                "{\"currPage\":1,\"limit\":10,\"gameSystem\":1,\"showFlag\":0}}";

        // Wraps the string as an OkHttp body with a UTF-8 JSON media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), getGameInfoLists);
        // Full endpoint built from the game service base URL in Constants.
        final String url = Constants.GAME_INTERFACE_URL + "lobby/playstation/lobby/getGameInfoFree";
        mMyAccountInfoImpl.getGameInfoLists(url, requestBody, gamesOnSuccess);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only message 106 is handled: autoRefresh starts the refresh animation and triggers
        // onRefresh, which reloads every section.
        if (event.getMsgId() == 106) {
            // The event can arrive before onActivityCreated has found the refresh layout, hence
            // the null check.
            if (mRefreshLayout != null)
                mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner is resumed here and paused in onStop, not onPause; the null checks cover
        // calls made while the view is not bound.
        if (banner != null)
            banner.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (banner != null)
            banner.onPause();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife.reset nulls the bound fields first; the EventBus subscription is then
        // removed so a later 106 event cannot reach this fragment.
        ButterKnife.reset(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // dispose is called on every stored callback; the null checks cover callbacks that were
        // never created because loadingData did not run.
        if (bannerImageOnSuccess != null)
            bannerImageOnSuccess.dispose();
        if (anchorMatchOnSuccess != null)
            anchorMatchOnSuccess.dispose();
        if (hotTopicOnSuccess != null)
            hotTopicOnSuccess.dispose();
        if (goodOnSuccess != null)
            goodOnSuccess.dispose();
        if (activityOnSuccess != null)
            activityOnSuccess.dispose();
        if (guessingOnSuccess!=null)
            guessingOnSuccess.dispose();
        if (gamesOnSuccess!=null)
            gamesOnSuccess.dispose();
    }

    /**
     * 完成刷新或加载更多
     */
    private void finishRefreshLayout() {
        // Ends both refresh and load-more states and then hides the skeleton; after the first call
        // the skeleton's hide has already run.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
        if (skeletonScreen != null)
            skeletonScreen.hide();
    }
}
