/*
 * Shows one page of a contribution ranking for an anchor in a paged, pull-to-refresh list, plus
 * the logged-in user's own rank. newInstance stores the ranking type and anchor id, and
 * initArguments reads them back. initViews wires the list, the gift button and the refresh
 * listener, then starts the first load. Every load goes through loadData, which calls the anchor
 * API with the current page. The result goes to loadDataSuccess or loadDataError, which update the
 * adapter, the status layout and the refresh layout. The shared page counter is reset on refresh
 * and advanced after each successful load.
 */
package com.briviria.live.ui.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseFragment;
import com.briviria.live.dialog.RoomGiftDialog;
import com.briviria.live.modle.HotJsonBean;
import com.briviria.live.modle.http.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.fansclub.views.UserIconView;
import com.briviria.live.ui.liveplayer.choice.FamilyManager;
import com.briviria.live.utils.CommonUtils;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.ListUtil;
import com.briviria.live.utils.MultipleStatusLayout1;
import com.briviria.live.utils.NumberUtils;
import com.briviria.live.utils.SignOutUtil;
import com.briviria.live.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class ContributeListFragment extends BaseFragment {

    RecyclerView rlContribute;
    MultipleStatusLayout1 mslContribute;
    SmartRefreshLayout srlContribute;
    RelativeLayout rlMineRank;
    TextView tvMineRank;
    UserIconView ifrMineIconView;
    TextView tvMineUsername;
    ImageView ivMineVipLevel;
    TextView tvGapDesc;
    TextView tvGift;
    /**
     * Any value other than 1, 2 or 3 leaves the time field unchanged in loadData.
     */
    private int type = 1;//今日是1，周榜是2
    /**
     * The next page to request. Worked example: the first load asks for page 1 and success makes
     * it 2. Load-more then asks for 2 and success makes it 3. A refresh sets it back to 1.
     */
    private int page = 1;

    BaseQuickAdapter adapter;
    private String time = "";
    /**
     * Holds the callback of the latest request, so loadData can dispose it before starting another
     * one.
     */
    private OnSuccess onSuccess;
    private String anchorId;
    /**
     * Assigned only after a fresh load that returns a non-empty list. The adapter's data is
     * replaced through setNewData and addData, not through this field.
     */
    private List<LiveContributeinfo.InfoBean.ListBean> mList;
    private AnchorImpl anchorImpl = new AnchorImpl();
    private LiveContributeinfo data;

    /**
     * The bundle keys must match those read in initArguments. If "type" is absent, it falls back
     * to 1 there.
     */
    public static ContributeListFragment newInstance(int type, String anchorId) {
        ContributeListFragment liveContributeFragment = new ContributeListFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("anchorId", anchorId);
        liveContributeFragment.setArguments(bundle);

        return liveContributeFragment;
    }

    @Override
    protected void initArguments(Bundle args) {
        super.initArguments(args);
        if (args != null) {
            type = args.getInt("type", 1);
            anchorId = args.getString("anchorId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contribute_list;
    }

    @Override
    protected void initViews() {
        // The adapter is built before the first load, because loadDataSuccess writes into it.
        rlContribute.setLayoutManager(new LinearLayoutManager(getContext()));
        tvGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The surrounding contribute dialog is dismissed first, whichever branch follows.
                // Logged-out users go to the login screen; logged-in users get the gift dialog for
                // this anchor.
                ContributeDialog.getContributeDialog().dismiss();
                if (!SignOutUtil.getIsLogin()) {
                    IntentStart.star(getActivity(), LoginActivity.class);
                } else {
                    new RoomGiftDialog(anchorId);
                    RoomGiftDialog.showDialog(getActivity().getSupportFragmentManager(), anchorId);
                }
            }
        });
        initAdapter();
        loadData(false);
        // The loading state stays up until loadDataSuccess or loadDataError switches the page
        // state.
        mslContribute.changePageState(MultipleStatusLayout1.PageState.LOADING);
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

        adapter = new BaseQuickAdapter<LiveContributeinfo.InfoBean.ListBean, BaseViewHolder>(R.layout.item_live_contribute, mList) {
            @Override
            protected void convert(BaseViewHolder holder, LiveContributeinfo.InfoBean.ListBean listBean) {
                int position = holder.getAdapterPosition();
                TextView rankTv = (TextView) holder.getView(R.id.tv_rank);
                UserIconView iconView = (UserIconView) holder.getView(R.id.user_icon_view);
                switch (position) {
                    case 0:
                        rankTv.setTextColor(Color.parseColor("#FF0000"));
                        rankTv.setTextSize(18);
                        break;
                    case 1:
                        rankTv.setTextColor(Color.parseColor("#FF6A00"));
                        rankTv.setTextSize(18);
                        break;
                    case 2:
                        rankTv.setTextColor(Color.parseColor("#FFD500"));
                        rankTv.setTextSize(18);
                        break;
                    default:
                        rankTv.setTextColor(Color.parseColor("#9c9c9c"));
                        rankTv.setTextSize(16);
                }
                // An empty or null level falls back to the icon for level "1". That branch does
                // not change the icon's visibility.
                if (listBean.getLevel()
                        != null && !listBean.getLevel()
                        .equals("")) {
                    holder.getView(R.id.ivVipLevel)
                            .setVisibility(View.VISIBLE);
                    holder.setImageResource(R.id.ivVipLevel, CommonUtils.getLevelIcon(listBean.getLevel()));
                } else {
                    holder.setImageResource(R.id.ivVipLevel, CommonUtils.getLevelIcon("1"));
                }
                iconView.updateUI(listBean.getAvatar(), false);
                holder.setText(R.id.tv_rank, "" + (position + 1));
                holder.setText(R.id.username, listBean.getUser_nicename());
                // The count must be a decimal integer string, or Long.parseLong throws. The parsed
                // value is formatted by NumberUtils with the given unit suffix.
                holder.setText(R.id.tv_gift_num, NumberUtils.formatNumber(Long.parseLong(listBean.getCount()), "万"));
            }
        };

        rlContribute.setAdapter(adapter);

    }

    private void loadData(final boolean loadmore) {
        if (onSuccess != null) {
            onSuccess.dispose();
        }
        onSuccess = new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String errmsg) {
                loadDataError(loadmore, errmsg);
            }

            @Override
            public void onSuccess(String t) {
                HotJsonBean<LiveContributeinfo> jsonBean = GsonTool.json2Bean(t, new TypeToken<HotJsonBean<LiveContributeinfo>>() {
                }.getType());
                if (jsonBean.getRet().equals("200")) {
                    loadDataSuccess(loadmore, jsonBean.getData());
                } else {
                    onFault(jsonBean.getMsg());
                }
            }
        });

        // Maps the ranking type to the API's time parameter. Type 1 sends "today", type 2 sends
        // "week", and type 3 sends an empty string.
        switch (type) {
            case 1:
                time = "today";
                break;
            case 2:
                time = "week";
                break;
            case 3:
                time = "";
                break;
        }
        // A refresh or first load restarts from page 1. Load-more keeps the page value advanced by
        // the last success.
        if (!loadmore) {
            page = 1;
        }
        // The current user id is sent along, so the response can carry the caller's own ranking,
        // which is shown by updateMineUI.
        anchorImpl.getcontributionList(anchorId, time, SignOutUtil.getUserId(), page, onSuccess);
    }

    private void loadDataSuccess(boolean loadmore, LiveContributeinfo liveContributeinfo) {
        data = liveContributeinfo;
        if (!loadmore) {//首次加载或刷新时切换页面状态
            // Only a fresh load changes the status layout. An empty list shows the no-data page
            // with its own text and image. Load-more results never switch the page state.
            if (ListUtil.isEmpty(liveContributeinfo.getInfo()
                    .getList()) || liveContributeinfo.getInfo()
                    .getList()
                    .size() == 0) {
                mslContribute.setEmptyText("暂无数据");
                mslContribute.setImageResource(R.mipmap.nodata_rank);
                mslContribute.changePageState(MultipleStatusLayout1.PageState.PACKAGE);
            } else {
                mslContribute.changePageState(MultipleStatusLayout1.PageState.NORMAL);
                mList = liveContributeinfo.getInfo()
                        .getList();
            }
        }

        // Load-more appends to the rows already shown, while a fresh load replaces them.
        if (loadmore) {
            adapter.addData(liveContributeinfo.getInfo()
                    .getList());
        } else {
            adapter.setNewData(liveContributeinfo.getInfo()
                    .getList());
        }
        // Both spinners are stopped, because this method serves both refresh and load-more.
        srlContribute.finishLoadMore();
        srlContribute.finishRefresh();
        // When there is no next page, load-more shows "no more data". Otherwise resetNoMoreData
        // re-enables it, for example after a refresh following the last page.
        if (!liveContributeinfo.getInfo()
                .isIs_hasnext_page()) {
            srlContribute.finishLoadMoreWithNoMoreData();
        } else {
            srlContribute.resetNoMoreData();
        }
        page++;
        // The own-rank panel is shown only to logged-in users.
        if (SignOutUtil.getIsLogin()) {
            rlMineRank.setVisibility(View.VISIBLE);
            updateMineUI(liveContributeinfo.getInfo()
                    .getOwn());
        } else {
            rlMineRank.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the own-rank part of the latest response.
     */
    private void updateMineUI(LiveContributeinfo.InfoBean.OwnBean own) {
        ifrMineIconView.updateUI(own.getAvatar(), false);
        // An empty ranking string shows a dash.
        if ("".equals(own.getRanking())) {
            tvMineRank.setText("—");
        } else {
            tvMineRank.setText(own.getRanking());
            // Only for ranking type 2 is the numeric ranking passed to FamilyManager. A
            // non-numeric ranking throws inside the try, is printed, and the text is still shown.
            if (type == 2) {
                try {
                    FamilyManager.getInstance().setRankingLevel(Integer.parseInt(own.getRanking()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // As in the list rows, an empty or null level shows the level "1" icon without touching
        // visibility.
        if (own.getLevel() != null && !own.getLevel().equals("")) {
            ivMineVipLevel.setVisibility(View.VISIBLE);
            ivMineVipLevel.setImageResource(CommonUtils.getLevelIcon(own.getLevel()));
        } else {
            ivMineVipLevel.setImageResource(CommonUtils.getLevelIcon("1"));
        }
        tvMineUsername.setText(own.getUser_nicename());
        tvGapDesc.setText(own.getGap_desc());
    }

    /**
     * A failed load-more keeps the current rows and only stops the spinners. A failed first load
     * or refresh switches to the error page. The message is shown as a toast in both cases.
     */
    private void loadDataError(boolean loadmore, String errmsg) {
        if (loadmore) {
            srlContribute.finishLoadMore();
            srlContribute.finishRefresh();
        } else {
            srlContribute.finishRefresh();
            mslContribute.changePageState(MultipleStatusLayout1.PageState.ERROR);
        }
        ToastUtils.show(getContext(), errmsg);
    }
}
