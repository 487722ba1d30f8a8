/*
 * Hosts the best-pick short-video feed in a VideoPlayView, fetching pages with getVideoList using
 * source and category 2. loadPlayListData keeps a paging cursor in mLastVideoId: a refresh resets
 * it to 0 and replaces the list, while a load-more sends it as queryId and appends. Every response
 * stores the server's next query id as the new cursor. The view's refresh/load-more, comment and
 * watch-report callbacks route back into this fragment, and login, like and follow events from the
 * base class are pushed into the view. Lifecycle methods start and stop a NetWatchdog, reload
 * after a login change on resume, and take and release audio focus.
 */
package com.briviria.live.ui.shortvideo.pick;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.ViewGroup;

import com.example.jasonutil.util.LogUtil;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.briviria.live.R;
import com.briviria.live.base.BaseFragment;
import com.briviria.live.dialog.CommentSheetDialogFragmentOld;
import com.briviria.live.dialog.LoadingProgressDialog;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.response.VideoListResp;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.liveplayer.listener.NetWatchdog;
import com.briviria.live.ui.shortvideo.BaseShortVideoActionFragment;
import com.briviria.live.ui.video.VideoPlayView;
import com.briviria.live.ui.video.videolist.VideoListView;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.SignOutUtil;
import com.briviria.live.utils.iamge.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BestPickVideoFragment extends BaseShortVideoActionFragment {


    private AnchorImpl mAnchor = new AnchorImpl();
    private VideoPlayView videoPlayView;
    /**
     * Paging cursor sent as queryId. 0 means start from the first page; after each response it
     * holds getNextQueryId.
     */
    private int mLastVideoId = 0;
    private NetWatchdog mNetWatchdog;
    private LoadingProgressDialog mLoadingProgressDialog;
    /**
     * Used as the request source, as the categoryId for list and watch-report requests, and as the
     * player view's origin.
     */
    public static final int FROM_BESTPICK = 2;

    /**
     * 小视频播放是否需要重新刷新状态（不用登录->登录 ，登录->不用登录）
     */
    private boolean isLoginStateChanged = false;
    /**
     * Set only by onStop, so onStart restarts just a watch that onStop stopped, not one already
     * running.
     */
    private boolean isNetWatchStopped = false;


    public static BestPickVideoFragment newInstance() {
        return new BestPickVideoFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend_video;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
    }

    @Override
    protected void initViews() {
        super.initViews();
        initNetWatchDog();
        initView();
        pauseMusic();
    }

    private void initView() {
        videoPlayView = parentView.findViewById(R.id.video_play);
        videoPlayView.initWithFromSource(FROM_BESTPICK);
        videoPlayView.setUploadVideoListener(new VideoPlayView.UploadVideoListener() {
            @Override
            public void onUploadState(final int vid) {
                // Watched videos are reported only for logged-in users. The result is only logged,
                // and failures are ignored.
                if (SignOutUtil.getIsLogin()) {
                    Map<String, Object> mParamMap = new HashMap<>();
                    mParamMap.put("videoId", vid);
                    mParamMap.put("categoryId", FROM_BESTPICK);
                    mAnchor.uploadWatchingVideoState(mParamMap, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
                        @Override
                        public void onSuccess(String data) {
                            LogUtil.log("上报成功" + vid);
                        }

                        @Override
                        public void onFault(String errorMsg) {

                        }
                    }));
                }
            }
        });
        // Wired to refresh from cursor 0 and to load more from mLastVideoId. The listener holds
        // this fragment weakly.
        videoPlayView.setOnRefreshDataListener(new MyRefreshDataListener(this));
        videoPlayView.setOnCommentListener(new VideoPlayView.CommentListener() {
            @Override
            public void onComment(VideoListResp.ShortVideoList videoItem) {
                // The one-argument callback passes -1 as commentId, meaning no specific comment.
                if (videoItem != null)
                    showCommentDialogView(videoItem.getVideoId(), videoItem.getCollectionId(), -1);
            }

            @Override
            public void onComment(VideoListResp.ShortVideoList videoItem, int commentId) {
                if (videoItem != null)
                    showCommentDialogView(videoItem.getVideoId(), videoItem.getCollectionId(), commentId);
            }
        });

        //适配手机的navigationBar高度
        float width = ScreenUtils.getWidth(getContext());
        float realHeight = ScreenUtils.getRealHeight(getContext());
        // Only screens more than twice as tall as wide are resized. For example, 1080×2340 has a
        // ratio of about 2.17; with a 130 px navigation bar the view height becomes 2340 − 130 =
        // 2210.
        if (realHeight / width > 2) {
            int height = (int) (realHeight - ScreenUtils.getNavigationHeight(getContext()));
            ViewGroup.LayoutParams layoutParams = videoPlayView.getLayoutParams();
            layoutParams.height = height;
            videoPlayView.setLayoutParams(layoutParams);
        }
        // The first page loads as soon as the view is set up, with the loading dialog shown.
        loadPlayListData(true);
    }

    private void showCommentDialogView(int videoId, int shortId, int commentId) {
        // The dialog is built from the video id and collection id. Its callbacks forward new
        // comments and comment-list state back to the player view, and setScaleView hands it the
        // player view.
        CommentSheetDialogFragmentOld commentDialogFragment = CommentSheetDialogFragmentOld.newInstance(videoId, shortId);
        commentDialogFragment.setCommentsListener(new CommentSheetDialogFragmentOld.CommentsListener() {
            @Override
            public void onCommented() {
                videoPlayView.setCommented();
            }

            @Override
            public void onShowCommentData(int position, boolean isEmpty) {
                videoPlayView.onShowCommentData(position, isEmpty);
            }
        });
        commentDialogFragment.setScaleView(videoPlayView);
        commentDialogFragment.show(getChildFragmentManager(), "CommentSheetDialogFragmentOld");
    }

    public void onVideoPause() {
        if (videoPlayView != null) {
            videoPlayView.onPause();
        }
    }

    public void onVideoStart() {
        if (videoPlayView != null) {
            videoPlayView.onResume();
        }
    }

    public VideoListResp.ShortVideoList getCurrentVideo() {
        if (videoPlayView != null) {
            // Returns the current video item rather than an index, or null before the view exists.
            return videoPlayView.getCurrentPosition();
        }
        return null;
    }

    public void loadPlayListData(final boolean isRefresh) {
        // 0 is sent for both videoId and collectionId; only queryId changes between pages.
        final int videoTypeId = 0;
        if (isRefresh) {
            showLoadDialog();
            mLastVideoId = 0;
            // On a refresh, the page's reload action becomes another full refresh.
            setReloadInterface(new ReloadInterface() {
                @Override
                public void reloadClickListener() {
                    loadPlayListData(true);
                }
            });
        }
        Map<String, Object> mParamMap = new HashMap<>();
        mParamMap.put("source", FROM_BESTPICK);
        mParamMap.put("videoId", videoTypeId);
        mParamMap.put("collectionId", videoTypeId);
        // For example, the first load sends queryId 0; if the response's nextQueryId is 57, the
        // next load-more sends 57.
        mParamMap.put("queryId", mLastVideoId);
        mParamMap.put("pageSize", 10);
        mParamMap.put("categoryId", FROM_BESTPICK);
        mAnchor.getVideoList(mParamMap, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                List<VideoListResp.ShortVideoList> videoList;
                NetJsonBean<VideoListResp> netJsonBean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<VideoListResp>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    VideoListResp respDataBean = netJsonBean.getData();
                    if (null != respDataBean) {
                        videoList = respDataBean.getShortVideoList();
                        // A refresh replaces the view's list. A load-more appends, passing true
                        // when hasNextMark is 1.
                        if (isRefresh) {
                            videoPlayView.refreshVideoList(videoList);
                        } else {
                            if (respDataBean.getHasNextMark() == 1) {
                                videoPlayView.addMoreData(videoList, true);
                            } else {
                                videoPlayView.addMoreData(videoList);
                            }
                        }
                        mLastVideoId = respDataBean.getNextQueryId();
                        // The empty state needs both no further page (cursor back at 0) and no
                        // videos in this response; a null data body also counts as empty. A
                        // response whose isSuccess is false changes no page state.
                        if (mLastVideoId == 0 && (videoList == null || videoList.size() == 0 )) {
                            changePageState(PageState.EMPTY);
                        }
                    } else {
                        changePageState(PageState.EMPTY);
                    }
                }
                // The loading dialog is closed after success, server refusal and network fault
                // alike.
                closeDialog();
            }

            @Override
            public void onFault(String errorMsg) {
                closeDialog();
            }
        }));
    }

    /**
     * Static nested class holding the fragment through a WeakReference, so the view's listener
     * does not keep the fragment reachable. Callbacks arriving after the fragment has been
     * collected are dropped.
     */
    private static class MyRefreshDataListener implements VideoListView.OnRefreshDataListener {

        WeakReference<BestPickVideoFragment> weakReference;

        MyRefreshDataListener(BestPickVideoFragment videoPlayFragment) {
            this.weakReference = new WeakReference<>(videoPlayFragment);
        }

        @Override
        public void onRefresh() {
            BestPickVideoFragment videoPlayFragment = weakReference.get();
            if (videoPlayFragment != null) {
                videoPlayFragment.loadPlayListData(true);
            }
        }

        @Override
        public void onLoadMore() {
            BestPickVideoFragment videoPlayFragment = weakReference.get();
            if (videoPlayFragment != null) {
                videoPlayFragment.loadPlayListData(false);
            }
        }

        /**
         * Dragging past the last video does nothing here.
         */
        @Override
        public void onNoMoreDataDrag() {
        }
    }

    private void initNetWatchDog() {
        mNetWatchdog = new NetWatchdog(getContext());
        // Both connectivity callbacks only log.
        mNetWatchdog.setNetConnectedListener(new NetWatchdog.NetConnectedListener() {
            @Override
            public void onReNetConnected(boolean isReconnect) {
                Logger.e("网络连接回复");
            }

            @Override
            public void onNetUnConnected() {
                Logger.e("网络已经断开");
            }
        });
        mNetWatchdog.startWatch();
    }

    public void showLoadDialog() {
        // Any earlier dialog is closed first, so repeated refreshes show a single dialog.
        closeDialog();
        mLoadingProgressDialog = new LoadingProgressDialog(getContext(), R.style.LoadingProgressDialog2);
        mLoadingProgressDialog.createDialog();
        mLoadingProgressDialog.showDialog();
    }


    @Override
    public void closeDialog() {
        // Dismisses the last dialog created; the field is not cleared afterwards.
        if (mLoadingProgressDialog != null) {
            mLoadingProgressDialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isNetWatchStopped && mNetWatchdog != null) {
            isNetWatchStopped = false;
            mNetWatchdog.startWatch();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mNetWatchdog.stopWatch();
        isNetWatchStopped = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the focus requested in pauseMusic; both calls pass a null listener.
        if (getActivity() != null) {
            ((AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(null);
        }
    }

    /**
     * 暂停音乐的播放
     */
    private void pauseMusic() {
        // Transient focus is requested only while other music is playing, which asks that player
        // to pause until focus is released in onDestroy.
        if (getActivity() != null) {
            AudioManager mAudioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            if (mAudioManager.isMusicActive()) {
                mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            }
        }
    }

    public String getCurrentVideoOwnerId() {
        if (videoPlayView != null) {
            // Returns null unless the view, its current video and that video's user info all
            // exist.
            if (videoPlayView.getCurrentPosition() != null) {
                if (videoPlayView.getCurrentPosition().getUserInfo() != null) {
                    return videoPlayView.getCurrentPosition().getUserInfo().getUid();
                }
            }
        }

        return null;
    }

    @Override
    protected void onLoginStateChangeEven() {
        // Only sets a flag. The reload happens in onResume, so a change made while the fragment is
        // hidden causes one refresh when it is shown again.
        isLoginStateChanged = true;
    }

    @Override
    protected void onVideoLikeStateChangeEven(int videoId, boolean isLike, int totalLikeCount) {
        if (videoPlayView != null) {
            // The boolean is sent as 1 or 0 along with the new total.
            videoPlayView.checkAndUpdateLikeState(videoId, isLike ? 1 : 0, totalLikeCount);
        }
    }

    @Override
    protected void onAnchorFollowStateChangeEven(String anchorId, boolean isSub) {
        if (videoPlayView != null) {
            // Follow state is sent as 1 or 0 for the given anchor id.
            videoPlayView.checkAndUpdateFollowState(anchorId, isSub ? 1 : 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isLoginStateChanged) {
            // The flag is cleared before reloading, so each login change causes a single refresh
            // from cursor 0.
            isLoginStateChanged = false;
            loadPlayListData(true);
        }
    }
}
