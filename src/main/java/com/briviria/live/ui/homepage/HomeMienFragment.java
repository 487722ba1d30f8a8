/*
 * Shows a home tab with a banner carousel above a paged list of style entries, each of which opens
 * a web page. initViews wires the refresh layout, the list and the banner lifecycle, then initData
 * requests the banners and the first page. Pull-to-refresh and reload both rerun initData, while
 * load-more requests the next page keyed by the last item's id. Both requests answer through
 * OnSuccess callbacks that switch the page between normal and error states and are disposed in
 * onDestroyView. listMien is one list shared with the adapter, so each change to it is followed by
 * notifyDataSetChanged.
 */
package com.briviria.live.ui.homepage;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseFragment;
import com.briviria.live.base.BaseRcvAdapter;
import com.briviria.live.modle.BannerImage;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.response.MienResp;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.activity.HtmlActivity;
import com.briviria.live.ui.banner.BannerMultipleTypesView;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.HthRecommendUtil;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.SignOutUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeMienFragment extends BaseFragment implements BaseFragment.ReloadInterface {
    /**
     * These view fields stay package-private because HomeMienFragment$$ViewInjector assigns them
     * in inject and nulls them in reset.
     */
    SmartRefreshLayout mRefreshLayout;
    CardView cardView;
    BannerMultipleTypesView banner;
    RecyclerView mRecyclerView;


    private AnchorImpl mAnchorImpl = new AnchorImpl();

    private List<MienResp.StyleInfoList> listMien = new ArrayList<>();
    private MienAdapter mMienAdapter;

    /**
     * queryId is the id of the last loaded item, with 0 meaning a first-page load; pageNo counts
     * from 1 and both are reset by initData.
     */
    private int queryId = 0;
    private int pageNo = 1;

    private Context mContext;
    /**
     * The callbacks are kept as fields so onDestroyView can dispose them; each new request
     * replaces the reference, so only the latest one of each kind gets disposed.
     */
    private OnSuccess bannerImageOnSuccess;
    private OnSuccess mienInfoOnSuccess;

    public static HomeMienFragment newInstance() {
        return new HomeMienFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_mien;
    }

    @Override
    protected void initViews() {
        mContext = getContext();
        initRefreshLayout();
        initRecyclerView();
        setReloadInterface(this);
        //把轮播图生命周期与Fragment关联
        getViewLifecycleOwner().getLifecycle().addObserver(banner);
        banner.setRecyclerView(mRecyclerView);

        // This runs last because the response callbacks touch mRefreshLayout, mMienAdapter and
        // cardView, which must already be set up.
        initData();
    }


    private void initRecyclerView() {
        mMienAdapter = new MienAdapter(getContext(), listMien);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mMienAdapter);
        mMienAdapter.setOnItemClickListener(position -> {
            MienResp.StyleInfoList item = listMien.get(position);
            Bundle bundle = new Bundle();
            String styleUrl = item.getStyleInfo().getStyleUrl();
            //拼接token传递到H5
            if (SignOutUtil.getIsLogin()) {
                // A URL that already has a query gets the token appended, for example page?id=5
                // becomes page?id=5&token=T, while page becomes page?type=app&token=T; logged-out
                // users get the URL unchanged.
                if (styleUrl.contains("?")) {
                    bundle.putString("url", styleUrl + "&token=" + SignOutUtil.getToken());
                } else {
                    bundle.putString("url", styleUrl + "?type=app&token=" + SignOutUtil.getToken());
                }
            } else {
                bundle.putString("url", styleUrl);
            }
            bundle.putString("title", item.getStyleInfo().getTitle());
            IntentStart.star(getContext(), HtmlActivity.class, bundle);
        });
    }

    /**
     * Resets paging before the first-page request; getMienInfo(0) makes its callback clear the
     * list rather than append to it.
     */
    private void initData() {
        getBannerImage();
        queryId = 0;
        pageNo = 1;
        getMienInfo(0);
    }

    private void initRefreshLayout() {
        mRefreshLayout.setEnableNestedScroll(true);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新时重置“没有更多数据”状态
                refreshLayout.setNoMoreData(false);
                initData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With no items there is no last id to page from, so load-more just stops its
                // indicator without a request.
                if (listMien.isEmpty()) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // The next page is keyed by the last item's id, for example last id 57 and pageNo
                // 1 request queryId 57 with pageNo 2.
                MienResp.StyleInfoList info = listMien.get(listMien.size() - 1);
                queryId = info.getStyleInfo().getId();
                pageNo += 1;
                getMienInfo(queryId);
            }
        });
    }

    private void getBannerImage() {
        bannerImageOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String jsonStr) {
                // The cast is unchecked; it holds because the TypeToken describes exactly
                // NetJsonBean<BannerImage>.
                NetJsonBean<BannerImage> s = (NetJsonBean<BannerImage>) GsonTool.json2Bean(jsonStr, new TypeToken<NetJsonBean<BannerImage>>() {
                }.getType());

                if (s.isSuccess()) {
                    changePageState(PageState.NORMAL);
                    closeDialog();
                    // A missing data object or image list leaves the banner as it was, while the
                    // page still shows as normal.
                    if (s.getData() != null && s.getData().getWheelPlayImages() != null) {
                        bannerViewInit(s.getData().getWheelPlayImages());
                    }
                } else {
                    changeErrorPageIv(R.mipmap.nodata_activity);
                    changePageState(PageState.ERROR);
                    closeDialog();
                }
            }

            @Override
            public void onFault(String error) {
                changeErrorPageIv(R.mipmap.nodata_activity);
                changePageState(PageState.ERROR);
                closeDialog();
            }
        });
        mAnchorImpl.getNewsBannerImage(bannerImageOnSuccess, 3);
    }

    private void getMienInfo(int queryId) {
        Map<String, Object> map = new HashMap<>();
        map.put("queryId", queryId);
        // The page size is fixed at 10, while pageNo and queryId come from the paging state.
        map.put("pageSize", 10);
        map.put("pageNo", pageNo);
        mienInfoOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String jsonStr) {
                // Stops both refresh and load-more indicators first, so they end on every branch
                // of a successful reply.
                finishRefreshLayout();
                NetJsonBean<MienResp> s = (NetJsonBean<MienResp>) GsonTool.json2Bean(jsonStr, new TypeToken<NetJsonBean<MienResp>>() {
                }.getType());

                if (s.isSuccess()) {
                    changePageState(PageState.NORMAL);
                    closeDialog();
                    MienResp data = s.getData();
                    // A hasNextMark of 0 locks load-more; onRefresh unlocks it again with
                    // setNoMoreData(false).
                    if (s.getData().getHasNextMark() == 0) {//0表示没有下一页
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // This queryId is the method parameter captured by the callback, not the
                    // field, so only requests made with 0 replace the list.
                    if (queryId == 0) {
                        listMien.clear();
                    }

                    // New items are appended after any clear, so paging grows the same list the
                    // adapter reads.
                    listMien.addAll(data.getStyleInfoList());
                    mMienAdapter.notifyDataSetChanged();
                } else {
                    changePageState(PageState.ERROR);
                    closeDialog();
                }
            }

            @Override
            public void onFault(String error) {
                finishRefreshLayout();
                changePageState(PageState.ERROR);
                closeDialog();
            }
        });
        mAnchorImpl.queryMienInfoList(map, mienInfoOnSuccess);
    }

    //轮播图设置
    private void bannerViewInit(List<BannerImage.WheelPlayImagesBean> list) {
        // An empty image list hides the whole card holding the banner instead of showing an empty
        // carousel.
        if (list.size() == 0) {
            cardView.setVisibility(View.GONE);
        } else {
            cardView.setVisibility(View.VISIBLE);
            banner.setBannerList(list);
        }
    }

    /**
     * Finishes both indicators since the caller does not track whether a refresh or a load-more is
     * running.
     */
    private void finishRefreshLayout() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void reloadClickListener() {
        //重新加载
        showDialog();
        // The dialog shown here is closed by whichever callback branch runs.
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes the pending callbacks so replies arriving after the view is destroyed do not
        // touch released views.
        if (bannerImageOnSuccess != null) {
            bannerImageOnSuccess.dispose();
        }
        if (mienInfoOnSuccess != null) {
            mienInfoOnSuccess.dispose();
        }
    }

    /**
     * Renders style entries from the list it is given; it keeps that reference, so the fragment's
     * later clear and addAll on listMien show up here after notifyDataSetChanged.
     */
    public static class MienAdapter extends BaseRcvAdapter {
        private Context context;
        private List<MienResp.StyleInfoList> mienList;

        public MienAdapter(Context context, List<MienResp.StyleInfoList> mienList) {
            this.context = context;
            this.mienList = mienList;
        }

        @Override
        protected Context getContext() {
            return context;
        }

        @Override
        protected List getObjectList() {
            return mienList;
        }

        @Override
        protected RecyclerView.ViewHolder getItemViewHolder(int viewType) {
            // Inflated with no parent, so the row is attached later by the RecyclerView.
            return new ItemViewHolder(View.inflate(context, R.layout.item_mien, null));
        }

        @Override
        protected void bindViewData(RecyclerView.ViewHolder holder, int position) {
            // Skips binding for any other holder type or when the list is empty.
            if (holder instanceof ItemViewHolder && !mienList.isEmpty()) {
                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                MienResp.StyleInfoList item = mienList.get(position);
                GlideUtil.setImg(getContext(), item.getStyleInfo().getImageUrl(),
                        itemHolder.mien, R.mipmap.icon_placeholder);
                itemHolder.title.setText(item.getStyleInfo().getTitle());
                // The recommend button is shown and wired only when the user is logged in and
                // getIsKing is true; otherwise it is hidden, so a recycled row does not keep a
                // previous state.
                if (SignOutUtil.getIsLogin() && SignOutUtil.getIsKing()) {
                    itemHolder.recommend.setVisibility(View.VISIBLE);
                    itemHolder.recommend.setOnClickListener(view -> {
                        //推荐
                        HthRecommendUtil.recommendHth(context, 4,
                                String.valueOf(item.getStyleInfo().getId()), false);
                    });
                } else {
                    itemHolder.recommend.setVisibility(View.GONE);
                }
                // The position is captured at bind time and passed to the fragment's listener,
                // which reads listMien at that index.
                itemHolder.itemView.setOnClickListener(view -> {
                    if (itemClickListener != null) {
                        itemClickListener.itemClick(position);
                    }
                });
            }
        }

        private static class ItemViewHolder extends RecyclerView.ViewHolder {
            private ImageView mien;
            private TextView title;
            private ImageView recommend;

            public ItemViewHolder(View itemView) {
                super(itemView);
                mien = itemView.findViewById(R.id.mien_iv);
                title = itemView.findViewById(R.id.title_tv);
                recommend = itemView.findViewById(R.id.ivRecommend);
            }
        }
    }
}
