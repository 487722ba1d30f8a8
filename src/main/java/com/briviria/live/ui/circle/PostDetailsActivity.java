/*
 * Shows one post of a circle, meaning its author, text or HTML body, images, first video, votes,
 * reward widget and circle card, above a comment list whose header is the injected post layout.
 * onCreate reads the circle and post ids from the intent, builds the header, starts the comment
 * load and calls get_circle_post_info; every later refresh, whether pull-to-refresh, reload, a bus
 * event or a finished video, goes back through that method, which hands a successful response to
 * showUIData. showUIData stores the post in the postDetails field, which the click handlers, the
 * follow button and sharing read afterwards. Follow changes go through careAnchor and then redraw
 * via showAttentionBtn. onDestroy releases the request callback, player, web view, bindings and
 * image viewer that the earlier steps created.
 */
package com.briviria.live.ui.circle;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.beltavo.voicebase.emoji.EmoticonUtil;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hitomi.tilibrary.style.index.NumberIndexIndicator;
import com.hitomi.tilibrary.style.progress.ProgressPieIndicator;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;
import com.briviria.live.R;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.PostDetails;
import com.briviria.live.modle.SquareVoteInfo;
import com.briviria.live.modle.response.AttentionTotal;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.thirdparty.ShareIntentUtil;
import com.briviria.live.ui.activity.HtmlActivity;
import com.briviria.live.ui.circle.adapter.PostImageAdapter;
import com.briviria.live.ui.circle.center.KingCenterActivity;
import com.briviria.live.ui.comment.CommentListView;
import com.briviria.live.ui.liveplayer.gsyvideoplayer.SampleVideo;
import com.briviria.live.ui.pushorder.RewardParm;
import com.briviria.live.ui.pushorder.RewardWidgetView;
import com.briviria.live.ui.widget.UserPhotoView;
import com.briviria.live.ui.widget.web.ExtendedWebView;
import com.briviria.live.utils.CommonUtils;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.MultipleStatusLayout;
import com.briviria.live.utils.SignOutUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.vansz.glideimageloader.GlideImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 帖子详情
 */
public class PostDetailsActivity extends AppCompatActivity {
    // butterknife绑定view
    @InjectView(R.id.title)
    TextView title;
    /**
     * These fields stay null until addHeader injects the header layout, so any code touching them
     * must run after addHeader.
     */
    @InjectView(R.id.ivHead)
    UserPhotoView avatar;
    @InjectView(R.id.username)
    TextView username;
    @InjectView(R.id.ivZhuBo)
    ImageView ivZhuBo;
    @InjectView(R.id.ivVipLevel)
    ImageView ivVipLevel;
    @InjectView(R.id.grade)
    ImageView ivGrade;
    @InjectView(R.id.ivUserLevel)
    ImageView ivUserLevel;
    @InjectView(R.id.createTime)
    TextView createTime;
    @InjectView(R.id.isAttention)
    ImageView isAttention;
    @InjectView(R.id.contentWebView)
    ExtendedWebView contentWebView;
    @InjectView(R.id.contentText)
    TextView contentText;
    @InjectView(R.id.imageRv)
    RecyclerView imageRv;
    @InjectView(R.id.videoPlay)
    SampleVideo videoPlay;
    @InjectView(R.id.videoLayout)
    ConstraintLayout videoLayout;
    @InjectView(R.id.rewardWidgetView)
    RewardWidgetView rewardWidgetView;
    @InjectView(R.id.circleAvatar)
    ImageView circleAvatar;
    @InjectView(R.id.circleName)
    TextView circleName;
    @InjectView(R.id.postNum)
    TextView postNum;
    @InjectView(R.id.toCircleBtn)
    TextView toCircleBtn;
    @InjectView(R.id.circleLayout)
    CardView circleLayout;
    @InjectView(R.id.commentNum)
    TextView commentNum;
    @InjectView(R.id.llyVotesContainer)
    LinearLayout llyVotesContainer;
    @InjectView(R.id.ivWorldCup)
    ImageView ivWorldCup;

    /**
     * These title-bar views belong to the activity's own layout and are found in onCreate with
     * findViewById, not through the header injection.
     */
    private ImageView backBtn;
    private TextView titleText;
    private ImageView barRightBtn;

