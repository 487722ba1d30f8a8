/*
 * Shows paged lists of room members under three tabs: online users, managers and blacklisted
 * users. The last two tabs appear only for the owner or a manager. selectTab swaps the adapter and
 * starts a refresh, and loadData fetches one page for the current tab, cancelling any request
 * still running. Each result fills the adapter of the tab that made the request. Pull-to-refresh,
 * load-more and the status reload all go through loadData and share the tab, pageNum and
 * subscription fields. A row action on the manager or black tab sends a room command, then reloads
 * the first page.
 */
package com.beltavo.voicesdk;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltavo.voicebase.base.BaseActivity;
import com.beltavo.voicebase.callback.OnDataListener;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.ListResponse;
import com.beltavo.voicebase.model.RoomMemberInfo;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.BarUtils;
import com.beltavo.voicebase.utils.ColorUtil;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicebase.widget.StatusViewLayout;
import com.beltavo.voicesdk.adapter.OnLineUserListAdapter;
import com.beltavo.voicesdk.adapter.UserManageListAdapter;
import com.beltavo.voicesdk.dialog.BlackUserDialog;
import com.beltavo.voicesdk.dialog.HeadClickDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import rx.Subscription;

/**
 * 房间在线用户；房主和管理员还能看管理员、黑名单并取消
 */
public class OnLineUserListActivity extends BaseActivity {

    /** 取消拉黑的房间指令 */
    public static final int CMD_CANCEL_BLACK = 10;
    /**
     * Both list endpoints use this page size. Whether more pages exist is decided by the
     * response's hasNext, not by comparing the count with this value.
     */
    private static final int PAGE_SIZE = 20;

    private TextView onlineTab;
    private TextView managerTab;
    private TextView blackTab;
    private StatusViewLayout statusViewLayout;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private OnLineUserListAdapter onLineAdapter;
    private UserManageListAdapter managerAdapter;
    private UserManageListAdapter blackAdapter;
    /** 0 在线 1 管理员 2 黑名单 */
    private int tab = 0;
    /**
     * This is the next page to request, starting at 1. A refresh resets it, and it grows only
     * after a page arrives whose hasNext is true.
     */
    private int pageNum = 1;
    /**
     * Holds the request in flight, so a new load or onDestroy can unsubscribe it before its
     * callback touches the list.
     */
    private Subscription subscription;

    @Override
    protected void init() {
        super.init();
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_on_line_user_list_vs;
    }

