/*
 * Shows a paged, pull-to-refresh list of question votes for the current voice room, filtered by
 * the type argument, and lets the user vote on an option, open vote details or view a reward.
 * getQuestionVoteList loads pages into itemList, which the adapter holds by reference, so each
 * change to itemList is followed by an adapter notification. A vote passes through a confirmation
 * dialog to voteBet, whose server response replaces the matching item in place. A reward lookup
 * stores the clicked item in mQuestionVoteInfo before rewardDetail and rewardDetailPopup read it.
 * Each request keeps its own Subscription, cancelled before a new one starts and in onDestroyView,
 * which also unregisters from the event bus joined in init.
 */
package com.beltavo.voicesdk.questions;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltavo.voicebase.base.BaseLazyFragment;
import com.beltavo.voicebase.dialog.DefHintDialog;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.helper.ConfigHelper;
import com.beltavo.voicebase.manage.CallbackManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.OptionInfo;
import com.beltavo.voicebase.model.PlatformConfigInfo;
import com.beltavo.voicebase.model.QuestionVoteBean;
import com.beltavo.voicebase.model.QuestionVoteInfo;
import com.beltavo.voicebase.model.RewardDetailBean;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.SizeUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicebase.widget.GridSpacingItemDecoration;
import com.beltavo.voicebase.widget.StatusViewLayout;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.RewardListActivity;
import com.beltavo.voicesdk.dialog.VoteTipsDialog;
import com.beltavo.voicesdk.model.AnswerAddChatList;
import com.beltavo.voicesdk.questions.adapter.QuestionVoteListAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

public class QuestionVoteFragment extends BaseLazyFragment {

    private StatusViewLayout statusView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private Context mContext;

    private QuestionVoteListAdapter adapter;
    /**
     * Handed to the adapter at construction, so the adapter renders this same list; it is only
     * mutated, never reassigned, which keeps the two in step.
     */
    private List<QuestionVoteInfo> itemList = new ArrayList<>();

    /**
     * Handle of the in-flight list request; cancelling it before each new list request keeps a
     * late page from being appended after a refresh has already reset the list.
     */
    private Subscription subscribe;
    private Subscription voteBetSubscribe;
    private Subscription rewardDetailSubscribe;

    /**
     * One-based number of the last requested page: set to 1 on refresh, advanced before a
     * load-more request, and stepped back if that request fails.
     */
    private int pageNo = 1;
    private int pageSize = 20;

    /**
     * Read from the arguments in init; sent as the list filter and passed to the adapter, and with
     * value 2 a room owner's option tap opens details instead of voting.
     */
    private int type;

    /**
     * Read once in init; supplies the currency name and currency picture used in the bet and
     * reward dialogs.
     */
    private PlatformConfigInfo platformConfigInfo;
    private QuestionVoteFragmentListener mListener;
    /**
     * Item whose child button was last clicked; rewardDetail and rewardDetailPopup read it, so it
     * must be set before they run.
     */
    private QuestionVoteInfo mQuestionVoteInfo;

    /**
     * Stores type in the arguments bundle, which init reads back with getArguments, so the
     * fragment expects to be created through this factory.
     */
    public static QuestionVoteFragment newInstance(int type) {
        QuestionVoteFragment questionVoteFragment = new QuestionVoteFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        questionVoteFragment.setArguments(bundle);
        return questionVoteFragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_question_vote_vs;
    }

