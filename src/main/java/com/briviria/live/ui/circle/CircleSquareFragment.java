/*
 * Shows the circle square feed: a list of posts with a header holding a banner, two sort tabs, a
 * hot-topic grid and a hot-post list. onCreateView inflates the layout and registers for events.
 * onActivityCreated finds the list, refresh and state views, then injects and attaches the header.
 * loadingData then fires three independent requests: their callbacks fill the header sections
 * while the post list loads its own first page. The tab choice lives in the static
 * squareQueryType, which refresh, load-more and the tabs all pass to the post list. onDestroyView
 * releases the injected header fields and unregisters from the event bus.
 */
package com.briviria.live.ui.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.modle.BannerImage;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.PostInfoList;
import com.briviria.live.modle.ResourceInfoBean;
import com.briviria.live.modle.TopicHotInfoBean;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.thirdparty.ShareIntentUtil;
import com.briviria.live.ui.banner.BannerMultipleTypesView;
import com.briviria.live.ui.circle.adapter.CirclePostAdapter;
import com.briviria.live.ui.circle.adapter.CircleTopicAdapter;
import com.briviria.live.ui.circle.adapter.HotActivityAdapter;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.MultipleStatusLayout;
import com.briviria.live.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleSquareFragment extends Fragment {
    /**
     * Header views are package-private because the view injector assigns them directly. They are
     * null before addHeader and after onDestroyView.
     */
    BannerMultipleTypesView banner;
    TextView tv1;
    TextView tv2;
    ImageView tv1_line;
    ImageView tv2_line;
    RelativeLayout mTopicLayout;
    RecyclerView topic_list;
    TextView topic_more;
    RelativeLayout mHotLayout;
    RecyclerView activity_list;
    TextView activity_more;
    private View view;
    private CirclePostAdapter adapter;
    private final AnchorImpl mAnchorImpl = new AnchorImpl();
    private CircleTopicAdapter mTopicAdapter;
    private HotActivityAdapter mActivityAdapter;
    /**
     * Replaced wholesale by each topic response rather than appended to; these lists are what the
     * two header adapters receive.
     */
    private List<TopicHotInfoBean.TopicHotInfo> topicHotInfoList = new ArrayList<>();
    private List<TopicHotInfoBean.PostsInfo> activityHotInfoList = new ArrayList<>();

    private CirclePostListView postList;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Holds 1 or 2 and is set by the tabs in onViewClicked. Being static, the value is shared by
     * every instance of this fragment and outlives the view, so a recreated fragment reuses the
     * last chosen tab for its first load.
     */
    private static int squareQueryType = 1;
    private MultipleStatusLayout state_layout;
    private Context mContext;
    FrameLayout bannerCardView;

    public static CircleSquareFragment newInstance(int types) {
        CircleSquareFragment fragment = new CircleSquareFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("types", types);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_circle_square, container, false);
        // Guarded so that a second onCreateView on the same instance does not register twice;
        // onDestroyView unregisters to match.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getContext();
        // These three must be found before initRecyclerView, which pulls the post list's adapter
        // for the header and hands it the refresh and state layouts.
        postList = view.findViewById(R.id.postList);
        mRefreshLayout = view.findViewById(R.id.mRefreshLayout);
        state_layout = view.findViewById(R.id.state_layout);
        initRecyclerView();
        initRefreshLayout();
        // Retrying from the error state reruns the same three requests as a pull-to-refresh.
        state_layout.setReloadListener(() -> loadingData());
        state_layout.changePageState(MultipleStatusLayout.PageState.NORMAL);
        // Runs after initRecyclerView, so the banner and header lists are injected before any
        // response can arrive.
        loadingData();
    }

    /**
     * The three requests are neither ordered nor joined, and each callback updates only its own
     * section, so one failing does not block the others. true is the value used for refresh and
     * tab switches; load-more passes false.
     */
    private void loadingData() {
        getBannerImage();
        getTopicAndActives();
        postList.get_circle_post_list(true, squareQueryType);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any playing feed video when the fragment leaves the foreground.
        GSYVideoManager.releaseAllVideos();
    }

    private void initRefreshLayout() {
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the no-more-data flag so load-more works again after a full reload.
                mRefreshLayout.setNoMoreData(false);
                loadingData();
                //上拉刷新ing的时候就去重新获取轮播图接口来显示最新数据
                if (getParentFragment() instanceof HomeCircleFragment) {
                    ((HomeCircleFragment) getParentFragment()).getBannerImage();
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the next page with the current tab's type; the post list got this
                // refresh layout in initRecyclerView.
                postList.get_circle_post_list(false, squareQueryType);
            }
        });
    }

    private void initRecyclerView() {
        // The header is added to the post list's own adapter, so it scrolls together with the
        // posts.
        adapter = postList.getAdapter();
        addHeader();
        postList.setPostQueryType(1)
                .setmRefreshLayout(mRefreshLayout)
                .setState_layout(state_layout);
        // Shares the post handed back by the list's callback; the view argument is not used.
        postList.setPostListListener((view, data) ->
                share(data));
    }

    private void addHeader() {
        // Inflated without a parent because the adapter attaches it as a header.
        // ButterKnife.inject then fills the header fields, so nothing below may touch them before
        // this call.
        View header = getLayoutInflater().inflate(R.layout.circle_square_header, null, false);
        ButterKnife.inject(this, header);
        adapter.addHeaderView(header);

        //获取焦点观察者
        getViewLifecycleOwner().getLifecycle().addObserver(banner);
        banner.setRecyclerView(postList.getRecyclerView());

        // Topics are laid out two per row.
        topic_list.setLayoutManager(new GridLayoutManager(mContext, 2));
        topic_list.setAdapter(mTopicAdapter = new CircleTopicAdapter(mContext));
        // Posts a sticky event, so a subscriber that registers later still receives it; the
        // position string is passed through unchanged.
        topic_more.setOnClickListener(v -> EventBus.getDefault().postSticky(new MessageEvent.JumpAppPositionEvent("4-4")));

        activity_list.setLayoutManager(new LinearLayoutManager(mContext));
        activity_list.setAdapter(mActivityAdapter = new HotActivityAdapter(mContext));
        activity_more.setOnClickListener(v -> startActivity(new Intent(getActivity(), HotActivityActivity.class)));
    }

    /**
     * The injector wires this to both tabs. Each branch swaps the highlight colour and underline,
     * stores the new type and reloads page one with it. resetNoMoreData re-enables load-more,
     * which the previous tab may have exhausted. A click from any other view matches no case and
     * does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv1:
                tv1.setTextColor(mContext.getResources().getColor(R.color.circle_type_press));
                tv2.setTextColor(mContext.getResources().getColor(R.color.circle_type_up));
                tv1_line.setVisibility(View.VISIBLE);
                tv2_line.setVisibility(View.GONE);
                squareQueryType = 1;
                postList.get_circle_post_list(true, squareQueryType);
                mRefreshLayout.resetNoMoreData();
                break;
            case R.id.tv2:
                tv1.setTextColor(mContext.getResources().getColor(R.color.circle_type_up));
                tv2.setTextColor(mContext.getResources().getColor(R.color.circle_type_press));
                tv1_line.setVisibility(View.GONE);
                tv2_line.setVisibility(View.VISIBLE);
                squareQueryType = 2;
                postList.get_circle_post_list(true, squareQueryType);
                mRefreshLayout.resetNoMoreData();
                break;
        }
    }

    /**
     * The response changes visibility only when it parses, succeeds and carries a list. A
     * non-empty list shows the card and fills the banner, and an empty one hides it. A failure or
     * a missing list leaves the card as it was, and errors are ignored.
     */
    private void getBannerImage() {
        mAnchorImpl.getNewsBannerImage(new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                // The request may finish after the view is gone, when the injected fields are
                // null; returning here avoids touching them.
                if (getView() == null) {
                    return;
                }
                NetJsonBean<BannerImage> bean = GsonTool.json2Bean(json, new TypeToken<NetJsonBean<BannerImage>>() {
                }.getType());
                if (bean != null && bean.isSuccess()) {
                    if (bean != null && bean.getData() != null && bean.getData().getWheelPlayImages() != null) {
                        if (bean.getData().getWheelPlayImages().size() > 0) {
                            //显示
                            bannerCardView.setVisibility(View.VISIBLE);
                            //设置轮播消息
                            banner.setBannerList(bean.getData().getWheelPlayImages());
                        } else {
                            bannerCardView.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFault(String msg) {

            }

        }), 7);
    }

    /**
     * Fills both header sections from one response, and each section is hidden when its list is
     * null or empty. Failures show the server message as a toast.
     */
    private void getTopicAndActives() {
        mAnchorImpl.getCircleTopicAndActives(new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String msg) {
                ToastUtils.show(mContext, msg);
            }

            @Override
            public void onSuccess(String json) {
                if (getView() == null) {
                    return;
                }
                NetJsonBean<TopicHotInfoBean> bean = GsonTool.json2Bean(json, new TypeToken<NetJsonBean<TopicHotInfoBean>>() {
                }.getType());
                // Example: a response with three topics and no posts shows the topic grid and
                // hides the hot-post block.
                topicHotInfoList = bean.getData().getTopicHotInfoList();
                if (topicHotInfoList == null || topicHotInfoList.size() == 0) {
                    mTopicLayout.setVisibility(View.GONE);
                } else {
                    mTopicLayout.setVisibility(View.VISIBLE);
                    mTopicAdapter.setListItems(topicHotInfoList);
                }


                activityHotInfoList = bean.getData().getPostsInfoList();
                if (activityHotInfoList == null || activityHotInfoList.size() == 0) {
                    mHotLayout.setVisibility(View.GONE);
                } else {
                    mHotLayout.setVisibility(View.VISIBLE);
                    mActivityAdapter.setInfoList(activityHotInfoList);
                }
            }
        }));
    }

    /**
     * Runs on the main thread because it touches views. It acts only on message id 308 and only
     * while the parent's currentItem is 1. Then the feed jumps to its top and an automatic refresh
     * goes through onRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.getMsgId() == 308) {
            if (HomeCircleFragment.currentItem == 1) {
                postList.getRecyclerView().scrollToPosition(0);
                mRefreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected header fields, so callbacks that arrive later must check getView
        // first, as the request handlers do.
        ButterKnife.reset(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Picks a cover for the share: the first image, replaced by the first video's cover when a
     * video exists. Example: a post with two images and one video shares the video cover; with
     * neither, the URL stays empty.
     */
    private void share(PostInfoList data) {
        String imageUrl = "";
        if (data.getResourceInfo() != null) {
            List<ResourceInfoBean.ImageListBean> images = data.getResourceInfo().getImageList();
            List<ResourceInfoBean.VideoListBean> videos = data.getResourceInfo().getVideoList();
            if (images != null && images.size() > 0) {
                imageUrl = images.get(0).getImage();
            }
            if (videos != null && videos.size() > 0) {
                imageUrl = videos.get(0).getCoverImageUrl();
            }
        }
        ShareIntentUtil.shareImgText(getActivity(), data.getTitle(), "上星帆直播，专业的赛事直播，更多福利等您来领！", imageUrl);
    }
}
