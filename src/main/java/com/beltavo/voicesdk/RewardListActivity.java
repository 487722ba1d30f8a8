/*
 * Shows the user's rewards in a list that reloads its first page on every onResume. Tapping a
 * reward acts according to its type. A prop asks for confirmation and then is used. A coupon is
 * used and then opens HtmlActivity. A physical reward looks up saved addresses and then either
 * opens an address screen or shows a dispatch dialog. The list request and the address lookup each
 * keep their own Subscription; each is cancelled before it is issued again, and both are cancelled
 * in onDestroy. Paging uses pageNumber and a page size of 999, and load-more is turned off, so a
 * refresh normally fetches the whole list in one request.
 */
package com.beltavo.voicesdk;

import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad2.library.adapter.base2.BaseQuickAdapter;
import com.beltavo.voicebase.base.BaseActivity;
import com.beltavo.voicebase.dialog.DefHintDialog;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.CallbackManager;
import com.beltavo.voicebase.model.AddressBean;
import com.beltavo.voicebase.model.AddressListBean;
import com.beltavo.voicebase.model.NetResponse;
import com.beltavo.voicebase.model.RewardListBean;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.BarUtils;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.utils.LogUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicebase.widget.StatusViewLayout;
import com.beltavo.voicebase.widget.TitleBar;
import com.beltavo.voicesdk.adapter.RewardListAdapter;
import com.beltavo.voicesdk.dialog.PrizeDispatchDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscription;

/**
 * 描述：道具奖励列表
 */
public class RewardListActivity extends BaseActivity {
    private TitleBar rewardTitleBar;
    private SmartRefreshLayout refreshLayout;
    private StatusViewLayout statusViewLayout;
    private RecyclerView recyclerView;
    /**
     * Counts from 1. getRewardList(true) resets it to 1, and it is increased only when the reply
     * reports next == 1.
     */
    private int pageNumber = 1;
    /**
     * Together with load-more being turned off below, this large page size lets one request
     * normally return every reward.
     */
    private int pageSize = 999;

    private RewardListAdapter adapter;

    /**
     * The starting list handed to the adapter. Later loads go through adapter.setNewData and
     * addData.
     */
    private List<RewardListBean.Reward> data = new ArrayList<>();

