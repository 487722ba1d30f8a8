/*
 * Shows the room owner the pending requests for a mic seat and lets them accept or reject each
 * one. The list is fetched for the current room ID held by the room manager. The status layout
 * switches between loading, error, empty and content, and both pull-to-refresh and the error
 * reload start again from page one. Each accept or reject sends a command with the row's apply id.
 * On success the row is removed and the header count is redrawn through initListener, which reads
 * the count from the room manager's UpSeatState when one exists.
 */
package com.beltavo.voicesdk.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad2.library.adapter.base2.BaseQuickAdapter;
import com.chad2.library.adapter.base2.BaseViewHolder;
import com.beltavo.voicebase.base.BaseDialogFragment;
import com.beltavo.voicebase.config.ImageLoadEngine;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.helper.ConfigHelper;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.ApplyMicCmdState;
import com.beltavo.voicebase.model.MicApplyList;
import com.beltavo.voicebase.model.UpSeatState;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.ScreenUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicebase.widget.StatusViewLayout;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.view.FamilyLevelView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * @ClassName: ApplyUpSeatListDialog
 * @Description: 上麦列表
 */
public class ApplyUpSeatListDialog extends BaseDialogFragment {

    private TextView applyNumber;
    private TextView closeApply;
    private StatusViewLayout statusViewLayout;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView applyUpSeatList;
    /**
     * Created in initView; getMicApplyList replaces or extends its data, and applyCmd removes rows
     * from it by position.
     */
    private BaseQuickAdapter<MicApplyList.ApplyInfo, BaseViewHolder> adapter;//上麦申请适配器
    /**
     * The page to request next; reset to 1 on every fresh load and advanced after each successful
     * response.
     */
    private int pageNum = 1;// 页数
    /**
     * With 99999 per page, one request returns the whole queue unless it holds more entries than
     * that.
     */
    private int pageSize = 99999;// 每页数量
    /**
     * Drives the header text; set from UpSeatState in initListener and lowered by one after each
     * handled request.
     */
    private int applyCount;// 上麦申请列表数量

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_apply_up_seat_list_vs;
    }

    @Override
    protected void initView(View view) {
        applyNumber = view.findViewById(R.id.applyNumber);
        closeApply = view.findViewById(R.id.closeApply);
        statusViewLayout = view.findViewById(R.id.apply_status_layout);
        smartRefreshLayout = view.findViewById(R.id.apply_fresh_layout);
        applyUpSeatList = view.findViewById(R.id.applyUpSeatList);
        closeApply.setOnClickListener(view1 -> dismiss());
        adapter = new BaseQuickAdapter<MicApplyList.ApplyInfo, BaseViewHolder>(R.layout.item_apply_up_seat_vs) {
            @Override
            protected void convert(BaseViewHolder helper, MicApplyList.ApplyInfo item) {
                // Registers both buttons as child views, so taps reach the
                // OnItemChildClickListener set below along with the row position.
                helper.addOnClickListener(R.id.applyAgree, R.id.applyReject);
                // 名称
                helper.setText(R.id.userName, item.getUserName());
                // 申请时间
                helper.setText(R.id.applyTime, item.getShowTime());
                // 贡献钻石
                helper.setText(R.id.diamondNumber, item.getShowConsumption());
                // 头像
                ImageView userIcon = helper.getView(R.id.userIcon);
                ImageView UserLevelIcon = helper.getView(R.id.userLevel);
                ImageLoadEngine imageLoadEngine = VoiceConfig.getInstance().getImageLoadEngine();
                // The level badge is loaded only when the level config turns levels on; otherwise
                // that view is left untouched.
                if (ConfigHelper.getLevelConfig().isShowLevel()) {
                    imageLoadEngine.load(ApplyUpSeatListDialog.this.getContext(), item.getShowLevel(), UserLevelIcon);
                }
                imageLoadEngine.load(ApplyUpSeatListDialog.this.getContext(), item.getAvatar(), userIcon, R.mipmap.voice_sdk_def_icon);
                // 家族等级
                FamilyLevelView familyLevel = helper.getView(R.id.familyLevel);
                // Rows are recycled, so the family badge is hidden outright for users outside a
                // family rather than keeping an earlier row's title and level.
                if (item.isFamilyJoin()) {
                    familyLevel.updateUI(item.getMemberTitle(), item.getMemberLevel());
                    helper.setGone(R.id.familyLevel, true);
                } else {
                    helper.setGone(R.id.familyLevel, false);
                }
            }
        };
        applyUpSeatList.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int viewId = view.getId();
                // The id is read from the dialog's adapter at the clicked position and sent as a
                // string; the same position is used later to remove the row.
                String applyId = String.valueOf(ApplyUpSeatListDialog.this.adapter.getData().get(position).getId());
                if (viewId == R.id.applyAgree) {// 同意上麦
                    applyCmd(VoiceConnectDialog.CONNECTING, position, applyId);
                } else if (viewId == R.id.applyReject) {// 拒绝上麦
                    applyCmd(VoiceConnectDialog.CONNECT_REJECT, position, applyId);
                }
            }
        });
        // Pull-to-refresh and the error reload both take the non-load-more path, which resets
        // paging and shows the loading state.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getMicApplyList(false);
            }
        });
        statusViewLayout.setOnReloadListener(new StatusViewLayout.OnReloadListener() {
            @Override
            public void onReLoad() {
                getMicApplyList(false);
            }
        });
    }


    @Override
    protected void initData() {
        getMicApplyList(false);
    }

    @Override
    protected void initListener() {
        UpSeatState state = VoiceRoomManage.getInstance().getUpSeatState();
        if (state != null) {
            applyCount = state.getCount();
        }
        // With no UpSeatState the count keeps its current value, so a first open without state
        // shows "0人邀请".
        applyNumber.setText(applyCount + "人邀请");
    }

    /**
     * 获取上麦申请列表
     */
    private void getMicApplyList(boolean isLoadMore) {
        // A fresh load restarts at page 1, shows the loading state and turns load more back on,
        // since an earlier response may have marked the list as having no more data.
        if (!isLoadMore) {
            // 加载中
            statusViewLayout.showStatus(StatusViewLayout.STATUS_LOADING);
            pageNum = 1;
            smartRefreshLayout.setEnableLoadMore(true);
        }
        String roomId = VoiceRoomManage.getInstance().getRoomId();
        HttpRequest.getApiImpl().getMicApplyList(roomId, pageNum, pageSize)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<MicApplyList>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        // A load-more failure changes nothing. Only a fresh load switches to the
                        // error view, whose reload retries, and stops the refresh spinner.
                        if (!isLoadMore) {
                            // 加载失败
                            statusViewLayout.showStatus(StatusViewLayout.STATUS_ERROR);
                            smartRefreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onNext(MicApplyList micApplyList) {
                        if (!isLoadMore) {
                            // 加载成功
                            statusViewLayout.showStatus(StatusViewLayout.STATUS_CONTENT);
                            smartRefreshLayout.finishRefresh();
                            if (ListUtils.isEmpty(micApplyList.getRecords())) {
                                // 空数据
                                statusViewLayout.showStatus(StatusViewLayout.STATUS_EMPTY);
                            }
                            adapter.setNewData(micApplyList.getRecords());
                        } else {
                            if (!ListUtils.isEmpty(micApplyList.getRecords())) {
                                adapter.addData(micApplyList.getRecords());
                            }
                        }
                        // A next value of 0 marks the last page and stops further load more; any
                        // other value leaves loading open. pageNum then moves on, so after page 1
                        // the next request would ask for page 2.
                        if (micApplyList.getNext() == 0) {
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefreshLayout.finishLoadMore();
                        }
                        pageNum++;
                    }
                });
    }

    /**
     * 同意或者拒绝申请上麦
     *
     * @param cmd      同意：29 拒绝：30
     * @param position 成功后从列表中移除的位置
     * @param applyId  申请id
     */
    private void applyCmd(int cmd, int position, String applyId) {
        // The loading dialog stays up until the request ends and is dismissed in both callbacks.
        showLoadingDialog();
        String roomId = VoiceRoomManage.getInstance().getRoomId();
        HttpRequest.getApiImpl().applyMicCmd(cmd, roomId, applyId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<ApplyMicCmdState>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        // On failure the server message is shown as a toast and the row stays, so
                        // the owner can try again.
                        ToastUtils.toastS(e.getMessage());
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(ApplyMicCmdState applyMicCmdState) {
                        dismissLoadingDialog();
                        // Removes the handled row and redraws the whole list. With three pending
                        // rows, handling one leaves two, and the empty state appears only after
                        // the last one is handled.
                        adapter.getData().remove(position);
                        adapter.notifyDataSetChanged();
                        applyCount--;
                        if (adapter.getItemCount() == 0) {
                            statusViewLayout.showStatus(StatusViewLayout.STATUS_EMPTY);
                        }
                        // Redraws the header. When the room manager holds an UpSeatState, its
                        // count replaces the local decrement; otherwise the decremented applyCount
                        // is shown, so 3 becomes "2人邀请".
                        initListener();
                    }
                });
    }


    @Override
    protected int getStyleId() {
        return R.style.voice_dialog_bottom_style;
    }

    @Override
    protected int setDialogHeight() {
        // Seventy percent of the app screen height, truncated to an int; a 2000px screen gives
        // 1400px.
        return (int) (ScreenUtils.getAppScreenHeight() * 0.7f);
    }

}
