/*
 * Shows the user's icons of one kind in a paged three-column grid, fetched fifteen at a time, and
 * lets the user mark one as in use. The kind comes from the "type" argument. The refresh and
 * load-more listeners, getIcoListByType and loadDataSuccess share pageNo and hasNextMark: they
 * move the page forward, roll it back on failure and reset it on refresh. Choosing an icon sends a
 * request and, on success, posts event 411 on EventBus. Every registered instance receives that
 * event in onMessageEvent and updates the in-use marks of its own list.
 */
package com.briviria.live.ui.icolist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseFragment;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.ListUtil;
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

public class UserIcoListFragment extends BaseFragment {

    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;

    private String queryType = null;
    private int pageNo = 1;
    private boolean hasNextMark = false;
    private final List<UserIcoData> itemList = new ArrayList<>();
    private UserIcoAdapter adapter;
    private final AnchorImpl mAnchorImpl = new AnchorImpl();

    /**
     * The kind is stored in the arguments bundle rather than a field, and initArguments reads it
     * back into queryType.
     */
    public static UserIcoListFragment newInstance(String type) {
        UserIcoListFragment fragment = new UserIcoListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_ico_lists;
    }

    @Override
    protected void initArguments(Bundle arg) {
        super.initArguments(arg);
        if (arg != null)
            queryType = arg.getString("type", null);
    }

    @Override
    protected void initViews() {
        // Registration is checked first because EventBus throws when the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initRefreshLayout();
        initRecyclerView();
        // The fetch runs last because its success path notifies the adapter that initRecyclerView
        // creates.
        getIcoListByType();
    }

    private void initRecyclerView() {
        GridLayoutManager layout = new GridLayoutManager(getContext(), 3);
        layout.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layout);
        adapter = new UserIcoAdapter(itemList);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked item is read from the adapter's own data at the clicked position.
                UserIcoData data = (UserIcoData) adapter.getData().get(position);
                new IcoClickDialog(getActivity(), data, new IcoClickDialog.ClickCallBack() {
                    @Override
                    public void whenCliclUse(long id) {
                        showDialog();
                        Map<String, Object> map = new HashMap<>();
                        map.put("id", id);
                        mAnchorImpl.setUsingIco(map, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
                            @Override
                            public void onFault(String err) {
                                closeDialog();
                            }

                            @Override
                            public void onSuccess(String uid) {
                                closeDialog();
                                NetJsonBean retdata = GsonTool.json2Bean(uid, new TypeToken<NetJsonBean>() {
                                }.getType());
                                // The mark is not changed here directly; posting event 411 with
                                // the id lets onMessageEvent in this and every other registered
                                // list update its marks.
                                if (retdata.isSuccess()) {
                                    MessageEvent messageEvent = new MessageEvent(411);
                                    messageEvent.setIcoId(id);
                                    EventBus.getDefault().post(messageEvent);
                                } else {
                                    ToastUtils.show(getContext(), retdata.getMsg());
                                }
                            }
                        }));
                    }
                }).show();
            }
        });
    }


    private void initRefreshLayout() {
        mRefreshLayout.setEnableNestedScroll(true);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh always restarts from page 1 and clears the no-more-data state so load-more
            // works again afterwards.
            pageNo = 1;
            refreshLayout.setNoMoreData(false);
            getIcoListByType();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // hasNextMark comes from the last successful page; when it is false no request is made
            // and the footer shows that no more data exists.
            if (hasNextMark) {
                pageNo++;
                getIcoListByType();
            } else {
                refreshLayout.setNoMoreData(true);
            }
        });
    }

    /**
     * The request is built from the current pageNo, so callers set pageNo before calling; an empty
     * or missing queryType is sent as "0".
     */
    private void getIcoListByType() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", 15);
        map.put("pageNumber", pageNo);
        map.put("type", !TextUtils.isEmpty(queryType) ? queryType : "0");
        mAnchorImpl.getIcosListByTypes(map, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String response) {
                NetJsonBean retdata = GsonTool.json2Bean(response, new TypeToken<NetJsonBean<UserIcoDataResponsBean>>() {}.getType());
                if (retdata.isSuccess()) {
                    loadDataSuccess((UserIcoDataResponsBean) retdata.getData());
                } else {
                    // Undoes the pageNo++ from load-more so the next attempt asks for the same
                    // page again, e.g. a failed load of page 3 leaves pageNo at 2; page 1 is never
                    // undone.
                    if (pageNo > 1) pageNo--;
                    finishRefreshLayout();
                    changePageState(PageState.ERROR);
                    closeDialog();
                }
            }

            @Override
            public void onFault(String errMsg) {
                if (pageNo > 1) pageNo--;
                finishRefreshLayout();
                changePageState(PageState.ERROR);
                closeDialog();
            }
        }));
    }


    /**
     * Page 1 replaces the list and later pages append to it, e.g. a second page of 15 after a
     * first page of 15 leaves 30 items.
     */
    private void loadDataSuccess(UserIcoDataResponsBean data) {
        if (ListUtil.isEmpty(data.getList()) && pageNo == 1) {//空页面
            changePageState(PageState.EMPTY);
        }
        // An empty first page still falls through to here, so the old items are cleared as well as
        // the empty state being shown.
        if (pageNo == 1) {
            itemList.clear();
        }
        itemList.addAll(data.getList());
        adapter.notifyDataSetChanged();
        finishRefreshLayout();
        // The flag stored here decides whether the next load-more request fetches another page.
        if (data.hasNextMark()) {
            hasNextMark = true;
            mRefreshLayout.resetNoMoreData();
        } else {
            hasNextMark = false;
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * 关闭刷新view
     */
    private void finishRefreshLayout() {
        // The null check covers a network callback that arrives after reset has cleared the view
        // fields.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only event 411 with a nonzero id changes the marks; an id of 0 is ignored.
        if (event.getMsgId() == 411) {
            if (event.getIcoId() != 0) {
                checkAndRestUsingState(event.getIcoId());
            }
        }
    }


    //刷新使用状态
    public void checkAndRestUsingState(long icoId) {
        // Afterwards at most one loaded item, the one with the matching id, is marked as in use.
        // A list that does not hold that id (another kind's page) keeps its marks.
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            // Example: loaded ids 5, 7 and 9 with icoId 7 mark only 7 as in use; with icoId 3 the
            // loop is skipped and all marks stay.
            List<UserIcoData> datas = adapter.getData();
            if (datas.stream().noneMatch(data -> data.getId() == icoId)) {
                return;
            }
            for (UserIcoData data : datas) {
                if (data.getId() == icoId) {
                    data.setUsing(true);
                } else {
                    data.setUsing(false);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
