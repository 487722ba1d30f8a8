/*
 * Shows a family ranking table for the current voice room and a separate row for the viewer's own
 * family. loadData fetches the ranking by room id and fills the list adapter with the rank list.
 * It then passes the response's current-rank entry to initFamilyRank, which fills the separately
 * bound row views. A status layout and a pull-to-refresh layout show the load state; loadType
 * tells the response handlers which of the two to settle. Only one request is live at a time, held
 * in subscribe and cancelled on a new load or when the view is destroyed.
 */
package com.beltavo.voicesdk.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad2.library.adapter.base2.BaseQuickAdapter;
import com.chad2.library.adapter.base2.BaseViewHolder;
import com.beltavo.voicebase.base.BaseFragment;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.LoginManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.FamilyRankInfo;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicebase.widget.CircleImageView;
import com.beltavo.voicebase.widget.StatusViewLayout;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.view.FamilyLevelView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * 家族排名
 */
public class FamilyRankingListFragment extends BaseFragment {
    private TextView intimateRanking;
    private CircleImageView familyMemberIcon;
    private ImageView liveStatus;
    private TextView familyName;
    private FamilyLevelView familyIcon;
    private TextView masonryNumber;
    private TextView intimateNumber;
    private RecyclerView intimateRecycler;
    private StatusViewLayout firlStatusLayout;
    private SmartRefreshLayout firlFreshLayout;
    private ConstraintLayout rankingItemView;

    /**
     * The ranking request in flight; cancelled before each new load so an older response cannot
     * overwrite a newer one.
     */
    private Subscription subscribe;

    private BaseQuickAdapter<FamilyRankInfo.FamilyRank, BaseViewHolder> adapter;

    /**
     * Initial backing list for the adapter; after a successful load the adapter works on the list
     * passed to setNewData instead.
     */
    private List<FamilyRankInfo.FamilyRank> familyRanks = new ArrayList<>();

