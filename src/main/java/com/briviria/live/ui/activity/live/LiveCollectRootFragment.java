/*
 * Shows the videos for one match type in a two-column grid, with pull-to-refresh and load-more
 * paging. newInstance stores the type id in the arguments. onActivityCreated reads that id,
 * requests the first page, and sets up the listeners and the adapter. Each request sends the type,
 * a page size of 20 and the current page number. A response for page 1 replaces the list, and
 * later pages are appended to it. When a response is marked as having no next page, load-more is
 * turned off until the next refresh. While its view exists, the fragment is registered with
 * EventBus.
 */
package com.briviria.live.ui.activity.live;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.activity.live.bean.LiveWorldCupMatchBean;
import com.briviria.live.ui.livechatroom.LiveVideoItem;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.MessageEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveCollectRootFragment extends Fragment {

    private Context mContext;

    private long mId;

    /**
     * The page number starts at 1. Load-more increases it before requesting, refresh sets it back
     * to 1, and a failed request for a later page takes it back down by one.
     */
    private int pageNumber=1;
    private final AnchorImpl mAnchorImpl=new AnchorImpl();
    /**
     * On page 1 this list is replaced by the response list, and later pages are appended to
     * whichever list it then holds.
     */
    private List<LiveVideoItem> mListData=new ArrayList<>();
    private LiveCollectRootAdapter mAdapter;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    /**
     * The type id goes into the arguments under "id", where onActivityCreated reads it.
     */
    public static Fragment newInstance(long id){
       LiveCollectRootFragment fragment=new LiveCollectRootFragment();
       Bundle bundle=new Bundle();
       bundle.putLong("id",id);
       fragment.setArguments(bundle);
       return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
       View view=inflater.inflate(R.layout.fragment_live_collect_root,container,false);
       ButterKnife.inject(this,view);
        // The check prevents registering twice if the view is created again while still
        // registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        // This unregisters to match the registration in onCreateView, so no events are delivered
        // after the view is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext=getActivity();
        // Without arguments, mId stays 0 and no first page is requested, but the listeners and
        // adapter are still set up.
        if (getArguments()!=null){
            mId=getArguments().getLong("id");
            getWorldCupMatch();
        }
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayoutloadMore) {
                // The page number is raised before the request so that it asks for the next page.
                // For example, after the first 20 items it requests page 2.
                pageNumber++;
                getWorldCupMatch();
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayoutrefresh) {
                // Clears the no-more-data state from an earlier last page, so load-more works
                // again after a refresh.
                mRefreshLayout.setNoMoreData(false);
                pageNumber=1;
                getWorldCupMatch();
            }

        });
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));
        mAdapter=new LiveCollectRootAdapter(getActivity(),mListData);
        mRecyclerView.setAdapter(mAdapter);
    }
    private void getWorldCupMatch() {
        Map<String,Object> map = new HashMap<>();
        map.put("matchType",mId);
        map.put("pageSize",20);
        map.put("pageNumber",pageNumber);
        mAnchorImpl.getWorldCupMatch(map, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String errMsg) {
                // Rolling the number back means the next load-more asks for the same page again.
                // Page 1 is never reduced, so the page number stays at least 1.
                if (pageNumber>1){
                    pageNumber--;
                }
                // A null refresh layout means the view has been destroyed and reset, so no view
                // work is done.
                if (mRefreshLayout==null){
                    return;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(String result) {
                if (mRefreshLayout==null){
                    return;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                NetJsonBean<LiveWorldCupMatchBean> netJsonBean = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<LiveWorldCupMatchBean>>() {}.getType());
                if (netJsonBean.isSuccess()){
                    List<LiveVideoItem> list = netJsonBean.getData().getList();
                    // For example, after three successful pages of 20, the list holds up to 60
                    // items. A refresh then replaces it with the first page alone.
                    if (pageNumber==1){
                        mListData=list;
                    }else{
                        mListData.addAll(list);
                    }
                    mAdapter.setNewData(mListData);
                }
                // Once the response reports no next page, load-more ends in its no-more-data state
                // and stays that way until onRefresh clears it.
                if (netJsonBean.getData() != null && !netJsonBean.getData().isHasNextMark()) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }));
    }


    /**
     * EventBus requires a class it registers to declare at least one subscriber method. This
     * handler meets that requirement and does nothing with the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
    }
}
