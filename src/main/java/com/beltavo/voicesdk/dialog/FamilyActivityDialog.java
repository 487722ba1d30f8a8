/*
 * Lists one family's activities (tasks) in a bottom dialog and lets a member act on an unfinished
 * one. loadData() fetches the whole list for familyId, and the status layout and refresh header
 * report its outcome according to the load type. Each row shows the task icon, name and intimacy
 * reward, plus an action button whose look depends on dealStatus and which is hidden for the house
 * owner. A tap on that button checks guest login and user role, then either shows JoinFamilyDialog
 * or finishes the host activity, first posting a FAMILY_SING event when the task's mode is 2. Only
 * one request is tracked at a time in subscribe: a new load cancels the previous one, and
 * onDestroyView cancels the last.
 */
package com.beltavo.voicesdk.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad2.library.adapter.base2.BaseQuickAdapter;
import com.chad2.library.adapter.base2.BaseViewHolder;
import com.beltavo.voicebase.base.BaseDialogFragment;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.LoginManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.FamilyActivity;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.ScreenUtils;
import com.beltavo.voicebase.utils.SizeUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicebase.widget.StatusViewLayout;
import com.beltavo.voicesdk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class FamilyActivityDialog extends BaseDialogFragment {

    private SmartRefreshLayout fmlFreshLayout;
    private StatusViewLayout fmlStatusLayout;
    private RecyclerView familyMemberListRecycler;
    private BaseQuickAdapter<FamilyActivity, BaseViewHolder> adapter;
    private int familyId;
    private int pageNo;
    private Subscription subscribe;
    private List<FamilyActivity> memberList = new ArrayList<>();

    /**
     * Public no-argument constructor the framework uses when it re-creates the fragment; the
     * family id then comes only from the arguments.
     */
    public FamilyActivityDialog() {
    }

    /**
     * The family id is kept in the arguments too, so a dialog re-created by the system (rotation,
     * process restore) reads it back in init.
     */
    public FamilyActivityDialog(int familyId) {
        this.familyId= familyId;
        Bundle bundle = new Bundle();
        bundle.putInt("familyId", familyId);
        setArguments(bundle);
    }

    @Override
    protected void init() {
        super.init();
        // Expects arguments to be set, which the int constructor does, and takes familyId from
        // them rather than from the field.
        familyId = getArguments().getInt("familyId");
    }

    @Override
    protected int setDialogHeight() {
        // Seventy percent of the app screen height, e.g. 2000 px gives 1400 px.
        return (int) (ScreenUtils.getAppScreenHeight() * 0.7f);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_family_activity;
    }

    @Override
    protected void initView(View rootView) {
        fmlStatusLayout = rootView.findViewById(R.id.fml_status_Layout);
        fmlFreshLayout = rootView.findViewById(R.id.fml_fresh_layout);
        familyMemberListRecycler = rootView.findViewById(R.id.familyMemberListRecycler);
        // The adapter starts on memberList; later loads replace its data through setNewData().
        adapter = new BaseQuickAdapter<FamilyActivity, BaseViewHolder>(R.layout.item_family_activity_list, memberList) {

            @Override
            protected void convert(BaseViewHolder helper, FamilyActivity item) {
                // Registers downTask as a child-click view so taps on it reach onItemChildClick.
                helper.addOnClickListener(R.id.downTask);
                ImageView taskIconView = helper.getView(R.id.taskIcon);
                VoiceConfig.getInstance().getImageLoadEngine().load(FamilyActivityDialog.this.getContext(), item.getOptionIcon(), taskIconView, R.mipmap.baoxiang_icon_vs);
                helper.setText(R.id.taskTime, item.getOptionName());
                TextView familyDensityView = helper.getView(R.id.familyDensity);
                // The reward is shown with a plus sign, e.g. an intimacy of 5 gives "+5亲密度".
                helper.setText(R.id.familyDensity, String.format("+%d亲密度", item.getRewardIntimacy()));
                int dealStatus = item.getDealStatus();
                TextView downTaskView = helper.getView(R.id.downTask);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) downTaskView.getLayoutParams();

                // dealStatus 0 gives an image button with no text at 68x38 dp and a gray reward.
                // Any other value gives an outlined "已完成" button at 58x27 dp and a reward in the
                // main color.
                if (dealStatus == 0) {
                    downTaskView.setBackgroundResource(R.mipmap.family_activity_icon_vs);
                    downTaskView.setText("");
                    layoutParams.width = SizeUtils.dp2px(68);
                    layoutParams.height = SizeUtils.dp2px(38);
                    familyDensityView.setTextColor(getResources().getColor(R.color.voice_sdk_gray_99));
                } else {
                    downTaskView.setBackgroundResource(R.drawable.shape_family_activity_stroke_1_vs);
                    downTaskView.setText("已完成");
                    layoutParams.width = SizeUtils.dp2px(58);
                    layoutParams.height = SizeUtils.dp2px(27);
                    familyDensityView.setTextColor(getResources().getColor(R.color.voice_sdk_main_color));
                }
                // The params object was changed in place; setting it back applies the new size to
                // the view.
                downTaskView.setLayoutParams(layoutParams);
                // Both branches set visibility because row views are reused and would otherwise
                // keep the state of an earlier row.
                if (VoiceRoomManage.getInstance().isHouseOwner()){
                    downTaskView.setVisibility(View.GONE);
                }else {
                    downTaskView.setVisibility(View.VISIBLE);
                }
            }
        };
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // When the guest check returns true, the tap is dropped before any role or task
                // handling.
                if (LoginManager.getInstance().isGuestAndLogin(getContext())) {
                    return;
                }
                // A user whose role is 3 gets JoinFamilyDialog for any child tap, whatever the
                // task's state.
                if (VoiceRoomManage.getInstance().getRoomInfo().getMemberInfoResp().getUserRole() == 3) {
                    JoinFamilyDialog joinFamilyDialog = new JoinFamilyDialog();
                    joinFamilyDialog.show(getActivity(), getClass().getName());
                } else {
                    FamilyActivity familyActivity = (FamilyActivity) adapter.getData().get(position);
                    int refChangeMode = familyActivity.getRefChangeMode();
                    // Only taps on downTask for a task with dealStatus 0 act. Mode 2 posts
                    // FAMILY_SING with the task and then finishes the activity, modes 3, 4 and 5
                    // only finish it, and any other mode does nothing.
                    if (view.getId() == R.id.downTask && familyActivity.getDealStatus() == 0) {
                        if (refChangeMode == 2) {
                            VoiceEventBus.post(new MessageEvent(MessageEvent.FAMILY_SING, familyActivity));
                            getActivity().finish();
                        } else if (refChangeMode == 3) {
                            getActivity().finish();
                        } else if (refChangeMode == 4) {
                            getActivity().finish();

                        } else if (refChangeMode == 5) {
                            getActivity().finish();
                        }
                    }
                }


            }
        });
        familyMemberListRecycler.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        loadData(0);
    }

    @Override
    protected void initListener() {
        // Reload from the error view repeats a first load, so the loading status shows again.
        fmlStatusLayout.setOnReloadListener(() -> {
            loadData(0);
        });
        fmlFreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh uses type 1, and the request carries no page, so the full list is
                // fetched again.
                loadData(1);
            }
        });
    }

    @Override
    protected int getStyleId() {
        return R.style.voice_dialog_bottom_style;
    }

    /**
     * @param loadType 0 first load, 1 refresh, other values load more
     */
    private void loadData(int loadType) {
        if (loadType == 0) {
            fmlStatusLayout.showStatus(StatusViewLayout.STATUS_LOADING);
        }
        // Cancelling the previous subscription keeps an older response from overwriting the newer
        // one.
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        subscribe = HttpRequest.getApiImpl()
                .getFamilyActivityList(familyId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<List<FamilyActivity>>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        // Each load type closes its own indicator: first load shows the error
                        // status, refresh ends the header, and other types end load-more; every
                        // type then toasts the message.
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
                    public void onNext(List<FamilyActivity> data) {
                        // An empty result shows the empty status and leaves the adapter data
                        // untouched. A non-empty one shows content, ends the refresh and replaces
                        // the adapter data.
                        if (ListUtils.isEmpty(data)){
                            fmlStatusLayout.showStatus(StatusViewLayout.STATUS_EMPTY);
                        }else {
                            fmlStatusLayout.showStatus(StatusViewLayout.STATUS_CONTENT);
                            fmlFreshLayout.finishRefresh();
                            adapter.setNewData(data);
                        }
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
