/*
 * Topic picker: getTopicTypes loads the topic categories, makes the first one current and loads
 * its topics. Each tap on a category reloads its first page, and refresh and load-more page
 * through 20 topics at a time. The topic adapter keeps the user's selection, seeded from the
 * intent extra and handed on to SearchTopicActivity when search is opened. Confirming here or in
 * the search screen posts the selection on EventBus as a TopicUpdateEven. The search screen's
 * RESULT_OK also closes this one through the launcher.
 */
package com.briviria.live.ui.circle.newtopic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.TopicUpdateEven;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SelectTopicActivity extends BaseActivity {

    /**
     * Intent extra key for a List<TopicItem> of topics already selected, the same value as
     * SearchTopicActivity's key.
     */
    public static final String INIT_TOPIC_DATA = "data";
    TextView tvOther;
    TextView tvCancel;
    TextView tvSure;
    RecyclerView recyclerTopic;
    RecyclerView recyclerType;
    SmartRefreshLayout mRefreshLayout;
    LinearLayout llySearch;
    private TopicTypeAdapter topicTypeAdapter;
    private TopicAdapter topicAdapter;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * Next page to request for the current type: back to 1 on a first-page load, increased after
     * each non-empty page.
     */
    private int pageNo = 1;

    /**
     * Registered in onCreate, as registerForActivityResult must be called before the activity is
     * started; used by startSearch.
     */
    ActivityResultLauncher<Intent> launcher;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_topic;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init();
        // Close this screen too once a topic was confirmed in the search screen
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {

                        // Any other result, such as the search screen being cancelled, keeps this
                        // screen open.
                        if (result.getResultCode() == RESULT_OK){
                            finish();
                        }
                    }
                });
    }

    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.llySearch:
                startSearch();
                break;
            case R.id.tvOther:
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                // Shows a dialog with a fixed title and the topic rule page under BASE_URL_H5,
                // tagged with the dialog's class name.
                TopicInfoDialog topicInfo = TopicInfoDialog.newInstance("原创征文活动", Constants.BASE_URL_H5 + "topicrule");
                topicInfo.show(supportFragmentManager, topicInfo.getClass().getName());
                break;
            case R.id.tvCancel:
                finish();
                break;
            case R.id.tvSure:
                // Confirm needs at least one selected topic; unlike the search screen, it sets no
                // result before finishing.
                if (topicAdapter != null && topicAdapter.getSelectedDatas() != null
                        && topicAdapter.getSelectedDatas().size() > 0) {
                    EventBus.getDefault().post(new TopicUpdateEven(topicAdapter.getSelectedDatas()));
                    finish();
                }
                break;
        }
    }

    @Override
    protected void init() {
        topicTypeAdapter = new TopicTypeAdapter();
        recyclerType.setAdapter(topicTypeAdapter);
        recyclerType.setLayoutManager(new LinearLayoutManager(this));
        topicTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Makes the tapped category current, stored as its id string, then reloads from
                // its first page.
                TopicType topic = topicTypeAdapter.getItem(position);
                topicTypeAdapter.setCurrentType(String.valueOf(topic.getId()));
                loadTopicByType(true);
            }
        });
        topicAdapter = new TopicAdapter();
        recyclerTopic.setAdapter(topicAdapter);
        recyclerTopic.setLayoutManager(new LinearLayoutManager(this));
        // Preselects topics passed by the caller; a missing or empty list leaves the selection as
        // it is.
        if (getIntent().getSerializableExtra(INIT_TOPIC_DATA) != null) {
            List<TopicItem> selected = (List<TopicItem>) getIntent().getSerializableExtra(INIT_TOPIC_DATA);
            if (selected != null && selected.size() > 0) {
                topicAdapter.initSelectedDatas(selected);
            }
        }
        topicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                topicAdapter.setSelectedDatas(topicAdapter.getItem(position));
            }
        });


        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadTopicByType(true);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadTopicByType(false);
            }
        });

        // Called after both adapters and the refresh listeners are set up, since the response
        // fills topicTypeAdapter and starts the first topic load into topicAdapter.
        getTopicTypes();
    }

    private void getTopicTypes() {
        // The loading dialog is dismissed in both callbacks, and again by the first topic
        // response.
        showLoadingDialog();
        mAnchorImpl.getTopicTypes(new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String s) {
                dismissLoadingDialog();
                NetJsonBean bean = GsonTool.json2Bean(s, new TypeToken<NetJsonBean<List<TopicType>>>() {
                }.getType());
                // Only a successful, non-empty type list does anything. The first type is made
                // current before loadTopicByType reads it, and tvOther is shown. On failure or an
                // empty list, no topics load and tvOther is left unchanged.
                if (bean.isSuccess() && bean.getData() != null
                        && !((List<TopicType>) bean.getData()).isEmpty()) {
                    topicTypeAdapter.setCurrentType(String.valueOf(((List<TopicType>) bean.getData()).get(0).getId()));
                    topicTypeAdapter.setNewData((List<TopicType>) bean.getData());
                    loadTopicByType(true);
                    tvOther.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFault(String s) {
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * Requests one page of 20 topics for topicTypeAdapter's current type. true restarts from page
     * 1 and replaces the list; false fetches page pageNo and appends it.
     */
    private void loadTopicByType(final boolean isFirstPage) {
        if (isFirstPage) {
            mRefreshLayout.setNoMoreData(false);
            pageNo = 1;
        }
        final Map<String, Object> map = new HashMap<>();
        // typesId is the current type's id string, set by a type click or by getTopicTypes.
        map.put("typesId", topicTypeAdapter.getCurrentType());
        map.put("pageNo", pageNo);
        map.put("pageSize", 20);
        mAnchorImpl.getTopicByTypes(map, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String s) {
                dismissLoadingDialog();
                // Both are closed because the request may come from a refresh, a load-more or a
                // type change.
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
                NetJsonBean bean = GsonTool.json2Bean(s, new TypeToken<NetJsonBean<TopicItemResp>>() {
                }.getType());
                if (bean.isSuccess() && bean.getData() != null) {
                    TopicItemResp resp = (TopicItemResp) bean.getData();
                    List<TopicItem> datas = resp.getTopicList();
                    if (datas != null && datas.size() > 0) {
                        if (isFirstPage) {
                            topicAdapter.setNewData(datas);
                        } else {
                            topicAdapter.addData(datas);
                        }
                        // E.g. page 1 returned, so pageNo is 2 and the next load-more asks for
                        // page 2.
                        pageNo++;
                    } else {
                        // An empty first page clears the list before showing the empty view, so a
                        // category without topics does not keep the previous category's list.
                        if (isFirstPage) {
                            topicAdapter.setNewData(new ArrayList<TopicItem>());
                            topicAdapter.setEmptyView(R.layout.layout_empty2, recyclerTopic);
                        }
                        // No more pages: load-more stays off until the next first-page load calls
                        // setNoMoreData(false).
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // An unsuccessful response clears the list, even when it answered a load-more.
                    topicAdapter.setNewData(new ArrayList<TopicItem>());
                    topicAdapter.setEmptyView(R.layout.layout_empty2, recyclerTopic);
                }
            }

            @Override
            public void onFault(String s) {
                // A failed request of either kind clears the whole list and shows the empty view.
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
                topicAdapter.setNewData(new ArrayList<TopicItem>());
                topicAdapter.setEmptyView(R.layout.layout_empty2, recyclerTopic);
            }
        }));
    }

    /**
     * Opens the search screen through launcher, passing the current selection so it starts with
     * the same topics marked; a RESULT_OK from it finishes this screen.
     */
    private void startSearch() {
        Intent intent = new Intent(this, SearchTopicActivity.class);
        if (topicAdapter.getSelectedDatas() != null) {
            intent.putExtra(SearchTopicActivity.INIT_TOPIC_DATA, (Serializable) topicAdapter.getSelectedDatas());
        }
        launcher.launch(intent);
    }
}
