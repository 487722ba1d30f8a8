/*
 * Shows the room's selected-music list with a volume slider. It reuses the list cached in
 * MusicManager and asks MusicManager to load from the server only when that list is empty or a
 * reload is forced. Row child clicks drive three actions: toggling playback through MusicManager,
 * deleting a resource with a direct HTTP call, and applying another track as current. After a
 * delete it posts UPDATE_MUSIC_LIST. It reloads itself on UPDATE_SELECTED_MUSIC_LIST and redraws
 * rows on room_music, through an event-bus registration made in initViews and dropped in
 * onDestroyView, which also nulls the adapter that the async callbacks test before touching views.
 */
package com.beltavo.voicesdk.fragment;

import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beltavo.voicebase.base.BaseFragment;
import com.beltavo.voicebase.callback.OnDataListener;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.MusicManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.MediaResourceInfo;
import com.beltavo.voicebase.model.MusicOptionInfo;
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
import com.beltavo.voicesdk.adapter.MusicListAdapter;
import com.beltavo.voicesdk.simple.SimpleSeekBarChangeListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

/**
 * 房间已选音乐
 */
public class SelectedMusicFragment extends BaseFragment {
    /**
     * Lowest volume the slider accepts. Dragging to 5 calls setProgress(20), which fires the
     * listener again with 20, and 20 is stored, so MusicManager never receives a value below this.
     */
    public static final int MIN_VOLUME = 20;
    private SeekBar mDmlvSbVolume;
    private StatusViewLayout mFsmvStatusLayout;
    private SmartRefreshLayout mFsmvFreshLayout;
    private RecyclerView mFsmvRlv;
    /**
     * Pending delete request, kept so that a newer delete or onDestroyView can unsubscribe it.
     */
    private Subscription subscribe;
    /**
     * Set to null in onDestroyView, and the load, toggle and apply callbacks test it to tell
     * whether the view still exists.
     */
    MusicListAdapter adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_selected_music_vs;
    }

    @Override
    protected void initViews(View view) {
        mDmlvSbVolume = view.findViewById(R.id.dmlv_sb_volume);
        mFsmvStatusLayout = view.findViewById(R.id.fsmv_status_layout);
        mFsmvFreshLayout = view.findViewById(R.id.fsmv_fresh_layout);
        mFsmvRlv = view.findViewById(R.id.fsmv_rlv);

        // Adds 10dp spacing between items of the single-column list.
        mFsmvRlv.addItemDecoration(new GridSpacingItemDecoration(1, SizeUtils.dp2px(10), false));

        // Starts with no data, and loadData fills it from MusicManager's list.
        adapter = new MusicListAdapter(null);
        mFsmvRlv.setAdapter(adapter);
        // The slider starts at the manager's stored volume, so reopening the screen shows the
        // level already set.
        mDmlvSbVolume.setProgress(MusicManager.getInstance().getCurrentVolume());
        // Pairs with the unregister in onDestroyView.
        VoiceEventBus.register(this);
    }

    @Override
    protected void initData() {
        loadData(true, false);
    }

    /**
     * isFirstLoad decides whether the full-page status layout (loading, empty, content, error) is
     * driven, and forceLoad skips the cache. With a non-empty cache and forceLoad false, the cache
     * goes straight to the adapter and no request is made. Pull-to-refresh passes (false, true) so
     * that only the refresh header is involved, and the reload event passes (true, true).
     */
    private void loadData(boolean isFirstLoad, boolean forceLoad) {
        final List<MediaResourceInfo> musicList = MusicManager.getInstance().getMusicList();
        if (ListUtils.isEmpty(musicList) || forceLoad) {
            if (isFirstLoad) {
                // loading
                mFsmvStatusLayout.showStatus(StatusViewLayout.STATUS_LOADING);
            }
            MusicManager.getInstance().loadMusic(new OnDataListener<VideoListResp>() {
                @Override
                public void onSuccess(VideoListResp videoListResp) {
                    // The response can arrive after the view is gone, and a null adapter means
                    // onDestroyView has already run.
                    if (null == adapter) {
                        return;
                    }
                    if (isFirstLoad) {
                        // Empty versus content is judged from the response records, while the
                        // adapter below is given the list read from MusicManager before the
                        // request.
                        if (ListUtils.isEmpty(videoListResp.getRecords())) {
                            // empty
                            mFsmvStatusLayout.showStatus(StatusViewLayout.STATUS_EMPTY, "暂无音乐");
                        } else {
                            // content
                            mFsmvStatusLayout.showStatus(StatusViewLayout.STATUS_CONTENT);
                        }
                    }
                    adapter.setNewData(musicList);
                    mFsmvFreshLayout.finishRefresh();
                }

                @Override
                public void onError(ApiHttpException e) {
                    // This toast runs before the adapter check, so it shows even when the view is
                    // already destroyed.
                    ToastUtils.toastS(e.getMessage());
                    if (null == adapter) {
                        return;
                    }
                    if (isFirstLoad) {
                        // error
                        mFsmvStatusLayout.showStatus(StatusViewLayout.STATUS_ERROR);
                    }
                    mFsmvFreshLayout.finishRefresh();
                }
            });

        } else {
            // The cached list is shown directly, and the status layout is not changed on this
            // path.
            adapter.setNewData(musicList);
        }
    }


    @Override
    protected void initListener() {
        // Retry from the status page shows loading again, but it still reuses the cache if one
        // exists.
        mFsmvStatusLayout.setOnReloadListener(() -> loadData(true, false));
        mFsmvFreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(false, true);
            }
        });
        // The lambda's adapter parameter shadows the field, so the branches reach the field
        // through this.adapter or SelectedMusicFragment.this.adapter.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.im_bt_option) {
                showLoadingDialog();
                // toggle is given no row or position, so the clicked row does not choose what is
                // toggled, and on success every row is redrawn.
                MusicManager.getInstance().toggle(new OnDataListener<MusicOptionInfo>() {

                    @Override
                    public void onSuccess(MusicOptionInfo musicOptionInfo) {
                        dismissLoadingDialog();
                        if (null != SelectedMusicFragment.this.adapter) {
                            SelectedMusicFragment.this.adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(ApiHttpException e) {
                        dismissLoadingDialog();
                        ToastUtils.toastS(e.getMessage());
                    }
                });
            } else if (view.getId() == R.id.imv_bt_delete) {
                deleteMusic(position);
            } else if (view.getId() == R.id.imv_layout_content) {
                MediaResourceInfo item = this.adapter.getItem(position);
                // Tapping the row that is already current does nothing, and this relies on
                // MediaResourceInfo.equals to compare it with the manager's current resource.
                if (!item.equals(MusicManager.getInstance().getCurrentResourceInfo()))
                    applyMusic(item);
            }
        });
        mDmlvSbVolume.setOnSeekBarChangeListener(new SimpleSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The else branch is the only place volume is written, and it is reached again by
                // the re-entrant setProgress call with MIN_VOLUME.
                if (progress < MIN_VOLUME) {
                    mDmlvSbVolume.setProgress(MIN_VOLUME);
                } else {
                    MusicManager.getInstance().setCurrentVolume(progress);
                }
            }
        });
    }

    /**
     * Deletes the row at index on the server and then removes it locally. Any earlier delete still
     * in flight is unsubscribed first, so only the latest request's callbacks run. The index is
     * captured at click time and used for the local removal.
     */
    private void deleteMusic(int index) {
        showLoadingDialog();
        if (null != subscribe) {
            subscribe.unsubscribe();
        }
        // Read before the request, so the success branch can compare it with the current resource
        // after the row has been removed.
        final MediaResourceInfo item = adapter.getItem(index);
        subscribe = HttpRequest.getApiImpl()
                .delMediaResource(VoiceRoomManage.getInstance().getRoomId(), Arrays.asList(item.getId()))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new HttpSubscriber<NetResponse>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        dismissLoadingDialog();
                        ToastUtils.toastS(e.getMessage());
                    }

                    @Override
                    public void onNext(NetResponse netResponse) {
                        // A response that arrives but reports failure is routed into the same
                        // onError, which dismisses the dialog and shows the message.
                        if (netResponse.isSuccess()) {
                            dismissLoadingDialog();
                            ToastUtils.toastS("删除成功");
                            adapter.remove(index);
                            // Lets other listeners of the music list know that it changed.
                            VoiceEventBus.post(new MessageEvent(MessageEvent.UPDATE_MUSIC_LIST));
                            // When the last row is removed, the empty status page replaces the
                            // list.
                            if (ListUtils.isEmpty(adapter.getData())) {
                                mFsmvStatusLayout.showStatus(StatusViewLayout.STATUS_EMPTY, "暂无音乐");
                            }
                            // Deleting the current track also clears MusicManager's current
                            // resource.
                            if (item.equals(MusicManager.getInstance().getCurrentResourceInfo())) {
                                MusicManager.getInstance().setCurrentResourceInfo(null);
                            }
                        } else {
                            onError(ApiHttpException.createError(netResponse));
                        }
                    }
                });
    }

    /**
     * Makes item the current music through MusicManager, and on success every row is redrawn to
     * reflect the new current item.
     */
    private void applyMusic(MediaResourceInfo item) {
        showLoadingDialog();
        MusicManager.getInstance().applyMusic(item, new OnDataListener<MediaResourceInfo>() {
            @Override
            public void onSuccess(MediaResourceInfo e) {
                dismissLoadingDialog();
                if (null != adapter) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(ApiHttpException e) {
                dismissLoadingDialog();
                ToastUtils.toastS(e.getMessage());
            }
        });
    }

    /**
     * Delivered on the main thread, so the handlers touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getEventType()) {
            case MessageEvent.UPDATE_SELECTED_MUSIC_LIST:
                // Forced reload with the loading page, the same as a first open.
                loadData(true, true);
                break;
            case MessageEvent.room_music:
                // Redraw only, with no data fetched.
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling here is the signal that the callbacks above check before updating views.
        adapter = null;
        // Cancels any delete still in flight.
        if (null != subscribe) {
            subscribe.unsubscribe();
        }
        VoiceEventBus.unregister(this);
    }
}
