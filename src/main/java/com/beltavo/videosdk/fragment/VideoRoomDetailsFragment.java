/*
 * Shows a room's detail header (owner avatar and name, follow button, notice, add button) above a
 * paged list of the room's media, and lets the owner play or delete entries. voiceRoomResp holds
 * the header data; it is replaced by loadRoomInfo, by events, and by the follow toggle, and
 * updateTopUI redraws the header from it. The first load runs in lazyInitData, and pull-to-refresh
 * and load-more both go through loadData, which also refreshes the room info. Each request's
 * Subscription is kept so that a new request cancels the old one and onDestroyView cancels them
 * all. Event-bus messages trigger reloads or header redraws.
 */
package com.beltavo.videosdk.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beltavo.videosdk.adapter.RoomDetailsVideoListAdapter;
import com.beltavo.videosdk.dialog.AllVideoSetDialog;
import com.beltavo.videosdk.dialog.EditRoomNoticeDialog;
import com.beltavo.voicebase.base.BaseLazyFragment;
import com.beltavo.voicebase.callback.OnDataListener;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.helper.IconHelper;
import com.beltavo.voicebase.manage.LoginManager;
import com.beltavo.voicebase.manage.VideoRoomManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.MediaResourceInfo;
import com.beltavo.voicebase.model.NetResponse;
import com.beltavo.voicebase.model.VideoListResp;
import com.beltavo.voicebase.model.VoiceRoomResp;
import com.beltavo.voicebase.model.VoiceUserInfo;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.SizeUtils;
import com.beltavo.voicebase.utils.StringUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicebase.widget.GridSpacingItemDecoration;
import com.beltavo.voicebase.widget.HeadPendantView;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.view.CheckInView;
import com.beltavo.voicesdk.view.UserNameView;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

public class VideoRoomDetailsFragment extends BaseLazyFragment {
    private SmartRefreshLayout mFvrdvFreshLayout;
    private RecyclerView mFvrdvRlv;
    private View headerView;
    private HeadPendantView mHriIvIcon;
    private UserNameView mHriUserView;
    private TextView mHriBtFollow;
    private TextView mHriBtEdit;
    private RoomDetailsVideoListAdapter adapter;
    /**
     * Next page to request: reset to 1 on refresh and incremented after each successful page.
     */
    private int pageNum = 1;
    private Subscription subscribe;
    private TextView mHriBtAdd;
    private Subscription followSubscribe;
    private LinearLayout layoutNotice;
    private Subscription roomInfoSubscribe;
    private TextView mHriTvListTitle;
    private View layoutMusic;
    private VoiceRoomResp voiceRoomResp;
    /**
     * Set only by the one-argument constructor. A value of 1 makes the add button post an event
     * instead of opening the dialog here.
     */
    private int startType;
    private ImageView houseOwnerIcon;
    private CheckInView checkInView;
    private ExpandableTextView expandableTextView;

    public VideoRoomDetailsFragment() {

    }

    public VideoRoomDetailsFragment(int typeForAdd) {
        startType = typeForAdd;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_video_room_details_vs;
    }

    @Override
    protected void initViews(View contentView) {
        // The cached room info may still be null here. In that case updateTopUI does nothing until
        // loadRoomInfo or an event supplies the data.
        voiceRoomResp = VoiceRoomManage.getInstance().getRoomInfo();
        mFvrdvFreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.fvrdv_fresh_layout);
        mFvrdvRlv = (RecyclerView) contentView.findViewById(R.id.fvrdv_rlv);
        // The header is inflated without a parent and added to the adapter as its list header, so
        // it scrolls with the rows.
        headerView = View.inflate(getContext(), R.layout.header_room_info_vs, null);
        expandableTextView = headerView.findViewById(R.id.hriv_tv_content);
        mHriIvIcon = headerView.findViewById(R.id.hri_iv_icon);
        mHriUserView = headerView.findViewById(R.id.hri_user_view);
        mHriBtFollow = headerView.findViewById(R.id.hri_bt_follow);
        mHriBtEdit = headerView.findViewById(R.id.hri_bt_edit);
        mHriTvListTitle = headerView.findViewById(R.id.hri_tv_list_title);
        mHriBtAdd = headerView.findViewById(R.id.hri_bt_add);
        houseOwnerIcon = headerView.findViewById(R.id.hri_iv_house_owner_icon);
        layoutNotice = headerView.findViewById(R.id.hriv_layout_notice);
        layoutMusic = headerView.findViewById(R.id.hriv_layout_music);
        checkInView = headerView.findViewById(R.id.hriv_check_in_view);
        VoiceConfig.getInstance().getImageLoadEngine().load(getContext(), IconHelper.getIconUrlByKey("homeowner"), houseOwnerIcon, R.mipmap.voice_live_fangzhu_normal_vs);
        mFvrdvRlv.addItemDecoration(new GridSpacingItemDecoration(1, SizeUtils.dp2px(10), false));
        // The adapter starts with no rows; loadData fills it.
        adapter = new RoomDetailsVideoListAdapter(null);

