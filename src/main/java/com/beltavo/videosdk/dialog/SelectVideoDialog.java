/*
 * Shows a bottom sheet listing the videos of one video set in pages of 10, so the user can pick
 * videos to put in a room. The user can pick one video by tapping it, several in multi-select
 * mode, or every id of the set as fetched from the server. The chosen ids go either into a newly
 * created room or into the current room, depending on optionType. The dialog also adds or removes
 * favorites for the whole set or for one video. show() packs the arguments, initView reads them
 * and binds views, initData starts the favorite check and the first page, and the listeners drive
 * paging, selection and commit. Each stored Subscription is cancelled before its request is
 * reissued and again in onDestroyView.
 */
package com.beltavo.videosdk.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltavo.videosdk.adapter.VideoListAdapter;
import com.beltavo.voicebase.base.BaseDialogFragment;
import com.beltavo.voicebase.callback.OnDataListener;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.dialog.DefHintDialog;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.helper.ConfigHelper;
import com.beltavo.voicebase.manage.VideoRoomManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.AddOrDelResp;
import com.beltavo.voicebase.model.CreateRoomParam;
import com.beltavo.voicebase.model.MediaResourceInfo;
import com.beltavo.voicebase.model.NetResponse;
import com.beltavo.voicebase.model.VideoListResp;
import com.beltavo.voicebase.model.VideoSetInfo;
import com.beltavo.voicebase.model.VoiceRoomResp;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.ScreenUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicebase.widget.StatusViewLayout;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.dialog.CreatePwdRoomDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscription;

/**
 * 选择视频
 */
public class SelectVideoDialog extends BaseDialogFragment {
    private View btBack;
    private TextView mDsvvBtMulti;
    private LinearLayout mDsvvLayoutNotMultiSelect;
    private LinearLayout mDsvvLayoutMultiSelect;
    private TextView mDsvvBtAllSelect;
    private TextView mDsvvBtCancel;
    private RecyclerView mDsvvRlv;
    private TextView mDsvvBtConfirmAdd;
    private StatusViewLayout mDsvvStatusLayout;
    private SmartRefreshLayout mDsvvFreshLayout;
    private VideoListAdapter adapter;
    /**
     * Next page to request: reset to 1 by a fresh load and increased after each successful page.
     */
    private int pageNum = 1;
    private VideoSetInfo videoSetInfo;
    /**
     * Read from the arguments; commit and createRoom map 1 to room type 1 and any other value to
     * 3.
     */
    private int type = 1;
    private int optionType = 1;//1添加到新房间，2添加到当前房间
    /**
     * False at start, so the dialog opens in single-pick mode where a tap commits right away.
     */
    private boolean isMultiMode;
    private Subscription subscribe;
    private Subscription getAllIdsSubscribe;
    private TextView mDsvvTvTotalCount;
    private TextView mDsvvTvName;
    private ImageView mDsvvIvCover;
    private CardView mDsvvLayoutCover;
    private ImageView ivLove;
    private TextView allAdd;
    private Subscription loveOrUnLoveSeriesSubscribe;
    private Subscription isAddToLoveSubscribe;
    /**
     * Only sent with the list query when optionType is not 1; adding to the current room takes its
     * id from VoiceRoomManage instead.
     */
    private String roomId;
    private TextView mDsvvTvSelectCount;

    /**
     * Arguments travel in a Bundle so they survive fragment re-creation; the keys must match those
     * read in initView.
     */
    public static SelectVideoDialog show(FragmentManager fragmentManager, VideoSetInfo videoSetInfo, int type, int optionType, String roomId) {
        SelectVideoDialog dialog = new SelectVideoDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", videoSetInfo);
        bundle.putInt("type", type);
        bundle.putInt("optionType", optionType);
        bundle.putString("roomId", roomId);
        dialog.setArguments(bundle);
        dialog.show(fragmentManager, "selectVideo");
        return dialog;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_select_video_vs;
    }

