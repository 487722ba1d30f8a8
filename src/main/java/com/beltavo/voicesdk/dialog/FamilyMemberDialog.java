/*
 * Shows the members of the current room member's family in a paged list inside a bottom dialog.
 * loadData() asks for 15 records per page: a first load or refresh fetches page 1 and replaces the
 * list, while load-more fetches pageNo and appends. After each success pageNo becomes the fetched
 * page plus one, and a next value of 0 switches the footer to no-more-data. Each row shows avatar
 * and border, name and level, family title and level, reward amount, intimacy and join date.
 */
package com.beltavo.voicesdk.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad2.library.adapter.base2.BaseQuickAdapter;
import com.chad2.library.adapter.base2.BaseViewHolder;
import com.beltavo.voicebase.base.BaseDialogFragment;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.FamilyMemberList;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.ScreenUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicebase.widget.HeadPendantView;
import com.beltavo.voicebase.widget.StatusViewLayout;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.view.FamilyLevelView;
import com.beltavo.voicesdk.view.UserNameView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class FamilyMemberDialog extends BaseDialogFragment {

    private SmartRefreshLayout fmlFreshLayout;
    private StatusViewLayout fmlStatusLayout;
    private RecyclerView familyMemberListRecycler;
    private BaseQuickAdapter<FamilyMemberList.RecordsBean, BaseViewHolder> adapter;

    /**
     * Page for the next load-more. It is set only after a successful response, so a failed
     * load-more asks for the same page again.
     */
    private int pageNo;
    private Subscription subscribe;
    private List<FamilyMemberList.RecordsBean> memberList=new ArrayList<>();

    @Override
    protected int setDialogHeight() {
        return (int) (ScreenUtils.getAppScreenHeight() * 0.7f);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_family_member_list;
    }

    @Override
    protected void initView(View rootView) {
        fmlStatusLayout = rootView.findViewById(R.id.fml_status_Layout);
        fmlFreshLayout = rootView.findViewById(R.id.fml_fresh_layout);
        familyMemberListRecycler = rootView.findViewById(R.id.familyMemberListRecycler);
        // Rows are filled straight from RecordsBean; the numeric fields are converted to text with
        // String.valueOf.
        adapter = new BaseQuickAdapter<FamilyMemberList.RecordsBean, BaseViewHolder>(R.layout.item_family_member_list_item, memberList) {
            @Override
            protected void convert(BaseViewHolder helper, FamilyMemberList.RecordsBean item) {
                HeadPendantView headPendantView = helper.getView(R.id.familyMemberIcon);
                headPendantView.setHeadPendant(item.getMemberAvatar(), item.getAvatarBorder(), item.getAvatarBorderGif());
                UserNameView userNameView = helper.getView(R.id.userNameView);
                userNameView.updateUI(item.getMemberName(),item.getShowLevel());
                FamilyLevelView familyLevelView = helper.getView(R.id.familyIcon);
                familyLevelView.updateUI(item.getMemberTitle(),String.valueOf(item.getMemberLevel()));
                helper.setText(R.id.masonryNumber,String.valueOf(item.getTotalRewardAmount()));
                helper.setText(R.id.intimateNumber,String.valueOf(item.getCurrentIntimacy()));
                helper.setText(R.id.joinTime,String.format("加入：%s",item.getJoinTime()));
            }
        };
        familyMemberListRecycler.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        loadData(0);
    }

    @Override
    protected void initListener() {
        // Reload from the error view repeats a first load.
        fmlStatusLayout.setOnReloadListener(() ->{loadData(0);});
        fmlFreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(2);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(1);
            }
        });
    }

    @Override
    protected int getStyleId() {
        return R.style.voice_dialog_bottom_style;
    }

    /**
     * @param loadType 0 first load, 1 refresh, 2 load more
     */
    private void loadData(int loadType) {
        if (loadType == 0) {
            fmlStatusLayout.showStatus(StatusViewLayout.STATUS_LOADING);
        }
        // Worked pages: the first load asks for page 1 and sets pageNo to 2, load-more asks for 2
        // and sets 3, and a refresh asks for 1 again and sets 2.
        final int page = (loadType == 0 || loadType == 1) ? 1 : pageNo;
        if (loadType == 0 || loadType == 1) {
            // Page-1 loads re-enable load-more so that a list reset after reaching its end can
            // page again.
            fmlFreshLayout.setEnableLoadMore(true);
        }
        // Cancelling the previous subscription keeps a late response from being applied to a page
        // that is no longer current.
        if (subscribe != null) {
            subscribe.unsubscribe();
        }

        // The family id is read from the current room info on every load, so room info and its
        // member info must be present when a load starts.
        int familyId = VoiceRoomManage.getInstance().getRoomInfo().getMemberInfoResp().getFamilyId();
        subscribe = HttpRequest.getApiImpl()
                .getFamilyMemberList(page, 15,familyId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<FamilyMemberList>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        if (loadType == 0) {
                            fmlStatusLayout.showStatus(StatusViewLayout.STATUS_ERROR);
                        } else if (loadType == 1) {
                            fmlFreshLayout.finishRefresh();
                        } else {
                            fmlFreshLayout.finishLoadMore();
                        }
                        ToastUtils.toastS(e.getMessage());
                    }

                    @Override
                    public void onNext(FamilyMemberList familyMemberList) {
                        // Only the first load switches between the empty and content status.
                        // Refresh and load-more leave the status view as it is and only change the
                        // list.
                        if (loadType ==0){
                            if (ListUtils.isEmpty(familyMemberList.getRecords())){
                                fmlStatusLayout.showStatus(StatusViewLayout.STATUS_EMPTY);
                            }else {
                                fmlStatusLayout.showStatus(StatusViewLayout.STATUS_CONTENT);
                            }
                        }
                        // Called for every load type, and it ends the refresh header after a
                        // page-1 reload.
                        fmlFreshLayout.finishRefresh();
                        if (loadType ==2){
                            adapter.addData(familyMemberList.getRecords());
                        }else {
                            adapter.setNewData(familyMemberList.getRecords());
                        }
                        // A next value of 0 ends paging. Any other value clears the no-more-data
                        // flag and closes the load-more footer.
                        if (familyMemberList.getNext()==0){
                            fmlFreshLayout.finishLoadMoreWithNoMoreData();
                        }else{
                            fmlFreshLayout.setNoMoreData(false);
                            fmlFreshLayout.finishLoadMore();
                        }
                        pageNo = page + 1;
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending request so its callback does not reach views that are being torn down.
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        VoiceEventBus.unregister(this);
    }
}
