/*
 * Shows a paged list of the user's card coupons, fetched with query type 1, with pull-to-refresh
 * and load-more. init reads the type argument, binds the views, registers for EventBus events and
 * requests the first page before the adapter exists. getPrizeList then fills the shared
 * mLuckyInfoList that the adapter displays. Later pages use the receive id of the last loaded row
 * as a cursor, and hasNextMark from each response decides whether load-more fetches again. Row
 * taps open a help page, a lottery screen, or the card detail screen with the address from the
 * latest response.
 */
package com.briviria.live.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briviria.live.R;
import com.briviria.live.modle.ReplyCardCouponInfoDTOSMode;
import com.briviria.live.modle.ReplyCardInfoMode;
import com.briviria.live.modle.ReplycardCouponUserAddressInfoVOMode;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.activity.CardInfoActivity;
import com.briviria.live.ui.activity.HtmlActivity;
import com.briviria.live.ui.adapter.PackageCardListAdapter;
import com.briviria.live.ui.gemstone.CardAdapter;
import com.briviria.live.ui.liveplayer.choice.BigLuckDialog;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.MultipleStatusLayout1;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sunsta.bear.faster.Convert;
import com.sunsta.bear.faster.DataService;
import com.sunsta.bear.presenter.net.InternetException;
import com.sunsta.bear.view.AliFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardFragment extends AliFragment {


    /**
     * Set by the view injector during init and null until then.
     */
    MultipleStatusLayout1 state_layout;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    /**
     * Cursor for load-more: the receive id of the last loaded row, where 0 means the first page.
     */
    private int queryId = 0;
    private PackageCardListAdapter adapter;
    /**
     * Tab type read from the arguments; 0 opens the lottery as an in-place dialog, and any other
     * value opens it as a web page.
     */
    private int mType =-1;
    /**
     * Copied from each response's hasNextMark; while false, load-more sends no request.
     */
    private boolean hasNextMark = false;
    /**
     * The adapter shows this same list object, so each change here must be followed by
     * notifyDataSetChanged.
     */
    private List<ReplyCardCouponInfoDTOSMode> mLuckyInfoList = new ArrayList<>();
    /**
     * Address taken from the most recent response and handed to the card detail screen.
     */
    private ReplycardCouponUserAddressInfoVOMode rbListAddress;

    /**
     * The type also goes into the arguments because init reads it back from there, so a fragment
     * recreated by the framework through the empty constructor still gets it.
     */
    public CardFragment(int type) {
        mType = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    /**
     * Used when the framework recreates the fragment; requireArguments in init then depends on the
     * saved arguments and throws if there are none.
     */
    public CardFragment() {
    }

    @Override
    public void init() {
        mType = requireArguments().getInt("type");
        // Views must be bound before any method below touches state_layout, recyclerView or
        // refreshLayout.
        ButterKnife.inject(this, view);
        // The check keeps a repeated init from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getPrizeList(0);

        initRefreshLayout();
        initRecyclerView();

    }

    private void initRecyclerView() {

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        adapter = new PackageCardListAdapter(mLuckyInfoList,mContext);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row model is read back from the adapter's data at the tapped position.
                ReplyCardCouponInfoDTOSMode mode = (ReplyCardCouponInfoDTOSMode) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("source_page", "使用说明");
                bundle.putString("title", "使用说明");
                bundle.putString("url", mode.getDetailUrl());
                // The help page address is built from the base URL and the coupon id.
                bundle.putString("url", Constants.BASE_URL + "H5/topic/#/APP/cardBagDetails?id=" + mode.getCouponId());
                IntentStart.star(mContext, HtmlActivity.class, bundle);
            }
        });
        adapter.setListClickListener(new CardAdapter.ListClickListener() {
            @Override
            public void onListClick(ReplyCardCouponInfoDTOSMode mode) {
                // A row with an empty coupon type does nothing on click; types containing 抽奖 open
                // the lottery, and all other types open the card detail screen.
                String couponType = mode.getCouponType();
                if (!TextUtils.isEmpty(couponType)) {
                    if (couponType.contains("抽奖")) {
                        if (mType == 0) {
                            // The dialog gets the current screen orientation and is added without
                            // a container, and commitAllowingStateLoss lets the add go through
                            // even after state has been saved.
                            BigLuckDialog fragment = BigLuckDialog.newInstance(getResources().getConfiguration().orientation,Constants.LUCK_DRAW_URL);
                            getActivity().getSupportFragmentManager().beginTransaction().add(
                                    fragment, fragment.getClass().getName())
                                    .commitAllowingStateLoss();

                        }else {
                            Bundle bundle = new Bundle();
                            bundle.putString("source_page", "抽奖");
                            bundle.putString("title", "抽奖");
                            bundle.putString("url", Constants.LUCK_DRAW_URL);
                            IntentStart.star(mContext, HtmlActivity.class, bundle);
                        }


                    } else {
                        Bundle bundle = new Bundle();
                        // rbListAddress is still null here if no successful response with data has
                        // arrived yet.
                        bundle.putSerializable("address", rbListAddress);
                        bundle.putInt("couponId", mode.getReceiveId());
                        IntentStart.star(mContext, CardInfoActivity.class, bundle);
                    }
                }
            }
        });

    }

    private void initRefreshLayout() {
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh re-enables load-more, which an earlier last page may have switched
                // off.
                refreshLayout.setNoMoreData(false);
                getPrizeList(0);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (hasNextMark) {
                    if (mLuckyInfoList != null) {
                        // Example: with three rows whose last receive id is 57, the next request
                        // sends queryId 57; with no rows, nothing is sent.
                        int max = mLuckyInfoList.size() - 1;
                        if (max>=0){
                            queryId = mLuckyInfoList.get(max).getReceiveId();
                            getPrizeList(queryId);

                        }
                    }
                }else {
                    // With no further pages, the footer switches to its no-more-data state and a
                    // toast says so.
                    refreshLayout.setNoMoreData(true);
                    showToast(getString(R.string.srl_footer_nothing));
                }

            }
        });
    }

    private void getPrizeList(int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("queryId", id);
        // Clearing here empties the screen list at once; the adapter is told (it is null only on
        // the first call from init, when the list is still empty). The callback clears again, so
        // a first page always replaces whatever arrived between request and response.
        if (id == 0) {
            mLuckyInfoList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // queryType 1 selects this list; the records fragment calls the same endpoint with 3.
        params.put("queryType", 1);
        addDispose(AnchorImpl.api().getPackageList(params).compose(Convert.io_main())
                .subscribe(response -> {
                    // Any successful response first returns the layout to normal and stops both
                    // spinners; the empty state below may then override it.
                    state_layout.changePageState(MultipleStatusLayout1.PageState.NORMAL);
                    finishRefreshLayout();
                    ReplyCardInfoMode data = response.getData();
                    if (data != null) {
                        if (id == 0) {
                            mLuckyInfoList.clear();
                        }

                        // New rows are appended after the existing ones, so the rows stay in page
                        // order.
                        mLuckyInfoList.addAll(data.getCardCouponInfoDTOS());
                        rbListAddress = data.getCardCouponUserAddressInfoVO();
                        // The empty state appears only if the list is still empty after appending.
                        if (mLuckyInfoList!=null &&mLuckyInfoList.size()>0){
                            adapter.notifyDataSetChanged();

                        }else {
                            state_layout.setEmptyText("你还未领取任何票券").setImageResource(R.mipmap.image_no_card).changePageState(MultipleStatusLayout1.PageState.PACKAGE);
                        }

                        // Only a hasNextMark of 1 means another page exists; any other value ends
                        // paging and sets the footer to no more data.
                        if (data.getHasNextMark() == 1) {
                            hasNextMark = true;
                        } else {
                            hasNextMark = false;
                            refreshLayout.setNoMoreData(true);
                        }
                    } else {
                        // A response without data shows the empty state, with text from
                        // DataService.defaultEmpty given the server message and a fallback.
                        state_layout.setEmptyText(DataService.getInstance().defaultEmpty(response.getMsg(),"你未领取卡券")).setImageResource(R.mipmap.image_no_card).changePageState(MultipleStatusLayout1.PageState.PACKAGE);
                    }

                }, new InternetException() {
                    @Override
                    public void onError(int code, String msg) {
                        // On failure the spinners stop, and the empty state appears only if no
                        // rows are on screen, so a failed load-more keeps the rows already loaded.
                        finishRefreshLayout();
                        showToast("网络异常");
                        if (mLuckyInfoList == null || mLuckyInfoList.size() <= 0) {
                            state_layout.setEmptyText("系统玩儿命加载中, 请稍后再试!").setImageResource(R.mipmap.image_no_card).changePageState(MultipleStatusLayout1.PageState.PACKAGE);
                        }
                    }
                }));
    }

    /**
     * Stops both indicators, since the same request path serves both refresh and load-more.
     */
    private void finishRefreshLayout(){
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only events with id 0x3b reload the list from its first page; all other events are
        // ignored.
        if (event.getMsgId() == 0x3b) {
            getPrizeList(0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_package_card_fragment;
    }
}
