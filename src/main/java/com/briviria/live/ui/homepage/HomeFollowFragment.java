/*
 * Shows the home follow tab, which has three parts: a horizontal row of circles the user has
 * joined, a block of recommended circles shown three at a time when nothing is joined or nobody is
 * logged in, and a vertical feed with pull-to-refresh and load-more. After views are injected,
 * onActivityCreated builds the lists and the refresh layout and then calls loadingData.
 * loadingData picks the circle request by login state and always asks for the first feed page. The
 * feed pages through planId and postId, which are taken from the last page received. Network
 * callbacks check a bound view for null because onDestroyView clears those fields.
 */
package com.briviria.live.ui.homepage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.modle.CircleInfoListBean;
import com.briviria.live.modle.FollowBean;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.PlanCollectInfoBean;
import com.briviria.live.modle.PostInfoList;
import com.briviria.live.modle.ResourceInfoBean;
import com.briviria.live.modle.response.JoinCircleList;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.thirdparty.ShareIntentUtil;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.circle.CircleListActivity;
import com.briviria.live.ui.homepage.adapter.CircleInfoAdapter;
import com.briviria.live.ui.homepage.adapter.FollowAdapter;
import com.briviria.live.ui.liveplayer.view.ScreenUtils;
import com.briviria.live.ui.widget.RecyclerViewAtViewPager2;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.NumberUtils;
import com.briviria.live.utils.SignOutUtil;
import com.briviria.live.utils.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 关注
 */
public class HomeFollowFragment extends Fragment {

    LinearLayout mLlUnfollow;
    LinearLayout mLlFollow;
    LinearLayout mLlChange;
    TextView mTvChange;
    TextView circleMoreBtn;
    ImageView addCircleImage;
    RecyclerViewAtViewPager2 followRv;
    RecyclerView recyclerView;
    RecyclerView rvUnFollow;
    RefreshLayout mRefreshLayout;
    private View view;
    private Context mContext;
    private FollowAdapter followAdapter;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * Built directly over circleList, so clearing or filling circleList and then notifying changes
     * what the joined-circle row shows.
     */
    private BaseQuickAdapter circleAdapter;
    private List<CircleInfoListBean> circleList = new ArrayList<>();
    /**
     * Side length in pixels of one circle tile, computed once in initCircleAdapter and reused by
     * every bound row item.
     */
    private int circleImageSize;
    private View addCircleView;
    /**
     * planId and postId form the paging cursor sent with every feed request. Zero for both asks
     * for the first page.
     */
    private int planId = 0;
    private int postId = 0;
    /**
     * Holds the first feed page, which is handed to followAdapter as its data.
     */
    private List<FollowBean.AttentionInfoListBean> tempRecLists = new ArrayList<>();
    private CircleInfoAdapter mCircleInfoAdapter;

    /**
     * Full recommended-circle list from the last successful response. The change button may rotate
     * its order.
     */
    private List<CircleInfoListBean> mCircleInfoList = new ArrayList<>();

