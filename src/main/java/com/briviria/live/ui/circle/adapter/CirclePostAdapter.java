/*
 * Binds circle post feed items to one of several row layouts picked by each item's type. It first
 * fills the shared header, footer and featured-comment views, then adds type-specific content: a
 * nested three-column image grid, an inline video player, or a vote title. Taps on the row,
 * thumbnails or player open post details, topic chips open topic details, and some avatars open a
 * user center page. The like button sends a toggle request through AnchorImpl and updates both the
 * model and the bound row when the reply succeeds. One GSYVideoOptionBuilder is reused for every
 * video row, and share taps go to a listener the host sets.
 */
package com.briviria.live.ui.circle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltavo.voicebase.emoji.EmoticonUtil;
import com.example.jasonutil.util.LogUtil;
import com.example.jasonutil.util.MySharedPreferences;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.modle.LegendCommentInfo;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.PostInfoList;
import com.briviria.live.modle.ResourceInfoBean;
import com.briviria.live.modle.response.LikeTotalNum;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.activity.search.KeywordColorUtil;
import com.briviria.live.ui.circle.center.KingCenterActivity;
import com.briviria.live.ui.liveplayer.gsyvideoplayer.SampleCoverVideo;
import com.briviria.live.ui.widget.UserPhotoView;
import com.briviria.live.utils.CommonUtils;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.SpannableStringUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CirclePostAdapter extends BaseMultiItemQuickAdapter<PostInfoList, BaseViewHolder> {
    private final Context mContext;
    /**
     * Issues the like and delete network requests for this adapter.
     */
    private final AnchorImpl mAnchorImpl = new AnchorImpl();
    private int postQueryType = 0;
    private int squareQueryType = 0;
    /**
     * Keyword that setTopText highlights in titles; the empty default means titles are set without
     * highlighting.
     */
    private String searchContent = "";
    private CirclePostAdapterListener mListener;

    /**
     * Shared by all video rows: each typeVideo call overwrites its settings and builds them into
     * that row's player.
     */
    private final GSYVideoOptionBuilder gsyVideoOptionBuilder;

    /**
     * 关键字高亮显示
     *
     * @param searchContent 搜索关键字内容
     */
    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public void setSquareQueryType(int squareQueryType) {
        this.squareQueryType = squareQueryType;
    }

    public void setPostQueryType(int postQueryType) {
        this.postQueryType = postQueryType;
    }

    /**
     * Layouts are registered per item type: types 1 to 3 share the image layout, 4 is video, 5 is
     * text, 6 is vote and 0 is an empty placeholder. The type is read from each PostInfoList's
     * getItemType.
     */
    public CirclePostAdapter(Context context, List<PostInfoList> list) {
        super(list);
        mContext = context;
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        addItemType(1, R.layout.item_circle_post_three);
        addItemType(2, R.layout.item_circle_post_three);
        addItemType(3, R.layout.item_circle_post_three);
        addItemType(4, R.layout.item_circle_post_video);
        addItemType(5, R.layout.item_circle_post_text);
        addItemType(6, R.layout.item_circle_post_vote);
        addItemType(0, R.layout.item_information_type_empty);
    }

    @Override
    protected void convert(BaseViewHolder helper, PostInfoList item) {
        // Shared parts are bound first, then the comment preview, then content for the item's
        // type. Types 0 and 5 get nothing beyond the shared parts.
        showData(helper, item);
        covertComment(helper, item);
        switch (item.getItemType()) {
            case 1:
            case 2:
            case 3:
                typeImage(helper, item);
                break;
            case 4: //视频
                typeVideo(helper, item);
                break;
            case 6: //投票
                coverVote(helper, item);
                break;
            default:
                break;
        }
    }

    /**
     * Shows one featured comment under the post when the item has one. Layouts without
     * item_layout_comment are skipped by the null check.
     */
    private void covertComment(BaseViewHolder helper, PostInfoList item) {
        View commentLayout = helper.getView(R.id.item_layout_comment);
        View vLine = helper.getView(R.id.item_layout_comment_line);
        if (commentLayout != null) {
            LegendCommentInfo legendComment = item.getLegendComment();
            // The divider line and the comment block are mutually exclusive: the line shows only
            // when there is no featured comment.
            if (legendComment == null) {
                vLine.setVisibility(View.VISIBLE);
                commentLayout.setVisibility(View.GONE);
            } else {
                vLine.setVisibility(View.GONE);
                commentLayout.setVisibility(View.VISIBLE);
                // Builds one line from an icon, a 2dp gap, the commenter name and colon in light
                // grey, another gap, and the comment text. The comment is parsed as HTML, run
                // through the emoticon span converter and shown in a darker grey.
                SpanUtils.with(helper.getView(R.id.item_tv_comment))
                        .appendImage(R.mipmap.deity_comment)
                        .appendSpace(SizeUtils.dp2px(2))
                        .append(legendComment.getUserName() + ": ")
                        .setForegroundColor(Color.parseColor("#999999"))
                        .appendSpace(SizeUtils.dp2px(2))
                        .append(EmoticonUtil.getCommentEmoSpanStr(mContext, new SpannableString(Html.fromHtml(legendComment.getComment()))))
                        .setForegroundColor(Color.parseColor("#6E6E6E"))
                        .create();
            }
        }
    }

    /**
     * Fills the parts every layout has: avatar and badges, time, title, body, circle and topic
     * chips, like and comment counts, the pinned/featured tag, and click handlers. Any exception
     * is caught and printed, so binding for that item stops at the failing step.
     */
    private void showData(BaseViewHolder helper, PostInfoList item) {
        try {
            ((UserPhotoView) helper.getView(R.id.ivHead)).setSmallPhotoData(item.getUserInfo().getAvatar(), item.getUserInfo().getIsKing(), 14, 14);
            helper.setText(R.id.username, item.getUserInfo().getUsername());
            helper.setText(R.id.timeDistance, item.getRelateInfo().getTimeDistance());
            helper.setText(R.id.title, item.getTitle());
            int postAddtype = item.getPostAddtype();
            if (!TextUtils.isEmpty(item.getContent())) {
                // setGone(id, true) makes the view visible here; false hides it.
                helper.setGone(R.id.content, true);
                // postAddtype 1 marks an HTML body: img tags are removed with a regex before
                // parsing, so pictures are not drawn in the preview. Other values go through the
                // emoticon span converter as plain text.
                if (postAddtype == 1) {
                    helper.setText(R.id.content, Html.fromHtml(item.getContent().replaceAll("<img[^>]*>", "")));
                } else {
                    helper.setText(R.id.content, EmoticonUtil.getCommentEmoSpanStr(mContext, new SpannableString(item.getContent())));
                }
            } else {
                helper.setGone(R.id.content, false);
            }
            // The circle name is wrapped in an HTML font tag so that only the name is drawn in
            // black.
            helper.setText(R.id.pushCircleName, Html.fromHtml(String.format("发布于 <font color=\"#000000\">%s圈子</font>", item.getRelateInfo().getCircleName())));
            // Up to two topic chips are filled from the first and second entries of topicList.
            // Each chip opens the details of its own topic.
            if (item.topicList != null) {
                if (item.topicList.size() > 0) {
                    helper.setGone(R.id.circleName, true);
                    helper.setText(R.id.circleName, item.topicList.get(0).title);
                    helper.getView(R.id.circleName).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IntentStart.toHotTopicDetails(mContext, item.topicList.get(0).topicId);
                        }
                    });
                } else {
                    helper.setGone(R.id.circleName, false);
                }
                if (item.topicList.size() > 1) {
                    helper.setGone(R.id.circleName2, true);
                    helper.setText(R.id.circleName2, item.topicList.get(1).title);
                    helper.getView(R.id.circleName2).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IntentStart.toHotTopicDetails(mContext, item.topicList.get(1).topicId);
                        }
                    });
                } else {
                    helper.setGone(R.id.circleName2, false);
                }
            }

            // Counts are joined with "" to make a String, so setText does not treat the int as a
            // resource id.
            helper.setText(R.id.likeCount, "" + item.getRelateInfo().getLikeCount());
            helper.setText(R.id.commentCount, "" + item.getRelateInfo().getCommentCount());
            // The selected state gives the like button its liked look; isLike is 1 when liked.
            helper.getView(R.id.likeCount).setSelected(item.getRelateInfo().getIsLike() == 1);
            // isTop 1 marks a pinned post and isSelected 2 marks a featured one.
            boolean isTop = item.getIsTop() == 1;//置顶
            boolean isSelected = item.getIsSelected() == 2;//精选
            TextView mTextView = ((TextView) helper.getView(R.id.cpd_tv_tag));
            // With both flags, one tag shows the pinned label in red followed by the featured
            // label in blue. With one flag only that label shows, and with neither the tag is
            // hidden.
            if (isTop && isSelected) {
                mTextView.setText(SpannableStringUtils.getBuilder("置顶")
                        .setForegroundColor(Color.parseColor("#ED1C24"))
                        .append(" 精选")
                        .setForegroundColor(Color.parseColor("#0293F8"))
                        .create());
                mTextView.setVisibility(View.VISIBLE);
            } else {
                if (isTop) {
                    mTextView.setText(SpannableStringUtils.getBuilder("置顶")
                            .setForegroundColor(Color.parseColor("#ED1C24"))
                            .create());
                    mTextView.setVisibility(View.VISIBLE);
                } else if (isSelected) {
                    mTextView.setText(SpannableStringUtils.getBuilder(" 精选")
                            .setForegroundColor(Color.parseColor("#0293F8"))
                            .create());
                    mTextView.setVisibility(View.VISIBLE);
                } else {
                    mTextView.setVisibility(View.GONE);
                }
            }

            // The anchor, level and VIP badge icons are set only when userMark is present.
            PostInfoList.UserMark userMark = item.getUserMark();
            if (userMark != null) {
                if (userMark.getIsAnchor() == 1) {
                    helper.getView(R.id.ivZhuBo).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.ivZhuBo).setVisibility(View.GONE);
                }

                ImageView ivUserLevel = helper.getView(R.id.ivUserLevel);
                if (!TextUtils.isEmpty(userMark.getUserLevel())) {
                    ivUserLevel.setVisibility(View.VISIBLE);
                    ivUserLevel.setImageResource(CommonUtils.getLevelIcon(userMark.getUserLevel()));
                } else {
                    ivUserLevel.setVisibility(View.GONE);
                }

                ImageView ivVipLevel = helper.getView(R.id.ivVipLevel);
                // The VIP icon shows for any positive level, and the level is passed to
                // CommonUtils as a string.
                if (userMark.getVipLevel() > 0) {
                    ivVipLevel.setVisibility(View.VISIBLE);
                    ivVipLevel.setImageResource(CommonUtils.getVipLevelIcon(userMark.getVipLevel() + ""));
                } else {
                    ivVipLevel.setVisibility(View.GONE);
                }
            }
            // The delete button is hidden for every row of this adapter.
            helper.setGone(R.id.deleteBtn, false);

            helper.getView(R.id.ivHead).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An avatar tap opens the user center only for a nonzero uid whose mark has
                    // getIsAnchor or getIsPufferFish equal to 1. The uid travels as a string under
                    // "userId"; taps on other avatars do nothing.
                    if (item.getUid() != 0) {
                        PostInfoList.UserMark userMark = item.getUserMark();
                        if (userMark != null && (userMark.getIsAnchor() == 1 || userMark.getIsPufferFish() == 1)) {
                            Bundle bundle3 = new Bundle();
                            bundle3.putString("userId", item.getUid() + "");
                            IntentStart.starLogin(mContext, KingCenterActivity.class, bundle3);
                        }
                    }
                }
            });
            helper.getView(R.id.likeCount).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder is passed along so the reply can update this row's count
                    // directly.
                    base_like_operate(helper, item);
                }
            });
            helper.getView(R.id.shareBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // getAdapterPosition is read at tap time, so the listener gets the row's
                        // current position, not the one it had at bind time.
                        mListener.share(helper.getAdapterPosition(), item);
                    }
                }
            });
            // A tap anywhere else on the row opens post details by circle id and post id.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentStart.toPostDetails(mContext, item.getCircleId(), item.getPostId());
                }
            });
            helper.getView(R.id.deleteBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });


        } catch (
                Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * When i is 1, s selects a featured tag in blue or a pinned tag in red and the title is set
     * plainly. Otherwise the title gets the search keyword highlighted in green, or is set plainly
     * when there is no keyword. The tag is hidden first, so it stays hidden unless s matches.
     */
    private void setTopText(BaseViewHolder helper, String item, int i, String s) {
        helper.setGone(R.id.cpd_tv_tag, false);
        if (i == 1) {
            TextView mTextView = (TextView) helper.getView(R.id.title);
            if (!TextUtils.isEmpty(s)) {
                if ("精选".equals(s)) {
                    helper.setGone(R.id.cpd_tv_tag, true);
                    helper.setText(R.id.cpd_tv_tag, "精选");
                    helper.setTextColor(R.id.cpd_tv_tag, Color.parseColor("#0293F8"));
                } else if ("置顶".equals(s)) {
                    helper.setGone(R.id.cpd_tv_tag, true);
                    helper.setText(R.id.cpd_tv_tag, "置顶");
                    helper.setTextColor(R.id.cpd_tv_tag, Color.parseColor("#ED1C24"));
                }
            }
            mTextView.setText(item);
        } else if (!TextUtils.isEmpty(searchContent)) {
            helper.setText(R.id.title, KeywordColorUtil.findSearch(Color.parseColor("#00BD7E"), item, searchContent));
        } else {
            helper.setText(R.id.title, item);
        }
    }

    /**
     * 图片
     */
    private void typeImage(final BaseViewHolder helper, final PostInfoList item) {
        // A new GridLayoutManager and inner adapter are made on every bind, so nothing left in a
        // recycled row from another post is reused.
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        List<ResourceInfoBean.ImageListBean> mList = item.getResourceInfo().getImageList();
        List imgs;
        // At most three thumbnails are shown; for example, 7 images give a subList of the first 3.
        if (mList.size() > 3) {
            imgs = mList.subList(0, 3);
        } else {
            imgs = mList;
        }
        // The full list is kept so the overflow count uses the real total, not the trimmed one.
        final List<ResourceInfoBean.ImageListBean> finalImgs = mList;
        BaseQuickAdapter<ResourceInfoBean.ImageListBean, BaseViewHolder> mAdapter = new BaseQuickAdapter<ResourceInfoBean.ImageListBean, BaseViewHolder>(R.layout.item_circle_post_image, imgs) {
            @Override
            protected void convert(BaseViewHolder helper1, ResourceInfoBean.ImageListBean item) {
                GlideUtil.setImg(mContext, item.getImage(), helper1.getView(R.id.image1), R.mipmap.icon_placeholder);
                // the third cell shows how many more images are hidden
                if (helper1.getAdapterPosition() == 2 && finalImgs.size() > 3) {
                    helper1.setGone(R.id.tv_count, true);
                    // With 7 images, the third cell (position 2) reads +4.
                    helper1.setText(R.id.tv_count, "+" + (finalImgs.size() - 3));
                } else {
                    helper1.setGone(R.id.tv_count, false);
                }
            }
        };
        recyclerView.setAdapter(mAdapter);
        // Tapping any thumbnail opens the post details, just as a tap on the row does.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            IntentStart.toPostDetails(mContext, item.getCircleId(), item.getPostId());
        });
    }

    /**
     * 视频播放
     */
    private void typeVideo(final BaseViewHolder helper, final PostInfoList item) {
        // Only the first entry of the post's video list is used for the cover, URL and duration.
        SampleCoverVideo gsyVideoPlayer = helper.getView(R.id.videoPlay);
        //增加封面
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The cover is loaded into a new ImageView that the builder sets as the player's
        // thumbnail.
        GlideUtil.setImg(mContext, item.getResourceInfo().getVideoList().get(0).getCoverImageUrl(), imageView, R.drawable.ft_gray_bt2);
        String videoUrl = item.getResourceInfo().getVideoList().get(0).getVideoUrl();

        //是否静音
        GSYVideoManager.instance().setNeedMute(MySharedPreferences.getInstance().getBoolean("is_video_sound", true));
        // Touch gestures, caching and looping are off, and fullscreen is locked to landscape. The
        // play tag and the row's adapter position are recorded on the player.
        gsyVideoOptionBuilder.setIsTouchWiget(false)
                .setThumbImageView(imageView)
                .setUrl(videoUrl)
                .setVideoTitle("")
                .setCacheWithPlay(false)
                .setRotateViewAuto(true)
                .setLooping(false)
                .setLockLand(true)
                .setPlayTag(TAG)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setPlayPosition(helper.getAdapterPosition())
                .setGSYVideoProgressListener(new GSYVideoProgressListener() {
                    @Override
                    public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                        LogUtil.log("播放进度：" + progress + "-----" + secProgress + "-----" + currentPosition + "-----" + duration);
                    }
                })
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // When playback is prepared outside fullscreen, the mute state is reloaded
                        // from the preference. The sound icon is then updated with the inverse of
                        // the mute flag.
                        if (!gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                            boolean video_sound = MySharedPreferences.getInstance().getBoolean("is_video_sound", true);
                            GSYVideoManager.instance().setNeedMute(video_sound);
                            gsyVideoPlayer.updateSoundImage(!video_sound);
                        }
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // When playback ends on its own, typeVideo runs again for the same holder
                        // and item, which rebuilds the player with the same URL and cover.
                        typeVideo(helper, item);
                    }

                    @Override
                    public void onComplete(String url, Object... objects) {
                        super.onComplete(url, objects);
                    }
                }).build(gsyVideoPlayer);

        // The title, back and fullscreen controls are hidden for the inline list player.
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        gsyVideoPlayer.getFullscreenButton().setVisibility(View.GONE);
        // The total time comes from the post data, so it shows before playback starts.
        gsyVideoPlayer.updateTotalTime(item.getResourceInfo().getVideoList().get(0).getVideoPlayTime());
        //声音按钮
        gsyVideoPlayer.setVideoSoundBtnClickListener(() -> {
            // The sound button flips the global mute flag, updates the icon and saves the new flag
            // under "is_video_sound". That key therefore holds true when muted, and it defaults to
            // true, so videos start muted. For example, a tap while muted unmutes the video and
            // stores false.
            GSYVideoManager.instance().setNeedMute(!GSYVideoManager.instance().isNeedMute());
            gsyVideoPlayer.updateSoundImage(!GSYVideoManager.instance().isNeedMute());
            MySharedPreferences.getInstance().setBoolean("is_video_sound", GSYVideoManager.instance().isNeedMute());
        });
        // Tapping the player container opens post details.
        helper.getView(R.id.video_item_player).setOnClickListener(v -> {
            IntentStart.toPostDetails(mContext, item.getCircleId(), item.getPostId());
        });
    }

    /**
     * 投票
     */
    private void coverVote(BaseViewHolder helper, PostInfoList item) {
        // Only the first vote's title is shown; a null or empty vote list leaves the title view
        // unchanged.
        if (item.circlePostVoteList != null && item.circlePostVoteList.size() > 0) {
            helper.setText(R.id.tv_vote_title, item.circlePostVoteList.get(0).voteTitle);
        }
    }

    /**
     * 点赞操作
     */
    public void base_like_operate(BaseViewHolder helper, PostInfoList data) {
        // The request sends the circle id as businessId and the post id as businessDetailId, with
        // a fixed likeType "3" and an empty commentId. operationType is 1 to like when the post is
        // not yet liked and 0 to unlike.
        Map map = new HashMap();
        map.put("businessId", data.getCircleId());
        map.put("businessDetailId", data.getPostId());
        map.put("likeType", "3");
        map.put("commentId", "");
        map.put("operationType", data.getRelateInfo().getIsLike() == 0 ? 1 : 0);
        mAnchorImpl.base_like_operate(map, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                // The response is parsed with a TypeToken so that getData returns a LikeTotalNum.
                NetJsonBean<LikeTotalNum> netJsonBean = (NetJsonBean<LikeTotalNum>) GsonTool.json2Bean(result, new TypeToken<NetJsonBean<LikeTotalNum>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    // The model changes only on success: isLike flips, and likeCount takes the
                    // server's total rather than a local plus or minus one. The same holder's
                    // count and selected state are then refreshed.
                    data.getRelateInfo().setIsLike(data.getRelateInfo().getIsLike() == 0 ? 1 : 0);
                    data.getRelateInfo().setLikeCount(netJsonBean.getData().getLikeTotalNum());
                    helper.setText(R.id.likeCount, "" + data.getRelateInfo().getLikeCount());
                    helper.getView(R.id.likeCount).setSelected(data.getRelateInfo().getIsLike() == 1);
                } else {
                    // On a failed reply or request, only a toast is shown and the model stays as
                    // it was.
                    Toast.makeText(mContext, netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * 删除圈子
     */
    public void deleteCircle(PostInfoList data) {
        // Deletes by post id alone. On success, all videos are released, the item is removed from
        // the data and the whole list is redrawn.
        Map map = new HashMap();
        map.put("postId", data.getPostId());
        mAnchorImpl.delUserCircle(map, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                NetJsonBean<String> netJsonBean = (NetJsonBean<String>) GsonTool.json2Bean(result, new TypeToken<NetJsonBean>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    // Release happens before removal because the removed row may hold the playing
                    // video.
                    GSYVideoManager.releaseAllVideos();
                    getData().remove(data);
                    notifyDataSetChanged();
                } else {
                    Toast.makeText(mContext, netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    public void setCirclePostAdapterListener(CirclePostAdapterListener listener) {
        this.mListener = listener;
    }

    /**
     * Maps VIP levels 1 to 5 to their level drawables; any other value falls back to the level-1
     * icon.
     */
    public static int getVipLevelIcon(int level) {
        int id = R.mipmap.drawable_level1;
        switch (level) {
            case 1:
                id = R.mipmap.drawable_level1;
                break;
            case 2:
                id = R.mipmap.drawable_level2;
                break;
            case 3:
                id = R.mipmap.drawable_level3;
                break;
            case 4:
                id = R.mipmap.drawable_level4;
                break;
            case 5:
                id = R.mipmap.drawable_level5;
                break;
            default:
                break;
        }
        return id;
    }


    /**
     * The host implements this to handle share taps. It receives the tap-time adapter position and
     * the post.
     */
    public interface CirclePostAdapterListener {
        void share(int position, PostInfoList info);
    }


}