    @Override
    protected void initViews(View view) {
        onlineTab = findViewById(R.id.aolu_tab_online);
        managerTab = findViewById(R.id.aolu_tab_manager);
        blackTab = findViewById(R.id.aolu_tab_black);
        statusViewLayout = findViewById(R.id.aolu_status_layout);
        refreshLayout = findViewById(R.id.aolu_fresh_layout);
        recyclerView = findViewById(R.id.aolu_rlv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The three adapters live as long as the activity, so switching tabs swaps adapters
        // without rebuilding them. The two UserManageListAdapter instances differ only in the int
        // argument: 0 for the manager list and 1 for the black list.
        onLineAdapter = new OnLineUserListAdapter(new ArrayList<>(), this);
        managerAdapter = new UserManageListAdapter(new ArrayList<>(), 0, this);
        blackAdapter = new UserManageListAdapter(new ArrayList<>(), 1, this);
        // The manager and black tabs are GONE for other users, so they can't be clicked and tab
        // stays 0.
        boolean canManage = VoiceRoomManage.getInstance().isHouseOwner() || VoiceRoomManage.getInstance().isManager();
        managerTab.setVisibility(canManage ? View.VISIBLE : View.GONE);
        blackTab.setVisibility(canManage ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
        selectTab(0);
    }

    @Override
    protected void initListener() {
        onlineTab.setOnClickListener(v -> selectTab(0));
        managerTab.setOnClickListener(v -> selectTab(1));
        blackTab.setOnClickListener(v -> selectTab(2));
        statusViewLayout.setOnReloadListener(() -> loadData(true));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                loadData(true);
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
                loadData(false);
            }
        });
        // Tapping an online user opens HeadClickDialog for that member's id. A null item, from a
        // position outside the data, is ignored.
        onLineAdapter.setOnItemClickListener((adapter, view, position) -> {
            RoomMemberInfo info = onLineAdapter.getItem(position);
            if (info != null) {
                new HeadClickDialog(info.id).show(this, HeadClickDialog.class.getName());
            }
        });
        // A child-view click in a manager row sends BlackUserDialog.CMD_CANCEL_MANAGER for that
        // member. In a black-list row, the same kind of click sends CMD_CANCEL_BLACK.
        managerAdapter.setOnItemChildClickListener((adapter, view, position) ->
                operate(managerAdapter.getItem(position), BlackUserDialog.CMD_CANCEL_MANAGER));
        blackAdapter.setOnItemChildClickListener((adapter, view, position) ->
                operate(blackAdapter.getItem(position), CMD_CANCEL_BLACK));
    }

    private void selectTab(int tab) {
        this.tab = tab;
        onlineTab.setTextColor(ColorUtil.getColor(tab == 0 ? R.color.voice_sdk_main_color : R.color.voice_sdk_gray_99));
        managerTab.setTextColor(ColorUtil.getColor(tab == 1 ? R.color.voice_sdk_main_color : R.color.voice_sdk_gray_99));
        blackTab.setTextColor(ColorUtil.getColor(tab == 2 ? R.color.voice_sdk_main_color : R.color.voice_sdk_gray_99));
        // The nested choice maps 0 to the online adapter, 1 to the manager adapter and any other
        // value to the black adapter.
        recyclerView.setAdapter(tab == 0 ? onLineAdapter : tab == 1 ? managerAdapter : blackAdapter);
        // The full loading status is shown only on a tab switch. A pull refresh shows only the
        // refresh header.
        statusViewLayout.showStatus(StatusViewLayout.STATUS_LOADING);
        loadData(true);
    }

    private void loadData(boolean refresh) {
        if (refresh) pageNum = 1;
        // Cancelling the earlier request stops a slow reply from landing after a fast switch. For
        // example, switching from tab 0 to tab 1 while tab 0's page is pending drops that page.
        if (subscription != null) subscription.unsubscribe();
        String roomId = VoiceRoomManage.getInstance().getRoomId();
        // The tab is captured so the reply fills the adapter of the tab that asked, even if the
        // field changes later.
        final int currentTab = tab;
        // The manage list takes currentTab - 1 as its type: tab 1 sends 0 for managers and tab 2
        // sends 1 for the black list.
        subscription = (currentTab == 0
                ? HttpRequest.getApiImpl().getOnlineUserList(roomId, pageNum, PAGE_SIZE)
                : HttpRequest.getApiImpl().getRoomManageList(roomId, currentTab - 1, pageNum, PAGE_SIZE))
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<ListResponse<RoomMemberInfo>>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        // Both finish calls run because the request may have come from either the
                        // refresh gesture or the load-more gesture.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Only a first-page failure shows the error status. A failed load-more
                        // keeps the rows already shown, and because pageNum is unchanged, the next
                        // load-more asks for the same page again.
                        if (refresh) statusViewLayout.showStatus(StatusViewLayout.STATUS_ERROR);
                        ToastUtils.toastS(e.getMessage());
                    }

                    @Override
                    public void onNext(ListResponse<RoomMemberInfo> response) {
                        refreshLayout.finishRefresh();
                        // A null response is handled like an empty list.
                        ArrayList<RoomMemberInfo> records = response == null ? null : response.getRecords();
                        if (refresh) {
                            // A first page replaces the data even when it is empty, which clears
                            // rows left from earlier. An empty list passes status 2 and a
                            // non-empty list passes 1.
                            statusViewLayout.showStatus(ListUtils.isEmpty(records) ? 2 : 1);
                            currentAdapterSetData(currentTab, records, true);
                        } else if (!ListUtils.isEmpty(records)) {
                            currentAdapterSetData(currentTab, records, false);
                        }
                        // For example, if page 1 arrives with hasNext true, pageNum becomes 2 for
                        // the next load-more. Without hasNext, the footer switches to no-more-data
                        // and load-more stops.
                        if (response != null && response.hasNext()) {
                            pageNum++;
                            refreshLayout.finishLoadMore();
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                });
    }

    /**
     * The tab parameter hides the field of the same name, so data goes to the captured tab's
     * adapter and not to whichever tab is showing now.
     */
    private void currentAdapterSetData(int tab, ArrayList<RoomMemberInfo> records, boolean replace) {
        if (tab == 0) {
            if (replace) onLineAdapter.setNewData(records); else onLineAdapter.addData(records);
        } else if (tab == 1) {
            if (replace) managerAdapter.setNewData(records); else managerAdapter.addData(records);
        } else {
            if (replace) blackAdapter.setNewData(records); else blackAdapter.addData(records);
        }
    }

    /**
     * A null row does nothing. On success it reloads the first page of the tab then selected, so
     * the member just changed drops off the list.
     */
    private void operate(RoomMemberInfo info, int cmd) {
        if (info == null) return;
        showLoadingDialog();
        VoiceRoomManage.getInstance().sendCmd(cmd, -1, info.id, new OnDataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoadingDialog();
                ToastUtils.toastS("操作成功");
                loadData(true);
            }

            @Override
            public void onError(ApiHttpException e) {
                dismissLoadingDialog();
                ToastUtils.toastS(e.getMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes so a late reply can't touch views after the activity is destroyed.
        if (subscription != null) subscription.unsubscribe();
        super.onDestroy();
    }
}
