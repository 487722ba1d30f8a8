/*
 * Lists the shop goods of one category in a three-column grid, fetched 15 at a time, and lets a
 * logged-in user buy an item. The category code given at construction picks which image each cell
 * shows and is sent with both the list and buy requests. loadData serves first load,
 * pull-to-refresh and load-more through a single loadType switch. pageNo holds the next page to
 * fetch and subscribe holds the one list request in flight. A buy that fails with one specific
 * error code opens a dialog that offers a coin exchange.
 */
package com.beltavo.voicesdk.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad2.library.adapter.base2.BaseQuickAdapter;
import com.chad2.library.adapter.base2.BaseViewHolder;
import com.beltavo.voicebase.base.BaseLazyFragment;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.dialog.DefHintDialog;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.helper.IconHelper;
import com.beltavo.voicebase.manage.CallbackManager;
import com.beltavo.voicebase.manage.LoginManager;
import com.beltavo.voicebase.model.ShopListInfo;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.ClickUtil;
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

public class ShopListFragment extends BaseLazyFragment {
    private RecyclerView intimateRecycler;
    private SmartRefreshLayout firlFreshLayout;
    /**
     * Current list request, and each new loadData cancels the previous one so that an older page
     * cannot land after a newer one.
     */
    private Subscription subscribe;

    /**
     * Next page for load-more, set to page + 1 only after a successful response.
     */
    private int pageNo;

    /**
     * Category code: 5 draws the room-background layout, and 1, 2 and 3 each load a different
     * image field into shopBgIcon. Any other value loads no image into shopBgIcon here.
     */
    private int type;
    private StatusViewLayout firlStatusLayout;
    /**
     * Backing list handed to the adapter when it is built.
     */
    private List<ShopListInfo.RecordsBean> list = new ArrayList<>();
    private BaseQuickAdapter<ShopListInfo.RecordsBean, BaseViewHolder> adapter;

    /**
     * Used when the system re-creates the fragment, and init then reads type from the arguments,
     * so arguments must already be set.
     */
    public ShopListFragment() {
    }

    /**
     * The type is kept in the arguments too, so a fragment re-created by the system (rotation,
     * process restore) reads it back in init.
     */
    public ShopListFragment(int type) {
        this.type = type;
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        setArguments(bundle);
    }

