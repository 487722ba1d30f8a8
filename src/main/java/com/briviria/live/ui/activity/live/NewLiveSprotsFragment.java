/*
 * Builds the live sports tab: a skeleton placeholder covers the page while four server requests
 * load an image banner, a three-page anchor ranking carousel, a flipping strip of hot events, and
 * a paged two-column grid of live anchors. Each response is parsed with Gson and fills its own
 * views. The success handlers for the banner, the events and the anchor list each call hide on the
 * shared skeleton, so whichever of those answers first uncovers the page. The anchor grid shares
 * onlineAnchorlist and pageNo between the refresh and load-more callbacks. Pull-to-refresh repeats
 * all four loads from page one.
 */
package com.briviria.live.ui.activity.live;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.RankInfo;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.newtwork.MyAccountInfoImpl;
import com.briviria.live.ui.activity.HtmlActivity;
import com.briviria.live.ui.activity.live.bean.AnthorBannerItem;
import com.briviria.live.ui.activity.live.bean.AnthorTopThreeRankBean;
import com.briviria.live.ui.activity.live.bean.BannerImageList;
import com.briviria.live.ui.activity.live.bean.JDSS;
import com.briviria.live.ui.activity.live.bean.OnLineAnchorListInfo;
import com.briviria.live.ui.banner.BannerMultipleTypesView;
import com.briviria.live.ui.event.EventBottomSheetDialog;
import com.briviria.live.ui.widget.UserPhotoView;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.SignOutUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements View.OnClickListener so the three ranking tab images can share one click handler that
 * drives the ranking carousel.
 */
public class NewLiveSprotsFragment extends Fragment implements View.OnClickListener {

    /**
     * Image carousel whose list comes from iniFunBanner; it is also registered as an observer of
     * the fragment's view lifecycle.
     */
    private BannerMultipleTypesView banner;
    private CardView rl_all_videos;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout ll_site_rv, container;
    private RecyclerView containerRcv;
    /**
     * Backing list of the anchor grid; mAdapter holds this same instance, so code changes it in
     * place and then notifies the adapter instead of replacing it.
     */
    private List<OnLineAnchorListInfo.Data.AnchorInfoList> onlineAnchorlist = new ArrayList<>();
    private BaseQuickAdapter mAdapter;
    private MyAccountInfoImpl mMyAccountInfoImpl = new MyAccountInfoImpl();
    private TextView tv_more;
    private ImageView tv_more_1;
    private ViewFlipper vf_notice_scroll;
    private ImageView iv_dsb;
    /**
     * Number of the next anchor page to request; it starts at 1 and getOnlineList advances it by
     * one for each non-empty page it accepts.
     */
    private int pageNo = 1;
    private AnchorImpl mAnchorImpl = new AnchorImpl();

    FrameLayout llyRank;
    private Banner bannerRank;
    private ImageView tvRank1;
    private ImageView tvRank2;
    private ImageView tvRank3;
    private View viewRankLine1;
    private View viewRankLine2;
    private View viewRankLine3;
    /**
     * Replaced with a new adapter on every successful ranking load; onClick notifies whichever
     * adapter is current.
     */
    private RankBannerAdapter rankBannerAdapter;

