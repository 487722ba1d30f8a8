/*
 * Shows the top anchors ranked by gift value: each load or pull-to-refresh requests ten entries,
 * puts the first three in a podium header and any others in list rows, and ends with an
 * explanatory footer. Follow buttons in both the header and the rows go through toggelFoucs, which
 * sends the anchor's uid and then either restyles the tapped button or updates the row's bean. The
 * network callbacks read the adapter, so initRecyclerView must run before getRankingData, which
 * initViews ensures. Loading feedback goes through finishRefreshLayout and the base fragment's
 * dialog and page-state helpers.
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

// 主播礼物榜
public class AnthorGiftRankFragment extends BaseFragment {

    /**
     * Set by the view injector and set back to null by its reset; finishRefreshLayout checks for
     * that null before use.
     */
    SmartRefreshLayout mRefreshLayout;
    RecyclerView rankingRecyclerView;
    /**
     * Holds only ranks four and up; the top three live in the header view, not in the adapter's
     * data.
     */
    private FansOrGiftRankAdapter adapter;
    /**
     * One client serves both the ranking request and the follow requests.
     */
    private final AnchorImpl mAnchorImpl = new AnchorImpl();


    public static AnthorGiftRankFragment newInstance() {
        return new AnthorGiftRankFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_anthor_rank;
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initViews() {
        // The refresh listener and the adapter must exist before getRankingData, because its
        // callbacks use both.
        initRefreshLayout();
        initRecyclerView();
        getRankingData();
    }


    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rankingRecyclerView.setLayoutManager(manager);
        // Starts with an empty list; rows arrive later through setNewData in loadDataSuccess.
        adapter = new FansOrGiftRankAdapter(new ArrayList<>(), getActivity(), false);
        // 有头部/尾部时仍显示空布局
        adapter.setHeaderFooterEmpty(true, true);

        rankingRecyclerView.setAdapter(adapter);

        //头像及关注点击监听
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Only the avatar and follow-button ids are handled; any other child click does
                // nothing.
                switch (view.getId()) {
                    case R.id.ivHead:    // 头像点击
                        Intent intent = new Intent(getActivity(), KingCenterActivity.class);
                        // The position indexes the adapter's data list directly, which holds ranks
                        // four and up, so the opened profile belongs to that row's uid.
                        intent.putExtra("userId", AnthorGiftRankFragment.this.adapter.getData().get(position).getUid());
                        AnthorGiftRankFragment.this.startActivity(intent);
                        break;

                    case R.id.tvFoucs:    // 关注
                        // The follow state comes from the row's bean, where 0 means not yet
                        // followed. Passing false for isFromHead makes a successful reply update
                        // this row's bean rather than the button.
                        toggelFoucs(false, (TextView) view, position, AnthorGiftRankFragment.this.adapter.getData().get(position).getFollow() == 0, AnthorGiftRankFragment.this.adapter.getData().get(position).getUid());
                        break;
                }
            }

        });
    }

    private void initRefreshLayout() {
        mRefreshLayout.setEnableNestedScroll(true);
        // Load-more is off because the ranking is a single page of ten; a pull only reruns
        // getRankingData, which replaces the header, rows and footer.
        mRefreshLayout.setEnableLoadMore(false);
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(refreshLayout -> getRankingData());
    }

    /**
     * Called once at start and again on every pull. Each call shows the loading dialog, and both
     * callbacks close it and end the refresh animation.
     */
    private void getRankingData() {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        // Asks for ten entries, which matches the footer text saying only the top ten are shown.
        map.put("pageSize", 10);
        mAnchorImpl.getAnthorRankForGift(map, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                finishRefreshLayout();
                closeDialog();
                // The dialog and the refresh animation are stopped before this guard, so they end
                // even when the fragment's views or activity are gone. The guard then skips the
                // parse and any layout work.
                if (rankingRecyclerView == null || getActivity() == null) return;
                NetJsonBean<List<AnthorFansOrGiftRankBean>> netJsonBean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<List<AnthorFansOrGiftRankBean>>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    loadDataSuccess(netJsonBean.getData());
                } else {
                    // A reply that parses but reports failure only switches to the error page
                    // state; rows from an earlier load are not cleared here.
                    changePageState(PageState.ERROR);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                finishRefreshLayout();
                // A transport failure shows the same error state as a failed reply.
                changePageState(PageState.ERROR);
                closeDialog();
            }
        }));

    }


    /**
     * Splits the ranking by count between the podium header and the list. For example, 7 entries
     * put ranks 1 to 3 in the header and indices 3 to 6 (four rows) in the list. 2 entries fill
     * two podium slots and leave the list empty. 0 entries remove the header.
     */
    private void loadDataSuccess(List<AnthorFansOrGiftRankBean> data) {
        // With no entries, the podium from a previous load is removed, so stale top-three entries
        // do not stay above the empty view.
        if (ListUtil.isEmpty(data)) {
            //数据为空时显示空布局
            adapter.removeAllHeaderView();
            // Clears rows left over from a previous refresh.
            adapter.setNewData(new ArrayList<>());
            // The empty view is attached to the recycler; the earlier setHeaderFooterEmpty call
            // keeps it visible even while a footer or header is present.
            adapter.setEmptyView(R.layout.layout_empty4, rankingRecyclerView);
            addFootView();
        } else if (data.size() <= 3) {
            // One to three entries all go to the podium, and the list shows the empty view beneath
            // them.
            addHeadView(data.subList(0, data.size()));
            adapter.setNewData(new ArrayList<>());
            adapter.setEmptyView(R.layout.layout_empty4, rankingRecyclerView);
            addFootView();
        } else {
            // More than three entries: exactly the first three fill the podium.
            addHeadView(data.subList(0, 3));
            // subList is a view over the parsed list, not a copy, so the rows share their beans
            // with the reply.
            adapter.setNewData(data.subList(3, data.size()));
            addFootView();
        }
        // Redraws everything once the header, rows, empty view and footer have all been replaced.
        adapter.notifyDataSetChanged();
    }

    private void finishRefreshLayout() {
        // The field is null once the injector has reset the views, for example when a reply
        // arrives after the fragment's view is gone.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Fills one of the three fixed podium slots in the shared header view. Positions 0, 1 and 2
     * select the views with suffix 1, 2 and 3 and make that slot visible; any other position
     * leaves the view unchanged.
     */
    private void setHeadDataByPosition(View view, AnthorFansOrGiftRankBean data, int position) {

        // A null entry leaves its slot untouched, so the slot keeps the visibility the layout
        // gives it.
        if (data == null) {
            return;
        }
        //头像点击
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same profile screen as a row avatar does, keyed by this entry's uid.
                Intent intent = new Intent(getActivity(), KingCenterActivity.class);
                intent.putExtra("userId", data.getUid());
                startActivity(intent);
            }
        };


        // Rank one uses the suffix-1 views.
        if (position == 0) {
            ConstraintLayout clyContainer = view.findViewById(R.id.clyContainer1);
            clyContainer.setVisibility(View.VISIBLE);
            TextView tvAnthorName1 = view.findViewById(R.id.tvAnthorName1);
            TextView tvAnthorInfo1 = view.findViewById(R.id.tvAnthorInfo1);
            TextView tvFoucs1 = view.findViewById(R.id.tvFoucs1);
            ImageView ivHead1 = view.findViewById(R.id.ivHead1);
            ivHead1.setOnClickListener(listener);

            // The placeholder image is passed in for the avatar.
            GlideUtil.setImg(getContext(), data.getAvatar(), ivHead1, R.mipmap.icon_placeholder);
            // The button mirrors follow state: 0 shows the white "+关注" button, and any other value
            // shows the grey "已关注" outline.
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
                    // Follow state is read from the button text at click time, not from the bean.
                    // After a successful follow changes the text to "已关注", a second tap sends no
                    // request.
                    toggelFoucs(true, tvFoucs1, 0, tvFoucs1.getText().toString().equals("+关注"), data.getUid());
                }
            });

            tvAnthorName1.setText(data.getNickname());
            // Shows the bean's diamond string with the 宝石 suffix appended.
            tvAnthorInfo1.setText(data.getDiamondsStr() + "宝石");

            // An isRise of 0 or less shows no arrow. A value of 1 shows the green rise icon, and
            // any other positive value shows the red drop icon.
            if (data.getIsRise() > 0) {
                Drawable drawable = getResources().getDrawable(data.getIsRise() == 1 ? R.mipmap.ranking_raise_green : R.mipmap.ranking_lower_red);
                // setCompoundDrawables draws using the drawable's own bounds, so the arrow would
                // not appear without setting them to its minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvAnthorInfo1.setCompoundDrawables(null, null, drawable, null);
            }

        } else if (position == 1) {
            // Rank two repeats rank one's steps with the suffix-2 views.
            ConstraintLayout clyContainer = view.findViewById(R.id.clyContainer2);
            clyContainer.setVisibility(View.VISIBLE);
            TextView tvAnthorName2 = view.findViewById(R.id.tvAnthorName2);
            TextView tvAnthorInfo2 = view.findViewById(R.id.tvAnthorInfo2);
            TextView tvFoucs2 = view.findViewById(R.id.tvFoucs2);
            ImageView ivHead2 = view.findViewById(R.id.ivHead2);
            ivHead2.setOnClickListener(listener);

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
                    // Uses the same text-based check as slot one; the 0 position has no effect
                    // because isFromHead is true.
                    toggelFoucs(true, tvFoucs2, 0, tvFoucs2.getText().toString().equals("+关注"), data.getUid());
                }
            });

            tvAnthorName2.setText(data.getNickname());
            tvAnthorInfo2.setText(data.getDiamondsStr() + "宝石");


            if (data.getIsRise() > 0) {
                Drawable drawable = getResources().getDrawable(data.getIsRise() == 1 ? R.mipmap.ranking_raise_green : R.mipmap.ranking_lower_red);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvAnthorInfo2.setCompoundDrawables(null, null, drawable, null);
            }


        } else if (position == 2) {
            // Rank three repeats the same steps with the suffix-3 views.
            ConstraintLayout clyContainer = view.findViewById(R.id.clyContainer3);
            clyContainer.setVisibility(View.VISIBLE);
            TextView tvAnthorName3 = view.findViewById(R.id.tvAnthorName3);
            TextView tvAnthorInfo3 = view.findViewById(R.id.tvAnthorInfo3);
            TextView tvFoucs3 = view.findViewById(R.id.tvFoucs3);
            ImageView ivHead3 = view.findViewById(R.id.ivHead3);
            ivHead3.setOnClickListener(listener);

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
                    toggelFoucs(true, tvFoucs3, 0, tvFoucs3.getText().toString().equals("+关注"), data.getUid());
                }
            });

            tvAnthorName3.setText(data.getNickname());
            tvAnthorInfo3.setText(data.getDiamondsStr() + "宝石");


            if (data.getIsRise() > 0) {
                Drawable drawable = getResources().getDrawable(data.getIsRise() == 1 ? R.mipmap.ranking_raise_green : R.mipmap.ranking_lower_red);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvAnthorInfo3.setCompoundDrawables(null, null, drawable, null);
            }
        }

    }

    private void addHeadView(List<AnthorFansOrGiftRankBean> datas) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated with the recycler as parent for layout parameters but not attached;
        // addHeaderView attaches it.
        View headView = inflater.inflate(R.layout.anthor_rank_head, rankingRecyclerView, false);
        // Each refresh inflates a fresh podium, so the old header is removed first to keep exactly
        // one.
        adapter.removeAllHeaderView();
        // datas has at most three entries, one per slot; for example, a two-entry list fills only
        // slots one and two.
        for (int j = 0; j < datas.size(); j++) {
            setHeadDataByPosition(headView, datas.get(j), j);
        }
        adapter.addHeaderView(headView);
    }

    private void addFootView() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View footView = inflater.inflate(R.layout.anthor_rank_foot, rankingRecyclerView, false);
        TextView tvTips = footView.findViewById(R.id.tvTips);
        // The tip says the ranking is by the value of gifts received, updated in real time, and
        // limited to the top ten anchors.
        tvTips.setText("排行榜说明：\n1.按照主播获得的礼物价值进行排名，实时更新。\n2.排行榜只展示前10名主播。");
        // Replaces rather than appends, so repeated refreshes keep a single footer.
        adapter.removeAllFooterView();
        adapter.addFooterView(footView);
    }

    /**
     * Acts only when isFoucsState is true (not yet followed), so a tap on a followed entry sends
     * nothing. roomId carries the anchor's uid, and itemPosition is used only when isFromHead
     * is false.
     */
    private void toggelFoucs(boolean isFromHead, TextView btnView, int itemPosition, boolean isFoucsState, String roomId) {

        // Returning here means a tap on an entry that is already followed sends nothing and shows
        // no toast.
        if (!isFoucsState) return;

        Map<String, Object> map = new HashMap<>();
        // The key is named roomId, but every caller passes the anchor's uid from the bean.
        map.put("roomId", roomId);
        // Because of the early return, this mark is 1 whenever a request is sent.
        map.put("subscriptionMark", isFoucsState ? 1 : 0);
        mAnchorImpl.careAnchor(map, new OnSuccess(getActivity(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                // The parsed AttentionTotal body is not read; only the success flag and the
                // message are used.
                NetJsonBean<AttentionTotal> netJsonBean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<AttentionTotal>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {   //请求成功
                    if (isFoucsState) {
                        ToastUtils.show(MyApp.getInstance(), "关注成功~");
                    }
                    // Header buttons have no adapter data behind them, so their look is changed
                    // directly; list rows instead change the bean and rebind.
                    if (isFromHead) {    //头部区域被操作
                        if (isFoucsState) {   //关注成功
                            btnView.setBackgroundResource(R.drawable.shape_stroke_ccc_r20);
                            btnView.setTextColor(Color.parseColor("#CCCCCC"));
                            btnView.setText("已关注");
                        } else {
                            btnView.setBackgroundResource(R.drawable.shape_white_r20);
                            btnView.setTextColor(Color.parseColor("#2E3033"));
                            btnView.setText("+关注");
                        }
                    } else {   //列表区域被操作
                        // The bounds check covers the list being replaced or shortened by a
                        // refresh between the tap and the reply.
                        if (adapter != null && adapter.getData() != null && adapter.getData().size() > itemPosition) {
                            // Setting follow to 1 makes later taps on this row skip the request
                            // through the getFollow() == 0 test.
                            adapter.getData().get(itemPosition).setFollow(isFoucsState ? 1 : 0);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {   //关注失败
                    // When the server refuses, its message is shown and the button keeps its
                    // current look.
                    ToastUtils.show(MyApp.getInstance(), netJsonBean.getMsg());
                }

            }

            @Override
            public void onFault(String errorMsg) {
                // Network faults only show a toast; button and row state are left as they were.
                ToastUtils.show(MyApp.getInstance(), errorMsg);
            }
        }));
    }
}
