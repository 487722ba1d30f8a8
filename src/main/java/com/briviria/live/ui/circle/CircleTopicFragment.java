/*
 * Shows a paged, ranked list of hot topics. Pull-to-refresh, reload and re-showing the fragment
 * all reset pageNo to 1, while load-more increments it; every path goes through loadData, which
 * requests 20 items for the current page. The response callback replaces the list on page 1 or
 * appends on later pages, refreshes the adapter and stops load-more once the list size equals the
 * server total. A failed request rolls back the page increment, so the same page is asked for next
 * time.
 */
package com.briviria.live.ui.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseFragment;
import com.briviria.live.modle.HotJsonBean;
import com.briviria.live.modle.http.HotTopicBean;
import com.briviria.live.modle.http.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 圈子-主题帖
 */

public class CircleTopicFragment extends BaseFragment implements BaseFragment.ReloadInterface{

    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    View topView;

    /**
     * Backed directly by topicInfoList, so loadData edits that list in place and then only needs
     * notifyDataSetChanged.
     */
    private BaseQuickAdapter<HotTopicBean.DataBean, BaseViewHolder> mAdapter;
    /**
     * Page number starting at 1. It is raised before a load-more request and lowered again if that
     * request fails.
     */
    private int pageNo = 1;
    private final AnchorImpl mAnchorImpl = new AnchorImpl();
    private final List<HotTopicBean.DataBean> topicInfoList = new ArrayList<>();

    public static CircleTopicFragment newInstance() {
        return new CircleTopicFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_topic;
    }
    @Override
    protected void initViews() {
        topView.setVisibility(View.GONE);
        setReloadInterface(this);
        initAdapter();
        initRefreshLayout();
        loadData();
    }

    /**
     * Reloads from the first page each time the fragment is shown again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pageNo = 1;
            loadData();
        }
    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new BaseQuickAdapter<HotTopicBean.DataBean, BaseViewHolder>(R.layout.item_hot_tipic, topicInfoList) {
            @Override
            protected void convert(BaseViewHolder helper, HotTopicBean.DataBean item) {
                // Positions count the header image added below, so the first topic is at 1.
                // Example: the third topic gets rank 3 and the third-place background, while the
                // fourth and later share one background.
                int adapterPosition = helper.getAdapterPosition();
                TextView rankView = helper.getView(R.id.tv_rank);
                rankView.setText(String.valueOf(adapterPosition));
                if(adapterPosition == 1){
                    rankView.setBackgroundResource(R.drawable.bg_topic1_right_bottom);
                }else if(adapterPosition == 2){
                    rankView.setBackgroundResource(R.drawable.bg_topic2_right_bottom);
                }else if(adapterPosition == 3){
                    rankView.setBackgroundResource(R.drawable.bg_topic3_right_bottom);
                }else{
                    rankView.setBackgroundResource(R.drawable.bg_topic4_right_bottom);

                }
                GlideUtil.showNetImg(mContext, item.getImg(),helper.getView(R.id.image1));
                helper.setText(R.id.tv_title,item.getTitle());
                helper.setText(R.id.tv_value,item.getTopic());
                helper.setText(R.id.tv_heat,String.valueOf(item.getHotValue()));
                ImageView iv_type = helper.getView(R.id.iv_type);
                // Visibility is reset on every bind because rows are recycled. Labels 1 to 3 pick
                // an icon, and any other value hides it.
                iv_type.setVisibility(View.VISIBLE);
                if(item.getTopicLabel() == 1){
                    iv_type.setImageResource(R.mipmap.icon_hot);
                }else if(item.getTopicLabel() == 2){
                    iv_type.setImageResource(R.mipmap.icon_burst);
                }else if(item.getTopicLabel() == 3){
                    iv_type.setImageResource(R.mipmap.icon_new);
                }else{
                    iv_type.setVisibility(View.GONE);

                }

            }
        };
        mRecyclerView.setAdapter(mAdapter);
        // A full-width ranking image is added as the header, which shifts every row position by
        // one.
        ImageView image = new ImageView(getActivity());
        image.setImageResource(R.mipmap.header_hot_topic_ranking);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        mAdapter.addHeaderView(image);
        mAdapter.setOnItemClickListener((adapter, view, position) -> IntentStart.toHotTopicDetails(getActivity(), Integer.parseInt(topicInfoList.get(position).getId())));
    }



    private void initRefreshLayout() {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableNestedScroll(true);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            loadData();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before the request; onFault undoes it if the page fails to load.
            ++pageNo;
            loadData();
        });
    }

    private void loadData() {
        mAnchorImpl.getTopicList(pageNo, 20, new OnSuccess(getActivity(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String msg) {
                // Example: a load-more for page 3 fails, pageNo drops back to 2, and the next
                // load-more asks for page 3 again. Page 1 never goes below 1.
                if (pageNo > 1) {
                    pageNo--;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                changePageState(PageState.ERROR);
                Toast.makeText(getActivity(), msg,Toast.LENGTH_SHORT).show();
            }


            @Override
            public void onSuccess(String json) {
                // Set to normal first; an empty first page below overrides it with the empty
                // state.
                changePageState(PageState.NORMAL);
                HotJsonBean hotJsonBean = GsonTool.json2Bean(json, new TypeToken<HotJsonBean>() {
                }.getType());
                // The data field is turned back into JSON and parsed again to get a typed list of
                // topics.
                List<HotTopicBean.DataBean> list = GsonTool.json2List(GsonTool.bean2Json(hotJsonBean.getData()), new TypeToken<List<HotTopicBean.DataBean>>() {
                });
                if (hotJsonBean.isSuccess()) {
                    // Page 1 replaces the list, so a refresh drops rows loaded from later pages.
                    // An empty first page also clears the list and shows the empty state.
                    if (pageNo == 1) {
                        if (list != null && list.size() > 0) {
                            topicInfoList.clear();
                            topicInfoList.addAll(list);
                            mRefreshLayout.finishRefresh();
                        }else{
                            topicInfoList.clear();
                            mRefreshLayout.finishRefresh();
                            changePageState(PageState.EMPTY);
                        }
                    } else {
                        if (list != null && list.size() > 0) {
                            topicInfoList.addAll(list);
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    // total arrives as a string and is parsed here. Example: with total 45 and
                    // pages of 20, page 3 brings the list to 45 rows, which turns off load-more
                    // and shows the no-more-data toast.
                    if (Integer.parseInt(hotJsonBean.getTotal()) == topicInfoList.size()) {
                        mRefreshLayout.setNoMoreData(true);
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                        ToastUtils.show(getActivity(), getString(R.string.srl_footer_nothing));
                    }
                } else {
                    // A parsed response that reports failure keeps the current rows and page
                    // number and only ends both spinners.
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                    ToastUtils.show(getActivity(), hotJsonBean.getMsg());
                }
            }
        }));
    }

    @Override
    public void reloadClickListener() {
        pageNo = 1;
        loadData();
    }
}
