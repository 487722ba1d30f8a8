/*
 * Lets the user select and delete owned icons from a paged three-column grid. Icons are fetched
 * fifteen per page with type "0". The refresh and load-more listeners, getIcoListByType and
 * loadDataSuccess share pageNo and hasNextMark. Tapping an icon toggles its local selection unless
 * it is in use, and updateEditUi keeps the select-all icon, the delete colour and the count text
 * in step with the adapter. Delete asks for confirmation and sends the selected ids, then reloads
 * from page 1 and posts event 410.
 */
package com.briviria.live.ui.icolist;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.ListUtil;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UserIcoManageActivity extends BaseActivity {

    TextView tvManage;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;

    ImageView ivSelectAll;
    TextView tvSelectAll;
    TextView tvSelectedCount;
    TextView tvDelete;
    ViewGroup viewNodata;

    private int pageNo = 1;
    private boolean hasNextMark = false;
    private final List<UserIcoData> itemList = new ArrayList<>();
    private UserManageAdapter adapter;
    private final AnchorImpl mAnchorImpl = new AnchorImpl();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ico_list_manage;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the status bar transparent with dark status bar text for this screen.
        ImmersionBar.with(this).transparentStatusBar()
                .statusBarDarkFont(true).init();
    }

    @Override
    protected void init() {
        // The refresh layout and the adapter must exist before the first fetch, because its
        // callbacks use both.
        initRefreshLayout();
        initRecyclerView();
        getIcoListByType();
    }

    private void initRecyclerView() {
        GridLayoutManager layout = new GridLayoutManager(this, 3);
        layout.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layout);
        adapter = new UserManageAdapter(itemList);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Icons in use cannot be selected, so a tap on one changes nothing and it never
                // enters the delete set.
                if (itemList.get(position).isUsing()) {
                    return;
                }
                boolean selected = itemList.get(position).isLocalSelected();
                itemList.get(position).setLocalSelected(!selected);
                // Only the tapped cell is redrawn, then the bottom bar is recomputed from the
                // adapter's selection.
                adapter.notifyItemChanged(position);
                updateEditUi();
            }
        });
    }

    /**
     * Recomputes the bottom bar from the adapter alone, so it can be called after any change.
     * Example: 2 selected icons give red delete text and the count 2, and the select-all image
     * follows isSelectedAll.
     */
    private void updateEditUi() {
        if (adapter != null && adapter.getData() != null) {
            int selectedCount = adapter.getSelectedCount();
            if (adapter.isSelectedAll()) {
                ivSelectAll.setImageResource(R.mipmap.postvideo_select_select);
            } else {
                ivSelectAll.setImageResource(R.mipmap.postvideo_select_default);
            }
            // Grey delete text matches onViewClick, which ignores delete when the count is 0.
            if (selectedCount == 0) {
                tvDelete.setTextColor(Color.parseColor("#CCCCCC"));
            } else {
                tvDelete.setTextColor(Color.parseColor("#E60000"));
            }
            tvSelectedCount.setText("已选 " + selectedCount + " 个");
        }
    }


    private void initRefreshLayout() {
        mRefreshLayout.setEnableNestedScroll(true);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            refreshLayout.setNoMoreData(false);
            getIcoListByType();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Load-more fetches only when the last page reported more data; otherwise pageNo stays
            // and the footer shows that no more data exists.
            if (hasNextMark) {
                pageNo++;
                getIcoListByType();
            } else {
                refreshLayout.setNoMoreData(true);
            }
        });
    }

    private void getIcoListByType() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", 15);
        map.put("pageNumber", pageNo);
        // This screen always asks for kind "0", the same value the list fragment sends when it has
        // no type.
        map.put("type", "0");
        // The loading dialog is shown for every page fetch and is dismissed in both callbacks.
        showLoadingDialog();
        mAnchorImpl.getIcosListByTypes(map, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String response) {
                dismissLoadingDialog();
                NetJsonBean retdata = GsonTool.json2Bean(response, new TypeToken<NetJsonBean<UserIcoDataResponsBean>>() {
                }.getType());
                // A failure reported by the server shows the no-data view but keeps the current
                // items and pageNo; only onFault rolls pageNo back.
                if (retdata.isSuccess()) {
                    viewNodata.setVisibility(View.GONE);
                    loadDataSuccess((UserIcoDataResponsBean) retdata.getData());
                } else {
                    finishRefreshLayout();
                    viewNodata.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFault(String errMsg) {
                // Undoes the load-more increment so the same page is requested next time, e.g. a
                // failed page 3 returns pageNo to 2.
                if (pageNo > 1) {
                    pageNo--;
                }
                finishRefreshLayout();
                dismissLoadingDialog();
                viewNodata.setVisibility(View.VISIBLE);
            }
        }));
    }


    private void loadDataSuccess(UserIcoDataResponsBean data) {
        // An empty first page clears the list, shows the no-data view and returns.
        if (ListUtil.isEmpty(data.getList()) && pageNo == 1) {//空页面
            itemList.clear();
            adapter.notifyDataSetChanged();
            finishRefreshLayout();
            updateEditUi();
            viewNodata.setVisibility(View.VISIBLE);
            return;
        }

        // Later pages append to the list, e.g. a second page of 15 after a first page of 15 gives
        // 30 items.
        if (pageNo == 1) {
            itemList.clear();
        }
        itemList.addAll(data.getList());
        adapter.notifyDataSetChanged();
        // Both animations are stopped because either the refresh listener or the load-more
        // listener may have started this fetch.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        // The hasNextMark set here is what the load-more listener checks before moving to the next
        // page.
        if (data.hasNextMark()) {
            hasNextMark = true;
            mRefreshLayout.resetNoMoreData();
        } else {
            hasNextMark = false;
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // The selection bar is recomputed because the list behind the adapter has just changed.
        updateEditUi();
    }

    /**
     * 关闭刷新view
     */
    private void finishRefreshLayout() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ivSelectAll:
            case R.id.tvSelectAll:
                // The toggle goes by count, not by isSelectedAll: with none selected it selects
                // all, and with any selection, even a partial one, it clears all. Example: with 2
                // of 6 selected, a tap clears both.
                if (adapter.getSelectedCount() == 0) {
                    adapter.selectedAll();
                } else {
                    adapter.cancelSelectedAll();
                }
                updateEditUi();
                break;
            case R.id.iv_ht:
                finish();
                break;
            case R.id.tvDelete:
                // With nothing selected the tap is ignored and no dialog opens.
                int selectedCount = adapter.getSelectedCount();
                if (selectedCount == 0) {
                    return;
                }
                new ConFirmDeleteIcoDialog(this)
                        .setTitle("温馨提示")
                        .setMessage("是否删除已选中的 " + selectedCount + " 个图标，删除后不可使用，如果需要再次使用需要重新购买！")
                        .setOkString("删除")
                        .setOnClickBottomListener(new ConFirmDeleteIcoDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                // The ids are read when the user confirms; an empty result sends
                                // no request.
                                String selectedIds = adapter.getSelectedStrings();
                                if (!TextUtils.isEmpty(selectedIds)) {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("ids", selectedIds);
                                    mAnchorImpl.deleteUserIcos(map, new OnSuccess(UserIcoManageActivity.this, new OnSuccess.OnSuccessListener() {
                                        @Override
                                        public void onSuccess(String response) {
                                            dismissLoadingDialog();
                                            NetJsonBean retdata = GsonTool.json2Bean(response, new TypeToken<NetJsonBean<UserIcoDataResponsBean>>() {
                                            }.getType());
                                            if (retdata.isSuccess()) {
                                                // autoRefresh fires the refresh listener, which
                                                // resets pageNo to 1 and reloads, so deleted icons
                                                // drop out of the grid; event 410 goes to other
                                                // EventBus subscribers.
                                                mRefreshLayout.autoRefresh();
                                                EventBus.getDefault().post(new MessageEvent(410));
                                            } else {
                                                ToastUtils.show(UserIcoManageActivity.this, retdata.getMsg());
                                            }
                                        }

                                        @Override
                                        public void onFault(String errMsg) {
                                            finishRefreshLayout();
                                            dismissLoadingDialog();
                                        }
                                    }));
                                }
                            }

                            @Override
                            public void onNegativeClick() {

                            }
                        }).show();
                break;
            case R.id.tvManage:
                // The manage text leaves the screen through onBackPressed, while the back arrow
                // calls finish directly.
                onBackPressed();
                break;
        }
    }

}
