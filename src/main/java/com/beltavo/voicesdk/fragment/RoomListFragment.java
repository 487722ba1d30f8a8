/*
 * Shows a paged list of voice rooms of one room type and joins a room when a row is tapped. The
 * type arrives serialized in the arguments. loadData serves the first load, pull-to-refresh and
 * load-more, and tells them apart by a load-type code. A finished or failed pull-to-refresh is
 * closed through the parent fragment, which therefore must be a VoiceRoomListFragment.
 */
package com.beltavo.voicesdk.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beltavo.voicebase.base.BaseLazyFragment;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.RoomTypeInfo;
import com.beltavo.voicebase.model.VoiceRoomListInfo;
import com.beltavo.voicebase.model.VoiceRoomListResp;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.SizeUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicebase.widget.GridSpacingItemDecoration;
import com.beltavo.voicebase.widget.StatusViewLayout;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.adapter.VoiceRoomListAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import rx.Subscription;

public class RoomListFragment extends BaseLazyFragment {

    private StatusViewLayout mAvrlStatusLayout;
    private SmartRefreshLayout mAvrlFreshLayout;
    private RecyclerView mAvrlRlv;
    private VoiceRoomListAdapter adapter;
    /**
     * Room type from the arguments. Its value filters the room list request.
     */
    private RoomTypeInfo roomTypeInfo;

    /**
     * Stores the type as a Serializable argument, which init casts back.
     */
    public static RoomListFragment newInstance(RoomTypeInfo roomTypeInfo) {
        RoomListFragment fragment = new RoomListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("typeInfo", roomTypeInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init() {
        super.init();
        roomTypeInfo = (RoomTypeInfo) getArguments().getSerializable("typeInfo");

    }

    @Override
    protected void lazyInitData() {
        loadData(0);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_room_list_vs;
    }

    @Override
    protected void initViews(View view) {
        mAvrlStatusLayout = view.findViewById(R.id.avrl_status_layout);
        mAvrlFreshLayout = view.findViewById(R.id.avrl_fresh_layout);
        mAvrlRlv = view.findViewById(R.id.avrl_rlv);
        mAvrlRlv.addItemDecoration(new GridSpacingItemDecoration(1, SizeUtils.dp2px(10), true));
        adapter = new VoiceRoomListAdapter(null);
        mAvrlRlv.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        mAvrlFreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(2);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(1);
            }
        });


        adapter.setOnItemClickListener((adapter,view,position) -> {
            VoiceRoomListInfo info = this.adapter.getItem(position);
            // Joins the tapped room with its type and id. The id must be numeric text, or
            // Integer.parseInt throws.
            VoiceRoomManage.getInstance().joinVoiceRoom(getActivity(),info.type, Integer.parseInt(info.id));
        });


        mAvrlStatusLayout.setOnReloadListener(() -> {
            loadData(0);
        });
    }

    /**
     * Page for the next load-more, set to the requested page plus one after each success. A failed
     * request leaves it unchanged, so load-more retries that page.
     */
    private int pageNum;
    /**
     * Pending list request. loadData cancels it before starting another, and onDestroyView cancels
     * it too.
     */
    private Subscription subscribe;

    // loadType: 0 initial load, 1 pull to refresh, 2 load more
    public void loadData(int loadType) {
        if (loadType == 0) {
            mAvrlStatusLayout.showStatus(StatusViewLayout.STATUS_LOADING);
        }
        // Codes 0 and 1 always request page 1 and re-enable load-more, while code 2 uses pageNum.
        // Example: a refresh fetches page 1 of 10 rooms and sets pageNum to 2, so the next
        // load-more fetches page 2 and sets it to 3.
        final int page = (loadType == 0 || loadType == 1) ? 1 : pageNum;
        if (loadType == 0 || loadType == 1) {
            mAvrlFreshLayout.setEnableLoadMore(true);
        }
        if (subscribe != null) {subscribe.unsubscribe();}
        subscribe = HttpRequest.getApiImpl().getVoiceRoomList(10, page, roomTypeInfo.getValue()).compose(RxUtils.rxSchedulerHelper()).compose(RxUtils.handleResult()).subscribe(new HttpSubscriber<VoiceRoomListResp>() {
            // A failed first load shows the error status, whose reload listener calls loadData(0).
            // A failed load-more stops the footer, and codes 0 and 1 call the parent's
            // finishFresh.
            @Override
            protected void onError(ApiHttpException ex) {
                if (loadType == 0) {
                    mAvrlStatusLayout.showStatus(StatusViewLayout.STATUS_ERROR);
                }
                if (loadType == 2) {
                    mAvrlFreshLayout.finishLoadMore();
                }
                else {

                    ((VoiceRoomListFragment) getParentFragment()).finishFresh();
                }
                ToastUtils.toastS(ex.getMessage());
            }

            // Codes 0 and 1 set the empty or content status and replace the list, and load-more
            // appends only non-empty pages. On success only code 1 finishes the parent's refresh.
            // Without a next page the footer switches to no-more-data until a later response
            // reports hasNext.
            @Override
            public void onNext(VoiceRoomListResp resp) {
                if (loadType == 0 || loadType == 1) {
                    if (ListUtils.isEmpty(resp.getRecords())) {
                        mAvrlStatusLayout.showStatus(StatusViewLayout.STATUS_EMPTY);
                    } else {
                        mAvrlStatusLayout.showStatus(StatusViewLayout.STATUS_CONTENT);
                    }
                }

                if (loadType == 1) {
                    ((VoiceRoomListFragment) getParentFragment()).finishFresh();
                }
                if (loadType == 0 || loadType == 1) {
                    adapter.setNewData(resp.getRecords());
                } else {
                    if (!ListUtils.isEmpty(resp.getRecords()))
                        adapter.addData(resp.getRecords());
                }
                if (resp.hasNext()) {
                    mAvrlFreshLayout.setNoMoreData(false);
                    mAvrlFreshLayout.finishLoadMore();
                } else {
                    mAvrlFreshLayout.finishLoadMoreWithNoMoreData();
                }
                pageNum = page + 1;
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Cancels the pending request before the view goes away, so its callbacks do not run
        // against the destroyed views.
        if (subscribe != null) {subscribe.unsubscribe();}
        super.onDestroyView();
    }
}
