/*
 * Lists exclusive VIP activities in a two-column grid, with pull-to-refresh and paged loading of
 * ten rows per page. pageNo is the shared state. Refresh and the status layout's reload reset it
 * to 1, and load-more raises it. getVipClubUserActivity reads pageNo to build the request and
 * again in the callback, where it decides whether the result replaces the rows or is appended.
 * Tapping a row's item view opens VipDetailActivity with that row's activityId. Once the loaded
 * row count equals the server's count, load-more is turned off.
 */
package com.briviria.live.ui.myaccount.club;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.myaccount.bean.VipBean;
import com.briviria.live.ui.widget.ShapeView;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.MultipleStatusLayout;
import com.briviria.live.utils.SignOutUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sunsta.bear.engine.GlideEngine;
import com.sunsta.bear.immersion.ImmersiveManage;

/**
 *description:   专享活动
 */
public class VipActivity extends BaseActivity {
    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;
    MultipleStatusLayout state_layout;

    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private BaseQuickAdapter adapter;
    /**
     * The page number to request. Page 1 means the first page, and the response callback checks
     * this value again.
     */
    private int pageNo = 1;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void init() {
        ImmersiveManage.fitStatusBar(this,true,true);
        setTitle("专享活动");

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1, so the response replaces the list instead of being
                // appended.
                pageNo = 1;
                getVipClubUserActivity();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request is sent. onFault steps it back if the load fails.
                pageNo++;
                getVipClubUserActivity();
            }
        });

        // The adapter starts with no data, and rows arrive through setNewData or addData.
        adapter = new BaseQuickAdapter<VipBean.ActivityBean, BaseViewHolder>(R.layout.item_vip, null) {
            @Override
            protected void convert(BaseViewHolder helper, VipBean.ActivityBean data) {
                if (data == null) return;
                ImageView ivIcon = helper.getView(R.id.ivIcon);
                GlideEngine.getInstance().loadImage(data.getImgUrl(), ivIcon);
                helper.setText(R.id.tvTitle, data.getActivityName());

                int activityType = data.getActivityType();
                // activityType 1 and 2 have labels, and any other value sets an empty label.
                String typeName = activityType == 1 ?"长期活动" : activityType == 2 ? "限时活动" : "";
                helper.setText(R.id.sv_activity_name,typeName);

                int type = data.getTimeStatus();
                ShapeView svStatus = helper.getView(R.id.status);
                // Called before every restyle. A timeStatus other than 1, 2 or 3 applies nothing
                // after it.
                svStatus.reset();
                // All three statuses use the same left corner radius of 19 with no stroke. They
                // differ only in text, text colour and fill colour.
                if (type == 1){ //进行中
                    svStatus.setTextColor(Color.parseColor("#FFFFFF"));
                    svStatus.setText("进行中");
                    svStatus.setShapeCornersBottomLeftRadius(19).setShapeCornersTopLeftRadius(19)
                            .setShapeStrokeWidth(0).setShapeSolidColor(Color.parseColor("#85C96D")).setUseShape();
                }else if (type == 2){ //即将开始
                    svStatus.setTextColor(Color.parseColor("#85553A"));
                    svStatus.setText("即将开始");
                    svStatus.setShapeCornersBottomLeftRadius(19).setShapeCornersTopLeftRadius(19)
                            .setShapeStrokeWidth(0).setShapeSolidColor(Color.parseColor("#FCE2BB")).setUseShape();
                }else if (type == 3){  //已结束
                    svStatus.setTextColor(Color.parseColor("#FFFFFF"));
                    svStatus.setText("已结束");
                    svStatus.setShapeCornersBottomLeftRadius(19).setShapeCornersTopLeftRadius(19)
                            .setShapeStrokeWidth(0).setShapeSolidColor(Color.parseColor("#828282")).setUseShape();
                }
                // Registers the item view as a child click target, so taps reach the
                // OnItemChildClickListener set below.
                helper.addOnClickListener(R.id.item);
            }
        };
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which holds every loaded page in
                // order.
                VipBean.ActivityBean itemBean = (VipBean.ActivityBean) adapter.getData().get(position);
                if (itemBean != null){
                    Intent intent = new Intent(VipActivity.this, VipDetailActivity.class);
                    intent.putExtra("activityId", itemBean.getActivityId());
                    startActivity(intent);
                }
            }
        });

        // The first load runs with pageNo 1, before the reload listener is set.
        getVipClubUserActivity();
        // Reload restarts from page 1, the same way pull-to-refresh does.
        state_layout.setReloadListener(() -> {
            pageNo = 1;
            getVipClubUserActivity();
        });
    }

    private void getVipClubUserActivity() {
        String url = Constants.BASE_VIP + "vip-api/userActivity/list";
        // Sends "0", the token, a page size of 10 and the current pageNo.
        mAnchorImpl.getVipClubUserActivity("0", url, SignOutUtil.getToken(), 10, pageNo, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String dataJson) {
                if (state_layout != null) {
                    state_layout.changePageState(MultipleStatusLayout.PageState.NORMAL);
                }
                // Stops both spinners before parsing, whichever gesture started the load.
                finishRefreshLayout();
                VipBean vipBean = GsonTool.json2Bean(dataJson,new TypeToken<VipBean>(){}.getType());
                if (vipBean != null && vipBean.getData()!=null && vipBean.getData().size()>0){
                    // Page 1 replaces the rows, and later pages are appended.
                    if (pageNo == 1){
                        adapter.setNewData(vipBean.getData());
                    }else{
                        adapter.addData(vipBean.getData());
                    }
                    // With a count of 25, pages of 10, 10 and 5 reach 25 rows on the third page,
                    // and that turns off further loading.
                    if (adapter.getData().size() == vipBean.getCount())
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                }else if (pageNo == 1){
                    // A null or empty first page shows the empty page; an empty later page keeps the rows.
                    state_layout.setEmptyText("暂无数据")
                            .changePageState(MultipleStatusLayout.PageState.EMPTY);
                }
            }
            @Override
            public void onFault(String errorMsg) {
                // Only a failed first page shows the error page. A failed load-more steps the page
                // back, so the next pull asks for the same page, stops the spinner and keeps
                // existing rows.
                if (pageNo == 1){
                    if (state_layout != null){
                        state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
                    }
                } else {
                    pageNo--;
                }
                finishRefreshLayout();
            }
        }));
    }

    /**
     * Stops both spinners, because one callback serves both refresh and load-more. Does nothing
     * when mRefreshLayout is null.
     */
    private void finishRefreshLayout(){
        if (mRefreshLayout!=null){
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }
}
