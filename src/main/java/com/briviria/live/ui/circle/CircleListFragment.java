/*
 * Shows the circle list. It fetches circle groups for its circleType from AnchorImpl, parses the
 * JSON reply, and refills mCircleList, the same list object CircleListAdapter reads, before
 * notifying the adapter. The list is fetched on every onResume, on pull-to-refresh, on load-more
 * and from the error page's reload action. A tap on a circle either returns it to the calling
 * activity or opens its detail page. A join tap toggles membership on the server, asking for
 * confirmation before leaving, and then updates the local item.
 */
package com.briviria.live.ui.circle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseFragment;
import com.briviria.live.dialog.ConfirmDialog;
import com.briviria.live.modle.CircleInfoListBean;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.response.CircleListResp;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Des 圈子列表
 */
@Deprecated
public class CircleListFragment extends BaseFragment implements BaseFragment.ReloadInterface {
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;

    private CircleListAdapter circleListAdapter;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private List<CircleListResp.CircleInfoTypeList> mCircleList = new ArrayList<>();
    /**
     * Defaults to 1 when no arguments arrive. A value of 2 turns the list background white, and 3
     * turns a circle tap into a selection result.
     */
    private int circleType = 1;

    public static CircleListFragment newInstance(int circleType) {
        CircleListFragment fragment = new CircleListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("circleType", circleType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        if (arguments != null){
            // A bundle without the key yields 0, which matches none of the branches this fragment
            // checks.
            circleType = arguments.getInt("circleType");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_circle_list;
    }

    @Override
    protected void initViews() {
        if (circleType == 2){
            mRecyclerView.setBackgroundResource(R.color.white);
        }
        setReloadInterface(this);
        initRefreshLayout();
        initRecyclerView();
    }

    private void initRecyclerView() {
        circleListAdapter = new CircleListAdapter(getContext(), mCircleList, circleType);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(circleListAdapter);
        circleListAdapter.setCircleInterface(new CircleListAdapter.CircleInterface() {

            @Override
            public void circleData(int position, int subPosition) {
                // Type 3 hands the tapped circle back with result code 10 and closes the host
                // activity. The cast requires the bean to be Parcelable.
                if (circleType == 3){
                    Intent intent = new Intent();
                    intent.putExtra("circle", (Parcelable) mCircleList.get(position).getCircleInfoList().get(subPosition));
                    getActivity().setResult(10, intent);
                    getActivity().finish();
                }else {
                    IntentStart.toCircleDetail(getContext(),mCircleList.get(position).getCircleInfoList().get(subPosition).getCircleId());
                }

            }

            @Override
            public void joinCircle(final int position, final int subPosition) {
                final CircleInfoListBean circle = mCircleList.get(position).getCircleInfoList().get(subPosition);
                // Leaving an already joined circle (isJoinCircle 1) asks for confirmation first;
                // joining goes straight to the request.
                if (circle.getIsJoinCircle() == 1) {
                    final ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), "提示", "确定退出“" + circle.getCircleName() + "”圈子吗？");
                    confirmDialog.setCancelStr("取消");
                    confirmDialog.setConfirmStr("确定");
                    confirmDialog.showDialog();
                    confirmDialog.setOnClickListener(new ConfirmDialog.OnClickListener() {
                        @Override
                        public void onConfirm() {
                            join(position, subPosition);
                        }

                        @Override
                        public void onCancel() {
                            confirmDialog.dismiss();
                        }
                    });

                } else {
                    join(position, subPosition);
                }
            }
        });
    }

    /**
     * Loads the whole list in one request, which takes no page argument. Success therefore also
     * marks load-more as finished with no more data.
     */
    private void getCircleList() {
        mAnchorImpl.getCircleList(new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                finishRefreshLayout();
                initCircleList(result);
                if (null != mRefreshLayout){
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // Errors switch to the error page, whose reload action calls reloadClickListener.
                finishRefreshLayout();
                changePageState(PageState.ERROR);
                closeDialog();
            }
        }),circleType);
    }

    private void join(final int position, final int subPosition) {
        final CircleInfoListBean circle = mCircleList.get(position).getCircleInfoList().get(subPosition);
        // operationType 0 means leave and 1 means join, always the opposite of the current state.
        // A joined circle (1) sends 0, and an unjoined one (0 or any other value) sends 1.
        int operationType = 0;
        if (circle.getIsJoinCircle() == 1) {
            operationType = 0;
        } else {
            operationType = 1;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("circleId", circle.getCircleId());
        map.put("operationType", operationType);
        // Kept final for the callback, so the local state is set to exactly what was sent; for
        // example, sending 0 sets isJoinCircle to 0.
        final int joinStatus = operationType;
        mAnchorImpl.joinCircle(map, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                NetJsonBean netJsonBean = (NetJsonBean) GsonTool.json2Bean(result, new TypeToken<NetJsonBean>() {
                }.getType());
                // The local state changes only after the server reports success. A failure shows
                // the server's message and keeps the old state.
                if (netJsonBean.isSuccess()) {
                    circle.setIsJoinCircle(joinStatus);
                    mCircleList.get(position).getCircleInfoList().set(subPosition, circle);
                    circleListAdapter.setCircleList(mCircleList);
                    // Rebinding the group row builds a fresh inner adapter, which redraws the join
                    // button for the changed circle.
                    circleListAdapter.notifyItemChanged(position);

                } else {
                    ToastUtils.show(getContext(), netJsonBean.getMsg());
                }
            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtils.show(getContext(), errorMsg);
            }
        }));
    }

    private void initCircleList(String result) {
        NetJsonBean<CircleListResp> netJsonBean = (NetJsonBean<CircleListResp>) GsonTool.json2Bean(result, new TypeToken<NetJsonBean<CircleListResp>>() {
        }.getType());
        // The page is first set to normal. An empty or null group list then switches it to the
        // empty state and returns before mCircleList is touched.
        if (netJsonBean.isSuccess()) {
            changePageState(PageState.NORMAL);
            closeDialog();
            List<CircleListResp.CircleInfoTypeList> infoTypeList = netJsonBean.getData().getCircleInfoTypeList();
            if (infoTypeList == null || infoTypeList.size() == 0) {
                changePageState(PageState.EMPTY);
                closeDialog();
                return;
            }
            // Clearing and refilling the list in place keeps the adapter's reference valid, so
            // notifyDataSetChanged alone redraws every row.
            mCircleList.clear();
            mCircleList.addAll(infoTypeList);
            circleListAdapter.notifyDataSetChanged();
        } else {
            changePageState(PageState.ERROR);
            closeDialog();
        }
    }

    private void initRefreshLayout() {
        if (mRefreshLayout == null)
            return;
        mRefreshLayout.setEnableNestedScroll(true);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh clears the no-more-data flag set by the previous success, so load-more
                // can trigger again. Both actions refetch the full list.
                refreshLayout.setNoMoreData(false);
                getCircleList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getCircleList();
            }
        });
    }

    /**
     * Stops both the refresh and load-more spinners, whichever action started the request.
     */
    private void finishRefreshLayout() {
        if (mRefreshLayout == null)
            return;
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void reloadClickListener() {
        showDialog();
        getCircleList();
    }

    /**
     * Refetches every time the fragment resumes, so the list shows the current server state
     * whenever the fragment returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        getCircleList();
    }

}
