/*
 * Shows a strip of the user's circles above a feed of circle posts, and keeps both in step with
 * login state, the selected tab and app events. onActivityCreated wires the post list, the
 * horizontal circle adapter and the refresh layout. loadingData then fetches the joined-circle
 * list through AnchorImpl and asks CirclePostListView for the first page of posts, using the
 * static myQueryType that the two tabs switch between 1 and 2. loadingData runs on every onResume,
 * on pull-to-refresh, on the state layout's reload and on EventBus messages 6 and 7.
 */
package com.briviria.live.ui.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.modle.CircleInfoListBean;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.PostInfoList;
import com.briviria.live.modle.ResourceInfoBean;
import com.briviria.live.modle.response.JoinCircleList;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.thirdparty.ShareIntentUtil;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.liveplayer.view.ScreenUtils;
import com.briviria.live.ui.widget.RecyclerViewAtViewPager2;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.MultipleStatusLayout;
import com.briviria.live.utils.NumberUtils;
import com.briviria.live.utils.SignOutUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCircleFragment extends Fragment {

    /**
     * The fields below without private are assigned by MyCircleFragment$$ViewInjector and are null
     * before onCreateView and after onDestroyView.
     */
    TextView circleText;
    TextView circleMoreBtn;
    RecyclerViewAtViewPager2 recyclerView;
    ImageView addCircleImage;
    SmartRefreshLayout mRefreshLayout;
    CirclePostListView postList;
    MultipleStatusLayout state_layout;
    private BaseQuickAdapter circleAdapter;
    private Context mContext;
    private final AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * Handed to circleAdapter by reference, so it is cleared and refilled in place rather than
     * replaced, and the adapter keeps reading the same list.
     */
    private final List<CircleInfoListBean> circleList = new ArrayList<>();
    /**
     * Static, so the tab's query type (1 for tv1, 2 for tv2) is shared by every instance and
     * survives the fragment being recreated.
     */
    private static int myQueryType = 1;
    LinearLayout mHeaderLayout;
    TextView mTvJoinTips;
    TextView tv1;
    TextView tv2;
    ImageView tv1_line;
    ImageView tv2_line;
    /**
     * Side length in pixels for each circle cell and for the add button, computed once in
     * initCircleAdapter.
     */
    private int circleImageSize;

    public static MyCircleFragment newInstance() {
        MyCircleFragment fragment = new MyCircleFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_circle, container, false);
        ButterKnife.inject(this, view);
        // Guarded because onCreateView can run again on the same instance when its view is
        // recreated, and EventBus throws on a second registration of one subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getContext();
        // Every init step runs here before the first loadingData call in onResume, which relies on
        // postList and circleAdapter being set up.
        initRecyclerView();
        initCircleAdapter();
        initRefreshLayout();
        state_layout.setReloadListener(this::loadingData);
        // Starts in LOADING; the request itself waits for onResume, which comes after this
        // callback.
        state_layout.changePageState(MultipleStatusLayout.PageState.LOADING);
        // Html.fromHtml turns the font tag into a colored span, so only the login word is tinted.
        mTvJoinTips.setText(Html.fromHtml("你尚未<font color=\"#00BD7E\">登录</font>，点击登录后列表会显示你喜欢的内容"));
    }

    /**
     * Shows the login prompt only to signed-out users, then starts the circle request and a
     * first-page post request; the two run independently, so either may finish first.
     */
    private void loadingData() {
        if (SignOutUtil.getIsLogin()) {
            mTvJoinTips.setVisibility(View.GONE);
        }else{
            mTvJoinTips.setVisibility(View.VISIBLE);
        }
        get_user_join_circle_list();
        postList.setUid(SignOutUtil.getUserId());
        postList.get_circle_post_list(true, myQueryType);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadingData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any video started from the post list so playback does not continue while the
        // fragment is paused.
        GSYVideoManager.releaseAllVideos();
    }

    private void initRefreshLayout() {
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing the no-more-data flag lets load-more work again after an earlier paging
                // run reached the end.
                mRefreshLayout.setNoMoreData(false);
                loadingData();
                // Only when this fragment sits inside HomeCircleFragment does a pull also reload
                // the parent's banner.
                if (getParentFragment() instanceof HomeCircleFragment) {
                    ((HomeCircleFragment) getParentFragment()).getBannerImage();
                }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // false asks for the next page with the current tab's type instead of restarting
                // at the first page.
                postList.get_circle_post_list(false, myQueryType);
            }
        });
    }

    private void initRecyclerView() {
        // Query type 5 is set once here, while each get_circle_post_list call passes the tab's 1
        // or 2 as its own argument.
        postList.setPostQueryType(5)
                .setmRefreshLayout(mRefreshLayout)
                .setState_layout(state_layout);
        postList.setPostListListener((view, postInfo) -> share(postInfo));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.circleMoreBtn:
            case R.id.addCircleImage:
                // Both entry points to the circle list require login; signed-out users are sent to
                // LoginActivity and nothing else happens.
                if (!SignOutUtil.getIsLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                Intent intent = new Intent(mContext, CircleListActivity.class);
                intent.putExtra("circleType", 2);
                startActivity(intent);
                break;
            // A tab switch recolors both labels and shows only the selected underline. It stores
            // the type and reloads from the first page, then resets no-more-data so paging works
            // on the new tab.
            case R.id.tv1:
                tv1.setTextColor(mContext.getResources().getColor(R.color.circle_type_press));
                tv2.setTextColor(mContext.getResources().getColor(R.color.circle_type_up));
                tv1_line.setVisibility(View.VISIBLE);
                tv2_line.setVisibility(View.GONE);
                myQueryType = 1;
                postList.get_circle_post_list(true, 1);
                mRefreshLayout.resetNoMoreData();
                break;
            case R.id.tv2:
                tv1.setTextColor(mContext.getResources().getColor(R.color.circle_type_up));
                tv2.setTextColor(mContext.getResources().getColor(R.color.circle_type_press));
                tv1_line.setVisibility(View.GONE);
                tv2_line.setVisibility(View.VISIBLE);
                myQueryType = 2;
                postList.get_circle_post_list(true, 2);
                mRefreshLayout.resetNoMoreData();
                break;
            case R.id.tv_login_tips:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
        }
    }

    private void initCircleAdapter() {
        // Five cells share the screen width minus 70dp. For example, a 1080 px screen at density 3
        // gives (1080 - 210) / 5 = 174 px per cell, and integer division drops any remainder.
        circleImageSize = (ScreenUtils.getWidth(mContext) - DensityUtil.dp2px(70)) / 5;
        ViewGroup.LayoutParams layoutParams = addCircleImage.getLayoutParams();
        layoutParams.width = circleImageSize;
        layoutParams.height = circleImageSize;
        addCircleImage.setLayoutParams(layoutParams);
        final LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //设置布局管理器
        recyclerView.setLayoutManager(manager);
        //设置adapter
        circleAdapter = new BaseQuickAdapter<CircleInfoListBean, BaseViewHolder>(R.layout.item_circle, circleList) {
            @Override
            protected void convert(final BaseViewHolder helper, CircleInfoListBean item) {

                // Each cell is forced to the computed width with wrap-content height (-2), and its
                // avatar to a square of the same size, so the cells match the add button.
                ViewGroup.LayoutParams layoutParams =
                        helper.getView(R.id.circleLayout).getLayoutParams();
                layoutParams.width = circleImageSize;
                layoutParams.height = -2;
                helper.getView(R.id.circleLayout).setLayoutParams(layoutParams);
                ViewGroup.LayoutParams circleImgLayoutParams =
                        helper.getView(R.id.ivHead).getLayoutParams();
                circleImgLayoutParams.width = circleImageSize;
                circleImgLayoutParams.height = circleImageSize;
                helper.getView(R.id.ivHead).setLayoutParams(circleImgLayoutParams);
                GlideUtil.showNetCircleImg(mContext,
                        item.getCircleAvatar(), helper.getView(R.id.ivHead));
                helper.setText(R.id.username, item.getCircleName());
                helper.setText(R.id.tv_fire, NumberUtils.
                        formatNumber(item.getHotValue(), "w"));
            }
        };

        recyclerView.setAdapter(circleAdapter);
        circleAdapter.setOnItemClickListener((adapter, view, position) -> {
            IntentStart.toCircleDetail(mContext, circleList.get(position).getCircleId());
        });
    }

    private void get_user_join_circle_list() {
        mAnchorImpl.get_user_join_circle_list(new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String jsonObject) {
                // The request can finish after onDestroyView; a null view means the injected
                // fields are already null, so the callback stops here.
                if (getView() == null) return;
                NetJsonBean<JoinCircleList> joinCircleList = GsonTool.json2Bean(jsonObject,
                        new TypeToken<NetJsonBean<JoinCircleList>>() {
                        }.getType());
                if (joinCircleList.isSuccess()) {
                    if (joinCircleList.getData() == null) return;
                    if (joinCircleList.getData() != null) {
                        List<CircleInfoListBean> circleInfoListBeans =
                                joinCircleList.getData().getCircleInfoList();
                        if (circleInfoListBeans.size() == 0) {
                            mHeaderLayout.setVisibility(View.GONE);
                        } else {
                            mHeaderLayout.setVisibility(View.VISIBLE);
                            // The first item's isJoinCircle sets the heading for the whole strip:
                            // 0 shows recommended circles, any other value shows joined circles.
                            if (circleInfoListBeans.get(0).getIsJoinCircle() == 0) {
                                circleText.setText("推荐的圈子");
                            } else {
                                circleText.setText("加入的圈子");
                            }
                            circleList.clear();
                            circleAdapter.removeAllFooterView();
                            circleList.addAll(joinCircleList.getData().getCircleInfoList());
                            // The add button stays visible with up to 4 circles; for example, 3
                            // circles show it and 5 hide it.
                            if(circleList.size() <= 4){
                                addCircleImage.setVisibility(View.VISIBLE);
                            }else{
                                addCircleImage.setVisibility(View.GONE);
                            }
                            circleAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // A failed response shows the server message as a toast and leaves the current
                    // strip unchanged.
                    Toast.makeText(mContext, joinCircleList.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String message) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        }));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Ids 6 and 7 both trigger a full reload; all other ids are ignored.
        switch (messageEvent.getMsgId()) {
            case 6:
                loadingData();
                break;
            case 7:
                loadingData();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // reset nulls the injected views, and unregistering stops events from reaching a fragment
        // that has no view, matching the registration in onCreateView.
        ButterKnife.reset(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void share(PostInfoList shareBean) {
        ResourceInfoBean resourceInfo = shareBean.getResourceInfo();
        String imgUrl = "";
        if(resourceInfo != null){
            List<ResourceInfoBean.ImageListBean> imageList = shareBean.getResourceInfo().getImageList();
            List<ResourceInfoBean.VideoListBean> videoList = shareBean.getResourceInfo().getVideoList();
            // When a post has both images and videos, the first video's cover wins because it is
            // assigned last; with neither, imgUrl stays empty.
            if(imageList != null && imageList.size() > 0 ) imgUrl = imageList.get(0).getImage();
            if(videoList != null && videoList.size() > 0) imgUrl = videoList.get(0).getCoverImageUrl();
        }
        ShareIntentUtil.shareImgText(mContext, shareBean.getTitle(),
                "上河豚体育直播，专业的赛事直播，更多福利等您来领！", imgUrl);
    }

}