    @Override
    protected void init() {
        super.init();
        // Overwrites the field from the arguments, so the value survives re-creation, and with the
        // one-argument constructor both hold the same value.
        type = getArguments().getInt("type");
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
        adapter = new BaseQuickAdapter<ShopListInfo.RecordsBean, BaseViewHolder>(R.layout.item_shop_list_item, list) {
            @Override
            protected void convert(BaseViewHolder helper, ShopListInfo.RecordsBean item) {
                // Registers the buy button so that its clicks reach the child-click listener set
                // below.
                helper.addOnClickListener(R.id.buyShop);
                ImageView shopBgIcon = helper.getView(R.id.shopBgIcon);
                ImageView coinIcon = helper.getView(R.id.dgv_iv_coin);
                CardView roomBgCardView = helper.getView(R.id.roomBgCardView);
                // The coin icon is loaded on every bind from a fixed icon key, with a bundled
                // mipmap passed as the default image.
                VoiceConfig.getInstance().getImageLoadEngine().load(ShopListFragment.this.getContext(), IconHelper.getIconUrlByKey("redDiamond"),
                        coinIcon, R.mipmap.voice_sdk_coin_icon);
                // Cells are recycled, so both image containers are reset on every bind before the
                // type branch sets them.
                roomBgCardView.setVisibility(View.GONE);
                shopBgIcon.setVisibility(View.VISIBLE);
                if (type == 5) {
                    //房间
                    roomBgCardView.setVisibility(View.VISIBLE);
                    shopBgIcon.setVisibility(View.GONE);
                    // Room types 1 and 2 get their own tag, and any other value, including 0,
                    // takes the default tag.
                    switch (item.getRoomType()) {
                        case 1:
                            helper.setText(R.id.roomBgTag, "一起看");
                            break;
                        case 2:
                            helper.setText(R.id.roomBgTag, "一起聊");
                            break;
                        default:
                            helper.setText(R.id.roomBgTag, "一起听");
                            break;
                    }
                    ImageView imageView = helper.getView(R.id.roomBg);
                    VoiceConfig.getInstance().getImageLoadEngine().load(ShopListFragment.this.getContext(), item.getAppUrl(), imageView);
                } else if (type == 1)//聊天框
                {
                    VoiceConfig.getInstance().getImageLoadEngine().load(ShopListFragment.this.getContext(), item.getStaticPic(), shopBgIcon);
                } else if (type == 2)//气泡
                {
                    VoiceConfig.getInstance().getImageLoadEngine().load(ShopListFragment.this.getContext(), item.getBubbleCover(), shopBgIcon);

                } else if (type == 3)//标签
                {
                    VoiceConfig.getInstance().getImageLoadEngine().load(ShopListFragment.this.getContext(), item.getIcon(), shopBgIcon);

                }
                // 0 shows the permanent label, and any other value is shown as a number of days,
                // for example 7 followed by the day suffix.
                int expiryDate = item.getExpiryDate();
                helper.setText(R.id.endTime, expiryDate == 0 ? "永久" : expiryDate + "天");
                helper.setText(R.id.shopName, item.getName());
                helper.setText(R.id.shopPrice, String.valueOf(item.getNeedMoney()));
            }

        };
        intimateRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        intimateRecycler.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Returns when LoginManager reports a guest, and the call receives the context.
                if (LoginManager.getInstance().isGuestAndLogin(getContext())) {
                    return;
                }
                // The click is dropped when ClickUtil.hasExecute returns false.
                if (!ClickUtil.hasExecute()) {
                    return;
                }
                // The item is read for every child click, but only the buy button acts on it.
                ShopListInfo.RecordsBean recordsBean = (ShopListInfo.RecordsBean) adapter.getItem(position);
                if (view.getId() == R.id.buyShop) {
                    buyGoods(recordsBean.getId());
                }
            }
        });
    }

    @Override
    protected void initData() {
        // First load shows the full-page loading status and fetches page 1.
        loadData(0);
    }


    @Override
    protected void initListener() {
        firlStatusLayout.setOnReloadListener(() -> loadData(0));
        firlFreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more fetches pageNo.
                loadData(2);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(1);
            }
        });
    }

    /**
     * Left empty, so the first request comes from initData instead.
     */
    @Override
    protected void lazyInitData() {

    }


    /**
     * 加载商品列表数据，loadType：0 首次加载，1 刷新，2 加载更多
     */
    private void loadData(final int loadType) {
        if (loadType == 0) {
            // loading
            firlStatusLayout.showStatus(StatusViewLayout.STATUS_LOADING);
        }
        // Trace: a first load or refresh fetches page 1, and success sets pageNo to 2. The next
        // load-more fetches page 2 and sets pageNo to 3. An error keeps pageNo, so the same page
        // is retried.
        final int page = (loadType == 0 || loadType == 1) ? 1 : pageNo;
        if (loadType == 0 || loadType == 1) {
            // A restart of paging switches load-more back on after it may have been disabled
            // earlier.
            firlFreshLayout.setEnableLoadMore(true);
        }

        // Cancels the older request so that its callbacks do not overwrite the newer result.
        if (null != subscribe) {
            subscribe.unsubscribe();
        }

        // Fixed page size of 15, with the category sent for every page.
        subscribe = HttpRequest.getApiImpl().getShopList(page, 15, type)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<ShopListInfo>() {

                    @Override
                    protected void onError(ApiHttpException e) {
                        // Each load type closes only its own indicator: the status page for first
                        // load, the header for refresh, and the footer for load-more.
                        if (loadType == 0) {
                            // error
                            firlStatusLayout.showStatus(StatusViewLayout.STATUS_ERROR);
                        } else if (loadType == 1) {
                            firlFreshLayout.finishRefresh();
                        } else {
                            firlFreshLayout.finishLoadMore();
                        }
                        ToastUtils.toastS(e.getMessage());
                    }

                    @Override
                    public void onNext(ShopListInfo shopListInfo) {
                        if (loadType == 0) {
                            if (ListUtils.isEmpty(shopListInfo.getRecords())) {
                                // empty
                                firlStatusLayout.showStatus(StatusViewLayout.STATUS_EMPTY);
                            } else {
                                // content
                                firlStatusLayout.showStatus(StatusViewLayout.STATUS_CONTENT);
                            }
                        }
                        // Called for every load type, including load-more.
                        firlFreshLayout.finishRefresh();
                        if (loadType == 2) {
                            // Load-more appends to the list, while first load and refresh replace
                            // the whole list.
                            adapter.addData(shopListInfo.getRecords());
                        } else {
                            adapter.setNewData(shopListInfo.getRecords());
                        }
                        //没有更多
                        if (shopListInfo.getNext() == 0) {
                            // A next value of 0 means the last page, so no-more-data is set until
                            // a later response with more pages clears it through
                            // setNoMoreData(false).
                            firlFreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            firlFreshLayout.setNoMoreData(false);
                            firlFreshLayout.finishLoadMore();
                        }
                        // Derived from the page actually requested, not from the old pageNo.
                        pageNo = page + 1;
                    }
                });
    }

    /**
     * Buys one item of the current category by goods id, and the loading dialog is dismissed on
     * both the success and the error path.
     */
    private void buyGoods(int goodsId) {
        showLoadingDialog();
        HttpRequest.getApiImpl().buyGoods(type, goodsId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<Boolean>() {

                    @Override
                    protected void onError(ApiHttpException e) {
                        ToastUtils.toastS(e.getMessage());
                        dismissLoadingDialog();
                        // Only this error code opens the exchange dialog, after the toast, and
                        // other errors only toast.
                        if (e.getErrorCode().equals("10002")) {
                            //余额不足
                            showExchangeDialog();
                        }
                    }

                    @Override
                    public void onNext(Boolean success) {
                        // The server's boolean result picks the message, and the list is not
                        // changed either way.
                        if (success) {
                            ToastUtils.toastS("购买成功,已放入背包中");
                        } else {
                            ToastUtils.toastS("购买失败");
                        }
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * 显示兑换钻石弹窗
     */
    private void showExchangeDialog() {
        DefHintDialog.DefHintBuilder builder = new DefHintDialog.DefHintBuilder();
        builder.content("账户余额不足，请立即充值！").
                leftButtonText("算了").
                rightButtonText("立即充值").
                onRightButtonClickListener(mDialog -> {
                    // The recharge action is handed to CallbackManager with the current context.
                    CallbackManager.getInstance().callExchangeCoin(getContext());
                    return false;
                }).
                build().show(getChildFragmentManager(), "Exchange");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the list request still in flight so that it cannot update destroyed views.
        if (null != subscribe) {
            subscribe.unsubscribe();
        }
        VoiceEventBus.unregister(this);
    }
}
