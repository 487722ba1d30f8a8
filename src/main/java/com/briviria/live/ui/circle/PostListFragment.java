/*
 * Shows a paged list of circle posts inside a pull-to-refresh layout, set up either for one circle
 * or for one user through its two factory methods. onActivityCreated reads the arguments and
 * passes circle id, query type and uid to CirclePostListView, along with the refresh and state
 * layouts, then loads the first page at once. Pull-to-refresh reloads and posts EventBus message
 * 42, and load-more fetches the next page. EventBus message -1 and the state layout's reload
 * button also reload.
 */
package com.briviria.live.ui.circle;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.briviria.live.modle.PostInfoList;
import com.briviria.live.modle.ResourceInfoBean;
import com.briviria.live.thirdparty.ShareIntentUtil;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.MultipleStatusLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *   圈子帖子列表
 */
public class PostListFragment extends Fragment {

    CirclePostListView postList;
    MultipleStatusLayout stateLayout;
    SmartRefreshLayout mRefreshLayout;

    private View view;
    private Context mContext;
    private int circleId;
    private int postQueryType;
    private String uid;

    /**
     * Circle variant: no uid is stored, so uid reads back as null.
     */
    public static PostListFragment newInstance(int cirCleId, int postQueryType) {
        PostListFragment fragment = new PostListFragment();
        Bundle args = new Bundle();
        args.putInt("circleId", cirCleId);
        args.putInt("postQueryType", postQueryType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * User variant: no circleId is stored, so circleId reads back as 0.
     */
    public static PostListFragment newInstance(int postQueryType, String uid) {
        PostListFragment fragment = new PostListFragment();
        Bundle args = new Bundle();
        args.putInt("postQueryType", postQueryType);
        args.putString("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_post_list, container, false);
        ButterKnife.inject(this, view);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        // Without arguments the three fields keep their defaults: 0, 0 and null.
        if (getArguments() != null) {
            circleId = getArguments().getInt("circleId");
            postQueryType = getArguments().getInt("postQueryType");
            uid = getArguments().getString("uid");
        }
        // All settings go to postList before the first loadingData call at the end of this method.
        postList.setCircleId(circleId).setPostQueryType(postQueryType).setUid(uid);
        postList.setmRefreshLayout(mRefreshLayout).setState_layout(stateLayout);
        postList.setPostListListener((view, postInfo) -> share(postInfo));
        initRefreshLayout();
        stateLayout.setReloadListener(() -> {
            loadingData();
        });
        // 已进入页面就加载到的内容
        loadingData();
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    private void initRefreshLayout() {
        // Enables nested scrolling so the refresh layout can work with a scrolling parent.
        mRefreshLayout.setEnableNestedScroll(true);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRefreshLayout.setNoMoreData(false);
                loadingData();
                // After the reload starts, message 42 goes out to other subscribers; this fragment
                // does not handle 42 itself.
                EventBus.getDefault().post(new MessageEvent(42));
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // false continues from the current page instead of restarting.
                postList.get_circle_post_list(false);
            }
        });
    }

    /**
     * true restarts the list from its first page.
     */
    private void loadingData() {
        postList.get_circle_post_list(true);
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.getMsgId()) {
            // Only id -1 is handled; it reloads from the first page.
            case -1:
                loadingData();
                break;
        }
    }

    private void share(PostInfoList shareBean) {
        ResourceInfoBean resourceInfo = shareBean.getResourceInfo();
        String imgUrl = "";
        if(resourceInfo != null){
            List<ResourceInfoBean.ImageListBean> imageList = shareBean.getResourceInfo().getImageList();
            List<ResourceInfoBean.VideoListBean> videoList = shareBean.getResourceInfo().getVideoList();
            if(imageList != null && imageList.size() > 0 ) imgUrl = imageList.get(0).getImage();
            // A video cover replaces an image URL when a post has both, because it is assigned
            // last.
            if(videoList != null && videoList.size() > 0) imgUrl = videoList.get(0).getCoverImageUrl();
        }
        ShareIntentUtil.shareImgText(mContext, shareBean.getTitle(),
                "上河豚体育直播，专业的赛事直播，更多福利等您来领！", imgUrl);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views and stops EventBus delivery, pairing with the registration in
        // onCreateView.
        ButterKnife.reset(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
