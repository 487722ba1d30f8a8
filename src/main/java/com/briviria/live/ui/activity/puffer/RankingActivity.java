/*
 * Shows a ranking list that the user filters with two independent toggles: ranking kind (hot or
 * reward) and period (week or month). A tap on either toggle updates its flag and highlight, then
 * refetches. Pull-to-refresh refetches with the current flags, and these two flags are the only
 * state the request reads. Results replace the adapter's list wholesale, with a footer when there
 * is data and an empty layout otherwise. The launching intent picks which kind is selected first.
 */
package com.briviria.live.ui.activity.puffer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.activity.puffer.adapter.RankingAdapter;
import com.briviria.live.ui.activity.puffer.bean.RankItemData;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankingActivity extends BaseActivity {
    TextView tvHotType;
    TextView tvRewardType;
    TextView tvMonth;
    TextView tvWeek;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    private boolean isHotType = true;//true 热门；false 打赏
    private boolean isWeekList = true;//true 周榜；false 月榜
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    RankingAdapter rankingAdapter;
    View footView;

    /**
     * Read from the launch intent; true opens on the reward ranking instead of the hot ranking.
     */
    Boolean isTurnReward = false;

    /**
     * Callers pass the starting tab; the extra key must match the one read in getIntentData.
     */
    public static void start(Context context, Boolean isTurnReward) {
        Intent starter = new Intent(context, RankingActivity.class);
        starter.putExtra("isTurnReward", isTurnReward);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ranking;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        isTurnReward = getIntent().getBooleanExtra("isTurnReward", false);
    }

    @Override
    protected void init() {
        setBar();
        // Only pull-down refresh is used; the list is fetched whole and never paged.
        mRefreshLayout.setEnableLoadMore(false);
        // Inflated once and reused as the footer on every non-empty load, with its text rewritten
        // each time.
        footView = LayoutInflater.from(this).inflate(R.layout.item_puffer_ranking_foot, null);

        // Starts empty; the first fetch fills it.
        rankingAdapter = new RankingAdapter(new ArrayList<>(), this, isHotType);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(rankingAdapter);
        rankingAdapter.notifyDataSetChanged();

        // Selects the starting kind and also triggers the first fetch, so the list loads without a
        // pull; the period flag keeps its default of week here.
        switchRankTypeUI(!isTurnReward);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadOrRefreshDataByParms();
            }
        });
    }

    /**
     * Shared click handler for the back button and the four toggle labels bound by the view
     * injector.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvHotType:
                switchRankTypeUI(true);
                break;
            case R.id.tvRewardType:
                switchRankTypeUI(false);
                break;
            case R.id.tvWeek:
                switchTimeFilterUI(true);
                break;
            case R.id.tvMonth:
                switchTimeFilterUI(false);
                break;
        }
    }

    /**
     * Stores the kind and swaps the highlight between the two kind labels, then refetches with the
     * new kind and the unchanged period.
     */
    private void switchRankTypeUI(boolean _isHotType) {
        isHotType = _isHotType;
        if (_isHotType) {
            tvHotType.setBackground(getDrawable(R.drawable.rank_type_switch_in));
            tvHotType.setTextColor(Color.parseColor("#F98C21"));

            tvRewardType.setBackground(getDrawable(R.drawable.rank_type_switch_off));
            tvRewardType.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            tvRewardType.setBackground(getDrawable(R.drawable.rank_type_switch_in));
            tvRewardType.setTextColor(Color.parseColor("#F98C21"));

            tvHotType.setBackground(getDrawable(R.drawable.rank_type_switch_off));
            tvHotType.setTextColor(Color.parseColor("#FFFFFF"));
        }
        loadOrRefreshDataByParms();
    }

    /**
     * Same pattern for the period toggle: highlight the chosen label, clear the other one, and
     * refetch.
     */
    private void switchTimeFilterUI(boolean _isWeekList) {
        isWeekList = _isWeekList;
        if (_isWeekList) {
            tvWeek.setBackground(getDrawable(R.mipmap.rank_time_selected));
            tvMonth.setBackground(null);
        } else {
            tvWeek.setBackground(null);
            tvMonth.setBackground(getDrawable(R.mipmap.rank_time_selected));
        }
        loadOrRefreshDataByParms();
    }

    /**
     * 加载或刷新数据
     */
    private void loadOrRefreshDataByParms() {
        // Both parameters map true to 1 and false to 2. For example, hot plus month sends type 1
        // and dateType 2, and reward plus week sends type 2 and dateType 1.
        Map<String, Object> map = new HashMap<>();
        map.put("type", isHotType ? 1 : 2);
        map.put("dateType", isWeekList ? 1 : 2);

        mAnchorImpl.getPufferRankingData(map, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String errorMsg) {
                // The refresh indicator is also stopped on failure; without this the pull-down
                // spinner would stay open.
                dismissLoadingDialog();
                mRefreshLayout.finishRefresh();
                ToastUtils.show(getBaseContext(), errorMsg);
            }

            @Override
            public void onSuccess(String result) {
                dismissLoadingDialog();
                mRefreshLayout.finishRefresh();
                NetJsonBean<List<RankItemData>> netJsonBean = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<List<RankItemData>>>() {
                }.getType());
                // Anything other than a successful response with a non-null list goes to the error
                // branch below.
                if (netJsonBean.isSuccess() && netJsonBean.getData() != null) {
                    // The footer is removed first so that repeated loads never stack more than one
                    // copy.
                    rankingAdapter.removeAllFooterView();
                    if (netJsonBean.getData().size() > 0) {
                        // The adapter is told the current kind before it receives the rows, so the
                        // rows render for the matching ranking.
                        rankingAdapter.setHotType(isHotType);
                        rankingAdapter.setNewData(netJsonBean.getData());

                        // The footer text, chosen by the period flag, says that only the top 20 of
                        // the week or of the month are shown.
                        if (footView != null) {
                            ((TextView) footView.findViewById(R.id.tvFootContent)).setText(isWeekList ? "只展示本周前20名" : "只展示本月前20名");
                        }
                        rankingAdapter.addFooterView(footView);
                        rankingAdapter.notifyDataSetChanged();
                    } else {
                        // An empty result clears the previous rows and shows the empty layout
                        // instead of the footer.
                        rankingAdapter.setNewData(new ArrayList<RankItemData>());
                        rankingAdapter.setEmptyView(R.layout.layout_empty2, mRecyclerView);
                    }
                } else {
                    // On a failed or malformed response the user sees a toast, and the list is
                    // emptied the same way as for an empty result.
                    ToastUtils.show(getBaseContext(), "接口数据异常");
                    rankingAdapter.setNewData(new ArrayList<RankItemData>());
                    rankingAdapter.setEmptyView(R.layout.layout_empty2, mRecyclerView);
                }
            }
        }));
    }
}
