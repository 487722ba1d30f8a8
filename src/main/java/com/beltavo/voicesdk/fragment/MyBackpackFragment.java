/*
 * Shows a paged three-column grid of the user's props of one type and lets the user apply one. The
 * type is passed to the constructor, stored in the arguments and read back in init. It decides
 * both the item layout and which image field convert loads. loadData fetches pages into the shared
 * list through the adapter, tracks the next page in pageNo, and keeps at most one list request in
 * flight in subscribe. The status layout covers the first load, and the refresh layout covers
 * pull-to-refresh and load-more. A successful selfUse reloads the list from page one.
 */
package com.beltavo.voicesdk.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad2.library.adapter.base2.BaseQuickAdapter;
import com.chad2.library.adapter.base2.BaseViewHolder;
import com.beltavo.voicebase.base.BaseLazyFragment;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.ListResponse;
import com.beltavo.voicebase.model.NetResponse;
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

/**
 * 背包
 */
public class MyBackpackFragment extends BaseLazyFragment {
    private StatusViewLayout firlStatusLayout;
    private SmartRefreshLayout firlFreshLayout;
    /**
     * Holds the current list request; loadData cancels it before starting a new one, and
     * onDestroyView cancels it when the views go away.
     */
    private Subscription subscribe;
    /**
     * Next page to request on load-more; it is set to the loaded page plus one after each
     * successful response, so it only has meaning after a first load.
     */
    private int pageNo;
    private RecyclerView intimateRecycler;
    /**
     * Prop category sent with the list request; 5 switches items to the room background card, 1, 2
     * and 3 choose which image field is shown, and any other value loads no image.
     */
    private int type;

    public MyBackpackFragment() {
    }

    /**
     * The type is kept in the arguments too, so a fragment re-created by the system (rotation,
     * process restore) reads it back in init.
     */
    public MyBackpackFragment(int type) {
        this.type = type;
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        setArguments(bundle);
    }

    /**
     * Backing list handed to the adapter; later updates go through adapter.setNewData and addData
     * rather than through this field.
     */
    private List<PropInfo> list = new ArrayList<>();
    private BaseQuickAdapter<PropInfo, BaseViewHolder> adapter;

