/*
 * Lists music that can be added to the current voice room, 15 tracks per page, lets the user pick
 * tracks not yet added, and adds the picked ones to the room. loadData handles a first load (0), a
 * refresh (1) or a load-more (2); it keeps the next page in pageNo and cancels the previous
 * request before starting a new one. Tapping a row toggles its selection in the adapter, and
 * updateCommitButtonUI keeps the confirm button's count and enabled state in step. commit sends
 * the selected ids, marks those tracks as added, clears the selection, posts an event, may switch
 * the parent dialog's page and may start playback. An UPDATE_MUSIC_LIST event reloads from page
 * one.
 */
package com.beltavo.voicesdk.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.beltavo.voicebase.base.BaseFragment;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.MusicManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.MediaResourceInfo;
import com.beltavo.voicebase.model.NetResponse;
import com.beltavo.voicebase.model.VideoListResp;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.SizeUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicebase.widget.GridSpacingItemDecoration;
import com.beltavo.voicebase.widget.StatusViewLayout;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.adapter.MusicLibraryListAdapter;
import com.beltavo.voicesdk.dialog.MusicListDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

/**
 * 音乐库
 */
public class MusicLibraryFragment extends BaseFragment {

    private StatusViewLayout mFmlvStatusLayout;
    private SmartRefreshLayout mFmlvFreshLayout;
    private RecyclerView mFmlvRlv;
    private TextView mFmlvBtConfirmAdd;
    /**
     * Current library request, cancelled before each new load and in onDestroyView.
     */
    private Subscription subscribe;
    /**
     * Next page to request on load-more; set to page + 1 after each successful load.
     */
    private int pageNo;
    private MusicLibraryListAdapter adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_music_library_vs;
    }

    @Override
    protected void initViews(View rootView) {
        mFmlvStatusLayout = rootView.findViewById(R.id.fmlv_status_Layout);
        mFmlvFreshLayout = rootView.findViewById(R.id.fmlv_fresh_layout);
        mFmlvRlv = rootView.findViewById(R.id.fmlv_rlv);
        mFmlvBtConfirmAdd = rootView.findViewById(R.id.fmlv_bt_confirm_add);


        mFmlvRlv.addItemDecoration(new GridSpacingItemDecoration(1, SizeUtils.dp2px(10), false));
        // The adapter starts with no data; it also holds the selection list read by
        // updateCommitButtonUI and commit.
        adapter = new MusicLibraryListAdapter(null);
        mFmlvRlv.setAdapter(adapter);
        // Sets the button from the still-empty selection before any data arrives.
        updateCommitButtonUI();
        // Registered here and unregistered in onDestroyView, so bus events reach this fragment
        // only while its view exists.
        VoiceEventBus.register(this);
    }

    @Override
    protected void initData() {
        loadData(0);
    }

    @Override
    protected void initListener() {
        mFmlvStatusLayout.setOnReloadListener(() -> {
            loadData(0);
        });

        mFmlvFreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {//加载
                loadData(2);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {//刷新
                loadData(1);
            }
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Rows already added to the room ignore taps; any other tap flips that row's selection
            // and refreshes the button count.
            if (this.adapter.getItem(position).isAdd())
                return;
            this.adapter.toggleSelect(position);
            updateCommitButtonUI();
        });

        mFmlvBtConfirmAdd.setOnClickListener(view -> {
            commit();
        });

    }

    /**
     * 确认添加
     */
    private void commit() {
        ArrayList<MediaResourceInfo> selectedList = adapter.getSelectedList();
        // Nothing happens when no track is selected.
        if (ListUtils.isEmpty(selectedList))
            return;
        showLoadingDialog();
        List<Long> list = new ArrayList<>();
        for (MediaResourceInfo mediaResourceInfo : selectedList) {
            list.add(mediaResourceInfo.getId());
        }
        // Sends the ids of all selected tracks with the current room id in a single call. This
        // request is not stored in subscribe, so neither a new load nor onDestroyView cancels it.
        HttpRequest.getApiImpl()
                .addToVoiceRoom(list
                        , VoiceRoomManage.getInstance().getRoomId())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new HttpSubscriber<NetResponse>() {
                    @Override
                    protected void onError(ApiHttpException exception) {
                        dismissLoadingDialog();
                        ToastUtils.toastS(exception.getMessage());
                    }

                    @Override
                    public void onNext(NetResponse netResponse) {
                        if (netResponse.isSuccess()) {
                            dismissLoadingDialog();
                            ToastUtils.toastS("添加成功");

                            VoiceEventBus.post(new MessageEvent(MessageEvent.UPDATE_SELECTED_MUSIC_LIST));
                            //提交成功
                            MediaResourceInfo mediaResourceInfo = adapter.getSelectedList().get(0);
                            for (MediaResourceInfo info : adapter.getSelectedList()) {
                                info.setAdd(true);
                            }
                            // Clearing the selection after marking the tracks as added resets the
                            // button to a count of 0 and disables it. The added rows can then no
                            // longer be picked.
                            adapter.getSelectedList().clear();
                            adapter.notifyDataSetChanged();
                            updateCommitButtonUI();

                            Fragment parentFragment = getParentFragment();
                            // When hosted inside a MusicListDialog, switches that dialog to page
                            // index 1.
                            if (parentFragment instanceof MusicListDialog) {
                                ((MusicListDialog) parentFragment).changePage(1);
                            }
                            //判断当前应用歌曲,如果为空则自动应用
                            if (MusicManager.getInstance().getCurrentResourceInfo() == null)
                                MusicManager.getInstance().applyMusic(mediaResourceInfo, null);
                        } else {
                            // A failed response is turned into an exception and sent through
                            // onError, which dismisses the loading dialog and shows the message.
                            onError(ApiHttpException.createError(netResponse));
                        }
                    }
                });
    }

    private void updateCommitButtonUI() {
        int size = ListUtils.getSize(adapter.getSelectedList());
        mFmlvBtConfirmAdd.setEnabled(size > 0);
        // E.g. three selected tracks show "确定添加(3)" with the button enabled; zero selected
        // disables it.
        mFmlvBtConfirmAdd.setText(String.format("确定添加(%s)", size));
    }

    private void loadData(final int loadType) {
        if (loadType == 0) {
            mFmlvStatusLayout.showStatus(StatusViewLayout.STATUS_LOADING);
        }
        // First load and refresh always start at page 1 and turn load-more back on; load-more
        // requests pageNo.
        final int page = (loadType == 0 || loadType == 1) ? 1 : pageNo;
        if (loadType == 0 || loadType == 1) {
            mFmlvFreshLayout.setEnableLoadMore(true);
        }
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        // Requests 15 items of the chosen page for the current room; the remaining arguments are
        // fixed.
        subscribe = HttpRequest.getApiImpl()
                .getMusicLibrary(page, 15, -1l, VoiceRoomManage.getInstance().getRoomId(), 0)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<VideoListResp>() {

                    @Override
                    protected void onError(ApiHttpException exception) {
                        // Error display follows the load type: type 0 shows the error page, type 1
                        // stops the refresh spinner and type 2 stops the load-more footer. All
                        // three show the message as a toast.
                        if (loadType == 0) {
                            //如果是首次进入，那就显示错误页面
                            mFmlvStatusLayout.showStatus(StatusViewLayout.STATUS_ERROR);
                        } else if (loadType == 1) {
                            //刷新失败
                            mFmlvFreshLayout.finishRefresh();
                        } else {
                            //加载更多失败
                            mFmlvFreshLayout.finishLoadMore();

                        }
                        ToastUtils.toastS(exception.getMessage());
                    }

                    @Override
                    public void onNext(VideoListResp videoListResp) {
                        // Only a first load switches the status layout, so an empty refresh or
                        // load-more leaves the content view in place.
                        if (loadType == 0) {
                            if (ListUtils.isEmpty(videoListResp.getRecords())) {
                                mFmlvStatusLayout.showStatus(StatusViewLayout.STATUS_EMPTY);
                            } else {
                                mFmlvStatusLayout.showStatus(StatusViewLayout.STATUS_CONTENT);
                            }
                        }

                        mFmlvFreshLayout.finishRefresh();
                        // Load-more appends and the other types replace the list. E.g. after pages
                        // 1 and 2, pageNo is 3; a refresh then loads page 1, replaces the list and
                        // sets pageNo back to 2.
                        if (loadType == 2) {
                            adapter.addData(videoListResp.getRecords());
                        } else {
                            adapter.setNewData(videoListResp.getRecords());
                        }

                        // hasNext decides whether load-more continues: with no next page the
                        // layout finishes with its no-more-data state, and otherwise that flag is
                        // cleared.
                        if (!videoListResp.hasNext()) {
                            mFmlvFreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mFmlvFreshLayout.setNoMoreData(false);
                            mFmlvFreshLayout.finishLoadMore();
                        }
                        // pageNo advances only on success, so a failed load-more asks for the same
                        // page again.
                        pageNo = page + 1;
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Other event types are ignored.
        if (event.getEventType() == MessageEvent.UPDATE_MUSIC_LIST) {
            loadData(0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the running library request and leaves the event bus together with the view.
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        VoiceEventBus.unregister(this);
    }
}
