/*
 * Builds the recommend home page: a pull-to-refresh vertical list whose header holds banners, hot
 * matches, a flipping topic line, guessing, activities, goods, fish-egg games, news and push,
 * followed by a paged feed. onCreateView inflates the root and registers for EventBus.
 * onActivityCreated first inflates the header and injects its views, then sets up every adapter,
 * shows a skeleton and calls loadingData. loadingData starts one request per section, and each
 * response callback fills its adapter and shows or hides its section. Paging depends on cursor ids
 * that handleRecommendData records from each feed page and that pull-to-refresh resets to zero.
 * onDestroyView resets the bindings, unregisters and disposes the held requests.
 */
package com.briviria.live.ui.homepage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.DeviceUtils;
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
import com.briviria.live.modle.HomeImageData;
import com.briviria.live.modle.HotActivityInfoList;
import com.briviria.live.modle.HotGoodsInfoBean;
import com.briviria.live.modle.HotInfoListBean;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.NewsCollectInfoBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.PlanCollectInfoBean;
import com.briviria.live.modle.RecommendBean;
import com.briviria.live.modle.TopicBean;
import com.briviria.live.modle.VideoCollectInfoBean;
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
import com.briviria.live.ui.homepage.adapter.RecommendAdapter;
import com.briviria.live.ui.homepage.adapter.RecommendGoodsListAdapter;
import com.briviria.live.ui.liveplayer.gsyvideoplayer.ScrollCalculatorHelper;
import com.briviria.live.ui.liveplayer.view.ScreenUtils;
import com.briviria.live.ui.widget.CupCountdownView;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.SignOutUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 推荐页
 */
public class HomeRecommendFragmentV3 extends Fragment {
	/**
	 * Set to the host activity in onActivityCreated; every adapter, toast and navigation call
	 * below uses it.
	 */
	private Context mContext;
	/**
	 * The root layout; mRefreshLayout and recyclerView are looked up in it, while the header views
	 * come from a separately inflated header.
	 */
	private View view;

	/**
	 * Kept in fields so disposeRequest can cancel them. Each query method replaces its field, so
	 * only the latest request of each kind is held. The topic, assistant, quiz and holiday
	 * callbacks are locals and are not reached by disposeRequest.
	 */
	private OnSuccess bannerImageOnSuccess, anchorMatchOnSuccess,
			guessingOnSuccess, activityOnSuccess, goodOnSuccess, gamesOnSuccess,
			queryRecommendInfoListOnSuccess;
	/**
	 * 主播接口
	 */
	private final AnchorImpl mAnchorImpl = new AnchorImpl();
	/**
	 * Used only to fetch the fish-egg game list.
	 */
	private final MyAccountInfoImpl mMyAccountInfoImpl = new MyAccountInfoImpl();
	/**
	 * 全局轮播
	 */
	BannerMultipleTypesView banner;
	/**
	 * The card around the main banner; it is hidden when the type-1 banner response returns an
	 * empty image list.
	 */
	CardView bannerRl;

	/**
	 * 节日公告轮播
	 */
	CardView bannerHolidayRl;
	BannerMultipleTypesView bannerHoliday;

	/**
	 * 热点赛事
	 */
	RecyclerView hotAnchorRv;
	/**
	 * The list instance handed to hotAnchorAdapter. Responses clear and refill it in place so the
	 * adapter keeps the same reference, and the item click handler reads from it by position.
	 */
	private final List<AnchorMatches.AnchorMatchesBean> hotAnchorList = new ArrayList<>();
	private BaseQuickAdapter hotAnchorAdapter;
	TextView hotAnchorMoreBtn;

	/**
	 * 上下滚动文字
	 */
	LinearLayout cl_hot_topic;

	/**
	 * Shows the logo of the first type-29 banner image; hidden when that list is empty.
	 */
	ImageView ivAssistant;

	/**
	 * Holds one TextView per hot topic and cycles through them every 2000 ms once getHotTopic has
	 * filled it.
	 */
	ViewFlipper hotFlipper;

	/**
	 * 竞猜
	 */
	RecyclerView rvGuessing;
	ConstraintLayout clGuessing;
	/**
	 * Holds at most five guessing items, trimmed in getGuessingLists.
	 */
	private GuessingListAdapter guessingListAdapter;

	/**
	 * 竞猜
	 */
	ImageView ivQuiz;

	/**
	 * 热门商品
	 */
	ConstraintLayout clHotGood;
	/**
	 * Holds at most four hot goods, trimmed in loadGoodsList.
	 */
	private RecommendGoodsListAdapter goodsAdapter;
	private final MallImpl mallImpl = new MallImpl();
	RecyclerView rvHotGood;

	/**
	 * 活動
	 */
	RecyclerView rvActivity;
	/**
	 * Holds at most three activities, trimmed in queryActivityLists.
	 */
	private HotInfoAdapter activityAdapter;

	/**
	 * 魚蛋樂園
	 */
	ConstraintLayout clFishEgg;
	RecyclerView rvFishEgg;
	/**
	 * Filled with the full game list from getGameInfoLists; the request asks for 20 per page.
	 */
	private FishEggListAdapter fishEggListAdapter;

