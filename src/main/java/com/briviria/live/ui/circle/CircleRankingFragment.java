/*
 * Shows a ranked list of circles fetched from the network into itemList, which the adapter renders
 * and the click handler indexes. getRankingList is the only loader: the first view creation,
 * pull-to-refresh and the status layout's reload all call it. Each successful response replaces
 * the whole list and switches between the empty and normal pages. The query type comes from the
 * arguments set by newInstance.
 */
package com.briviria.live.ui.circle;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.modle.CircleInfoListBean;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.response.CircleListResp;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MultipleStatusLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子关注排行：按 queryType 取排行的第一页（不分页），前三名显示奖牌，其余显示名次，右侧为粉丝数
 */
public class CircleRankingFragment extends Fragment {

    private static final String QUERY_TYPE = "queryType";

    private RecyclerView recyclerView;
    private MultipleStatusLayout stateLayout;
    private SmartRefreshLayout refreshLayout;
    private Context mContext;
    private BaseQuickAdapter adapter;
    private int queryType;
    /**
     * One AnchorImpl per fragment issues every ranking request.
     */
    private final AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * The adapter and the click listener share this list, so a position maps straight to the item
     * it shows. It is filled only in the success callback.
     */
    private final List<CircleInfoListBean> itemList = new ArrayList<>();

    public static CircleRankingFragment newInstance(int queryType) {
        CircleRankingFragment fragment = new CircleRankingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(QUERY_TYPE, queryType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_circle_ranking, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        stateLayout = view.findViewById(R.id.state_layout);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        // Without arguments, or without the key, the query type falls back to 3.
        queryType = getArguments() != null ? getArguments().getInt(QUERY_TYPE, 3) : 3;
        initAdapter();
        // Paging is off, so only the refresh gesture and the reload action reach the server again.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> getRankingList());
        stateLayout.setReloadListener(this::getRankingList);
        getRankingList();
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BaseQuickAdapter<CircleInfoListBean, BaseViewHolder>(R.layout.item_circle_hot_ranking, itemList) {
            @Override
            protected void convert(BaseViewHolder helper, CircleInfoListBean item) {
                // The rank comes from the adapter position, not from a field of the item, so the
                // order the server returns is the order shown.
                int position = helper.getAdapterPosition();
                TextView ranking = helper.getView(R.id.ranking);
                ImageView rankingImage = helper.getView(R.id.rankingImage);
                // Both views are reset on every bind because holders are recycled: a holder that
                // showed a medal may be reused for rank 4, and the reverse.
                ranking.setVisibility(View.GONE);
                rankingImage.setVisibility(View.VISIBLE);
                if (position == 0) {
                    rankingImage.setImageResource(R.mipmap.anchor_gold_normal);
                } else if (position == 1) {
                    rankingImage.setImageResource(R.mipmap.anchor_silver_normal);
                } else if (position == 2) {
                    rankingImage.setImageResource(R.mipmap.anchor_bronze_normal);
                } else {
                    ranking.setVisibility(View.VISIBLE);
                    rankingImage.setVisibility(View.GONE);
                    // Position 3 shows "4", since the rank is the position plus one.
                    ranking.setText(String.valueOf(position + 1));
                }
                GlideUtil.showNetCircleImg(mContext, item.getCircleAvatar(), (ImageView) helper.getView(R.id.circleAvatar));
                helper.setText(R.id.circleName, item.getCircleName());
                helper.setText(R.id.fansTotal, "粉丝:" + item.getFansTotal());
                helper.setGone(R.id.iv_rise, false);
            }
        };
        recyclerView.setAdapter(adapter);
        // Opens the circle detail using the id of the tapped item.
        adapter.setOnItemClickListener((a, v, position) -> IntentStart.toCircleDetail(mContext, itemList.get(position).getCircleId()));
    }

    private void getRankingList() {
        mAnchorImpl.getCircleListHotRanking(new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String s) {
                // If the views were never created, the callback stops before touching them.
                if (refreshLayout == null) return;
                refreshLayout.finishRefresh();
                NetJsonBean<CircleListResp> bean = GsonTool.json2Bean(s, new TypeToken<NetJsonBean<CircleListResp>>() {
                }.getType());
                if (bean != null && bean.isSuccess()) {
                    // The list is cleared only on a successful response, so a failed one keeps the
                    // previous items on screen.
                    itemList.clear();
                    if (bean.getData() != null && bean.getData().getCircleInfoTypeList() != null) {
                        // Items from every type group are appended in order into one list, so
                        // ranks continue across groups.
                        for (CircleListResp.CircleInfoTypeList type : bean.getData().getCircleInfoTypeList()) {
                            if (type.getCircleInfoList() != null) {
                                itemList.addAll(type.getCircleInfoList());
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    if (itemList.isEmpty()) {
                        stateLayout.setEmptyText("暂无数据").changePageState(MultipleStatusLayout.PageState.EMPTY);
                    } else {
                        stateLayout.changePageState(MultipleStatusLayout.PageState.NORMAL);
                    }
                } else if (bean != null) {
                    Toast.makeText(mContext, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String s) {
                if (refreshLayout == null) return;
                refreshLayout.finishRefresh();
                // The error page appears only when nothing is on screen; a failed refresh over
                // existing data leaves the list as it was.
                if (itemList.isEmpty()) {
                    stateLayout.changePageState(MultipleStatusLayout.PageState.ERROR);
                }
            }
        }), queryType, 1);
    }
}
