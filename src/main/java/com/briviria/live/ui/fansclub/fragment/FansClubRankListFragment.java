/*
 * Shows a paged fans-club ranking for one anchor id, with the current user's own entry shown as a
 * list header, and turns a tap on an entry into a switch to that user's live room. initViews
 * builds the list and starts the first load. loadData sends the page number together with cursor
 * values from the last item of the previous page. loadDataSuccess then fills the adapter and
 * header and advances that cursor, while loadDataError shows the failure. Each load, and
 * onDestroyView, disposes the previous OnSuccess. The type argument is sent as operationType and
 * also changes the header texts and whether tapping the own entry navigates.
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
import com.briviria.live.ui.fansclub.adapter.FansClubRankListAdapter;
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

public class FansClubRankListFragment extends BaseFragment {
    private FansClubRankListAdapter fansClubRankListAdapter;
    private String anchorId;
    SmartRefreshLayout ffrlFreshLayout;
    RecyclerView ffrlRlv;
    MultipleStatusLayout1 ffrlStatusLayout;
    /**
     * Holds only the most recent response, including load-more pages, and the header icon click
     * reads its mine info.
     */
    private FansRankListInfo data;
    private View fansClubRankHeaderView;
    private OnSuccess onSuccess;
    /**
     * Starts at 1 on every fresh load and goes up by one after each successful response, even an
     * empty one.
     */
    private int pageNo;
    /**
     * Defaults to 1 when the argument is missing. Value 1 enables live jumps from the header, 2
     * shows diamonds and 3 shows accompany value in the header.
     */
    private int type = 1;
    /**
     * rank, accompanyValue and diamond form the paging cursor. They are reset to 0, "0" and "0" on
     * a fresh load and copied from the last list item after each success.
     */
    private int rank;
    private AnchorImpl anchorImpl = new AnchorImpl();
    private String accompanyValue = "0";
    private String diamond = "0";
    private View fansRankHeaderView;
    ImageView ifrIvRank;
    UserIconView ifrUserIconView;
    TextView ifrTvFansNum;
    TextView ifr_tv_fans_club_num, ifr_tv_accompany_num, ifr_tv_rank, ifr_tv_user_name, ifr_tv_fans_club_name;
    ImageView ifr_iv_user_level;

    /**
     * Stores both values in the arguments bundle under the same keys that initArguments reads
     * back.
     */
    public static FansClubRankListFragment newInstance(int type,String anchorId) {
        FansClubRankListFragment fragment = new FansClubRankListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("anchorId", anchorId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fans_rank_list;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        if (bundle != null) {
            type = bundle.getInt("type", 1);
            anchorId = bundle.getString("anchorId");
        }
    }

    @Override
    protected void initViews() {
        ffrlRlv.setLayoutManager(new LinearLayoutManager(getContext()));
        fansClubRankListAdapter = new FansClubRankListAdapter(null);
        ffrlRlv.setAdapter(fansClubRankListAdapter);
        ffrlStatusLayout.changePageState(MultipleStatusLayout1.PageState.LOADING);
        fansClubRankHeaderView = View.inflate(getActivity(), R.layout.header_fans_club_rank_list, null);
        loadData(false);
        initListener();
    }

    private void initListener() {
        if (fansClubRankListAdapter != null) {
            fansClubRankListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                // A false result from ClickUtil.hasExecute drops the click.
                if (!ClickUtil.hasExecute()) {
                    return;
                }
                RankInfo itemData = fansClubRankListAdapter.getItem(position);
                jumpLive(itemData);
            });
        }
        // Retrying from the error or empty state repeats a fresh first-page load.
        ffrlStatusLayout.setReloadListener(() -> loadData(false));
        ifrUserIconView = fansClubRankHeaderView.findViewById(R.id.ifr_user_icon_view);
        if (ifrUserIconView != null) {
            ifrUserIconView.setOnClickListener(view -> {
                if (!ClickUtil.hasExecute()) {
                    return;
                }
                // The own entry only navigates for type 1 and after a response with mine info has
                // arrived.
                if (data != null && data.getMineInfo() != null&&type==1) {
                    jumpLive(data.getMineInfo());
                }
            });
        }
        // A pull-to-refresh restarts from page 1, while load more keeps the cursor from the
        // previous success.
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

    private void jumpLive(RankInfo itemData) {
        // The input type is compared as a string. Value "2" goes to the full-screen player and
        // anything else goes to the normal player.
        RankInfo.UserInfoBean userInfoBean = itemData.getUserInfo();
        String liveInputType = String.valueOf(userInfoBean.getLiveInputType());
        // In the normal player, a "2" entry starts the full-screen player and finishes the current
        // activity, otherwise the room is switched in place. The full-screen player does the
        // reverse.
        if (getActivity() instanceof LivePlayerActivity) {
            if (!TextUtils.isEmpty(liveInputType) && TextUtils.equals(liveInputType, "2")) {
                IntentStart.jumpFullScreenLive(getActivity(), 1, userInfoBean.getTitle(), userInfoBean.getPullm3u8(), String.valueOf(userInfoBean.getUid()), "");
                getActivity().finish();
            } else {
                ((LivePlayerActivity) getActivity()).switchLiveRoom(1, userInfoBean.getTitle(), userInfoBean.getPullm3u8(), String.valueOf(userInfoBean.getUid()));
            }
        } else if (getActivity() instanceof LivePlayerFullScreenActivity) {
            if (!TextUtils.isEmpty(liveInputType) && TextUtils.equals(liveInputType, "2")) {
                ((LivePlayerFullScreenActivity) getActivity()).switchLiveRoom(1, userInfoBean.getTitle(), userInfoBean.getPullm3u8(), String.valueOf(userInfoBean.getUid()));
            } else {
                IntentStart.jumpLivePlayer(getActivity(), 1, userInfoBean.getTitle(), userInfoBean.getPullm3u8(), String.valueOf(userInfoBean.getUid()));
                getActivity().finish();
            }
        }

        // Posted after every call, including when the host is neither player activity and no
        // navigation happened.
        EventBus.getDefault().post(new MessageEvent(98));
    }

    private void updateHeaderUI(RankInfo rankInfo) {
        // The header views are looked up again on every update, so the fields always point into
        // the current header view.
        if (fansClubRankHeaderView != null) {
            ifrIvRank = fansClubRankHeaderView.findViewById(R.id.ifr_iv_rank);
        }
        ifrUserIconView = fansClubRankHeaderView.findViewById(R.id.ifr_user_icon_view);
        ifrTvFansNum = fansClubRankHeaderView.findViewById(R.id.ifr_tv_fans_num);
        ifr_tv_rank = fansClubRankHeaderView.findViewById(R.id.ifr_tv_rank);
        ifr_tv_user_name = fansClubRankHeaderView.findViewById(R.id.ifr_tv_user_name);
        ifr_tv_fans_club_name = fansClubRankHeaderView.findViewById(R.id.ifr_tv_fans_club_name);
        ifr_iv_user_level = fansClubRankHeaderView.findViewById(R.id.ifr_iv_user_level);
        ifr_tv_fans_club_num = fansClubRankHeaderView.findViewById(R.id.ifr_tv_fans_club_num);
        ifr_tv_accompany_num = fansClubRankHeaderView.findViewById(R.id.ifr_tv_accompany_num);
        // The lookups above still run for a null entry, but no text is changed.
        if (rankInfo == null) {
            return;
        }
        RankInfo.FansTeamInfoBean fansTeamInfo = rankInfo.getFansTeamInfo();
        RankInfo.UserInfoBean userInfoBean = rankInfo.getUserInfo();
        RankInfo.UserMarkBean userMark = rankInfo.getUserMark();
        // Ranks 1 to 3 show a medal image and hide the number text, while higher ranks do the
        // opposite. For example, rank 2 shows rank_two_normal, and rank 7 hides the image and
        // shows "7.".
        ifrIvRank.setVisibility(fansTeamInfo.getRank() <= 3 ? View.VISIBLE : View.INVISIBLE);
        ifrIvRank.setImageResource(fansTeamInfo.getRank() == 1 ? R.mipmap.rank_one_normal : fansTeamInfo.getRank() == 2 ? R.mipmap.rank_two_normal : fansTeamInfo.getRank() == 3 ? R.mipmap.rank_three_normal : R.mipmap.rank_one_normal);
        ifr_tv_rank.setVisibility(fansTeamInfo.getRank() > 3 ? View.VISIBLE : View.INVISIBLE);
        ifr_tv_rank.setText(String.format("%s.", fansTeamInfo.getRank()));
        // The live badge needs both a live flag of 1 and type 1.
        ifrUserIconView.updateUI(userInfoBean.getAvatar(), userInfoBean.getIsLive()==1&&type==1);
        if(type==1) {
            ifr_tv_user_name.setText(String.format("%s粉丝团",userInfoBean.getUsername()));
        }else{
            ifr_tv_user_name.setText(userInfoBean.getUsername());
        }
        ifr_tv_fans_club_name.setText(userMark.getFansMark().getName());
        if (ifrTvFansNum != null) {
            ifrTvFansNum.setText(String.format("粉丝守护:%s", fansTeamInfo.getTeamMemberTotal()));
        }
        if (ifr_iv_user_level != null) {
            // Dots are removed before the icon lookup, so a level of "1.5" is looked up as "15".
            ifr_iv_user_level.setImageResource(CommonUtils.getLevelIcon(userMark.getUserLevel().replace(".","")));
        }
        if (ifr_tv_fans_club_num != null) {
            // For type 1 this text is left unchanged.
            if (type == 2) {
               ifr_tv_fans_club_num.setText(String.format("%s宝石", fansTeamInfo.getDiamond()));
            } else if (type == 3) {
                ifr_tv_fans_club_num.setText(String.format("陪伴值:%s", fansTeamInfo.getAccompanyValutToal()));
            }
        }
        if (ifr_tv_accompany_num != null) {
           ifr_tv_accompany_num.setText(String.format("本月团陪伴值:%s", fansTeamInfo.getAccompanyValutToal()));
        }
    }

    private void loadData(boolean isLoadMore) {
        // Disposing the earlier OnSuccess leaves at most one request being handled, so a slow
        // load-more cannot mix with a newer refresh.
        if (onSuccess != null) {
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
        // The page size is fixed at 15. The server gets the page number together with the last
        // item's rank, accompany value and diamond cursor.
        map.put("pageSize", 15);
        map.put("operationType", type);
        map.put("rank", rank);
        map.put("accompanyValue", accompanyValue);
        map.put("diamond", diamond);
        onSuccess = new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String jsonString) {
                NetJsonBean<FansRankListInfo> userInfoNetJsonBean = GsonTool.json2Bean(jsonString, new TypeToken<NetJsonBean<FansRankListInfo>>() {
                }.getType());
                // A response that parses but is not marked successful is routed through onFault,
                // so it reaches loadDataError like a network failure.
                if (userInfoNetJsonBean.isSuccess()) {
                    loadDataSuccess(isLoadMore, userInfoNetJsonBean.getData());
                } else {
                    onFault(userInfoNetJsonBean.getMsg());
                }
            }

            @Override
            public void onFault(String errMsg) {
                loadDataError(isLoadMore, errMsg);
            }
        });
        anchorImpl.fansRankList(map, onSuccess);
    }

    private void loadDataSuccess(boolean isLoadMore, FansRankListInfo fansRankListInfo) {
        this.data = fansRankListInfo;
        // Only a fresh load changes the page state, and a load more never switches the list to
        // empty.
        if (!isLoadMore) {
            if (ListUtil.isEmpty(fansRankListInfo.getRankList())) {
                ffrlStatusLayout.setEmptyText("暂无数据");
                ffrlStatusLayout.changePageState(MultipleStatusLayout1.PageState.EMPTY);
            } else {
                ffrlStatusLayout.changePageState(MultipleStatusLayout1.PageState.NORMAL);
            }
        }
        if (isLoadMore) {
            fansClubRankListAdapter.addData(fansRankListInfo.getRankList());
        } else {
            // The header is attached at most once, because getHeaderLayoutCount is checked. It is
            // only attached when the response has mine info.
            if (data.getMineInfo() != null) {
                updateHeaderUI(fansRankListInfo.getMineInfo());
                if (fansClubRankListAdapter.getHeaderLayoutCount() == 0) {
                    fansClubRankListAdapter.addHeaderView(fansClubRankHeaderView);
                }
            }
            fansClubRankListAdapter.setNewData(fansRankListInfo.getRankList());
        }
        // Both finish calls run because the same handler serves refresh and load more, and
        // finishing the one that is not running has no visible effect here.
        ffrlFreshLayout.finishLoadMore();
        ffrlFreshLayout.finishRefresh();
        // A hasNextMark of 0 disables further load more. Any other value re-enables it, which is
        // needed after a refresh that follows an exhausted list.
        if (fansRankListInfo.getHasNextMark() == 0) {
            ffrlFreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            ffrlFreshLayout.resetNoMoreData();
        }
        pageNo++;
        // Remember the last item's values as the cursor for the next page
        if (!ListUtil.isEmpty(fansRankListInfo.getRankList())) {
            RankInfo rankInfo = fansRankListInfo.getRankList().get(fansRankListInfo.getRankList().size() - 1);
            RankInfo.FansTeamInfoBean fansTeamInfo = rankInfo.getFansTeamInfo();
            rank = fansTeamInfo.getRank();
            // Empty parameters keep the previous cursor value. For example, a last item with rank
            // 15 and accompany param "230" but an empty diamond param sends rank 15,
            // accompanyValue "230" and the old diamond next time.
            if (!StringUtils.isEmpty(fansTeamInfo.getAccompanyValutToalParam())) {
                accompanyValue = fansTeamInfo.getAccompanyValutToalParam();
            }
            if (!StringUtils.isEmpty(fansTeamInfo.getDiamondParam())) {
                diamond = fansTeamInfo.getDiamondParam();
            }
        }
    }

    private void loadDataError(boolean isLoadMore, String errMsg) {
        // A failed load more keeps the current list and page state. A failed first load shows
        // ERROR, whose reload listener retries page 1.
        if (isLoadMore) {
            ffrlFreshLayout.finishLoadMore();
            ffrlFreshLayout.finishRefresh();
        } else {
            ffrlFreshLayout.finishRefresh();
            ffrlStatusLayout.changePageState(MultipleStatusLayout1.PageState.ERROR);
        }
        ToastUtils.show(getContext(), errMsg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (onSuccess != null) {
            onSuccess.dispose();
        }
    }
}