        adapter.addHeaderView(headerView);
        updateTopUI();
        checkInView.loadData();
        mFvrdvRlv.setAdapter(adapter);
        VoiceEventBus.register(this);
    }

    /**
     * Can be called repeatedly. Each call derives every header view state from voiceRoomResp,
     * whose home owner must be non-null.
     */
    private void updateTopUI() {
        if (voiceRoomResp == null) {
            return;
        }
        // These views are shown first, and the owner check below may hide the add button again.
        mHriBtAdd.setVisibility(View.VISIBLE);
        mHriTvListTitle.setVisibility(View.VISIBLE);
        boolean isContentEmpty = StringUtils.isEmpty(voiceRoomResp.getContent());
        layoutNotice.setVisibility(isContentEmpty ? View.GONE : View.VISIBLE);
        expandableTextView.setVisibility(isContentEmpty ? View.GONE : View.VISIBLE);
        expandableTextView.setContent(voiceRoomResp.getContent());
        VoiceUserInfo homeOwner = voiceRoomResp.getHomeOwner();
        mHriIvIcon.setHeadPendant(homeOwner.getAvatar(), homeOwner.getAvatarBorder(), homeOwner.getAvatarBorderGif());
        mHriUserView.setTextColor(R.color.white);
        mHriUserView.updateUI(homeOwner.getUserName(), homeOwner.getShowLevel());
        // The follow state picks both the background and the label prefix, and the owner's fans
        // string is appended to the label.
        if (voiceRoomResp.isFollowHomeOwner()) {
            mHriBtFollow.setBackgroundResource(R.drawable.shape_ccc_r15_vs);
            mHriBtFollow.setText(String.format("已关注%s", homeOwner.getFansStr()));
        } else {
            mHriBtFollow.setBackgroundResource(R.drawable.shape_main_r15_vs);
            mHriBtFollow.setText(String.format("+关注%s", homeOwner.getFansStr()));
        }
        boolean houseOwner = VoiceRoomManage.getInstance().isHouseOwner();
        // An owner cannot follow themselves, so the button is disabled for them.
        mHriBtFollow.setEnabled(!houseOwner);
        mHriBtAdd.setVisibility(houseOwner ? View.VISIBLE : View.GONE);
        // Only type 1 counts as video. Any other type gets the music labels.
        boolean isVideo = voiceRoomResp.getType() == 1;
        mHriTvListTitle.setText(isVideo ? "放映列表" : "音乐列表");
        mHriBtAdd.setText(isVideo ? "添加视频" : "添加音乐");
        // Example: a type 2 room viewed by its owner hides the music layout. A type 1 room, or a
        // viewer who is not the owner, shows it.
        layoutMusic.setVisibility(voiceRoomResp.getType() == 2 && houseOwner ? View.GONE : View.VISIBLE);
    }

    /**
     * On each call this reloads the check-in view and the room header before the list, so a
     * pull-to-refresh updates everything.
     */
    private void loadData(final boolean isLoadMore) {
        checkInView.loadData();
        loadRoomInfo();
        // The check below reads the manager's room info, not the voiceRoomResp field that
        // loadRoomInfo updates.
        VoiceRoomResp roomInfo = VoiceRoomManage.getInstance().getRoomInfo();
        if (roomInfo == null) return;
        // Type 2 rooms show no list to their owner. Load-more is turned off, and the
        // pull-to-refresh spinner is ended only by loadRoomInfo's callbacks.
        if (roomInfo.getType() == 2 && VoiceRoomManage.getInstance().isHouseOwner()) {
            mFvrdvFreshLayout.setEnableLoadMore(false);
            return;
        } else if (!isLoadMore) {
            pageNum = 1;
            mFvrdvFreshLayout.setEnableLoadMore(true);
        }
        // Cancels any list request still running, so a stale page cannot arrive after a refresh.
        if (subscribe != null) subscribe.unsubscribe();
        // Pages hold 15 items.
        subscribe = HttpRequest.getApiImpl().getAddMusicLibrary(pageNum, 15, VoiceRoomManage.getInstance().getRoomId())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult()).subscribe(
                new HttpSubscriber<VideoListResp>() {
                    @Override
                    protected void onError(ApiHttpException error) {
                        // Both indicators are ended because the same callback serves refresh and
                        // load-more.
                        mFvrdvFreshLayout.finishRefresh();
                        mFvrdvFreshLayout.finishLoadMore();
                        ToastUtils.toastS(error.getMessage());
                    }

                    @Override
                    public void onNext(VideoListResp data) {
                        mFvrdvFreshLayout.finishRefresh();
                        // A refresh replaces the rows even with an empty page. Load-more appends
                        // only a non-empty page.
                        if (!isLoadMore) {
                            adapter.setNewData(data.getRecords());
                        } else if (!ListUtils.isEmpty(data.getRecords())) {
                            adapter.addData(data.getRecords());
                        }
                        // With no further page the footer shows no-more-data. Otherwise that state
                        // is cleared so that later load-more gestures still fire.
                        if (!data.hasNext()) {
                            mFvrdvFreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mFvrdvFreshLayout.setNoMoreData(false);
                            mFvrdvFreshLayout.finishLoadMore();
                        }
                        // Example: a refresh fetches page 1 and leaves pageNum at 2, so the next
                        // load-more fetches page 2.
                        pageNum++;
                    }
                }
        );
    }

    /**
     * Either this request or the list request may end the refresh spinner first.
     */
    private void loadRoomInfo() {
        if (roomInfoSubscribe != null) roomInfoSubscribe.unsubscribe();
        roomInfoSubscribe = HttpRequest.getApiImpl().getRoomInfo(VoiceRoomManage.getInstance().getRoomId())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<VoiceRoomResp>() {

                    // Failures only end the refresh, and the header keeps its previous data.
                    @Override
                    protected void onError(ApiHttpException error) {
                        mFvrdvFreshLayout.finishRefresh();
                    }

                    @Override
                    public void onNext(VoiceRoomResp resp) {
                        // The header takes the fresh server data in place of the cached room info.
                        voiceRoomResp = resp;
                        mFvrdvFreshLayout.finishRefresh();
                        updateTopUI();
                    }
                }
        );
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

        // A delete tap deletes the row. A content tap plays the item only for the owner, and only
        // when it is not already the current resource.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.irdv_bt_delete) {
                deleteVideo(position);
            } else if (view.getId() == R.id.irdv_layout_content) {
                if (!VoiceRoomManage.getInstance().isHouseOwner()) return;
                MediaResourceInfo item = this.adapter.getItem(position);
                if (item.equals(VideoRoomManager.getInstance().getCurrentResourceInfo()))
                    return;
                playVideo(item);
            }
        });
        // Both gestures go through loadData, and the flag chooses between replacing and appending.
        mFvrdvFreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }
        });
        mHriBtAdd.setOnClickListener(view -> {
            // startType 1 hands the add action to whichever bus subscriber handles
            // VIDEO_DETAILS_CLICK_ADD.
            if (startType == 1) {
                VoiceEventBus.post(new MessageEvent(MessageEvent.VIDEO_DETAILS_CLICK_ADD));
            } else {
                showAddVideoDialog();
            }
        });
        mHriBtFollow.setOnClickListener(view -> followOrUnFollow());
        mHriBtEdit.setOnClickListener(view -> {
            new EditRoomNoticeDialog().show(getChildFragmentManager(), "editNotice");
        });
    }

    /**
     * Type 1 maps to 1 and any other type to 2; for example, type 0 opens the dialog in mode 2.
     * Nothing happens until room info is cached.
     */
    public void showAddVideoDialog() {
        VoiceRoomResp roomInfo = VoiceRoomManage.getInstance().getRoomInfo();
        if (roomInfo == null) return;
        int type = roomInfo.getType() == 1 ? 1 : 2;
        AllVideoSetDialog.show(getParentFragmentManager(), type, 2, VoiceRoomManage.getInstance().getRoomId());
    }

    private void playVideo(MediaResourceInfo resourceInfo) {
        // The loading dialog stays up until openVideo reports success or an error.
        showLoadingDialog();
        VideoRoomManager.getInstance().openVideo(resourceInfo, 0, new OnDataListener<MediaResourceInfo>() {
            @Override
            public void onSuccess(MediaResourceInfo data) {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ApiHttpException error) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Guests are stopped by isGuestAndLogin. Any earlier follow request is cancelled so that two
     * toggles cannot interleave.
     */
    private void followOrUnFollow() {
        if (voiceRoomResp == null) return;
        if (LoginManager.getInstance().isGuestAndLogin(getContext())) return;
        VoiceUserInfo homeOwner = voiceRoomResp.getHomeOwner();
        if (followSubscribe != null) followSubscribe.unsubscribe();
        showLoadingDialog();
        // Sends 1 to follow when not yet following and 0 to unfollow.
        followSubscribe = HttpRequest.getApiImpl().attentionUser(homeOwner.getId(), !voiceRoomResp.isFollowHomeOwner() ? 1 : 0)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new HttpSubscriber<NetResponse<String>>() {

                    @Override
                    protected void onError(ApiHttpException error) {
                        dismissLoadingDialog();
                        ToastUtils.toastS(error.getMessage());
                    }

                    @Override
                    public void onNext(NetResponse<String> resp) {
                        if (resp.isSuccess()) {
                            dismissLoadingDialog();
                            // On success the local flag is flipped and the fans string is taken
                            // from the response data, with no refetch.
                            voiceRoomResp.setFollowHomeOwner(!voiceRoomResp.isFollowHomeOwner());
                            voiceRoomResp.getHomeOwner().setFansStr(resp.getData());
                            updateTopUI();
                        } else {
                            // A response that is not a success is routed to onError, so the dialog
                            // is still dismissed and the message is shown.
                            onError(ApiHttpException.createError(resp));
                        }
                    }
                });
    }

    private void deleteVideo(int position) {
        showLoadingDialog();
        // The item is captured before the request, so the success handler removes this same object
        // from the shared list.
        MediaResourceInfo item = adapter.getItem(position);
        HttpRequest.getApiImpl().delMediaResource(VoiceRoomManage.getInstance().getRoomId(), Arrays.asList(item.getId())).compose(RxUtils.rxSchedulerHelper())
                .subscribe(new HttpSubscriber<NetResponse>() {
                    @Override
                    protected void onError(ApiHttpException error) {
                        dismissLoadingDialog();
                        ToastUtils.toastS(error.getMessage());
                    }

                    @Override
                    public void onNext(NetResponse data) {
                        if (data.isSuccess()) {
                            List<MediaResourceInfo> videoList = VideoRoomManager.getInstance().getVideoList();
                            if (!ListUtils.isEmpty(videoList)) {
                                // -1 means the item is not in VideoRoomManager's list, and that
                                // list is then left unchanged.
                                int videoIndex = ListUtils.getPosition(videoList, item);
                                if (videoIndex != -1) {
                                    videoList.remove(videoIndex);
                                }
                            }
                            dismissLoadingDialog();
                            ToastUtils.toastS("删除成功");
                            adapter.remove(position);
                            // Passing this fragment as the data lets its own handler skip a
                            // reload, while other subscribers still refresh.
                            VoiceEventBus.post(new MessageEvent(MessageEvent.update_video_list, VideoRoomDetailsFragment.this));
                        } else {
                            onError(ApiHttpException.createError(data));
                        }
                    }

                });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        int eventType = event.getEventType();
        if (eventType == MessageEvent.room_announcement) {
            // The announcement is read back from the manager's cached room info, not refetched.
            voiceRoomResp = VoiceRoomManage.getInstance().getRoomInfo();
            updateTopUI();
        } else if (eventType == MessageEvent.update_video_list) {
            // skip the reload when this fragment posted the event itself
            if (this != event.getData())
                loadData(false);
        } else if (eventType == MessageEvent.select_video_complete) {
            loadData(false);
        } else if (eventType == MessageEvent.room_join_voice_room) {
            updateTopUI();
            loadData(false);
        } else if (eventType == MessageEvent.video_update_state_ui_playing) {
            // Redraws all rows so they reflect the new playing state.
            adapter.notifyDataSetChanged();
        } else if (eventType == MessageEvent.FOLLOW_USER) {
            // A follow made elsewhere changes the owner's follow state and fans count, so the
            // header data is fetched again.
            loadRoomInfo();
        } else if (eventType == MessageEvent.CONFIG_UPDATE) {
            updateTopUI();
        }
    }

    /**
     * Cancels the tracked requests so their callbacks do not touch released views, and stops the
     * bus registration made in initViews.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (followSubscribe != null) followSubscribe.unsubscribe();
        if (subscribe != null) subscribe.unsubscribe();
        if (roomInfoSubscribe != null) roomInfoSubscribe.unsubscribe();
        checkInView.onDestroy();
        VoiceEventBus.unregister(this);
    }

    @Override
    protected void lazyInitData() {
        // The first visible load is a refresh, so it starts at page 1.
        loadData(false);
    }
}
