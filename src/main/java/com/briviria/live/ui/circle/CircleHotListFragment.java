/*
 * Shows a paged ranking of circles by heat, loaded through AnchorImpl.getCircleListHotRanking and
 * rendered by a BaseQuickAdapter over itemList. A pull refresh goes back to page 1 and replaces
 * the list, while load-more requests the current pageNo and appends to it. pageNo advances only
 * when a page returns items. Views are bound in onCreateView, and setup plus the first load run in
 * onActivityCreated. A success response that arrives after onDestroyView finds the views reset to
 * null and is dropped.
 */
package com.briviria.live.ui.circle;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.modle.CircleInfoListBean;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.response.CircleListResp;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.MultipleStatusLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 热度榜
 */
public class CircleHotListFragment extends Fragment {
    RecyclerView recyclerView;
    MultipleStatusLayout stateLayout;
    SmartRefreshLayout refreshLayout;
    private Context mContext;
    private BaseQuickAdapter adapter;
    /**
     * Next page to request: a refresh sets it back to 1, and each non-empty page raises it by one.
     */
    private int pageNo = 1;
    private final AnchorImpl mAnchorImpl = new AnchorImpl();

    public static CircleHotListFragment newInstance() {
        return new CircleHotListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_circle_ranking, container, false);
        ButterKnife.inject(this, view);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mContext must be set before initAdapter, because the layout manager and the item binding
        // both use it.
        mContext = getActivity();
        initAdapter();
        initRefreshLayout();
        getCircleList(true);
        // The status layout's reload button repeats a full refresh from page 1.
        stateLayout.setReloadListener(() -> getCircleList(true));

    }

    /**
     * The adapter is built over this same list, so clearing or adding here followed by
     * notifyDataSetChanged is what updates the screen; item clicks also index into it by position.
     */
    private final List<CircleInfoListBean> itemList = new ArrayList<>();

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BaseQuickAdapter<CircleInfoListBean, BaseViewHolder>(R.layout.item_circle_hot_ranking, itemList) {
            @Override
            protected void convert(BaseViewHolder helper, CircleInfoListBean item) {
                int adapterPosition = helper.getAdapterPosition();
                TextView ranking = helper.getView(R.id.ranking);
                // Holders are reused, so each bind first hides the text rank and shows the image
                // before choosing which one to use.
                ranking.setVisibility(View.GONE);
                helper.getView(R.id.rankingImage).setVisibility(View.VISIBLE);
                // The first three positions show medal images; from the fourth on, the number is
                // shown instead, so position 3 shows "4".
                if (adapterPosition == 0) {
                    ((ImageView) helper.getView(R.id.rankingImage)).setImageResource(R.mipmap.anchor_gold_normal);
                } else if (adapterPosition == 1) {
                    ((ImageView) helper.getView(R.id.rankingImage)).setImageResource(R.mipmap.anchor_silver_normal);
                } else if (adapterPosition == 2) {
                    ((ImageView) helper.getView(R.id.rankingImage)).setImageResource(R.mipmap.anchor_bronze_normal);
                } else {
                    ranking.setVisibility(View.VISIBLE);
                    helper.getView(R.id.rankingImage).setVisibility(View.GONE);
                    ranking.setText(String.valueOf(adapterPosition + 1));
                }
                GlideUtil.showNetCircleImg(mContext, item.getCircleAvatar(), (ImageView) helper.getView(R.id.circleAvatar));
                helper.setText(R.id.circleName, item.getCircleName());
                helper.setText(R.id.fansTotal, "热度:" + item.getHotValue());

                // setGone with true makes the trend icon visible again on a reused holder; isRise
                // 2 shows the down icon, 1 shows the up icon, and any other value hides it.
                helper.setGone(R.id.iv_rise, true);
                if (item.getIsRise() == 2)
                    ((ImageView) helper.getView(R.id.iv_rise)).setImageResource(R.mipmap.anchor_down_normal);
                else if (item.getIsRise() == 1)
                    ((ImageView) helper.getView(R.id.iv_rise)).setImageResource(R.mipmap.anchor_up_normal);
                else
                    helper.setGone(R.id.iv_rise, false);
            }
        };
        recyclerView.setAdapter(adapter);
        // Opens the detail screen for the circle at the clicked position in itemList.
        adapter.setOnItemClickListener((adapter, view, position) -> IntentStart.toCircleDetail(mContext, itemList.get(position).getCircleId()));
    }


    /**
     * 初始化刷新加载控件
     */
    private void initRefreshLayout() {
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableLoadMore(true);
        // finishRefreshLayout runs when the request answers, so the indicators stay open until then.
        refreshLayout.setOnRefreshListener((refreshLayout) -> {
            getCircleList(true);

        });
        // Load-more asks for the current pageNo without resetting it, so its results are appended.
        refreshLayout.setOnLoadMoreListener((refreshLayout) -> {
            getCircleList(false);
        });
    }

    /**
     * 关闭刷新加载view
     */
    private void finishRefreshLayout() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }


    /**
     * 获取列表
     */
    private void getCircleList(boolean isRefresh) {
        // pageNo is read when the request is built below, so a refresh always asks for page 1.
        if (isRefresh) pageNo = 1;
        mAnchorImpl.getCircleListHotRanking(new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String s) {
                // Once onDestroyView has reset the bindings, these views are null, so a late
                // response is ignored.
                if (stateLayout == null || refreshLayout == null) return;
                finishRefreshLayout();
                // The page leaves any error or empty state before the response is parsed; it may
                // be set to empty again below.
                stateLayout.changePageState(MultipleStatusLayout.PageState.NORMAL);
                NetJsonBean<CircleListResp> json2JavaBean = GsonTool.json2Bean(s, new TypeToken<NetJsonBean<CircleListResp>>() {
                }.getType());
                // Only the first type group's circle list is used, and each level is checked for
                // null or emptiness before it is read.
                if (json2JavaBean.isSuccess() && json2JavaBean.getData() != null
                        && json2JavaBean.getData().getCircleInfoTypeList() != null
                        && json2JavaBean.getData().getCircleInfoTypeList().size() > 0
                        && json2JavaBean.getData().getCircleInfoTypeList().get(0).getCircleInfoList() != null) {
                    // A refresh clears the list only after a usable response has arrived, so a
                    // failed refresh keeps the old rows.
                    if (isRefresh) itemList.clear();
                    // An empty page marks load-more as finished with no more data and leaves
                    // pageNo unchanged; for example, if page 3 returns nothing, pageNo stays at 3.
                    if (json2JavaBean.getData().getCircleInfoTypeList().get(0).getCircleInfoList().size() > 0) {
                        pageNo++;
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }

                    itemList.addAll(json2JavaBean.getData().getCircleInfoTypeList().get(0).getCircleInfoList());
                    adapter.notifyDataSetChanged();
                    // The empty state appears only when nothing has been loaded at all, such as a
                    // refresh whose first page is empty.
                    if (itemList.size() <= 0) {
                        stateLayout.setEmptyText("暂无数据").changePageState(MultipleStatusLayout.PageState.EMPTY);
                    } else {
                        stateLayout.changePageState(MultipleStatusLayout.PageState.NORMAL);
                    }
                } else {
                    // When the server reports failure, its message is shown only if no rows are
                    // displayed; otherwise the existing rows stay as they are.
                    if (itemList.size() <= 0) {
                        Toast.makeText(mContext, json2JavaBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFault(String s) {
                try {
                    // The error page replaces only an empty list; when rows are present, the
                    // failure is just shown as a toast.
                    if (itemList.size() <= 0) {
                        stateLayout.changePageState(MultipleStatusLayout.PageState.ERROR);
                    }
                    finishRefreshLayout();
                    Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }), 5, pageNo);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        messageEvent.getMsgId();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; the success callback checks for these nulls to detect that the
        // view is gone.
        ButterKnife.reset(this);
        // Undoes the registration made in onCreateView, so a recreated view registers again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
