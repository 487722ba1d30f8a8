/*
 * Shows a paged feed of activity items (business type 2) with pull-to-refresh and load-more.
 * Scroll positions are passed to a ScrollCalculatorHelper that is limited to a band around the
 * middle of the screen. initViews registers on EventBus, builds the refresh layout and the
 * adapter, then loads page 1. Refresh resets newId and restarts at page 1, while load-more asks
 * for the next page. queryActivityList carries pageNo and newId from call to call, and it replaces
 * or appends to hotInfoList. isOpenActivityLink is raised when an item is clicked, and it decides
 * whether onResume, onPause and bus message 201 upload a watching state of 1 or 0.
 */
package com.briviria.live.ui.homepage;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseFragment;
import com.briviria.live.modle.HotActivityInfoList;
import com.briviria.live.modle.HotInfoListBean;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.liveplayer.gsyvideoplayer.ScrollCalculatorHelper;
import com.briviria.live.ui.liveplayer.view.ScreenUtils;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.TaskStateUploadUtils;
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

public class HomeActivityFragment extends BaseFragment implements BaseFragment.ReloadInterface {


    /**
     * Filled in by the generated view injector, and set to null by its reset.
     */
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    private AnchorImpl mAnchorImpl = new AnchorImpl();

    /**
     * The adapter holds this same list. A successful page-1 load clears it, and load-more pages
     * are appended to it.
     */
    private List<HotInfoListBean> hotInfoList = new ArrayList<>();
    private HotInfoAdapter adapter;
    /**
     * Page counter that starts at 1. It goes up before a load-more request and back down if that
     * request fails.
     */
    private int pageNo = 1;
    /**
     * Sent with every request. It is set back to 0 for a fresh load and updated from each
     * successful page.
     */
    private int newId = 0;
    private OnSuccess onSuccess;
    private Context mContext;
    /**
     * Set by the adapter's click callback. While it is true, onPause skips the upload of 0, and
     * the next onResume clears it without uploading 1. Bus message 201 uploads only while it is
     * true.
     */
    private boolean isOpenActivityLink = false;
    /**
     * Stays 0 when no bundle or key is given, and is handed to the adapter through setType.
     */
    private int start_type;
    private ScrollCalculatorHelper scrollCalculatorHelper;


    public static HomeActivityFragment newInstance() {
        return new HomeActivityFragment();
    }


    public static HomeActivityFragment newInstance(int type) {
        HomeActivityFragment fragment = new HomeActivityFragment();
        Bundle args = new Bundle();
        args.putInt("start_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_news;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        if (null != bundle) {
            start_type = bundle.getInt("start_type", 0);
        }
    }


