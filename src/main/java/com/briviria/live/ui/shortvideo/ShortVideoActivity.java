/*
 * Full-screen short video player fed by a paged video list request. onCreate reads the collection
 * id, video id and single-play flag from the intent, wires the VideoPlayView callbacks, and calls
 * loadVideoList(true) for the first page. A refresh resets the cursor mLastQueryId to 0, a
 * load-more sends the stored cursor, and each successful paged response replaces it with the
 * server's next id. Comments open in a bottom sheet whose callbacks feed back into the player, and
 * watch state is uploaded only for logged-in users. onResume and onPause forward to the player so
 * playback follows the activity.
 */
package com.briviria.live.ui.shortvideo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.briviria.live.R;
import com.briviria.live.dialog.CommentSheetDialogFragmentOld;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.response.VideoListResp;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.video.VideoPlayView;
import com.briviria.live.ui.video.videolist.VideoListView;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.SignOutUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 短视频播放页：从合集 collectionId 中的视频 videoId 开始整页播放，上滑继续播合集里的后续视频。
 * 单个播放（{@link #startSinglePlay}）时只播这一个视频。
 */
public class ShortVideoActivity extends AppCompatActivity {

    /**
     * Intent extra keys, also used by subclasses that build their own intents.
     */
    public static final String COLLECTION_ID = "collectionId";
    public static final String VIDEO_ID = "videoId";
    public static final String SINGLE_PLAY = "singlePlay";
    /** 来源：合集 */
    private static final int FROM_COLLECTION = 0;

    /**
     * Null until onCreate finds it; onResume and onPause check for null before forwarding.
     */
    protected VideoPlayView videoPlayView;
    private final AnchorImpl mAnchorImpl = new AnchorImpl();
    private String collectionId;
    private String videoId;
    private boolean singlePlay;
    /** 分页游标：0 取第一页，之后取服务器返回的 nextQueryId */
    private int mLastQueryId = 0;

    /**
     * Opens the collection in paged mode; singlePlay reads as false because this intent leaves the
     * extra out.
     */
    public static void start(Context context, String collectionId, String videoId) {
        Intent intent = new Intent(context, ShortVideoActivity.class);
        intent.putExtra(COLLECTION_ID, collectionId);
        intent.putExtra(VIDEO_ID, videoId);
        context.startActivity(intent);
    }

    /**
     * Single-play mode asks for one video per page and ignores load-more, so the player never goes
     * past that one video.
     */
    public static void startSinglePlay(Context context, String collectionId, String videoId) {
        Intent intent = new Intent(context, ShortVideoActivity.class);
        intent.putExtra(COLLECTION_ID, collectionId);
        intent.putExtra(VIDEO_ID, videoId);
        intent.putExtra(SINGLE_PLAY, true);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen stays on while this window is visible, as playback runs without touch input.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_short_video);
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init();
        collectionId = getIntent().getStringExtra(COLLECTION_ID);
        videoId = getIntent().getStringExtra(VIDEO_ID);
        singlePlay = getIntent().getBooleanExtra(SINGLE_PLAY, false);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        videoPlayView = findViewById(R.id.video_play);
        videoPlayView.initWithFromSource(FROM_COLLECTION);
        // Called by the player with a video id; only logged-in users report watching, and both
        // outcomes of the upload are ignored.
        videoPlayView.setUploadVideoListener(vid -> {
            if (SignOutUtil.getIsLogin()) {
                Map<String, Object> params = new HashMap<>();
                params.put("videoId", vid);
                params.put("categoryId", FROM_COLLECTION);
                mAnchorImpl.uploadWatchingVideoState(params, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
                    @Override
                    public void onSuccess(String data) {
                    }

                    @Override
                    public void onFault(String errorMsg) {
                    }
                }));
            }
        });
        videoPlayView.setOnCommentListener(new VideoPlayView.CommentListener() {
            @Override
            public void onComment(VideoListResp.ShortVideoList videoEntity, int position) {
                if (videoEntity != null) showComment(videoEntity.getVideoId(), videoEntity.getCollectionId());
            }

            @Override
            public void onComment(VideoListResp.ShortVideoList videoEntity) {
                if (videoEntity != null) showComment(videoEntity.getVideoId(), videoEntity.getCollectionId());
            }
        });
        videoPlayView.setOnRefreshDataListener(new VideoListView.OnRefreshDataListener() {
            @Override
            public void onRefresh() {
                loadVideoList(true);
            }

            @Override
            public void onLoadMore() {
                // Ignored in single-play mode, so the list stays at one video.
                if (!singlePlay) {
                    loadVideoList(false);
                }
            }

            @Override
            public void onNoMoreDataDrag() {
            }
        });
        loadVideoList(true);
    }

    private void showComment(int videoId, int collectionId) {
        CommentSheetDialogFragmentOld dialog = CommentSheetDialogFragmentOld.newInstance(videoId, collectionId);
        // Sheet callbacks report a new comment and per-position comment visibility back to the
        // player view.
        dialog.setCommentsListener(new CommentSheetDialogFragmentOld.CommentsListener() {
            @Override
            public void onCommented() {
                videoPlayView.setCommented();
            }

            @Override
            public void onShowCommentData(int position, boolean isEmpty) {
                videoPlayView.onShowCommentData(position, isEmpty);
            }
        });
        dialog.setScaleView(videoPlayView);
        dialog.show(getSupportFragmentManager(), "CommentSheetDialogFragmentOld");
    }

    private void loadVideoList(final boolean isRefresh) {
        if (isRefresh) {
            // A refresh restarts paging from the first page.
            mLastQueryId = 0;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("source", FROM_COLLECTION);
        // Empty or missing ids are sent as "0".
        params.put("videoId", TextUtils.isEmpty(videoId) ? "0" : videoId);
        params.put("collectionId", TextUtils.isEmpty(collectionId) ? "0" : collectionId);
        params.put("queryId", mLastQueryId);
        // One video per page in single-play mode, ten otherwise.
        params.put("pageSize", singlePlay ? 1 : 10);
        params.put("categoryId", FROM_COLLECTION);
        mAnchorImpl.getVideoList(params, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                NetJsonBean<VideoListResp> bean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<VideoListResp>>() {
                }.getType());
                // A parse failure gives null and stays silent, and a server failure shows its
                // message; in both cases the list is unchanged and the cursor does not move.
                if (bean == null || !bean.isSuccess() || bean.getData() == null) {
                    if (bean != null) Toast.makeText(ShortVideoActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                List<VideoListResp.ShortVideoList> list = bean.getData().getShortVideoList();
                if (list == null) list = new ArrayList<>();
                // Keeps only the item whose id matches videoId as text, e.g. videoId "42" matches
                // getVideoId() 42; if none matches it falls back to the first item, and an empty
                // response shows nothing.
                if (singlePlay) {
                    List<VideoListResp.ShortVideoList> single = new ArrayList<>();
                    for (VideoListResp.ShortVideoList item : list) {
                        if (String.valueOf(item.getVideoId()).equals(videoId)) {
                            single.add(item);
                            break;
                        }
                    }
                    if (single.isEmpty() && !list.isEmpty()) single.add(list.get(0));
                    videoPlayView.refreshVideoList(single);
                    // Followed by an empty append, the same call the paged branch makes for a page
                    // without the next-page flag.
                    videoPlayView.addMoreData(new ArrayList<>());
                    return;
                }
                // A refresh replaces the list; a later page is appended with true only when
                // hasNextMark is 1, so any other value takes the plain append.
                if (isRefresh) {
                    videoPlayView.refreshVideoList(list);
                } else if (bean.getData().getHasNextMark() == 1) {
                    videoPlayView.addMoreData(list, true);
                } else {
                    videoPlayView.addMoreData(list);
                }
                // The cursor moves only after a successful paged response; single-play returns
                // earlier, but it always loads with a refresh, which starts from 0.
                mLastQueryId = bean.getData().getNextQueryId();
            }

            @Override
            public void onFault(String errorMsg) {
                // A network failure only shows the message; the list and cursor stay as they were.
                Toast.makeText(ShortVideoActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoPlayView != null) videoPlayView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoPlayView != null) videoPlayView.onPause();
    }
}
