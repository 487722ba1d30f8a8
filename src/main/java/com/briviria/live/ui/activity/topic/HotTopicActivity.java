/*
 * Shows a paged, ranked list of hot topics with pull-to-refresh and load-more. init sets up the
 * adapter and the refresh layout before the first loadData call, because loadData's callbacks use
 * both. Paging state lives in pageNo and hasNextMark. A refresh resets pageNo to 1, load-more
 * increases it only when the last response reported more rows, and failures roll it back. Each
 * successful page is appended to the shared list that the adapter renders, and page 1 replaces the
 * earlier rows. Tapping a row passes that row's id to IntentStart.toHotTopicDetails.
 */
package com.briviria.live.ui.activity.topic;

import android.os.Bundle;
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
import com.briviria.live.base.BaseActivity;
import com.briviria.live.modle.HotJsonBean;
import com.briviria.live.modle.http.HotTopicBean;
import com.briviria.live.modle.http.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.StateUtils;
import com.briviria.live.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门话题界面
 */
public class HotTopicActivity extends BaseActivity {

    /**
     * Filled by HotTopicActivity$$ViewInjector, which assigns these package-visible fields
     * directly.
     */
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;

    /**
     * One-based page to request. It also decides whether a result replaces the list or is appended
     * to it.
     */
    private int pageNo = 1;
    private final int pageSize = 20;
    /**
     * Set from the last successful response. The load-more listener asks for another page only
     * while this is true.
     */
    private boolean hasNextMark = false;
    private final AnchorImpl mAnchorImpl = new AnchorImpl();
    private BaseQuickAdapter adapter;
    /**
     * Rows shown by the adapter, which is built over this list. Item clicks index into it by
     * position.
     */
    private final List<HotTopicBean.DataBean> list;

    public HotTopicActivity() {
        list = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateUtils.setLightStatusBar(this, true);
        StateUtils.setStatusBarColor(this, R.color.white);
        setBar(true);
        setBark();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_topic;
    }

    @Override
    protected void init() {
        setTitleNoBack("热门话题");
        initAdapter();
        initRefreshLayout();
        // Requests page 1 once the views and listeners are in place.
        loadData();
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new BaseQuickAdapter<HotTopicBean.DataBean, BaseViewHolder>(R.layout.item_hot_tipic, list) {
            @Override
            protected void convert(BaseViewHolder holder, HotTopicBean.DataBean item) {
                // The rank comes from the holder's adapter position, so the first row shows 1.
                // Positions 0 to 2 each get their own badge background, and every later row shares
                // the fourth.
                int position = holder.getAdapterPosition();

                TextView ranking = holder.getView(R.id.tv_rank);
                ranking.setText(String.valueOf(position + 1));

                if (position == 0) {
                    ranking.setBackgroundResource(R.drawable.bg_topic1_right_bottom);
                } else if (position == 1) {
                    ranking.setBackgroundResource(R.drawable.bg_topic2_right_bottom);
                } else if (position == 2) {
                    ranking.setBackgroundResource(R.drawable.bg_topic3_right_bottom);
                } else {
                    ranking.setBackgroundResource(R.drawable.bg_topic4_right_bottom);
                }

                ImageView imageView = holder.getView(R.id.image1);

                GlideUtil.showNetImg(mContext, item.getImg(), imageView);
                holder.setText(R.id.tv_title, item.getTitle());
                holder.setText(R.id.tv_value, item.getTopic());
                holder.setText(R.id.tv_heat, String.valueOf(item.getHotValue()));

                ImageView showHot = holder.getView(R.id.iv_type);
                // Visibility is restored first because a recycled holder may have been hidden for
                // an earlier row. Labels 1, 2 and 3 pick an icon, and any other value hides it.
                showHot.setVisibility(View.VISIBLE);
                if (item.getTopicLabel() == 1) {
                    showHot.setImageResource(R.mipmap.icon_hot);
                } else if (item.getTopicLabel() == 2) {
                    showHot.setImageResource(R.mipmap.icon_burst);
                } else if (item.getTopicLabel() == 3) {
                    showHot.setImageResource(R.mipmap.icon_new);
                } else {
                    showHot.setVisibility(View.GONE);
                }
            }
        };

        mRecyclerView.setAdapter(adapter);
        // The clicked row's string id is parsed with Integer.parseInt before it is handed to
        // IntentStart.toHotTopicDetails.
        adapter.setOnItemClickListener((adapter, view, position) ->
                IntentStart.toHotTopicDetails(this, Integer.parseInt(list.get(position).getId())));
    }

    private void initRefreshLayout() {
        mRefreshLayout.setEnableNestedScroll(true);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh restarts at page 1 and clears the no-more-data state, so load-more works
            // again after the list was exhausted.
            pageNo = 1;
            refreshLayout.setNoMoreData(false);
            loadData();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // More rows are requested only if the previous response's total was larger than the
            // rows fetched so far. Otherwise the footer switches to no-more-data and a toast says
            // so.
            if (hasNextMark) {
                pageNo++;
                loadData();
            } else {
                refreshLayout.setNoMoreData(true);
                ToastUtils.show(HotTopicActivity.this, getString(R.string.srl_footer_nothing));
            }
        });
    }

    private void loadData() {
        // Fetches page pageNo with pageSize rows. Both callbacks end any running refresh or
        // load-more animation.
        mAnchorImpl.getTopicList(pageNo, pageSize, new OnSuccess(this,
                new OnSuccess.OnSuccessListener() {
                    @Override
                    public void onFault(String errMsg) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        // Rolling pageNo back after a failed load-more makes the retry ask for the
                        // same page. For example, 2 becomes 1, and the next load-more raises it to
                        // 2 again.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        Toast.makeText(HotTopicActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String msg) {
                        mRefreshLayout.finishRefresh();
                        HotJsonBean bean = GsonTool.json2Bean(msg, new TypeToken<HotJsonBean>() {
                        }.getType());

                        // The data field is serialized back to JSON and then parsed again as a
                        // list of DataBean.
                        List<HotTopicBean.DataBean> data = GsonTool.json2List(GsonTool.bean2Json(bean.getData()), new TypeToken<List<HotTopicBean.DataBean>>() {
                        });

                        if (bean.isSuccess()) {
                            mRefreshLayout.finishLoadMore();
                            // Old rows are cleared only for page 1 and only when the new page is
                            // not empty, so an empty first page leaves the previous rows in place.
                            if (data.size() > 0) {
                                mRefreshLayout.finishRefresh();
                                if (pageNo == 1) {
                                    list.clear();
                                }
                            }
                            // Rows covered so far. For example, page 2 of 20 gives 40: a server
                            // total of 45 keeps hasNextMark true, while a total of 40 marks that
                            // there is no more data.
                            final int total = pageNo * pageSize;
                            if (Integer.parseInt(bean.getTotal()) > total) {
                                hasNextMark = true;
                            } else {
                                hasNextMark = false;
                                mRefreshLayout.setNoMoreData(true);
                            }
                            list.addAll(data);
                            adapter.notifyDataSetChanged();
                        } else {
                            // A failure response rolls the page counter back, as onFault does, and
                            // shows the server's message.
                            mRefreshLayout.finishLoadMore();
                            if (pageNo > 1) {
                                pageNo--;
                            }
                            Toast.makeText(HotTopicActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        ));
    }
}
