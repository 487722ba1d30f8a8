/*
 * Shows the room's video playlist in a bottom dialog and lets the room owner play or delete
 * entries. The list comes from VideoRoomManager and is copied into itemList, which the
 * BaseQuickAdapter renders. The same copy-and-notify step runs again on pull-to-refresh and on the
 * update_video_list and video_update_state_ui_playing events. The dialog registers on
 * VoiceEventBus in initView and unregisters in onDestroyView, so it takes events only while its
 * view exists. Playing goes through VideoRoomManager.openVideo and then reports to
 * PlayVideoListDialogListener; deleting calls the server, then trims both the manager's list and
 * the adapter.
 */
package com.beltavo.voicesdk.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad2.library.adapter.base2.BaseQuickAdapter;
import com.chad2.library.adapter.base2.BaseViewHolder;
import com.beltavo.videosdk.dialog.AllVideoSetDialog;
import com.beltavo.voicebase.base.BaseDialogFragment;
import com.beltavo.voicebase.callback.OnDataListener;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.helper.IconHelper;
import com.beltavo.voicebase.manage.VideoRoomManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.MediaResourceInfo;
import com.beltavo.voicebase.model.NetResponse;
import com.beltavo.voicebase.model.VoiceRoomResp;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.ScreenUtils;
import com.beltavo.voicebase.utils.SizeUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicebase.widget.GridSpacingItemDecoration;
import com.beltavo.voicebase.widget.ShadowTextView;
import com.beltavo.voicebase.widget.swipemenu.SwipeMenuLayout;
import com.beltavo.voicesdk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PlayVideoListDialog extends BaseDialogFragment {

    private TextView addVideoBtn,videoTitle,closeBtn;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * The adapter is built on this same list instance. Every reload clears and refills it in place
     * rather than replacing it, so the adapter shows the current data after notifyDataSetChanged.
     */
    private List<MediaResourceInfo> itemList = new ArrayList<>();
    private BaseQuickAdapter adapter;
    private Context mContext;
    /**
     * Receives the tapped item after a successful openVideo; when it is null the callback is
     * skipped.
     */
    private PlayVideoListDialogListener mListener;

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_play_video_list_vs;
    }

    @Override
    protected void initView(View view) {
        addVideoBtn = view.findViewById(R.id.addVideoBtn);
        videoTitle = view.findViewById(R.id.videoTitle);
        closeBtn = view.findViewById(R.id.closeBtn);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        mContext = getActivity();
        // Paired with the unregister in onDestroyView; between the two calls, onMessageEvent can
        // reload the list.
        VoiceEventBus.register(this);
        // Needs recyclerView and mContext, so it runs only after both are set above.
        initAdapter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        closeBtn.setOnClickListener(v-> dismiss());
        // Pull-to-refresh re-reads the list VideoRoomManager already holds rather than asking the
        // server.
        refreshLayout.setOnRefreshListener(refresh -> {
            if(adapter!=null){
                itemList.clear();
                itemList.addAll(VideoRoomManager.getInstance().getVideoList());
                adapter.notifyDataSetChanged();
                refresh.finishRefresh();
            }
        });
        addVideoBtn.setOnClickListener(v->{
            VoiceRoomResp roomInfo = VoiceRoomManage.getInstance().getRoomInfo();
            if (roomInfo==null) return;
            // Any room type other than 1 maps to 2: type 1 gives 1, and type 3 gives 2.
            int playType = roomInfo.getType() == 1 ? 1 :2;
            AllVideoSetDialog.show(getParentFragmentManager(), playType, 2, roomInfo.getId());
        });
    }

    @Override
    protected int getStyleId() {
        return R.style.voice_dialog_bottom_style;
    }

    @Override
    protected int setDialogHeight() {
        // 70% of the app screen height, truncated: a 2340 px screen gives 1638 px.
        return (int) (ScreenUtils.getAppScreenHeight()*0.7f);
    }

    /**
     * 初始化视频列表Adapter
     */
    private void initAdapter() {
        itemList.clear();
        itemList.addAll(VideoRoomManager.getInstance().getVideoList());
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // One column with 20 dp spacing between rows.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, SizeUtils.dp2px(20), false));
        adapter = new BaseQuickAdapter<MediaResourceInfo, BaseViewHolder>(R.layout.item_play_video_list_vs, itemList) {
            @Override
            protected void convert(BaseViewHolder holder, MediaResourceInfo item) {

                VoiceConfig.getInstance().getImageLoadEngine().load(mContext, item.getCover(),
                       (ImageView) holder.getView(R.id.videoImage), R.mipmap.voice_sdk_room_cover_placeholder);
                ShadowTextView duration = holder.getView(R.id.duration);
                duration.setText(item.getDuration());
                holder.setText(R.id.name,item.getName());
                // A row counts as playing when it equals the manager's current resource at bind
                // time; every row is re-bound on notifyDataSetChanged, so this follows the
                // playback events.
                boolean isPlaying = item.equals(VideoRoomManager.getInstance().getCurrentResourceInfo());
                // Only the owner may swipe open the delete menu, and never on the playing row, so
                // the current video cannot be deleted from here.
                boolean isHouseOwner = VoiceRoomManage.getInstance().isHouseOwner();

                ((SwipeMenuLayout) holder.itemView).setSwipeEnable(isHouseOwner && !isPlaying);

                holder.setGone(com.beltavo.voicesdk.R.id.irdv_iv_status, isPlaying);
                String url = IconHelper.getIconUrlByKey("playStatus");
                VoiceConfig.getInstance().getImageLoadEngine().loadGifPlaceholder(mContext, url,
                        (ImageView) holder.getView(R.id.irdv_iv_status), R.mipmap.voice_sdk_live);

                // The position is read when the button is tapped, not when the row is bound, so it
                // stays correct after earlier rows were removed.
                holder.getView(com.beltavo.voicesdk.R.id.irdv_bt_delete).setOnClickListener(v -> {
                    deleteVideo(holder.getAdapterPosition());
                });
                // Both guards are checked again at tap time: taps by non-owners and taps on the
                // video already playing do nothing.
                holder.getView(R.id.layout_item_content).setOnClickListener(v->{
                    if (!isHouseOwner)
                        return;
                    if (item.equals(VideoRoomManager.getInstance().getCurrentResourceInfo()))
                        return;
                    playVideo(item);
                });


            }
        };
        recyclerView.setAdapter(adapter);
    }


    private void playVideo(MediaResourceInfo item){
        showLoadingDialog();
        // On success the listener gets the tapped item rather than the returned one, then the
        // loading view and this dialog close. On error only the loading view closes, leaving the
        // list open for another try.
        VideoRoomManager.getInstance().openVideo(item, 0L, new OnDataListener<MediaResourceInfo>() {
            @Override
            public void onSuccess(MediaResourceInfo mediaResourceInfo) {
                if (mListener!=null)
                    mListener.playVideoList(item);
                dismissLoadingDialog();
                dismiss();
            }

            @Override
            public void onError(ApiHttpException error) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 删除视频
     */
    private void deleteVideo(int position ) {
        showLoadingDialog();
        // Captured before the request, so the callback deletes exactly this entry even if the list
        // changes meanwhile.
        MediaResourceInfo item = (MediaResourceInfo)adapter.getItem(position);
        HttpRequest.getApiImpl()
                .delMediaResource(VoiceRoomManage.getInstance().getRoomId(), Arrays.asList(new Long[]{item.getId()}))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new HttpSubscriber<NetResponse>() {
                    @Override
                    public void onNext(NetResponse response) {
                        if (response.isSuccess()) {
                            // The manager's list is separate from itemList, so the entry is
                            // removed there as well; a -1 position means it is already gone and
                            // nothing is removed.
                            List<MediaResourceInfo> videoList = VideoRoomManager.getInstance().getVideoList();
                            if (!ListUtils.isEmpty(videoList)) {
                                int position = ListUtils.getPosition(videoList, item);
                                if (position != -1)
                                    videoList.remove(position);
                            }
                            dismissLoadingDialog();
                            ToastUtils.toastS("删除成功");
                            adapter.remove(position);
                            // update_video_list is the same event that onMessageEvent answers by
                            // reloading itemList from the manager.
                            VoiceEventBus.post(new MessageEvent(MessageEvent.update_video_list));
                        } else {
                            // A non-success response is turned into an ApiHttpException and takes
                            // the same path as a network error: the loading view is hidden and its
                            // message is toasted.
                            onError(ApiHttpException.createError(response));
                        }
                    }

                    @Override
                    protected void onError(ApiHttpException error) {
                        dismissLoadingDialog();
                        ToastUtils.toastS(error.getMessage());
                    }
                });

    }

    /**
     * 用于接收订阅消息的方法
     *
     * @param messageEvent 事件消息
     */
    @Override
    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {
        int eventType = messageEvent.getEventType();

        // All other events are ignored. The adapter check skips events that arrive before
        // initAdapter has run.
        if ((eventType==MessageEvent.update_video_list||eventType==MessageEvent.video_update_state_ui_playing)&&adapter!=null){
            itemList.clear();
            itemList.addAll(VideoRoomManager.getInstance().getVideoList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        VoiceEventBus.unregister(this);
    }

    public void setPlayVideoListDialogListener(PlayVideoListDialogListener playVideoListDialogListener) {
        this.mListener = playVideoListDialogListener;
    }


    public interface PlayVideoListDialogListener{
        void playVideoList(MediaResourceInfo item);
    }
}
