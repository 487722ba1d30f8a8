/*
 * Lists the user's saved addresses and, when opened with a nonzero logId extra, lets the user pick
 * one to complete an exchange. Each onResume and each pull-to-refresh call getAddressList. That
 * method first cancels any list request still held in the subscribe field, then fills the adapter
 * with up to 999 records from page 1. In exchange mode a tap asks for confirmation, and
 * fillAddress then sends the chosen address together with logId. An empty list in exchange mode
 * instead opens the address creation screen and closes this one.
 */
package com.beltavo.voicesdk;

import android.content.Context;
import android.util.ArrayMap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad2.library.adapter.base2.BaseQuickAdapter;
import com.beltavo.voicebase.base.BaseActivity;
import com.beltavo.voicebase.dialog.DefHintDialog;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.model.AddressBean;
import com.beltavo.voicebase.model.AddressListBean;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.BarUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicebase.widget.StatusViewLayout;
import com.beltavo.voicebase.widget.TitleBar;
import com.beltavo.voicesdk.adapter.AddressListAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

/*
兑换地址列表
 */
public class AddressListActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private AddressListAdapter adapter;
    private StatusViewLayout statusViewLayout;
    private List<AddressBean> data = new ArrayList<>();
    private TitleBar addressTitleBar;
    /**
     * Holds the latest list request so that a new fetch or onDestroy can cancel it.
     */
    private Subscription subscribe;
    private Context context;//上下文
    private int logId;//兑换标识id，为0时不是兑换

    @Override
    protected int setLayoutId() {
        return R.layout.activity_address_list_vs;
    }

    @Override
    protected void initViews(View view) {
        context = this;
        BarUtils.setStatusBarLightMode(this, true);
        addressTitleBar = findViewById(R.id.addressTitleBar);
        refreshLayout = findViewById(R.id.refreshLayout);
        statusViewLayout = findViewById(R.id.statusViewLayout);
        recyclerView = findViewById(R.id.recyclerView);
        initRefreshLayout();
        initAdapter();
    }

    @Override
    protected void initData() {
        logId = getIntent().getIntExtra("logId", 0);
    }

    @Override
    protected void initListener() {
        // The right title button opens RewardAddressActivity with null instead of an address.
        // Because onResume fetches again, anything saved there shows up when the user comes back.
        addressTitleBar.setOnRightButtonClickListener(v ->
                RewardAddressActivity.startActivity(this, null));
    }

    /*RefreshLayout初始化*/
    private void initRefreshLayout() {
        // All records come back in one request, so load-more is disabled, and any load-more
        // callback just ends in the no-more-data state.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reuses the same fetch. No loading dialog is shown here, but the
                // callbacks dismiss it anyway and finishRefresh stops the refresh animation.
                getAddressList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
    }

    /*Adapter初始化*/
    private void initAdapter() {
        adapter = new AddressListAdapter(data);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the changeAddress child view reacts; it opens the editor with the tapped
                // record.
                if (view.getId() == R.id.changeAddress) {
                    RewardAddressActivity.startActivity(context, AddressListActivity.this.adapter.getItem(position));
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // Outside exchange mode (logId 0) tapping a row does nothing. With a logId of,
                // say, 15 the dialog appears, and confirming calls fillAddress for that row.
                if (logId == 0) return;//不是兑换
                //兑换地址
                new DefHintDialog.DefHintBuilder().
                        content("确定是否选择该地址！")
                        .onRightButtonClickListener(dialog -> {
                            //地址填充
                            fillAddress(AddressListActivity.this.adapter.getItem(position));
                            return false;
                        }).build().show(getSupportFragmentManager(), "address");
            }
        });
    }

    /*获取地址列表*/
    private void getAddressList() {
        Map<String, Object> params = new ArrayMap<>();
        // A pageSize of 999 with pageNum 1 asks for the whole list in a single page, which matches
        // paging being turned off in initRefreshLayout.
        params.put("pageSize", 999);
        params.put("pageNum", 1);
        // Cancelling the previous request first stops an older response from overwriting the list,
        // for example when onResume and a refresh overlap.
        if (subscribe != null) subscribe.unsubscribe();
        subscribe = HttpRequest.getApiImpl().getAddressList(params)
                .compose(RxUtils.handleResult())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new HttpSubscriber<AddressListBean>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        dismissLoadingDialog();
                        refreshLayout.finishRefresh();
                        statusViewLayout.showStatus(StatusViewLayout.STATUS_ERROR);
                        ToastUtils.toastS(e.getMessage());
                    }

                    @Override
                    public void onNext(AddressListBean addressListBean) {
                        dismissLoadingDialog();
                        refreshLayout.finishRefresh();
                        if (addressListBean == null) {
                            return;
                        }
                        // An empty result shows the empty state. In exchange mode there is nothing
                        // to pick, so the creation screen is opened with logId and this activity
                        // finishes.
                        if (addressListBean.getRecords().size() == 0) {
                            statusViewLayout.showStatus(StatusViewLayout.STATUS_EMPTY);
                            if (logId != 0) {
                                //地址列表为空时直接跳转创建地址页
                                RewardAddressActivity.startActivity(context, logId);
                                finish();
                            }
                        } else {
                            statusViewLayout.showStatus(StatusViewLayout.STATUS_CONTENT);
                            // setNewData hands the server records to the adapter, so the data
                            // field only backs the list until the first successful load.
                            AddressListActivity.this.adapter.setNewData(addressListBean.getRecords());
                        }
                    }
                });
    }

    /*填充地址*/
    private void fillAddress(AddressBean bean) {
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("contactAddress", bean.getContactAddress());
        params.put("contactName", bean.getContactName());
        params.put("contactNumber", bean.getContactNumber());
        params.put("logId", logId);
        HttpRequest.getApiImpl().fillAddress(params)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<Boolean>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        ToastUtils.toastS(e.getMessage());
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        dismissLoadingDialog();
                        // The Boolean from the server decides which toast appears; the activity
                        // stays open either way.
                        if (aBoolean) {
                            ToastUtils.toastS("兑换成功");
                        } else {
                            ToastUtils.toastS("兑换失败");
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume means the list reloads every time the user returns, such as after
        // adding or editing an address in RewardAddressActivity.
        showLoadingDialog();
        getAddressList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending list request so its callbacks do not touch the views of a destroyed
        // activity.
        if (subscribe != null) subscribe.unsubscribe();
    }
}
