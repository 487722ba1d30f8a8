/*
 * Shows the overlay for one short video: author avatar and name, title, collection name, like and
 * comment counts, and a follow marker, filled by setVideoInfo from a ShortVideoList. A Handler
 * bound to the callback field feeds comments from mCommentInfoList into an AutoPollAdapter one at
 * a time every 4 seconds. Once the list is taller than its container, the RecyclerView switches to
 * auto-scrolling. stopComment resets that shared state (position, heights, list, pending messages)
 * and runs on attach and detach, so a recycled view never keeps an old feed. sourcePage 1 or 3
 * selects a compact layout with the action buttons hidden and play count and date shown instead.
 */
package com.briviria.live.ui.video;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.teltetix.likeview.like.KsgLikeView;
import com.briviria.live.R;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.response.VideoCommentInfo;
import com.briviria.live.modle.response.VideoCommentInfoBean;
import com.briviria.live.modle.response.VideoListResp;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.video.comment.AutoPollAdapter;
import com.briviria.live.ui.video.comment.AutoRecyclerView;
import com.briviria.live.ui.video.comment.SmoothScrollLayoutManager;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.NumberUtils;
import com.briviria.live.utils.SignOutUtil;
import com.briviria.live.utils.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class VideoInfoView extends RelativeLayout {
    private TextView tvVideoName, tvCollectionName;

    private TextView btnSubject,btnLive;
    private RelativeLayout commentRl;
    private  ImageView userIcon;
    private TextView userNickName;
    private KsgLikeView mLikeView;
    private TextView tv_like_number;
    private ImageView iv_like;
    private ViewGroup rlyBottomBg;
    private AutoRecyclerView mRecyclerView;
    private ImageView iv666commend;
    /**
     * Containers for the comment, like and avatar buttons; hideAllButton and togleScanleMode show
     * or hide them together.
     */
    ViewGroup ll_comment, ll_like, fl_user_icon;
    private TextView tv_comment_number; //评论总数
    private AutoPollAdapter autoPollAdapter;

    private LittleVideoListAdapter.OnItemBtnClick mItemBtnClick;

    /**
     * Images handed to the like view at init for its floating hearts.
     */
    private static Integer[] drawableIds = new Integer[]{
            R.mipmap.content_love_01,
            R.mipmap.content_love_02,
            R.mipmap.content_love_03,
            R.mipmap.icon_love_pre
    };
    // 列表高度
    private int recyclerHeight = -1;
    // 添加item
    private int ADD_ITEM = new Random().nextInt();
    /**
     * Index of the next comment to append; it also counts how many comments have been added so
     * far.
     */
    private int position;
    private int layoutHeight;
    private int videoId;
    private String userId;
    /**
     * 1 or 3 selects the compact layout in setVideoInfo and stops togleScanleMode from showing the
     * buttons again.
     */
    private int sourcePage = 0;

    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private List<VideoCommentInfoBean> mCommentInfoList = new ArrayList<>(); //视频评论信息
    private Handler handler;

    public VideoInfoView(Context context) {
        this(context, null);
    }

    public VideoInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        // Created after init(), so the null check in stopComment covers any call made before the
        // handler exists.
        handler = new Handler(callback);
    }

    private void init() {
        // Attached to this view (attachToRoot true), so the plain findViewById calls below on this
        // view reach the same inflated children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_video_cotent_view, this, true);
        iv666commend = view.findViewById(R.id.iv666commend);
        ll_comment = view.findViewById(R.id.ll_comment);
        ll_like = view.findViewById(R.id.ll_like);
        fl_user_icon = view.findViewById(R.id.fl_user_icon);
        rlyBottomBg = (ViewGroup) view.findViewById(R.id.rlyBottomBg);
        userIcon = view.findViewById(R.id.iv_user_icon);
        userNickName = view.findViewById(R.id.tv_user_nick_name);
        tvVideoName = view.findViewById(R.id.tvVideoName);
        tvCollectionName = view.findViewById(R.id.tvCollectionName);
        btnSubject = view.findViewById(R.id.btn_subject);
        btnLive = view.findViewById(R.id.btnLive);
        iv_like = view.findViewById(R.id.iv_like);
        tv_like_number = view.findViewById(R.id.tv_like_number);
        tv_comment_number = view.findViewById(R.id.tv_comment_number);
        mLikeView = findViewById(R.id.live_view);
        mLikeView.addLikeImages(drawableIds);

        commentRl = findViewById(R.id.comment_rl);
        mRecyclerView = findViewById(R.id.recyclerview);


        SmoothScrollLayoutManager smoothScrollLayoutManager = new SmoothScrollLayoutManager(getContext());
        mRecyclerView.setLayoutManager(smoothScrollLayoutManager);
        autoPollAdapter = new AutoPollAdapter(getContext().getApplicationContext());
        mRecyclerView.setAdapter(autoPollAdapter);
        // Clicks on a comment row are passed on to the listener set through setOnCommentListener;
        // with no listener set they are dropped.
        autoPollAdapter.setOnCommentListener(new AutoPollAdapter.CommentListener() {
            @Override
            public void onComment(int position) {
                if (null != onCommentListener) {
                    onCommentListener.onComment(position);
                }
            }
        });
    }

    /**
     * Resets the feed to its start state (nothing shown, auto-scroll off) and schedules the first
     * feed step 4 seconds later.
     */
    private void startComment() {
        position = 0;
        layoutHeight = 0;
        recyclerHeight = -1;
        mCommentInfoList.clear();
        autoPollAdapter.setData(mCommentInfoList);
        autoPollAdapter.setAuto(false);
        autoPollAdapter.setUserId(userId);
        autoPollAdapter.notifyDataSetChanged();

        handler.sendEmptyMessageDelayed(ADD_ITEM, 4000);
    }

    public TextView getLoveTxt() {
        return tv_like_number;
    }

    public KsgLikeView getLoveView() {
        return mLikeView;
    }

    public ImageView getLoveImageView() {
        return iv_like;
    }

    public TextView getCommentNunberView() {
        return tv_comment_number;
    }

    /**
     * Runs one feed step per ADD_ITEM message. An empty list stops the feed, because no new
     * message is sent. While the measured list is shorter than its container, the step appends the
     * comment at position and schedules the next step. Once the list reaches the container height,
     * it hands the whole list to the adapter in auto mode and starts scrolling, and sends no
     * further step. If position reaches the list size before the container fills, no step is
     * scheduled and the feed stays still.
     */
    private Handler.Callback callback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == ADD_ITEM) {
                if (mCommentInfoList.size() == 0) {
                    return false;
                }
                if (mCommentInfoList.size() > position) {
                    if (recyclerHeight >= layoutHeight) {
                        autoPollAdapter.setData(mCommentInfoList);
                        autoPollAdapter.setAuto(true);
                        autoPollAdapter.setUserId(userId);
                        autoPollAdapter.notifyDataSetChanged();
                        mRecyclerView.start();
                    } else {
                        // Because size > position is checked above, index equals position here.
                        // For example, size 5 and position 2 give index 2.
                        int index = position % mCommentInfoList.size();
                        autoPollAdapter.addData(position, mCommentInfoList.get(index));
                        position++;
                        handler.sendEmptyMessageDelayed(ADD_ITEM, 4000);
                        // Measured after layout runs, so the heights include the row just added.
                        // The next step compares them: for example, a container 300 high and a
                        // list 320 high starts auto-scroll.
                        commentRl.post(() -> {
                                    layoutHeight = commentRl.getMeasuredHeight();
                                    View childAt = commentRl.getChildAt(0);
                                    recyclerHeight = childAt.getMeasuredHeight();
                                }
                        );
                    }
                }

            }
            return false;
        }
    };


    /**
     * A null item leaves every field as it was. When userInfo is null, only the name is reset, and
     * videoId and userId keep their earlier values.
     */
    public void setVideoInfo(VideoListResp.ShortVideoList shortVideoList, int sourcePage) {
        if (null == shortVideoList) {
            return;
        }

        VideoListResp.UserInfo userInfo = shortVideoList.getUserInfo();
        this.sourcePage = sourcePage;
        if (null != userInfo) {
            this.videoId = shortVideoList.getVideoId();
            this.userId = userInfo.getUid();
            GlideUtil.setCircleImg(getContext(), userInfo.getAvatar(), userIcon);
            if ( TextUtils.isEmpty(userInfo.getUsername())) {
                userNickName.setText("匿名");
            } else {
                userNickName.setText(userInfo.getUsername());
            }
        } else {
            userNickName.setText("匿名");
        }
        VideoListResp.UserAction userAction = shortVideoList.getUserAction();
        if (null != userAction) {
            if (userAction.isHasCommentary()) {
                iv666commend.setVisibility(VISIBLE);
            } else {
                iv666commend.setVisibility(GONE);
            }
            // 0 means not followed and shows "+"; any other value shows "√".
            if (userAction.getIsAttention() == 0) {
                btnSubject.setText("+");
            } else {
                btnSubject.setText("√");
            }
            // The live button only needs a positive isLive value and ignores userAction, but it is
            // set only inside this branch, so a null userAction leaves it as it was.
            if (shortVideoList.getUserInfo()!=null&&shortVideoList.getUserInfo().getIsLive()>0){
                btnLive.setVisibility(View.VISIBLE);
            }else{
                btnLive.setVisibility(View.GONE);
            }

            if (userAction.getIsLike() == 1) {
                iv_like.setBackground(getResources().getDrawable(R.mipmap.content_love_pre_select));
            } else {
                iv_like.setBackground(getResources().getDrawable(R.mipmap.content_love_def));
            }
            tv_like_number.setText(NumberUtils.formatNumber(userAction.getLikeTotalNum(), "w"));
            tv_comment_number.setText(NumberUtils.formatNumber(userAction.getCommentTotalNum(), "w"));
        } else {
            iv666commend.setVisibility(GONE);
        }
        tvVideoName.setText(shortVideoList.getVideoTitle());
        if (!TextUtils.isEmpty(shortVideoList.getVideoCollectionTitle())) {
            tvCollectionName.setText(shortVideoList.getVideoCollectionTitle());
            tvCollectionName.setVisibility(VISIBLE);
        } else {
            tvCollectionName.setVisibility(GONE);
        }
        // The compact layout reuses the name field for the play count and the collection field for
        // the creation date, replacing the values set above.
        if (sourcePage == 3||sourcePage==1) {
            hideAllButton();
            rlyBottomBg.setBackground(getResources().getDrawable(R.color.white));
            userNickName.setVisibility(VISIBLE);
            userNickName.setTextColor(getResources().getColor(R.color.ml_gray));

            if (!TextUtils.isEmpty(shortVideoList.getPageView())) {
                // Integer.parseInt throws NumberFormatException if pageView is not a plain
                // integer, for example "1.2w".
                userNickName.setText( NumberUtils.formatNumber(Integer.parseInt(shortVideoList.getPageView()), "w") + "播放");

            } else {
                userNickName.setText( NumberUtils.formatNumber(0L, "w")+ "播放");
            }
            tvVideoName.setTextColor(getResources().getColor(R.color.color_22));
            if (shortVideoList.getCreateTimestamp()!=0){
                // The timestamp is multiplied by 1000 before formatting, so it is read as seconds.
                // The long literal makes the product use long arithmetic, which avoids int
                // overflow.
                tvCollectionName.setText(TimeUtil.timestampToStr1(shortVideoList.getCreateTimestamp()*1000L));
                tvCollectionName.setVisibility(VISIBLE);
                tvCollectionName.setTextColor(getResources().getColor(R.color.ml_gray));
                tvCollectionName.setBackground(null);
            }else{
                tvCollectionName.setVisibility(GONE);
            }
        }
    }

    /**
     * Asks for the first page of up to 50 comments for the video. On success it appends them to
     * mCommentInfoList, which the feed steps read. Failures are ignored.
     */
    private void queryCommentsInfo(int videoId) {
        Map<String, Object> params = new HashMap<>();
        params.put("videoId", videoId);
        params.put("pageNo", 1);
        params.put("pageSize", 50);
        params.put("uid", SignOutUtil.getUserId());
        mAnchorImpl.queryCommentsInfo(params, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                NetJsonBean<VideoCommentInfo> bean = GsonTool.json2Bean(json, new TypeToken<NetJsonBean<VideoCommentInfo>>() {
                }.getType());
                if (bean.isSuccess() && null != bean.getData()) {
                    VideoCommentInfo commentInfo = bean.getData();
                    if (null != bean.getData().getVideoCommentInfo()) {
                        mCommentInfoList.addAll(commentInfo.getVideoCommentInfo());
                    }
                }
            }

            @Override
            public void onFault(String errorMsg) {

            }
        }));
    }

    @Override
    protected void onDetachedFromWindow() {
        this.stopComment();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        // Reset also on attach, because a view brought back by the pager may still hold state from
        // its last video.
        this.stopComment();
        super.onAttachedToWindow();
    }

    /**
     * Clears the list in place. The adapter gets the same list object with auto mode off, so the
     * rows disappear and scrolling stops. Pending feed steps are then cancelled.
     */
    public void stopComment() {
        position = 0;
        layoutHeight = 0;
        recyclerHeight = -1;
        mCommentInfoList.clear();
        autoPollAdapter.setData(mCommentInfoList);
        autoPollAdapter.setAuto(false);
        autoPollAdapter.notifyDataSetChanged();
        mRecyclerView.stop();

        if (null != handler) {
            handler.removeMessages(ADD_ITEM);
        }
    }

    private CommentListener onCommentListener;

    public void setOnCommentListener(CommentListener listener) {
        this.onCommentListener = listener;
    }

    public interface CommentListener {
        void onComment(int position);
    }


    public void hideAllButton() {
        ll_comment.setVisibility(GONE);
        ll_like.setVisibility(GONE);
        fl_user_icon.setVisibility(GONE);

    }

    /**
     * Passing true restores the bottom bar, and restores the action buttons only outside the
     * compact layouts (1 and 3). Passing false hides them all.
     */
    public void togleScanleMode(boolean ifScanle) {
        if(ifScanle){
            if(sourcePage!=3&&sourcePage!=1){
                ll_comment.setVisibility(VISIBLE);
                ll_like.setVisibility(VISIBLE);
                fl_user_icon.setVisibility(VISIBLE);
            }
            rlyBottomBg.setVisibility(VISIBLE);

        }else {
            ll_comment.setVisibility(GONE);
            ll_like.setVisibility(GONE);
            fl_user_icon.setVisibility(GONE);
            rlyBottomBg.setVisibility(GONE);
        }



    }
}
