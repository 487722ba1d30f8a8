/*
 * Binds a mixed feed of posts and anchor plan cards into RecyclerView rows. Each item's type
 * number picks a layout in initItemType, and convert sends it to a binder. Post rows of types 1 to
 * 6 always start with showData, which fills the shared header, body, title tag, counters and click
 * handlers through covertComment and setTopText. Type 7 rows go through showPushSheet instead. The
 * like button calls base_like_operate, which sends a toggle request and on success updates both
 * the item model and the row. The search text and the two query types only change how setTopText
 * labels and highlights titles, and they apply only to rows bound after they are set.
 */
package com.briviria.live.ui.homepage.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltavo.voicebase.emoji.EmoticonUtil;
import com.example.jasonutil.util.MySharedPreferences;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.modle.FollowBean;
import com.briviria.live.modle.LegendCommentInfo;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.PlanCollectInfoBean;
import com.briviria.live.modle.PostInfoList;
import com.briviria.live.modle.ResourceInfoBean;
import com.briviria.live.modle.response.LikeTotalNum;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.activity.search.KeywordColorUtil;
import com.briviria.live.ui.circle.center.KingCenterActivity;
import com.briviria.live.ui.liveplayer.gsyvideoplayer.SampleCoverVideo;
import com.briviria.live.ui.pushorder.NewPushOrderDetailsActivity;
import com.briviria.live.ui.pushorder.views.AuthorPushOrderRecordView;
import com.briviria.live.ui.widget.UserPhotoView;
import com.briviria.live.utils.CommonUtils;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.TimeUtil;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//精彩推荐 帖子，视频，投票，文章
public class FollowAdapter extends BaseMultiItemQuickAdapter<FollowBean.AttentionInfoListBean, BaseViewHolder> {

    /**
     * Sends the like and unlike request in base_like_operate.
     */
    private final AnchorImpl mAnchorImpl = new AnchorImpl();//点赞
    /**
     * One builder instance serves every video row. typeVideo sets each option again before each
     * build, so any option not set there keeps whatever an earlier bind left in it.
     */
    private final GSYVideoOptionBuilder gsyVideoOptionBuilder;

    /**
     * Keyword that setTopText highlights in titles of rows with no tag; the empty default turns
     * highlighting off.
     */
    private String searchContent = "";//搜索的内容
    /**
     * When this is 2 and postQueryType is 1 or 5, every post title gets the featured tag, whatever
     * the post's own flags are.
     */
    private int squareQueryType = 0;//圈子查询类型
    /**
     * Only checked for the values 1 and 5, together with squareQueryType, in showData's title-tag
     * choice.
     */
    private int postQueryType = 0;//发帖查询类型

    /**
     * Nothing is refreshed here, so the new keyword reaches only rows bound after this call.
     */
    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    /**
     * Like the other setters, this calls no notify method, so rows already on screen keep their
     * old tag until they are bound again.
     */
    public void setSquareQueryType(int squareQueryType) {
        this.squareQueryType = squareQueryType;
    }

    public void setPostQueryType(int postQueryType) {
        // Read on every showData call, so a change shows the next time a row is bound.
        this.postQueryType = postQueryType;

    }


    /**
     * Assigns the inherited mContext before registering layouts, because every binder and the
     * nested adapters use it for Glide, intents and toasts.
     */
    public FollowAdapter(List<FollowBean.AttentionInfoListBean> data, Context mContext) {
        super(data);
        this.mContext = mContext;
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        // Items in the list must report one of the type numbers registered here for a layout to be
        // found.
        initItemType();
    }

    /**
     * Types 1 to 3 share the image-grid layout, 4 uses the video layout, 5 text, 6 vote, 7 the
     * plan card and 0 a placeholder; convert has no case for 0, so that row is inflated but never
     * filled.
     */
    protected void initItemType() {
        addItemType(1, R.layout.item_circle_post_three);
        addItemType(2, R.layout.item_circle_post_three);
        addItemType(3, R.layout.item_circle_post_three);
        addItemType(4, R.layout.item_circle_post_video);
        addItemType(5, R.layout.item_circle_post_text);
        addItemType(6, R.layout.item_circle_post_vote);
        addItemType(7, R.layout.item_push_order);
        addItemType(0, R.layout.item_information_type_empty);
    }

