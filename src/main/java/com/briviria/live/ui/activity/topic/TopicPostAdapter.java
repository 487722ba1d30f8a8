/*
 * Binds topic posts into a RecyclerView list with several layouts. Every row gets its author,
 * text, like and comment controls from showData, and image-grid or video rows get extra binding
 * after that. A post that has replies hosts its own nested reply list, built in initAdapter.
 * Loading replies, liking and sending comments are not done here: clicks go to the
 * onCommentListener set through setOnCommentListener, which also receives the row's holder so it
 * can refresh that row. Reply paging and open state are tracked per comment id in pages and
 * shownIds for the adapter's lifetime, while page and isShow only mirror the post last clicked.
 */
package com.briviria.live.ui.activity.topic;

import android.content.Context;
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
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltavo.voicebase.emoji.EmoticonUtil;
import com.example.jasonutil.util.MySharedPreferences;
import com.hitomi.tilibrary.style.index.NumberIndexIndicator;
import com.hitomi.tilibrary.style.progress.ProgressPieIndicator;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;
import com.briviria.live.R;
import com.briviria.live.modle.http.TopicCommentListBean;
import com.briviria.live.modle.http.TopicPostList;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.liveplayer.gsyvideoplayer.TopicSampleCoverVideo;
import com.briviria.live.ui.widget.UserPhotoView;
import com.briviria.live.utils.ColorUtil;
import com.briviria.live.utils.CommonUtils;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.ListUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.sunsta.bear.engine.GlideEngine;
import com.vansz.glideimageloader.GlideImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TopicPostAdapter extends BaseMultiItemQuickAdapter<TopicPostList.ListBean, BaseViewHolder> {

    /**
     * Holds the reply adapter made by the most recent initAdapter call, so it refers to the last
     * bound row with replies, not to a particular post.
     */
    BaseQuickAdapter adapter;

    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private Context mContext;
    private Transferee transferee;
    /**
     * One builder is shared by all video rows; typeVideo sets every option it uses again before
     * each build, so values from an earlier row are overwritten.
     */
    private GSYVideoOptionBuilder gsyVideoOptionBuilder;
    private boolean isShow = false;
    /**
     * Like adapter, this and replyRecyclerView are replaced on each initAdapter call and point at
     * the last bound reply list only.
     */
    private LinearLayoutManager linearLayoutManager;
    RecyclerView replyRecyclerView;
    /**
     * The page counter and isShow hold the values of the post last acted on. Each post's own page
     * and shown state are kept in pages and shownIds, keyed by comment id.
     */
    int page = 1;
    /**
     * Reply page last requested for each comment id; an id with no entry counts as page 1 through
     * pageOf.
     */
    private final Map<String, Integer> pages = new HashMap<>();
    /**
     * Comment ids whose reply list was opened with the comment count button; an absent or removed
     * id counts as collapsed.
     */
    private final Set<String> shownIds = new HashSet<>();
    private int postQueryType = 0;
    private int squareQueryType = 0;
    private String searchContent = "";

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
     * Item types map to layouts: 1 is the image grid, 2 the video player, 3 text only and 0 the
     * empty placeholder; each ListBean's getItemType picks the layout its row inflates.
     */
    public TopicPostAdapter(Context context, List<TopicPostList.ListBean> data) {
        super(data);
        mContext = context;
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        addItemType(1, R.layout.item_topic_post_three);
        addItemType(2, R.layout.item_topic_post_video);
        addItemType(3, R.layout.item_topic_post_text);
        addItemType(0, R.layout.item_information_type_empty);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicPostList.ListBean item) {
        // showData runs first for every type, so each layout here is expected to carry the shared
        // header and comment views; types 3 and 0 get no further binding.
        showData(helper,item);
        switch (item.getItemType()) {
            case 1:
                imageAdapter(helper, item);
                break;
            case 2:
                typeVideo(helper,item);
                break;

        }
    }
    /**
     * Resets every shared view of a row from the item and attaches fresh click handlers that
     * capture this item and holder, so a recycled row never acts on the post it showed before.
     */
    private void showData(BaseViewHolder helper, TopicPostList.ListBean item) {
        // The king flag is passed to the photo view as 1 or 0.
        if (item.isIsKing() == true) {
            ((UserPhotoView) (helper.getView(R.id.ivHead))).setPhotoData(item.getAvatar(),1);
        } else {
            ((UserPhotoView) (helper.getView(R.id.ivHead))).setPhotoData(item.getAvatar(),0);
        }
        // fish_ball_level must be an integer string when present, since Integer.parseInt throws
        // NumberFormatException otherwise; a null or empty level hides the badge.
        if (item.getFish_ball_level() != null && !item.getFish_ball_level().equals("")) {
            helper.getView(R.id.grade).setVisibility(View.VISIBLE);
            CommonUtils.getMilitaryIcon(Integer.parseInt(item.getFish_ball_level()));
            helper.setImageResource(R.id.grade, CommonUtils.getMilitaryIcon(Integer.parseInt(item.getFish_ball_level())));
        } else {
            helper.getView(R.id.grade).setVisibility(View.GONE);
        }
        ImageView iv_tow_medal = helper.getView(R.id.medal);
        if (item.getMedal() != null && !TextUtils.isEmpty(item.getMedal().getResource_path())) {
            helper.getView(R.id.medal).setVisibility(View.VISIBLE);
            GlideEngine.getInstance().loadImage(item.getMedal().getResource_path(),  iv_tow_medal);
        } else {
            helper.getView(R.id.medal).setVisibility(View.GONE);
        }

         TextView likeCount = helper.getView(R.id.likeCount);
        helper.setText(R.id.username, item.getUser_nicename());
        // Keeps the first ten characters of create_time and swaps dashes for slashes, so a value
        // shaped like yyyy-MM-dd HH:mm:ss shows as yyyy/MM/dd; create_time must hold at least ten
        // characters or substring throws.
        helper.setText(R.id.timeDistance, item.getCreate_time().substring(0, 10).replaceAll("-", "/"));
        helper.setText(R.id.title, item.getContent());
        likeCount.setSelected(item.isAttention());
        if (item.isIsAttention()) {
            likeCount.setTextColor(ColorUtil.getColor(R.color.tab_color_true));
        } else {
            likeCount.setTextColor(ColorUtil.getColor(R.color.color_69));
        }
        helper.setText(R.id.likeCount,  item.getPraise_num() + "");
        // The comment count is shown after the fixed label, and this view doubles as the button
        // that opens and closes the replies.
        helper.setText(R.id.commentCount,  "评论" + item.getComment_num());
         TextView mItemText = helper.getView(R.id.title);
        // Emoticon codes in the content become image spans; empty content clears text left over
        // from a recycled row.
        if (!TextUtils.isEmpty(item.getContent())) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            SpannableString spannableString = new SpannableString(item.getContent());
            stringBuilder.append(EmoticonUtil.getCommentEmoSpanStr(mContext, spannableString));
            mItemText.setText(stringBuilder);
        } else {
            mItemText.setText("");
        }
        // comment_num is parsed on each use, so it must be a decimal integer string; a count of
        // zero hides the reply list and its buttons.
        if (Integer.parseInt(item.getComment_num()) > 0) {
            if (item.getList() != null && item.getList().size() != 0) {
                helper.getView(R.id.moreLayout).setVisibility(View.VISIBLE);
                // Example: comment_num 12 with 5 loaded replies shows 查看更多 (7) with the down
                // arrow, and the up button is hidden.
                if (Integer.parseInt(item.getComment_num()) > item.getList().size()) {
                    helper.getView(R.id.downBtn).setVisibility(View.VISIBLE);
                    helper.getView(R.id.upBtn).setVisibility(View.GONE);
                    changeTips((TextView) helper.getView(R.id.downBtn), true, "查看更多 (" + (Integer.parseInt(item.getComment_num()) - item.getList().size()) + ")");
                } else if (Integer.parseInt(item.getComment_num()) == item.getList().size()) {
                    helper.getView(R.id.downBtn).setVisibility(View.VISIBLE);
                    changeTips((TextView) helper.getView(R.id.downBtn), false, "刷到底了哟");
                    helper.getView(R.id.upBtn).setVisibility(View.VISIBLE);
                }
            } else {
                // A positive count but no loaded replies hides both the list and its buttons until
                // the user opens them.
                helper.getView(R.id.rv_comment).setVisibility(View.GONE);
                helper.getView(R.id.moreLayout).setVisibility(View.GONE);
            }
            // Asks for the next page of this post's replies. For a post with no stored page, the
            // first tap asks for page 2, since page 1 is already shown. The page is stored before
            // the listener check, so it advances even when no listener is set.
            helper.getView(R.id.downBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    item.setExpandable(true);
                    page = pageOf(item.getComment_id()) + 1;
                    pages.put(item.getComment_id(), page);
                    if (onCommentList != null)
                        onCommentList.getReplyCommentList(page, item.getComment_id(), helper);
                }
            });
            // Folding takes two steps. On page 1 it hides the replies and drops the id from
            // shownIds; on a later page it first resets the stored page and reloads page 1, so a
            // second tap is needed to hide.
            helper.getView(R.id.upBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    item.setExpandable(false);
                    if (onCommentList != null) {
                        page = pageOf(item.getComment_id());
                        if (page == 1) {
                            isShow = false;
                            shownIds.remove(item.getComment_id());
                            helper.getView(R.id.rv_comment).setVisibility(View.GONE);
                            helper.getView(R.id.moreLayout).setVisibility(View.GONE);

                        } else {
                            page = 1;
                            pages.put(item.getComment_id(), page);
                            onCommentList.getReplyCommentList(page, item.getComment_id(), helper);
                        }
                    }
                }
            });
            // Toggles this post's reply list using shownIds, not the shared isShow, so opening one
            // post does not change another. Opening always asks for page 1; closing only hides
            // views and leaves the stored page as it was.
            helper.getView(R.id.commentCount).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onCommentList != null) {
                        isShow = shownIds.contains(item.getComment_id());
                        if (!isShow) {
                            isShow = true;
                            shownIds.add(item.getComment_id());
                            onCommentList.getReplyCommentList(1, item.getComment_id(), helper);
                        } else {
                            isShow = false;
                            shownIds.remove(item.getComment_id());
                            helper.getView(R.id.rv_comment).setVisibility(View.GONE);
                            helper.getView(R.id.moreLayout).setVisibility(View.GONE);
                        }
                    }
                }
            });
        } else {
            helper.getView(R.id.rv_comment).setVisibility(View.GONE);
            helper.getView(R.id.moreLayout).setVisibility(View.GONE);
        }
        // The nested reply list is built whenever replies are present, apart from the comment
        // count checks above.
        if (item.getList() != null && !ListUtil.isEmpty(item.getList())) {
            initAdapter(helper, item, item.getList());
        }

        helper.getView(R.id.sendComment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCommentList != null)
                    onCommentList.sendComment(helper.getAdapterPosition(), 1, Integer.parseInt(item.getComment_id()), item.getTo_uid());
            }
        });

        helper.getView(R.id.likeCount).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCommentList != null)
                    onCommentList.setLike(helper.getAdapterPosition(), item, 1);
            }
        });
    }

    /**
     * Builds a new layout manager and reply adapter on every bind, so the nested list never reuses
     * state from the post this recycled row showed before; data is used as given for the reply
     * rows.
     */
    private void initAdapter(BaseViewHolder helper, TopicPostList.ListBean itemlist, List<TopicCommentListBean.ListBean> data) {
        replyRecyclerView = helper.getView(R.id.rv_comment);

        replyRecyclerView.setVisibility(View.VISIBLE);
        // setHasFixedSize tells the inner list that changes to its adapter content do not change
        // its own size.
        replyRecyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        replyRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new BaseQuickAdapter<TopicCommentListBean.ListBean, BaseViewHolder>(R.layout.item_topic_comment, data) {
            @Override
            protected void convert(BaseViewHolder helper, TopicCommentListBean.ListBean item) {
                TextView likeCount = helper.getView(R.id.likeCount);
                if (item.isIsKing() == true) {
                    ((UserPhotoView) (helper.getView(R.id.ivHead))).setPhotoData(item.getAvatar(),1);
                } else {
                    ((UserPhotoView) (helper.getView(R.id.ivHead))).setPhotoData(item.getAvatar(),0);
                }
                if (item.getFish_ball_level() != null && !item.getFish_ball_level().equals("")) {
                    helper.getView(R.id.grade).setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.grade, CommonUtils.getMilitaryIcon(Integer.parseInt(item.getFish_ball_level())));
                } else {
                    helper.getView(R.id.grade).setVisibility(View.GONE);
                }
                ImageView iv_tow_medal = helper.getView(R.id.iv_tow_medal);
                if (item.getMedal() != null && item.getMedal().getResource_path() != null && !item.getMedal().getResource_path().equals("")) {
                    helper.getView(R.id.iv_tow_medal).setVisibility(View.VISIBLE);
                    GlideEngine.getInstance().loadImage(item.getMedal().getResource_path(),  iv_tow_medal);
                } else {
                    helper.getView(R.id.iv_tow_medal).setVisibility(View.GONE);
                }

                helper.setText(R.id.username, item.getUser_nicename());
                helper.setText(R.id.timeDistance, item.getCreate_time().substring(0,10).replaceAll("-","/"));
                TextView mItemText = helper.getView(R.id.title);
                if (!TextUtils.isEmpty(item.getContent())) {
                    // A reply's text starts with @ and the addressee's name; to_nicename must be
                    // non-null because its length sets the colour span.
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder("@" + item.getTo_nicename());

                    ForegroundColorSpan colorSpan0 = new ForegroundColorSpan(Color.parseColor("#00BD7E"));
                    ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#333333"));

                    // Colours the @ and the name. For to_nicename Ann the span covers indices 0 to
                    // 4, the four characters of @Ann; being exclusive at the end, it does not
                    // spread onto the content appended after it.
                    stringBuilder.setSpan(colorSpan0, 0, item.getTo_nicename().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    SpannableString spannableString = new SpannableString(item.getContent());
                    stringBuilder.append(EmoticonUtil.getCommentEmoSpanStr(mContext, spannableString));

                    helper.setText(R.id.title, stringBuilder);
                } else {
                    mItemText.setText("");
                }
                helper.setText(R.id.likeCount, item.getPraise_num() + "");
                // Selection and colour both follow isIsAttention, so the icon state and text
                // colour of a reply stay in step.
                likeCount.setSelected(item.isIsAttention());
                if (item.isIsAttention()) {
                    likeCount.setTextColor(ColorUtil.getColor(R.color.tab_color_true));
                } else {
                    likeCount.setTextColor(ColorUtil.getColor(R.color.color_69));
                }

                // A like from a reply row sends the parent post with type 0, and the position
                // inside the reply list rather than the post's row position.
                helper.getView(R.id.likeCount).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onCommentList != null)
                            onCommentList.setLike(helper.getAdapterPosition(), itemlist, 0);
                    }
                });
                // A reply to a reply targets the parent post's comment id, with this reply's
                // to_uid as the addressee.
                helper.getView(R.id.replycomment).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onCommentList != null)
                            onCommentList.sendComment(helper.getAdapterPosition(), 1, Integer.parseInt(itemlist.getComment_id()), item.getTo_uid());
                    }
                });
            }
        };

        replyRecyclerView.setAdapter(adapter);
    }

    /**
     * Ids with no stored page count as 1, matching the first page the comment count button loads.
     */
    private int pageOf(String commentId) {
        Integer p = pages.get(commentId);
        return p == null ? 1 : p;
    }

    /**
     * With down true, the expand arrow is placed left of the text; with false, the arrow is
     * cleared so one left on a recycled view goes away. Both states use the same text colour.
     */
    private void changeTips(TextView textView, boolean down, String str) {
        if (down) {
            Drawable drawable;
            drawable = mContext.getResources().getDrawable(R.mipmap.content_down_gray_def);
            //调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
            textView.setText(str);
            textView.setTextColor(Color.parseColor("#00573A"));
        } else {
            textView.setText(str);
            textView.setTextColor(Color.parseColor("#00573A"));
            textView.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Returns at once when the bound layout has no item_layout_comment view. Otherwise the content
     * is read as HTML, its emoticon codes become spans, and it is shown after a leading icon, with
     * the grey colour set on the content segment.
     */
    private void covertComment(BaseViewHolder helper, TopicPostList.ListBean item) {
        if (helper.getView(R.id.item_layout_comment) == null)
            return;
        String contentStr = "";
        contentStr = item.getContent();
        SpanUtils.with((TextView) helper.getView(R.id.item_tv_comment))
                .appendImage(R.mipmap.deity_comment)
                .append(EmoticonUtil.getCommentEmoSpanStr(mContext, new SpannableString(Html.fromHtml(contentStr))))
                .setForegroundColor(Color.parseColor("#6E6E6E"))
                .create();
    }

    //三张图片
    private void imageAdapter(BaseViewHolder helper, TopicPostList.ListBean item) {
        // The default viewer instance for this context is fetched again on each bind and kept in
        // the field for the click handler below.
        transferee = Transferee.getDefault(mContext);
        RecyclerView image2Rv = helper.getView(R.id.recyclerView);

        // The grid has three columns. Grid order matches imageLists, so a tapped adapter position
        // is also the index of that URL in the viewer.
        image2Rv.setLayoutManager(new GridLayoutManager(mContext, 3));

       // item.getImage() must be non-null for type 1 rows, since its size is read to fill the URL
       // list.
       List<TopicPostList.ListBean.ImageBean> imageList = item.getImage();
       List<String> imageLists = new ArrayList<>();
        imageLists.clear();
        for (int i = 0; i < item.getImage().size(); i++) {
            imageLists.add(item.getImage().get(i).getUrl());
        }
        BaseQuickAdapter imageAdapter = new BaseQuickAdapter<TopicPostList.ListBean.ImageBean, BaseViewHolder>(R.layout.item_topic_post_image_two, imageList) {
            @Override
            protected void convert(BaseViewHolder helper, TopicPostList.ListBean.ImageBean item) {
                GlideUtil.setImg(mContext,item.getUrl(),(ImageView)helper.getView(R.id.image1),R.mipmap.icon_placeholder);
                helper.getView(R.id.image1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The viewer gets the full URL list and is bound to the grid's image1
                        // views, so it can find the thumbnail that matches the page it shows.
                        TransferConfig transferConfig = TransferConfig.build()
                                .setSourceUrlList(imageLists)
                                .setProgressIndicator(new ProgressPieIndicator())
                                .setIndexIndicator(new NumberIndexIndicator())
                                .setImageLoader(GlideImageLoader.with(mContext.getApplicationContext()))
                                .enableHideThumb(false)
                                .bindRecyclerView(image2Rv, R.id.image1);

                        // The viewer opens at the tapped thumbnail.
                        transferConfig.setNowThumbnailIndex(helper.getAdapterPosition());
                        transferee.apply(transferConfig).show();
                    }
                });
            }
        };
        image2Rv.setAdapter(imageAdapter);
    }

    // 适配视频
    private void typeVideo(BaseViewHolder helper, TopicPostList.ListBean item) {
        // Sets up this row's player with a cover image, the saved mute state and a sound button.
        // It shares the builder field with every other video row.
        TopicSampleCoverVideo gsyVideoPlayer = helper.getView(R.id.videoPlay);
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A new ImageView per bind serves as the cover, so a recycled player never shows the
        // previous row's thumbnail.
        GlideUtil.setImg(mContext, item.getVideo_img(), imageView, R.drawable.ft_balck_bt2);
        imageView.setBackgroundColor(Color.parseColor("#80000000"));

        String videoUrl = item.getVideo();
        // is_video_sound holds the mute flag, whatever its name says: the value read here goes
        // straight to setNeedMute, and the toggle below writes isNeedMute back, so true means
        // muted and the default starts videos muted.
        boolean isOpenVideoSound = MySharedPreferences.getInstance().getBoolean("is_video_sound", true);
        GSYVideoManager.instance().setNeedMute(isOpenVideoSound);
        // Every option is set again on the shared builder before build applies them to this
        // player; the row's adapter position is passed as its play position along with the play
        // tag.
        gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setThumbImageView(imageView)
                .setUrl(videoUrl)
                .setVideoTitle("")
                .setCacheWithPlay(false)
                .setRotateViewAuto(true)
                .setLooping(true)
                .setLockLand(true)
                .setPlayTag(TAG)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
             .setPlayPosition(helper.getAdapterPosition())
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // The saved mute state is read again and the sound icon synced only
                        // outside fullscreen; updateSoundImage gets the opposite of the mute flag,
                        // as in the toggle.
                        if (!gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                            //静音
                            boolean isOpenVideoSound = MySharedPreferences.getInstance().getBoolean("is_video_sound", true);
                            GSYVideoManager.instance().setNeedMute(isOpenVideoSound);
                            gsyVideoPlayer.updateSoundImage(!isOpenVideoSound);
                        }
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                    }
                })
                .build(gsyVideoPlayer);

        //隐藏标题
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);

        //隐藏返回键
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);

        //隐藏全屏按键
        gsyVideoPlayer.getFullscreenButton().setVisibility(View.GONE);

        // Flips the global mute state, updates this player's icon and saves the new mute flag,
        // which later binds and onPrepared read back.
        gsyVideoPlayer.setVideoSoundBtnClickListener(() -> {
            //切换静音状态
            GSYVideoManager.instance().setNeedMute(!(GSYVideoManager.instance().isNeedMute()));
            gsyVideoPlayer.updateSoundImage(!(GSYVideoManager.instance().isNeedMute()));
            MySharedPreferences.getInstance().setBoolean("is_video_sound", GSYVideoManager.instance().isNeedMute());
        });
    }


    /**
     * Null until setOnCommentListener is called; each click handler checks it and does nothing
     * without it, except that the down button still advances the stored page.
     */
    onCommentListener onCommentList;

    public void setOnCommentListener(onCommentListener onCommentList) {
        this.onCommentList = onCommentList;
    }

    /**
     * Levels 1 to 5 map to their own drawables; any other value, such as 0 or 6, falls back to the
     * level 1 icon.
     */
    public static int getVipLevelIcon(int vipLevelNo) {
        int res = R.mipmap.drawable_level1;
        switch (vipLevelNo) {
            case 1:
                res = R.mipmap.drawable_level1;
                break;
            case 2:
                res = R.mipmap.drawable_level2;
                break;
            case 3:
                res = R.mipmap.drawable_level3;
                break;
            case 4:
                res = R.mipmap.drawable_level4;
                break;
            case 5:
                res = R.mipmap.drawable_level5;
                break;
        }
        return res;
    }

    /**
     * In this adapter, setLike receives type 1 for a post and 0 for a reply row, and both
     * sendComment calls pass is_reply 1.
     */
    public interface onCommentListener {
        /**
         * 点赞或取消点赞
         */
        public void setLike(int pos, TopicPostList.ListBean id, int type);

        /**
         * 动态评论
         */
        public void sendComment(int pos, int is_reply, int id, String toId);

        /**
         * page counts from 1 and commentId is the post's id as a string; the holder is passed so
         * the implementer can rebuild that row's reply list.
         */
        public void getReplyCommentList(int page, String commentId, BaseViewHolder helper);
    }
}
