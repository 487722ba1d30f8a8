/*
 * Shows one family's weekly intimacy ranking: a list of members and a pinned row for the current
 * user's own rank. initData and the status layout's reload both call loadData(0), which shows a
 * full-screen loading state, and pull-to-refresh calls loadData(1). Both send the same ranking
 * request for familyId, then pass the rank list to the adapter and the current rank to
 * initSelfRank. Each load unsubscribes the previous request first, and onDestroyView cancels the
 * one still running. The send-gift button posts an event and then finishes the host activity.
 */
package com.beltavo.voicesdk.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad2.library.adapter.base2.BaseQuickAdapter;
import com.chad2.library.adapter.base2.BaseViewHolder;
import com.beltavo.voicebase.base.BaseFragment;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.model.MemberIntimacyRank;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicebase.widget.HeadPendantView;
import com.beltavo.voicebase.widget.StatusViewLayout;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.view.FamilyLevelView;
import com.beltavo.voicesdk.view.UserNameView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class IntimateRankingListFragment extends BaseFragment {

    /**
     * Pinned row for the current user's own rank, filled by initSelfRank and hidden when the
     * response has no current rank.
     */
    private ConstraintLayout rankingItemView;
    private TextView intimateRanking;
    private HeadPendantView familyMemberIcon;
    private UserNameView userNameView;
    private FamilyLevelView familyIcon;
    private TextView masonryNumber;
    private TextView intimateNumber;
    private TextView sendGiftRank;
    private StatusViewLayout firlStatusLayout;
    private SmartRefreshLayout firlFreshLayout;
    private RecyclerView intimateRecycler;


    /**
     * Running ranking request; it is unsubscribed before each new load and in onDestroyView, so a
     * response that arrives after the view is gone is not delivered.
     */
    private Subscription subscribe;
    /**
     * Initial empty backing list given to the adapter.
     */
    private List<MemberIntimacyRank.RankListBean> memberList = new ArrayList<>();
    private BaseQuickAdapter<MemberIntimacyRank.RankListBean, BaseViewHolder> adapter;
    /**
     * Family whose ranking is requested; init reads it back from the arguments.
     */
    private int familyId;

    /**
     * Used when the system re-creates the fragment; familyId then comes only from the arguments
     * read in init.
     */
    public IntimateRankingListFragment() {
    }

    /**
     * The family id is fixed at construction and sent with every ranking request. It is kept in
     * the arguments too, so a fragment re-created by the system reads it back in init.
     */
    public IntimateRankingListFragment(int familyId) {
        super();
        this.familyId = familyId;
        Bundle bundle = new Bundle();
        bundle.putInt("familyId", familyId);
        setArguments(bundle);
    }

    @Override
    protected void init() {
        super.init();
        // Reads the id from the arguments so it is set even when the fragment was re-created
        // through the no-arg constructor.
        familyId = getArguments().getInt("familyId");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_intimate_ranking_list;
    }

    @Override
    protected void initViews(View rootView) {

        rankingItemView = rootView.findViewById(R.id.rankingItemView);
        intimateRanking = rootView.findViewById(R.id.intimateRanking);
        familyMemberIcon = rootView.findViewById(R.id.familyMemberIcon);
        userNameView = rootView.findViewById(R.id.userNameView);
        familyIcon = rootView.findViewById(R.id.familyIcon);
        masonryNumber = rootView.findViewById(R.id.masonryNumber);
        intimateNumber = rootView.findViewById(R.id.intimateNumber);
        sendGiftRank = rootView.findViewById(R.id.sendGiftRank);
        firlStatusLayout = rootView.findViewById(R.id.firl_status_Layout);
        firlFreshLayout = rootView.findViewById(R.id.firl_fresh_layout);
        intimateRecycler = rootView.findViewById(R.id.intimateRecycler);

        // Each row is bound from one RankListBean: avatar with border, rank badge, name with
        // level, title with member level, weekly intimacy and weekly reward amount.
        this.adapter = new BaseQuickAdapter<MemberIntimacyRank.RankListBean, BaseViewHolder>(R.layout.item_intimate_ranking_list_item, memberList) {

            @Override
            protected void convert(BaseViewHolder helper, MemberIntimacyRank.RankListBean item) {

                ((HeadPendantView) helper.getView(R.id.familyMemberIcon)).setHeadPendant(item.getMemberAvatar(), item.getAvatarBorder(), item.getAvatarBorderGif());

                TextView textView = helper.getView(R.id.intimateRanking);
                int rankNo = item.getRankNo();
                // The text is cleared first because a recycled view may still hold another row's
                // number. Ranks 1 to 3 get an image badge, and any other rank gets plain text with
                // no background, e.g. rank 7 shows "7" and rank 250 shows "250".
                textView.setText("");
                if (rankNo == 1) {
                    textView.setBackgroundResource(R.mipmap.ranking_one_vs);
                } else if (rankNo == 2) {
                    textView.setBackgroundResource(R.mipmap.ranking_two_vs);
                } else if (rankNo == 3) {
                    textView.setBackgroundResource(R.mipmap.ranking_three_vs);
                } else {
                    textView.setBackground(null);
                    textView.setText(String.valueOf(rankNo));
                }
                ((UserNameView) helper.getView(R.id.userNameView)).updateUI(item.getMemberName(), item.getShowLevel());
                ((FamilyLevelView) helper.getView(R.id.familyIcon)).updateUI(item.getMemberTitle(), String.valueOf(item.getMemberLevel()));
                helper.setText(R.id.masonryNumber, String.valueOf(item.getWeekIntimacy()));
                helper.setText(R.id.intimateNumber, String.valueOf(item.getWeekRewardAmount()));

            }
        };
        intimateRecycler.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The first load uses type 0, so the whole status layout moves from loading to content,
        // empty or error.
        loadData(0);
    }

    @Override
    protected void initListener() {
        firlStatusLayout.setOnReloadListener(() -> {
            loadData(0);
        });

        // The ranking arrives in a single response, so only pull-to-refresh is enabled; load-more
        // stays off and its callback is empty.
        firlFreshLayout.setEnableLoadMore(false);
        firlFreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {//刷新
                // Type 1 keeps the current content on screen and only ends the refresh spinner.
                loadData(1);
            }
        });


        sendGiftRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the send-gift event for other subscribers, then closes the host activity.
                VoiceEventBus.post(new MessageEvent(MessageEvent.FAMILY_SENG_GIFT));
                getActivity().finish();
            }
        });
    }


    /**
     * loadType 0 is a first load or a reload with a full-screen loading state, and 1 is
     * pull-to-refresh. The request is the same for both; only the loading and error display
     * differ.
     */
    private void loadData(final int loadType) {
        if (loadType == 0) {
            firlStatusLayout.showStatus(StatusViewLayout.STATUS_LOADING);
        }

        // Cancels any earlier request so an older response cannot overwrite a newer one.
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        subscribe = HttpRequest.getApiImpl()
                .getMemberIntimacyRank(familyId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<MemberIntimacyRank>() {

                    @Override
                    protected void onError(ApiHttpException exception) {
                        // Error display depends on how the load began: type 0 replaces the page
                        // with the error state, and type 1 only stops the refresh spinner. Both
                        // show the message as a toast.
                        if (loadType == 0) {
                            //如果是首次进入，那就显示错误页面
                            firlStatusLayout.showStatus(StatusViewLayout.STATUS_ERROR);
                        } else if (loadType == 1) {
                            firlFreshLayout.finishRefresh();
                        } else {
                            firlFreshLayout.finishLoadMore();

                        }
                        ToastUtils.toastS(exception.getMessage());
                    }

                    @Override
                    public void onNext(MemberIntimacyRank memberIntimacyRank) {
                        // An empty or missing rank list shows the empty state; otherwise the list
                        // is replaced. finishRefresh runs in both cases so a successful refresh
                        // ends its spinner, and the pinned row is updated from the same response.
                        if (ListUtils.isEmpty(memberIntimacyRank.getRankList())) {
                            firlStatusLayout.showStatus(StatusViewLayout.STATUS_EMPTY);
                        } else {
                            firlStatusLayout.showStatus(StatusViewLayout.STATUS_CONTENT);
                            adapter.setNewData(memberIntimacyRank.getRankList());
                        }
                        firlFreshLayout.finishRefresh();
                        initSelfRank(memberIntimacyRank.getCurrentRank());
                    }
                });
    }

    //自己的排行
    private void initSelfRank(MemberIntimacyRank.CurrentRankBean currentRank) {
        // Without a current rank the pinned row is hidden; a later response that has one makes it
        // visible again.
        if (currentRank == null) {
            rankingItemView.setVisibility(View.GONE);
            return;
        }
        rankingItemView.setVisibility(View.VISIBLE);

        familyMemberIcon.setHeadPendant(currentRank.getMemberAvatar(), currentRank.getAvatarBorder(), currentRank.getAvatarBorderGif());

        int rankNo = currentRank.getRankNo();
        // Same badge rule as the list rows, but the text is capped: rank 2 shows its image, rank
        // 150 shows "150", and rank 201 or higher shows "200+".
        intimateRanking.setText("");
        if (rankNo == 1) {
            intimateRanking.setBackgroundResource(R.mipmap.ranking_one_vs);
        } else if (rankNo == 2) {
            intimateRanking.setBackgroundResource(R.mipmap.ranking_two_vs);
        } else if (rankNo == 3) {
            intimateRanking.setBackgroundResource(R.mipmap.ranking_three_vs);
        } else {
            intimateRanking.setBackground(null);
            if (rankNo > 200) {
                intimateRanking.setText("200+");
            } else {
                intimateRanking.setText(String.valueOf(rankNo));
            }

        }
        userNameView.updateUI(currentRank.getMemberName(), currentRank.getShowLevel());
        familyIcon.updateUI(currentRank.getMemberTitle(), String.valueOf(currentRank.getMemberLevel()));
        masonryNumber.setText(String.valueOf(currentRank.getWeekIntimacy()));
        intimateNumber.setText(currentRank.getWeekRewardAmount());
    }


    @Override
    public void onDestroyView() {
        // Cancels a request still in flight so its callbacks do not touch views that are being
        // torn down.
        super.onDestroyView();
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
    }

}
