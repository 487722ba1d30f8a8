/*
 * Shows a paged three-column grid of items with pull-to-refresh and load-more, plus a status
 * layout for loading, error and empty states. initData starts the first load. The refresh,
 * load-more and reload listeners all call loadData with a loadType that decides which page is
 * requested, which indicator is finished, and whether results replace or extend the adapter's
 * list. Only one request is kept at a time: each call cancels the previous one, and onDestroyView
 * cancels the last.
 */
package com.beltavo.voicesdk.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad2.library.adapter.base2.BaseQuickAdapter;
import com.chad2.library.adapter.base2.BaseViewHolder;
import com.beltavo.voicebase.base.BaseLazyFragment;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.model.ListResponse;
import com.beltavo.voicebase.model.PropInfo;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicebase.widget.StatusViewLayout;
import com.beltavo.voicesdk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class BackpackGiftListFragment extends BaseLazyFragment {

    private SmartRefreshLayout firlFreshLayout;
    private StatusViewLayout firlStatusLayout;
    private RecyclerView intimateRecycler;
    private List<PropInfo> list = new ArrayList<>();
    private BaseQuickAdapter<PropInfo, BaseViewHolder> adapter;
    private Subscription subscribe;
    /**
     * The next page to load more from. Initial load and refresh request page 1; it is set
     * only after a successful response.
     */
    private int pageNo;

    @Override
    protected void lazyInitData() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_shop_list;
    }

    @Override
    protected void initViews(View view) {
        firlStatusLayout = view.findViewById(R.id.firl_status_Layout);
        firlFreshLayout = view.findViewById(R.id.firl_fresh_layout);
        intimateRecycler = view.findViewById(R.id.intimateRecycler);
        // Each cell shows a name and an image. The coin icon and origin text appear only when the
        // origin string is non-null, and the expiry area depends on useStatus and isActive.
        adapter = new BaseQuickAdapter<PropInfo, BaseViewHolder>(R.layout.item_backpack_gift_list_item, list) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, PropInfo item) {
                helper.setText(R.id.shopName, item.getName());
                ImageView shopBgIcon = (ImageView) helper.getView(R.id.shopBgIcon);
                VoiceConfig.getInstance().getImageLoadEngine().load(BackpackGiftListFragment.this.getContext(), item.getUrl(), shopBgIcon, R.mipmap.live_chat_tagather);
                if (item.getOriGinStr() == null) {
                    helper.setVisible(R.id.dgv_iv_coin, false);
                    helper.setVisible(R.id.origin, false);
                } else {
                    helper.setVisible(R.id.dgv_iv_coin, true);
                    helper.setVisible(R.id.origin, true);
                    helper.setText(R.id.origin, item.getOriGinStr());
                }
                int useStatus = item.getUseStatus();
                // With useStatus 1, both end-time tags show the formatted end-time string.
                if (useStatus == 1) {
                    helper.setText(R.id.endTimeTag, item.getUseEndTimeStr());
                    helper.setText(R.id.endTimeTagUse, item.getUseEndTimeStr());
                } else {
                    // When useStatus is not 1, the label is the expiry date followed by a day
                    // suffix. Any value of 0 or less switches to the permanent-validity label
                    // instead.
                    String str = String.format("%s天", item.getExpiryDate());
                    if (item.getExpiryDate() <= 0) {
                        str = "永久有效";
                    }
                    helper.setText(R.id.endTimeTag, str);
                    helper.setText(R.id.endTimeTagUse, str);
                }
                if (useStatus == 1) {
                    // When isActive is 0, endTimeTag is hidden and endTimeFL is shown. Any other
                    // value swaps them.
                    if (item.getIsActive() == 0) {
                        helper.setGone(R.id.endTimeTag, false);
                        helper.setGone(R.id.endTimeFL, true);
                    } else {
                        helper.setGone(R.id.endTimeTag, true);
                        helper.setGone(R.id.endTimeFL, false);
                    }
                } else {
                    // Any useStatus other than 1 uses the same setGone pairing as the
                    // nonzero-isActive case.
                    helper.setGone(R.id.endTimeTag, true);
                    helper.setGone(R.id.endTimeFL, false);
                }
            }
        };
        intimateRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        intimateRecycler.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Initial load. lazyInitData is empty, so the first fetch starts here.
        loadData(0);
    }

    @Override
    protected void initListener() {
        // Retrying from the error view repeats the initial load, including its loading status.
        firlStatusLayout.setOnReloadListener(() -> loadData(0));
        firlFreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(2);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(1);
            }
        });
    }

    // loadType: 0 = initial load, 1 = refresh, 2 = load more
    private void loadData(final int loadType) {
        if (loadType == 0) {
            firlStatusLayout.showStatus(StatusViewLayout.STATUS_LOADING);
        }
        // Initial load and refresh both request page 1, while load-more uses pageNo. For example,
        // after page 1 succeeds pageNo is 2, and after page 2 succeeds it is 3.
        final int page = (loadType == 0 || loadType == 1) ? 1 : pageNo;
        if (loadType == 0 || loadType == 1) {
            // Re-enabled on fresh loads because an earlier finishLoadMoreWithNoMoreData may have
            // switched load-more off.
            firlFreshLayout.setEnableLoadMore(true);
        }
        // Cancels any request still pending, so a refresh started during a load-more replaces it.
        if (subscribe != null)
            subscribe.unsubscribe();
        subscribe = HttpRequest.getApiImpl()
                .getPropInfoList(15, page, 6, 0, 2)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<ListResponse<PropInfo>>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        // Only the initial load switches the status layout to error. Refresh and
                        // load-more just stop their own indicator, and the list stays as it was.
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
                    public void onNext(ListResponse<PropInfo> giftListListResponse) {
                        // Empty and content states are set only for the initial load. A refresh
                        // that returns no records leaves the status layout showing content with an
                        // empty list.
                        if (loadType == 0) {
                            if (ListUtils.isEmpty(giftListListResponse.getRecords())) {
                                firlStatusLayout.showStatus(StatusViewLayout.STATUS_EMPTY);
                            } else {
                                firlStatusLayout.showStatus(StatusViewLayout.STATUS_CONTENT);
                            }
                        }
                        firlFreshLayout.finishRefresh();
                        if (loadType == 2) {
                            // Load-more appends the records; initial load and refresh replace the
                            // list.
                            adapter.addData(giftListListResponse.getRecords());
                        } else {
                            adapter.setNewData(giftListListResponse.getRecords());
                        }
                        // A next value of 0 marks the last page and disables further load-more.
                        // Any other value resets the no-more-data flag.
                        if (giftListListResponse.getNext() == 0) {
                            firlFreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            firlFreshLayout.setNoMoreData(false);
                            firlFreshLayout.finishLoadMore();
                        }
                        pageNo = page + 1;
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Cancels the pending request so its callbacks do not run against the destroyed views.
        super.onDestroyView();
        if (subscribe != null)
            subscribe.unsubscribe();
        VoiceEventBus.unregister(this);
    }
}