    /**
     * The circles, at most three, currently given to mCircleInfoAdapter.
     */
    private List<CircleInfoListBean> mShowCircleList = new ArrayList<>();
    /**
     * Index of the next group of three that tv_change shows, not a size. The first load leaves it
     * at 1 because group 0 is already on screen.
     */
    private int pageSize = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment returns the view
        // itself.
        view = inflater.inflate(R.layout.fragment_home_follow, container, false);
        ButterKnife.inject(this, view);
        // EventBus throws when one subscriber registers twice. onDestroyView unregisters, so this
        // guard matters each time the view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Sets section visibility from login state before any response arrives, so the right block
        // shows while loading.
        isLoginUI();
        return view;
    }

    public static HomeFollowFragment newInstance() {
        return new HomeFollowFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // mContext must be set first, because the init methods and every network callback read it.
        // loadingData runs last so the adapters exist before responses land.
        mContext = getContext();
        initCircleAdapter();
        initMainRecyclerView();
        initCircleInfoRecyclerView();
        initRefreshLayout();
        loadingData();
    }

    private void initRefreshLayout() {
        mRefreshLayout.setEnableNestedScroll(true);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing the cursors makes the reload ask for the first page. The refresh
                // indicator closes right away, not when the data arrives.
                planId = 0;
                postId = 0;
                finishRefreshLayout();
                loadingData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Type 2 appends the next page, using the cursors left by the previous response.
                queryRecommendInfoList(2);
            }
        });
    }

    /**
     * 加载数据
     */
    private void loadingData() {
        // Logged-in users get their joined circles, and an empty result there falls back to the
        // interested list. Logged-out users get the interested list directly.
        if (SignOutUtil.getIsLogin()) {
            get_user_join_circle_list();
        } else {
            getInterestedCircleList();
        }
        queryRecommendInfoList(1);
    }

    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.circleMoreBtn:

                IntentStart.startCircle(getActivity());

                break;
            case R.id.addCircleImage:
                if (SignOutUtil.getIsLogin()) {
                    Intent intent = new Intent(mContext, CircleListActivity.class);
                    intent.putExtra("circleType", 2);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.tv_change:
                // Shows the next three recommended circles. This button is only visible when the
                // list has more than three.
                if (mCircleInfoList != null && mCircleInfoList.size() > 0) {
                    mShowCircleList.clear();
                    // When the count is a multiple of three the groups tile exactly. With 6
                    // circles and pageSize 1, the click shows items 3 to 5. Then 6 < 6 is false,
                    // so pageSize wraps to 0 and the next click shows items 0 to 2.
                    if (mCircleInfoList.size() % 3 == 0) {
                        mShowCircleList.addAll(mCircleInfoList.subList(pageSize * 3, (pageSize + 1) * 3));
                        mCircleInfoAdapter.setNewData(mShowCircleList);
                        if ((pageSize + 1) * 3 < mCircleInfoList.size()) {
                            pageSize++;
                        } else {
                            pageSize = 0;
                        }
                    } else {
                        // A full group of three still fits, so it shows that group and advances.
                        if ((pageSize + 1) * 3 < mCircleInfoList.size()) {
                            mShowCircleList.addAll(mCircleInfoList.subList(pageSize * 3, (pageSize + 1) * 3));
                            pageSize++;
                        } else {
                            // The last group is short and is topped up from the head of the list.
                            // Each head taken is moved to the tail. With 5 circles and pageSize 1,
                            // it shows 3 and 4, then adds 0, and the list becomes 1,2,3,4,0. The
                            // next clicks then show 1,2,3 and afterwards 4,0,1.
                            mShowCircleList.addAll(mCircleInfoList.subList(pageSize * 3, mCircleInfoList.size()));
                            //后面添加前面的圈子
                            for (int i = 0; i < 3; i++) {
                                // Items are appended one at a time, so the check i == size adds
                                // exactly as many as are needed to reach three.
                                if (i == mShowCircleList.size()) {
                                    mShowCircleList.add(mCircleInfoList.get(0));
                                    mCircleInfoList.add(mCircleInfoList.get(0));
                                    mCircleInfoList.remove(0);
                                }
                            }
                            pageSize = 0;
                        }
                        mCircleInfoAdapter.setNewData(mShowCircleList);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void initCircleAdapter() {
        // Five tiles share the screen width minus 70dp. For example, a 1080 px screen at density 3
        // gives (1080 - 210) / 5 = 174 px per tile, and the standalone add button gets the same
        // square size.
        int width = ScreenUtils.getWidth(mContext) - DensityUtil.dp2px(70);
        circleImageSize = width / 5;
        ViewGroup.LayoutParams layoutParams = addCircleImage.getLayoutParams();
        layoutParams.width = circleImageSize;
        layoutParams.height = circleImageSize;
        addCircleImage.setLayoutParams(layoutParams);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        followRv.setLayoutManager(linearLayoutManager);
        circleAdapter = new BaseQuickAdapter<CircleInfoListBean, BaseViewHolder>(R.layout.item_circle, circleList) {

            @Override
            protected void convert(BaseViewHolder helper, CircleInfoListBean item) {
                // Forces each recycled item to the shared tile width, so the row keeps its layout
                // whatever the item layout specifies.
                ViewGroup.LayoutParams layoutParams = helper.getView(R.id.circleLayout).getLayoutParams();
                layoutParams.width = circleImageSize;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                helper.getView(R.id.circleLayout).setLayoutParams(layoutParams);

                ViewGroup.LayoutParams layoutParams2 = helper.getView(R.id.ivHead).getLayoutParams();
                layoutParams2.width = circleImageSize;
                layoutParams2.height = circleImageSize;
                helper.getView(R.id.ivHead).setLayoutParams(layoutParams2);

                GlideUtil.showNetCircleImg(mContext, item.getCircleAvatar(), (ImageView) helper.getView(R.id.ivHead));
                helper.setText(R.id.username, item.getCircleName());
                helper.setText(R.id.tv_fire, NumberUtils.formatNumber(item.getHotValue(), "w"));
            }

        };

        // Inflated once and reused as the list's footer whenever fewer than four circles are
        // joined.
        addCircleView = getLayoutInflater().inflate(R.layout.add_circle, null, false);
        ImageView addCircleBtn = addCircleView.findViewById(R.id.addCircleBtn);
        followRv.setAdapter(circleAdapter);
        addCircleBtn.setOnClickListener(view -> {
            if (SignOutUtil.getIsLogin()) {
                Intent intent = new Intent(mContext, CircleListActivity.class);
                intent.putExtra("circleType", 2);
                startActivity(intent);
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });


        // Looks up the tapped circle by position in circleList and opens its detail page.
        circleAdapter.setOnItemClickListener((adapter, view, position) -> IntentStart.toCircleDetail(mContext, circleList.get(position).getCircleId()));
    }

    private void initMainRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Starts with no data. queryRecommendInfoList fills it with setNewData or addData.
        followAdapter = new FollowAdapter(null, getContext());
        recyclerView.setAdapter(followAdapter);
        // A share action on a feed item builds the share content from that post.
        followAdapter.setCirclePostAdapterListener((position, postBean) -> share(postBean));

    }

    private void initCircleInfoRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvUnFollow.setLayoutManager(linearLayoutManager);
        mCircleInfoAdapter = new CircleInfoAdapter(null, getContext());
        rvUnFollow.setAdapter(mCircleInfoAdapter);
        // Tapping the join control of a recommended circle toggles its membership through join.
        mCircleInfoAdapter.setCircleInfoAdapterListener((position, item) -> join(position, item));
    }

    /**
     * 用户加入的圈子列表
     */
    private void get_user_join_circle_list() {
        mAnchorImpl.get_user_join_circle_list(new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                NetJsonBean<JoinCircleList> bean = (NetJsonBean<JoinCircleList>) GsonTool.json2Bean(json, new TypeToken<NetJsonBean<JoinCircleList>>() {
                }.getType());
                // The view fields are null after onDestroyView, so a response that arrives late is
                // dropped.
                if (bean == null || mLlFollow == null) {
                    return;
                }
                if (bean.isSuccess()) {
                    if (null == bean.getData() || null == bean.getData()) {
                        return;
                    }
                    // If any circles are joined, only the joined row shows. Otherwise all three
                    // sections are hidden until the interested-circle request decides what to
                    // show.
                    if (bean.getData().getCircleInfoList() != null && bean.getData().getCircleInfoList().size() != 0) {
                        mLlFollow.setVisibility(View.VISIBLE);
                        mLlChange.setVisibility(View.GONE);
                        mLlUnfollow.setVisibility(View.GONE);
                    } else {
                        mLlFollow.setVisibility(View.GONE);
                        mLlChange.setVisibility(View.GONE);
                        mLlUnfollow.setVisibility(View.GONE);
                        getInterestedCircleList();
                    }
                    circleList.clear();
                    // The footer is removed before the list is rebuilt, so repeated loads never
                    // stack more than one add tile.
                    circleAdapter.removeAllFooterView();
                    if (bean.getData().getCircleInfoList() != null) {
                        circleList.addAll(bean.getData().getCircleInfoList());
                    }
                    // With four or more circles, the add action is the separate button. With
                    // fewer, the add tile follows the last circle as a footer, so with 2 circles
                    // it sits at position 2.
                    if (circleList.size() >= 4) {
                        addCircleImage.setVisibility(View.VISIBLE);
                    } else {
                        circleAdapter.addFooterView(addCircleView, circleList.size(), LinearLayout.HORIZONTAL);
                        addCircleImage.setVisibility(View.GONE);
                    }
                    circleAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(mContext, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errMsg) {
                Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * 获取感兴趣的圈子列表
     */
    private OnSuccess getInterestedCircleListOnSuccess;

    private void getInterestedCircleList() {
        // Stored in a field that each call replaces. The request below receives the same instance.
        getInterestedCircleListOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                Type type = new TypeToken<NetJsonBean<List<CircleInfoListBean>>>() {
                }.getType();
                // The refresh indicator is closed on every outcome, whether success, failure or a
                // dropped response.
                finishRefreshLayout();
                NetJsonBean<List<CircleInfoListBean>> bean = (NetJsonBean<List<CircleInfoListBean>>) GsonTool.json2Bean(json, type);
                if (mLlFollow == null) {
                    return;
                }
                if (bean != null && bean.isSuccess()) {
                    if (bean.getData() == null || bean.getData().size() <= 0) {
                        mLlFollow.setVisibility(View.GONE);
                        mLlChange.setVisibility(View.GONE);
                        mLlUnfollow.setVisibility(View.GONE);
                    } else {
                        List<CircleInfoListBean> circleInfoListBeanList = bean.getData();
                        mCircleInfoList.clear();
                        mShowCircleList.clear();
                        mCircleInfoList.addAll(circleInfoListBeanList);
                        mLlFollow.setVisibility(View.GONE);
                        mLlChange.setVisibility(View.VISIBLE);
                        mLlUnfollow.setVisibility(View.VISIBLE);
                        // More than three results: the first three are shown, the change button is
                        // enabled and pageSize points at group 1. Three or fewer: the list is
                        // shown whole and the button is hidden.
                        if (circleInfoListBeanList.size() > 3) {
                            mTvChange.setVisibility(View.VISIBLE);
                            pageSize = 1;
                            mShowCircleList.addAll(mCircleInfoList.subList(0, 3));
                            mCircleInfoAdapter.setNewData(mShowCircleList);
                        } else {
                            mTvChange.setVisibility(View.GONE);
                            mCircleInfoAdapter.setNewData(circleInfoListBeanList);
                        }
                    }
                } else {
                    if (bean != null && !TextUtils.isEmpty(bean.getMsg())) {
                        Toast.makeText(mContext, bean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFault(String errMsg) {
                finishRefreshLayout();
                Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT).show();
            }
        });
        // The interested-circle request is sent with no parameters.
        HashMap hashMap = new HashMap();
        mAnchorImpl.getInterestedCircleList(hashMap, getInterestedCircleListOnSuccess);
    }


    /**
     * 获取关注推荐列表
     */
    private OnSuccess queryRecommendInfoListOnSuccess;

    private void queryRecommendInfoList(int queryType) {
        // queryType 1 replaces the feed with a fresh page. Any other value appends to it. Either
        // way the cursors then move on.
        queryRecommendInfoListOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                Type type = new TypeToken<NetJsonBean<FollowBean>>() {
                }.getType();
                finishRefreshLayout();
                NetJsonBean<FollowBean> bean = (NetJsonBean<FollowBean>) GsonTool.json2Bean(json, type);
                if (bean != null && bean.isSuccess()) {
                    FollowBean data = bean.getData();
                    // An empty or missing page changes nothing, neither the list, the cursors nor
                    // the no-more-data state.
                    if (data != null && data.getAttentionInfoList() != null && data.getAttentionInfoList().size() > 0) {
                        List<FollowBean.AttentionInfoListBean> attentionInfoList = data.getAttentionInfoList();
                        if (queryType == 1) {
                            tempRecLists.clear();
                            tempRecLists.addAll(attentionInfoList);
                            if (null == tempRecLists || tempRecLists.size() == 0) {
                                return;
                            } else {
                                followAdapter.setNewData(tempRecLists);

                                handleRecommendData(tempRecLists);
                            }
                        } else {
                            followAdapter.addData(attentionInfoList);
                            handleRecommendData(attentionInfoList);
                        }
                        //判断是否加载完
                        if (data.getHasNextMark() == 0) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                } else {
                    if (bean != null && !TextUtils.isEmpty(bean.getMsg())) {
                        Toast.makeText(mContext, bean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFault(String errMsg) {
                finishRefreshLayout();
                Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT).show();
            }
        });
        // Each feed request asks for 15 items after the current plan and post cursors.
        Map params = new HashMap();
        params.put("planId", planId);
        params.put("pageSize", 15);
        params.put("postId", postId);
        mAnchorImpl.queryAttentionInfoList(params, queryRecommendInfoListOnSuccess);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Message ids 6 and 7 reset the cursors, reapply the login-dependent layout and reload
        // every list.
        int msgId = event.getMsgId();
        if (msgId == 6 || msgId == 7) {
            planId = 0;
            postId = 0;
            isLoginUI();
            loadingData();
        }
    }

    private void isLoginUI() {
        if (!SignOutUtil.getIsLogin()) {//未登录
            mLlFollow.setVisibility(View.GONE);
            mLlChange.setVisibility(View.VISIBLE);
            mLlUnfollow.setVisibility(View.VISIBLE);
        } else {
            mLlFollow.setVisibility(View.VISIBLE);
            mLlChange.setVisibility(View.GONE);
            mLlUnfollow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // reset nulls the injected fields. Unregistering stops bus events from reaching a fragment
        // that no longer has views.
        ButterKnife.reset(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void finishRefreshLayout() {
        // Callbacks can land after the view is gone, when mRefreshLayout has already been nulled.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }


    private void handleRecommendData(List<FollowBean.AttentionInfoListBean> attentionInfoListBeanList) {
        // The last item that carries each id wins. With post ids 10, none, 12 in that order,
        // postId becomes 12. If no item has plan info, planId keeps its previous value.
        for (int i = 0; i < attentionInfoListBeanList.size(); i++) {
            FollowBean.AttentionInfoListBean item = attentionInfoListBeanList.get(i);
            PostInfoList postInfo = item.getPostInfo();
            if (postInfo != null) {
                postId = postInfo.getPostId();
            }
            PlanCollectInfoBean anchorPlanInfo = item.getAnchorPlanInfo();
            if (anchorPlanInfo != null && anchorPlanInfo.getPlanInfo() != null) {
                planId = anchorPlanInfo.getPlanInfo().getPlanId();
            }

        }
    }


    private void share(PostInfoList postInfoList) {
        String cover = "";
        // A video cover takes precedence over an image cover when the post has both. With neither,
        // the initial value is passed on.
        if (postInfoList.getResourceInfo() != null) {
            List<ResourceInfoBean.ImageListBean> imageList = postInfoList.getResourceInfo().getImageList();
            List<ResourceInfoBean.VideoListBean> videoList = postInfoList.getResourceInfo().getVideoList();
            if (imageList != null && imageList.size() > 0) {
                cover = imageList.get(0).getImage();
            }
            if (videoList != null && videoList.size() > 0) {
                cover = videoList.get(0).getCoverImageUrl();
            }
        }
        ShareIntentUtil.shareImgText(getActivity(), postInfoList.getTitle(),
                "上蓝鲸TV，专业的赛事直播，更多福利等您来领！", cover);

    }

    private void join(int position, CircleInfoListBean circleBean) {
        // A circle already joined (flag 1) is sent as operation 0. Any other flag is sent as
        // operation 1.
        int operationType = 0;
        if (circleBean.getIsJoinCircle() == 1) {
            operationType = 0;
        } else {
            operationType = 1;
        }
        Map params = new HashMap();
        params.put("circleId", circleBean.getCircleId());
        params.put("operationType", operationType);
        // The anonymous callback can only capture an effectively final copy of the operation type.
        int finalOperationType = operationType;
        mAnchorImpl.joinCircle(params, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {

            @Override
            public void onSuccess(String json) {
                NetJsonBean<Object> netJsonBean = (NetJsonBean<Object>) GsonTool.json2Bean(json, new TypeToken<NetJsonBean>() {
                }.getType());
                // On success, only the local flag is updated and that one row is redrawn. The list
                // is not fetched again.
                if (netJsonBean.isSuccess()) {
                    //刷新列表
                    circleBean.setIsJoinCircle(finalOperationType);
                    mCircleInfoAdapter.notifyItemChanged(position);
                } else {
                    ToastUtils.show(getContext(), netJsonBean.getMsg());
                }
            }

            @Override
            public void onFault(String errMsg) {
                ToastUtils.show(mContext, errMsg);
            }
        }

        ));

    }

}
