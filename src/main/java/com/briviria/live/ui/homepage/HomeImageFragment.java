/*
 * Shows a horizontal strip of image categories above a paged vertical list of images, both fetched
 * from the server through `AnchorImpl`. Categories load first, and a current category is chosen
 * from them. Then `loadDataByType(true)` fetches page one for that category. Load-more fetches
 * later pages using the shared `pageNo` counter. Pull-to-refresh and the reload button both
 * restart from the category request, so the list is always reloaded after the category list.
 * Tapping a category reloads page one, and tapping an image opens its detail screen by id.
 */
package com.briviria.live.ui.homepage;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.jasonutil.util.NetWorkUtil;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseFragment;
import com.briviria.live.base.MyApp;
import com.briviria.live.modle.HomeImageData;
import com.briviria.live.modle.HomeImageType;
import com.briviria.live.modle.HomeImagesItemResp;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.homepage.adapter.HomeImageListAdapter;
import com.briviria.live.ui.homepage.adapter.HomeImageTypeAdapter;
import com.briviria.live.utils.GsonTool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeImageFragment extends BaseFragment implements BaseFragment.ReloadInterface {

    /**
     * Left non-private so the view injector can assign these three views before `initViews` runs.
     */
    RecyclerView tvImageList;
    RecyclerView recyclerType;
    SmartRefreshLayout mRefreshLayout;

    private HomeImageTypeAdapter topicTypeAdapter;
    private HomeImageListAdapter topicAdapter;

    public static HomeImageFragment newInstance() {
        return new HomeImageFragment();
    }

    private AnchorImpl mAnchorImpl = new AnchorImpl();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_images;
    }

    @Override
    protected void initViews() {
        topicTypeAdapter = new HomeImageTypeAdapter();
        recyclerType.setAdapter(topicTypeAdapter);
        recyclerType.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        topicTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The chosen category id is stored as a string, which `loadDataByType` sends as
                // `typeId`; passing true resets paging so the new category starts at page one.
                topicTypeAdapter.setCurrentType(String.valueOf(topicTypeAdapter.getItem(position).getId()));
                loadDataByType(true);
            }
        });
        topicAdapter = new HomeImageListAdapter();
        tvImageList.setAdapter(topicAdapter);
        tvImageList.setLayoutManager(new LinearLayoutManager(getActivity()));
        topicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with the id of the tapped image.
                HomeImageDetailActivity.start(getActivity(), topicAdapter.getItem(position).getId());


            }
        });
        // A refresh reloads the categories rather than just the list, and the list reload follows
        // from a successful category response.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getHomeImageTypes();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadDataByType(false);
            }
        });
        // First load on view creation, which runs the same category-then-page-one chain as a
        // refresh.
        getHomeImageTypes();
        setReloadInterface(this);
    }

    /**
     * One-based number of the next page to request; it is reset to 1 for a first-page load and
     * advanced only after a non-empty page arrives. For example, after pages 1 and 2 have loaded
     * it holds 3, and an empty page leaves it unchanged.
     */
    private int pageNo = 1;

    private void loadDataByType(final boolean isFirstPage) {
        if (isFirstPage) {
            // Clears any earlier end-of-data state so load-more works again for the restarted
            // list.
            mRefreshLayout.setNoMoreData(false);
            pageNo = 1;
        }
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("typeId", topicTypeAdapter.getCurrentType());
        parameter.put("pageNumber", pageNo);
        // Pages are always requested ten items at a time.
        parameter.put("pageSize", 10);
        mAnchorImpl.getHomeImageByTypes(parameter, new OnSuccess(getActivity(),
                new OnSuccess.OnSuccessListener() {
                    @Override
                    public void onSuccess(String json) {
                        // Both finish calls run because this callback may answer either a refresh
                        // or a load-more, and only one of them is in progress.
                        mRefreshLayout.finishLoadMore();
                        mRefreshLayout.finishRefresh();
                        NetJsonBean<HomeImagesItemResp> respBean = GsonTool.json2Bean(json, new TypeToken<NetJsonBean<HomeImagesItemResp>>() {
                        }.getType());
                        if (respBean.isSuccess() && respBean.getData() != null) {
                            List<HomeImageData> images = respBean.getData().getList();
                            // A non-empty page is shown, and a null or empty list is taken as the
                            // end of the data.
                            if (images != null && images.size() > 0) {
                                if (isFirstPage) {
                                    topicAdapter.setNewData(images);
                                    // A new first page replaces the list, so the view jumps back
                                    // to the top.
                                    tvImageList.scrollToPosition(0);
                                } else {
                                    topicAdapter.addData(images);
                                }
                                pageNo++;
                            } else {
                                // Only a first-page request clears the list and shows the empty
                                // view; an empty later page keeps the items already loaded and
                                // just marks that no more data exists.
                                if (isFirstPage) {
                                    topicAdapter.setNewData(new ArrayList<HomeImageData>());
                                    topicAdapter.setEmptyView(R.layout.layout_empty3, tvImageList);
                                }
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // An unsuccessful response or a missing data body empties the list
                            // even when it answers a load-more request.
                            topicAdapter.setNewData(new ArrayList<HomeImageData>());
                            topicAdapter.setEmptyView(R.layout.layout_empty3, tvImageList);
                        }
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        mRefreshLayout.finishLoadMore();
                        mRefreshLayout.finishRefresh();
                        // A failed load-more keeps the loaded items, while a failed first page
                        // shows the empty view.
                        if (isFirstPage) {
                            topicAdapter.setNewData(new ArrayList<HomeImageData>());
                            topicAdapter.setEmptyView(R.layout.layout_empty3, tvImageList);
                        }
                    }
                }
        ));
    }


    private void getHomeImageTypes() {
        mAnchorImpl.getHomeImageTypes(new OnSuccess(getActivity(),
                new OnSuccess.OnSuccessListener() {
                    @Override
                    public void onSuccess(String json) {
                        NetJsonBean<List<HomeImageType>> respBean = GsonTool.json2Bean(json, new TypeToken<NetJsonBean<List<HomeImageType>>>() {
                        }.getType());
                        // Only a successful, non-empty category list leads to a page load;
                        // anything else goes to the empty-state branch.
                        if (respBean.isSuccess() && respBean.getData() != null && !respBean.getData().isEmpty()) {
                            // If a category was already chosen, the adapter checks it against the
                            // new list; otherwise the first category's id becomes the current one.
                            if (!TextUtils.isEmpty(topicTypeAdapter.getCurrentType())) {
                                topicTypeAdapter.checkAndSetCurrentType(respBean.getData());
                            } else {
                                topicTypeAdapter.setCurrentType(String.valueOf(respBean.getData().get(0).getId()));
                            }
                            topicTypeAdapter.setNewData(respBean.getData());
                            recyclerType.setVisibility(View.VISIBLE);
                            // Page one is loaded here, and its callback is what finishes the
                            // refresh on this path.
                            loadDataByType(true);
                        } else {
                            // No page load follows on this path, so the refresh is finished here,
                            // the category strip is hidden and the list is shown empty.
                            mRefreshLayout.finishRefresh();
                            recyclerType.setVisibility(View.GONE);
                            topicAdapter.setNewData(new ArrayList<HomeImageData>());
                            topicAdapter.setEmptyView(R.layout.layout_empty3, tvImageList);
                        }
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        // A failed category request stops the refresh and shows the empty view,
                        // but leaves the current list items in place.
                        mRefreshLayout.finishRefresh();
                        topicAdapter.setEmptyView(R.layout.layout_empty3, tvImageList);
                    }
                }));
    }

    @Override
    public void reloadClickListener() {
        // A reload is only tried when the network is available; the page goes back to its normal
        // state before the categories are requested again.
        if (NetWorkUtil.isNetworkAvailable(MyApp.getInstance())) {
            changePageState(PageState.NORMAL);
            getHomeImageTypes();
        }
    }
}