    @Override
    protected void initView(View view) {
        // Assumes the dialog was opened through show(); without arguments getArguments() returns
        // null and these reads throw.
        videoSetInfo = (VideoSetInfo) getArguments().getSerializable("info");
        type = getArguments().getInt("type");
        optionType = getArguments().getInt("optionType");
        roomId = getArguments().getString("roomId");

        btBack = view.findViewById(R.id.dsvv_bt_back);
        mDsvvIvCover = view.findViewById(R.id.dsvv_iv_cover);
        mDsvvTvName = view.findViewById(R.id.dsvv_tv_name);
        mDsvvLayoutNotMultiSelect = view.findViewById(R.id.dsvv_layout_not_multi_select);
        mDsvvTvTotalCount = view.findViewById(R.id.dsvv_tv_total_count);
        mDsvvBtMulti = view.findViewById(R.id.dsvv_bt_multi);
        mDsvvLayoutMultiSelect = view.findViewById(R.id.dsvv_layout_multi_select);
        mDsvvBtAllSelect = view.findViewById(R.id.dsvv_bt_all_select);
        mDsvvTvSelectCount = view.findViewById(R.id.dsvv_tv_select_count);
        mDsvvBtCancel = view.findViewById(R.id.dsvv_bt_cancel);
        mDsvvRlv = view.findViewById(R.id.dsvv_rlv);
        mDsvvBtConfirmAdd = view.findViewById(R.id.dsvv_bt_confirm_add);
        mDsvvStatusLayout = view.findViewById(R.id.dsvv_status_layout);
        mDsvvFreshLayout = view.findViewById(R.id.dsvv_fresh_layout);
        allAdd = view.findViewById(R.id.dsvv_bt_all_add);
        ivLove = view.findViewById(R.id.dsvv_iv_love);

        // Starts with no rows; loadData fills it with setNewData and addData.
        adapter = new VideoListAdapter(null);
        mDsvvRlv.setAdapter(adapter);

        // Must run after the adapter exists, because multi-select mode reads the selection from
        // it.
        updateModeUI();
        updateTopUI();
    }

    /**
     * Repaints the header from videoSetInfo and is called again whenever the set's favorite flag
     * changes.
     */
    private void updateTopUI() {
        VoiceConfig.getInstance().getImageLoadEngine().load(getContext(), videoSetInfo.getCover(), mDsvvIvCover, R.mipmap.voice_sdk_room_cover_placeholder);
        ivLove.setImageResource(videoSetInfo.isFavorite() ? R.mipmap.voice_sdk_nav_love_select : R.mipmap.voice_sdk_nav_love_normal);
        mDsvvTvName.setText(videoSetInfo.getName());
        // The count is formatted with %s, so a count of 12 shows as "12视频".
        mDsvvTvTotalCount.setText(String.format("%s视频", videoSetInfo.getCount()));
    }

