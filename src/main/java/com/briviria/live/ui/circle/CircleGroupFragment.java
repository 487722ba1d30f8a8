/*
 * Shows circles grouped by type for one circle type, fetched through AnchorImpl and handed to
 * ListContainer as parallel lists of type names and groups. The list is fetched again on resume,
 * on pull-to-refresh, on the page reload button, on event-bus messages 6 and 7, and after a
 * successful join or leave. Tapping a circle opens its detail screen, or, when circleType is 3,
 * returns it to the calling activity as a result. The page state moves between normal, empty and
 * error according to each response.
 */
package com.briviria.live.ui.circle;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseFragment;
import com.briviria.live.modle.CircleInfoListBean;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.response.CircleListResp;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.circle.listlinkage.CircleGroupAdapter;
import com.briviria.live.ui.circle.listlinkage.ListContainer;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleGroupFragment extends BaseFragment implements BaseFragment.ReloadInterface {

    SmartRefreshLayout mRefreshLayout;
    ListContainer mContainer;

    /**
     * Defaults to 1 and is replaced from the arguments that newInstance stores under the key
     * "circleType".
     */
    private int circleType = 1;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_circle_group;
    }


    public static CircleGroupFragment newInstance(int circleType) {
        CircleGroupFragment fragment = new CircleGroupFragment();
        Bundle args = new Bundle();
        args.putInt("circleType", circleType);
        fragment.setArguments(args);
        return fragment;
    }

    private final AnchorImpl mAnchorImpl = new AnchorImpl();

    @Override
    protected void initArguments(Bundle data) {
        super.initArguments(data);
        // When arguments exist but lack the key, Bundle.getInt yields 0 rather than the field's
        // default of 1.
        if (data != null)
            circleType = data.getInt("circleType");
    }

    @Override
    protected void initViews() {
        // The check avoids EventBus's error on registering the same subscriber twice if the views
        // are set up again; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setReloadInterface(this);
        initRefreshLayout();
        mContainer.initAdapter(new CircleGroupAdapter.CircleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CircleInfoListBean circleInfoListBean) {
                // Type 3 is picker mode: the tapped circle goes back under the extra key "circle",
                // the same value as CircleListActivity.CIRCLE_ITEM, with result code 10, and the
                // host activity closes.
                if (circleType == 3) {
                    Intent intent = new Intent();
                    intent.putExtra("circle", circleInfoListBean);
                    getActivity().setResult(10, intent);
                    getActivity().finish();
                } else {
                    IntentStart.toCircleDetail(getActivity(), circleInfoListBean.getCircleId());
                }
            }

            @Override
            public void onItemJoinClick(CircleInfoListBean circleInfoListBean) {
                joinCircle(circleInfoListBean);
            }
        }, circleType);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the initial load also starts here;
        // initViews does not fetch anything itself.
        loadingData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化刷新加载控件
     */
    private void initRefreshLayout() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableNestedScroll(true);
            mRefreshLayout.setEnableRefresh(true);
            mRefreshLayout.setEnableLoadMore(false);
            // Load-more stays off because getCircleList has no paging; a pull fetches the full
            // grouped list again.
            mRefreshLayout.setOnRefreshListener((refreshLayout) -> {
                getCircleList();
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        int msgId = messageEvent.getMsgId();
        // Only message ids 6 and 7 trigger a reload; every other event is ignored.
        if (msgId == 6 || msgId == 7) {
            loadingData();
        }
    }

    private void loadingData() {
        getCircleList();
    }

    private void getCircleList() {
        mAnchorImpl.getCircleList(new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String s) {
                // The refresh indicator closes whether or not the response reports success.
                mRefreshLayout.finishRefresh();
                NetJsonBean<CircleListResp> json2JavaBean = GsonTool.json2Bean(s, new TypeToken<NetJsonBean<CircleListResp>>() {
                }.getType());
                if (json2JavaBean.isSuccess()) {
                    changePageState(PageState.NORMAL);
                    List<CircleListResp.CircleInfoTypeList> circleInfoTypeLists = json2JavaBean.getData().getCircleInfoTypeList();
                    // A missing or empty group list shows the empty page and leaves typeData,
                    // beanData and the container as they were.
                    if (circleInfoTypeLists == null || circleInfoTypeLists.size() == 0) {
                        changePageState(PageState.EMPTY);
                        return;
                    }
                    // Both lists are cleared first so that a reload replaces rather than appends;
                    // index i of typeData is the name of group i in beanData, so three groups give
                    // three names in the same order.
                    typeData.clear();
                    beanData.clear();
                    for (CircleListResp.CircleInfoTypeList list : circleInfoTypeLists) {
                        typeData.add(list.getCircleTypeName());
                        beanData.add(list);
                    }
                    mContainer.setData(typeData, beanData);
                } else {
                    changePageState(PageState.ERROR);
                }
            }

            @Override
            public void onFault(String s) {
                mRefreshLayout.finishRefresh();
                changePageState(PageState.ERROR);
            }
        }), circleType);
    }

    private final List<String> typeData = new ArrayList<>();
    private final List<CircleListResp.CircleInfoTypeList> beanData = new ArrayList<>();


    /**
     * 加入或退出圈子
     */
    private void joinCircle(CircleInfoListBean circleInfoListBean) {
        int isJoinCircle = circleInfoListBean.getIsJoinCircle();
        Map<String, Object> params = new HashMap<>();
        params.put("circleId", circleInfoListBean.getCircleId());
        // Toggles membership: isJoinCircle 0 sends operationType 1, and any other value sends 0.
        params.put("operationType", isJoinCircle == 0 ? 1 : 0);
        mAnchorImpl.joinCircle(params, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                NetJsonBean model = GsonTool.json2Bean(json, NetJsonBean.class);
                if (model.isSuccess()) {
                    // On success the whole list is fetched again, so the join state shown comes
                    // from the new server response.
                    getCircleList();
                } else {
                    // A rejected request only shows the server's message in a toast; the list is
                    // left unchanged.
                    ToastUtils.show(getContext(), model.getMsg());
                }
            }

            @Override
            public void onFault(String info) {
                ToastUtils.show(getContext(), info);
            }
        }));
    }

    @Override
    public void reloadClickListener() {
        getCircleList();
    }
}