    @Override
    protected void init() {
        super.init();
        // Reads the type from the arguments, so an instance rebuilt through the no-argument
        // constructor gets the same type as the original.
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

        adapter = new BaseQuickAdapter<PropInfo, BaseViewHolder>(R.layout.item_backpack_list_item, list) {
            @Override
            protected void convert(BaseViewHolder helper, PropInfo app) {
                // Registers the button so taps reach the child click listener set below, which
                // calls selfUse.
                helper.addOnClickListener(R.id.useNow);
                ImageView shopBgImage = helper.getView(R.id.shopBgIcon);
                CardView roomBgCard = helper.getView(R.id.roomBgCardView);
                TextView useTagView = helper.getView(R.id.useTag);
                // Visibility is set on every bind because item views are reused across rows.
                roomBgCard.setVisibility(View.GONE);
                shopBgImage.setVisibility(View.VISIBLE);
                useTagView.setVisibility(View.VISIBLE);
                if (type == 5) {
                    roomBgCard.setVisibility(View.VISIBLE);
                    shopBgImage.setVisibility(View.GONE);
                    useTagView.setVisibility(View.GONE);
                    int roomType = app.getRoomType();
                    // The room type picks the label; any value other than video or chat falls back
                    // to the third label.
                    if (roomType == VoiceRoomManage.ROOM_TYPE_VIDEO) {
                        helper.setText(R.id.roomBgTag, "一起看");
                    } else if (roomType == VoiceRoomManage.ROOM_TYPE_CHAT) {
                        helper.setText(R.id.roomBgTag, "一起聊");
                    } else {
                        helper.setText(R.id.roomBgTag, "一起听");
                    }
                    ImageView roomBgView = helper.getView(R.id.roomBg);
                    VoiceConfig.getInstance().getImageLoadEngine().load(MyBackpackFragment.this.getContext(), app.getAppUrl(), roomBgView);
                } else {
                    if (type == 1) {
                        VoiceConfig.getInstance().getImageLoadEngine().load(MyBackpackFragment.this.getContext(), app.getStaticPic(), shopBgImage);
                    } else if (type == 2) {
                        VoiceConfig.getInstance().getImageLoadEngine().load(MyBackpackFragment.this.getContext(), app.getBubbleCover(), shopBgImage);
                    } else if (type == 3) {
                        VoiceConfig.getInstance().getImageLoadEngine().load(MyBackpackFragment.this.getContext(), app.getIcon(), shopBgImage);
                    }
                }
                int useStatus = app.getUseStatus();
                // When useStatus is 1, both time fields show the item's end-time string; otherwise
                // they show the expiry in days.
                if (useStatus == 1) {
                    helper.setText(R.id.endTimeTag, app.getUseEndTimeStr());
                    helper.setText(R.id.endTimeTagUse, app.getUseEndTimeStr());
                } else {
                    // For example, an expiry of 7 gives "7天", while 0 or a negative value is
                    // replaced by the permanent label.
                    String s = String.format("%s天", app.getExpiryDate());
                    if (app.getExpiryDate() <= 0) {
                        s = "永久有效";
                    }
                    helper.setText(R.id.endTimeTag, s);
                    helper.setText(R.id.endTimeTagUse, s);
                }
                helper.setText(R.id.shopName, app.getName());
                // The coin icon and the origin text are toggled together, so the icon only appears
                // when there is an origin string.
                if (app.getOriGinStr() == null) {
                    helper.setVisible(R.id.dgv_iv_coin, false);
                    helper.setVisible(R.id.origin, false);
                } else {
                    helper.setVisible(R.id.dgv_iv_coin, true);
                    helper.setVisible(R.id.origin, true);
                    helper.setText(R.id.origin, app.getOriGinStr());
                }
                // useStatus 2 passes false for both tags whatever isActive is; other statuses pass
                // true when useStatus is 1 or the item is active.
                if (useStatus == 2) {
                    helper.setGone(R.id.useGbTag, false);
                    helper.setGone(R.id.useTag, false);
                } else {
                    helper.setGone(R.id.useGbTag, useStatus == 1 || app.getIsActive() == 1);
                    // The tag text depends only on isActive, so a useStatus 1 item that is not
                    // active shows the second label.
                    helper.setText(R.id.useGbTag, app.getIsActive() == 1 ? "使用中" : "生效中");
                    // For type 5 this tag keeps the GONE state set above; only its text is
                    // updated.
                    if (type != 5) {
                        helper.setGone(R.id.useTag, useStatus == 1 || app.getIsActive() == 1);
                    }
                    helper.setText(R.id.useTag, app.getIsActive() == 1 ? "使用中" : "生效中");
                    // Active items swap which end-time view gets true: endTimeFL instead of
                    // endTimeTag.
                    if (app.getIsActive() == 1) {
                        helper.setGone(R.id.residueTime, app.getIsActive() == 1);
                        helper.setGone(R.id.endTimeTag, false);
                        helper.setGone(R.id.endTimeFL, true);
                    } else {
                        helper.setGone(R.id.endTimeTag, true);
                        helper.setGone(R.id.endTimeFL, false);
                    }
                    // The useNow button gets true with the switch label for a useStatus 1 item
                    // that is inactive, false for one that is active, and true with the use label
                    // in every other case.
                    if (useStatus == 1) {
                        if (app.getIsActive() == 0) {
                            helper.setGone(R.id.useNow, true);
                            helper.setText(R.id.useNow, "立即切换");
                        } else {
                            helper.setText(R.id.useNow, "立即使用");
                            helper.setGone(R.id.useNow, false);
                        }
                    } else {
                        helper.setText(R.id.useNow, "立即使用");
                        helper.setGone(R.id.useNow, true);
                    }
                }
            }
        };
        intimateRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        intimateRecycler.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns the PropInfo at that position; selfUse answers a null result
                // with a toast.
                PropInfo item = (PropInfo) adapter.getItem(position);
                if (view.getId() == R.id.useNow) {
                    // 立即使用
                    selfUse(item);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Initial load; selfUse also calls this after a successful use, which shows the loading
        // status again and restarts at page one.
        loadData(0);
    }

    @Override
    protected void initListener() {
        // 重新加载
        firlStatusLayout.setOnReloadListener(() -> loadData(0));

        // 下拉刷新、加载更多
        firlFreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(2);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(1);
            }
        });
    }

    /**
     * Left empty; the first request is issued from initData instead.
     */
    @Override
    protected void lazyInitData() {

    }

    /**
     * @param loadType 0 initial load, 1 refresh, 2 load more
     */
    private void loadData(int loadType) {
        if (loadType == 0) {
            firlStatusLayout.showStatus(StatusViewLayout.STATUS_LOADING);
        }
        // The initial load and refresh always restart at page 1, while load-more uses pageNo, so
        // after pages 1 and 2 succeed the next load-more requests page 3.
        final int page = (loadType == 0 || loadType == 1) ? 1 : pageNo;
        if (loadType == 0 || loadType == 1) {
            // Restarting from page 1 turns load-more back on.
            firlFreshLayout.setEnableLoadMore(true);
        }
        // Cancelling the previous request stops a late response from an older call landing after a
        // newer one, for example a load-more appending after a refresh.
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        subscribe = HttpRequest.getApiImpl()
                .getPropInfoList(15, page, type, 0, 2)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<ListResponse<PropInfo>>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        // Error feedback follows the load type: the full error status for the
                        // initial load, otherwise only the refresh or load-more animation stops.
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
                    public void onNext(ListResponse<PropInfo> data) {
                        if (loadType == 0) {
                            if (ListUtils.isEmpty(data.getRecords())) {
                                firlStatusLayout.showStatus(StatusViewLayout.STATUS_EMPTY);
                            } else {
                                firlStatusLayout.showStatus(StatusViewLayout.STATUS_CONTENT);
                            }
                        }
                        // finishRefresh is called for every load type, load-more included.
                        firlFreshLayout.finishRefresh();
                        // Load-more appends, while the initial load and refresh replace the whole
                        // list.
                        if (loadType == 2) {
                            adapter.addData(data.getRecords());
                        } else {
                            adapter.setNewData(data.getRecords());
                        }
                        // A next value of 0 marks the last page and stops further load-more; any
                        // other value clears the no-more-data flag so scrolling can fetch again.
                        if (data.getNext() == 0) {
                            firlFreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            firlFreshLayout.setNoMoreData(false);
                            firlFreshLayout.finishLoadMore();
                        }
                        // Advanced only on success, so a failed load-more retries the same page.
                        pageNo = page + 1;
                    }
                });
    }

    private void selfUse(PropInfo item) {
        if (item == null) {
            ToastUtils.toastS("请选择要使用的道具！");
            return;
        }
        showLoadingDialog();
        // Sends the prop id as a string together with the current room id; this request is not
        // stored in subscribe.
        HttpRequest.getApiImpl()
                .useProp(String.valueOf(item.getId()), VoiceRoomManage.getInstance().getRoomId())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new HttpSubscriber<NetResponse>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        ToastUtils.toastS(e.getMessage());
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(NetResponse data) {
                        // A response that arrives but reports failure is turned into an exception
                        // and sent to onError, which shows its message and closes the dialog.
                        if (data.isSuccess()) {
                            dismissLoadingDialog();
                            ToastUtils.toastS("使用成功");
                            // Reloads from page one so the use-status labels reflect the change.
                            initData();
                        } else {
                            onError(ApiHttpException.createError(data));
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any list request still running, so its callbacks do not touch views that were
        // torn down.
        if (this.subscribe != null) {
            this.subscribe.unsubscribe();
        }
        VoiceEventBus.unregister(this);
    }
}