    /**
     * In multi-select mode the confirm label and enabled state follow the adapter's selection,
     * e.g. 3 selected gives "确定添加 (3)" enabled and 0 gives a disabled button; call it after every
     * selection change.
     */
    private void updateModeUI() {
        if (isMultiMode) {
            mDsvvLayoutNotMultiSelect.setVisibility(View.GONE);
            mDsvvLayoutMultiSelect.setVisibility(View.VISIBLE);
            mDsvvBtAllSelect.setText(adapter.isSelectAll() ? "取消全选" : "全选");
            int count = adapter.getSelectedData().size();
            mDsvvTvSelectCount.setText(String.format("已选%s视频", count));
            mDsvvBtConfirmAdd.setVisibility(View.VISIBLE);
            mDsvvBtConfirmAdd.setText(String.format("确定添加 (%s)", count));
            mDsvvBtConfirmAdd.setEnabled(count > 0);
        } else {
            mDsvvLayoutNotMultiSelect.setVisibility(View.VISIBLE);
            mDsvvLayoutMultiSelect.setVisibility(View.GONE);
            mDsvvBtConfirmAdd.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        getIsAddLove();
        loadData(false);
    }

    /**
     * A favorites category counts as favorite without a request; any other set asks the server
     * whether all its videos are added and updates the flag when the answer arrives.
     */
    private void getIsAddLove() {
        if (videoSetInfo.isLoveClassify()) {
            videoSetInfo.setIsFavorite(1);
        } else {
            if (isAddToLoveSubscribe != null) {
                isAddToLoveSubscribe.unsubscribe();
            }
            isAddToLoveSubscribe = HttpRequest.getApiImpl().isAllAdd(videoSetInfo.getId())
                    .compose(RxUtils.rxSchedulerHelper())
                    .compose(RxUtils.handleResult())
                    .subscribe(new HttpSubscriber<AddOrDelResp>() {
                        // Errors are ignored, so the header keeps the flag it already had.
                        @Override
                        protected void onError(ApiHttpException e) {

                        }

                        @Override
                        public void onNext(AddOrDelResp response) {
                            videoSetInfo.setIsFavorite(response.isAllAdd() ? 1 : 0);
                            updateTopUI();
                        }
                    });
        }

        // Paints the header at once with the current flag, before any server answer arrives.
        updateTopUI();
    }

    /**
     * A fresh load (isLoadMore false) shows the loading state, restarts at page 1 and re-enables
     * load-more; a load-more keeps pageNum and the existing rows.
     */
    private void loadData(boolean isLoadMore) {
        if (!isLoadMore) {
            mDsvvStatusLayout.showStatus(StatusViewLayout.STATUS_LOADING);
            pageNum = 1;
            mDsvvFreshLayout.setEnableLoadMore(true);
        }
        // Cancels the previous list request so an older page cannot land after a newer one.
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        // The room id is passed only when adding to the current room (optionType other than 1),
        // and the last argument is 1 for a favorites category, else 0.
        subscribe = HttpRequest.getApiImpl().getMusicLibrary(pageNum, 10, videoSetInfo.getId(), optionType == 1 ? null : roomId, videoSetInfo.isLoveClassify() ? 1 : 0)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<VideoListResp>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        // Only a first-page failure changes the status layout. A failed load-more
                        // toasts, ends the footer's loading state and keeps the rows already shown.
                        if (!isLoadMore) {
                            mDsvvStatusLayout.showStatus(StatusViewLayout.STATUS_ERROR);
                        } else {
                            mDsvvFreshLayout.finishLoadMore(false);
                        }
                        ToastUtils.toastS(e.getMessage());
                    }

                    @Override
                    public void onNext(VideoListResp videoListResp) {
                        // The first page replaces the list; later pages are appended only when
                        // they contain records.
                        if (!isLoadMore) {
                            mDsvvStatusLayout.showStatus(StatusViewLayout.STATUS_CONTENT);
                            adapter.setNewData(videoListResp.getRecords());
                        } else {
                            if (!ListUtils.isEmpty(videoListResp.getRecords())) {
                                adapter.addData(videoListResp.getRecords());
                            }
                        }
                        // With no next page the footer shows no more data; otherwise the flag is
                        // cleared so the next scroll can trigger load-more again.
                        if (!videoListResp.hasNext()) {
                            mDsvvFreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mDsvvFreshLayout.setNoMoreData(false);
                            mDsvvFreshLayout.finishLoadMore();
                        }
                        // Increments even when a later page is empty, e.g. after the first page
                        // pageNum becomes 2, so the next load-more asks for page 2.
                        pageNum++;
                    }
                });
    }

    @Override
    protected void initListener() {
        btBack.setOnClickListener(v -> dismiss());
        // Enters multi-select mode; the header switches to the selection bar and the adapter shows
        // selection state.
        mDsvvBtMulti.setOnClickListener(v -> {
            isMultiMode = true;
            updateModeUI();
            adapter.isMultiMode(isMultiMode);
        });

        // Leaves multi-select mode and clears every selection, so re-entering starts from none.
        mDsvvBtCancel.setOnClickListener(v -> {
            isMultiMode = false;
            updateModeUI();
            adapter.unSelectAllVideo();
            adapter.isMultiMode(isMultiMode);
        });

        // In single mode the tapped video is committed alone; in multi mode videos already added
        // are ignored and others toggle their selection.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            MediaResourceInfo item = adapter.getItem(position);
            if (!isMultiMode) {
                commit(Arrays.asList(item.getId()));
            } else {
                if (item.isAdd()) {
                    return;
                }
                adapter.toggleSelectVideo(position);
                updateModeUI();
            }
        });

        // Only the love icon inside a row reacts, toggling that one video's favorite state.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (view.getId() == R.id.ivv_iv_love) {
                loveOrUnLove(adapter.getItem(position));
            }
        });
        mDsvvBtAllSelect.setOnClickListener(v -> {
            adapter.toggleSelectAllVideo();
            updateModeUI();
        });
        // Collects the ids of the selected rows; the button is disabled when none are selected.
        mDsvvBtConfirmAdd.setOnClickListener(v -> {
            List<MediaResourceInfo> videoList = adapter.getSelectedData();
            List<Long> ids = new ArrayList<>();
            for (MediaResourceInfo info : videoList) {
                ids.add(info.getId());
            }
            commit(ids);
        });
        // Uses the server's full id list for the set, not just the pages loaded so far.
        allAdd.setOnClickListener(v -> {
            getAllIds();
        });
        // Passing null targets the whole set instead of one video.
        ivLove.setOnClickListener(v -> loveOrUnLove(null));
        mDsvvFreshLayout.setOnLoadMoreListener(layout -> loadData(true));
    }

    /**
     * Removing from a favorites category asks for confirmation first, and only the right button
     * sends the request; every other case sends it directly.
     */
    private void loveOrUnLove(MediaResourceInfo mediaResourceInfo) {
        int operatorType = getOperatorType(mediaResourceInfo);
        if (videoSetInfo.isLoveClassify() && operatorType == 2) {
            new DefHintDialog.DefHintBuilder()
                    .content("是否取消我的最爱")
                    .leftButtonText("否")
                    .rightButtonText("是")
                    .onRightButtonClickListener(dialog -> {
                        loveOrUnLoveToServer(mediaResourceInfo);
                        return false;
                    }).build().show(getChildFragmentManager(), "love");
        } else {
            loveOrUnLoveToServer(mediaResourceInfo);
        }

    }

    /**
     * A null argument means the whole set; operatorType is worked out again from the current flags
     * at call time.
     */
    private void loveOrUnLoveToServer(MediaResourceInfo mediaResourceInfo) {
        showLoadingDialog();
        if (loveOrUnLoveSeriesSubscribe != null) {
            loveOrUnLoveSeriesSubscribe.unsubscribe();
        }
        int operatorType = getOperatorType(mediaResourceInfo);
        // Sends the video id or null, the set id, scope 1 for the whole set or 2 for one video,
        // and operatorType (1 adds, 2 removes).
        loveOrUnLoveSeriesSubscribe = HttpRequest.getApiImpl().addOrDel(mediaResourceInfo == null ? null : mediaResourceInfo.getId(),
                        videoSetInfo.getId(), mediaResourceInfo == null ? 1 : 2,
                        operatorType)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<AddOrDelResp>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        dismissLoadingDialog();
                        ToastUtils.toastS(e.getMessage());
                    }

                    @Override
                    public void onNext(AddOrDelResp videoIsAddResp) {
                        dismissLoadingDialog();
                        ToastUtils.toastS(operatorType == 1 ? "已添加到我的最爱" : "已取消我的最爱");
                        // A favorites category stays marked favorite; other sets take the server's
                        // all-added answer.
                        if (videoSetInfo.isLoveClassify()) {
                            videoSetInfo.setIsFavorite(1);
                        } else {
                            videoSetInfo.setIsFavorite(videoIsAddResp.isAllAdd() ? 1 : 0);
                        }
                        updateTopUI();
                        // For a whole-set change the set's flag is copied onto every loaded row;
                        // removing a whole favorites category closes the dialog.
                        if (mediaResourceInfo == null) {
                            for (MediaResourceInfo i : adapter.getData()) {
                                i.setIsFavorite(videoSetInfo.getIsFavorite());
                            }
                            adapter.notifyDataSetChanged();
                            if (operatorType == 2 && videoSetInfo.isLoveClassify()) {
                                dismiss();
                            }
                        } else {
                            // 我的最爱删除
                            if (videoSetInfo.isLoveClassify()) {
                                // In a favorites category the removed video's row is dropped from
                                // the list.
                                adapter.getData().remove(mediaResourceInfo);
                            } else {
                                mediaResourceInfo.setIsFavorite(operatorType);
                            }
                            adapter.notifyDataSetChanged();
                            // Closes the dialog once the list becomes empty, e.g. after removing
                            // the last favorite.
                            if (ListUtils.isEmpty(adapter.getData())) {
                                dismiss();
                            }
                        }
                        // Lets other screens know that favorites changed.
                        VoiceEventBus.post(new MessageEvent(MessageEvent.VIDEO_ADD_OR_DEL_LOVE));
                    }
                });
    }

    /**
     * Returns 2 (remove) when the target is currently a favorite and 1 (add) otherwise; a null
     * target uses the set's flag, e.g. a favorite video gives 2.
     */
    private int getOperatorType(MediaResourceInfo info) {
        int operatorType;
        if (info == null) {
            operatorType = videoSetInfo.isFavorite() ? 2 : 1;
        } else {
            operatorType = info.isFavorite() ? 2 : 1;
        }
        return operatorType;
    }

    /**
     * Fetches every video id of the set, then hands them to commit.
     */
    private void getAllIds() {
        showLoadingDialog();
        if (getAllIdsSubscribe != null) {
            getAllIdsSubscribe.unsubscribe();
        }
        getAllIdsSubscribe = HttpRequest.getApiImpl().getMusicLibraryIds(String.valueOf(videoSetInfo.getId()))
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<List<Long>>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        dismissLoadingDialog();
                        ToastUtils.toastS(e.getMessage());
                    }

                    @Override
                    public void onNext(List<Long> ids) {
                        dismissLoadingDialog();
                        commit(ids);
                    }
                });
    }

    /**
     * The private-room check uses the same room type mapping as createRoom, and the password
     * dialog appears only when creating a new room (optionType 1).
     */
    private void commit(List<Long> ids) {
        if (ConfigHelper.getRoomIsPrivate(type == 1 ? 1 : 3, null) && optionType == 1) {
            // 创建私有房间
            CreatePwdRoomDialog dialog = new CreatePwdRoomDialog();
            dialog.show(getParentFragmentManager(), "createPwdDialog");
            // The room is created only after a password is entered, through this listener.
            dialog.setOnOpenRoomListener(pwd -> createRoom(ids, pwd));
        } else {
            createRoom(ids, null);
        }
    }


    /**
     * optionType 1 builds a new room from the ids, with a null password for a public room;
     * otherwise the ids are added to the current room.
     */
    private void createRoom(List<Long> ids, String password) {
        showLoadingDialog();
        if (optionType == 1) {
            CreateRoomParam createRoomParam = new CreateRoomParam(type == 1 ? 1 : 3, "", ids);
            createRoomParam.setPassword(password);
            VoiceRoomManage.getInstance().createVoiceRoom(getContext(), createRoomParam, new OnDataListener<VoiceRoomResp>() {
                @Override
                public void onSuccess(VoiceRoomResp voiceRoomResp) {
                    dismissLoadingDialog();
                    dismiss();
                    // Closes the dialog and announces that selection is complete.
                    VoiceEventBus.post(new MessageEvent(MessageEvent.select_video_complete));
                }

                @Override
                public void onError(ApiHttpException e) {
                    dismissLoadingDialog();
                    ToastUtils.toastS(e.getMessage());
                }
            });
        } else {
            // This request does not use handleResult, so onNext checks isSuccess itself and sends
            // failures to onError with an error built from the response.
            HttpRequest.getApiImpl().addToVoiceRoom(ids, VoiceRoomManage.getInstance().getRoomId())
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(new HttpSubscriber<NetResponse>() {
                        @Override
                        protected void onError(ApiHttpException e) {
                            dismissLoadingDialog();
                            ToastUtils.toastS(e.getMessage());
                        }

                        @Override
                        public void onNext(NetResponse netResponse) {
                            if (netResponse.isSuccess()) {
                                dismissLoadingDialog();
                                ToastUtils.toastS("添加成功");
                                dismiss();
                                // Reloads the room's video list so it shows the new additions.
                                VideoRoomManager.getInstance().loadVideoList();
                                VoiceEventBus.post(new MessageEvent(MessageEvent.select_video_complete));
                            } else {
                                onError(ApiHttpException.createError(netResponse));
                            }
                        }
                    });
        }
    }

    @Override
    protected int setDialogHeight() {
        // The sheet takes 85% of the screen height.
        return (int) (ScreenUtils.getAppScreenHeight() * 0.85f);
    }

    @Override
    protected int getStyleId() {
        return R.style.voice_dialog_bottom_style;
    }

    /**
     * Cancels every stored request so late callbacks do not touch views that are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        if (getAllIdsSubscribe != null) {
            getAllIdsSubscribe.unsubscribe();
        }
        if (loveOrUnLoveSeriesSubscribe != null) {
            loveOrUnLoveSeriesSubscribe.unsubscribe();
        }
        if (isAddToLoveSubscribe != null) {
            isAddToLoveSubscribe.unsubscribe();
        }
    }
}
