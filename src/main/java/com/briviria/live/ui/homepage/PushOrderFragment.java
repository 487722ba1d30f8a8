/*
 * Shows one paged list of push orders for a single menu entry, chosen by the queryType and
 * menuName passed to newInstance. queryType 5 loads PDF entries into FilePdfAdapter through
 * getPushPDF; every other type loads plan entries into PushOrderAdapter through
 * AnchorImpl.getPlanListInfo. Types 1 and 7 also add a banner header and fetch its images.
 * Pull-to-refresh, load-more and the status layout's reload all go through getPushOrderList, and
 * both list kinds share the pageNo counter. Views must be injected in onCreateView before
 * onActivityCreated uses them, and onDestroyView clears them again.
 */
package com.briviria.live.ui.homepage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.modle.BannerImage;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.PlanListInfo;
import com.briviria.live.modle.PushOrderBean;
import com.briviria.live.modle.ReplyPushPdfInfoMode;
import com.briviria.live.modle.ReplyPushPdfMode;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.adapter.FilePdfAdapter;
import com.briviria.live.ui.banner.BannerMultipleTypesView;
import com.briviria.live.ui.homepage.adapter.PushOrderAdapter;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.MultipleStatusLayout;
import com.briviria.live.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sunsta.bear.faster.Convert;
import com.sunsta.bear.presenter.net.InternetClient;
import com.sunsta.bear.presenter.net.InternetException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PushOrderFragment extends Fragment {
    /**
     * Filled by the generated view injector, which is why these fields are package-private. They
     * are null before onCreateView and after onDestroyView.
     */
    LinearLayout frameLayout;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;

    private Context mContext;
    private View view;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private PushOrderAdapter adapter;
    private FilePdfAdapter filePdfAdapter;
    private BannerMultipleTypesView banner;
    /**
     * PushOrderAdapter gets itemList in its constructor and is later only told
     * notifyDataSetChanged, so this list is refilled in place rather than replaced.
     */
    private List<PushOrderBean> itemList = new ArrayList<>();
    private List<ReplyPushPdfInfoMode> pdfItemList = new ArrayList<>();
    /**
     * Stays 1 when no arguments are set. A value of 5 selects the PDF list, and 1 or 7 add the
     * banner header.
     */
    private int queryType = 1;
    private String menuName;
    /**
     * Page to request next. Refresh resets it to 1, and load-more increments it before the call. A
     * failed load-more decrements it back: after pages 1 to 3 load, a failed request for page 4
     * leaves it at 3.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    private OnSuccess bannerImageOnSuccess;
    private OnSuccess pushOrderSuccess;
    MultipleStatusLayout state_layout;

    /**
     * Arguments go through a Bundle so the fragment can be recreated with them; onActivityCreated
     * reads them back.
     */
    public static PushOrderFragment newInstance(int queryType, String menuName) {
        PushOrderFragment fragment = new PushOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("queryType", queryType);
        bundle.putString("menuName", menuName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_push_order, container, false);
        ButterKnife.inject(this, view);
        // Guarded because EventBus throws when an already registered subscriber registers again,
        // which a second onCreateView on the same instance would do.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        if (getArguments() != null) {
            queryType = getArguments().getInt("queryType");
            menuName = getArguments().getString("menuName");
        }

        // The adapter must exist before addHeader, which calls adapter.addHeaderView. The header
        // branch only runs for types 1 and 7, which never take the PDF branch, so adapter is set
        // whenever addHeader uses it.
        initRefreshLayout();
        if (queryType == 5) {
            frameLayout.setBackgroundColor(getResources().getColor(R.color.PDF_PATCH_BACKGROUND));
            initFileAdapter();
        } else {
            frameLayout.setBackgroundColor(getResources().getColor(R.color.ColorWhite));
            initAdapter();
        }
        if (queryType == 7 || queryType == 1) {
            addHeader();
            getBannerImage();
        }
        // First page load; true resets paging and lets the first page replace any old items.
        getPushOrderList(true);


        // A retry from the error or empty page restarts from page 1.
        state_layout.setReloadListener(() -> {
            getPushOrderList(true);
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void initRefreshLayout() {
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh also reloads the banner for types 1 and 7; load-more leaves the banner
                // as it is.
                getPushOrderList(true);
                if (queryType == 7 || queryType == 1) {
                    getBannerImage();
                }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getPushOrderList(false);
            }
        });
    }

    private void initFileAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        filePdfAdapter = new FilePdfAdapter(mContext, pdfItemList);
        mRecyclerView.setAdapter(filePdfAdapter);
    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        adapter = new PushOrderAdapter(itemList, queryType, menuName, mContext);

        mRecyclerView.setAdapter(adapter);
    }

    /**
     * The header is inflated with a null parent because it is attached through the adapter rather
     * than a ViewGroup. The banner observes the fragment's view lifecycle so it follows the view's
     * start and stop.
     */
    private void addHeader() {
        View view = getLayoutInflater().inflate(R.layout.push_order_header, null, false);
        banner = view.findViewById(R.id.banner);
        adapter.addHeaderView(view);
        getViewLifecycleOwner().getLifecycle().addObserver(banner);
        banner.setRecyclerView(mRecyclerView);
    }

    //加载所有推单数据
    private void getPushOrderList(boolean isRefresh) {
        // Both loaders share pageNo and the refresh layout; only the endpoint, list and adapter
        // differ.
        if (queryType == 5) {
            getPdfList(isRefresh);
        } else {
            getOriginPushOrderList(isRefresh);
        }
    }


    //加载pdf推单
    private void getPdfList(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
            // Clears an earlier no-more-data state so load-more works again after a refresh.
            mRefreshLayout.setNoMoreData(false);
        } else {
            pageNo++;
        }
        Map<String, Object> map = new HashMap<>();
        // The PDF endpoint takes pageNum and no queryType, unlike the plan request below, which
        // sends pageNo.
        map.put("pageSize", pageSize);
        map.put("pageNum", pageNo);
        // The subscription is registered with InternetClient through addDispose. Results go to
        // pdfList and failures to the InternetException handler below.
        InternetClient.getInstance().addDispose(
                AnchorImpl.api().getPushPDF(map)
                        .compose(Convert.io_main())
                        .subscribe(this::pdfList, (InternetException) new InternetException() {
                            @Override
                            public void onError(int code, String msg) {
                                // Undoes the increment made for this load-more so the same page is
                                // requested next time. A failed refresh leaves pageNo at 1.
                                if (!isRefresh) {
                                    pageNo--;
                                }
                                ToastUtils.show(getContext(), "网络错误");
                                state_layout.setEmptyText("暂无数据！").changePageState(MultipleStatusLayout.PageState.ERROR);
                                finishRefreshLayout();

                            }
                        })
        );
    }

    private void pdfList(NetJsonBean<ReplyPushPdfMode> bean) {
        if (bean != null) {
            state_layout.setEmptyText("暂无数据").changePageState(MultipleStatusLayout.PageState.NORMAL);
            finishRefreshLayout();
            ReplyPushPdfMode data = bean.getData();
            if (data != null) {
                // A hasNextMark of 0 marks the last page, after which load-more reports no more
                // data.
                if (data.getHasNextMark() == 0) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }

                // pageNo is 1 only after a refresh, so the first page replaces the list and later
                // pages append to it.
                if (pageNo == 1) {
                    pdfItemList.clear();
                }
                pdfItemList.addAll(data.getCompetitiveLottery());
            }
            // Checked after merging, so an empty later page keeps the earlier items visible. Only
            // a list that is empty in total shows the empty page.
            if (pdfItemList.size() <= 0) {
                //数据加载为空页面
                state_layout.setEmptyText("暂无数据").changePageState(MultipleStatusLayout.PageState.EMPTY);
            }
            // FilePdfAdapter's own overload takes the list along with the refresh call.
            filePdfAdapter.notifyDataSetChanged(pdfItemList);
        }
    }

    //加载原先的推单
    private void getOriginPushOrderList(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
            mRefreshLayout.setNoMoreData(false);
        } else {
            pageNo++;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("queryType", queryType);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // A new OnSuccess is created for each request and kept in the field so onDestroyView can
        // dispose it.
        pushOrderSuccess = new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                finishRefreshLayout();
                state_layout.setEmptyText("暂无数据").changePageState(MultipleStatusLayout.PageState.ERROR);
                state_layout.changePageState(MultipleStatusLayout.PageState.NORMAL);
                // The response arrives as a raw string and is parsed here with a TypeToken, which
                // keeps the generic PlanListInfo type.
                NetJsonBean<PlanListInfo> bean = (NetJsonBean<PlanListInfo>) GsonTool.json2Bean(result, new TypeToken<NetJsonBean<PlanListInfo>>() {
                }.getType());
                if (bean.isSuccess()) {
                    if (bean.getData() != null) {
                        if (bean.getData().getHasNextMark() == 0) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // Unlike the PDF path, clearing depends on isRefresh, not pageNo. It only
                        // happens when data arrived, so an unsuccessful refresh leaves the old
                        // items in place.
                        if (isRefresh) {
                            itemList.clear();
                        }
                        itemList.addAll(bean.getData().getPlanListInfoList());
                    }
                }

                // An unsuccessful first response adds nothing, so this also shows the empty page
                // in that case.
                if (itemList.size() <= 0) {
                    state_layout.setEmptyText("暂无数据").changePageState(MultipleStatusLayout.PageState.EMPTY);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFault(String errorMsg) {
                // Same page rollback as the PDF path, followed by the error page.
                if (!isRefresh) {
                    pageNo--;
                }
                finishRefreshLayout();
                state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
            }
        });
        mAnchorImpl.getPlanListInfo(map, pushOrderSuccess);
    }

    /**
     * Both finish calls are made because this helper does not know whether a refresh or a
     * load-more started the request.
     */
    private void finishRefreshLayout() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    /**
     * Runs only for queryType 1 and 7, after addHeader has created banner.
     */
    private void getBannerImage() {
        bannerImageOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                NetJsonBean<BannerImage> bean = (NetJsonBean<BannerImage>) GsonTool.
                        json2Bean(result, new TypeToken<NetJsonBean<BannerImage>>() {
                        }.getType());
                if (bean.isSuccess() && bean.getData() != null) {
                    if (bean.getData().getWheelPlayImages() != null) {
                        bannerViewInit(bean.getData().getWheelPlayImages());
                    }

                }
            }

            @Override
            public void onFault(String errorMsg) {
            }
        });
        // queryType 7 sends 27; every other caller, which here means type 1, sends 19.
        mAnchorImpl.getNewsBannerImage(bannerImageOnSuccess, queryType == 7 ? 27 : 19);
    }

    private void bannerViewInit(List<BannerImage.WheelPlayImagesBean> list) {

        // An empty list hides the banner. A null list never reaches here because onSuccess checks
        // for it.
        if (list.size() == 0) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
            banner.setBannerList(list);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent msgEvent) {
        msgEvent.getMsgId();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        // Unregisters to match the registration in onCreateView, then disposes the OnSuccess
        // objects of the most recent list and banner requests.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (pushOrderSuccess != null) {
            pushOrderSuccess.dispose();
        }

        if (bannerImageOnSuccess != null) {
            bannerImageOnSuccess.dispose();
        }
    }
}
