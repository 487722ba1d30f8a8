/*
 * Loads the circle categories for one circleType, shows them through CircleListAdapterV2, and acts
 * on taps from it. A fetch runs on resume, on pull-to-refresh, on load-more and on the reload
 * button, and each success replaces the contents of the list shared with the adapter. In selection
 * mode a tapped circle is returned to the calling activity; otherwise its detail page opens. The
 * join button joins at once or asks before leaving, then sends the opposite state and, on success,
 * updates that bean in place and rebinds only its category row.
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

public class CircleListFragmentV2 extends BaseFragment implements BaseFragment.ReloadInterface{
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private List<CircleListResp.CircleInfoTypeList> mCircleList = new ArrayList<>();
    private CircleListAdapterV2 circleListAdapter;
    /**
     * Defaults to 2 when no argument supplies it. 2 gives the list a white background; 3 turns a
     * circle tap into a selection result.
     */
    private int circleType = 2;



    /**
     * The type travels in the arguments bundle under circleType, so initArguments can read it
     * back.
     */
    public static CircleListFragmentV2 newInstance(int circleType){
        CircleListFragmentV2 circleListFragment = new CircleListFragmentV2();
        Bundle bundle = new Bundle();
        bundle.putInt("circleType", circleType);
        circleListFragment.setArguments(bundle);
        return circleListFragment;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        if (bundle != null){
            this.circleType = bundle.getInt("circleType", 2);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_circle_list;
    }

    @Override
    protected void initViews() {
        if(circleType == 2){
            mRecyclerView.setBackgroundResource(R.color.white);
        }
        setReloadInterface(this);
        initRefreshLayout();
        initRecyclerView();
    }

    private void initRecyclerView(){
        // The adapter gets this same list instance, so clear and addAll in initCircleList change
        // what it shows once it is notified.
        circleListAdapter = new CircleListAdapterV2(getContext(), mCircleList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(circleListAdapter);
        // With no item animator, notifyItemChanged after a join redraws the row without a change
        // animation.
        mRecyclerView.setItemAnimator(null);
        circleListAdapter.setCircleInterface(new CircleListAdapterV2.CircleInterface() {
            @Override
            public void circleData(int position , int subPosition) {
                // In selection mode the tapped circle goes back to the calling activity as a
                // Parcelable extra with result code 10, and the activity closes.
                if(circleType == 3){
                    Intent intent = new Intent();
                    intent.putExtra("circle", (Parcelable) mCircleList.get(position).getCircleInfoList().get(subPosition));
                    getActivity().setResult(10, intent);
                    getActivity().finish();
                    return;
                }
                IntentStart.toCircleDetail(getContext(), mCircleList.get(position).getCircleInfoList().get(subPosition).getCircleId());
            }
            @Override
            public void joinCircle(int position , int subPosition) {
                CircleInfoListBean circle = mCircleList.get(position).getCircleInfoList().get(subPosition);
                // Leaving needs confirmation, while joining is sent at once; Cancel only dismisses
                // the dialog.
                if (circle.getIsJoinCircle() == 1) {
                    ConfirmDialog dialog = new ConfirmDialog(getContext(), "提示", "确定退出“" + circle.getCircleName() + "”圈子吗？");
                    dialog.setCancelStr("取消");
                    dialog.setConfirmStr("确定");
                    dialog.showDialog();
                    dialog.setOnClickListener(new ConfirmDialog.OnClickListener() {
                        @Override
                        public void onConfirm() {
                            join(position, subPosition);
                        }

                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }
                    });
                } else {
                    join(position, subPosition);
                }
            }
        });
    }
    /**
     * Fetches the full category list for circleType; refresh, load-more, onResume and the reload
     * button all end up here.
     */
    private void getCircleList(){
        mAnchorImpl.getCircleList(new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                finishRefreshLayout();
                initCircleList(json );

                if (mRefreshLayout != null) {
                    // Every successful fetch marks the footer as having no more data; onRefresh
                    // clears that flag before fetching again.
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                finishRefreshLayout();
                changePageState(PageState.ERROR);
                closeDialog();
            }
        }),circleType);
    }
    private void join(int position, int subPosition) {
        CircleInfoListBean circle = mCircleList.get(position).getCircleInfoList().get(subPosition);
        int joinStatus;
        // The request asks for the opposite of the current state: 1 (joined) sends 0 to leave, and
        // any other value sends 1 to join.
        if (circle.getIsJoinCircle() == 1) {
            //退出
            joinStatus = 0;
        } else {
            //加入
            joinStatus = 1;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("circleId", circle.getCircleId());
        map.put("operationType", joinStatus);
        mAnchorImpl.joinCircle(map, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                NetJsonBean netJsonBean = (NetJsonBean) GsonTool.json2Bean(json, new TypeToken<NetJsonBean>(){}.getType());
                if (netJsonBean.isSuccess()) {
                    // The same bean object is updated and set back in its place, so the adapter's
                    // identity set still recognises its category.
                    circle.setIsJoinCircle(joinStatus);
                    mCircleList.get(position).getCircleInfoList().set(subPosition, circle);
                    circleListAdapter.setCircleList(mCircleList);
                    // Rebinding the category keeps it expanded or collapsed as the user left it.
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


    private void initCircleList(String json) {
        NetJsonBean netJsonBean = (NetJsonBean) GsonTool.json2Bean(json, new TypeToken<NetJsonBean<CircleListResp>>(){}.getType());
        // The page is switched to normal first and may be switched to empty just below.
        if (netJsonBean.isSuccess()) {
            changePageState(PageState.NORMAL);
            closeDialog();
            CircleListResp circleListResp = (CircleListResp) netJsonBean.getData();
            List<CircleListResp.CircleInfoTypeList> circleInfoTypeList = circleListResp.getCircleInfoTypeList();
            // An empty or missing category list shows the empty page and returns before clear, so
            // mCircleList keeps its previous rows.
            if(circleInfoTypeList == null || circleInfoTypeList.size() == 0){
                changePageState(PageState.EMPTY);
                closeDialog();
                return;
            }
            // Clear then addAll keeps the list instance that is shared with the adapter.
            mCircleList.clear();
            mCircleList.addAll(circleInfoTypeList);
            // 界面更新
            circleListAdapter.notifyDataSetChanged();
        }else{
            changePageState(PageState.ERROR);
            closeDialog();
        }
    }

    /**
     * Left package-private so the ButterKnife injector in this package can set them.
     */
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    private void initRefreshLayout() {
        // Nothing is wired when the layout view is absent.
        if (mRefreshLayout != null) {
            // 允许嵌套滚动，让RecyclerView滚动到顶部后，可下拉刷新
            mRefreshLayout.setEnableNestedScroll(true);
            // 启用加载更多
            mRefreshLayout.setEnableLoadMore(true);
            mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // 清除没有更多数据状态
                    refreshLayout.setNoMoreData(false);
                    getCircleList();
                }

                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    getCircleList();
                }
            });

        }
    }

    /**
     * 刷新，加载更多结束
     */
    private void finishRefreshLayout() {
        // Ends both the refresh and the load-more animation, whichever one started the fetch.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void reloadClickListener() {
        // Shows the loading dialog and refetches; each result path in initCircleList and onFault
        // calls closeDialog.
        showDialog();
        getCircleList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, which replaces the list contents with a fresh response.
        getCircleList();
    }
}
