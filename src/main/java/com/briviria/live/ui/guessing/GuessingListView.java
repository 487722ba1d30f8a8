/*
 * Paged guessing list that sets up its own linear layout and GuessingAdapter, then loads pages
 * through load. Each request sends optionType, pageNo, pageSize and, for the live room, roomId.
 * The response either replaces the adapter data on a refresh or is appended on load-more. An
 * optional SmartRefreshLayout has its indicators stopped after every response and is told there is
 * no more data when a page comes back short. pageNo advances after each successful page, and a
 * one-shot scroll position can be applied after a refresh.
 */
package com.briviria.live.ui.guessing;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.briviria.live.modle.GuessListBean;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.guessing.adapter.GuessingAdapter;
import com.briviria.live.utils.GsonTool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 竞猜列表（guess/get_guess_data_info_list），分页加载。竞猜大厅、我的竞猜记录和直播间竞猜弹窗共用。
 * optionType 由调用方给出；直播间里再带上 roomId。
 */
public class GuessingListView extends RecyclerView {

    /**
     * Sent as the page size and also used to detect the last page: a response with fewer rows ends
     * paging.
     */
    private static final int PAGE_SIZE = 10;

    private final GuessingAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private final AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * Page for the next request. It is 1 after a refresh and moves on after each successful
     * response, so a refresh followed by load-more asks for page 1 and then page 2.
     */
    private int pageNo = 1;
    /** 首次加载后滚动到的位置，-1 不滚动 */
    private int position = -1;

    public GuessingListView(Context context) {
        this(context, null);
    }

    public GuessingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        adapter = new GuessingAdapter(new ArrayList<>(), context);
        setAdapter(adapter);
    }

    /**
     * Both setters return this so they can be chained before the first load, as in
     * setRefreshLayout(...).getGuessList(...).
     */
    public GuessingListView setRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        return this;
    }

    public GuessingListView setPosition(int position) {
        this.position = position;
        return this;
    }

    @Override
    public GuessingAdapter getAdapter() {
        return adapter;
    }

    /**
     * @param isRefresh  true 从第一页开始，false 加载下一页
     * @param optionType 竞猜列表类型
     */
    public void getGuessList(boolean isRefresh, int optionType) {
        load(isRefresh, optionType, null);
    }

    /**
     * 直播间的竞猜列表
     */
    public void getLiveGuessList(boolean isRefresh, int optionType, String roomId) {
        load(isRefresh, optionType, roomId);
    }

    /**
     * This method only ever sets the refresh layout's no-more-data state, so clearing it on a
     * refresh is left to the caller.
     */
    private void load(boolean isRefresh, int optionType, String roomId) {
        if (isRefresh) {
            pageNo = 1;
        }
        // The option type is given to the adapter before the request, so rows bound from the
        // response use it.
        adapter.setOptionType(optionType);
        Map<String, Object> params = new HashMap<>();
        params.put("optionType", optionType);
        params.put("pageNo", pageNo);
        params.put("pageSize", PAGE_SIZE);
        // roomId is added only for the live room list; the other lists send no roomId key.
        if (roomId != null) {
            params.put("roomId", roomId);
        }
        mAnchorImpl.getGuessList(params, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                // The indicators are stopped before parsing, so they stop on every response,
                // including the rejected ones below.
                finishRefresh();
                NetJsonBean<GuessListBean> netJsonBean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<GuessListBean>>() {
                }.getType());
                // A rejected or unparsable response leaves the current rows and pageNo untouched;
                // a message is shown only when the body parsed.
                if (netJsonBean == null || !netJsonBean.isSuccess()) {
                    if (netJsonBean != null) {
                        Toast.makeText(getContext(), netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                List<GuessListBean.DataListBean> list = netJsonBean.getData() == null ? null : netJsonBean.getData().getDataList();
                // A missing list counts as empty, so a refresh with no data clears the adapter and
                // then marks no more data.
                if (list == null) {
                    list = new ArrayList<>();
                }
                if (isRefresh) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                // With PAGE_SIZE 10, a page of 7 rows ends paging, while exactly 10 rows allows
                // one more load even if that load comes back empty.
                if (refreshLayout != null && list.size() < PAGE_SIZE) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                pageNo++;
                // The stored position is applied only on a refresh and only if that many rows
                // exist, and is then reset to -1 so later refreshes do not scroll again. A
                // position out of range is kept for a later refresh.
                if (isRefresh && position >= 0 && position < adapter.getData().size()) {
                    scrollToPosition(position);
                    position = -1;
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // A network failure keeps pageNo, so the next load asks for the same page again.
                finishRefresh();
                Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }
}