	/**
	 * 资讯 推送
	 */
	RecyclerView rvNews;
	RecyclerView rvPush;
	/**
	 * The first two feed items go to newsAdapter and the next one or two to pushAdapter, but only
	 * on the first page.
	 */
	private RecommendAdapter newsAdapter, pushAdapter;

	/**
	 * 列表
	 */
	RecyclerView recyclerView;
	/**
	 * Found by id in the root view rather than injected, since the injector only searches the
	 * header.
	 */
	SmartRefreshLayout mRefreshLayout;
	/**
	 * Injected from the header; its config is queried on each load and its countdown cancelled in
	 * onDestroyView.
	 */
	CupCountdownView flWorldCupLayout;

	/**
	 * 骨架屏
	 */
	private SkeletonScreen skeletonScreen;

	/**
	 * Feed items from the fifth onward of a first page, handed to recommendAdapter.
	 */
	private final List<RecommendBean.InfoBean> tempRecLists = new ArrayList<>();
	private RecommendAdapter recommendAdapter;
	/**
	 * Cursor ids sent with every feed request. handleRecommendData moves them forward from each
	 * page, and onRefresh sets them back to 0 so the next query starts again from the first page.
	 */
	private int planId,activityId,videoId,informationId;
	private long photoColumnId;

	/**
	 * Takes no arguments; all state is built in the lifecycle methods.
	 */
	public static HomeRecommendFragmentV3 newInstance() {
		return new HomeRecommendFragmentV3();
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		view = inflater.inflate(R.layout.fragment_home_recommend_v3, container, false);
		//注册事件
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mContext = getActivity();
		mRefreshLayout = view.findViewById(R.id.mRefreshLayout);
		recyclerView = view.findViewById(R.id.recyclerView);
		//初始化
		initMainRecyclerView();
		initNewsAndPushRecyclerView();
		initHotTopicLayout();
		// The skeleton covers the refresh layout until the first finishRefreshLayout call hides
		// it.
		initSkeletonLayout();
		//刷新
		initRefreshLayout();
		initHotAnchorAdapter();
		initGuessingAdapter();
		initActivityAdapter();
		initMallAdapter();
		initFishEgg();
		//加载
		loadingData();
	}

	private void initMainRecyclerView() {
		// The header is inflated without a parent and becomes the ButterKnife source, so every
		// injected field refers to a view inside it.
		View headView = LayoutInflater.from(mContext).inflate(R.layout.head_view_recommend_v3, null, false);
		ButterKnife.inject(this, headView);

		LinearLayoutManager myVidLayoutManager = new LinearLayoutManager(mContext);
		myVidLayoutManager.setOrientation(RecyclerView.VERTICAL);
		recyclerView.setLayoutManager(myVidLayoutManager);
		// Nested scrolling is off so the refresh layout, rather than this list, drives nested
		// scroll handling.
		recyclerView.setNestedScrollingEnabled(false);

		// Starts with no data; the header is added after the adapter is attached, and feed items
		// are placed below it.
		recommendAdapter = new RecommendAdapter(null, getContext());
		recyclerView.setAdapter(recommendAdapter);
		recommendAdapter.addHeaderView(headView);

		// The banner observes this fragment's view lifecycle and is given the main list. It also
		// gets explicit onResume and onPause calls below.
		getViewLifecycleOwner().getLifecycle().addObserver(banner);
		banner.setRecyclerView(recyclerView);

		// The main list gets its own scroll helper, like news, push and activity, so each list
		// tracks its own visible range.
		addScrollCalculator(recyclerView, myVidLayoutManager);
	}

	private void initNewsAndPushRecyclerView() {
		LinearLayoutManager newsLayoutManager = new LinearLayoutManager(mContext);
		newsLayoutManager.setOrientation(RecyclerView.VERTICAL);
		rvNews.setLayoutManager(newsLayoutManager);

		newsAdapter = new RecommendAdapter(null, mContext);
		rvNews.setAdapter(newsAdapter);

		addScrollCalculator(rvNews, newsLayoutManager);

		LinearLayoutManager pushLayoutManager = new LinearLayoutManager(mContext);
		pushLayoutManager.setOrientation(RecyclerView.VERTICAL);
		rvPush.setLayoutManager(pushLayoutManager);

		pushAdapter = new RecommendAdapter(null, mContext);
		rvPush.setAdapter(pushAdapter);

		addScrollCalculator(rvPush, pushLayoutManager);
	}