    @Override
    protected void initViews() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The activity context is used to read the screen height and to build each OnSuccess.
        mContext = getActivity();
        initRefreshLayout();
        initAdapter();
        setReloadInterface(this);
        loadingData();
    }


    private void loadingData() {
        // Page 1 is requested with newId 0, not with the id carried over from the previous feed.
        newId = 0;
        queryActivityList(1);
    }


    private void initRefreshLayout() {
        mRefreshLayout.setEnableNestedScroll(true);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the no-more-data mark left by an earlier last page, so load-more works
                // again after a refresh.
                refreshLayout.setNoMoreData(false);
                loadingData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // A firstFlag of 0 makes queryActivityList advance pageNo and append the results.
                queryActivityList(0);
            }
        });
    }


    private void initAdapter() {

        // The band is 180dp above and below the vertical middle of the screen. For example, a
        // 1920px screen at density 3 gives 960-540=420 and 960+540=1500.
        int topLimit = ScreenUtils.getHeight(mContext) / 2 - DensityUtil.dp2px(180);
        int bottomLimit = ScreenUtils.getHeight(mContext) / 2 + DensityUtil.dp2px(180);

        scrollCalculatorHelper = new ScrollCalculatorHelper(R.id.videoPlay, topLimit, bottomLimit);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        // The click callback only raises isOpenActivityLink, and any navigation is left to the
        // adapter.
        adapter = new HotInfoAdapter(hotInfoList, getContext(), true, true, new HotInfoAdapter.WhenClickItemCallBack() {
            @Override
            public void whenClick() {
                isOpenActivityLink = true;
            }
        });
        adapter.setType(start_type);
        adapter.isActivity(true);
        mRecyclerView.setAdapter(adapter);



        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Stored on the listener and overwritten on every onScrolled call.
            int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                scrollCalculatorHelper.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                // The last argument is the distance between the visible positions. For example,
                // first 2 and last 5 give 3.
                scrollCalculatorHelper.onScroll(recyclerView, firstVisibleItem, lastVisibleItem, lastVisibleItem - firstVisibleItem);
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistration happens only in onDestroy. The isRegistered guard in initViews keeps a
        // recreated view from registering a second time.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.getMsgId()) {
            // Uploads state 1 only while an opened activity link is being tracked. Other message
            // ids are ignored.
            case 201:
                if (isOpenActivityLink) {
                    TaskStateUploadUtils.uploadActivityListWatchingState(1);
                }
                break;
        }
    }

    /**
     * 活动列表
     */
    private void queryActivityList(int firstFlag) {
        // A firstFlag of 1 restarts at page 1; anything else asks for the next page. pageNo
        // advances before the request and is rolled back if a load-more fails.
        if (firstFlag == 1) {
            pageNo = 1;
        } else {
            pageNo = pageNo + 1;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("firstFlag", firstFlag);
        params.put("newId", newId);
        //业务类型：2活动
        params.put("businessType", 2);
        // Only the latest callback is kept in the field, and that is the one onDestroyView
        // disposes.
        onSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String jsonData) {

                // Stops the refresh and load-more indicators before the response is parsed, on
                // success and error responses alike.
                finishRefreshLayout();
                NetJsonBean<HotActivityInfoList> netJsonBean = (NetJsonBean<HotActivityInfoList>) GsonTool.json2Bean(jsonData, new TypeToken<NetJsonBean<HotActivityInfoList>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    changePageState(PageState.NORMAL);
                    closeDialog();
                    // A HasNextMark of 0 marks the last page, so further load-more attempts stop.
                    if (netJsonBean.getData().getHasNextMark() == 0) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // A page-1 result replaces the list, and later pages are appended.
                    if (firstFlag == 1) {
                        hotInfoList.clear();
                    }
                    hotInfoList.addAll(netJsonBean.getData().getHotActivesInfoList());
                    List<HotInfoListBean> hotInfoListBeans = netJsonBean.getData().getHotActivesInfoList();
                    // Keeps the id of the last item with infoType 1. For types [1,2,1], the id
                    // comes from index 2. If no item has infoType 1, newId keeps its old value.
                    for (int i = 0; i < hotInfoListBeans.size(); i++) {
                        if (hotInfoListBeans.get(i).getInfoType() == 1) {
                            newId = hotInfoListBeans.get(i).getNewsCollectInfo().getNewInfo().getNewId();
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // Undoes the earlier increment. For example, pageNo 3 returns to 2, so a retry
                    // asks for page 3 again.
                    if (firstFlag != 1) {
                        pageNo = pageNo - 1;
                    }
                    changeErrorPageIv(R.mipmap.nodata_activity);
                    changePageState(PageState.ERROR);
                    closeDialog();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                if (firstFlag != 1) {
                    pageNo = pageNo - 1;
                }
                finishRefreshLayout();
                changeErrorPageIv(R.mipmap.nodata_activity);
                changePageState(PageState.ERROR);
                closeDialog();
            }
        });
        mAnchorImpl.queryActivityInfoList(params, onSuccess);
    }


    /**
     * Both are called because the same method ends both a refresh and a load-more.
     */
    private void finishRefreshLayout() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void reloadClickListener() {
        // The callbacks started by loadingData close this dialog on success, error and fault.
        showDialog();
        loadingData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes only the most recent request, since queryActivityList replaces the field on
        // every call.
        if (onSuccess != null) {
            onSuccess.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from an opened link only clears the flag. Any other resume uploads watching
        // state 1.
        if (isOpenActivityLink) {
            isOpenActivityLink = false;
        } else {
            TaskStateUploadUtils.uploadActivityListWatchingState(1);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Skips the upload of 0 while a link opened from the list is being tracked.
        if (isOpenActivityLink == false) {
            TaskStateUploadUtils.uploadActivityListWatchingState(0);
        }
    }
}