    /**
     * The list request. It is cancelled before each new getRewardList call, so an older reply
     * cannot overwrite a newer one.
     */
    private Subscription subscribe;
    /**
     * The address lookup, cancelled in the same way before each getAddressList call.
     */
    private Subscription addressSubscribe;
    /**
     * Used in place of this inside the network callbacks to start other activities.
     */
    private Context context;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_reward_list_vs;
    }

    @Override
    protected void initViews(View view) {
        context = this;
        BarUtils.setStatusBarLightMode(this, true);
        rewardTitleBar = findViewById(R.id.rewardTitleBar);
        refreshLayout = findViewById(R.id.refreshLayout);
        statusViewLayout = findViewById(R.id.statusViewLayout);
        recyclerView = findViewById(R.id.recyclerView);
        initRefreshLayout();
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, including a return from the address or HtmlActivity screens started here,
        // reloads page 1 so that changed statuses appear.
        showLoadingDialog();
        getRewardList(true);
    }

    @Override
    protected void initListener() {
        rewardTitleBar.setOnRightButtonClickListener(view -> {
            startActivity(new Intent(this, AddressListActivity.class));
        });
    }

    private void initRefreshLayout() {
        // Load-more is turned off, so pulling the list only refreshes the first page.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getRewardList(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getRewardList(false);
            }
        });
    }

    private void finishRefreshLayout() {
        if (refreshLayout != null) {
            // Both calls are made, so whichever of the refresh or load-more indicators is running
            // gets stopped.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    private void initAdapter() {
        adapter = new RewardListAdapter(data);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the activity's adapter field rather than the listener's parameter to map
                // the position to a Reward.
                fillReward(RewardListActivity.this.adapter.getItem(position));
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 1 is handled only by tapping the whole item, which is why fillReward does
                // nothing for it.
                if ((RewardListActivity.this.adapter.getItem(position).getRewardType()) == 1) {
                    CallbackManager.getInstance().callDiamondList(RewardListActivity.this);
                }
            }
        });
    }

    /**
     * Picks the action by type, and for some types also by status. Types 2, 3, 5 and 6 use the
     * prop by packageId. Type 7 with status 0 looks up addresses, and with status 2 shows dispatch
     * dialog mode 1 with the order number. Type 8 with status 2 shows mode 2 without an order
     * number. Types 9 and 10 use a coupon. Any other type, or status, does nothing.
     */
    private void fillReward(RewardListBean.Reward reward) {
        int type = reward.getRewardType();
        int status = reward.getStatus();
        switch (type) {
            case 1:
                break;
            case 2:
            case 3:
            case 5:
            case 6:
                useItem(String.valueOf(reward.getPackageId()));
                break;
            case 7:
                if (status == 0) {
                    getAddressList(reward);
                } else if (status == 2) {
                    PrizeDispatchDialog prizeDispatchDialog = new PrizeDispatchDialog(1, reward.getOrderNo());
                    prizeDispatchDialog.show(getSupportFragmentManager(), "real");
                }
                break;
            case 8:
                if (status == 2) {
                    PrizeDispatchDialog prizeDispatchDialog = new PrizeDispatchDialog(2, null);
                    prizeDispatchDialog.show(getSupportFragmentManager(), "virtual");
                }
                break;
            case 9:
            case 10:
                useTwistCoupon(reward);
                break;
        }
    }

    private void useTwistCoupon(RewardListBean.Reward reward) {
        showLoadingDialog();
        // Sends the reward's id, not the packageId that useItem sends.
        HttpRequest.getApiImpl().useTwistCoupon(String.valueOf(reward.getId()))
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<Boolean>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        dismissLoadingDialog();
                        ToastUtils.toastS(e.getMessage());
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            dismissLoadingDialog();
                            // Reloads the list before opening the page, so it is already refreshed
                            // when the user comes back.
                            getRewardList(true);
                            // Type 9 opens index 0 and type 10 opens index 1.
                            int index = reward.getRewardType() == 9 ? 0 : 1;
                            HtmlActivity.instance(RewardListActivity.this, index);
                        } else {
                            // A false reply goes through onError, so one place both dismisses the
                            // dialog and shows the message.
                            onError(new ApiHttpException("使用失败", "1"));
                        }
                    }
                });
    }

    private void useItem(String id) {
        // Nothing is sent until the user presses the dialog's right button, and the loading dialog
        // starts only then.
        DefHintDialog dialog = new DefHintDialog.DefHintBuilder()
                .content("确定是否使用该奖品")
                .onRightButtonClickListener(dialog1 -> {
                    showLoadingDialog();
                    HttpRequest.getApiImpl().useProp(id)
                            .compose(RxUtils.rxSchedulerHelper())
                            .subscribe(new HttpSubscriber<NetResponse>() {
                                @Override
                                protected void onError(ApiHttpException e) {
                                    dismissLoadingDialog();
                                    ToastUtils.toastS(e.getMessage());
                                }

                                @Override
                                public void onNext(NetResponse netResponse) {
                                    // This chain has no handleResult step, so it checks isSuccess
                                    // itself and sends a failure to onError through createError.
                                    if (netResponse.isSuccess()) {
                                        dismissLoadingDialog();
                                        getRewardList(true);
                                    } else {
                                        onError(ApiHttpException.createError(netResponse));
                                    }

                                }
                            });
                    return false;
                })
                .build();
        dialog.show(getSupportFragmentManager(), "useItem");
    }

    /**
     * Cancels any list request still running. When isFirst is true, it also resets paging, clears
     * the no-more-data flag and empties the adapter before fetching. For example, a refresh
     * fetches page 1; if next == 1, pageNumber becomes 2, and the next load-more call fetches page
     * 2 and appends it.
     */
    final void getRewardList(boolean isFirst) {
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        if (isFirst) {
            this.pageNumber = 1;
            this.refreshLayout.resetNoMoreData();
            this.adapter.getData().clear();
            this.adapter.notifyDataSetChanged();
        }
        subscribe = HttpRequest.getApiImpl().getRewardList(this.pageSize, pageNumber)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<RewardListBean>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        dismissLoadingDialog();
                        finishRefreshLayout();
                        statusViewLayout.showStatus(StatusViewLayout.STATUS_ERROR);
                        ToastUtils.toastS(e.getMessage());
                    }

                    @Override
                    public void onNext(RewardListBean rewardListBean) {
                        dismissLoadingDialog();
                        finishRefreshLayout();
                        // Content is shown first and then replaced by the empty state when there
                        // are no records, so an empty page ends up showing empty.
                        statusViewLayout.showStatus(StatusViewLayout.STATUS_CONTENT);
                        if (ListUtils.isEmpty(rewardListBean.getRecords())) {
                            statusViewLayout.showStatus(StatusViewLayout.STATUS_EMPTY);
                        }
                        // A first load replaces the adapter's data, and any later page is appended
                        // to it.
                        if (isFirst) {
                            adapter.setNewData(rewardListBean.getRecords());
                        } else {
                            adapter.addData(rewardListBean.getRecords());
                        }
                        if (rewardListBean.getNext() == 1) {
                            pageNumber++;
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                });

    }

    /**
     * Loads page 1 of the saved addresses, up to 999 of them, to decide where to send a physical
     * reward. With no addresses, it opens the new-address form and passes the reward id as logId.
     * With addresses and status 0, it opens AddressListActivity with that logId. With status 2, it
     * shows the dispatch dialog.
     */
    private void getAddressList(RewardListBean.Reward reward) {
        showLoadingDialog();
        Map<String, Object> params = new ArrayMap<>();
        params.put("pageSize", 999);
        params.put("pageNum", 1);
        if (addressSubscribe != null) {
            addressSubscribe.unsubscribe();
        }
        addressSubscribe = HttpRequest.getApiImpl().getAddressList(params)
                .compose(RxUtils.handleResult())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new HttpSubscriber<AddressListBean>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        dismissLoadingDialog();
                        LogUtils.e(e.getMessage());
                    }

                    @Override
                    public void onNext(AddressListBean addressListBean) {
                        dismissLoadingDialog();
                        // A null reply only closes the loading dialog, and nothing is opened.
                        if (addressListBean == null) {
                            return;
                        }
                        List<AddressBean> records = addressListBean.getRecords();
                        int status = reward.getStatus();
                        if (ListUtils.isEmpty(records)) {
                            // The reward id becomes logId in RewardAddressActivity, which sends it
                            // to fillAddress after the address has been saved.
                            RewardAddressActivity.startActivity(context, reward.getId());
                        } else {
                            if (status == 0) {
                                Intent intent = new Intent(context, AddressListActivity.class);
                                intent.putExtra("logId", reward.getId());
                                context.startActivity(intent);
                            } else if (status == 2) {
                                PrizeDispatchDialog prizeDispatchDialog = new PrizeDispatchDialog(1, reward.getOrderNo());
                                prizeDispatchDialog.show(getSupportFragmentManager(), "real");
                            }
                        }
                    }
                });
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both requests may still be running when the screen closes, so each is cancelled if it
        // was ever started.
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        if (addressSubscribe != null) {
            addressSubscribe.unsubscribe();
        }
    }
}