	/**
	 * Builds a horizontal band 50 dp above and below the screen's middle. For example, a 1920 px
	 * screen at 3x density gives 960 − 150 = 810 and 960 + 150 = 1110. A new helper is created for
	 * each list, with the videoPlay id and these two lines.
	 */
	private void addScrollCalculator(RecyclerView recyclerView, LinearLayoutManager layoutManager) {
		int topLine = ScreenUtils.getHeight(mContext) / 2 - DensityUtil.dp2px(50.0f);
		int bottomLine = ScreenUtils.getHeight(mContext) / 2 + DensityUtil.dp2px(50.0f);
		ScrollCalculatorHelper scrollCalculatorHelper = new ScrollCalculatorHelper(R.id.videoPlay, topLine, bottomLine);
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			int lastVisibleItem;
			int firstVisibleItem;

			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				scrollCalculatorHelper.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Positions are adapter positions, so in the main list the header counts as one.
				// With first 3 and last 7, the helper receives a count of 4.
				firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
				lastVisibleItem = layoutManager.findLastVisibleItemPosition();
				scrollCalculatorHelper.onScroll(recyclerView, firstVisibleItem, lastVisibleItem, lastVisibleItem - firstVisibleItem);
			}
		});
	}

	private void initHotTopicLayout() {
		// Sets the enter and exit animations only; flipping starts once getHotTopic adds children.
		Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.hot_topic_in);
		Animation animation2 = AnimationUtils.loadAnimation(getContext(), R.anim.hot_topic_out);
		hotFlipper.setInAnimation(animation);
		hotFlipper.setOutAnimation(animation2);
	}

	private void initSkeletonLayout() {
		// Lasts 1000 ms per cycle, with no shimmer and a flat angle.
		skeletonScreen = Skeleton.bind(mRefreshLayout)
				.load(R.layout.home_recommend_skeleton)
				.duration(1000)
				.shimmer(false)
				.color(R.color.shimmer_color)
				.angle(0)
				.show();
	}

	/**
	 * Starts eight independent requests. Each reports to its own callback, so sections fill in
	 * whatever order responses arrive. queryType 1 requests the first feed page.
	 */
	private void loadingData() {
		getBannerImage();
		queryAnchorMatchList();
		getHotTopic();
		getGuessingLists();
		queryActivityLists();
		loadGoodsList();
		getGameInfoLists();
		queryRecommendInfoList(1);

		// Guarded because the field is nulled by ButterKnife.reset.
		if (flWorldCupLayout != null) {
			flWorldCupLayout.queryWorldCupConfig();
		}
	}

	private void initRefreshLayout() {
		mRefreshLayout.setEnableNestedScroll(true);
		mRefreshLayout.setEnableLoadMore(true);
		mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				// queryType 2 asks for the next page using whatever cursor ids the last page left
				// behind.
				queryRecommendInfoList(2);
			}

			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				// The cursors are zeroed before loadingData so the first-page query sends zeros.
				planId = 0;
				activityId = 0;
				videoId = 0;
				informationId = 0;
				photoColumnId = 0;
				// Pending callbacks are disposed first so old responses cannot land on the cleared
				// lists. finishRefreshLayout then closes the refresh indicator at once, and the
				// feed below the header is emptied.
				disposeRequest();
				finishRefreshLayout();
				recommendAdapter.setNewData(null);
				loadingData();
				// Posts message id 41 to other subscribers; this fragment's own handler reacts
				// only to 106.
				EventBus.getDefault().post(new MessageEvent(41));
			}
		});
	}

	/**
	 * Entry point for the six header clicks wired by the injector. Exchange and fish-egg open
	 * LoginActivity and return when the user is not logged in.
	 */
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_topic:
				startActivity(new Intent(getActivity(), HotTopicActivity.class));
				break;
			case R.id.tv_guessing_more:
				IntentStart.star(mContext, GuessingHallActivity.class);
				break;
			case R.id.tv_exchange:
				if (!SignOutUtil.getIsLogin()) {
					startActivity(new Intent(mContext, LoginActivity.class));
					return;
				}
				IntentStart.startExchangeCenterActivity(getActivity());
				break;
			case R.id.hotAnchorMoreBtn:
				// Casts the host to MainActivity and asks it to switch to tab index 2.
				if (getActivity() != null) {
					((MainActivity) getActivity()).changeFragment(2);
				}
				break;
			case R.id.tv_good_more:
				IntentStart.toHtmlMall(mContext, "");
				break;
			case R.id.tv_fishegg_more: {
				if (!SignOutUtil.getIsLogin()) {
					startActivity(new Intent(mContext, LoginActivity.class));
					return;
				}
				// The game page receives a title and the hall URL from Constants in a Bundle.
				Bundle bundle = new Bundle();
				bundle.putString("title", "鱼蛋乐园");
				bundle.putString("url", Constants.getYXHallUrl());
				IntentStart.star(mContext, HtmlGameActivity.class, bundle);
				break;
			}
			default:
				break;
		}
	}

	/**
	 * 热点赛事
	 */
	private void initHotAnchorAdapter() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
		layoutManager.setOrientation(RecyclerView.HORIZONTAL);
		hotAnchorRv.setLayoutManager(layoutManager);
		// Binds item_hot_anchor rows from hotAnchorList. The match info, anchor info and room info
		// of each item are read without null checks.
		hotAnchorAdapter = new BaseQuickAdapter<AnchorMatches.AnchorMatchesBean, BaseViewHolder>(R.layout.item_hot_anchor, hotAnchorList) {
			@Override
			protected void convert(@NonNull BaseViewHolder baseViewHolder,
			                       @NonNull AnchorMatches.AnchorMatchesBean item) {

				GlideUtil.setImg(mContext, item.getMatchInfo().getCoverUrl(), (ImageView) baseViewHolder.getView(R.id.coverUrl), R.mipmap.icon_placeholder);
				baseViewHolder.setText(R.id.title, item.getMatchInfo().getTitle());
				baseViewHolder.setText(R.id.username, item.getAnchorInfo().getUsername());
				baseViewHolder.setText(R.id.pageView, item.getRoomInfo().getPageView() + "");

				// Both branches set visibility explicitly because recycled holders otherwise keep
				// the previous item's state.
				if (!TextUtils.isEmpty(item.getMatchInfo().getLiveTypeDetail())) {
					((TextView) baseViewHolder.getView(R.id.tv_ball)).setText(item.getMatchInfo().getLiveTypeDetail());
					baseViewHolder.getView(R.id.tv_ball).setVisibility(View.VISIBLE);
				} else {
					baseViewHolder.getView(R.id.tv_ball).setVisibility(View.GONE);
				}
				if (!TextUtils.isEmpty(item.getMatchInfo().getLabelUrl())){
					baseViewHolder.getView(R.id.iv_label).setVisibility(View.VISIBLE);
					Glide.with(mContext).load(item.getMatchInfo().getLabelUrl()).into((ImageView) baseViewHolder.getView(R.id.iv_label));
				}else {
					baseViewHolder.getView(R.id.iv_label).setVisibility(View.GONE);
				}
			}
		};
		hotAnchorRv.setAdapter(hotAnchorAdapter);
		// Any exception while reading the item or opening the room is printed, and the click then
		// does nothing.
		hotAnchorAdapter.setOnItemClickListener((adapter, view, position) -> {
			try {
				AnchorMatches.AnchorMatchesBean.RoomInfoBean roomInfoDetail = hotAnchorList.get(position).getRoomInfo();
				String title = hotAnchorList.get(position).getMatchInfo().getTitle();
				IntentStart.jumpLiveRoom(mContext, roomInfoDetail.getLiveInputType(), 1,
						title, roomInfoDetail.getMasterPullStreamUrl(),
						roomInfoDetail.getId() + "", hotAnchorList.get(position).getMatchInfo().getCoverUrl());
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
	}

	/**
	 * 热门赛事列表
	 */
	private void queryAnchorMatchList() {
		// At most ten matches, sent as a string.
		String pageSize = "10";
		anchorMatchOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {

			@Override
			public void onSuccess(String data) {
				// Called on success and on fault alike, so this response can end a refresh or hide
				// the skeleton.
				finishRefreshLayout();
				Type type = new TypeToken<NetJsonBean<AnchorMatches>>() {
				}.getType();
				NetJsonBean netJsonBean = GsonTool.json2Bean(data, type);
				// The list is replaced only when both data and the match list are non-null;
				// otherwise the previously shown matches stay.
				if (netJsonBean.isSuccess()) {
					if (netJsonBean.getData() != null) {
						if (((AnchorMatches) netJsonBean.getData()).getAnchorMatches() != null) {
							List<AnchorMatches.AnchorMatchesBean> tempList = ((AnchorMatches) netJsonBean.getData()).getAnchorMatches();
							hotAnchorList.clear();
							hotAnchorList.addAll(tempList);
							hotAnchorAdapter.notifyDataSetChanged();
						}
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
		});
		mAnchorImpl.queryAnchorMatchList(pageSize, anchorMatchOnSuccess);
	}

	private void getHotTopic() {
		OnSuccess onSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
			@Override
			public void onSuccess(String data) {
				// Parsed straight into TopicBean rather than a NetJsonBean wrapper, so no success
				// flag is checked.
				TopicBean topicBean = GsonTool.json2Bean(data, new TypeToken<TopicBean>() {
				}.getType());
				List<TopicBean.DataBean> dataList = topicBean.getData();
				// Drops the response when the header bindings were reset after the request
				// started.
				if (cl_hot_topic == null) return;
				if (dataList != null && dataList.size() > 0) {
					cl_hot_topic.setVisibility(View.VISIBLE);
					// Clears old topics so a refresh does not append duplicates.
					hotFlipper.removeAllViews();
					for (int i = 0; i < dataList.size(); i++) {
						TopicBean.DataBean dataBean = dataList.get(i);
						//将textView添加在ViewFlipper中
						TextView textView = (TextView) View.inflate(getContext(), R.layout.item_hot_topic, null);
						textView.setText(dataBean.getTitle());
						textView.setOnClickListener(v -> {
							// The topic id arrives as a string and is parsed to int when clicked.
							IntentStart.toHotTopicDetails(getContext(), Integer.parseInt(dataBean.getId()));
						});
						hotFlipper.addView(textView);
					}
					hotFlipper.startFlipping();
					hotFlipper.setFlipInterval(2000);
				} else {
					cl_hot_topic.setVisibility(View.GONE);
				}
			}

			@Override
			public void onFault(String errorMsg) {
				Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
			}
		});
		mAnchorImpl.getHotTopicList(onSuccess);
	}

	/**
	 * Sends four banner requests with the codes 1, 29, 30 and 31. They fill the main banner, the
	 * assistant icon, the quiz icon and the holiday banner respectively, and only the first
	 * callback is kept for disposal.
	 */
	private void getBannerImage() {
		bannerImageOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {

			@Override
			public void onSuccess(String data) {
				Log.e("bannerImageOnSuccess", "" + data);
				Type type = new TypeToken<NetJsonBean<BannerImage>>() {
				}.getType();
				NetJsonBean netJsonBean = GsonTool.json2Bean(data, type);
				if (netJsonBean.isSuccess()) {
					if (netJsonBean.getData() != null) {
						if (((BannerImage) netJsonBean.getData()).getWheelPlayImages() != null) {
							List<BannerImage.WheelPlayImagesBean> imagesBeans =
									((BannerImage) netJsonBean.getData()).getWheelPlayImages();
							// An empty list hides the card. A null list or a failed response
							// leaves the card as it was.
							if (imagesBeans.size() == 0) {
								bannerRl.setVisibility(View.GONE);
							} else {
								bannerRl.setVisibility(View.VISIBLE);
								banner.setBannerList(imagesBeans);
							}
						}
					}
				} else {
					Toast.makeText(mContext, netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFault(String errorMsg) {
				Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
			}
		});
		mAnchorImpl.getNewsBannerImage(bannerImageOnSuccess, 1);


		OnSuccess assistantOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
			@Override
			public void onSuccess(String data) {
				Type type = new TypeToken<NetJsonBean<BannerImage>>() {
				}.getType();
				NetJsonBean netJsonBean = GsonTool.json2Bean(data, type);
				if (netJsonBean.isSuccess()) {
					if (netJsonBean.getData() != null) {
						if (((BannerImage) netJsonBean.getData()).getWheelPlayImages() != null) {
							List<BannerImage.WheelPlayImagesBean> imagesBeans =
									((BannerImage) netJsonBean.getData()).getWheelPlayImages();
							// Guards against a response that arrives after ButterKnife.reset.
							if (ivAssistant == null) return;
							if (imagesBeans.size() == 0) {
								ivAssistant.setVisibility(View.GONE);
								ivAssistant.setOnClickListener(null);
							} else {
								ivAssistant.setVisibility(View.VISIBLE);
								// Only the first image is used, for both the logo and the click
								// event.
								GlideUtil.setImg(mContext, imagesBeans.get(0).getBannerInfo().getLogo(), ivAssistant, R.mipmap.assistant_top_bg);
								ivAssistant.setOnClickListener(view -> IntentStart.jumpEvent(mContext, imagesBeans.get(0).getEventInfo()));
							}
						}
					}
				} else {
					Toast.makeText(mContext, netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFault(String errorMsg) {
				Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
			}
		});
		mAnchorImpl.getNewsBannerImage(assistantOnSuccess, 29);


		OnSuccess quizOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
			@Override
			public void onSuccess(String data) {
				Type type = new TypeToken<NetJsonBean<BannerImage>>() {
				}.getType();
				NetJsonBean netJsonBean = GsonTool.json2Bean(data, type);
				if (netJsonBean.isSuccess()) {
					if (netJsonBean.getData() != null) {
						if (((BannerImage) netJsonBean.getData()).getWheelPlayImages() != null) {
							List<BannerImage.WheelPlayImagesBean> imagesBeans =
									((BannerImage) netJsonBean.getData()).getWheelPlayImages();
							if (ivQuiz == null) return;
							if (imagesBeans.size() == 0) {
								ivQuiz.setVisibility(View.GONE);
								ivQuiz.setOnClickListener(null);
							} else {
								ivQuiz.setVisibility(View.VISIBLE);
								GlideUtil.setImg(mContext, imagesBeans.get(0).getBannerInfo().getLogo(), ivQuiz, R.mipmap.quiz_top_bg);
								ivQuiz.setOnClickListener(view -> IntentStart.jumpEvent(mContext, imagesBeans.get(0).getEventInfo()));
							}
						}
					}
				} else {
					Toast.makeText(mContext, netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFault(String errorMsg) {
				Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
			}
		});
		mAnchorImpl.getNewsBannerImage(quizOnSuccess, 30);

		OnSuccess holidayOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {

			@Override
			public void onSuccess(String data) {
				Type type = new TypeToken<NetJsonBean<BannerImage>>() {
				}.getType();
				NetJsonBean netJsonBean = GsonTool.json2Bean(data, type);
				if (netJsonBean.isSuccess()) {
					if (netJsonBean.getData() != null) {
						if (((BannerImage) netJsonBean.getData()).getWheelPlayImages() != null) {
							List<BannerImage.WheelPlayImagesBean> imagesBeans =
									((BannerImage) netJsonBean.getData()).getWheelPlayImages();
							// Same null guard as the assistant and quiz callbacks.
							if (bannerHolidayRl == null) return;
							if (imagesBeans.size() == 0) {
								bannerHolidayRl.setVisibility(View.GONE);
							} else {
								bannerHolidayRl.setVisibility(View.VISIBLE);
								// The string uses ConstraintLayout's dimension-ratio syntax, where
								// "h" makes height follow width at 345:65.
								bannerHoliday.setDimensionRatio("h,345:65");
								bannerHoliday.setBannerList(imagesBeans);
							}
						}
					}
				} else {
					Toast.makeText(mContext, netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFault(String errorMsg) {
				Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
			}
		});
		mAnchorImpl.getNewsBannerImage(holidayOnSuccess, 31);
	}

	/**
	 * 竞猜
	 */
	private void initGuessingAdapter() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
		layoutManager.setOrientation(RecyclerView.HORIZONTAL);
		rvGuessing.setLayoutManager(layoutManager);
		guessingListAdapter = new GuessingListAdapter(null, mContext);
		rvGuessing.setAdapter(guessingListAdapter);
		// A child click opens the guessing hall and passes the tapped position as an extra.
		guessingListAdapter.setOnItemChildClickListener((baseAdapter, view, position) -> {
			Intent intent = new Intent(mContext, GuessingHallActivity.class);
			intent.putExtra("position", position);
			startActivity(intent);
		});
	}

	private void getGuessingLists() {
		Map<String, Object> params = new HashMap<>();
		params.put("optionType", 1);
		params.put("pageNo", 1);
		// The server is asked for five items, and the callback also trims to five in case more
		// come back.
		params.put("pageSize", 5);
		guessingOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
			@Override
			public void onSuccess(String data) {
				Type type = new TypeToken<NetJsonBean<GuessListBean>>() {
				}.getType();
				NetJsonBean netJsonBean = GsonTool.json2Bean(data, type);
				if (netJsonBean.isSuccess()) {
					// The guessing list is cleared before the empty check, so an empty response
					// leaves the adapter with no items.
					guessingListAdapter.getData().clear();
					List<GuessListBean.DataListBean> dataList = ((GuessListBean) netJsonBean.getData()).getDataList();
					if (ListUtils.isEmpty(dataList)) {
						clGuessing.setVisibility(View.GONE);
						return;
					} else {
						clGuessing.setVisibility(View.VISIBLE);
						// For example, eight items keep indices 0 to 4 through a subList view.
						if (dataList.size() > 5) {
							guessingListAdapter.setNewData(dataList.subList(0, 5));
						} else {
							guessingListAdapter.setNewData(dataList);
						}
						guessingListAdapter.notifyDataSetChanged();
					}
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
		mAnchorImpl.getGuessList(params, guessingOnSuccess);
	}

	/**
	 * 活動
	 */
	private void initActivityAdapter() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
		layoutManager.setOrientation(RecyclerView.VERTICAL);
		rvActivity.setLayoutManager(layoutManager);
		rvActivity.setNestedScrollingEnabled(false);
		activityAdapter = new HotInfoAdapter(null, getContext(), true, true);
		activityAdapter.setType(200);
		activityAdapter.isActivity(true);
		rvActivity.setAdapter(activityAdapter);
		addScrollCalculator(rvActivity, layoutManager);
	}

	private void queryActivityLists() {
		Map<String, Object> params = new HashMap<>();
		params.put("pageNo", 1);
		params.put("firstFlag", 1);
		params.put("newId", 0);
		params.put("businessType", 2);
		// Ends the refresh on both success and fault, like the match and feed callbacks.
		activityOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
			@Override
			public void onSuccess(String data) {
				finishRefreshLayout();
				Type type = new TypeToken<NetJsonBean<HotActivityInfoList>>() {
				}.getType();
				NetJsonBean netJsonBean = GsonTool.json2Bean(data, type);
				if (netJsonBean.isSuccess()) {
					List<HotInfoListBean> hotActivesInfoList = ((HotActivityInfoList) netJsonBean.getData()).getHotActivesInfoList();
					// An empty or null list, a failed response or a fault all hide rvActivity;
					// otherwise at most the first three items are shown.
					if (ListUtils.isEmpty(hotActivesInfoList)) {
						rvActivity.setVisibility(View.GONE);
						return;
					} else {
						rvActivity.setVisibility(View.VISIBLE);
						activityAdapter.getData().clear();
						if (hotActivesInfoList.size() > 3) {
							activityAdapter.setNewData(hotActivesInfoList.subList(0, 3));
						} else {
							activityAdapter.setNewData(hotActivesInfoList);
						}
					}
				} else {
					rvActivity.setVisibility(View.GONE);
				}
			}

			@Override
			public void onFault(String errorMsg) {
				rvActivity.setVisibility(View.GONE);
				finishRefreshLayout();
			}
		});
		mAnchorImpl.queryActivityInfoList(params, activityOnSuccess);
	}

	/**
	 * 商品
	 */
	private void initMallAdapter() {
		// The adapter sets up rvHotGood itself, so no layout manager is assigned here.
		goodsAdapter = new RecommendGoodsListAdapter(null);
		goodsAdapter.initRecyclerView(rvHotGood);
	}

	private void loadGoodsList() {
		goodOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
			@Override
			public void onFault(String errorMsg) {
				clHotGood.setVisibility(View.GONE);
			}

			@Override
			public void onSuccess(String data) {
				Type type = new TypeToken<NetJsonBean<List<HotGoodsInfoBean>>>() {
				}.getType();
				NetJsonBean netJsonBean = GsonTool.json2Bean(data, type);
				if (netJsonBean.isSuccess()) {
					// Unchecked cast: the TypeToken above declares the data as a list of
					// HotGoodsInfoBean.
					List<HotGoodsInfoBean> goodsInfoList = (List<HotGoodsInfoBean>) netJsonBean.getData();
					goodsAdapter.getData().clear();
					if (ListUtils.isEmpty(goodsInfoList)) {
						goodsAdapter.notifyDataSetChanged();
						clHotGood.setVisibility(View.GONE);
					} else {
						List<HotGoodsInfoBean> tempList = goodsInfoList;
						// Keeps the first four items; the request also asks for four.
						if (tempList.size() > 4) {
							tempList = tempList.subList(0, 4);
						}
						//显示热销商品
						clHotGood.setVisibility(View.VISIBLE);
						goodsAdapter.setNewData(tempList);
						goodsAdapter.notifyDataSetChanged();
					}
				} else {
					clHotGood.setVisibility(View.GONE);
				}
			}
		});
		mallImpl.getHotMallGoodsList(4, goodOnSuccess);
	}

	/**
	 * 魚蛋樂園
	 */
	private void initFishEgg() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
		layoutManager.setOrientation(RecyclerView.HORIZONTAL);
		fishEggListAdapter = new FishEggListAdapter(null);
		rvFishEgg.setLayoutManager(layoutManager);
		rvFishEgg.setAdapter(fishEggListAdapter);
	}

	private void getGameInfoLists() {
		gamesOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
			@Override
			public void onFault(String errorMsg) {
				clFishEgg.setVisibility(View.GONE);
			}

			@Override
			public void onSuccess(String data) {
				Type type = new TypeToken<NetJsonBean<FishEggBean>>() {
				}.getType();
				NetJsonBean netJsonBean = GsonTool.json2Bean(data, type);
				// The response's success flag is not checked. The section is shown only when the
				// nested game list exists and is non-empty.
				if (netJsonBean.getData() != null
						&& ((FishEggBean) netJsonBean.getData()).getGameList() != null
						&& ((FishEggBean) netJsonBean.getData()).getGameList().getList() != null
						&& ((FishEggBean) netJsonBean.getData()).getGameList().getList().size() > 0) {
					List<FishEggBean.GameBean> dataList = ((FishEggBean) netJsonBean.getData()).getGameList().getList();
					if (ListUtils.isEmpty(dataList)) {
						clFishEgg.setVisibility(View.GONE);
						return;
					} else {
						clFishEgg.setVisibility(View.VISIBLE);
						fishEggListAdapter.getData().clear();
						fishEggListAdapter.setNewData(dataList);
						fishEggListAdapter.notifyDataSetChanged();
					}
				} else {
					clFishEgg.setVisibility(View.GONE);
				}
			}
		});
		// The JSON is built by concatenation as {"data" :
		// {"currPage":1,"limit":20,"gameSystem":1,"showFlag":0}}, so it always requests the first
		// page of 20.
		RequestBody body = RequestBody.create(MediaType
						.parse("application/json; charset=utf-8"),
				"{\"data\" : " + "{\"currPage\":" +
						1 + "," + "\"limit\":20,\"gameSystem\":1,\"showFlag\":0" +
						"}}");
		// The full URL is the game interface base from Constants followed by this path.
		String url = Constants.GAME_INTERFACE_URL + "lobby/playstation/lobby/getGameInfoFree";
		mMyAccountInfoImpl.getGameInfoLists(url, body, gamesOnSuccess);
	}

	/**
	 * 资讯 推送
	 */
	private void queryRecommendInfoList(int queryType) {
		// queryType 1 fills news, push and the start of the feed; any other value appends the
		// returned page to the feed.
		queryRecommendInfoListOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {

			@Override
			public void onSuccess(String data) {
				Type type = new TypeToken<NetJsonBean<RecommendBean>>() {}.getType();
				finishRefreshLayout();
				NetJsonBean<RecommendBean> netJsonBean = GsonTool.json2Bean(data, type);
				if (netJsonBean != null && netJsonBean.isSuccess()) {
					RecommendBean recommendBean = netJsonBean.getData();
					if (recommendBean != null && recommendBean.getHotInfoList() != null
							&& recommendBean.getHotInfoList().size() > 0) {
						List<RecommendBean.InfoBean> tempList = recommendBean.getHotInfoList();
						// For example, seven items put 0–1 in news, 2–3 in push and 4–6 in the
						// feed, and three items put 2 alone in push. With two or fewer, all go to
						// news and push is untouched. With exactly four, the feed is untouched.
						if (queryType == 1) {
							if (tempList.size() > 2) {
								newsAdapter.setNewData(tempList.subList(0, 2));
								pushAdapter.setNewData(tempList.subList(2, tempList.size() >= 4 ? 4 : 3));

								if (tempList.size() > 4) {
									tempRecLists.clear();
									tempRecLists.addAll(tempList.subList(4, tempList.size()));
									if (tempRecLists.size() == 0) return;
									recommendAdapter.setNewData(tempRecLists);
								}
							} else {
								newsAdapter.setNewData(tempList);
							}
						} else {
							// Later pages append every returned item to the feed, with no split.
							recommendAdapter.addData(tempList);
						}
						// Runs after display so the cursors reflect this page before the next
						// load-more request.
						handleRecommendData(tempList);
						// A hasNextMark of 0 stops further load-more triggers.
						if (recommendBean.getHasNextMark() == 0) {
							mRefreshLayout.finishLoadMoreWithNoMoreData();
						}
					}
				} else if (netJsonBean != null) {
					Toast.makeText(mContext, netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFault(String errorMsg) {
				finishRefreshLayout();
				Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
			}
		});

		Map<String, Object> params = new HashMap<>();
		params.put("planId", planId);
		params.put("informationId", informationId);
		params.put("activityId", activityId);
		params.put("videoId", videoId);
		params.put("photoColumnId", photoColumnId);
		// The device flag is the ANDROID_ID; when that is null or empty, utilcode's unique device
		// id is used instead.
		String androidID = Settings.System.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
		if( TextUtils.isEmpty(androidID)){
			params.put("deviceFlag", DeviceUtils.getUniqueDeviceId());
		} else {
			params.put("deviceFlag", androidID);
		}

		params.put("queryType", queryType);
		mAnchorImpl.queryRecommendInfoList(params, queryRecommendInfoListOnSuccess);
	}

	/**
	 * Walks the page in order, and later items overwrite earlier ones. For news 11, plan 5 and
	 * news 14, informationId and activityId end as 14 and planId as 5, while videoId and
	 * photoColumnId keep their values.
	 */
	private void handleRecommendData(List<RecommendBean.InfoBean> recommendBeanList) {
		if (recommendBeanList == null || recommendBeanList.size() == 0) return;
		for (int i = 0; i < recommendBeanList.size(); i++) {
			NewsCollectInfoBean newsCollectInfoBean = recommendBeanList.get(i).getNewsCollectInfo();
			if (newsCollectInfoBean != null) {
				if (newsCollectInfoBean.getNewInfo() != null) {
					informationId = newsCollectInfoBean.getNewInfo().getNewId();
					activityId = newsCollectInfoBean.getNewInfo().getNewId();
				}
			}
			PlanCollectInfoBean planCollectInfoBean = recommendBeanList.get(i).getPlanCollectInfo();
			if (planCollectInfoBean != null) {
				if (planCollectInfoBean.getPlanInfo() != null) {
					planId = planCollectInfoBean.getPlanInfo().getPlanId();
				}
			}
			VideoCollectInfoBean videoCollectInfoBean = recommendBeanList.get(i).getVideoCollectInfo();
			if (videoCollectInfoBean != null) {
				videoId = videoCollectInfoBean.getVideoId();
			}
			HomeImageData columnInfo = recommendBeanList.get(i).getPhotoColumnInfo();
			if (columnInfo != null) {
				photoColumnId = columnInfo.getId();
			}
		}
	}

	/**
	 * Delivered on the main thread. Message 106 calls autoRefresh, which triggers the onRefresh
	 * listener above.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(MessageEvent messageEvent) {
		switch (messageEvent.getMsgId()) {
			case 106:
				if (mRefreshLayout != null) {
					mRefreshLayout.autoRefresh();
				}
				break;
		}
	}

	/**
	 * The banner is resumed here and paused in onStop, not onPause.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (banner != null) {
			banner.onResume();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (banner != null) {
			banner.onPause();
		}
	}

	@Override
	public void onDestroyView() {
		// The countdown is cancelled before super and before reset, while the field still holds
		// the view.
		if (flWorldCupLayout != null) {
			flWorldCupLayout.cancelCountDown();
		}
		super.onDestroyView();
		// Nulls every injected header field; callbacks that arrive later rely on their null
		// checks.
		ButterKnife.reset(this);
		//反注册事件
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		disposeRequest();
	}

	/**
	 * Disposes the seven callbacks held in fields. The local callbacks for topics and the other
	 * three banners are not covered.
	 */
	private void disposeRequest() {
		if (bannerImageOnSuccess != null) {
			bannerImageOnSuccess.dispose();
		}
		if (anchorMatchOnSuccess != null) {
			anchorMatchOnSuccess.dispose();
		}
		if (goodOnSuccess != null) {
			goodOnSuccess.dispose();
		}
		if (activityOnSuccess != null) {
			activityOnSuccess.dispose();
		}
		if (guessingOnSuccess != null) {
			guessingOnSuccess.dispose();
		}
		if (gamesOnSuccess != null) {
			gamesOnSuccess.dispose();
		}
		if (queryRecommendInfoListOnSuccess != null) {
			queryRecommendInfoListOnSuccess.dispose();
		}
	}

	/**
	 * Ends both the refresh and the load-more indicators and hides the skeleton. It is called by
	 * the match, activity and feed callbacks, so the first of them to respond removes the
	 * skeleton.
	 */
	private void finishRefreshLayout() {
		if (mRefreshLayout != null) {
			mRefreshLayout.finishRefresh();
			mRefreshLayout.finishLoadMore();
		}
		if (skeletonScreen != null) {
			skeletonScreen.hide();
		}
	}
}
