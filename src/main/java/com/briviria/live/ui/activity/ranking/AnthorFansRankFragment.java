/*
 * Shows a ranking of anchors by fan count. initViews sets up pull-to-refresh and the list, then
 * requests a page of 10 entries through AnchorImpl. On success the first three entries fill a
 * podium header and the rest become adapter rows; every branch also adds the same rules footer.
 * Follow buttons in the header and in the rows send a follow request through careAnchor. On
 * success, a header button is restyled in place, while a row has its follow flag updated and the
 * list is rebound. Both network callbacks finish the refresh spinner and close the loading dialog.
 */
package com.briviria.live.ui.activity.ranking;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseFragment;
import com.briviria.live.base.MyApp;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.response.AttentionTotal;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.activity.ranking.adapter.FansOrGiftRankAdapter;
import com.briviria.live.ui.circle.center.KingCenterActivity;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.ListUtil;
import com.briviria.live.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnthorFansRankFragment extends BaseFragment {
    /**
     * Holds only the entries from fourth place on, so adapter data indexes are offset by three
     * from the received ranking.
     */
    private FansOrGiftRankAdapter adapter;
    /**
     * Assigned and cleared by the view injector, which is why these two fields are package-visible
     * rather than private; the callbacks null-check them because they can be null after reset.
     */
    SmartRefreshLayout mRefreshLayout;
    RecyclerView rankingRecyclerView;
    
    /**
     * One instance serves both the ranking request and the follow requests.
     */
    private final AnchorImpl mAnchorImpl = new AnchorImpl();

    public static AnthorFansRankFragment newInstance() {
        return new AnthorFansRankFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_anthor_rank;
    }
    
    @Override
    protected void initViews() {
        // Refresh layout and adapter must exist before the request starts, because its callback
        // finishes the refresh and fills the adapter.
        initRefreshLayout();
        initRecyclerView();
        getRankingData();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rankingRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts with an empty list; rows only arrive through setNewData in
        // loadDataSuccess.
        adapter = new FansOrGiftRankAdapter(new ArrayList<>(), getActivity(), true);
        // Lets the header and footer stay visible together with the empty view, which is needed
        // when three or fewer entries leave the row data empty.
        adapter.setHeaderFooterEmpty(true, true);
        rankingRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ivHead:
                        Intent intent = new Intent(getActivity(), KingCenterActivity.class);
                        // The click position is used directly as an index into the adapter's data,
                        // which holds the ranks after the header's top three.
                        intent.putExtra("userId", AnthorFansRankFragment.this.adapter.getData().get
                                (position).getUid());
                        startActivity(intent);
                        break;
                    case R.id.tvFoucs:
                        // A follow flag of 0 means not yet followed, so foucsNow is true and a
                        // request is sent; isFromHead is false, so a success updates the row's
                        // flag rather than restyling this button.
                        toggelFoucs(false, (TextView) view, position, AnthorFansRankFragment.this.adapter.getData().get(position)
                                .getFollow() == 0, AnthorFansRankFragment.this.adapter.getData().get(position).getUid());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initRefreshLayout() {
        mRefreshLayout.setEnableNestedScroll(true);
        // The ranking is a single page, so only pull-to-refresh is enabled, and it reloads
        // everything, rebuilding header and footer.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(layout -> getRankingData());
    }

    private void getRankingData() {
        // Both callbacks close this dialog, so it is dismissed on success and on failure alike.
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", 10);

        mAnchorImpl.getAnthorRankForFans(map, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                // The spinner and dialog are finished before the view check, so they stop even
                // when the views are already gone.
                finishRefreshLayout();
                closeDialog();
                NetJsonBean<List<AnthorFansOrGiftRankBean>> json = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<List<AnthorFansOrGiftRankBean>>>() {
                }.getType());
                // After reset the views are null, so the response is dropped instead of touching
                // the adapter.
                if (rankingRecyclerView == null) {
                    return;
                }
                if (json.isSuccess()) {
                    loadDataSuccess(json.getData());
                } else {
                    // A non-success response leaves the current rows as they are and only switches
                    // the page to its error state.
                    changePageState(PageState.ERROR);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                finishRefreshLayout();
                changePageState(PageState.ERROR);
                closeDialog();
            }
        }));
    }

    private void loadDataSuccess(List<AnthorFansOrGiftRankBean> rankBeanList) {
        // No entries: any old header is removed and the row data emptied, so only the empty view
        // and the footer show.
        if (ListUtil.isEmpty(rankBeanList)) {
            adapter.removeAllHeaderView();
            adapter.setNewData(new ArrayList<>());
            adapter.setEmptyView(R.layout.layout_empty4, rankingRecyclerView);
            addFootView();
        } else if (rankBeanList.size() <= 3) {
            // With three or fewer entries the list data is cleared, so only the header and the
            // empty view remain.
            addHeadView(rankBeanList.subList(0, rankBeanList.size()));
            adapter.setNewData(new ArrayList<>());
            adapter.setEmptyView(R.layout.layout_empty4, rankingRecyclerView);
            addFootView();
        } else {
            // Example with 7 entries: indexes 0–2 fill the header slots and indexes 3–6 become
            // adapter rows 0–3.
            addHeadView(rankBeanList.subList(0, 3));
            adapter.setNewData(rankBeanList.subList(3, rankBeanList.size()));
            addFootView();
        }
        // Rebinds everything after the header, footer and data have all been swapped.
        adapter.notifyDataSetChanged();
    }

    private void finishRefreshLayout() {
        // Guards callbacks that arrive after the views were reset.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Positions 0, 1 and 2 fill the header's three fixed slots, chosen by the id suffix 1, 2 or 3;
     * any other position changes nothing. A slot is only made visible when an entry fills it.
     */
    private void setHeadDataByPosition(View headController, final AnthorFansOrGiftRankBean data, int position) {
        if (data == null) {
            return;
        }
        // The avatar opens the anchor's page using the entry's uid captured here.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), KingCenterActivity.class);
                intent.putExtra("userId", data.getUid());
                startActivity(intent);
            }
        };
        if (position == 0) {
            ConstraintLayout clyContainer1 = headController.findViewById(R.id.clyContainer1);
            clyContainer1.setVisibility(View.VISIBLE);
            TextView tvAnthorName1 = headController.findViewById(R.id.tvAnthorName1);
            TextView tvAnthorInfo1 = headController.findViewById(R.id.tvAnthorInfo1);
            final TextView tvFoucs1 = headController.findViewById(R.id.tvFoucs1);
            ImageView ivHead1 = headController.findViewById(R.id.ivHead1);
            ivHead1.setOnClickListener(clickListener);
            GlideUtil.setImg(getContext(), data.getAvatar(), ivHead1, R.mipmap.icon_placeholder);
            // A follow flag of 0 gets the unfollowed style and the "+关注" label; any other value
            // gets the followed style.
            if (data.getFollow() == 0) {
                tvFoucs1.setBackgroundResource(R.drawable.shape_white_r20);
                tvFoucs1.setTextColor(Color.parseColor("#2E3033"));
                tvFoucs1.setText("+关注");
            } else {
                tvFoucs1.setBackgroundResource(R.drawable.shape_stroke_ccc_r20);
                tvFoucs1.setTextColor(Color.parseColor("#CCCCCC"));
                tvFoucs1.setText("已关注");
            }
            tvFoucs1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The state is read from the button's current text, not from data, so after a
                    // successful follow restyles the text, later clicks send nothing; the position
                    // argument is not used when isFromHead is true.
                    toggelFoucs(true, tvFoucs1, 0, "+关注".equals(tvFoucs1.getText().toString()), data.getUid());
                }
            });
            tvAnthorName1.setText(data.getNickname());
            tvAnthorInfo1.setText(data.getFansNumStr() + "粉丝");
            // An isRise of 1 shows the green icon, and any other positive value shows the red one;
            // 0 or below adds no icon.
            if (data.getIsRise() > 0) {
                Drawable drawable_up = getResources().getDrawable(data.getIsRise() == 1 ? R.mipmap.ranking_raise_green : R.mipmap.ranking_lower_red);
                // setCompoundDrawables draws using the drawable's own bounds, so they are set to
                // its minimum size first.
                drawable_up.setBounds(0, 0, drawable_up.getMinimumWidth(), drawable_up.getMinimumHeight());
                tvAnthorInfo1.setCompoundDrawables(null, null, drawable_up, null);
            }

        } else if (position == 1) {
            ConstraintLayout clyContainer2 = headController.findViewById(R.id.clyContainer2);
            // The second slot repeats the first slot's binding against the views with suffix 2.
            clyContainer2.setVisibility(View.VISIBLE);
            TextView tvAnthorName2 = headController.findViewById(R.id.tvAnthorName2);
            TextView tvAnthorInfo2 = headController.findViewById(R.id.tvAnthorInfo2);
            final TextView tvFoucs2 = headController.findViewById(R.id.tvFoucs2);
            ImageView ivHead2 = headController.findViewById(R.id.ivHead2);
            ivHead2.setOnClickListener(clickListener);
            GlideUtil.setImg(getContext(), data.getAvatar(), ivHead2, R.mipmap.icon_placeholder);
            if (data.getFollow() == 0) {
                tvFoucs2.setBackgroundResource(R.drawable.shape_white_r20);
                tvFoucs2.setTextColor(Color.parseColor("#2E3033"));
                tvFoucs2.setText("+关注");
            } else {
                tvFoucs2.setBackgroundResource(R.drawable.shape_stroke_ccc_r20);
                tvFoucs2.setTextColor(Color.parseColor("#CCCCCC"));
                tvFoucs2.setText("已关注");
            }
            tvFoucs2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes position 0 as well; it is ignored because isFromHead is true.
                    toggelFoucs(true, tvFoucs2, 0, "+关注".equals(tvFoucs2.getText().toString()), data.getUid());
                }
            });
            tvAnthorName2.setText(data.getNickname());
            tvAnthorInfo2.setText(data.getFansNumStr() + "粉丝");
            if (data.getIsRise() > 0) {
                Drawable drawable_up = getResources().getDrawable(data.getIsRise() == 1 ? R.mipmap.ranking_raise_green : R.mipmap.ranking_lower_red);
                drawable_up.setBounds(0, 0, drawable_up.getMinimumWidth(), drawable_up.getMinimumHeight());
                tvAnthorInfo2.setCompoundDrawables(null, null, drawable_up, null);
            }
        } else if (position == 2) {
            ConstraintLayout clyContainer3 = headController.findViewById(R.id.clyContainer3);
            // The third slot repeats the same binding against the views with suffix 3.
            clyContainer3.setVisibility(View.VISIBLE);
            TextView tvAnthorName3 = headController.findViewById(R.id.tvAnthorName3);
            TextView tvAnthorInfo3 = headController.findViewById(R.id.tvAnthorInfo3);
            final TextView tvFoucs3 = headController.findViewById(R.id.tvFoucs3);
            ImageView ivHead3 = headController.findViewById(R.id.ivHead3);
            ivHead3.setOnClickListener(clickListener);
            GlideUtil.setImg(getContext(), data.getAvatar(), ivHead3, R.mipmap.icon_placeholder);
            if (data.getFollow() == 0) {
                tvFoucs3.setBackgroundResource(R.drawable.shape_white_r20);
                tvFoucs3.setTextColor(Color.parseColor("#2E3033"));
                tvFoucs3.setText("+关注");
            } else {
                tvFoucs3.setBackgroundResource(R.drawable.shape_stroke_ccc_r20);
                tvFoucs3.setTextColor(Color.parseColor("#CCCCCC"));
                tvFoucs3.setText("已关注");
            }
            tvFoucs3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggelFoucs(true, tvFoucs3, 0, "+关注".equals(tvFoucs3.getText().toString()), data.getUid());
                }
            });
            tvAnthorName3.setText(data.getNickname());
            tvAnthorInfo3.setText(data.getFansNumStr() + "粉丝");
            if (data.getIsRise() > 0) {
                Drawable drawable_up = getResources().getDrawable(data.getIsRise() == 1 ? R.mipmap.ranking_raise_green : R.mipmap.ranking_lower_red);
                drawable_up.setBounds(0, 0, drawable_up.getMinimumWidth(), drawable_up.getMinimumHeight());
                tvAnthorInfo3.setCompoundDrawables(null, null, drawable_up, null);
            }
        }
    }


    private void addHeadView(List<AnthorFansOrGiftRankBean> listData) {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        // Inflated against the list so layout params resolve, but not attached, because the
        // adapter adds it as a header.
        View HeadController = layoutInflater.inflate(R.layout.anthor_rank_head, rankingRecyclerView, false);
        // Clearing first keeps repeated refreshes from stacking several podium headers.
        adapter.removeAllHeaderView();
        for (int i = 0; i < listData.size(); i++) {
            setHeadDataByPosition(HeadController, listData.get(i), i);
        }
        adapter.addHeaderView(HeadController);
    }

    private void addFootView() {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        // The footer is inflated fresh on each load and replaces the previous one, so only one
        // footer is ever shown.
        View HeadController = layoutInflater.inflate(R.layout.anthor_rank_foot, rankingRecyclerView, false);
        TextView tvTips = HeadController.findViewById(R.id.tvTips);
        tvTips.setText("排行榜说明：\n1.按照主播粉丝的总数量进行排名，实时更新。\n2.排行榜只展示前10名主播。");
        adapter.removeAllFooterView();
        adapter.addFooterView(HeadController);
    }

    private void toggelFoucs(final boolean isFromHead, final TextView btnView, final int position, final boolean foucsNow, String
            anchorId) {
        // When foucsNow is false nothing is sent, so an already-followed entry does nothing, and
        // every request that is sent carries a subscriptionMark of 1.
        if (!foucsNow) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The anchor's uid is sent under the key roomId.
        map.put("roomId", anchorId);
        map.put("subscriptionMark", foucsNow ? 1 : 0);
        mAnchorImpl.careAnchor(map, new OnSuccess(getActivity(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                // The body is parsed as AttentionTotal, but only the success flag and message are
                // read.
                NetJsonBean<AttentionTotal> json = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<AttentionTotal>>() {
                }.getType());
                if (json.isSuccess()) {
                    if (foucsNow) {
                        ToastUtils.show(MyApp.getInstance(), "关注成功~");
                    }
                    // Header buttons are not adapter rows, so they are restyled directly; rows
                    // instead get a new flag and are rebound from data.
                    if (isFromHead) {
                        if (foucsNow) {
                            btnView.setBackgroundResource(R.drawable.shape_stroke_ccc_r20);
                            btnView.setTextColor(Color.parseColor("#CCCCCC"));
                            btnView.setText("已关注");
                        } else {
                            btnView.setBackgroundResource(R.drawable.shape_white_r20);
                            btnView.setTextColor(Color.parseColor("#2E3033"));
                            btnView.setText("+关注");
                        }
                    } else if (adapter != null && adapter.getData() != null && adapter.getData().size() > position) {
                        adapter.getData().get(position).setFollow(foucsNow ? 1 : 0);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // A non-success response shows the server's message, and a transport failure
                    // shows the error text; neither changes the button.
                    ToastUtils.show(MyApp.getInstance(), json.getMsg());
                }
            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtils.show(MyApp.getInstance(), errorMsg);
            }
        }));
    }

}
