/*
 * Shows a paged fan-club ranking for one anchor, with a header row for the viewer's own entry, and
 * moves to a user's live room when one is tapped. newInstance stores the list type and anchor id
 * as arguments; initArguments reads them back, then initViews builds the list and header and
 * requests the first page. Each request carries a cursor (page number plus the rank, accompany
 * value and diamond of the last row received), which loadDataSuccess advances and a non-load-more
 * call resets. Only the latest OnSuccess listener is kept in a field; loadData disposes the
 * previous one before sending a new request.
 */
package com.briviria.live.ui.fansclub.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.briviria.live.ui.fansclub.adapter.FansRankListAdapter;
import com.briviria.live.ui.fansclub.views.UserIconView;
import com.briviria.live.ui.liveplayer.LivePlayerActivity;
import com.briviria.live.ui.liveplayer.LivePlayerFullScreenActivity;
import com.briviria.live.utils.ClickUtil;
import com.briviria.live.utils.CommonUtils;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.ListUtil;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.MultipleStatusLayout1;
import com.briviria.live.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 粉丝团排行榜列表
 */
public class FansRankListFragment extends BaseFragment {
    RecyclerView ffrlRlv;
    MultipleStatusLayout1 ffrlStatusLayout;
    SmartRefreshLayout ffrlFreshLayout;
    private FansRankListAdapter fansRankListAdapter;
    /**
     * Passed to the adapter and sent as operationType; 1 enables the live badge, header tap and
     * club-name suffix, 2 shows diamonds and 3 shows the accompany value in the header.
     */
    private int type = 1;
    private String anchorId;
    private View fansRankHeaderView;
    ImageView ifrIvRank;
    UserIconView ifrUserIconView;
    TextView ifr_tv_rank;
    TextView ifr_tv_user_name;
    TextView ifr_tv_fans_club_name;
    ImageView ifr_iv_user_level;
    TextView ifr_tv_fans_club_level;
    TextView ifr_tv_fans_club_num;
    /**
     * Listener of the latest request, kept so the next loadData or onDestroyView can dispose it.
     */
    private OnSuccess onSuccess;
    /**
     * With rank, accompanyValue and diamond, this forms the paging cursor sent with every request.
     */
    private int pageNo;
    private int rank;
    /**
     * Last successful response; the header avatar click reads its mine info.
     */
    private FansRankListInfo data;
    private AnchorImpl anchorImpl = new AnchorImpl();

    /**
     * Sent as strings; they stay "0" until a returned row supplies a non-empty param value.
     */
    private String accompanyValue = "0";
    private String diamond = "0";

    /**
     * 创建 fragment ，获取实例
     *
     * @param type      榜单类型
     * @param anchorId  主播 id
     */
    public static FansRankListFragment newInstance(int type, String anchorId) {
        FansRankListFragment fansRankListFragment = new FansRankListFragment();
        Bundle args = new Bundle();
        // These keys must match those read in initArguments, where a missing type falls back to 1.
        args.putInt("type", type);
        args.putString("anchorId", anchorId);
        fansRankListFragment.setArguments(args);
        return fansRankListFragment;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        if (bundle != null) {
            // If anchorId is absent it stays null and is still put into the request map.
            type = bundle.getInt("type", 1);
            anchorId = bundle.getString("anchorId");
        }
    }