    private TextView sendGiftRank;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_family_ranking_list;
    }

    @Override
    protected void initViews(View view) {
        rankingItemView = view.findViewById(R.id.rankingItemView);
        intimateRanking = view.findViewById(R.id.intimateRanking);
        familyMemberIcon = view.findViewById(R.id.familyMemberIcon);
        liveStatus = view.findViewById(R.id.liveStatus);
        familyName = view.findViewById(R.id.familyName);
        familyIcon = view.findViewById(R.id.familyIcon);
        masonryNumber = view.findViewById(R.id.masonryNumber);
        intimateNumber = view.findViewById(R.id.familyIntimateNumber);
        sendGiftRank = view.findViewById(R.id.sendGiftRank);
        firlStatusLayout = view.findViewById(R.id.firl_status_Layout);
        firlFreshLayout = view.findViewById(R.id.firl_fresh_layout);
        intimateRecycler = view.findViewById(R.id.intimateRecycler);

        // Binds one ranking row per FamilyRank from familyRanks; rows are rebuilt through
        // setNewData in loadData.
        adapter = new BaseQuickAdapter<FamilyRankInfo.FamilyRank, BaseViewHolder>(R.layout.item_family_ranking_list_item, familyRanks) {
            @Override
            protected void convert(BaseViewHolder holder, FamilyRankInfo.FamilyRank rank) {
                TextView intimateRanking = holder.getView(R.id.intimateRanking);
                int rankNo = rank.getRankNo();
                // The text is cleared first because rows are recycled, so a top-three row must not
                // keep a number left by an earlier binding.
                intimateRanking.setText("");
                // Ranks 1 to 3 get a badge image with no text; any other rank removes the
                // background and shows the plain number, so rank 7 shows "7".
                if (rankNo == 1){
                    intimateRanking.setBackgroundResource(R.mipmap.ranking_one_vs);
                }else if (rankNo == 2){
                    intimateRanking.setBackgroundResource(R.mipmap.ranking_two_vs);
                }else if (rankNo == 3){
                    intimateRanking.setBackgroundResource(R.mipmap.ranking_three_vs);
                }else {
                    intimateRanking.setBackground(null);
                    intimateRanking.setText(String.valueOf(rankNo));
                }

                int roomStatus = rank.getRoomStatus();
                ImageView liveStatus = holder.getView(R.id.liveStatus);
                // In list rows the live icon is shown only when roomStatus is 2 and is gone for
                // every other value.
                holder.setGone(R.id.liveStatus, roomStatus != 2);
                VoiceConfig.getInstance()
                        .getImageLoadEngine()
                        .load(FamilyRankingListFragment.this.getContext(), R.mipmap.is_live_icon_vs, liveStatus);

                ImageView familyMemberIcon = holder.getView(R.id.familyMemberIcon);
                VoiceConfig.getInstance()
                        .getImageLoadEngine()
                        .load(FamilyRankingListFragment.this.getContext(), rank.getUserAvatar(), familyMemberIcon);

                FamilyLevelView familyIcon = holder.getView(R.id.familyIcon);

                familyIcon.updateUI(rank.getFamilyTitle(), "0");

                // The family name is shown with a fixed suffix appended, unlike the own-family
                // row, which shows the bare name.
                holder.setText(R.id.familyName, rank.getFamilyName() + "家族");
                holder.setText(R.id.masonryNumber, rank.getFamilyPeople());
                holder.setText(R.id.weekDiamond, String.valueOf(rank.getWeekRewardAmount()));
            }
        };

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                FamilyRankInfo.FamilyRank item = (FamilyRankInfo.FamilyRank) adapter.getItem(i);

                // Joins the family's room only when its roomStatus is 1 and its room id, turned to
                // a string, differs from the room already joined, so tapping the current room does
                // nothing.
                if (item.getRoomStatus()==1&&!String.valueOf(item.getRoomId()).equals(VoiceRoomManage.getInstance().getRoomId())){

                    VoiceRoomManage.getInstance().joinVoiceRoom(getActivity(),item.getRoomId(),null);

                }
            }
        });



        intimateRecycler.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The first load uses loadType 0, so the full-screen loading status is shown.
        loadData(0);
    }

    @Override
    protected void initListener() {
        // The reload button on the error status repeats a first load, going back through the
        // loading status.
        firlStatusLayout.setOnReloadListener(() -> loadData(0));

        firlFreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        firlFreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh uses loadType 1, so the status layout is not switched to loading
                // and the refresh header is closed when the response arrives.
                loadData(1);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });

        sendGiftRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the send-gift event before finishing the host activity; after finish the
                // activity is closing, so the event must go out first.
                VoiceEventBus.post(new MessageEvent(MessageEvent.FAMILY_SENG_GIFT));
                getActivity().finish();
            }
        });

    }

    private void loadData(int loadType) {
        // Only a first load or reload switches to the loading status; a refresh keeps the current
        // list on screen.
        if (loadType == 0) {
            firlStatusLayout.showStatus(StatusViewLayout.STATUS_LOADING);
        }

        if (subscribe != null) {
            subscribe.unsubscribe();
        }

        subscribe = HttpRequest.getApiImpl()
                .getFamilyRank(VoiceRoomManage.getInstance().getRoomId())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<FamilyRankInfo>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        // Settles the indicator that matches how the load began: the error status
                        // for loadType 0 and the refresh header for loadType 1.
                        if (loadType == 0) {
                            firlStatusLayout.showStatus(StatusViewLayout.STATUS_ERROR);
                        } else if (loadType == 1) {
                            firlFreshLayout.finishRefresh();
                        } else {
                            firlFreshLayout.finishLoadMore();
                        }
                        ToastUtils.toastS(e.getMessage());
                    }

                    @Override
                    public void onNext(FamilyRankInfo familyRankInfo) {
                        // An empty or missing rank list shows the empty status and does not call
                        // setNewData, so the adapter is not given new data.
                        if (ListUtils.isEmpty(familyRankInfo.getRankList())) {
                            firlStatusLayout.showStatus(StatusViewLayout.STATUS_EMPTY);
                        } else {
                            firlStatusLayout.showStatus(StatusViewLayout.STATUS_CONTENT);
                            adapter.setNewData(familyRankInfo.getRankList());
                        }
                        // Called on every successful response whatever loadType was, so a
                        // pull-to-refresh header always closes.
                        firlFreshLayout.finishRefresh();
                        // Runs whether or not the list was empty, so the own-family row is updated
                        // from the same response.
                        initFamilyRank(familyRankInfo.getCurrentRank());
                    }
                });
    }

    private void initFamilyRank(FamilyRankInfo.FamilyRank currentRank) {
        // The own-family row is hidden when the response has no current rank or the user is a
        // guest; otherwise it is made visible again, since an earlier call may have hidden it.
        if (currentRank == null || LoginManager.getInstance().isGuest()){
            rankingItemView.setVisibility(View.GONE);
            return;
        }else {
            rankingItemView.setVisibility(View.VISIBLE);
        }
          int rankNo = currentRank.getRankNo();
        intimateRanking.setText("");
        if (rankNo == 1){
            intimateRanking.setBackgroundResource(R.mipmap.ranking_one_vs);
        }else if (rankNo == 2){
            intimateRanking.setBackgroundResource(R.mipmap.ranking_two_vs);
        }else if (rankNo == 3){
            intimateRanking.setBackgroundResource(R.mipmap.ranking_three_vs);
        }else {
            intimateRanking.setBackground(null);
            // Unlike list rows, this row caps the number shown: rank 73 shows "50+", while rank 12
            // shows "12".
            if (rankNo>50){
                intimateRanking.setText("50+");
            }else {
                intimateRanking.setText(String.valueOf(rankNo));
            }
        }

        int roomStatus = currentRank.getRoomStatus();
        // Here the live icon is hidden only when roomStatus is 2 and shown for every other value,
        // the opposite test from the list rows.
        liveStatus.setVisibility(roomStatus == 2?View.GONE:View.VISIBLE);
        VoiceConfig.getInstance()
                .getImageLoadEngine()
                .load(getContext(), R.mipmap.is_live_icon_vs, liveStatus);

        VoiceConfig.getInstance()
                .getImageLoadEngine()
                .load(getContext(), currentRank.getUserAvatar(), familyMemberIcon);

        familyIcon.updateUI(currentRank.getFamilyTitle(), "0");

        familyName.setText(currentRank.getFamilyName());
        masonryNumber.setText(currentRank.getFamilyPeople());
        // The weekly reward amount goes into the intimacy-number view of this row, whereas list
        // rows show it in their weekly-diamond view.
        intimateNumber.setText(String.valueOf(currentRank.getWeekRewardAmount()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the pending request so its callbacks do not reach views of a destroyed layout.
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
    }
}