    @Override
    protected void init() {
        super.init();
        // The host activity, used for the layout manager, the adapter and for starting activities.
        mContext = getActivity();
        type = getArguments().getInt("type");
        // Lets onMessageEvent receive bus events; the matching unregister is in onDestroyView.
        VoiceEventBus.register(this);
        platformConfigInfo = ConfigHelper.getPlatformInfo();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews(View view) {
        statusView = view.findViewById(R.id.statusView);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        initAdapter();
        // The loading status stays until the first list response switches it to content, empty or
        // error.
        statusView.showStatus(StatusViewLayout.STATUS_LOADING);
    }

    @Override
    protected void lazyInitData() {
        // clear=true resets pageNo to 1, so the first fetch always asks for page 1.
        getQuestionVoteList(true);
    }

    @Override
    protected void initListener() {
        // Reloading from the status view restarts at page 1 and replaces the list.
        statusView.setOnReloadListener(() -> getQuestionVoteList(true));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getQuestionVoteList(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // clear=false requests the next page and appends it to itemList.
                getQuestionVoteList(false);
            }
        });
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Single-column spacing decoration with 15dp gaps between cards.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, SizeUtils.dp2px(15.0F), true));
        adapter = new QuestionVoteListAdapter(itemList, type, mContext);
        recyclerView.setAdapter(adapter);
        // Both positions index into itemList as currently shown: the item, then the option inside
        // that item's option list.
        adapter.setQuestionVoteAdapterListener((itemPosition, optionPosition) -> {
            QuestionVoteInfo questionVoteInfo = itemList.get(itemPosition);
            OptionInfo optionInfo = itemList.get(itemPosition).getOption().get(optionPosition);
            // A room owner on type 2 does not vote; the tap opens the vote details for that
            // question instead.
            if (VoiceRoomManage.getInstance().isHouseOwner() && type == 2) {
                VoteDetailsActivity.start(mContext,String.valueOf(questionVoteInfo.getId()));
                return;
            }
            // A type-2 option posts an event carrying the question and option, then asks the host
            // to send a voice message; without a listener it falls through to the voting dialogs
            // below.
            if (optionInfo.getType() == 2 && mListener != null) {
                AnswerAddChatList answerAddChatList = new AnswerAddChatList(questionVoteInfo, optionInfo);
                VoiceEventBus.post(new MessageEvent(MessageEvent.answer_add_message_list, answerAddChatList));
                mListener.sendVoiceMsg();
                return;
            }
            // Questions with aqType 3 get a bet dialog showing the bet amount and currency; all
            // others get a plain confirmation naming the option. Both paths end in the same
            // voteBet call.
            if (questionVoteInfo.getAqType() == 3) {
                VoteTipsDialog voteTipsDialog = new VoteTipsDialog();
                // Falls back to the bundled icon when the config has no currency picture URL.
                if (TextUtils.isEmpty(platformConfigInfo.getCurrencyPic())) {
                    voteTipsDialog.setTipsImage(R.mipmap.red_diamond_icon);
                } else {
                    voteTipsDialog.setTipsUrlImage(platformConfigInfo.getCurrencyPic());
                }
                // Title is the bet amount followed directly by the currency name, so an amount of
                // 10 yields "10" plus the currency text with no space.
                voteTipsDialog.setTipsTitle(String.format("%s%s", questionVoteInfo.getBetAmount(), platformConfigInfo.getCurrency()))
                        .setTipsContent(String.format("参与投票的用户需支付下注%s%s，投票成功的即可瓜分投票失败用户的下注金额",
                                questionVoteInfo.getBetAmount(), platformConfigInfo.getCurrency()))
                        .setCancelBtnText("取消")
                        .setYesBtnText("确定")
                        .setVoteTipsDialogListener(new VoteTipsDialog.VoteTipsDialogListener() {
                            @Override
                            public void yesBtnClick() {
                                // The vote is only sent after the user confirms in the dialog.
                                voteBet(questionVoteInfo.getId(), optionInfo.getId(), itemPosition);
                            }

                            @Override
                            public void tipsTextClick() {
                            }
                        })
                        .show(getChildFragmentManager(), "voteTipsDialog");
            } else {
                // The option name is wrapped in bold, coloured font markup inside the confirmation
                // text.
                String str = String.format("您确认投<b><font color=\"#FA4B56\">“%s”</font></b>该选项吗?", optionInfo.getName());
                new DefHintDialog.DefHintBuilder()
                        .content(str)
                        .leftButtonText("取消")
                        .rightButtonText("确定")
                        .onRightButtonClickListener(dialog -> {
                            voteBet(questionVoteInfo.getId(), optionInfo.getId(), itemPosition);
                            return false;
                        }).build().show(getChildFragmentManager(), "Exchange");
            }
        });
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // Stored before branching so that rewardDetail, which takes no arguments, knows which
            // question to query.
            mQuestionVoteInfo = itemList.get(position);
            if (view.getId() == R.id.votingDetailsBtn) {
                VoteDetailsActivity.start(mContext,String.valueOf(mQuestionVoteInfo.getId()));
            } else if (view.getId() == R.id.rewardBtn) {
                rewardDetail();
            }
        });
    }

    /**
     * clear=true resets to page 1 and replaces the list on success; clear=false asks for pageNo+1
     * and appends. With pages 1 and 2 loaded, pageNo is 2; load-more asks for 3, and if that fails
     * pageNo returns to 2 so the next attempt asks for 3 again.
     */
    private void getQuestionVoteList(boolean clear) {
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        if (clear) {
            pageNo = 1;
        } else {
            pageNo = pageNo + 1;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("roomId", VoiceRoomManage.getInstance().getRoomId());
        params.put("pageNum", pageNo);
        params.put("pageSize", pageSize);
        subscribe = HttpRequest.getApiImpl()
                .getQuestionVoteList(params)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<QuestionVoteBean>() {
                    @Override
                    public void onNext(QuestionVoteBean bean) {
                        // Ends both the refresh and the load-more indicator, whichever of them
                        // started this request.
                        finishRefreshLayout();
                        if (refreshLayout != null) {
                            // A null bean or next of 0 marks the last page and stops further
                            // load-more; otherwise the flag is reset, so refreshing after reaching
                            // the end enables load-more again.
                            if (bean == null || bean.getNext() == 0) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                refreshLayout.resetNoMoreData();
                            }
                        }
                        // Clearing happens only on success, so a failed refresh leaves the earlier
                        // items in itemList.
                        if (clear) {
                            itemList.clear();
                        }
                        if (bean != null && bean.getRecords() != null) {
                            itemList.addAll(bean.getRecords());
                        }
                        adapter.notifyDataSetChanged();
                        // The status depends on the whole list, not this page, so an empty later
                        // page still shows the content.
                        if (itemList.size() > 0) {
                            statusView.showStatus(StatusViewLayout.STATUS_CONTENT);
                        } else {
                            statusView.showStatus(StatusViewLayout.STATUS_EMPTY);
                        }
                    }

                    @Override
                    protected void onError(ApiHttpException e) {
                        finishRefreshLayout();
                        // Only load-more is rolled back; a refresh already set pageNo to 1.
                        if (!clear) {
                            pageNo = pageNo - 1;
                        }
                        // Shows the error status even when earlier pages are already in the list.
                        statusView.showStatus(StatusViewLayout.STATUS_ERROR);
                        ToastUtils.toastS(e.getMessage());
                    }
                });
    }

    /**
     * Sends a vote for option voteTabId on question voteId in the current room and, on success,
     * swaps the server's updated question into the list.
     */
    final void voteBet(int voteId, int voteTabId, int position) {
        // Cancelling the previous vote request means only the latest vote's response is applied.
        if (voteBetSubscribe != null) {
            voteBetSubscribe.unsubscribe();
        }
        // The loading dialog is dismissed in both onNext and onError.
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("voteId", voteId);
        params.put("voteTabId", voteTabId);
        params.put("roomId", VoiceRoomManage.getInstance().getRoomId());
        voteBetSubscribe = HttpRequest.getApiImpl()
                .voteBet(params)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<QuestionVoteInfo>() {
                    @Override
                    public void onNext(QuestionVoteInfo questionVoteInfo) {
                        dismissLoadingDialog();
                        // A null response leaves the list unchanged.
                        if (questionVoteInfo != null) {
                            // The server returns the updated question, which replaces the entry
                            // whose id matches the voted question in the current list.
                            int index = -1;
                            // Matching by id rather than by the tapped position still finds the
                            // right entry if a refresh rebuilt the list while the vote was in
                            // flight; if no entry matches, nothing is updated.
                            for (int i = 0; i < itemList.size(); i++) {
                                if (itemList.get(i).getId() == voteId) {
                                    index = i;
                                    break;
                                }
                            }
                            if (index >= 0) {
                                itemList.set(index, questionVoteInfo);
                                adapter.notifyItemChanged(index);
                            }
                        }
                    }

                    @Override
                    protected void onError(ApiHttpException e) {
                        dismissLoadingDialog();
                        ToastUtils.toastS(e.getMessage());
                        // Every error toasts its message; error code "10002" additionally opens
                        // the recharge dialog.
                        if ("10002".equals(e.getErrorCode())) {
                            showExchangeDialog();
                        }
                    }
                });
    }

    /**
     * 钻石不足
     */
    private void showExchangeDialog() {
        // The right button hands off to CallbackManager.callExchangeCoin with this fragment's
        // context.
        new DefHintDialog.DefHintBuilder()
                .content("账户余额不足，请立即充值！")
                .leftButtonText("算了")
                .rightButtonText("立即充值")
                .onRightButtonClickListener(dialog -> {
                    CallbackManager.getInstance().callExchangeCoin(getContext());
                    return false;
                }).build().show(getChildFragmentManager(), "Exchange");
    }


    /**
     * Guarded so that responses arriving while refreshLayout is unassigned do nothing here.
     */
    private void finishRefreshLayout() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Delivered on the main thread; ADD_QUESTIONS_SUCCESS reloads from page 1 so the new question
     * shows, and every other event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getEventType()) {
            case MessageEvent.ADD_QUESTIONS_SUCCESS:
                getQuestionVoteList(true);
                break;
            default:
                break;
        }
    }

    /**
     * 奖励详情
     */
    private void rewardDetail() {
        // Fetches the reward for mQuestionVoteInfo's id and shows the popup on success; a failure
        // only toasts.
        if (rewardDetailSubscribe != null) {
            rewardDetailSubscribe.unsubscribe();
        }
        showLoadingDialog();
        rewardDetailSubscribe = HttpRequest.getApiImpl()
                .rewardDetail(mQuestionVoteInfo.getId())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<RewardDetailBean>() {
                    @Override
                    public void onNext(RewardDetailBean rewardDetailBean) {
                        dismissLoadingDialog();
                        rewardDetailPopup(rewardDetailBean);
                    }

                    @Override
                    protected void onError(ApiHttpException e) {
                        dismissLoadingDialog();
                        ToastUtils.toastS(e.getMessage());
                    }
                });
    }

    /**
     * Builds the reward dialog in three steps: an icon chosen by reward type, title and texts
     * chosen by voteStatus and aqType, and a click action on the tips text.
     */
    private void rewardDetailPopup(RewardDetailBean rewardDetailBean) {
        VoteTipsDialog voteTipsDialog = new VoteTipsDialog();
        Integer voteStatus = rewardDetailBean.getVoteStatus();
        // Reward type 1 uses the currency picture or the bundled fallback, type 8 a bundled icon,
        // and any other type the server's reward image URL.
        if (rewardDetailBean.getRewardType() == 1) {
            if (TextUtils.isEmpty(platformConfigInfo.getCurrencyPic())) {
                voteTipsDialog.setTipsImage(R.mipmap.red_diamond_icon);
            } else {
                voteTipsDialog.setTipsUrlImage(platformConfigInfo.getCurrencyPic());
            }
        } else {
            if (rewardDetailBean.getRewardType() == 8) {
                voteTipsDialog.setTipsImage(R.mipmap.luck_draw_icon_vs);
            } else {
                voteTipsDialog.setTipsUrlImage(rewardDetailBean.getRewardImage());
            }
        }
        voteTipsDialog.setYesBtnText("我知道了");
        voteTipsDialog.setTipsTitleColor(Color.parseColor("#3C3C3C"));
        // A null, 0 or 5 status takes the else branch, which shows only the reward description
        // with no result text; other statuses get a title plus a result text, and a status with no
        // branch below (for example 8) gets the title alone.
        if (voteStatus != null && voteStatus != 0 && voteStatus != 5) {
            if (rewardDetailBean.getRewardType() == 1) {
                voteTipsDialog.setTipsTitle(String.format("奖励%s", ConfigHelper.getPlatformInfo().getCurrency()));
            } else {
                voteTipsDialog.setTipsTitle(String.format("奖励%s", rewardDetailBean.getRewardTypeName()));
            }
            if (rewardDetailBean.getVoteStatus() == 1) {
                voteTipsDialog.setTipsTextStr("恭喜你，投票成功，已获得奖励>");
            } else if (rewardDetailBean.getVoteStatus() == 2) {
                voteTipsDialog.setTipsTextStr("很遗憾，你投票成功，未抽中奖");
            } else if (rewardDetailBean.getVoteStatus() == 3 || rewardDetailBean.getVoteStatus() == 6) {
                voteTipsDialog.setTipsTextStr("很遗憾，你投票失败，未获得奖励");
            } else if (rewardDetailBean.getVoteStatus() == 4) {
                // Status 4 has two texts, chosen by whether the question is aqType 3.
                if (mQuestionVoteInfo.getAqType() == 3) {
                    voteTipsDialog.setTipsTextStr("该场问答为平局，下注金额已返还到你的账户>");
                } else {
                    voteTipsDialog.setTipsTextStr("很遗憾，该场问答为平局，你没有获得奖励");
                }
            } else if (rewardDetailBean.getVoteStatus() == 7) {
                voteTipsDialog.setTipsTextStr("当前所投注的选项无法瓜分，下注金额已返还到你的账户>");
            }
            // For aqType 3 the split-the-losing-bets description is added under the result.
            if (mQuestionVoteInfo.getAqType() == 3) {
                voteTipsDialog.setTipsContent("投票成功用户，瓜分投票失败用户的下注金额");
            }
        } else {
            // With aqType 3 the title names the reward only; otherwise it also carries
            // rewardNumber, so a count of 5 puts 5 into the random-split title.
            if (mQuestionVoteInfo.getAqType() == 3) {
                if (rewardDetailBean.getRewardType() == 1) {
                    voteTipsDialog.setTipsTitle(String.format("奖励%s", ConfigHelper.getPlatformInfo().getCurrency()));
                } else {
                    voteTipsDialog.setTipsTitle(String.format("奖励%s", rewardDetailBean.getRewardTypeName()));
                }
                voteTipsDialog.setTipsContent("投票成功用户，瓜分投票失败用户的下注金额");
            } else {
                if (rewardDetailBean.getRewardType() == 1) {
                    voteTipsDialog.setTipsTitle(String.format("奖励%s，%s人随机瓜分", ConfigHelper.getPlatformInfo().getCurrency(), rewardDetailBean.getRewardNumber()));
                } else {
                    voteTipsDialog.setTipsTitle(String.format("奖励%s，%s人随机瓜分", rewardDetailBean.getRewardTypeName(), rewardDetailBean.getRewardNumber()));
                }
            }
        }

        voteTipsDialog.setVoteTipsDialogListener(new VoteTipsDialog.VoteTipsDialogListener() {
            @Override
            public void yesBtnClick() {
            }

            @Override
            public void tipsTextClick() {
                // Status 1 opens RewardListActivity; status 4 on an aqType 3 question, or status
                // 7, opens the diamond list through CallbackManager. These are the cases whose
                // texts end with ">", and any other status does nothing on click.
                if (rewardDetailBean.getVoteStatus() == 1) {
                    startActivity(new Intent(mContext, RewardListActivity.class));
                } else if ((rewardDetailBean.getVoteStatus() == 4 && mQuestionVoteInfo.getAqType() == 3)
                        || rewardDetailBean.getVoteStatus() == 7) {
                    CallbackManager.getInstance().callDiamondList(getContext());
                }
            }
        });
        voteTipsDialog.show(getChildFragmentManager(), "voteTipsDialog");
    }

    /**
     * Maps reward type 1 to the configured currency name and 2 to 8 to fixed labels; any other
     * value returns an empty string.
     */
    private String getRewardTypeName(int rewardType) {
        String str = "";
        if (rewardType == 1) {
            str = platformConfigInfo.getCurrency();
        } else if (rewardType == 2) {
            str = "头像挂件";
        } else if (rewardType == 3) {
            str = "房间背景";
        } else if (rewardType == 4) {
            str = "礼物";
        } else if (rewardType == 5) {
            str = "聊天气泡";
        } else if (rewardType == 6) {
            str = "房间框";
        } else if (rewardType == 7) {
            str = "实物奖励";
        } else if (rewardType == 8) {
            str = "王者大转盘免费券";
        }
        return str;
    }

    /**
     * Cancels all three requests so no callback reaches the views after they are destroyed, then
     * leaves the event bus.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        if (voteBetSubscribe != null) {
            voteBetSubscribe.unsubscribe();
        }
        if (rewardDetailSubscribe != null) {
            rewardDetailSubscribe.unsubscribe();
        }
        VoiceEventBus.unregister(this);
    }

    /**
     * Set by the host; while it is null, type-2 options go through the normal voting dialogs.
     */
    public void setQuestionVoteFragmentListener(QuestionVoteFragmentListener listener) {
        mListener = listener;
    }

    /**
     * Implemented by the host to send a voice message after the answer event has been posted to
     * the bus.
     */
    public interface QuestionVoteFragmentListener {
        void sendVoiceMsg();
    }
}
