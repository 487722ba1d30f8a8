/*
 * Shows the fan-team ranking as a vertical list with a footer explaining the rules. initViews
 * configures pull-to-refresh, then the list and adapter, then requests the data; the first load
 * and each pull-to-refresh both go through getRankingData. The JSON response is parsed into a rank
 * list and handed to the adapter, while a failed flag, null data or a network fault switch the
 * page to its error state. Both callback paths stop the refresh animation and close the loading
 * dialog.
 */
package com.briviria.live.ui.activity.ranking;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseFragment;
import com.briviria.live.modle.FansRankListInfo;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.RankInfo;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.activity.ranking.adapter.TeamRankAdapter;
import com.briviria.live.utils.GsonTool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnthorTeamRankFragment extends BaseFragment {
    SmartRefreshLayout mRefreshLayout;
    RecyclerView rankingRecyclerView;

    private TeamRankAdapter adapter;

    /**
     * Network client shared by every refresh of this fragment.
     */
    private final AnchorImpl mAnchorImpl = new AnchorImpl();

    public AnthorTeamRankFragment() {
    }

    public static AnthorTeamRankFragment newInstance() {
        return new AnthorTeamRankFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fan_team_rank;
    }

    @Override
    protected void initViews() {
        // Order matters: the adapter must exist before getRankingData, because its success
        // callback writes into the adapter.
        initRefreshLayout();
        initRecyclerView();
        getRankingData();
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rankingRecyclerView.setLayoutManager(manager);
        adapter = new TeamRankAdapter(new ArrayList<>(), getActivity());
        // Keeps the footer visible even when the list is empty, so the rules text still shows with
        // no teams ranked.
        adapter.setHeaderFooterEmpty(true, true);
        rankingRecyclerView.setAdapter(adapter);
    }

    private void initRefreshLayout() {
        mRefreshLayout.setEnableNestedScroll(true);
        // Only a single page is ever requested, so load-more is switched off and pulling down
        // reloads that same page.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> getRankingData());
    }

    private void getRankingData() {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        // Always the first page of ten, which matches the footer's statement that only the top ten
        // teams are shown.
        map.put("pageNo", 1);
        map.put("pageSize", 10);
        map.put("operationType", 1);
        map.put("rank", 0);
        map.put("accompanyValue", 0);
        map.put("diamond", 0);
        mAnchorImpl.fansRankList(map, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(final String s) {
                // The spinner and dialog are stopped before parsing, so they end whether the body
                // turns out valid or not.
                finishRefreshLayout();
                closeDialog();
                NetJsonBean<FansRankListInfo> resultsInfo = GsonTool.json2Bean(s, new TypeToken<NetJsonBean<FansRankListInfo>>() {
                }.getType());
                // An unsuccessful response, or one with no data, is treated like a network fault
                // and shows the error state.
                if (resultsInfo.isSuccess() && resultsInfo.getData() != null) {
                    loadDataSuccess(resultsInfo.getData().getRankList());
                } else {
                    changePageState(PageState.ERROR);
                }
            }

            @Override
            public void onFault(final String errorMsg) {
                finishRefreshLayout();
                changePageState(PageState.ERROR);
                closeDialog();
            }
        }));
    }

    private void loadDataSuccess(List<RankInfo> bean) {
        // setNewData replaces the whole list, so a refresh never appends duplicate rows.
        adapter.setNewData(bean);
        addFootView();
        adapter.notifyDataSetChanged();
    }

    private void finishRefreshLayout() {
        // The field can be null once the injector's reset has cleared it, for example when a
        // response arrives after the views are gone.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Builds the rules footer: ranking is by the fan team's companionship value for the current
     * month, and only the top ten teams are listed.
     */
    private void addFootView() {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.anthor_rank_foot, rankingRecyclerView, false);
        TextView tvTips = (TextView) inflate.findViewById(R.id.tvTips);
        String s = "排行榜说明：\n" + "1.按照粉丝团本月的陪伴值进行排名。\n" + "2.排行榜只展示前10个粉丝团。";
        tvTips.setText(s);
        // Existing footers are removed first, so repeated refreshes leave exactly one footer
        // instead of stacking a new one each time.
        adapter.removeAllFooterView();
        adapter.addFooterView(inflate);

    }

}