    @Override
    protected void initViews() {
        ffrlRlv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts empty, and the page shows LOADING until a response switches its
        // state.
        fansRankListAdapter = new FansRankListAdapter(null, type);
        ffrlRlv.setAdapter(fansRankListAdapter);
        ffrlStatusLayout.changePageState(MultipleStatusLayout1.PageState.LOADING);

        // The header is inflated detached and attached to the adapter only after a response with
        // mine info; its child views are looked up once here so updateHeaderUI can fill them.
        fansRankHeaderView = View.inflate(getActivity(), R.layout.header_fans_rank, null);
        ifrIvRank = (ImageView) fansRankHeaderView.findViewById(R.id.ifr_iv_rank);
        ifrUserIconView = (UserIconView) fansRankHeaderView.findViewById(R.id.ifr_user_icon_view);
        ifr_tv_rank = (TextView) fansRankHeaderView.findViewById(R.id.ifr_tv_rank);
        ifr_tv_user_name = (TextView) fansRankHeaderView.findViewById(R.id.ifr_tv_user_name);
        ifr_tv_fans_club_name = (TextView) fansRankHeaderView.findViewById(R.id.ifr_tv_fans_club_name);
        ifr_iv_user_level = (ImageView) fansRankHeaderView.findViewById(R.id.ifr_iv_user_level);
        ifr_tv_fans_club_level = (TextView) fansRankHeaderView.findViewById(R.id.ifr_tv_fans_club_level);
        ifr_tv_fans_club_num = (TextView) fansRankHeaderView.findViewById(R.id.ifr_tv_fans_club_num);
        loadData(false);
        initListener();
    }

