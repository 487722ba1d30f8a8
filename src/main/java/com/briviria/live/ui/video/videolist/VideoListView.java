/*
 * Runs a vertically paged short-video feed: a RecyclerView paged by PagerLayoutManager inside a
 * SwipeRefreshLayout, with one AliListPlayer whose single player view is moved into the holder of
 * the selected page. Paging callbacks call startPlay and stopPlay, and request the next page once
 * fewer than five items remain ahead. refreshData and addMoreData keep the adapter's items and the
 * player's URL list in step and reset the loading flags. Playback starts only when the view is
 * neither paused nor in the background, and either Wi-Fi is connected or the mobile-data
 * preference is on; otherwise a data-usage dialog is shown. A playback error under hardware
 * decoding switches to software decoding and replays the page; the next successful prepare turns
 * hardware decoding back on.
 */
package com.briviria.live.ui.video.videolist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aliyun.player.AliListPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;
import com.cicada.player.utils.Logger;
import com.example.jasonutil.util.LogUtil;
import com.example.jasonutil.util.MySharedPreferences;
import com.briviria.live.R;
import com.briviria.live.dialog.FlowRemindDialog;
import com.briviria.live.modle.response.VideoListResp;
import com.briviria.live.ui.shortvideo.ShortVideoMainActivity;
import com.briviria.live.ui.video.VideoInfoView;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.MySharedConstants;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @ Description 视频播放列表
 **/
public class VideoListView extends FrameLayout {
    /**
     * When fewer than this many items remain from a position to the end of the list, the next page
     * is requested. With 20 items, position 16 gives 20 - 16 = 4 < 5 and loads more; position 15
     * gives 5 and does not.
     */
    private final static int DEFAULT_PRELOAD_NUMBER = 5; // 默认预加载个数
    private static String TAG = VideoListView.class.getSimpleName();
    private Context mContext;
    private RecyclerViewEmptySupport recycler;
    private SwipeRefreshLayout refreshView;
    private PagerLayoutManager pagerLayoutManager;
    private BaseVideoListAdapter adapter;
    private List<VideoListResp.ShortVideoList> list;
    /**
     * Set when a loaded page comes back short or empty and cleared by refreshData. While true, no
     * further loadMore is requested and the last-video toast can appear.
     */
    private boolean isEnd;
    private View ll_empty_view;
    // 是否正在加载数据
    private boolean isLoadingData;

    /**
     * True while playback is paused by a tap or by the data-usage check; onPrepared reads it so a
     * freshly prepared video does not start on its own.
     */
    private boolean isPause = false;
    /**
     * Set through setOnBackground; onPrepared also refuses to auto-start while this is true.
     */
    private boolean isOnBackground = false;
    private int mCurrentPosition;
    /**
     * Position whose playback onPageRelease stopped; -1 means none. onPageSelected uses it to
     * replay the same position after it was released.
     */
    private int mLastStopPosition = -1;
    /**
     * Last current and buffered positions reported through the player's info events; they are
     * updated only while a progress listener is set.
     */
    private int mProgressPosition = 0;
    private int mBufferedPosition = 0;
    private OnRefreshDataListener onRefreshDataListener;
    private onProgressListener onProgressListener;
    private IPlayer.OnLoadingStatusListener mLoadingListener;
    private AliListPlayer mListPlayer;
    private ImageView mPlayIcon;
    /**
     * One shared container, holding the TextureView, play icon and blurred background, that is
     * reparented into the current holder, so only one video is drawn at a time.
     */
    private View mPlayerViewContainer;
    private TextureView mTextureView;
    /**
     * Surface built on the latest SurfaceTexture, kept so it can be released when a newer texture
     * replaces it.
     */
    private Surface mSurface;
    private GestureDetector gestureDetector;
    private ImageView shortVideoBg;
    /**
     * Cleared when an error triggers the software-decoding fallback, and set again after the next
     * successful prepare.
     */
    public  boolean isCurrentHardwareDecoder=true;