    private Context mContext;
    private MultipleStatusLayout state_layout;
    private CommentListView mCommentListView;
    /**
     * Set only from the player's onPrepared callback, so it stays false for posts without video or
     * whose video never prepared; onDestroy and onConfigurationChanged check it before using the
     * player.
     */
    private boolean isPlay;
    /**
     * Tracks the gap between onPause and onResume so that rotation is not forwarded to a paused
     * player.
     */
    private boolean isPause;

    private OrientationUtils orientationUtils;
    private Transferee transferee;

    /**
     * Both ids default to 0 when the intent lacks the extra, and they are passed to the comment
     * list, vote views and reward widget.
     */
    private int circleId; //圈子ID
    private int postId;  //帖子ID
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * Holds only the callback of the latest detail request; follow requests use their own local
     * callback, so replacing or disposing this one does not touch them.
     */
    private OnSuccess onSuccess;
    private PostDetails postDetails;
    /**
     * Overwritten only when a response carries a non-empty value, so a later refresh without the
     * field keeps the previous setting.
     */
    private String isShowFans = "1"; // 0：不显示粉丝

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_details);
        // Makes the status bar transparent with dark icons so the light page shows through it.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
        mContext = this;
        // The check avoids registering twice, which EventBus rejects with an error.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        backBtn = findViewById(R.id.backBtn);
        titleText = findViewById(R.id.titleText);
        barRightBtn = findViewById(R.id.barRightBtn);
        state_layout = findViewById(R.id.state_layout);
        mCommentListView = findViewById(R.id.mCommentListView);

        backBtn.setOnClickListener(v -> finish());
        barRightBtn.setOnClickListener(v -> share());
        transferee = Transferee.getDefault(mContext);

        titleText.setText("正文");
        // Registering the comment list as a lifecycle observer lets it follow the activity's
        // start, stop and destroy events by itself.
        getLifecycle().addObserver(mCommentListView);

        if (getIntent() != null) {
            circleId = getIntent().getIntExtra("circleId", 0);
            postId = getIntent().getIntExtra("postId", 0);
            // addHeader must come before the comment load and the detail request, because both
            // responses write into views that exist only after the header is injected.
            addHeader();
            mCommentListView.setId(circleId, postId).getCommentsList(true);
            get_circle_post_info();
        }
        // A reload from the error state repeats only the detail request; the comment list keeps
        // its own loading.
        state_layout.setReloadListener(() -> {
            get_circle_post_info();
        });

        // This call runs after addHeader, because contentWebView is one of the injected header
        // fields.
        contentWebView.needTouchListener(true);
    }


    /**
     * The header is inflated with no parent, so the adapter decides its layout, and it is injected
     * with the header as source, so ids are searched inside it rather than in the activity layout.
     */
    private void addHeader() {
        View headerView = getLayoutInflater().inflate(R.layout.post_details_header, null, false);
        ButterKnife.inject(this, headerView);
        mCommentListView.getAdapter().addHeaderView(headerView);
        mCommentListView.setCommentListViewListener(new CommentListView.CommentListViewListener() {
            // A pull-to-refresh of the comments also reloads the post details, keeping counts and
            // follow state in step with the comments.
            @Override
            public void onRefresh() {
                //刷新详情数据
                get_circle_post_info();
            }

            @Override
            public void commentTotalCount(int totalCount) {
                //评论总数
                commentNum.setText("评论 " + totalCount);
            }
        });
    }

    /**
     * Clicks are wired by the injector's listeners; the annotation lists the same three ids the
     * switch handles.
     */
    @OnClick({R.id.circleLayout, R.id.isAttention, R.id.ivHead})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.circleLayout:
                IntentStart.toCircleDetail(mContext, circleId);
                break;
            // When already following, the user must confirm in a dialog first; when not following,
            // the follow request is sent at once.
            case R.id.isAttention:
                if (postDetails.getRelateInfo().getIsAttention() == 1) {
                    setGZ(postDetails);
                } else {
                    careAnchor(postDetails);
                }
                break;
            case R.id.ivHead:
                // The try block catches failures while reading the author details, including those
                // from a post not yet loaded, so a bad tap only prints a stack trace.
                try {
                    // 王者和主播可进入个人中心
                    if (postDetails.getUserInfo().getIsKing() == 1 || postDetails.getUserMark().getIsAnchor() == 1) {
                        Intent intent = new Intent(mContext, KingCenterActivity.class);
                        intent.putExtra("userId", postDetails.getUserInfo().getUid() + "");
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Runs on the main thread because it leads to UI updates; message ids 6 and 7 both trigger a
     * full detail reload, and other ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.getMsgId()) {
            case 6:
            case 7:
                get_circle_post_info();
                break;
        }
    }

    /**
     * If the player is in window fullscreen, back leaves fullscreen and consumes the press; only
     * otherwise does the activity close. The orientation is restored to portrait first in both
     * cases.
     */
    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * The player is paused before the super call, and isPause is set afterwards so
     * onConfigurationChanged stops forwarding rotations.
     */
    @Override
    protected void onPause() {
        videoPlay.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        videoPlay.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPause = false;
    }

    /**
     * Teardown order matters: the web view is stopped and destroyed while contentWebView still
     * refers to it, and only then does ButterKnife.reset clear that field along with the other
     * header fields.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (onSuccess != null)
            onSuccess.dispose();
        // The player is released only when playback had prepared, since isPlay is never set
        // otherwise.
        if (isPlay) {
            videoPlay.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The web view is stopped, JavaScript is disabled, history and content are cleared and
        // child views are removed before destroy, so the view ends its work before it is
        // destroyed.
        if (contentWebView != null) {
            contentWebView.stopLoading();
            contentWebView.getSettings().setJavaScriptEnabled(false);
            contentWebView.clearHistory();
            contentWebView.clearView();
            contentWebView.removeAllViews();
            contentWebView.destroy();
        }
        ButterKnife.reset(this);
        if (transferee != null) {
            transferee.destroy();
        }
    }

    /**
     * Rotation is forwarded to the player only while a video has prepared and the activity is in
     * the foreground; otherwise only the default handling runs.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isPlay && !isPause) {
            videoPlay.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    /**
     * The positive button is the one labelled cancel and does nothing beyond closing; the negative
     * button confirms and sends the unfollow through careAnchor.
     */
    private void setGZ(PostDetails item) {
        new AlertDialog.Builder(mContext)
                .setMessage("您确定取消关注'" + item.getUserInfo().getUserName()+"'吗？")
                .setPositiveButton("取消", null)
                .setNegativeButton("确定", (dialog, which) -> {
                    careAnchor(item);
                    dialog.dismiss();
                })
                .create().show();
    }

    // 关注/取消关注
    private void careAnchor(PostDetails item) {
        // subscriptionMark is the inverse of the current state: with isAttention 1 the request
        // sends 0 (unfollow), with 0 it sends 1 (follow), and the author's uid is sent as roomId.
        final Map<String, Object> params = new HashMap();
        params.put("roomId", item.getUserInfo().getUid() + "");
        params.put("subscriptionMark", item.getRelateInfo().getIsAttention() == 0 ? 1 : 0);
        OnSuccess onSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                NetJsonBean bean = GsonTool.json2Bean(json, new TypeToken<NetJsonBean<AttentionTotal>>() {
                }.getType());
                // Only after the server reports success is the local flag flipped, so the icon
                // does not change when the request fails.
                if (bean.isSuccess()) {
                    item.getRelateInfo().setIsAttention(item.getRelateInfo().getIsAttention() == 0 ? 1 : 0);
                    showAttentionBtn();
                } else
                    Toast.makeText(mContext, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        mAnchorImpl.careAnchor(params, onSuccess);
    }


    // 获取圈子帖子详情
    public void get_circle_post_info() {
        // The previous detail callback is disposed before it is replaced, so repeated refreshes
        // keep only one callback alive in the onSuccess field.
        if (onSuccess != null) {
            onSuccess.dispose();
        }
        onSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                // Any response first switches the page to normal; the error branches below switch
                // it back to the error state.
                if(state_layout!=null)
                    state_layout.changePageState(MultipleStatusLayout.PageState.NORMAL);
                NetJsonBean bean = GsonTool.json2Bean(json, new TypeToken<NetJsonBean<PostDetails>>() {
                }.getType());
                if (bean.isSuccess()  && bean.getData()!=null) {
                    try {
                        // The try block covers reading the show-fans setting from the circle info,
                        // so a failure there still lets the post render with the previous setting.
                        if( ((PostDetails) bean.getData()).getCircleInfo()!=null && ! TextUtils.isEmpty(((PostDetails) bean.getData()).getCircleInfo().getIsShowFans())){
                            isShowFans = ((PostDetails) bean.getData()).getCircleInfo().getIsShowFans();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    showUIData((PostDetails) bean.getData());
                }else if (TextUtils.equals(bean.getCode(),"get_circle_post_info_fail")) {
                    //获取帖子失败 自动返回
                    Toast.makeText(mContext, bean.getMsg(), Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new MessageEvent(105));
                    finish();
                } else {
                    if(state_layout!=null)
                        state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
                    Toast.makeText(mContext, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                if(state_layout!=null)
                    state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        mAnchorImpl.get_circle_post_info("" + postId, onSuccess);
    }

    /**
     * addtype 1 means the body is HTML shown in the web view with no base URL; any other value
     * shows it as plain text with emoticon spans. An empty or null body hides both views.
     */
    private void handleContent(int addtype, String content) {
        if (TextUtils.isEmpty(content)) {
            contentText.setVisibility(View.GONE);
            contentWebView.setVisibility(View.GONE);
        } else {
            if (addtype == 1) {
                contentText.setVisibility(View.GONE);
                contentWebView.setVisibility(View.VISIBLE);
                contentWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
            } else {
                contentText.setVisibility(View.VISIBLE);
                contentWebView.setVisibility(View.GONE);
                SpannableString spannableString = new SpannableString(content);
                contentText.setText(EmoticonUtil.getCommentEmoSpanStr(mContext, spannableString));
            }
        }
    }


    private void showUIData(final PostDetails postDetails) {
        this.postDetails = postDetails;
        List<SquareVoteInfo> voteInfoList = postDetails.getPostInfo().getVoteInfoList();
        // Old vote views are removed first so repeated refreshes do not stack duplicate vote
        // blocks.
        llyVotesContainer.removeAllViews();
        if (voteInfoList != null && voteInfoList.size() > 0) {
            for (int i = 0; i < voteInfoList.size(); i++) {
                final VoteDetailsView voteDetailsView = (VoteDetailsView) View.inflate(
                        this, R.layout.view_show_votes, null);

                SquareVoteInfo squareVoteInfo = voteInfoList.get(i);
                // Each vote item is tagged with this page's post and circle ids, and a successful
                // vote reloads the comment list from its first page.
                squareVoteInfo.setBusinessDetailId(String.valueOf(postId));
                squareVoteInfo.setCircleId(String.valueOf(circleId));
                voteDetailsView.updateUI(squareVoteInfo,postDetails.getPostInfo().getPostId());
                voteDetailsView.setOnVoteSuccessListener(() -> mCommentListView.setId(circleId, postId).getCommentsList(true));
                llyVotesContainer.addView(voteDetailsView);
            }
        } else {
            llyVotesContainer.setVisibility(View.GONE);
        }
        if (postDetails!=null
                && postDetails.getPostInfo()!=null
                && postDetails.getPostInfo().getIsWorldCupPost() == 1
                && !TextUtils.isEmpty(postDetails.getPostInfo().getWorldCupLinkUrl()))
        {
            ivWorldCup.setVisibility(View.VISIBLE);
            ivWorldCup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    String url = postDetails.getPostInfo().getWorldCupLinkUrl();
                    if (SignOutUtil.getIsLogin()) {
                        // The login token is appended with the right separator: "page?a=1" becomes
                        // "page?a=1&token=T", while "page" becomes "page?type=app&token=T".
                        // Logged-out users get the URL unchanged.
                        if (url.contains("?")) {
                            bundle.putString("url", url + "&token=" +
                                    SignOutUtil.getToken());
                        } else {
                            bundle.putString("url", url + "?type=app&token=" +
                                    SignOutUtil.getToken());
                        }
                    } else {
                        bundle.putString("url", url);
                    }
                    bundle.putString("title", "世界杯");
                    IntentStart.star(PostDetailsActivity.this, HtmlActivity.class, bundle);
                }
            });
        } else {
            ivWorldCup.setVisibility(View.GONE);
        }
        // The reward widget gets the post id, title and author details from the loaded post; the
        // description is hidden on this page.
        rewardWidgetView.setDescVisibility(View.GONE);
        rewardWidgetView.loadData(new RewardParm(2, postId + "",
                postDetails.getPostInfo().getTitle(), postDetails.getUserInfo().getUserName(), postDetails.getUserInfo().getUid() + "",
                postDetails.getUserInfo().getAvatar(), postDetails.getUserInfo().getIsKing(), postDetails.getCurrentUserIsAnchor()));
        title.setText(postDetails.getPostInfo().getTitle());
        handleContent(postDetails.getPostInfo().getPostAddtype(), postDetails.getPostInfo().getContent());

        PostDetails.PostInfoBean.ResourceInfoBean resourceInfo = postDetails.getPostInfo().getResourceInfo();
        if (resourceInfo != null) {
            List<String> imageList = resourceInfo.getImageList();
            List<PostDetails.PostInfoBean.ResourceInfoBean.VideoListBean> videoList = resourceInfo.getVideoList();
            if (imageList != null && imageList.size() > 0) {
                imageRv.setVisibility(View.VISIBLE);
                // The viewer config is bound to imageRv and to the image1 id inside each row, so
                // the full-screen viewer can find the thumbnail it opens from; tapping an image
                // sets the start index to that row's position and shows the viewer.
                final TransferConfig config = TransferConfig.build()
                        .setSourceUrlList(imageList)
                        .setProgressIndicator(new ProgressPieIndicator())
                        .setIndexIndicator(new NumberIndexIndicator())
                        .setImageLoader(GlideImageLoader.with(this.getApplicationContext()))
                        .enableHideThumb(false)
                        .bindRecyclerView(imageRv, R.id.image1);

                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                imageRv.setLayoutManager(layoutManager);
                PostImageAdapter adapter = new PostImageAdapter(imageList, mContext);
                adapter.setListClickListener((position, item) -> {
                    config.setNowThumbnailIndex(position);
                    transferee.apply(config).show();
                });
                imageRv.setAdapter(adapter);
            } else {
                imageRv.setVisibility(View.GONE);
            }
            if (videoList != null && videoList.size() > 0) {
                // Only the first video is shown, with its cover loaded into a new thumbnail view
                // and a gray placeholder until the cover loads.
                String url = videoList.get(0).getVideoUrl();
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                GlideUtil.setImg(mContext, videoList.get(0).getCoverImageUrl(), imageView, R.drawable.ft_gray_bt2);
                videoPlay.getTitleTextView().setVisibility(View.GONE);
                videoPlay.getBackButton().setVisibility(View.GONE);
                // A refresh builds a new OrientationUtils, so the old one's listener is released
                // first.
                if (orientationUtils != null) {
                    orientationUtils.releaseListener();
                }
                orientationUtils = new OrientationUtils(this, videoPlay);
                // Orientation handling stays off until onPrepared enables it, and the lock button
                // later turns it off while the screen is locked.
                orientationUtils.setEnable(false);

                GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
                gsyVideoOption.setThumbImageView(imageView)
                        .setIsTouchWiget(true)
                        .setRotateViewAuto(false)
                        .setLockLand(false)
                        .setAutoFullWithSize(true)
                        .setShowFullAnimation(true)
                        .setNeedLockFull(false)
                        .setUrl(url)
                        .setCacheWithPlay(false)
                        .setVideoTitle(postDetails.getPostInfo().getTitle())
                        .setVideoAllCallBack(new GSYSampleCallBack() {
                            @Override
                            public void onPrepared(String url, Object... objects) {
                                super.onPrepared(url, objects);
                                orientationUtils.setEnable(true);
                                isPlay = true;
                            }

                            @Override
                            public void onQuitFullscreen(String url, Object... objects) {
                                super.onQuitFullscreen(url, objects);
                                if (orientationUtils != null) {
                                    orientationUtils.backToProtVideo();
                                }
                            }
                        }).setLockClickListener((view, lock) -> {
                    if (orientationUtils != null) {
                        orientationUtils.setEnable(!lock);
                    }
                }).build(videoPlay);
                // The fullscreen button first lets OrientationUtils handle the rotation and then
                // opens window fullscreen with the action bar and status bar hidden.
                videoPlay.getFullscreenButton().setOnClickListener(v -> {
                    orientationUtils.resolveByClick();
                    videoPlay.startWindowFullscreen(PostDetailsActivity.this, true, true);
                });
                GSYVideoManager.instance().setNeedMute(false);
                // Playback starts as soon as the details load, with sound on.
                videoPlay.setShouldDisableByStartedClick(true);
                videoPlay.startPlayLogic();
                videoLayout.setVisibility(View.VISIBLE);
            } else {
                videoLayout.setVisibility(View.GONE);
            }
        }
        PostDetails.UserMark userMark = postDetails.getUserMark();
        if (userMark != null) {
            if (userMark.getIsAnchor() == 1)
                ivZhuBo.setVisibility(View.VISIBLE);
            else
                ivZhuBo.setVisibility(View.GONE);
            // The level icon is only shown when a level is present; it is not hidden again when a
            // later refresh has no level.
            if (!TextUtils.isEmpty(userMark.getUserLevel())) {
                ivUserLevel.setVisibility(View.VISIBLE);
                ivUserLevel.setImageResource(CommonUtils.getLevelIcon(userMark.getUserLevel()));
            }
            if (userMark.getVipLevel() > 0) {
                ivVipLevel.setVisibility(View.VISIBLE);
                ivVipLevel.setImageResource(CommonUtils.getVipLevelIcon(userMark.getVipLevel() + ""));
            } else
                ivVipLevel.setVisibility(View.GONE);
        }
        avatar.setSmallPhotoData(postDetails.getUserInfo().getAvatar(), postDetails.getUserInfo().getIsKing(), 14, 14);
        username.setText(postDetails.getUserInfo().getUserName());
        createTime.setText(postDetails.getRelateInfo().getTimeDistance());
        showAttentionBtn();
        GlideUtil.showNetCircleImg(mContext, postDetails.getCircleInfo().getCircleAvatar(), circleAvatar);
        circleName.setText(postDetails.getCircleInfo().getCircleName());
        // With isShowFans "0" the text reads "帖子:12  热度:300"; any other value puts the fans count
        // first, as in "粉丝:5  帖子:12  热度:300".
        if("0".equals(isShowFans))
            postNum.setText("帖子:" + postDetails.getCircleInfo().getPostNum() + "  热度:" + postDetails.getCircleInfo().getHeat());
        else
            postNum.setText("粉丝:"+postDetails.getCircleInfo().getFansNum()+"  帖子:" + postDetails.getCircleInfo().getPostNum() + "  热度:" + postDetails.getCircleInfo().getHeat());

        int postUserId = postDetails.getUserInfo().getUid();
        // The recommend button animates only for a logged-in user who is a king and is not the
        // author; the ids are compared as strings, so uid 42 must match user id "42".
        boolean animGift = (SignOutUtil.getIsLogin() && SignOutUtil.getIsKing() && !SignOutUtil.getUserId().equals(String.valueOf(postUserId))) ? true : false;
        mCommentListView.updateRecommnedBtnState(animGift);
    }

    private void showAttentionBtn() {
        // A uid of 0 hides the follow button; otherwise the icon shows followed when isAttention
        // is non-zero and follow when it is 0.
        isAttention.setVisibility(postDetails.getUserInfo().getUid() == 0 ? View.GONE : View.VISIBLE);
        if (postDetails.getRelateInfo().getIsAttention() == 0)
            isAttention.setImageResource(R.mipmap.group_follow);
        else
            isAttention.setImageResource(R.mipmap.group_followned);
    }

    private void share() {
        // Sharing does nothing until the details have loaded. When a post has both images and a
        // video, the video cover replaces the first image as the share picture, and with neither
        // the image URL stays empty.
        if (postDetails != null) {
            String imageUrl = "";
            if (postDetails.getPostInfo().getResourceInfo() != null) {
                List<String> imageList = postDetails.getPostInfo().getResourceInfo().getImageList();
                List<PostDetails.PostInfoBean.ResourceInfoBean.VideoListBean> videoList = postDetails.getPostInfo().getResourceInfo().getVideoList();
                if (imageList != null && imageList.size() > 0)
                    imageUrl = imageList.get(0);
                if (videoList != null && videoList.size() > 0)
                    imageUrl = videoList.get(0).getCoverImageUrl();
            }
            ShareIntentUtil.shareImgText(mContext, postDetails.getPostInfo().getTitle(), "上星帆赛场，专业的赛事直播，更多福利等您来领！", imageUrl);
        }
    }
}