    private void initListener() {
        if (fansRankListAdapter != null) {
            // A click on a row's child view jumps to that row's live room, unless
            // ClickUtil.hasExecute returns false.
            fansRankListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (!ClickUtil.hasExecute()) return;
                jumpLive(fansRankListAdapter.getItem(position));
            });
        }
        ffrlStatusLayout.setReloadListener(() -> loadData(false));
        if (ifrUserIconView != null) {
            ifrUserIconView.setOnClickListener(v -> {
                if (!ClickUtil.hasExecute()) return;
                // The header avatar jumps only for type 1, and only after a response carrying mine
                // info has been stored.
                if (data != null && data.getMineInfo() != null && type == 1) {
                    jumpLive(data.getMineInfo());
                }
            });
        }
        // Pull-to-refresh restarts from page one; load-more keeps the cursor advanced by the last
        // success.
        ffrlFreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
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


    /**
     * Inside LivePlayerActivity, input type "2" opens the full-screen player and finishes the
     * current activity, while any other value switches rooms in place; inside
     * LivePlayerFullScreenActivity these roles are reversed. In any other host nothing opens, but
     * the event with code 98 is still posted.
     */
    private void jumpLive(RankInfo rankInfo) {
        RankInfo.UserInfoBean userInfo = rankInfo.getUserInfo();
        String liveInputType = String.valueOf(userInfo.getLiveInputType());
        if (getActivity() instanceof LivePlayerActivity) {
            if (!TextUtils.isEmpty(liveInputType) && TextUtils.equals(liveInputType, "2")) {
                IntentStart.jumpFullScreenLive(getActivity(), 1, userInfo.getTitle(), userInfo.getPullm3u8(),
                        String.valueOf(userInfo.getUid()), "");
                getActivity().finish();
            } else {
                ((LivePlayerActivity) getActivity()).switchLiveRoom(1, userInfo.getTitle(), userInfo.getPullm3u8(),
                        String.valueOf(userInfo.getUid()));
            }
        } else if (getActivity() instanceof LivePlayerFullScreenActivity) {
            if (!TextUtils.isEmpty(liveInputType) && TextUtils.equals(liveInputType, "2")) {
                ((LivePlayerFullScreenActivity) getActivity()).switchLiveRoom(1, userInfo.getTitle(), userInfo.getPullm3u8(),
                        String.valueOf(userInfo.getUid()));
            } else {
                IntentStart.jumpLivePlayer(getActivity(), 1, userInfo.getTitle(), userInfo.getPullm3u8(),
                        String.valueOf(userInfo.getUid()));
                getActivity().finish();
            }
        }
        EventBus.getDefault().post(new MessageEvent(98));
    }

    /**
     * loadDataSuccess calls this only with non-null mine info, which it uses to fill the detached
     * header views.
     */
    private void updateHeaderUI(RankInfo rankInfo) {
        if (fansRankHeaderView != null) {
            fansRankHeaderView.setVisibility(rankInfo == null ? View.GONE : View.VISIBLE);
        }
        RankInfo.FansTeamInfoBean fansTeamInfo = rankInfo.getFansTeamInfo();
        RankInfo.UserInfoBean userInfo = rankInfo.getUserInfo();
        RankInfo.UserMarkBean userMark = rankInfo.getUserMark();

        // Ranks 1 to 3 show a medal image and hide the number text. Above 3, the image is hidden
        // but keeps its space and the text shows, e.g. rank 7 shows "7.".
        ifrIvRank.setVisibility(fansTeamInfo.getRank() > 3 ? View.INVISIBLE : View.VISIBLE);
        // Defaults to the first-place icon, so a rank above 3 still sets a valid resource on the
        // hidden image.
        int rankIcon = R.mipmap.rank_one_normal;
        if (fansTeamInfo.getRank() == 1) {
            rankIcon = R.mipmap.rank_one_normal;
        } else if (fansTeamInfo.getRank() == 2) {
            rankIcon = R.mipmap.rank_two_normal;
        } else if (fansTeamInfo.getRank() == 3) {
            rankIcon = R.mipmap.rank_three_normal;
        }
        ifrIvRank.setImageResource(rankIcon);
        ifr_tv_rank.setVisibility(fansTeamInfo.getRank() > 3 ? View.VISIBLE : View.INVISIBLE);
        ifr_tv_rank.setText(String.format("%s.", fansTeamInfo.getRank()));

        // The live indicator needs both an isLive value of 1 and type 1.
        ifrUserIconView.updateUI(userInfo.getAvatar(), userInfo.getIsLive() == 1 && type == 1);
        if (type == 1) {
            ifr_tv_user_name.setText(String.format("%s粉丝团", userInfo.getUsername()));
        } else {
            ifr_tv_user_name.setText(userInfo.getUsername());
        }

        ifr_tv_fans_club_name.setText(userMark.getFansMark().getName());

        if (ifr_iv_user_level != null) {
            // Dots are stripped from the level string before the icon lookup, e.g. "1.5" becomes
            // "15".
            ifr_iv_user_level.setImageResource(CommonUtils.getLevelIcon(userMark.getUserLevel().replace(".", "")));
        }

        if (ifr_tv_fans_club_level != null) {
            ifr_tv_fans_club_level.setText(String.valueOf(userMark.getFansMark().getLevel()));
        }

        if (ifr_tv_fans_club_num != null) {
            // Type 1 leaves this text unchanged.
            if (type == 2) {
                ifr_tv_fans_club_num.setText(String.format("%s宝石", fansTeamInfo.getDiamond()));
            } else if (type == 3) {
                ifr_tv_fans_club_num.setText(String.format("陪伴值:%s", fansTeamInfo.getAccompanyValutToal()));
            }
        }
    }

    /**
     * Requests one page of 15 rows. A non-load-more call first resets the cursor to page 1, rank 0
     * and both values "0", so refresh and reload always start from the top.
     */
    private void loadData(boolean isLoadMore) {
        if (onSuccess != null) {
            // The field holds only the latest listener, so the previous one is disposed before it
            // is overwritten.
            onSuccess.dispose();
        }
        if (!isLoadMore) {
            pageNo = 1;
            rank = 0;
            accompanyValue = "0";
            diamond = "0";
        }
        Map<String, Object> map = new HashMap<>();
        map.put("anchorId", anchorId);
        map.put("pageNo", pageNo);
        map.put("pageSize", 15);
        map.put("operationType", type);
        map.put("rank", rank);
        map.put("accompanyValue", accompanyValue);
        map.put("diamond", diamond);
        onSuccess = new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String errorMsg) {
                loadDataError(isLoadMore, errorMsg);
            }

            @Override
            public void onSuccess(String result) {
                // The anonymous TypeToken subclass keeps the generic type so Gson can build
                // NetJsonBean<FansRankListInfo>.
                NetJsonBean<FansRankListInfo> netJsonBean = GsonTool.json2Bean(result, new
                        TypeToken<NetJsonBean<FansRankListInfo>>() {
                        }.getType());
                if (netJsonBean.isSuccess()) {
                    loadDataSuccess(isLoadMore, netJsonBean.getData());
                } else {
                    // A response flagged unsuccessful goes through the same fault path and shows
                    // the server message.
                    onFault(netJsonBean.getMsg());
                }
            }
        });

        anchorImpl.fansRankList(map, onSuccess);
    }

    /**
     * A first page sets the page state and replaces the list, while load-more appends. Both cases
     * then stop the spinners, set the no-more-data flag and advance the cursor.
     */
    private void loadDataSuccess(boolean isLoadMore, FansRankListInfo data) {
        this.data = data;
        if (!isLoadMore) {
            if (ListUtil.isEmpty(data.getRankList())) {
                ffrlStatusLayout.setEmptyText("暂无数据");
                ffrlStatusLayout.changePageState(MultipleStatusLayout1.PageState.EMPTY);

            } else {
                ffrlStatusLayout.changePageState(MultipleStatusLayout1.PageState.NORMAL);
            }
        }
        if (isLoadMore) {
            fansRankListAdapter.addData(data.getRankList());
        } else {
            if (data.getMineInfo() != null) {
                updateHeaderUI(data.getMineInfo());
                // The header is added only once, so later refreshes reuse it; if a first-page
                // response has no mine info, the header is not attached then.
                if (fansRankListAdapter.getHeaderLayoutCount() == 0) {
                    fansRankListAdapter.addHeaderView(fansRankHeaderView);
                }
            }
            fansRankListAdapter.setNewData(data.getRankList());
        }
        ffrlFreshLayout.finishLoadMore();
        ffrlFreshLayout.finishRefresh();

        // A hasNextMark of 0 disables further load-more; any other value re-enables it after an
        // earlier end.
        if (data.getHasNextMark() == 0) {
            ffrlFreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            ffrlFreshLayout.resetNoMoreData();
        }
        pageNo++;
        // 以最后一条的排名与数值作为下一页的游标
        if (!ListUtil.isEmpty(data.getRankList())) {
            // For example, if the first page's last row has rank 15, the next load-more sends
            // pageNo 2 and rank 15; empty param strings keep the previous values.
            RankInfo info = data.getRankList().get(data.getRankList().size() - 1);
            RankInfo.FansTeamInfoBean fansTeamInfo = info.getFansTeamInfo();
            rank = fansTeamInfo.getRank();
            if (!StringUtils.isEmpty(fansTeamInfo.getAccompanyValutToalParam())) {
                accompanyValue = fansTeamInfo.getAccompanyValutToalParam();
            }
            if (!StringUtils.isEmpty(fansTeamInfo.getDiamondParam())) {
                diamond = fansTeamInfo.getDiamondParam();
            }
        }
    }

    private void loadDataError(boolean isLoadMore, String errorMsg) {
        // A failed load-more only stops the spinners and keeps the loaded rows. A failed first
        // load or refresh stops the refresh spinner and switches to the error state instead.
        if (isLoadMore) {
            ffrlFreshLayout.finishLoadMore();
            ffrlFreshLayout.finishRefresh();
        } else {
            ffrlFreshLayout.finishRefresh();
            ffrlStatusLayout.changePageState(MultipleStatusLayout1.PageState.ERROR);
        }
        // The toast shows on every failure, whether or not it was a load-more.
        ToastUtils.show(getContext(), errorMsg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes the last request's listener when the fragment's view is destroyed.
        if (onSuccess != null) {
            onSuccess.dispose();
        }
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain the three ids bound by the view injector.
        return R.layout.fragment_fans_rank_list;
    }
}
