/*
 * A FrameLayout that stacks three children: a full-size paged short-video list, a thin loading bar
 * and a 2-pixel seek bar pinned to the bottom. It turns taps on each list item (author, follow,
 * like, comment) into navigation, network calls and listener callbacks. initWithFromSource must be
 * called after construction, because the adapter and every child view are created there and most
 * public methods dereference them. The adapter's data list is the shared state: like, follow and
 * comment counts are changed in place on its entries, then pushed to the visible holder view, the
 * UIUpdatedLisenter and, for likes and follows, an EventBus ShortVideoDataSynEven. Playback
 * progress drives a once-per-video upload callback.
 */
package com.briviria.live.ui.video;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.player.IPlayer;
import com.example.jasonutil.util.LogUtil;
import com.google.gson.reflect.TypeToken;
import com.teltetix.likeview.like.KsgLikeView;
import com.briviria.live.R;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.response.AttentionTotal;
import com.briviria.live.modle.response.VideoListResp;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.circle.center.KingCenterActivity;
import com.briviria.live.ui.shortvideo.ShortVideoDataSynEven;
import com.briviria.live.ui.shortvideo.detail.VideoDetailActivity;
import com.briviria.live.ui.video.videolist.VideoListView;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.NumberUtils;
import com.briviria.live.utils.SignOutUtil;
import com.briviria.live.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class VideoPlayView extends FrameLayout {

    private VideoListView videoListView;
    private LittleVideoListAdapter mVideoAdapter;
    private LoadingView mLoadingView;
    private SeekBar mSeekBar;
    private CommentListener mCommentListener;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private UploadVideoListener uploadVideoListener;
    private VideoListView.OnRefreshDataListener onRefreshDataListener;
    private UIUpdatedLisenter uiUpdatedLisenter;
    /**
     * Screen-of-origin code handed to the adapter and to setVideoInfo. It stays -1 until
     * initWithFromSource runs. It is compared with VideoDetailActivity.FROM_USER_CENTER_VIDEO_LIST
     * to choose between finishing the detail screen and opening the author's page.
     */
    private int sourcePage = -1;
    private Context context;
    /**
     * Gate that lets onUploadState fire at most once per current video. whenCurrentPositionUpdated
     * resets it to false for logged-in users and sets it to true for guests, so guests never
     * trigger the upload.
     */
    private boolean isCurrentVideoStateUploadted = false;//设置标志位，当前视频是否上传过状态

    /**
     * Neither constructor builds any children; initWithFromSource must follow before the view is
     * used.
     */
    public VideoPlayView(Context context) {
        super(context, null);
        this.context = context;
    }

    /**
     * The list is added first and so sits underneath the loading bar and seek bar that are added
     * after it. Its loading and progress callbacks read mSeekBar and mLoadingView, which are only
     * assigned by the later two calls, so playback must not start before this method returns.
     */
    public void initWithFromSource(int fromSource) {
        this.sourcePage = fromSource;
        initPlayListView();
        initLoadingView();
        initSeekbar();
    }

    public VideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * 初始化播放界面
     */
    private void initPlayListView() {
        videoListView = new VideoListView(context);
        mVideoAdapter = new LittleVideoListAdapter(context, sourcePage);
        mVideoAdapter.setItemBtnClick(new LittleVideoListAdapter.OnItemBtnClick() {

            @Override
            public void onUserClick(int position) {
                // position indexes the adapter's data list directly. An entry without user info is
                // ignored.
                VideoListResp.UserInfo user = mVideoAdapter.getDataList().get(position).getUserInfo();

                if (null == user)
                    return;

                // A live author opens the live room only when uid, title, pull URL and input type
                // are all non-empty; otherwise a failure toast is shown.
                if (user.getIsLive() == 1) {
                    //直播中
                    if (!TextUtils.isEmpty(user.getUid()) && !TextUtils.isEmpty(user.getTitle())
                            && !TextUtils.isEmpty(user.getPullm3u8()) && !TextUtils.isEmpty(user.getLiveInputType())) {
                        IntentStart.jumpLiveRoom(VideoPlayView.this.getContext(), user.getLiveInputType(), 1,
                                user.getTitle(), user.getPullm3u8(), String.valueOf(user.getUid()), "");
                    } else {
                        ToastUtils.show(context, "获取直播信息失败");
                    }

                } else {
                    //非直播中
                    if (context instanceof VideoDetailActivity && sourcePage == VideoDetailActivity.FROM_USER_CENTER_VIDEO_LIST) {
                        ((VideoDetailActivity) context).finish();
                    } else {
                        // Casts context to Activity, so this view must be hosted directly by an
                        // Activity for this branch.
                        KingCenterActivity.startFromShortVideo((Activity) context, user.getUid());
                    }
                }
            }

            @Override
            public void onDownloadClick(int position) {

            }

            @Override
            public void onSubjectClick(TextView like, int position) {
                // Following only proceeds when IntentStart.starLogin returns false; the like
                // handler below uses the same gate.
                boolean starLogin = IntentStart.starLogin(VideoPlayView.this.getContext());
                if (!starLogin) {
                    careAnchor(like, position);
                }
            }

            @Override
            public void onLikeClick(KsgLikeView mLikeView, TextView tvLike, ImageView likeBtn, int position) {
                boolean starLogin = IntentStart.starLogin(VideoPlayView.this.getContext());
                if (!starLogin) {
                    VideoListResp.ShortVideoList shortVideoList = mVideoAdapter.getDataList().get(position);

                    VideoListResp.UserAction videoAction = shortVideoList.getUserAction();
                    // Entries without a UserAction cannot be liked and are silently skipped.
                    if (null == videoAction) return;

                    int likeTotalNum = videoAction.getLikeTotalNum();
                    // Optimistic toggle: the button, count text and model entry change before the
                    // request is sent. For example, isLike 0 with 99 likes becomes isLike 1 with
                    // 100 likes. loveVideo then sends the new isLike as the operation and undoes
                    // the change if the request fails.
                    if (videoAction.getIsLike() == 0) {
                        //未点赞，执行点赞
                        likeBtn.setBackground(getResources()
                                .getDrawable(R.mipmap.content_love_pre_select));
                        likeTotalNum = likeTotalNum + 1;
                        tvLike.setText(NumberUtils.formatNumber(likeTotalNum, "w"));
                        videoAction.setIsLike(1);
                        mLikeView.addFavor();

                        // All three extra addFavor calls are posted with the same 100 ms delay, so
                        // they fire together about 100 ms after the first burst.
                        for (int i = 0; i < 3; i++) {
                            mLikeView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mLikeView.addFavor();
                                }
                            }, 100);
                        }

                    } else {
                        likeBtn.setBackground(getResources().getDrawable(R.mipmap.content_love_def));
                        likeTotalNum = likeTotalNum - 1;
                        tvLike.setText(NumberUtils.formatNumber(likeTotalNum, "w"));
                        videoAction.setIsLike(0);
                    }

                    videoAction.setLikeTotalNum(likeTotalNum);
                    shortVideoList.setUserAction(videoAction);

                    // Must run after setIsLike, because loveVideo reads the toggled flag as the
                    // operation type.
                    loveVideo(shortVideoList, position);

                    // Event code 400 broadcasts the video id, the new like flag and the new total
                    // so other screens holding the same video can sync.
                    EventBus.getDefault().post(new ShortVideoDataSynEven(400, shortVideoList.getVideoId(), videoAction.getIsLike() == 1, likeTotalNum));
                }
            }

            @Override
            public void onCommentClick(int position) {

                if (null != mCommentListener) {
                    mCommentListener.onComment(mVideoAdapter.getDataList().get(position));
                }
            }

            @Override
            public void onCommentListItemClick(VideoListResp.ShortVideoList videoEntity, int position) {

                if (mCommentListener != null) {
                    mCommentListener.onComment(videoEntity, position);
                }
            }
        });
        videoListView.setAdapter(mVideoAdapter);
        videoListView.setVisibility(VISIBLE);
        videoListView.setPlayerCount(1);

        videoListView.setOnRefreshDataListener(new VideoListView.OnRefreshDataListener() {
            @Override
            public void onRefresh() {
                if (onRefreshDataListener != null) {
                    onRefreshDataListener.onRefresh();
                }
            }

            @Override
            public void onLoadMore() {
                if (onRefreshDataListener != null) {
                    onRefreshDataListener.onLoadMore();
                }
            }

            @Override
            public void onNoMoreDataDrag() {
                if (onRefreshDataListener != null) {
                    onRefreshDataListener.onNoMoreDataDrag();
                }
            }
        });

        // While the player buffers, the seek bar is hidden and the loading animation runs; loading
        // end reverses both.
        videoListView.setLoadingListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                mSeekBar.setVisibility(View.GONE);
                mLoadingView.start();

            }

            @Override
            public void onLoadingProgress(int percent, float kbps) {

            }

            @Override
            public void onLoadingEnd() {
                mSeekBar.setVisibility(View.VISIBLE);
                mLoadingView.cancle();
            }
        });
        videoListView.setOnProgressListener(new VideoListView.onProgressListener() {
            @Override
            public void setProgress(int position, int duration) {

                // The maximum is reset on every tick so that position and duration share one scale
                // even when the current video changes.
                mSeekBar.setMax(duration);
                mSeekBar.setProgress(position);

                LogUtil.log("开始播放：" + position + "----+duration:" + duration);

                // Fires once the current video reports a positive position and duration. For
                // example, a tick at 0 of 15000 is skipped; the next tick at 500 of 15000 fires
                // and sets the flag, so later ticks do nothing until the page changes.
                if (!isCurrentVideoStateUploadted && uploadVideoListener != null
                        && position > 0 && duration > 0
                        && getCurrentPosition() != null) {
                    isCurrentVideoStateUploadted = true;
                    uploadVideoListener.onUploadState(getCurrentPosition().getVideoId());
                }
            }

            @Override
            public void setSecondaryProgress(int position, int duration) {
                mSeekBar.setMax(duration);
                mSeekBar.setSecondaryProgress(position);
            }

            @Override
            public void onPageChanged(int targetPosition) {
            }

            @Override
            public void whenCurrentPositionUpdated(int targetPosition) {
                // A page change re-arms the once-per-video upload gate, but only for logged-in
                // users.
                if (SignOutUtil.getIsLogin()) {
                    //已经登陆
                    isCurrentVideoStateUploadted = false;
                } else {
                    isCurrentVideoStateUploadted = true;
                }

                // Inside the detail screen, the hosting activity is told the new video id and
                // owner uid. The uid goes through Integer.parseInt, so a non-empty uid must be
                // numeric.
                if (context instanceof VideoDetailActivity && mVideoAdapter.getDataList() != null && mVideoAdapter.getDataList().get(targetPosition) != null && mVideoAdapter.getDataList().get(targetPosition).getUserInfo() != null) {
                    String owerIserId = mVideoAdapter.getDataList().get(targetPosition).getUserInfo().getUid();
                    int videoId = mVideoAdapter.getDataList().get(targetPosition).getVideoId();
                    if (!TextUtils.isEmpty(owerIserId)) {
                        ((VideoDetailActivity) context).updateCurrentVideoAndUserInfo(videoId, Integer.parseInt(owerIserId));
                    }
                }

                // The listener is told about the newly current entry only when it has user info.
                if (null != uiUpdatedLisenter && getCurrentPosition() != null && getCurrentPosition().getUserInfo() != null) {
                    uiUpdatedLisenter.whenUIUpdated(getCurrentPosition());
                }
            }

        });

        addSubView(videoListView);
    }

    /**
     * 加载动画
     */
    private void initLoadingView() {
        mLoadingView = new LoadingView(context);
        // The loading bar spans the full width minus 20 px on each side, is 5 px tall and sits 6
        // px above the bottom edge.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 5);
        layoutParams.setMargins(20, 0, 20, 6);
        layoutParams.gravity = Gravity.BOTTOM;
        addView(mLoadingView, layoutParams);
    }

    /**
     * 初始化下部状态栏
     */
    private void initSeekbar() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated without a parent, and only the SeekBar is added, with its own 2
        // px bottom-anchored params. Its padding is zeroed so the track runs edge to edge.
        View view = inflater.inflate(R.layout.layout_seekbar_view, null);

        mSeekBar = view.findViewById(R.id.sb_video_seek);
        mSeekBar.setPadding(0, 0, 0, 0);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 2);
        layoutParams.setMargins(0, 0, 0, 0);
        layoutParams.gravity = Gravity.BOTTOM;
        addView(mSeekBar, layoutParams);
    }

    public void setOnRefreshDataListener(VideoListView.OnRefreshDataListener onRefreshDataListener) {
        this.onRefreshDataListener = onRefreshDataListener;
    }

    private void addSubView(View view) {
        /* 设置需要添加的布局的高度 */
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(view, layoutParams);
    }


    /**
     * Replaces the list contents and stops the loading animation. The overload below also passes a
     * target position to the list.
     */
    public void refreshVideoList(List<VideoListResp.ShortVideoList> data) {
        videoListView.refreshData(data);
        mLoadingView.cancle();
    }

    public void refreshVideoList(List<VideoListResp.ShortVideoList> data,int refreshPosition) {
        videoListView.refreshData(data,refreshPosition);
        mLoadingView.cancle();
    }


    public void addMoreData(List<VideoListResp.ShortVideoList> moreData) {
        videoListView.addMoreData(moreData);
        mLoadingView.cancle();
    }

    /**
     * isFoucsKeep selects addMoreAndFoucsKeepLoadMore instead of plain addMoreData; the loading
     * animation stops in both cases.
     */
    public void addMoreData(List<VideoListResp.ShortVideoList> moreData, boolean isFoucsKeep) {

        if (isFoucsKeep) {
            videoListView.addMoreAndFoucsKeepLoadMore(moreData);
        } else {
            videoListView.addMoreData(moreData);
        }
        mLoadingView.cancle();
    }


    /**
     * VideoPlayView resume时调用
     */
    public void onResume() {
        // Hosts forward their own lifecycle here; the list is told whether it is in the
        // background.
        videoListView.setOnBackground(false);
    }

    /**
     * VideoPlayView pause时调用
     */
    public void onPause() {
        videoListView.setOnBackground(true);
    }

    /**
     * 对视频点赞
     *
     * @param shortVideoList
     * @param pos
     */
    private void loveVideo(VideoListResp.ShortVideoList shortVideoList, int pos) {
        // Request body: collectionId, videoId, likeType 1 and operationType. operationType is the
        // already-toggled isLike, so 1 requests a like and 0 an unlike.
        Map<String, Object> map = new HashMap<>();
        map.put("collectionId", shortVideoList.getCollectionId());
        map.put("videoId", shortVideoList.getVideoId());
        map.put("likeType", 1);
        map.put("operationType", shortVideoList.getUserAction().getIsLike());
        // Captured so onFault can tell whether the entry still holds the state this request tried
        // to set.
        final int operationType = shortVideoList.getUserAction().getIsLike();
        mAnchorImpl.videoLove(map, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String response) {
                // Writes the same entry object back at pos. This assumes the list has not been
                // reordered since the tap.
                mVideoAdapter.getDataList().set(pos, shortVideoList);
                if (uiUpdatedLisenter != null) {
                    uiUpdatedLisenter.whenUIUpdated(shortVideoList);
                }
                if (shortVideoList.getUserAction().getIsLike() == 0) {
                    Toast.makeText(getContext(), "已取消点赞", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), "点赞成功", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                VideoListResp.UserAction action = shortVideoList.getUserAction();
                // Rolls back only if the entry still shows this request's state; if the user
                // toggled again meanwhile, nothing is undone. For example, operationType 1 with
                // 100 likes reverts to isLike 0 with 99 likes. The holder is redrawn only when the
                // reverted entry is the same object as the current one.
                if (action != null && action.getIsLike() == operationType) {
                    action.setIsLike(operationType == 1 ? 0 : 1);
                    action.setLikeTotalNum(action.getLikeTotalNum() + (operationType == 1 ? -1 : 1));
                    if (getCurrentPosition() == shortVideoList) {
                        videoListView.getHolderView().setVideoInfo(shortVideoList, sourcePage);
                        if (uiUpdatedLisenter != null) {
                            uiUpdatedLisenter.whenUIUpdated(shortVideoList);
                        }
                    }
                    EventBus.getDefault().post(new ShortVideoDataSynEven(400, shortVideoList.getVideoId(), action.getIsLike() == 1, action.getLikeTotalNum()));
                }
                Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * 关注
     */
    private void careAnchor(final TextView like, final int pos) {
        // An author who is already followed is handled like an author tap via onUserClick.
        // Otherwise a follow request is sent, with roomId set to the author's uid and
        // subscriptionMark 1.
        final VideoListResp.ShortVideoList shortVideoList = mVideoAdapter.getDataList().get(pos);
        final VideoListResp.UserAction isAttention = shortVideoList.getUserAction();

        if (isAttention.getIsAttention() == 1) {
            //已关注
            //1 房间页
            mVideoAdapter.getItemBtnClick().onUserClick(pos);
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("roomId", shortVideoList.getUserInfo().getUid());
            map.put("subscriptionMark", 1);
            mAnchorImpl.careAnchor(map, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
                @Override
                public void onSuccess(String response) {
                    // The success callback still checks the parsed NetJsonBean. Only when
                    // isSuccess is true is the author marked followed, the button set to "√" and
                    // event 401 posted with the uid. Otherwise the server message is toasted.
                    NetJsonBean<AttentionTotal> bean = GsonTool.json2Bean(response, new TypeToken<NetJsonBean<AttentionTotal>>() {
                    }.getType());
                    if (bean.isSuccess()) {
                        isAttention.setIsAttention(1);
                        shortVideoList.setUserAction(isAttention);
                        mVideoAdapter.getDataList().set(pos, shortVideoList);
                        like.setText("√");
                        EventBus.getDefault().post(new ShortVideoDataSynEven(401, shortVideoList.getUserInfo().getUid(), true));
                    } else {
                        Toast.makeText(getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFault(String errorMsg) {
                    Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                }
            }));
        }
    }

    /**
     * Adds one to the current video's comment total, for example 9 to 10. It updates the holder's
     * count text and writes the entry back at the list's current index.
     */
    public void setCommented() {
        VideoListResp.ShortVideoList shortVideoList = getCurrentPosition();
        if (null != shortVideoList) {
            VideoInfoView mView = videoListView.getHolderView();
            VideoListResp.UserAction action = shortVideoList.getUserAction();
            if (null == action)
                return;
            int commentTotal = shortVideoList.getUserAction().getCommentTotalNum();
            commentTotal = commentTotal + 1;
            mView.getCommentNunberView().setText(NumberUtils.formatNumber(commentTotal, "w"));
            action.setCommentTotalNum(commentTotal);
            shortVideoList.setUserAction(action);

            mVideoAdapter.getDataList().set(videoListView.getCurrentPosition(), shortVideoList);
        }

    }

    /**
     * Unlike setCommented, this sets an absolute comment total from the caller rather than
     * incrementing it.
     */
    public void onShowCommentData(int shortVideoCommentTotalNum, boolean ifAddAddFlag) {
        VideoListResp.ShortVideoList currentPosition = getCurrentPosition();
        if (null != currentPosition) {
            VideoInfoView mView = videoListView.getHolderView();
            VideoListResp.UserAction action = currentPosition.getUserAction();
            if (null == action)
                return;

            mView.getCommentNunberView().setText(NumberUtils.formatNumber(shortVideoCommentTotalNum, "w"));
            action.setCommentTotalNum(shortVideoCommentTotalNum);
            currentPosition.setUserAction(action);

            mVideoAdapter.getDataList().set(videoListView.getCurrentPosition(), currentPosition);
        }
    }

    public interface CommentListener {
        void onComment(VideoListResp.ShortVideoList videoEntity, int position);

        void onComment(VideoListResp.ShortVideoList videoEntity);
    }

    public void setOnCommentListener(CommentListener listener) {
        this.mCommentListener = listener;
    }

    public CommentListener getOnCommentListener() {
        return mCommentListener;
    }

    public interface UploadVideoListener {
        void onUploadState(int videoId);
    }

    public void setUploadVideoListener(UploadVideoListener uploadVideoListener) {
        this.uploadVideoListener = uploadVideoListener;
    }


    public void setUiUpdatedLisenter(UIUpdatedLisenter uiUpdatedLisenter) {
        this.uiUpdatedLisenter = uiUpdatedLisenter;
    }

    /**
     * Returns the current entry, not an index. It returns null when the list is empty, which
     * callers above check for.
     */
    public VideoListResp.ShortVideoList getCurrentPosition() {
        if (0 == mVideoAdapter.getDataList().size()) return null;
        return mVideoAdapter.getDataList().get(videoListView.getCurrentPosition());
    }

    public void updateCurrentPositionData() {
        if (mVideoAdapter != null) {
            mVideoAdapter.notifyItemChanged(videoListView.getCurrentPosition());
        }

    }

    public void addScollerLister() {
        if (null != videoListView) {
            videoListView.addLastVideoDragListenr();
        }
    }

    /**
     * Scans every entry and updates those with this videoId whose like flag or count differ from
     * the given values. The holder and listener are refreshed only when a match is the current
     * index. No event is posted from here.
     */
    public void checkAndUpdateLikeState(int videoId, int videoIsLike, int videoLikeTotal) {

        if (null != videoListView && mVideoAdapter != null && mVideoAdapter.getDataList() != null && !mVideoAdapter.getDataList().isEmpty()) {
            List<VideoListResp.ShortVideoList> oldData = mVideoAdapter.getDataList();
            for (int i = 0; i < oldData.size(); i++) {
                VideoListResp.ShortVideoList tempVideo = oldData.get(i);
                if (tempVideo != null && tempVideo.getUserAction() != null) {
                    if (tempVideo.getVideoId() == videoId && (videoIsLike != tempVideo.getUserAction().getIsLike() || videoLikeTotal != tempVideo.getUserAction().getLikeTotalNum())) {

                        int currentPosition = videoListView.getCurrentPosition();
                        tempVideo.getUserAction().setIsLike(videoIsLike);
                        tempVideo.getUserAction().setLikeTotalNum(videoLikeTotal);
                        if (currentPosition == i) {
                            videoListView.getHolderView().setVideoInfo(tempVideo, sourcePage);
                            if (null != uiUpdatedLisenter) {
                                uiUpdatedLisenter.whenUIUpdated(tempVideo);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same scan keyed by author uid, comparing the follow state. onwerUserId must be non-null
     * because equals is called on it. Every video by that author is updated.
     */
    public void checkAndUpdateFollowState(String onwerUserId, int videoOwnerUserFollowState) {
        if (null != videoListView && mVideoAdapter != null && mVideoAdapter.getDataList() != null && !mVideoAdapter.getDataList().isEmpty()) {
            List<VideoListResp.ShortVideoList> oldData = mVideoAdapter.getDataList();
            for (int i = 0; i < oldData.size(); i++) {
                VideoListResp.ShortVideoList tempVideo = oldData.get(i);
                if (tempVideo != null && tempVideo.getUserAction() != null && tempVideo.getUserInfo() != null) {
                    if (onwerUserId.equals(tempVideo.getUserInfo().getUid()) && videoOwnerUserFollowState != tempVideo.getUserAction().getIsAttention()) {

                        int currentPosition = videoListView.getCurrentPosition();
                        tempVideo.getUserAction().setIsAttention(videoOwnerUserFollowState);
                        if (currentPosition == i) {
                            videoListView.getHolderView().setVideoInfo(tempVideo, sourcePage);
                            if (null != uiUpdatedLisenter) {
                                uiUpdatedLisenter.whenUIUpdated(tempVideo);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Forwards the playing state to the current holder view.
     */
    public void togleScanleMode(boolean isPlaying) {
        if (null != videoListView) {
            videoListView.getHolderView().togleScanleMode(isPlaying);
        }
    }


    /**
     * Receives an entry whenever its displayed state changes: page switch, like success or
     * rollback, or an external like or follow sync.
     */
    public interface UIUpdatedLisenter {
        void whenUIUpdated(VideoListResp.ShortVideoList shortVideoList);
    }
}
