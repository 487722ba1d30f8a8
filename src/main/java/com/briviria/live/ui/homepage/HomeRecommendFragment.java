/*
 * Drives the home "recommend" tab: a two-column grid of live anchors whose header holds a banner,
 * a horizontal strip of anchor matches and several shortcut buttons. onActivityCreated shows a
 * skeleton placeholder, builds the grid adapter, attaches the ButterKnife-bound header and the
 * strip adapter, then starts the banner, match and live-list requests. Pull-to-refresh resets the
 * paging cursors and repeats those requests, and load-more asks for the next live-list page. Each
 * request's OnSuccess callback is kept in a field so that onDestroyView can dispose it, alongside
 * unregistering from EventBus and clearing the delayed video-play handler.
 */
package com.briviria.live.ui.homepage;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.modle.AnchorMatches;
import com.briviria.live.modle.BannerImage;
import com.briviria.live.modle.BestPlan;
import com.briviria.live.modle.HotInfoList;
import com.briviria.live.modle.HotInfoListBean;
import com.briviria.live.modle.HotPointInfo;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.newtwork.MyAccountInfoImpl;
import com.briviria.live.ui.activity.MainActivity;
import com.briviria.live.ui.activity.live.bean.OnLineAnchorListInfo;
import com.briviria.live.ui.banner.BannerMultipleTypesView;
import com.briviria.live.ui.guessing.GuessingHallActivity;
import com.briviria.live.ui.homepage.adapter.HotLiveListAdapter;
import com.briviria.live.ui.liveplayer.CallCenterActivity;
import com.briviria.live.ui.liveplayer.gsyvideoplayer.ScrollCalculatorHelper;
import com.briviria.live.ui.liveplayer.view.ScreenUtils;
import com.briviria.live.ui.mall.GridSpacingItemDecoration;
import com.briviria.live.ui.widget.UserPhotoView;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeRecommendFragment extends Fragment {

    /**
     * These two are found with findViewById in onActivityCreated. The package-visible fields from
     * banner down are filled by the generated injector when addHeader runs, and they are null
     * before that and after onDestroyView.
     */
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    BannerMultipleTypesView banner;
    RelativeLayout bannerRl;
    RecyclerView hotAnchorRv;
    TextView hotPointText;
    RecyclerView bestPlanRv;
    TextView hotAnchorMoreBtn;
    ImageView guessingHallBtn;
    TextView bestPlanMoreBtn;
    LinearLayout hotPointBtn;
    ImageView iv_call_center;
    TextView liveMoreBtn;
    private View view;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private MyAccountInfoImpl mMyAccountInfoImpl = new MyAccountInfoImpl();
    /**
     * Each list is the backing store handed to an adapter. Callbacks clear and refill it in place,
     * never replacing it, so the adapter keeps seeing the same list.
     */
    private List<AnchorMatches.AnchorMatchesBean> hotAnchorList = new ArrayList<>();
    private List<OnLineAnchorListInfo.Data.AnchorInfoList> hotLiveList = new ArrayList<>();
    private List<BestPlan.BestPlanBean> bestPlanlist = new ArrayList<>();
    private List<HotInfoListBean> hotInfoList = new ArrayList<>();
    private BaseQuickAdapter hotAnchorAdapter, bestPlanAdapter, specialAdapter;
    private BaseMultiItemQuickAdapter adapter;
    private HotLiveListAdapter hotLiveAdapter;
    private Context mContext;
    /**
     * A single page counter shared by getLiveAnchorListInfo and queryHotInfoList. Each of them
     * resets it to 1 or increments it.
     */
    private int pageNo = 1;
    /**
     * These are paging cursors sent with the hot-info request. Each is overwritten with the id of
     * the last item of its type in a response, and onRefresh resets all three to 0.
     */
    private int newId = 0;
    private int planId = 0;
    private int videoId = 0;

    public HomeRecommendFragment() {
    }

    public static HomeRecommendFragment newInstance() {
        return new HomeRecommendFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home_recommend, container, false);
        // onCreateView runs again whenever the view is recreated for the same fragment instance,
        // and registering an already registered subscriber makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mContext has to be set here, before any init method or request that reads it.
        mContext = getActivity();
        mRefreshLayout = view.findViewById(R.id.mRefreshLayout);
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        // The call order matters: the header goes into hotLiveAdapter, so initHotLiveAdapter comes
        // first. hotAnchorRv, guessingHallBtn and iv_call_center exist only after addHeader has
        // injected the header views.
        initSkeletonLayout();
        initRefreshLayout();
        initHotLiveAdapter();
        addHeader();
        initHotAnchorAdapter();
        loadingData();
        Glide.with(getActivity()).load(R.mipmap.call_center_logo_1).into(iv_call_center);
    }

    private SkeletonScreen skeletonScreen;

    private void initSkeletonLayout() {
        // The placeholder covers the refresh layout until the first live-list response or failure
        // calls skeletonScreen.hide().
        skeletonScreen = Skeleton.bind(mRefreshLayout)
                .load(R.layout.home_recommend_skeleton)
                .duration(1000)
                .shimmer(false)
                .color(R.color.shimmer_color)
                .angle(0)
                .show();
    }

    /**
     * The three requests are independent. Only the live-list callback hides the skeleton and ends
     * the refresh indicator, so banner and match results may arrive after the spinner stops.
     */
    private void loadingData() {
        getBannerImage();
        queryAnchorMatchList();
        // Passing true means page 1 is requested and hotLiveList is cleared when the response
        // arrives.
        getLiveAnchorListInfo(true);
    }

    private Handler mHandler;

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Playback is posted 300 ms later, after the adapter refresh that precedes this call.
     * onDestroyView clears pending posts on mHandler.
     */
    private void resumeVideo() {
        mHandler = new Handler();
        mHandler.postDelayed(() -> scrollCalculatorHelper.playVideo(mRecyclerView), 300);
    }

    private void initRefreshLayout() {
        mRefreshLayout.setEnableNestedScroll(true);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The no-more-data flag is cleared so that load-more works again after an earlier
                // response reported the last page.
                refreshLayout.setNoMoreData(false);
                newId = 0;
                planId = 0;
                videoId = 0;
                loadingData();
                // Message id 41 is broadcast to the other subscribers on every manual or automatic
                // refresh.
                EventBus.getDefault().post(new MessageEvent(41));
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Passing false increments pageNo, and the failure callback decrements it again.
                getLiveAnchorListInfo(false);
            }
        });
    }

    private ScrollCalculatorHelper scrollCalculatorHelper;

    private void initAdapter() {
        // The playback band is 360dp tall and centred on the screen. For example, with a 2000 px
        // screen and 3x density, 180dp is 540 px, giving top = 1000 − 540 = 460 and bottom = 1000
        // + 540 = 1540.
        int topOffset = ScreenUtils.getHeight(mContext) / 2 - DensityUtil.dp2px(180);
        int bottomOffset = ScreenUtils.getHeight(mContext) / 2 + DensityUtil.dp2px(180);
        scrollCalculatorHelper = new ScrollCalculatorHelper(R.id.videoPlay, topOffset, bottomOffset);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter = new HotInfoAdapter(hotInfoList, getContext(), false, true);
        mRecyclerView.setAdapter(adapter);
        // The scroll listener feeds scroll state and the visible range to scrollCalculatorHelper,
        // which decides which videoPlay view inside the band plays.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollCalculatorHelper.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // The last argument is the index difference: with items 3 to 7 visible it passes
                // 4.
                scrollCalculatorHelper.onScroll(recyclerView, firstVisibleItem, lastVisibleItem, lastVisibleItem - firstVisibleItem);
            }
        });
    }

    private void addHeader() {
        // The header is inflated with a null parent. It gets its parent when the adapter adds it
        // as a header row.
        View header = getLayoutInflater().inflate(R.layout.home_recommend_header, null, false);
        // This runs the generated injector against the header, filling banner through liveMoreBtn
        // and attaching their click listeners.
        ButterKnife.inject(this, header);

        // The header becomes the grid's first row. The decoration's setHasHeaderView was set for
        // this in initHotLiveAdapter.
        hotLiveAdapter.addHeaderView(header);
        Glide.with(getActivity())
                .load(R.mipmap.guessing_hall_icon)
                .into(guessingHallBtn);

        // Lets the banner follow this fragment's view lifecycle.
        getViewLifecycleOwner().getLifecycle().addObserver(banner);
        // The banner is given the grid RecyclerView that hosts it.
        banner.setRecyclerView(mRecyclerView);
    }

    /**
     * This dispatches the header buttons by view id. hotAnchorMoreBtn and liveMoreBtn both ask the
     * host MainActivity to show fragment index 2, and both are skipped when the fragment is
     * detached.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hotAnchorMoreBtn://热门主播更多
                if (getActivity() != null) {
                    MainActivity mainActivity = (MainActivity) getActivity();
                    mainActivity.changeFragment(2);
                }
                break;
            case R.id.guessingHallBtn://竞猜大厅
                IntentStart.star(getContext(), GuessingHallActivity.class);
                break;
            case R.id.bestPlanMoreBtn://热门方案更多
                // A sticky post keeps the event for subscribers that register after it is sent.
                EventBus.getDefault().postSticky(new MessageEvent.JumpAppPositionEvent("1-2"));
                break;
            case R.id.hotPointBtn:
                // The hot-point button does nothing until getHotPointInfo has stored a bean.
                if (mHotPointInfoBean != null) {
                    IntentStart.jumpEvent(mContext, mHotPointInfoBean.getEventInfo());
                }
                break;
            case R.id.iv_call_center:
                IntentStart.star(getContext(), CallCenterActivity.class);
                break;
            case R.id.liveMoreBtn:
                if (getActivity() != null) {
                    MainActivity mainActivity = (MainActivity) getActivity();
                    mainActivity.changeFragment(2);
                }
                break;
        }
    }

    private void initHotAnchorAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        hotAnchorRv.setLayoutManager(linearLayoutManager);
        // convert binds one match card. Both optional views are explicitly shown or hidden on
        // every bind, because recycled holders keep the visibility from their previous item.
        hotAnchorAdapter = new BaseQuickAdapter<AnchorMatches.AnchorMatchesBean, BaseViewHolder>(R.layout.item_hot_anchor, hotAnchorList) {
            @Override
            protected void convert(BaseViewHolder helper, AnchorMatches.AnchorMatchesBean item) {
                GlideUtil.setImg(mContext, item.getMatchInfo().getCoverUrl(), (ImageView) helper.getView(R.id.coverUrl), R.mipmap.icon_placeholder);
                helper.setText(R.id.title, item.getMatchInfo().getTitle());
                helper.setText(R.id.username, item.getAnchorInfo().getUsername());
                // The page view count is concatenated with an empty string because setText with a
                // bare int would be treated as a resource id.
                helper.setText(R.id.pageView, "" + item.getRoomInfo().getPageView());
                if (!TextUtils.isEmpty(item.getMatchInfo().getLiveTypeDetail())) {
                    ((TextView) helper.getView(R.id.tv_ball)).setText(item.getMatchInfo().getLiveTypeDetail());
                    helper.getView(R.id.tv_ball).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.tv_ball).setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(item.getMatchInfo().getLabelUrl())) {

                    helper.getView(R.id.iv_label).setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(item.getMatchInfo().getLabelUrl())
                            .into((ImageView) helper.getView(R.id.iv_label));
                } else {
                    helper.getView(R.id.iv_label).setVisibility(View.GONE);
                }
            }
        };
        hotAnchorRv.setAdapter(hotAnchorAdapter);
        // Any exception while reading the item's nested beans is printed, and that click then does
        // nothing.
        hotAnchorAdapter.setOnItemClickListener((adapter, view, position) -> {
            try {
                AnchorMatches.AnchorMatchesBean.RoomInfoBean roomInfoBean = hotAnchorList.get(position).getRoomInfo();
                String title = hotAnchorList.get(position).getMatchInfo().getTitle();
                // The arguments are the stream type, the fixed value 1, the title, the pull URL,
                // the room id as text and the cover.
                IntentStart.jumpLiveRoom(mContext, roomInfoBean.getLiveInputType(), 1, title, roomInfoBean.getMasterPullStreamUrl(), roomInfoBean.getId() + "", hotAnchorList.get(position).getMatchInfo().getCoverUrl());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void initHotLiveAdapter() {
        // The main list is a two-column grid with 12dp item spacing, and nested scrolling is
        // turned off.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext, 2);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(2, SizeUtils.dp2px(12), true);
        gridSpacingItemDecoration.setHasHeaderView(true);
        mRecyclerView.addItemDecoration(gridSpacingItemDecoration);
        mRecyclerView.setNestedScrollingEnabled(false);

        hotLiveAdapter = new HotLiveListAdapter(hotLiveList, mContext);
        mRecyclerView.setAdapter(hotLiveAdapter);

        hotLiveAdapter.setOnItemClickListener((adapter, view, position) -> {
            try {
                // The item is read through the adapter's getItem rather than from hotLiveList
                // directly.
                OnLineAnchorListInfo.Data.AnchorInfoList data = (OnLineAnchorListInfo.Data.AnchorInfoList) adapter.getItem(position);
                String title = data.getTitle() != null ? data.getTitle() : null;
                // Unlike the match strip, the anchor's uid is passed where the room id goes.
                IntentStart.jumpLiveRoom(getContext(), data.getLiveInputType(), 1, title, data.getPullm3u8(), String.valueOf(data.getAnchorInfo().getUid()), data.getCoverImage());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void initBestPlanAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        bestPlanRv.setLayoutManager(linearLayoutManager);
        bestPlanAdapter = new BaseQuickAdapter<BestPlan.BestPlanBean, BaseViewHolder>(R.layout.item_best_plan, bestPlanlist) {
            @Override
            protected void convert(BaseViewHolder helper, BestPlan.BestPlanBean item) {
                ViewGroup.LayoutParams layoutParams = helper.getView(R.id.bestPlanLayout).getLayoutParams();
                // Card width is (screen width − 45dp) / 4. For example, on a 1080 px screen at 3x
                // density, 45dp is 135 px, so (1080 − 135) / 4 = 236 px per card.
                layoutParams.width = (ScreenUtils.getWidth(mContext) - DensityUtil.dp2px(45)) / 4;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                helper.getView(R.id.bestPlanLayout).setLayoutParams(layoutParams);
                ((UserPhotoView) helper.getView(R.id.ivHead)).setPhotoData(item.getAnchorSummaryInfo().getAnchorInfo().getAvatar(), item.getAnchorSummaryInfo().getAnchorInfo().getIsKing());
                helper.setText(R.id.username, item.getAnchorSummaryInfo().getAnchorInfo().getUsername());
                // getWinLabelList must hold at least one entry, since get(0) is read
                // unconditionally.
                helper.setText(R.id.content, item.getAnchorSummaryInfo().getWinLabelList().get(0).getContent());
            }
        };
        bestPlanRv.setAdapter(bestPlanAdapter);
        bestPlanAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens the anchor's homepage, using the uid as text.
            IntentStart.toHomepage(mContext, bestPlanlist.get(position).getAnchorSummaryInfo().getAnchorInfo().getUid() + "");
        });
    }

    /**
     * Delivered on the main thread. Only message id 106 is handled: it runs autoRefresh, which
     * leads to the same onRefresh path as a manual pull.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getMsgId()) {
            case 106:
                // The view may not exist yet, or may already be gone, when the event arrives.
                if (mRefreshLayout != null) {
                    mRefreshLayout.autoRefresh();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls the header fields through the injector's reset.
        ButterKnife.reset(this);
        // The unregister pairs with the register in onCreateView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // Each OnSuccess still held from the latest request of its kind is disposed here.
        if (bannerImageOnSuccess != null) {
            bannerImageOnSuccess.dispose();
        }
        if (anchorMatchOnSuccess != null) {
            anchorMatchOnSuccess.dispose();
        }
        if (hotPointInfoOnSuccess != null) {
            hotPointInfoOnSuccess.dispose();
        }
        if (bestPlanInfoOnSuccess != null) {
            bestPlanInfoOnSuccess.dispose();
        }
        if (hotInfoListOnSuccess != null) {
            hotInfoListOnSuccess.dispose();
        }
        if (hotLiveListOnSuccess != null) {
            hotLiveListOnSuccess.dispose();
        }
    }

    private OnSuccess bannerImageOnSuccess;

    private void getBannerImage() {
        // The response is a NetJsonBean wrapping BannerImage. A success with null data or a null
        // image list leaves the banner untouched, while a non-success shows the server message.
        bannerImageOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                // The raw response body is logged at error level.
                Log.e("bannerImageOnSuccess", "" + data);
                NetJsonBean<BannerImage> netJsonBean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<BannerImage>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    if (netJsonBean.getData() != null) {
                        if (netJsonBean.getData().getWheelPlayImages() != null) {
                            bannerViewInit(netJsonBean.getData().getWheelPlayImages());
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
        });
        mAnchorImpl.getNewsBannerImage(bannerImageOnSuccess, 1);
    }

    /**
     * 初始化banner
     *
     * @param list
     */
    private void bannerViewInit(List<BannerImage.WheelPlayImagesBean> list) {
        // An empty list hides the whole banner container. A null list never reaches here because
        // the caller checks for it.
        if (list.size() == 0) {
            bannerRl.setVisibility(View.GONE);
        } else {
            bannerRl.setVisibility(View.VISIBLE);
            banner.setBannerList(list);
        }
    }

    private OnSuccess anchorMatchOnSuccess;

    private void queryAnchorMatchList() {
        anchorMatchOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                NetJsonBean<AnchorMatches> netJsonBean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<AnchorMatches>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    if (netJsonBean.getData() != null) {
                        if (netJsonBean.getData().getAnchorMatches() != null) {
                            // The list is cleared and refilled in place, then the adapter is
                            // notified, so the strip shows exactly the latest response.
                            hotAnchorList.clear();
                            hotAnchorList.addAll(netJsonBean.getData().getAnchorMatches());
                            hotAnchorAdapter.notifyDataSetChanged();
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
        });
        mAnchorImpl.queryAnchorMatchList("10", anchorMatchOnSuccess);
    }

    private HotPointInfo.HotPointInfoBean mHotPointInfoBean;
    private OnSuccess hotPointInfoOnSuccess;

    private void getHotPointInfo() {
        hotPointInfoOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                NetJsonBean<HotPointInfo> netJsonBean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<HotPointInfo>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    if (netJsonBean.getData() != null) {
                        if (netJsonBean.getData().getHotPointInfo() != null) {
                            // The bean is stored for the hot-point button click, and its text is
                            // shown in the header.
                            mHotPointInfoBean = netJsonBean.getData().getHotPointInfo();
                            if (mHotPointInfoBean != null) {
                                hotPointText.setText(netJsonBean.getData().getHotPointInfo().getText());
                            }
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
        });
        mAnchorImpl.getHotPointInfo(hotPointInfoOnSuccess);
    }

    private OnSuccess bestPlanInfoOnSuccess;

    private void getBestPlanInfo() {
        bestPlanInfoOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                NetJsonBean<BestPlan> netJsonBean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<BestPlan>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    if (netJsonBean.getData() != null) {
                        if (netJsonBean.getData().getBestPlan() != null) {
                            // The list is replaced in place, like the match list. Each card reads
                            // the first win label of its anchor.
                            bestPlanlist.clear();
                            bestPlanlist.addAll(netJsonBean.getData().getBestPlan());
                            bestPlanAdapter.notifyDataSetChanged();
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
        });
        mAnchorImpl.getBestPlanInfo(bestPlanInfoOnSuccess);
    }


    /**
     * 获取热点信息列表(用户主页面)
     */
    private OnSuccess hotInfoListOnSuccess;

    /**
     * A firstFlag of 1 restarts at page 1 and clears the list on success. Any other value moves to
     * the next page and appends.
     */
    private void queryHotInfoList(int firstFlag) {
        if (firstFlag == 1) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("firstFlag", firstFlag);
        map.put("newId", newId);
        map.put("planId", planId);
        map.put("videoId", videoId);
        // ANDROID_ID is used as the device flag. When it is null or empty, DeviceUtils' generated
        // id is sent instead.
        String androidId = Settings.System.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(androidId)) {
            map.put("deviceFlag", DeviceUtils.getUniqueDeviceId());
        } else {
            map.put("deviceFlag", androidId);
        }
        hotInfoListOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                // Message id 109 is posted on both success and failure, and both also hide the
                // skeleton and end the refresh indicators.
                EventBus.getDefault().post(new MessageEvent(109));
                finishRefreshLayout();
                skeletonScreen.hide();
                NetJsonBean<HotInfoList> netJsonBean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<HotInfoList>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    // A hasNextMark of 0 marks the last page, which stops further load-more.
                    if (netJsonBean.getData().getHasNextMark() == 0) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    if (firstFlag == 1) {//手动刷新或初次加载清空列表数据
                        hotInfoList.clear();
                    }
                    List<HotInfoListBean> tempList = netJsonBean.getData().getHotInfoList();
                    // The cursor update walks the page in order, so the last item of each type
                    // wins. For example, for types [1, 4, 1], newId comes from the third item,
                    // planId from the second, and videoId stays as it was. Any other type is
                    // ignored.
                    for (int i = 0; i < tempList.size(); i++) {
                        switch (tempList.get(i).getInfoType()) {
                            case 1://资讯
                                newId = tempList.get(i).getNewsCollectInfo().getNewInfo().getNewId();
                                break;
                            case 2://视频
                                videoId = tempList.get(i).getVideoCollectInfo().getVideoId();
                                break;
                            case 4://方案
                                planId = tempList.get(i).getPlanCollectInfo().getPlanInfo().getPlanId();
                                break;
                        }
                    }
                    hotInfoList.addAll(tempList);
                    adapter.notifyDataSetChanged();
                    // Playback is scheduled after the list has been notified.
                    resumeVideo();
                } else {
                    Toast.makeText(mContext, netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errMsg) {
                EventBus.getDefault().post(new MessageEvent(109));
                skeletonScreen.hide();
                finishRefreshLayout();
                Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT).show();
            }
        });
        mAnchorImpl.queryHotInfoList(map, hotInfoListOnSuccess);
    }

    private OnSuccess hotLiveListOnSuccess;

    /**
     * 获取直播中的列表
     */
    private void getLiveAnchorListInfo(boolean shangla) {
        // true restarts at page 1, while false asks for the next page.
        if (shangla) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("anchorType", 1);
        map.put("isLive", 1);
        hotLiveListOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                skeletonScreen.hide();
                finishRefreshLayout();
                // This response is parsed directly with Gson into OnLineAnchorListInfo, with no
                // success flag check. A null bean or null data changes nothing apart from the
                // indicators above.
                OnLineAnchorListInfo bean = new Gson().fromJson(data, OnLineAnchorListInfo.class);
                if (bean != null && bean.getData() != null) {
                    // The no-more-data state is set or cleared on every response, so a later page
                    // that has more data reenables load-more.
                    if (bean.getData().getHasNextMark() == 0) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.setNoMoreData(false);
                    }
                    if (bean.getData().getAnchorInfoList() != null) {
                        if (shangla) {
                            hotLiveList.clear();
                        }
                        if (bean.getData().getAnchorInfoList().size() > 0) {
                            for (int i = 0; i < bean.getData().getAnchorInfoList().size(); i++) {
                                hotLiveList.add(bean.getData().getAnchorInfoList().get(i));
                            }
                        }
                    }
                    // The adapter is notified only when a list came back and either this is a
                    // refresh, so a cleared list is redrawn even when empty, or new items were
                    // added. For example, a load-more returning an empty list triggers no notify.
                    if (bean.getData().getAnchorInfoList() != null && (shangla || bean.getData().getAnchorInfoList().size() > 0)) {
                        hotLiveAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFault(String errMsg) {
                // A failed load-more rolls the page back, so the next attempt asks for the same
                // page. For example, pageNo 3 fails and drops to 2, and the retry requests 3
                // again. Refresh failures keep page 1.
                if (!shangla) {
                    pageNo--;
                }
                skeletonScreen.hide();
                finishRefreshLayout();
            }
        });
        mMyAccountInfoImpl.getLiveAnchorListInfo(map, hotLiveListOnSuccess);
    }

    /**
     * Both refresh and load-more are ended, whichever one is active. The null check covers
     * callbacks arriving when the layout was never looked up.
     */
    private void finishRefreshLayout() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }
}