    public VideoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * mContext is assigned first because initPlayer and init both use it. initPlayer runs before
     * init so the player exists before the paging listener is attached.
     */
    public VideoListView(Context context) {
        super(context, null);
        mContext = context;
        initPlayer();
        init();
    }

    /**
     * The player listeners registered here read recycler, pagerLayoutManager and list, which init
     * assigns. Playback only begins through startPlay, which needs those fields.
     */
    private void initPlayer() {
        mPlayerViewContainer = View.inflate(getContext(), R.layout.layout_player_view, null);
        mTextureView = mPlayerViewContainer.findViewById(R.id.video_textureview);
        mPlayIcon = mPlayerViewContainer.findViewById(R.id.iv_play_icon);
        shortVideoBg = mPlayerViewContainer.findViewById(R.id.shortVideoBg);
        gestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown makes the detector keep following the gesture, so it
                // can later report single and double taps.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A confirmed single tap toggles pause and resume, but only while this feed is on
                // screen.
                if (VideoListView.this.isShown()) {
                    onPauseClick();
                }
                return super.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap hides the rolling comments only when they are showing. It clears
                // the static flag in ShortVideoMainActivity so other screens see the change, then
                // stops the current holder's comments.
                if (ShortVideoMainActivity.isShowRollComment) {
                    ShortVideoMainActivity.isShowRollComment = false;
                    if (getClearCommentView() != null) {
                        getClearCommentView().setVisibility(View.GONE);
                    }
                    getHolderView().stopComment();
                }
                return super.onDoubleTap(e);
            }
        });
        mPlayerViewContainer.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The container's touches are consumed or passed on according to what the gesture
                // detector returns.
                return gestureDetector.onTouchEvent(event);
            }
        });

        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                // A new Surface is made for each available texture and handed to the player, which
                // redraws onto it. Only then is the previous Surface released, so at most one is
                // held.
                Surface surface = new Surface(surfaceTexture);
                if (mListPlayer != null) {
                    mListPlayer.setSurface(surface);
                    mListPlayer.redraw();
                }
                if (mSurface != null) {
                    mSurface.release();
                }
                mSurface = surface;
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                if (mListPlayer != null) {
                    mListPlayer.redraw();
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // Returning true lets the TextureView release its SurfaceTexture itself. mSurface
                // is released later, when the next texture becomes available.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
        mListPlayer = AliPlayerFactory.createAliListPlayer(mContext);
        PlayerConfig config = mListPlayer.getConfig();
        // Clears the displayed frame on stop, so a stopped video's last frame is not left on
        // screen when the view moves to another page.
        config.mClearFrameWhenStop = true;
        mListPlayer.setConfig(config);
        Logger.getInstance(mContext).enableConsoleLog(true);
        // Each video repeats until the page changes and stopPlay runs.
        mListPlayer.setLoop(true);
        mListPlayer.setDefinition(VideoQuality.PLAY.getValue());
        mListPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // Only the first track reported in the media info decides the layout. If there are
                // no tracks, the layout and scale mode are left unchanged.
                Iterator<TrackInfo> iterator = mListPlayer.getMediaInfo().getTrackInfos().iterator();//获取视频分辨率
                if (iterator.hasNext()) {
                    TrackInfo info = iterator.next();
                    // Width divided by height as a float. For 720x1280, 0.5625 < 0.6, so the video
                    // fills the screen at full height with no ratio. For 1920x1080, 1.78 goes to
                    // the else branch: height 0 with "h,1920:1080" lets ConstraintLayout derive
                    // the height from the width, and the video is scaled to fit. A zero height
                    // gives Infinity or NaN, which also falls to the else branch.
                    if ((float)info.getVideoWidth()/info.getVideoHeight()< 0.6f) {//竖屏视频进行默认填充
                        mListPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mTextureView.getLayoutParams();
                        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        params.dimensionRatio = "";
                        mTextureView.setLayoutParams(params);
                    } else {//横屏视频进行适应
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mTextureView.getLayoutParams();
                        params.height = 0;
                        params.dimensionRatio = "h," + info.getVideoWidth() + ":" + info.getVideoHeight();
                        mTextureView.setLayoutParams(params);
                        mListPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
                    }
                }
                // Auto-start requires not paused, not in the background, and Wi-Fi or the stored
                // mobile-data consent. Otherwise the video stays prepared, and the dialog or a
                // later resume starts it.
                if (!isPause && ! isOnBackground){
                    boolean isFourVideoOn = MySharedPreferences.getInstance().getBoolean(MySharedConstants.ON_OFF_FOUR_VIDEO);
                    if (CommonUtil.isWifiConnected(mContext) || isFourVideoOn){
                        mListPlayer.start();
                    }
                }
                if (getErrorView() != null) {
                    getErrorView().setVisibility(View.GONE);
                }
               // 软解播放成功后恢复硬解
                if (!isCurrentHardwareDecoder&&mListPlayer != null) {
                    isCurrentHardwareDecoder=true;
                    mListPlayer.enableHardwareDecoder(true);
                }
            }
        });
        mListPlayer.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                // Hides the cover of the holder at mCurrentPosition once frames appear, and ends
                // the external loading indicator.
                BaseVideoListAdapter.BaseHolder holder = (BaseVideoListAdapter.BaseHolder) recycler.findViewHolderForLayoutPosition(mCurrentPosition);
                if (holder != null) {
                    holder.getCoverView().setVisibility(View.GONE);
                }
                if (mLoadingListener != null) {
                    mLoadingListener.onLoadingEnd();
                }
                if (getErrorView() != null) {
                    getErrorView().setVisibility(View.GONE);
                }
            }
        });
        mListPlayer.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                if (mLoadingListener != null) {
                    mLoadingListener.onLoadingBegin();
                }
            }

            @Override
            public void onLoadingProgress(int percent, float kbps) {
                if (mLoadingListener != null) {
                    mLoadingListener.onLoadingProgress(percent, kbps);
                }
            }

            @Override
            public void onLoadingEnd() {
                if (mLoadingListener != null) {
                    mLoadingListener.onLoadingEnd();
                }
            }
        });
        mListPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                // Buffered-position events drive the secondary progress bar and current-position
                // events drive the main bar. Both use the media duration as the maximum.
                if (infoBean.getCode() == InfoCode.BufferedPosition) {
                    if (onProgressListener != null) {
                        mBufferedPosition = (int) infoBean.getExtraValue();
                        onProgressListener.setSecondaryProgress(mBufferedPosition, (int) mListPlayer.getMediaInfo().getDuration());
                    }
                } else if (infoBean.getCode() == InfoCode.CurrentPosition) {
                    if (onProgressListener != null) {
                            mProgressPosition = (int) infoBean.getExtraValue();
                            onProgressListener.setProgress(mProgressPosition, (int) mListPlayer.getMediaInfo().getDuration());
                    }
                }
            }
        });
        mListPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                com.orhanobut.logger.Logger.e("视频播放出错了：",errorInfo.getCode()+errorInfo.getExtra()+errorInfo.getMsg());
                // The first error under hardware decoding switches to software decoding and
                // replays through onInitComplete, which restarts the first visible item. An error
                // that arrives when hardware decoding is already off shows the current holder's
                // error view. If no paging listener is set, the hardware branch does nothing.
                if (isCurrentHardwareDecoder&&mListPlayer!=null){//视频解码错误时，切换到软解码
                    if (pagerLayoutManager.getmOnViewPagerListener()!=null){
                        mListPlayer.enableHardwareDecoder(false);
                        isCurrentHardwareDecoder=false;
                        pagerLayoutManager.getmOnViewPagerListener().onInitComplete();
                    }
                }else {
                    if (getErrorView() != null) {
                        getErrorView().setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Inflates the list layout into this view, then wires pull-to-refresh, the paging layout
     * manager and the empty view.
     */
    private void init() {
        list = new ArrayList<>();
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_video_list, this, true);
        recycler = view.findViewById(R.id.recycler);
        refreshView = view.findViewById(R.id.refresh_view);
        refreshView.setColorSchemeColors(Color.parseColor("#49A3FF"), Color.RED);
        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (onRefreshDataListener != null) {
                    // Marking a load as running stops the paging callbacks from also calling
                    // loadMore during a refresh. refreshData clears the flag.
                    isLoadingData = true;
                    onRefreshDataListener.onRefresh();
                }
            }
        });
        recycler.setHasFixedSize(true);
        pagerLayoutManager = new PagerLayoutManager(mContext);
        pagerLayoutManager.setItemPrefetchEnabled(true);
        recycler.setLayoutManager(pagerLayoutManager);
        ll_empty_view = view.findViewById(R.id.ll_empty_view);


        // Runs after the layout manager's first layout, and again from the decoder fallback. It
        // takes the first visible item as current, preloads if near the end, starts playback and
        // clears mLastStopPosition.
        pagerLayoutManager.setOnViewPagerListener(new PagerLayoutManager.OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                com.orhanobut.logger.Logger.d("onInitComplete mCurrentPosition= " + mCurrentPosition);
                int position = pagerLayoutManager.findFirstVisibleItemPosition();
                // With NO_POSITION (-1), mCurrentPosition keeps its earlier value. The preload
                // check below then sees itemCount + 1, so 3 items gives 4 < 5 and loads more.
                if (position != RecyclerView.NO_POSITION) {
                    mCurrentPosition = position;
                }
                int mItemCount = adapter.getItemCount();
                if (mItemCount - position < DEFAULT_PRELOAD_NUMBER) {
                    if (!isLoadingData && !isEnd) {
                        isLoadingData = true;
                        loadMore();
                    }
                }
                startPlay(mCurrentPosition);
                // Clearing the stop marker makes a later onPageSelected for this same position
                // return early as a duplicate.
                mLastStopPosition = -1;
                onProgressListener.whenCurrentPositionUpdated(mCurrentPosition);
                com.orhanobut.logger.Logger.d("onInitComplete mCurrentPosition= " + mCurrentPosition);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Acts only when the page leaving is the playing one. It stops the player,
                // detaches the player view, shows the cover again and zeroes both progress bars,
                // and records the position so reselecting it replays.
                if (mCurrentPosition == position) {
                    mLastStopPosition = position;
                    stopPlay();
                    BaseVideoListAdapter.BaseHolder holder = (BaseVideoListAdapter.BaseHolder) recycler.findViewHolderForLayoutPosition(position);
                    if (holder != null) {
                        holder.getCoverView().setVisibility(View.VISIBLE);
                    }
                    if (onProgressListener != null) {
                        onProgressListener.setProgress(0, 0);
                        onProgressListener.setSecondaryProgress(0, 0);
                    }
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Ignores reselecting the playing page unless it was released. Current 3 with last
                // stop -1 returns here; after onPageRelease(…, 3) sets it to 3, selecting 3 plays
                // again.
                if (mCurrentPosition == position && mLastStopPosition != position) {
                    return;
                }
                int mItemCount = adapter.getItemCount();
                if ((mItemCount - position) < DEFAULT_PRELOAD_NUMBER) { // If the difference between total count of list and current position is less than DEFAULT_PRELOAD_NUMBER, then we call loadMore() again
                    if (!isLoadingData && !isEnd) {
                        isLoadingData = true;
                        loadMore();
                    }
                }
                // Shows the toast on the final item once no more pages are expected; for example,
                // 12 items at position 11.
                if ((mItemCount == (position + 1)) && isEnd == true) {
                    Toast.makeText(getContext(), R.string.last_video, Toast.LENGTH_SHORT).show();
                }
                // startPlay uses the new position directly. mCurrentPosition is updated
                // afterwards, and the holder lookups below then use it.
                startPlay(position);
                mCurrentPosition = position;
                if (getClearCommentView() != null && !ShortVideoMainActivity.isShowRollComment) {
                    getClearCommentView().setVisibility(View.GONE);
                }
                if (onProgressListener != null) {
                    onProgressListener.onPageChanged(mCurrentPosition);
                    onProgressListener.whenCurrentPositionUpdated(mCurrentPosition);
                }
            }
        });
    }

    public int getCurrentPosition() {
        return this.mCurrentPosition;
    }

    /**
     * Detaches the player view from its FrameLayout holder, stops playback and drops the surface.
     * When the view is attached again, onSurfaceTextureAvailable hands the player a new surface.
     */
    private void stopPlay() {
        ViewParent parent = mPlayerViewContainer.getParent();
        if (parent != null && parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(mPlayerViewContainer);
        }
        mListPlayer.stop();
        mListPlayer.setSurface(null);
    }

    private void startPlay(final int position) {
        // Positions outside the list, including -1 or any position in an empty list, start
        // nothing.
        if (position < 0 || position >= list.size()) {
            return;
        }
        mPlayIcon.setVisibility(GONE);
        this.isPause = false;
        BaseVideoListAdapter.BaseHolder holder;
        holder = (BaseVideoListAdapter.BaseHolder) recycler.findViewHolderForLayoutPosition(position);
        ViewParent parent = mPlayerViewContainer.getParent();
        // The shared view must leave its previous holder before it is added to a new one, because
        // Android's addView throws for a child that already has a parent.
        if (parent != null && parent instanceof FrameLayout) {
            ((ViewGroup) parent).removeView(mPlayerViewContainer);
        }
        // If the holder is not laid out yet, the video is still prepared but not attached to any
        // page.
        if (holder != null) {
            GlideUtil.showFastBlurImg(getContext(),list.get(position).getCoverImageUrl(),shortVideoBg);
            // Index 0 puts the player beneath the holder's other children, which are drawn over
            // it.
            holder.getContainerView().addView(mPlayerViewContainer, 0);
        }
        UrlSource source = new UrlSource();
        source.setUri(list.get(position).getVideoUrl());
        Log.e("=======>> ", list.get(position).getVideoUrl());
        // The source is replaced by the item's URL and prepared asynchronously. onPrepared then
        // decides whether to start, and the dialog check below can first mark the player as
        // paused.
        mListPlayer.setDataSource(source);
        mListPlayer.prepare();
        showFifiDailog();
    }

    private void loadMore() {
        if (onRefreshDataListener != null) {
            onRefreshDataListener.onLoadMore();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The player is released on every detach; it is created only in the constructor.
        mListPlayer.release();
    }

    /**
     * Setting isPause also stops onPrepared from auto-starting a video that is still preparing.
     */
    private void pausePlay() {
        this.isPause = true;
        mPlayIcon.setVisibility(View.VISIBLE);
        mListPlayer.pause();
    }

    private void resumePlay() {
        // Pauses first so the state is consistent. It then either shows the data dialog, which
        // keeps playback paused, or clears the pause and starts.
        pausePlay();

        boolean isFourVideoOn = MySharedPreferences.getInstance().getBoolean(MySharedConstants.ON_OFF_FOUR_VIDEO);
        if (!CommonUtil.isWifiConnected(mContext) && !isFourVideoOn) {
            showFifiDailog();
        } else {
            this.isPause = false;
            mPlayIcon.setVisibility(GONE);
            mListPlayer.start();
        }
    }

    /**
     * Going to the background pauses playback; returning goes through the same Wi-Fi and consent
     * check as a resume.
     */
    public void setOnBackground(boolean isOnBackground) {
        this.isOnBackground = isOnBackground;
        if (isOnBackground) {
            pausePlay();
        } else {
            resumePlay();
        }
    }

    public void onPauseClick() {
        if (isPause) {
            resumePlay();
        } else {
            pausePlay();
        }
    }

    public void setPlayerCount(int playerCount) {
        // Passes the preload count straight to the list player.
        mListPlayer.setPreloadCount(playerCount);
    }

    public void setAdapter(BaseVideoListAdapter adapter) {
        this.adapter = adapter;
        recycler.setAdapter(adapter);
        // startPlay reads video URLs and covers from the list the adapter returns, and its size
        // bounds the playable positions.
        this.list = adapter.getDataList();
    }

    // 刷新数据
    public void refreshData(List<VideoListResp.ShortVideoList> list) {
        // Stops the refresh spinner and rebuilds the player's URL list keyed by UUID from the new
        // items. It clears the end and loading flags and gives the items to the adapter. An empty
        // list leaves the player list empty and lets the empty view show.
        if (refreshView != null && refreshView.isRefreshing()) {
            refreshView.setRefreshing(false);
        }
        if (mListPlayer != null) {
            mListPlayer.clear();
            for (VideoListResp.ShortVideoList shortVideo : list) {
                String url = shortVideo.getVideoUrl();
                String id = shortVideo.getUUID();
                Log.e("VideoListView", " ===11== URL = " + url);
                Log.e("VideoListView", " ===22== uuid = " + id);
                mListPlayer.addUrl(url, id);
            }
        }
        isEnd = false;
        isLoadingData = false;
        recycler.setEmptyView(ll_empty_view);
        adapter.refreshData(list);
    }
    // 刷新数据并定位到指定位置
    public void refreshData(List<VideoListResp.ShortVideoList> list,int position) {
        // The position is stored before the refresh, and the scroll happens after the adapter has
        // the new items, so the target position exists.
        mCurrentPosition=position;
        refreshData(list);
        recycler.scrollToPosition(mCurrentPosition);
    }
    // 加载更多的时候会走这个方法
    public void addMoreData(List<VideoListResp.ShortVideoList> list) {
        // A batch of 10 or more keeps paging open; a null or shorter batch is treated as the last
        // page. With 7 items, isEnd becomes true and loadMore is not called again until a refresh.
        if (list != null && list.size() >= 10) {
            isEnd = false;
        } else {
            isEnd = true;
        }
        isLoadingData = false;
        if (adapter != null) {
            adapter.addMoreData(list);
        }
        if (mListPlayer != null) {
            for (VideoListResp.ShortVideoList shortVideo : list) {
                mListPlayer.addUrl(shortVideo.getVideoUrl(),shortVideo.getUUID());
            }
        }
        if (refreshView.isRefreshing()) {
            refreshView.setRefreshing(false);
        }
    }

    // 加载更多的时候会走这个方法
    public void addMoreAndFoucsKeepLoadMore(List<VideoListResp.ShortVideoList> list) {
        // Unlike addMoreData, any non-empty batch keeps paging open; only a null or empty batch
        // ends it. A batch of 3 still leaves isEnd false.
        if (list != null && list.size() != 0) {
            isEnd = false;
        } else {
            isEnd = true;
        }
        isLoadingData = false;
        if (adapter != null) {
            adapter.addMoreData(list);
        }
        if (mListPlayer != null) {
            for (VideoListResp.ShortVideoList shortVideo : list) {
                mListPlayer.addUrl(shortVideo.getVideoUrl(),shortVideo.getUUID());
            }
        }
        if (refreshView.isRefreshing()) {
            refreshView.setRefreshing(false);
        }
    }



    public VideoInfoView getHolderView() {
        // Casts the holder at mCurrentPosition without a null check, so the current item must be
        // laid out when this is called.
        return ((BaseVideoListAdapter.BaseHolder) recycler.findViewHolderForLayoutPosition(mCurrentPosition)).getVideoInfoView();
    }

    public BaseVideoListAdapter.BaseHolder getCurrentHolderView() {
        return ((BaseVideoListAdapter.BaseHolder) recycler.findViewHolderForLayoutPosition(mCurrentPosition));
    }

    /**
     * Returns null when the current item has no holder, or when the lookup throws.
     */
    public RelativeLayout getClearCommentView() {
        BaseVideoListAdapter.BaseHolder holder = null;
        try {
            holder = ((BaseVideoListAdapter.BaseHolder) recycler.findViewHolderForLayoutPosition(mCurrentPosition));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (holder == null) {
            return null;
        }
        return holder.getClearCommentView();
    }

    public RecyclerView.Adapter getAdapter() {
        return recycler.getAdapter();
    }

    /**
     * Returns null while the current item is not laid out; the player listeners check for this
     * before changing visibility.
     */
    public FrameLayout getErrorView() {
        BaseVideoListAdapter.BaseHolder holder = ((BaseVideoListAdapter.BaseHolder) recycler.findViewHolderForLayoutPosition(mCurrentPosition));
        if (holder == null) {
            return null;
        }
        return holder.getErrorView();
    }

    public void setOnProgressListener(onProgressListener listener) {
        onProgressListener = listener;
    }

    public void setLoadingListener(IPlayer.OnLoadingStatusListener l) {
        this.mLoadingListener = l;
    }

    /**
     * onNoMoreDataDrag is fired by the scroll listener that addLastVideoDragListenr installs, when
     * the user drags at the last item.
     */
    public interface OnRefreshDataListener {
         void onRefresh();
         void onLoadMore();
         void onNoMoreDataDrag();
    }

    public void setOnRefreshDataListener(OnRefreshDataListener listener) {
        this.onRefreshDataListener = listener;
    }

    public interface onProgressListener {
        // 当前滑动页切换
        void onPageChanged(int page);

        // 设置可视进度条
        void setProgress(int progress, int maxProgress);

        // 设置次级进度条
        void setSecondaryProgress(int progress, int maxProgress);

        // 当前滑动页位置更新后
        void whenCurrentPositionUpdated(int currentPosition);
    }

    FlowRemindDialog dialog;
    /**
     * Without Wi-Fi or stored consent, playback is paused and at most one dialog is shown at a
     * time. OK stores the consent permanently and starts playback; Cancel only closes the dialog,
     * leaving playback paused with the play icon visible.
     */
    private void showFifiDailog() {
        boolean isFourVideoOn = MySharedPreferences.getInstance().getBoolean(MySharedConstants.ON_OFF_FOUR_VIDEO);

        if (!CommonUtil.isWifiConnected(mContext) && !isFourVideoOn) {
            pausePlay();
            if (dialog != null && dialog.isShowing()) {
                return;
            } else {
                dialog = new FlowRemindDialog(getContext());
                dialog.setFlowRemindDialogListener(new FlowRemindDialog.FlowRemindDialogListener() {
                    @Override
                    public void okBtn() {
                        dialog.dismiss();
                        MySharedPreferences.getInstance().setBoolean(MySharedConstants.ON_OFF_FOUR_VIDEO, true);
                        isPause = false;
                        mPlayIcon.setVisibility(GONE);
                        mListPlayer.start();
                    }

                    @Override
                    public void cancelBtn() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }
    }

    /**
     * Time of the last reported bottom drag, used to throttle onNoMoreDataDrag.
     */
    private long lastTimeDrag=0;


    /**
     * 添加拖拽到底部监听
     */
    public void  addLastVideoDragListenr(){
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //鉴定为拖动到最底部了
                if(newState == recyclerView.SCROLL_STATE_DRAGGING && isVisBottom(recyclerView)){
                    LogUtil.log("滚动底部");
                    // Reports at most one bottom drag per 500 ms. With a first drag at 1000, a
                    // drag at 1300 is ignored (300 ms), while one at 1600 fires (600 ms).
                    if (onRefreshDataListener!=null&&System.currentTimeMillis()-lastTimeDrag>500){
                        lastTimeDrag=System.currentTimeMillis();
                        onRefreshDataListener.onNoMoreDataDrag();
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * 判断是否滚动到底部
     */
    public static boolean isVisBottom(RecyclerView recyclerView){
        // Requires the list's layout manager to be a LinearLayoutManager; any other type fails the
        // cast.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        //屏幕中最后一个可见子项的position
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        //当前屏幕所看到的子项个数
        int visibleItemCount = layoutManager.getChildCount();
        //当前RecyclerView的所有子项个数
        int totalItemCount = layoutManager.getItemCount();
        //RecyclerView的滑动状态
        int state = recyclerView.getScrollState();
        // True only while children are visible, the last visible item is the final one, and the
        // user is dragging. With 12 items and last visible 11 it holds; an empty list has no
        // children and gives false.
        if(visibleItemCount > 0 && lastVisibleItemPosition == totalItemCount - 1 && state == recyclerView.SCROLL_STATE_DRAGGING){
            return true;
        }else{
            return false;
        }
    }
}
