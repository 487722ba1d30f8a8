/*
 * Shows a paged ranking of intimacy-group members for one anchor in a pull-to-refresh list.
 * newInstance stores the ranking type and anchor id as arguments, and initArguments reads them
 * back. initViews sets the header texts, builds the adapter and issues the first request. loadData
 * sends the anchor id, page and an operateType derived from type, and its callback routes to
 * loadDataSuccess or loadDataError, which update the adapter, the status layout and the refresh
 * footer.
 */
package com.briviria.live.ui.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseFragment;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.fansclub.views.UserIconView;
import com.briviria.live.utils.CommonUtils;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.ListUtil;
import com.briviria.live.utils.MultipleStatusLayout1;
import com.briviria.live.utils.NumberUtils;
import com.briviria.live.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntimateRankListFragment extends BaseFragment {
    /**
     * Ranking variant. Types 1 and 3 use the popularity header and 2 the contribution header,
     * while 4 hides the value label. It also picks operateType in loadData and whether rows show
     * the group-level icon.
     */
    private int type = 1;
    private String anchorId;

    RecyclerView rlContribute;
    MultipleStatusLayout1 mslContribute;
    SmartRefreshLayout srlContribute;

    RelativeLayout rlMineRank;
    TextView tvInfo;
    TextView tvInfoName;

    BaseQuickAdapter adapter;

    private AnchorImpl anchorImpl = new AnchorImpl();
    private OnSuccess onSuccess;
    /**
     * Next page to request. Every non-load-more call resets it to 1, and it advances only after a
     * successful page that reports a next page.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private IntimateBean data;
    private List<IntimateBean.IntimacyGroupMemberListBean> mMemberList;

    /**
     * Both values travel in the argument Bundle, so they survive re-creation of the fragment;
     * initArguments reads them back under the same keys.
     */
    public static IntimateRankListFragment newInstance(int type,String anchorId) {
        IntimateRankListFragment fragment = new IntimateRankListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("anchorId", anchorId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contribute_list;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        if (arguments != null) {
            // A missing type falls back to 1, matching the field default. A missing anchorId stays
            // null and is sent that way as the anchorId parameter.
            type = arguments.getInt("type",1);
            anchorId = arguments.getString("anchorId");
        }
    }

    @Override
    protected void initViews() {
        // The viewer's own rank row is always hidden here. The value label is made visible first
        // so that type 4 can then hide it.
        rlMineRank.setVisibility(View.GONE);
        tvInfoName.setVisibility(View.VISIBLE);
        if (type == 1 || type==3) {
            tvInfo.setText("累计近3天内的所有主播的亲密团人气值排名");
            tvInfoName.setText("人气值");
        }  else if(type==2){
            tvInfo.setText("当前直播间粉丝的贡献排名");
            tvInfoName.setText("贡献值");
        }else if (type==4){
            // INVISIBLE keeps the label's space in the header while hiding its text.
            tvInfoName.setVisibility(View.INVISIBLE);
            tvInfoName.setText("贡献值");
            tvInfo.setText("累计近3天内的所有主播的亲密团人气值排名");
        }
        rlContribute.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter must exist before loadData, because the success path writes into it.
        initAdapter();
        loadData(false);
        mslContribute.changePageState(MultipleStatusLayout1.PageState.LOADING);
        mslContribute.setReloadListener(() -> {
            loadData(false);
        });
        srlContribute.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(true);

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(false);
            }
        });
    }

    private void initAdapter() {
        adapter = new BaseQuickAdapter<IntimateBean.IntimacyGroupMemberListBean, BaseViewHolder>(R.layout.item_live_contribute, mMemberList) {
            @Override
            protected void convert(BaseViewHolder helper, IntimateBean.IntimacyGroupMemberListBean item) {
                TextView tv_rank = helper.getView(R.id.tv_rank);
                UserIconView userIconView = helper.getView(R.id.user_icon_view);
                // The intimacy-group level icon is hidden for types 1 and 4 and shown for every
                // other type.
                if (type==1||type==4){
                    helper.getView(R.id.ivUserLevel).setVisibility(View.GONE);
                }else {
                    helper.getView(R.id.ivUserLevel).setVisibility(View.VISIBLE);
                }

                int position = helper.getAdapterPosition();

                // The first three positions get their own colors at text size 18, and everything
                // from position 3 on uses grey at size 16. For example, position 2 is the third
                // entry and still gets size 18.
                switch (position) {
                    case 0:
                        tv_rank.setTextColor(Color.parseColor("#FF0000"));
                        tv_rank.setTextSize(18);
                        break;
                    case 1:
                        tv_rank.setTextColor(Color.parseColor("#FF6A00"));
                        tv_rank.setTextSize(18);
                        break;
                    case 2:
                        tv_rank.setTextColor(Color.parseColor("#FFD500"));
                        tv_rank.setTextSize(18);
                        break;
                    default:
                        tv_rank.setTextColor(Color.parseColor("#9c9c9c"));
                        tv_rank.setTextSize(16);
                        break;
                }

                // A null or empty level falls back to the level-1 icon. Only the non-empty branch
                // also forces the icon view visible.
                if (item.getUserLevel() == null || item.getUserLevel().equals("")) {
                    helper.setImageResource(R.id.ivVipLevel, CommonUtils.getLevelIcon("1"));
                } else {
                    helper.getView(R.id.ivVipLevel).setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.ivVipLevel, CommonUtils.getLevelIcon(item.getUserLevel()));
                }
                // The level id is shifted down by one before the lookup, so an id of 3 is passed
                // as 2.
                helper.setImageResource(R.id.ivUserLevel, CommonUtils.getFamilyLevelIcon( helper.itemView.getContext(),item.getIntimacyLevelId()-1));//亲密团等级
                userIconView.updateUI(item.getAvatarThumb(), false);
                helper.setText(R.id.tv_rank, (position + 1) + "");
                helper.setText(R.id.username, item.getUserName());
                helper.setText(R.id.tv_gift_num, NumberUtils.formatNumber(item.getPopularityValue(), "万"));
            }
        };
        rlContribute.setAdapter(adapter);
    }


    private void loadData(boolean isLoadMore) {
        // Disposes the previous request's listener before a new one is created, so onSuccess only
        // ever refers to the latest request.
        if (onSuccess != null) {
            onSuccess.dispose();
        }
        // Refresh and retry restart at page 1. Load-more keeps the cursor that the last success
        // already advanced.
        if (!isLoadMore) {
            pageNo = 1;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("anchorId", anchorId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);

        // Type 3 is sent as operateType 2 and type 4 as 1. Types 1, 2 and any other value are sent
        // unchanged.
        if (type==3){
            params.put("operateType", 2);
        }else if (type==4){
            params.put("operateType", 1);
        }else {
            params.put("operateType", type);
        }


        onSuccess = new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String errormsg) {
                loadDataError(isLoadMore, errormsg);
            }

            @Override
            public void onSuccess(String result) {
                NetJsonBean<IntimateBean> data = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<IntimateBean>>() {
                }.getType());
                // A parsed response whose isSuccess is false goes through onFault with the
                // server's message, so it is handled exactly like a network failure.
                if (data.isSuccess()) {
                    loadDataSuccess(isLoadMore, data.getData());
                } else {
                    onFault(data.getMsg());
                }
            }
        });
        anchorImpl.queryIntimacyGroupRankList(params,onSuccess);
    }


    private void loadDataSuccess(boolean isLoadMore, IntimateBean data) {
        this.data = data;
        // Only a first-page load changes the status layout. An empty list shows the empty page;
        // otherwise the normal page shows and mMemberList takes the list. An empty load-more page
        // leaves the layout as it was.
        if (!isLoadMore) {
            if (ListUtil.isEmpty(data.getIntimacyGroupMemberList())) {
                mslContribute.setEmptyText("暂无数据");
                mslContribute.changePageState(MultipleStatusLayout1.PageState.EMPTY);
            } else {
                mslContribute.changePageState(MultipleStatusLayout1.PageState.NORMAL);
                mMemberList = data.getIntimacyGroupMemberList();
            }
        }

        // Load-more appends to the rows already shown, while a refresh replaces them.
        if (isLoadMore) {
            adapter.addData(data.getIntimacyGroupMemberList());
        } else {
            adapter.setNewData(data.getIntimacyGroupMemberList());
        }
        srlContribute.finishLoadMore();
        srlContribute.finishRefresh();

        // A hasNextMark of 0 puts the footer into the no-more-data state. Any other value advances
        // pageNo, for example from 1 to 2 after the first page, and re-enables load-more.
        if (data.getHasNextMark() == 0) {
            srlContribute.finishLoadMoreWithNoMoreData();
        } else {
            pageNo++;
            srlContribute.resetNoMoreData();
        }
    }

    private void loadDataError(boolean isLoadMore, String msg) {
        // A failed load-more keeps the shown rows and leaves pageNo unchanged, so the next
        // load-more asks for the same page again. A failed first-page load switches to the error
        // page, whose reload listener calls loadData(false).
        if (isLoadMore) {
            srlContribute.finishLoadMore();
            srlContribute.finishRefresh();
        } else {
            srlContribute.finishRefresh();
            mslContribute.changePageState(MultipleStatusLayout1.PageState.ERROR);
        }
        ToastUtils.show(getContext(), msg);

    }
}