    /**
     * Tag passed to the video builder, so GSYVideoManager can tell the players of this adapter
     * apart from others.
     */
    public static final String TAG = "FollowAdapter";

    @Override
    protected void convert(final BaseViewHolder holder, final FollowBean.AttentionInfoListBean item) {
        // Types 1, 2 and 3 share one binder; 0 and any unregistered value fall through and bind
        // nothing.
        switch (item.getItemType()) {
            case 1:
            case 2:
            case 3:
                typeThreeView(holder, item.getPostInfo());
                break;
            case 4:
                typeVideo(holder, item.getPostInfo());
                break;
            case 5:
                showData(holder, item.getPostInfo());
                break;
            case 6:
                coverVote(holder, item.getPostInfo());
                break;
            case 7:
                showPushSheet(holder, item);
                break;
        }
    }

    /**
     * Binds the common header, then a three-column grid of at most three thumbnails. The last cell
     * shows how many images were left out. Example: 7 images put the first 3 in the grid, and cell
     * 2 shows "+4".
     */
    private void typeThreeView(final BaseViewHolder holder, final PostInfoList postinfo) {
        showData(holder, postinfo);
        RecyclerView view = holder.getView(R.id.recyclerView);
        // A new layout manager and a new nested adapter are created on every bind, so a recycled
        // row never keeps the previous post's images.
        view.setLayoutManager(new GridLayoutManager(mContext, 3));
        // getResourceInfo and its image list must not be null; this binder has no try block, so a
        // null here throws out of convert.
        final List<ResourceInfoBean.ImageListBean> imageList = postinfo.getResourceInfo().getImageList();
        List<ResourceInfoBean.ImageListBean> list;
        if (imageList.size() > 3) {
            // subList is a view onto imageList rather than a copy, so the nested adapter reads the
            // post's own list.
            list = imageList.subList(0, 3);
        } else {
            list = imageList;
        }
        BaseQuickAdapter adapter = new BaseQuickAdapter<ResourceInfoBean.ImageListBean, BaseViewHolder>(R.layout.item_circle_post_image, list) {
            @Override
            protected void convert(BaseViewHolder helper, ResourceInfoBean.ImageListBean item) {
                GlideUtil.setImg(mContext, item.getImage(), helper.getView(R.id.image1), R.mipmap.icon_placeholder);
                // Compares the full list size, not the trimmed one, so the badge appears only when
                // images were actually cut off.
                if (helper.getAdapterPosition() == 2 && imageList.size() > 3) {
                    helper.setGone(R.id.tv_count, true);
                    helper.setText(R.id.tv_count, "+" + (imageList.size() - 3));
                } else {
                    helper.setGone(R.id.tv_count, false);
                }

            }
        };
        view.setAdapter(adapter);
        // Tapping any thumbnail opens the post details, the same target as tapping the row.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, View view, final int position) {
                IntentStart.toPostDetails(mContext, postinfo.getCircleId(), postinfo.getPostId());
            }
        });

    }

    /**
     * Uses only the first entry of the video list for the URL, cover and duration; an empty list
     * throws from get(0), which this method does not catch.
     */
    private void typeVideo(BaseViewHolder holder, final PostInfoList postinfo) {
        showData(holder, postinfo);
        final SampleCoverVideo gsyVideoPlayer = holder.getView(R.id.videoPlay);
        // A fresh ImageView is made per bind for the cover, because the builder holds on to the
        // thumbnail view it is given.
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        GlideUtil.setImg(mContext, postinfo.getResourceInfo().getVideoList().get(0).getCoverImageUrl(), imageView, R.drawable.ft_gray_bt2);
        String url = postinfo.getResourceInfo().getVideoList().get(0).getVideoUrl();

        // Applies the stored "is_video_sound" flag, defaulting to true, as the manager's mute flag
        // before the player is built.
        GSYVideoManager.instance().setNeedMute(MySharedPreferences.getInstance().getBoolean("is_video_sound", true));
        gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setThumbImageView(imageView)
                .setUrl(url)
                .setVideoTitle("")
                .setCacheWithPlay(false)
                .setRotateViewAuto(true)
                .setLooping(true)
                .setLockLand(true)
                .setPlayTag(TAG)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setPlayPosition(holder.getAdapterPosition())
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Only players that are not full screen reread the preference: its value
                        // becomes the mute flag, and its negation goes to the sound icon.
                        if (!gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                            boolean isSound = MySharedPreferences.getInstance().getBoolean("is_video_sound", true);
                            GSYVideoManager.instance().setNeedMute(isSound);
                            gsyVideoPlayer.updateSoundImage(!isSound);
                        }
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                    }
                })
                .build(gsyVideoPlayer);
        //隐藏title
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        //隐藏返回键
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        // 全屏按钮
        gsyVideoPlayer.getFullscreenButton().setVisibility(View.GONE);
        // Shows the duration from the post data before any playback has loaded the real length.
        gsyVideoPlayer.updateTotalTime(postinfo.getResourceInfo().getVideoList().get(0).getVideoPlayTime());
        gsyVideoPlayer.setVideoSoundBtnClickListener(new SampleCoverVideo.VideoSoundBtnClickListener() {
            @Override
            public void onVideoSoundBtnClick() {
                GSYVideoManager.instance().setNeedMute(!GSYVideoManager.instance().isNeedMute());
                gsyVideoPlayer.updateSoundImage(!GSYVideoManager.instance().isNeedMute());
                MySharedPreferences.getInstance().setBoolean("is_video_sound", GSYVideoManager.instance().isNeedMute());
            }
        });
        // The player container opens the post details just as the rest of the row does.
        holder.getView(R.id.video_item_player).setOnClickListener(view -> IntentStart.toPostDetails(mContext, postinfo.getCircleId(), postinfo.getPostId()));

    }

    /**
     * Only the first vote's title is shown; with a null or empty vote list the title view is left
     * untouched.
     */
    private void coverVote(BaseViewHolder holder, final PostInfoList postinfo) {
        showData(holder, postinfo);
        if (postinfo.circlePostVoteList != null && postinfo.circlePostVoteList.size() > 0) {

            holder.setText(R.id.tv_vote_title, postinfo.circlePostVoteList.get(0).voteTitle);
        }
    }


    /**
     * Fills the plan card from deeply nested getters. The whole body sits in one try, so a null
     * anywhere stops binding at that step, and the views after it keep whatever they showed
     * before.
     */
    private void showPushSheet(BaseViewHolder holder, FollowBean.AttentionInfoListBean infoListBean) {

        try {
            final PlanCollectInfoBean planInfoBean = infoListBean.getAnchorPlanInfo();
            // Read once and captured, so the avatar badge and the click rule use the same value.
            final int king = planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getIsKing();

            ((UserPhotoView) holder.getView(R.id.ivHead)).setPhotoData(planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getAvatar(), king);
            holder.getView(R.id.ivHead).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only kings and anchors open the profile screen; the user id goes in as a
                    // string extra.
                    if (king == 1 || planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getIsAnchor() == 1) {
                        Intent intent = new Intent(mContext, KingCenterActivity.class);
                        intent.putExtra("userId", planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getUid() + "");
                        mContext.startActivity(intent);
                    }
                }
            });
            holder.setText(R.id.username, planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getUsername());
            // A positive ratio such as 65 is shown as "65%"; zero or a negative value hides the
            // whole win-rate block.
            if (planInfoBean.getAnchorSummaryInfo().getRewardRatio() > 0) {
                holder.setText(R.id.winRate, planInfoBean.getAnchorSummaryInfo().getRewardRatio() + "%");
                holder.setGone(R.id.winRateLayout, true);
            } else {
                holder.setGone(R.id.winRateLayout, false);
            }

            holder.setText(R.id.rewardRatioLabel, planInfoBean.getAnchorSummaryInfo().getRewardRatioLabel());
            String type = planInfoBean.getEventInfo().getEventType();
            // The play-type line appears only for basketball and football events; any other event
            // type hides it.
            boolean result = "篮球".equals(type) || "足球".equals(type);
            if (result) {
                // With no play-type content, the plan title is shown alone, or the line is hidden
                // if that is empty too.
                if (TextUtils.isEmpty(planInfoBean.getPlanInfo().getPlayTypeContent())) {
                    String planTitle = planInfoBean.getPlanInfo().getPlanTitle();

                    if (!TextUtils.isEmpty(planTitle)) {
                        holder.setGone(R.id.playType, true);
                        holder.setText(R.id.playType, planTitle);
                    } else {
                        holder.setGone(R.id.playType, false);
                    }
                } else {
                    holder.setGone(R.id.playType, true);
                    SpannableStringBuilder title = new SpannableStringBuilder();
                    // Example: the content "Handicap" becomes "[Handicap]" in the accent colour,
                    // followed by the plan title in the default colour.
                    String pop = String.format("[%s]", planInfoBean.getPlanInfo().getPlayTypeContent());
                    SpannableString spannable = new SpannableString(pop);
                    // The span covers only the bracketed part, and its end is exclusive, so the
                    // title appended after it is not coloured.
                    spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorAccent)),
                            0, pop.length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    title.append(spannable);
                    String planTitle = planInfoBean.getPlanInfo().getPlanTitle();
                    if (!TextUtils.isEmpty(planTitle)) {
                        SpannableString basket = new SpannableString(planTitle);
                        title.append(basket);
                    }
                    holder.setText(R.id.playType, title);
                }
            } else {
                holder.setGone(R.id.playType, false);
            }
            String status = planInfoBean.getPlanInfo().getPlanStatus();
            holder.setGone(R.id.planStatus, true);
            // The statuses "win", "lose" and "draw" each pick an icon; any other value, null
            // included, hides the status image.
            if (TextUtils.equals(status, "win")) {
                ((ImageView) holder.getView(R.id.planStatus)).setImageResource(R.mipmap.win_icon);
            } else if (TextUtils.equals(status, "lose")) {
                ((ImageView) holder.getView(R.id.planStatus)).setImageResource(R.mipmap.lose_icon);
            } else if (TextUtils.equals(status, "draw")) {
                ((ImageView) holder.getView(R.id.planStatus)).setImageResource(R.mipmap.draw_icon);
            } else {
                holder.setGone(R.id.planStatus, false);
            }
            AuthorPushOrderRecordView authorPushOrderRecordView = holder.getView(R.id.recordView);
            List<PlanCollectInfoBean.AnchorSummaryInfoBean.WinLabelListBean> list = planInfoBean.getAnchorSummaryInfo().getWinLabelList();
            // Only the first win label is shown; a null or empty list hides the record view.
            if (list != null && list.size() > 0) {
                PlanCollectInfoBean.AnchorSummaryInfoBean.WinLabelListBean reocrdBean = list.get(0);
                authorPushOrderRecordView.updateUI(reocrdBean.getLabelType(), reocrdBean.getContent());
                holder.setGone(R.id.recordView,true);
            }else {
                holder.setGone(R.id.recordView,false);
            }


            // The team text views are shown only for basketball events.
            if (TextUtils.equals(planInfoBean.getEventInfo().getEventType(), "篮球")) {
                holder.setGone(R.id.homeTeamText, true);
                holder.setGone(R.id.visitingTeamText, true);
            } else {
                holder.setGone(R.id.homeTeamText, false);
                holder.setGone(R.id.visitingTeamText, false);
            }


            holder.setText(R.id.leagueMatch, planInfoBean.getPlanInfo().getLeagueMatch());
            // Formats the plan's start timestamp as month-day hour:minute.
            holder.setText(R.id.createTime, TimeUtil.getTime(planInfoBean.getPlanInfo().getStartTimestamp(), "MM-dd HH:mm"));
            holder.setText(R.id.matchName, planInfoBean.getPlanInfo().getHomeTeam() + " VS " + planInfoBean.getPlanInfo().getAwayTeam());
            if (TextUtils.equals(planInfoBean.getEventInfo().getEventType(), "篮球") || TextUtils.equals(planInfoBean.getEventInfo().getEventType(), "足球")) {
                holder.setGone(R.id.typeText, true);
                holder.setText(R.id.typeText, planInfoBean.getEventInfo().getEventType());
            } else {
                holder.setGone(R.id.typeText, false);
            }
            holder.setText(R.id.timeDistance, planInfoBean.getEventInfo().getTimeDistance());
            holder.setText(R.id.hitNum, planInfoBean.getEventInfo().getHitNum());
            // Only the exact string "0" gets the grey gem and grey text. Any other value,
            // including null or empty, takes the green branch with that value as its text.
            if (TextUtils.equals(planInfoBean.getEventInfo().getRewardDiamond(), "0")) {
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_gemstone_gary);
                // setCompoundDrawables draws using the drawable's own bounds, so they must be set
                // or the icon gets no size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((TextView) holder.getView(R.id.rewardDiamond)).setCompoundDrawables(drawable, null, null, null);
                ((TextView) holder.getView(R.id.rewardDiamond)).setTextColor(Color.parseColor("#999999"));
                ((TextView) holder.getView(R.id.rewardDiamond)).setText("0");
            } else {
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_gemstone_normal);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((TextView) holder.getView(R.id.rewardDiamond)).setCompoundDrawables(drawable, null, null, null);
                ((TextView) holder.getView(R.id.rewardDiamond)).setTextColor(Color.parseColor("#00BD7E"));
                holder.setText(R.id.rewardDiamond, planInfoBean.getEventInfo().getRewardDiamond());
            }
            // Concatenating with an empty string makes sure the count is shown as text.
            holder.setText(R.id.comment, "" + planInfoBean.getEventInfo().getCommentCount());

            TextView commentText = holder.getView(R.id.tv_comment);
            // Draws the highlighted comment with the same span layout as covertComment: icon,
            // space, name in grey, space, then the comment in a darker grey.
            if (planInfoBean.getLegendComment() == null) {
                holder.setGone(R.id.tv_comment, false);
            } else {
                holder.setGone(R.id.tv_comment, true);
                SpanUtils.with(commentText)
                        .appendImage(R.mipmap.deity_comment)
                        .appendSpace(SizeUtils.dp2px(2))
                        .append(planInfoBean.getLegendComment().getUserName() + ": ")
                        .setForegroundColor(Color.parseColor("#999999"))
                        .appendSpace(SizeUtils.dp2px(2))
                        .append(EmoticonUtil.getCommentEmoSpanStr(mContext, new SpannableString(Html.fromHtml(planInfoBean.getLegendComment().getComment()))))
                        .setForegroundColor(Color.parseColor("#6E6E6E"))
                        .create();
            }
            RecyclerView recyclerView = holder.getView(R.id.specialSkill);
            // A null or empty skill list hides the horizontal tag list; otherwise the list is
            // rebuilt on every bind.
            if (planInfoBean.getAnchorSummaryInfo().getSpecialSkill() != null && planInfoBean.getAnchorSummaryInfo().getSpecialSkill().size() > 0) {
                initSpecialSkillView(recyclerView, planInfoBean.getAnchorSummaryInfo().getSpecialSkill());
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.GONE);
            }
            View view = holder.getView(R.id.lineView);
            // The cast expects the divider's parent to be a LinearLayout; every bind sets it to
            // 1dp high with 15dp side margins.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.height = DensityUtil.dp2px(1);
            layoutParams.setMargins(DensityUtil.dp2px(15), 0, DensityUtil.dp2px(15), 0);
            view.setLayoutParams(layoutParams);
            //绑定监听
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The plan id is passed as a string to open the plan details screen.
                    NewPushOrderDetailsActivity.start(mContext, planInfoBean.getPlanInfo().getPlanId() + "");
                }
            });


        } catch (Exception e) {
            // The error is only logged, and the row stays partly bound.
            e.printStackTrace();
        }
    }

    /**
     * Fills the header and body shared by post types 1 to 6. The comment block runs before and
     * outside the try, so it is applied even if a later getter throws.
     */
    private void showData(BaseViewHolder holder, final PostInfoList postinfo) {
        //初始化精彩评论
        covertComment(holder, postinfo);
        try {
            ((UserPhotoView) holder.getView(R.id.ivHead)).setSmallPhotoData(postinfo.getUserInfo().getAvatar(), postinfo.getUserInfo().getIsKing(), 14, 14);
            holder.setText(R.id.username, postinfo.getUserInfo().getUsername());
            holder.setText(R.id.timeDistance, postinfo.getRelateInfo().getTimeDistance());

            holder.setText(R.id.title, postinfo.getTitle());
            // A value of 1 marks the content as HTML; any other value is plain text whose emoticon
            // codes are turned into images.
            final int addType = postinfo.getPostAddtype();//1 内容为HTML
            if (!TextUtils.isEmpty(postinfo.getContent())) {
                holder.setGone(R.id.content, true);

                if (addType == 1) {
                    holder.setText(R.id.content, Html.fromHtml(postinfo.getContent()));
                } else {
                    holder.setText(R.id.content, EmoticonUtil.getCommentEmoSpanStr(mContext, new SpannableString(postinfo.getContent())));
                }
            } else {
                holder.setGone(R.id.content, false);
            }

            // The circle name goes inside a black font tag, with a suffix, and the whole label is
            // parsed as HTML.
            holder.setText(R.id.pushCircleName, Html.fromHtml("发布于 <font color=\"#000000\">" + postinfo.getRelateInfo().getCircleName() + "圈子" + "</font>"));

            // Up to two topic chips are shown. A null topicList leaves both chips as they were,
            // while an empty list hides both.
            if (postinfo.topicList != null) {
                if (postinfo.topicList.size() > 0) {
                    holder.setGone(R.id.circleName, true);
                    holder.setText(R.id.circleName, postinfo.topicList.get(0).title);
                } else {
                    holder.setGone(R.id.circleName, false);
                }


                if (postinfo.topicList.size() > 1) {
                    holder.setGone(R.id.circleName2, true);
                    holder.setText(R.id.circleName2, postinfo.topicList.get(1).title);

                } else {
                    holder.setGone(R.id.circleName2, false);
                }
            }


            holder.setText(R.id.likeCount, "" + postinfo.getRelateInfo().getLikeCount());
            holder.setText(R.id.commentCount, postinfo.getRelateInfo().getCommentCount() + "");
            // The like icon is selected only when isLike equals 1.
            holder.getView(R.id.likeCount).setSelected(postinfo.getRelateInfo().getIsLike() == 1 ? true : false);

            // The tag is chosen in order: the query-type rule first, then pinned (isTop 1), then
            // featured (isSelected 2); otherwise the plain title, which may carry search
            // highlighting.
            if ((postQueryType == 1 || postQueryType == 5) && squareQueryType == 2) {//部分分类
                setTopText(holder, postinfo.getTitle(), 1, "精选");
            } else {
                if (postinfo.getIsTop() == 1) {//置顶
                    setTopText(holder, postinfo.getTitle(), 1, "置顶");
                } else {
                    if (postinfo.getIsSelected() == 2) {//精选
                        setTopText(holder, postinfo.getTitle(), 1, "精选");
                    } else {
                        setTopText(holder, postinfo.getTitle(), 0, "精选");
                    }
                }
            }
            // Captured final for the avatar click listener. A null mark leaves all three badges as
            // they were and makes the avatar click do nothing.
            final  PostInfoList.UserMark userMark = postinfo.getUserMark();
            if (userMark != null) {
                ImageView ivUserLevel = holder.getView(R.id.ivUserLevel);

                if (!TextUtils.isEmpty(userMark.getUserLevel())) {
                    ivUserLevel.setVisibility(View.VISIBLE);
                    ivUserLevel.setImageResource(CommonUtils.getLevelIcon(userMark.getUserLevel()));
                } else {
                    ivUserLevel.setVisibility(View.GONE);
                }


                ImageView ivVipLevel = holder.getView(R.id.ivVipLevel);
                // A positive VIP level such as 3 is passed as "3" to look up its icon; 0 or below
                // hides the badge.
                if (userMark.getVipLevel() > 0) {
                    ivVipLevel.setVisibility(View.VISIBLE);
                    ivVipLevel.setImageResource(CommonUtils.getVipLevelIcon(userMark.getVipLevel() + ""));
                } else {
                    ivVipLevel.setVisibility(View.GONE);
                }

                if (userMark.getIsAnchor() == 1) {
                    holder.getView(R.id.ivZhuBo).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.ivZhuBo).setVisibility(View.GONE);
                }
            }

            // The delete button is always hidden here, and the listener set on it below has an
            // empty body.
            holder.setGone(R.id.deleteBtn, false);

            holder.getView(R.id.ivHead).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(userMark==null) return;
                    // The profile opens for anchors or when getIsPufferFish returns 1, keyed by
                    // the post's uid.
                    if (userMark.getIsAnchor() == 1 || userMark.getIsPufferFish() == 1) {
                        Intent intent = new Intent(mContext, KingCenterActivity.class);
                        intent.putExtra("userId", postinfo.getUid() + "");
                        mContext.startActivity(intent);
                    }

                }
            });

            holder.getView(R.id.likeCount).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    base_like_operate(holder, postinfo);
                }
            });

            holder.getView(R.id.shareBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the row's current adapter position; with no listener set, the tap
                    // does nothing.
                    if (mListener != null) mListener.share(holder.getAdapterPosition(), postinfo);
                }
            });

            // Replaces any row click listener set earlier, so tapping the row always opens the
            // post details.
            holder.itemView.setOnClickListener(view -> IntentStart.toPostDetails(mContext, postinfo.getCircleId(), postinfo.getPostId()));

            holder.getView(R.id.deleteBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With type 1 it shows a tag, blue for "精选" and red for "置顶", and sets the plain title with no
     * keyword highlight. With type 0 it hides the tag and highlights searchContent in the title
     * when one is set.
     */
    private void setTopText(BaseViewHolder holder, String title, int type, String selectType) {
        // Hides the tag first so that a recycled row never keeps an old tag; a selectType other
        // than the two known strings leaves it hidden.
        holder.setGone(R.id.cpd_tv_tag, false);
        if (type == 1) {//置顶修改字体
            TextView textView = holder.getView(R.id.title);
            if (!TextUtils.isEmpty(selectType)) {
                if ("精选".equals(selectType)) {//精选
                    holder.setGone(R.id.cpd_tv_tag, true);
                    holder.setText(R.id.cpd_tv_tag, "精选");
                    holder.setTextColor(R.id.cpd_tv_tag, Color.parseColor("#0293F8"));
                } else if ("置顶".equals(selectType)) {//置顶
                    holder.setGone(R.id.cpd_tv_tag, true);
                    holder.setText(R.id.cpd_tv_tag, "置顶");
                    holder.setTextColor(R.id.cpd_tv_tag, Color.parseColor("#ED1C24"));
                }
            }
            textView.setText(title);
        } else {
            if (!TextUtils.isEmpty(searchContent)) {
                // KeywordColorUtil marks the matches of the search text in green inside the title.
                holder.setText(R.id.title, KeywordColorUtil.findSearch(Color.parseColor("#00BD7E"), title, searchContent));
            } else {
                holder.setText(R.id.title, title);
            }
        }
    }

    /**
     * Optional listener; share taps are ignored while it is null.
     */
    private CirclePostAdapterListener mListener;

    public void setCirclePostAdapterListener(CirclePostAdapterListener listener) {
        this.mListener = listener;
    }

    /**
     * The host implements this to handle the share action for the tapped post.
     */
    public interface CirclePostAdapterListener {
        void share(int position, PostInfoList postinfo);
    }

    private void initSpecialSkillView(RecyclerView recyclerView, List<String> specialSkillList) {
        // Skill tags scroll horizontally; a new manager and adapter replace the old ones on each
        // bind.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        BaseQuickAdapter adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_special_skill, specialSkillList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setVisible(R.id.specialSkillText, true);
                helper.setText(R.id.specialSkillText, item);
            }
        };
        recyclerView.setAdapter(adapter);
    }


    /**
     * Shows the highlighted comment or the divider line, never both. Layouts without the comment
     * block skip this entirely, but when the block exists the divider view must exist too.
     */
    private void covertComment(BaseViewHolder helper, PostInfoList item) {
        View item_layout_comment = helper.getView(R.id.item_layout_comment);
        View item_layout_comment_line = helper.getView(R.id.item_layout_comment_line);
        TextView item_tv_comment = null;
        if (item_layout_comment != null) {

            item_tv_comment = helper.getView(R.id.item_tv_comment);
            final LegendCommentInfo mCommentInfo = item.getLegendComment();
            if (mCommentInfo == null) {
                item_layout_comment_line.setVisibility(View.VISIBLE);
                item_layout_comment.setVisibility(View.GONE);
            } else {
                item_layout_comment_line.setVisibility(View.GONE);
                item_layout_comment.setVisibility(View.VISIBLE);
                SpanUtils.with(item_tv_comment)
                        .appendImage(R.mipmap.deity_comment)
                        .appendSpace(SizeUtils.dp2px(2))
                        .append(mCommentInfo.getUserName() + ": ")
                        .setForegroundColor(Color.parseColor("#999999"))
                        .appendSpace(SizeUtils.dp2px(2))
                        .append(EmoticonUtil.getCommentEmoSpanStr(mContext, new SpannableString(Html.fromHtml(mCommentInfo.getComment()))))
                        .setForegroundColor(Color.parseColor("#6E6E6E"))
                        .create();
            }

        }
    }


    /**
     * 点赞操作
     *
     * @param item
     */
    public void base_like_operate(final BaseViewHolder helper, final PostInfoList item) {
        // Request body: the circle and post ids, like type "3" and an empty comment id.
        // operationType is 1 to like when the post is not yet liked, and 0 to unlike.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("businessId", item.getCircleId());
        map.put("businessDetailId", item.getPostId());
        map.put("likeType", "3");
        map.put("commentId", "");
        // Example: isLike 0 sends 1 (like), and isLike 1 sends 0 (unlike).
        map.put("operationType", item.getRelateInfo().getIsLike() == 0 ? 1 : 0);
        mAnchorImpl.base_like_operate(map, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {

            @Override
            public void onSuccess(String json) {
                // Parses the response into a wrapper holding the new total like count.
                NetJsonBean<LikeTotalNum> bean = GsonTool.json2Bean(json, new TypeToken<NetJsonBean<LikeTotalNum>>() {
                }.getType());
                if (bean.isSuccess()) {
                    // The local flag is flipped rather than read from the response, but the count
                    // comes from the server. The row is then redrawn through the holder captured
                    // when the click happened.
                    item.getRelateInfo().setIsLike(item.getRelateInfo().getIsLike() == 0 ? 1 : 0);
                    item.getRelateInfo().setLikeCount(bean.getData().getLikeTotalNum());

                    helper.setText(R.id.likeCount, "" + item.getRelateInfo().getLikeCount());
                    helper.getView(R.id.likeCount).setSelected(item.getRelateInfo().getIsLike() == 1 ? true : false);

                } else {
                    // When the server reports failure, its message is shown and the model is left
                    // unchanged.
                    Toast.makeText(mContext, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String json) {
                // A transport failure shows the raw response string as the toast text.
                Toast.makeText(mContext, json, Toast.LENGTH_SHORT).show();
            }
        }));
    }


}
