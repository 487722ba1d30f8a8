/*
 * Shows a paged list of sign-in detail records, 20 at a time, with pull-to-refresh and load-more.
 * initData starts the first load and the refresh layout's listener starts the others. All three go
 * through loadData, whose loadType decides three things: whether the status layout is changed,
 * whether results replace or extend the adapter's list, and which refresh indicator is closed. Two
 * fields are shared between calls: subscribe, which each new request cancels, and pageNum, which
 * each success sets to the page the next load-more asks for.
 */
package com.beltavo.voicesdk.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltavo.voicebase.base.BaseFragment;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.ListResponse;
import com.beltavo.voicebase.model.SignDetailsList;
import com.beltavo.voicebase.model.VoiceRoomResp;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicebase.widget.StatusViewLayout;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.adapter.CheckInDetailsListAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import rx.Subscription;

public class CheckInDetailsFragment extends BaseFragment {

   private StatusViewLayout mFcdStatusLayout;
   private SmartRefreshLayout mFcdFreshLayout;
   private RecyclerView mFcdRlv;
   private CheckInDetailsListAdapter adapter;
   /**
    * Handle of the request in flight, kept so that a newer load or the destruction of the view can
    * cancel it.
    */
   private Subscription subscribe;
   /**
    * Page that the next load-more requests; stays 0 until the first successful response sets it to
    * the page after the one just loaded.
    */
   private int pageNum;

   @Override
   protected int setLayoutId() {
      return R.layout.fragment_check_in_details_vs;
   }

   @Override
   protected void initViews(View view) {
      mFcdStatusLayout = view.findViewById(R.id.fcd_status_layout);
      mFcdFreshLayout = view.findViewById(R.id.fcd_fresh_layout);
      mFcdRlv = view.findViewById(R.id.fcd_rlv);
      mFcdRlv.setLayoutManager(new LinearLayoutManager(getContext()));
      adapter = new CheckInDetailsListAdapter(null);
      mFcdRlv.setAdapter(adapter);
   }

   @Override
   protected void initData() {
      loadData(0);
   }

   /**
    * @param loadType 0 = first load, 1 = pull to refresh, 2 = load more
    */
   private void loadData(int loadType) {
      // Only the first load shows the full-screen loading state; refresh and load-more use the
      // refresh layout's own indicators.
      if (loadType == 0) {
         mFcdStatusLayout.showStatus(StatusViewLayout.STATUS_LOADING);
      }

      final int page = (loadType == 0 || loadType == 1) ? 1 : pageNum;
      if (loadType == 0 || loadType == 1) {
         // First load and refresh request page 1, so the next success replaces the list instead
         // of appending to it.
         mFcdFreshLayout.setEnableLoadMore(true);
      }

      // Cancelling the earlier request stops an older, slower response from replacing or appending
      // to the list after this one has run.
      if (subscribe != null) {
         subscribe.unsubscribe();
      }
      // Without room info, createUserId stays null and is passed to the request as null.
      VoiceRoomResp roomInfo = VoiceRoomManage.getInstance().getRoomInfo();
      String createUserId = null;
      if (roomInfo != null) {
         createUserId = roomInfo.getCreateUserId();
      }
      // Example: after a refresh loads page 1, pageNum becomes 2, so the next load-more asks for
      // page 2 and, on success, sets pageNum to 3.
      subscribe = HttpRequest.getApiImpl().getSignList(20, page, createUserId)
            .compose(RxUtils.rxSchedulerHelper())
            .compose(RxUtils.handleResult())
            .subscribe(new HttpSubscriber<ListResponse<SignDetailsList>>() {
               @Override
               protected void onError(ApiHttpException e) {
                  ToastUtils.toastS(e.getMessage());
                  // Only the indicator of the failed kind of load is closed, and pageNum is left
                  // as it was, so a later load-more asks for the same page again.
                  if (loadType == 0) {
                     mFcdStatusLayout.showStatus(StatusViewLayout.STATUS_ERROR);
                  } else if (loadType == 1) {
                     mFcdFreshLayout.finishRefresh();
                  } else {
                     mFcdFreshLayout.finishLoadMore();
                  }
               }

               @Override
               public void onNext(ListResponse<SignDetailsList> signDetailsListListResponse) {
                  ArrayList<SignDetailsList> records = signDetailsListListResponse.getRecords();
                  // Load-more appends, skipping a null result. First load and refresh replace the
                  // whole list, even with an empty or null result.
                  if (loadType == 2) {
                     if (records != null) {
                        adapter.addData(records);
                     }
                  } else {
                     if (loadType == 0) {
                        if (ListUtils.isEmpty(records)) {
                           mFcdStatusLayout.showStatus(StatusViewLayout.STATUS_EMPTY);
                        } else {
                           mFcdStatusLayout.showStatus(StatusViewLayout.STATUS_CONTENT);
                        }
                     }
                     adapter.setNewData(records);
                  }

                  mFcdFreshLayout.finishRefresh();
                  // hasNext decides whether the footer allows another load-more or shows the
                  // no-more-data state; setNoMoreData(false) clears that state if an earlier
                  // response reached the last page.
                  if (signDetailsListListResponse.hasNext()) {
                     mFcdFreshLayout.setNoMoreData(false);
                     mFcdFreshLayout.finishLoadMore();
                  } else {
                     mFcdFreshLayout.finishLoadMoreWithNoMoreData();
                  }
                  pageNum = page + 1;
               }
            });
   }

   @Override
   protected void initListener() {
      mFcdFreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
         @Override
         public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            loadData(2);
         }

         @Override
         public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            loadData(1);
         }
      });
   }

   @Override
   public void onDestroyView() {
      // Cancelling here keeps a pending response from reaching views that no longer exist.
      super.onDestroyView();
      if (subscribe != null) {
         subscribe.unsubscribe();
      }
   }

}
