/*
 * Shows the posts of one topic inside a pull-to-refresh container, with a status layout for load
 * states. The factory stores the topic id and query type as arguments. Once the activity exists,
 * they are read back and passed, with both layouts, to the CirclePostListView, which does the
 * fetching. A full reload runs at start, on retry, on pull-to-refresh and on an EventBus message
 * with id -1, and load-more asks the list for the next page. The EventBus subscription lasts from
 * view creation until view destruction.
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
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.MultipleStatusLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 话题的动态列表
 */
public class TopicPostListFragment extends Fragment {
    private Context mContext;
    private int topicId;
    private int postQueryType;

    /**
     * These fields are package-visible rather than private so the view injector can assign them.
     */
    CirclePostListView postList;

    MultipleStatusLayout stateLayout;

    SmartRefreshLayout mRefreshLayout;

    public static TopicPostListFragment newInstance(int topicId, int postQueryType) {
        TopicPostListFragment fragment = new TopicPostListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("topicId", topicId);
        bundle.putInt("postQueryType", postQueryType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_post_list, container, false);
        ButterKnife.inject(this, view);
        // The guard stops a second register call for a fragment that is already subscribed, which
        // EventBus rejects.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mContext = getActivity();
        // Without arguments, both values stay 0.
        if (getArguments() != null) {
            topicId = getArguments().getInt("topicId");
            postQueryType = getArguments().getInt("postQueryType");
        }

        initRefreshLayout();

        // The list needs its ids and both layouts before the first loadingData call below.
        postList.setTopicId(topicId).setPostQueryType(postQueryType);
        postList.setmRefreshLayout(mRefreshLayout).setState_layout(stateLayout);

        /**
         * 重新加载数据
         */
        stateLayout.setReloadListener(() -> {
            loadingData();
        });


        loadingData();

    }

    /**
     * 刷新的参数设置
     */
    private void initRefreshLayout() {
        mRefreshLayout.setEnableNestedScroll(true);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears any no-more-data state left by an earlier load-more, so paging works
                // again after a refresh.
                mRefreshLayout.setNoMoreData(false);
                loadingData();
                EventBus.getDefault().post(new MessageEvent(42));
            }
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                postList.get_topic_post_list(false);
            }
        });

    }

    /**
     * 获取数据
     */
    private void loadingData(){
        // The initial, retry, refresh and event paths all pass true here, while load-more passes
        // false.
        postList.get_topic_post_list(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only id -1 reloads. Other ids are ignored, including the 42 this fragment posts on
        // refresh.
        if(event.getMsgId() == -1){
            loadingData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
