/*
 * Loads the current user's fans groups in a single request and shows them in a vertical list.
 * initViews sets up the RecyclerView around itemList, then calls queryMyFansGroup. Its callback
 * parses the JSON into NetJsonBean<FansGroupList>, replaces itemList and refreshes the adapter.
 * The page switches to EMPTY for an empty list, and to ERROR for a failed response, a missing body
 * or a transport fault.
 */
package com.briviria.live.ui.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseFragment;
import com.briviria.live.modle.FansGroupList;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.adapter.FansGroupListAdapter;
import com.briviria.live.utils.GsonTool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class FansGroupListFragment extends BaseFragment{

    /**
     * Assigned by FansGroupListFragment$$ViewInjector rather than in this class.
     */
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    private FansGroupListAdapter adapter;

    private final AnchorImpl mAnchorImpl = new AnchorImpl();

    private final List<FansGroupList.MyFansGroupListBean> itemList = new ArrayList<>();

    public FansGroupListFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow_lists;
    }

    @Override
    protected void initViews() {
        // The adapter must exist before the query starts, since the success callback notifies it.
        initRecyclerView();
        queryMyFansGroup();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new FansGroupListAdapter(itemList);
        mRecyclerView.setAdapter(adapter);
    }

    private void queryMyFansGroup( ) {
        mAnchorImpl.queryMyFansGroup(new OnSuccess(getActivity(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                NetJsonBean<FansGroupList> bean = (NetJsonBean<FansGroupList>) GsonTool.json2Bean(data, new TypeToken<NetJsonBean<FansGroupList>>() {
                }.getType());
                // A failure flag, null data or a null list each count as an error. A list that is
                // present but empty leads to EMPTY instead.
                if (bean.isSuccess() && bean.getData() != null && bean.getData().getMyFansGroupList() != null ) {
                    // The rows are replaced rather than appended, so a repeated query doesn't
                    // duplicate them.
                    itemList.clear();
                    itemList.addAll(bean.getData().getMyFansGroupList());
                    adapter.notifyDataSetChanged();

                    if (itemList.size() == 0) {
                        changePageState(PageState.EMPTY);
                    }
                } else {
                    changePageState(PageState.ERROR);
                }
            }

            @Override
            public void onFault(String errMsg) {
                changePageState(PageState.ERROR);
            }
        }));
    }
}