    /**
     * Shimmer-free placeholder laid over container by initSkeletonLayout and hidden by the first
     * successful banner, event or anchor-list response.
     */
    private SkeletonScreen skeletonScreen;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_live_sprots, container, false);
        // Binds every view field before any loader or listener below can touch them.
        iniView(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Observing the fragment's view lifecycle lets the image banner follow the view's start,
        // stop and destroy.
        getViewLifecycleOwner().getLifecycle().addObserver(banner);
        // Listeners are installed before the requests start; the four loads then run side by side
        // and their callbacks may arrive in any order.
        initRefreshLayout();
        iniFunBanner();
        initRankBanner();
        iniJDSS();

        initOnlineAdapter();
        // The first load is handled as a refresh, so the list is cleared and paging starts again
        // from page one.
        getOnlineList(true);
        iv_dsb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle2 = new Bundle();
                bundle2.putString("source_page", "穿云箭打赏榜");
                bundle2.putString("title", "穿云箭打赏榜");
                // The reward ranking page opens in HtmlActivity, and the session token is added as
                // a query parameter only when a user is signed in.
                String url = Constants.REWARD_LIST;
                if (SignOutUtil.getIsLogin()) {
                    url += "?token=" + SignOutUtil.getToken();
                }

                bundle2.putString("url", url);
                IntentStart.star(getActivity(), HtmlActivity.class, bundle2);
            }
        });

        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text and the image "more" buttons both open the same event bottom sheet,
                // under the same fragment tag.
                EventBottomSheetDialog bottomSheetDialog = new EventBottomSheetDialog();
                bottomSheetDialog.show(getFragmentManager(), "EventBottomSheetDialog");
            }
        });
        tv_more_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBottomSheetDialog bottomSheetDialog = new EventBottomSheetDialog();
                bottomSheetDialog.show(getFragmentManager(), "EventBottomSheetDialog");
            }
        });
    }

    /**
     * Looks up all views from the inflated layout and finishes by showing the skeleton, which
     * needs container to be bound first.
     */
    public void iniView(View view) {
        llyRank = view.findViewById(R.id.llyRank);
        bannerRank = view.findViewById(R.id.bannerRank);
        tvRank1 = view.findViewById(R.id.tvRank1);
        tvRank2 = view.findViewById(R.id.tvRank2);
        tvRank3 = view.findViewById(R.id.tvRank3);
        viewRankLine1 = view.findViewById(R.id.viewRankLine1);
        viewRankLine2 = view.findViewById(R.id.viewRankLine2);
        viewRankLine3 = view.findViewById(R.id.viewRankLine3);

        banner = view.findViewById(R.id.banner);
        rl_all_videos = view.findViewById(R.id.rl_all_videos);
        refreshLayout = view.findViewById(R.id.srl_refresh_layout);
        ll_site_rv = view.findViewById(R.id.ll_site_rv);
        containerRcv = view.findViewById(R.id.rcv_notify_friend_container);
        tv_more = view.findViewById(R.id.tv_more);
        tv_more_1 = view.findViewById(R.id.tv_more_1);
        iv_dsb = view.findViewById(R.id.iv_dsb);
        container = view.findViewById(R.id.container);

        vf_notice_scroll = view.findViewById(R.id.vf_notice_scroll);

        initSkeletonLayout();
    }

    /**
     * 计算RecyclerView是否滑动到底部
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }


    /**
     * Loads the hot events and hands a non-empty list to startFlipping; a failed request is only
     * logged, so the flipper keeps whatever it showed before.
     */
    private void iniJDSS() {
        mMyAccountInfoImpl.getHotFocusEventList(new OnSuccess(getActivity(), new OnSuccess.OnSuccessListener() {

            @Override
            public void onFault(String msg) {
                Log.e("iniJDSS", "--onSuccess--" + msg);
                Gson gson = new Gson();
            }

            @Override
            public void onSuccess(String result) {
                // Hides the placeholder even when the event list later turns out to be empty.
                skeletonScreen.hide();
                Log.e("iniJDSS", "--onSuccess--" + result);

                Gson gson = new Gson();
                JDSS jdss = gson.fromJson(result, JDSS.class);
                if (jdss != null && jdss.getData() != null) {
                    // With a null or empty event list the flipper is not rebuilt, so entries from
                    // an earlier load stay on screen.
                    if (jdss.getData().getEventInfoList() != null && jdss.getData().getEventInfoList().size() > 0) {
                        ArrayList<JDSS.Data.EventInfoList> list = new ArrayList<>();
                        list.clear();
                        if (jdss.getData().getEventInfoList() != null) {
                            list.addAll(jdss.getData().getEventInfoList());
                            startFlipping(vf_notice_scroll, list);
                        }
                    }
                }
            }
        }));
    }

    /**
     * 轮播图banner
     */
    private void iniFunBanner() {
        // Requests the carousel images, passing the fixed type argument 4; a failure leaves the
        // carousel card as it was.
        mMyAccountInfoImpl.getBannreImageList(4, new OnSuccess(getActivity(), new OnSuccess.OnSuccessListener() {

            @Override
            public void onSuccess(String result) {
                skeletonScreen.hide();
                Gson gson = new Gson();
                BannerImageList imageList = gson.fromJson(result, BannerImageList.class);
                if (imageList != null && imageList.getData() != null) {
                    // A missing or empty image list hides the whole carousel card instead of
                    // showing an empty banner.
                    if (imageList.getData().getWheelPlayImages() == null || imageList.getData().getWheelPlayImages().size() < 1) {
                        rl_all_videos.setVisibility(View.GONE);
                    } else {
                        rl_all_videos.setVisibility(View.VISIBLE);
                        banner.setBannerList(imageList.getData().getWheelPlayImages());
                    }
                }
            }

            @Override
            public void onFault(String msg) {

            }
        }));
    }

    /**
     * Fetches one page of live anchors; true means refresh, which replaces the list, and false
     * means load more, which appends to it. The flag also chooses which indicator the callbacks
     * close.
     */
    private void getOnlineList(Boolean mRefreshOrLoadMore) {

        Map<String, Object> map = new HashMap<>();
        // The request always carries the current pageNo, with the anchor type and live filter both
        // fixed at 1.
        map.put("pageNo", pageNo);
        map.put("anchorType", 1);
        map.put("isLive", 1);
        mMyAccountInfoImpl.getLiveAnchorListInfo(map, new OnSuccess(getActivity(), new OnSuccess.OnSuccessListener() {

            @Override
            public void onSuccess(String result) {
                skeletonScreen.hide();
                // Closes only the indicator that matches how this request was started.
                if (mRefreshOrLoadMore) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                Log.e("getOnlineList", result + "-----" + pageNo);
                Gson gson = new Gson();
                OnLineAnchorListInfo getOnlineList = gson.fromJson(result, OnLineAnchorListInfo.class);
                if (getOnlineList != null && getOnlineList.getData() != null) {
                    // Drops a response for a page older than the one now expected. For example, if
                    // page 1 was already accepted (pageNo is now 2) and a late page-1 reply
                    // arrives, it is ignored and the empty view and no-more-data handling below
                    // are skipped.
                    if (getOnlineList.getData().getPageNo() < pageNo) {
                        return;
                    }
                    if (getOnlineList.getData().getAnchorInfoList() != null) {
                        // A refresh empties the list and restarts counting, so a page-1 reply
                        // never appends to old rows.
                        if (mRefreshOrLoadMore) {
                            onlineAnchorlist.clear();
                            pageNo = 1;
                        }
                        // Each non-empty page moves pageNo on by one: a refresh that returns 20
                        // anchors leaves pageNo at 2, and the next load more asks for page 2 and
                        // then sets it to 3. An empty page leaves pageNo unchanged.
                        if (getOnlineList.getData().getAnchorInfoList().size() > 0) {
                            pageNo++;
                            onlineAnchorlist.addAll(getOnlineList.getData().getAnchorInfoList());
                        }
                    }
                    // The grid is notified only when this page brought anchors, so an empty
                    // refresh reply clears the list without redrawing the grid here.
                    if (getOnlineList.getData().getAnchorInfoList() != null && getOnlineList.getData().getAnchorInfoList().size() > 0) {
                        mAdapter.notifyDataSetChanged();
                    }

                    // The empty-state layout is shown whenever the accumulated list has no anchors
                    // after this reply.
                    if (onlineAnchorlist.size() < 1) {
                        ll_site_rv.setVisibility(View.VISIBLE);
                    } else {
                        ll_site_rv.setVisibility(View.GONE);
                    }

                    // A hasNextMark of 0 tells the layout that no further pages exist, which stops
                    // load more.
                    if (getOnlineList.getData().getHasNextMark() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onFault(String msg) {
                if (mRefreshOrLoadMore) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                if (onlineAnchorlist.size() < 1) {
                    ll_site_rv.setVisibility(View.VISIBLE);
                } else {
                    ll_site_rv.setVisibility(View.GONE);
                }

            }
        }));
    }

    private void initOnlineAdapter() {
        // Lays the anchors out in two vertical columns.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        manager.setOrientation(RecyclerView.VERTICAL);
        containerRcv.setLayoutManager(manager);

        // The adapter is given onlineAnchorlist itself, which is why getOnlineList edits that list
        // and then calls notifyDataSetChanged.
        mAdapter = new BaseQuickAdapter<OnLineAnchorListInfo.Data.AnchorInfoList, BaseViewHolder>(R.layout.item_online_anchor_info, onlineAnchorlist) {
            @Override
            protected void convert(BaseViewHolder helper, OnLineAnchorListInfo.Data.AnchorInfoList item) {
                // If any field used below is null, for example a missing anchorInfo, the exception
                // is caught and printed, and the row stays partly bound instead of crashing the
                // list.
                try {
                    ((TextView) helper.getView(R.id.tv_1)).setText("" + item.getTitle());
                    ((TextView) helper.getView(R.id.tv_2)).setText("" + item.getAnchorInfo().getUsername());
                    ((TextView) helper.getView(R.id.tv_3)).setText("" + item.getPageView());
                    ((UserPhotoView) helper.getView(R.id.ivHead)).setPhotoDataNoLabel(item.getAnchorInfo().getAvatar());
                    // The ball-type tag is shown only when the item has a non-empty live type
                    // detail.
                    String balltext = item.getLiveTypeDetail();
                    if (!TextUtils.isEmpty(item.getLiveTypeDetail())) {
                        ((TextView) helper.getView(R.id.tv_ball)).setText("" + balltext);
                        ((TextView) helper.getView(R.id.tv_ball)).setVisibility(View.VISIBLE);
                    } else {
                        ((TextView) helper.getView(R.id.tv_ball)).setVisibility(View.GONE);
                    }

                    // The label image view is hidden when the item has no label URL, so a recycled
                    // row cannot keep an older label.
                    if (!TextUtils.isEmpty(item.getLabelUrl())) {
                        helper.getView(R.id.iv_label).setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(item.getLabelUrl()).into((ImageView) helper.getView(R.id.iv_label));
                    } else {
                        helper.getView(R.id.iv_label).setVisibility(View.GONE);
                    }

                    // Cover images skip both memory and disk caches, so each bind loads the cover
                    // again; the placeholder is shown while loading, on error and for a null URL.
                    Glide.with(mContext).load(item.getCoverImage())
                            .error(R.mipmap.icon_placeholder)
                            .placeholder(R.mipmap.icon_placeholder)
                            .fallback(R.mipmap.icon_placeholder)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into((ImageView) helper.getView(R.id.iv_1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        containerRcv.setAdapter(mAdapter);


        // Opening a live room reads the tapped item, and any exception such as a missing
        // anchorInfo is caught so the tap does nothing instead of crashing.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            try {
                OnLineAnchorListInfo.Data.AnchorInfoList info = (OnLineAnchorListInfo.Data.AnchorInfoList) adapter.getItem(position);

                String title = null;
                if (info.getTitle() != null) {
                    title = info.getTitle();
                }
                // Passes the stream input type, the fixed value 1, the title (null when absent),
                // the m3u8 pull address, the anchor uid as a string and the cover image.
                IntentStart.jumpLiveRoom(getContext(), info.getLiveInputType(), 1, title, info.getPullm3u8(), String.valueOf(info.getAnchorInfo().getUid()),
                        info.getCoverImage());

            } catch (Exception e) {
                e.printStackTrace();
            }

        });
    }

    private void initRefreshLayout() {
        // Nested scrolling is disabled on the refresh layout.
        refreshLayout.setEnableNestedScroll(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // pageNo is reset before the request so the refresh asks for page one even after
                // several load-more pages.
                pageNo = 1;
                iniJDSS();
                iniFunBanner();
                initRankBanner();
                // A new adapter is built over the same list on every refresh and replaces the old
                // one on the RecyclerView.
                initOnlineAdapter();
                getOnlineList(true);
                // The pull indicator is closed right away rather than waiting for the request; the
                // callback's own finishRefresh then has no visible effect.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for pageNo, which already points at the next unseen page, and closes the
                // load-more indicator at once.
                getOnlineList(false);
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Rebuilds the notice flipper from the event list: one row per event, each cycling in every
     * 3000 ms with the notice animations. Old rows are removed first, so repeated calls do not
     * stack entries.
     */
    public void startFlipping(ViewFlipper add, ArrayList<JDSS.Data.EventInfoList> evenList) {
        //设置添加View进入屏幕效果
        add.setInAnimation(getActivity(), R.anim.notice_in);
        //设置添加View出屏幕效果
        add.setOutAnimation(getActivity(), R.anim.notice_out);
        //设置播放的间隔
        add.setFlipInterval(3000);
        //添加之前先移除旧的条目
        add.removeAllViews();
        // Each row shows the event name, start time and "home VS away", and gets its own click
        // handler bound to that event's anchor info.
        for (int i = 0; i < evenList.size(); i++) {
            JDSS.Data.EventInfoList.EventInfo eventInfo = evenList.get(i).getEventInfo();
            JDSS.Data.EventInfoList.EventAnchorInfo eventAnchorInfo = evenList.get(i).getEventAnchorInfo();
            View itemView;
            //内容
            itemView = getActivity().getLayoutInflater().inflate(R.layout.notice_item, null);
            ((TextView) itemView.findViewById(R.id.tv_jdss_1)).setText(eventInfo.getEventName());
            ((TextView) itemView.findViewById(R.id.tv_jdss_2)).setText(eventInfo.getStartTime());
            ((TextView) itemView.findViewById(R.id.tv_jdss_3)).setText(eventInfo.getHomeTeam() + " VS " + eventInfo.getAwayTeam());
            LinearLayout ll_jdss_1 = itemView.findViewById(R.id.ll_jdss_1);
            ll_jdss_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An internet flag of 1 opens the event's web page in an external viewer, and
                    // only when a path is given; any other flag opens the anchor's live room.
                    if (1 == eventAnchorInfo.getInternetFlag()) {
                        if (!TextUtils.isEmpty(eventAnchorInfo.getWebPagePath())) {
                            // Parsing the path or finding no app for ACTION_VIEW can throw; the
                            // exception is caught and printed, so the tap simply does nothing.
                            try {
                                Uri uri = Uri.parse(eventAnchorInfo.getWebPagePath());
                                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(it);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                    } else {
                        try {
                            IntentStart.jumpLiveRoom(getContext(), eventAnchorInfo.getLiveInputType(), 1, eventAnchorInfo.getTitle(), eventAnchorInfo.getPullm3u8(),
                                    String.valueOf(eventAnchorInfo.getUid()), eventAnchorInfo.getAvatar());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            add.addView(itemView);
        }
        // Starts flipping only after all rows are added.
        add.startFlipping();
    }

    private void initSkeletonLayout() {
        // Covers container with the sports skeleton layout, a 1000 ms animation duration, no
        // shimmer and angle 0, and shows it at once.
        skeletonScreen = Skeleton.bind(container)
                .load(R.layout.home_live_sprots_skeleton)
                .duration(1000)
                .shimmer(false)
                .color(R.color.shimmer_color)
                .angle(0)
                .show();
    }

    /**
     * 根据位置切换主播榜单按钮状态
     */
    private void setAnthorRankTypeByPosition(int position) {
        tvRank1.setImageResource(R.mipmap.rank1_text_unselected);
        tvRank2.setImageResource(R.mipmap.rank2_text_unselected);
        tvRank3.setImageResource(R.mipmap.rank3_text_unselected);
        viewRankLine1.setVisibility(View.GONE);
        viewRankLine2.setVisibility(View.GONE);
        viewRankLine3.setVisibility(View.GONE);
        if (position == 0) {
            tvRank1.setImageResource(R.mipmap.rank1_text_selected);
            viewRankLine1.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            tvRank2.setImageResource(R.mipmap.rank2_text_selected);
            viewRankLine2.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            tvRank3.setImageResource(R.mipmap.rank3_text_selected);
            viewRankLine3.setVisibility(View.VISIBLE);
        }
    }

    private void initRankBanner() {
        // Loads the top-three anchor rankings into a three-page carousel; a successful load shows
        // the ranking block and wires the tab clicks, while a failure or an unsuccessful reply
        // hides it.
        mAnchorImpl.getAnthorRankTopThree(new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {

            @Override
            public void onSuccess(String result) {
                Type dataType = new TypeToken<NetJsonBean<AnthorTopThreeRankBean>>() {
                }.getType();
                NetJsonBean<AnthorTopThreeRankBean> data = GsonTool.json2Bean(result, dataType);

                if (data.isSuccess() && data.getData() != null) {
                    llyRank.setVisibility(View.VISIBLE);

                    AnthorTopThreeRankBean bean = data.getData();
                    List<AnthorBannerItem> list_1 = new ArrayList<>();
                    List<AnthorBannerItem> list_2 = new ArrayList<>();
                    List<AnthorBannerItem> list_3 = new ArrayList<>();
                    // Each null source list leaves its page empty instead of failing the whole
                    // load.
                    if (bean.getQuery_anchor_fans_list() != null) {
                        list_1.addAll(bean.getQuery_anchor_fans_list());
                    }
                    if (bean.getQuery_anchor_gift_list() != null) {
                        list_2.addAll(bean.getQuery_anchor_gift_list());
                    }
                    if (bean.getFans_team_rank_list() != null) {
                        if (bean.getFans_team_rank_list().getRankList() != null) {
                            List<RankInfo> list = bean.getFans_team_rank_list().getRankList();
                            for (RankInfo rankInfo : list) {
                                // Fans-team entries without user info or team info are skipped;
                                // the rest are copied into the shared item type so all three pages
                                // use one adapter.
                                if (rankInfo.getUserInfo() != null && rankInfo.getFansTeamInfo() != null) {
                                    RankInfo.UserInfoBean userInfoBean = rankInfo.getUserInfo();
                                    // 封装item数据
                                    AnthorBannerItem anthorBannerItem = new AnthorBannerItem();
                                    anthorBannerItem.setUid(String.valueOf(rankInfo.getUserInfo().getUid()));
                                    anthorBannerItem.setAvatar(userInfoBean.getAvatar());
                                    anthorBannerItem.setAvatarThumb(userInfoBean.getAvatarThumbnail());
                                    anthorBannerItem.setNickname(userInfoBean.getUsername());
                                    anthorBannerItem.setAccompanyValutToal(rankInfo.getFansTeamInfo().getAccompanyValutToal());
                                    anthorBannerItem.setAccompanyValutToalParam(rankInfo.getFansTeamInfo().getAccompanyValutToalParam());
                                    anthorBannerItem.setTeamMemberTotal(rankInfo.getFansTeamInfo().getTeamMemberTotal());

                                    list_3.add(anthorBannerItem);
                                }
                            }
                        }
                    }

                    // Page order must match the tabs: fans list first, gift list second, fans-team
                    // ranking third, which setAnthorRankTypeByPosition and onClick rely on.
                    List<List<AnthorBannerItem>> rootList = new ArrayList<>();
                    rootList.add(list_1);
                    rootList.add(list_2);
                    rootList.add(list_3);

                    // 主播榜单banner
                    // 自定义adapter
                    rankBannerAdapter = new RankBannerAdapter(rootList, getActivity());
                    bannerRank.setAdapter(rankBannerAdapter);
                    // The carousel advances every 3000 ms once started.
                    bannerRank.setLoopTime(3000);

                    bannerRank.addOnPageChangeListener(new OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {

                        }

                        @Override
                        public void onPageSelected(int currentPosition) {
                            // 更改主播榜单按钮状态
                            setAnthorRankTypeByPosition(currentPosition);
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }
                    });
                    bannerRank.start();

                    // 添加listener
                    tvRank1.setOnClickListener(NewLiveSprotsFragment.this);
                    tvRank2.setOnClickListener(NewLiveSprotsFragment.this);
                    tvRank3.setOnClickListener(NewLiveSprotsFragment.this);

                } else {
                    llyRank.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFault(String msg) {
                // On failure the ranking block is hidden and the server's message is shown as a
                // toast.
                llyRank.setVisibility(View.GONE);
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    @Override
    public void onClick(View v) {
        // Each tab jumps the ranking carousel to its page; the banner item index is one above the
        // tab index, so tab 0 selects item 1, tab 1 item 2 and tab 2 item 3.
        switch (v.getId()) {
            case R.id.tvRank1:
                // Autoplay is stopped before the jump and started again after it, so the page the
                // user picked gets a full interval before the carousel moves on.
                bannerRank.stop();
                setAnthorRankTypeByPosition(0);
                bannerRank.setCurrentItem(1, true);
                rankBannerAdapter.notifyDataSetChanged();
                bannerRank.start();
                break;
            case R.id.tvRank2:
                bannerRank.stop();
                setAnthorRankTypeByPosition(1);
                bannerRank.setCurrentItem(2, true);
                rankBannerAdapter.notifyDataSetChanged();
                bannerRank.start();
                break;
            case R.id.tvRank3:
                bannerRank.stop();
                setAnthorRankTypeByPosition(2);
                bannerRank.setCurrentItem(3, true);
                rankBannerAdapter.notifyDataSetChanged();
                bannerRank.start();
                break;

        }
    }

}
