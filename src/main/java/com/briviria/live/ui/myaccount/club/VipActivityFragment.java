/*
 * Shows one category of VIP activities as a two-column paged grid with pull-to-refresh and
 * load-more. The type code arrives through the newInstance arguments and is read in initArguments.
 * initViews sets up the grid, the refresh listeners, the item adapter and the status layout's
 * reload, then requests page 1. Every fetch goes through getVipClubUserActivity and reads the
 * shared pageNo: page 1 replaces the adapter data, later pages append, and a failed load-more
 * steps pageNo back. Tapping an item opens VipDetailActivity with its activity id.
 */
package com.briviria.live.ui.myaccount.club;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseFragment;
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
import com.sunsta.bear.immersion.ImmersiveManage;

public class VipActivityFragment extends BaseFragment {

    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;
    MultipleStatusLayout state_layout;

    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * Current page, counted from 1. The refresh, load-more and reload listeners set it before each
     * request, and the callbacks use it to choose between replacing and appending.
     */
    private int pageNo = 1;
    private BaseQuickAdapter adapter;
    /**
     * 全部活动:0
     * 长期活动:type=1
     * 限时活动:2
     */
    private String type = "0";

    /**
     * The type code goes in a Bundle argument, so it survives when the framework re-creates the
     * fragment.
     */
    public static VipActivityFragment newInstance(String type) {
        VipActivityFragment vipActivityFragment = new VipActivityFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        vipActivityFragment.setArguments(bundle);
        return vipActivityFragment;
    }

    @Override protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        if(bundle!=null){
            // A missing key falls back to "0", the all-activities code given in the field comment.
            type = bundle.getString("type","0");
        }
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_vip;
    }

    @Override protected void initViews() {
        ImmersiveManage.fitStatusBar(getActivity(),true,true);
        // Two columns that scroll vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),2, RecyclerView.VERTICAL,false);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                getVipClubUserActivity();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNo ++;
                getVipClubUserActivity();
            }
        });
        // The adapter starts with no data; rows come only from setNewData and addData in the
        // request callback.
        adapter = new BaseQuickAdapter<VipBean.ActivityBean, BaseViewHolder>(R.layout.item_vip,null) {
            @Override
            protected void convert(BaseViewHolder helper, final VipBean.ActivityBean item) {
                if (item == null) return;
                Glide.with(getContext())
                        .load(item.getImgUrl())
                        .placeholder(R.mipmap.icon_placeholder)
                        .error(R.mipmap.icon_placeholder)
                        .into((ImageView) helper.getView(R.id.ivIcon));
                helper.setText(R.id.tvTitle,item.getActivityName());
                // This local type shadows the field and holds the item's own activity type: 1 is
                // long-term, 2 is time-limited, and any other value gives an empty label.
                int type = item.getActivityType();// 活动类型 1长期2限时
                helper.setText(R.id.sv_activity_name, type == 1 ? "长期活动" : type == 2 ? "限时活动" : "");

                int timeStatus = item.getTimeStatus();
                ShapeView shapeView = (ShapeView) helper.getView(R.id.status);
                // Rows are recycled, so reset runs before any styling; a status other than 1, 2 or
                // 3 gets no new style after it.
                shapeView.reset();
                // Statuses 1, 2 and 3 each get their own text colour, label and fill, all with a
                // 19 radius on the left corners and no stroke.
                if (timeStatus == 1){
                    shapeView.setTextColor(Color.parseColor("#FFFFFF"));
                    shapeView.setText("进行中");
                    shapeView.setShapeCornersBottomLeftRadius(19).setShapeCornersTopLeftRadius(19).setShapeStrokeWidth(0).setShapeSolidColor(Color.parseColor("#85C96D")).setUseShape();
                }else if (timeStatus == 2){
                    shapeView.setTextColor(Color.parseColor("#85553A"));
                    shapeView.setText("即将开始");
                    shapeView.setShapeCornersBottomLeftRadius(19).setShapeCornersTopLeftRadius(19).setShapeStrokeWidth(0).setShapeSolidColor(Color.parseColor("#FCE2BB")).setUseShape();
                }else if (timeStatus == 3){
                    shapeView.setTextColor(Color.parseColor("#FFFFFF"));
                    shapeView.setText("已结束");
                    shapeView.setShapeCornersBottomLeftRadius(19).setShapeCornersTopLeftRadius(19).setShapeStrokeWidth(0).setShapeSolidColor(Color.parseColor("#828282")).setUseShape();
                }
                // Registers R.id.item as a child click target, which routes taps to the
                // OnItemChildClickListener below.
                helper.addOnClickListener(R.id.item);
            }
        };
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data list.
                VipBean.ActivityBean activityBean = (VipBean.ActivityBean) adapter.getData().get(position);
                if (activityBean != null) {
                    Intent intent = new Intent(getActivity(),VipDetailActivity.class);
                    intent.putExtra("activityId",activityBean.getActivityId());
                    startActivity(intent);
                }
            }
        });
        // The first page loads as soon as the views are set up.
        getVipClubUserActivity();
        // A retry from the status layout restarts at page 1.
        state_layout.setReloadListener(() -> {
            pageNo = 1;
            getVipClubUserActivity();
        });
    }

    private void getVipClubUserActivity(){
        String url = Constants.BASE_VIP +"vip-api/userActivity/list";
        // Asks for 10 items per page for this fragment's type and the current pageNo, and sends
        // the user's token.
        mAnchorImpl.getVipClubUserActivity(type,url, SignOutUtil.getToken(), 10, pageNo, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String content) {
                // The state and refresh views are null-checked because the reply can arrive after
                // the views are unbound.
                if (state_layout != null) state_layout.changePageState(MultipleStatusLayout.PageState.NORMAL);
                finishRefreshLayout();
                VipBean vipBean = GsonTool.json2Bean(content, new TypeToken<VipBean>() {}.getType());
                if (vipBean != null &&  vipBean.getData() != null && vipBean.getData().size() > 0) {
                    // Page 1 replaces the list, so a pull-to-refresh drops the old rows; later
                    // pages append.
                    if (pageNo == 1){
                        adapter.setNewData(vipBean.getData());
                    }else {
                        adapter.addData(vipBean.getData());
                    }
                    // Load-more stops when the loaded row count equals the server's count. For a
                    // count of 23, pages of 10, 10 and 3 reach it after the third reply.
                    if (mRefreshLayout != null && adapter.getData().size() == vipBean.getCount()){
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }else {
                    // An empty or unparsable response shows the empty page on the first page
                    // only.
                    if (pageNo == 1 && state_layout != null) state_layout.setEmptyText("暂无数据").changePageState(MultipleStatusLayout.PageState.EMPTY);

                }
            }

            @Override
            public void onFault(String error) {
                // Only a first-page failure shows the error page. A load-more failure steps the
                // page back and ends the spinner.
                if (pageNo == 1) {
                    if (state_layout != null) state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
                } else {
                    pageNo--;
                }
                finishRefreshLayout();
            }
        }));
    }


    /*刷新结束*/
    private void finishRefreshLayout() {
        // Ends both the refresh and the load-more indicator, because the helper does not know
        // which gesture started the request.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }
}
