/*
 * Binds a mixed recommendation feed into RecyclerView rows. Each item's numeric type picks one of
 * eleven item layouts, and the row is filled from the payload that type carries: news, video,
 * follow-order plan, special list, hot list, topic list or photo album. convert first attaches the
 * shared featured-comment strip, then hands the row to one type-specific binder. The news binders
 * share setTopText for the icon-prefixed title and updateActivityStatusUI for the status badge.
 * Output depends on mPageMark, fixed at construction, and on type, set later through setType.
 * Video rows reuse one option builder and report finished playback through PlayerListener, while
 * hot-list rows share the scrollTextView field across bindings.
 */
package com.briviria.live.ui.homepage.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltavo.voicebase.emoji.EmoticonUtil;
import com.example.jasonutil.util.MySharedPreferences;
import com.briviria.live.R;
import com.briviria.live.modle.HomeImageData;
import com.briviria.live.modle.KingHotInfoBean;
import com.briviria.live.modle.LegendCommentInfo;
import com.briviria.live.modle.NewsCollectInfoBean;
import com.briviria.live.modle.PlanCollectInfoBean;
import com.briviria.live.modle.RecommendBean;
import com.briviria.live.modle.SpecialCollectInfoBean;
import com.briviria.live.modle.SpecialNews;
import com.briviria.live.modle.TopicListInfoBean;
import com.briviria.live.ui.adapter.TopicsAdapter;
import com.briviria.live.ui.circle.center.KingCenterActivity;
import com.briviria.live.ui.homepage.HomeImageDetailActivity;
import com.briviria.live.ui.homepage.SelectedTopicsActivity;
import com.briviria.live.ui.homepage.SpecialDetailsActivity;
import com.briviria.live.ui.live.view.ImageSpanCenter;
import com.briviria.live.ui.liveplayer.gsyvideoplayer.SampleCoverVideo;
import com.briviria.live.ui.liveplayer.view.DensityUtils;
import com.briviria.live.ui.pushorder.NewPushOrderDetailsActivity;
import com.briviria.live.ui.pushorder.views.AuthorPushOrderRecordView;
import com.briviria.live.ui.shortvideo.detail.VideoDetailActivity;
import com.briviria.live.ui.widget.UserPhotoView;
import com.briviria.live.ui.widget.VerticalScrollTextView;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.NumberUtils;
import com.briviria.live.utils.RoundBackgroundColorSpan;
import com.briviria.live.utils.TimeUtil;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 推荐信息相关页面
 */
public class RecommendAdapter extends BaseMultiItemQuickAdapter<RecommendBean.InfoBean, BaseViewHolder> {
    /**
     * Passed as the play tag to every video row's player builder in typeVideo, so all players
     * started by this adapter carry the same tag.
     */
    public static final String TAG = "RecommendAdapter";
    private Context mContext;
    /**
     * Set only through setType and read at bind time. updateActivityStatusUI shows the status
     * badge only when this equals 1, so with the default of 0 every badge stays hidden.
     */
    private int type;

    // 1-中心页
    private int mPageMark;
    /**
     * Stays null until setPlayerListener is called; the video completion callback checks for null
     * before notifying, so an adapter without a listener just skips the report.
     */
    private PlayerListener mListener;
    /**
     * Holds the hot-list scroller from the most recent showKingNews binding, so the next binding
     * can stop that scroller's auto-scroll before it starts another one.
     */
    VerticalScrollTextView scrollTextView;

    /**
     * One builder is shared by all video rows. typeVideo runs the whole option chain again on
     * every bind before build applies it to that row's player. Any option dropped from that chain
     * would keep the value set for whichever row was bound before.
     */
    private GSYVideoOptionBuilder gsyVideoOptionBuilder;

    /**
     * Leaves mPageMark at 0, so news rows take the default branches: no topic labels, and
     * three-image rows show the image-count label.
     */
    public RecommendAdapter(List<RecommendBean.InfoBean> data, Context context) {
        super(data);
        mContext = context;
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        initItemType();
    }

    /**
     * Of the extra arguments only pageMark is stored. A value of 1 shows topic labels in news
     * rows, 2 or any other value hides them, and 3 also hides the sport type label on basketball
     * and football plan rows.
     */
    public RecommendAdapter(List<RecommendBean.InfoBean> data, Context context, boolean showTopicLabel, boolean showNumImageLabel, int pageMark) {
        super(data);
        mContext = context;
        this.mPageMark = pageMark;
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        initItemType();
    }

    /**
     * Maps each value returned by InfoBean.getItemType to a layout. Types 2 and 9 inflate the same
     * three-image layout but are bound by different methods. Type 0 has a layout but no binder in
     * convert, so only covertComment ever touches it.
     */
    protected void initItemType() {
        addItemType(1, R.layout.item_information_type_one);  // 一图、无图
        addItemType(2, R.layout.item_information_type_two);  // 三图
        addItemType(3, R.layout.item_information_type_three);  // 一小图、无图(单个)
        addItemType(4, R.layout.item_video_collect);  // 视频
        addItemType(5, R.layout.item_selected_topics);  // 专题
        addItemType(6, R.layout.item_push_order);  // 跟单推荐
        addItemType(7, R.layout.item_information_type_king_hot);  // 大佬推荐
        addItemType(8, R.layout.item_special_news);  // 运营专题

        addItemType(9, R.layout.item_information_type_two);  // 三图 N图
        addItemType(10, R.layout.item_home_image_content); // 图集
        addItemType(0, R.layout.item_information_type_empty);  // 无更多数据
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendBean.InfoBean item) {
        // Runs for every row before the type switch. Layouts without the comment strip make it
        // return at once, so the call is harmless for rows that have no strip.
        covertComment(helper, item);

        // A type with no case here, such as 0, gets no further binding beyond the comment strip.
        switch (item.getItemType()) {
            case 1:
                typeOne(helper, item);
                break;
            case 2:
                typeTwo(helper, item);
                break;
            case 9:
                typeNine(helper, item);
                break;
            case 3:
                typeThree(helper, item);
                break;
            case 4:
                typeVideo(helper, item);
                break;
            case 5:
                showSpecial(helper, item);
                break;
            case 6:
                showPushSheet(helper, item);
                break;
            case 7:
                showKingNews(helper, item);
                break;
            case 8:
                showSpecialNews(helper, item);
                break;
            case 10:
                typeTen(helper, item);
                break;

        }
    }

    /**
     * Shows the featured comment strip only when the news payload carries a legend comment. The
     * text is an icon, a 2 dp gap, the commenter name plus ": " in grey #999999, another 2 dp gap,
     * then the comment body in #6E6E6E. The body is parsed as HTML and then passed through the
     * emoticon converter. Without a comment the strip is set to GONE, which clears a strip left
     * showing by a recycled row.
     */
    private void covertComment(BaseViewHolder helper, RecommendBean.InfoBean item) {
        View flComment = helper.getView(R.id.item_layout_comment);
        if (flComment == null) {
            return;
        }
        NewsCollectInfoBean newsCollectInfo = item.getNewsCollectInfo();
        if (newsCollectInfo != null && newsCollectInfo.getLegendComment() != null) {
            LegendCommentInfo commentInfo = newsCollectInfo.getLegendComment();
            flComment.setVisibility(View.VISIBLE);
            SpanUtils.with((TextView) helper.getView(R.id.item_tv_comment)).appendImage(R.mipmap.deity_comment).appendSpace(SizeUtils.dp2px(2))
                    .append(commentInfo.getUserName() + ": ").setForegroundColor(Color.parseColor("#999999"))                 // 设置前景色
                    .appendSpace(SizeUtils.dp2px(2))                            // 添加一个空白间隔
                    .append(EmoticonUtil.getCommentEmoSpanStr(mContext, new SpannableString(Html.fromHtml(commentInfo.getComment())))).setForegroundColor(Color.parseColor("#6E6E6E"))                   // 设置前景色
                    .create();
        } else {
            flComment.setVisibility(View.GONE);
        }

    }

    /**
     * Binds a one-image or no-image news row. Every lookup runs inside one try, so a null anywhere
     * in the payload chain stops binding at that point. The remaining views keep whatever the
     * recycled holder showed, and only a stack trace is printed.
     */
    private void typeOne(BaseViewHolder helper, RecommendBean.InfoBean item) {
        try {
            helper.setText(R.id.username, item.getNewsCollectInfo().getUserInfo().getUsername());
            helper.setText(R.id.timeDistance, item.getNewsCollectInfo().getRelateInfo().getTimeDistance());
            helper.setText(R.id.pageView, item.getNewsCollectInfo().getRelateInfo().getPageView());
            helper.setText(R.id.comment, item.getNewsCollectInfo().getRelateInfo().getCommentCount() + "");
            // An empty image list sets the placeholder resource directly instead of loading
            // through Glide. This also replaces any image left over from the row this holder
            // showed before.
            if (item.getNewsCollectInfo().getNewInfo().getImageInfoList().isEmpty()) {
                ((ImageView) helper.getView(R.id.image1)).setImageResource(R.mipmap.icon_placeholder);
            } else {
                GlideUtil.setImg(mContext, item.getNewsCollectInfo().getNewInfo().getImageInfoList().get(0).getImageInfo().getImageUrl(), (ImageView) helper.getView(R.id.image1), R.mipmap.icon_placeholder);
            }
            // Each flag is true only when its parent object exists and the field equals 1.
            // Together the four flags decide which icons setTopText puts in front of the title.
            boolean isTop = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getNewInfo() != null && (1 == item.getNewsCollectInfo().getNewInfo().getIsTop());
            boolean isHot = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getRelateInfo() != null && (item.getNewsCollectInfo().getRelateInfo().getIsHot() == 1);
            boolean isKing = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getUserInfo() != null && (1 == item.getNewsCollectInfo().getUserInfo().getIsKing());
            boolean isTopic = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getRelateInfo() != null && (item.getNewsCollectInfo().getRelateInfo().getIsTopic() == 1);
            // 中心页显示单独的标签 专题标签
            if (mPageMark == 1) {
                // Center-page branch: the topic name label is filled and shown, while the other
                // two branches hide it. The plain title set here is overwritten moments later by
                // setTopText with the icon-prefixed version.
                helper.setText(R.id.title, item.getNewsCollectInfo().getNewInfo().getTitle() + "");
                helper.setText(R.id.topicName, item.getNewsCollectInfo().getNewInfo().getTopicName());
                helper.setGone(R.id.topicLabelLayout, true);
                setTopText(helper, item, item.getNewsCollectInfo().getNewInfo().getTitle() + "", isTop, isKing, isHot, isTopic);
            } else if (mPageMark == 2) {
                helper.setText(R.id.title, item.getNewsCollectInfo().getNewInfo().getTitle() + "");
                helper.setGone(R.id.topicLabelLayout, false);
                setTopText(helper, item, item.getNewsCollectInfo().getNewInfo().getTitle() + "", isTop, isKing, isHot, isTopic);
            } else {
                helper.setGone(R.id.topicLabelLayout, false);
                setTopText(helper, item, item.getNewsCollectInfo().getNewInfo().getTitle() + "", isTop, isKing, isHot, isTopic);
            }


            // The listener is set again on every bind, so a recycled holder always jumps with the
            // event info of the item bound last.
            helper.itemView.setOnClickListener((View v) -> {
                IntentStart.jumpEvent(mContext, item.getNewsCollectInfo().getEventInfo());
            });
            // Requires getRelateInfo to be non-null, since updateActivityStatusUI dereferences it
            // without a check.
            updateActivityStatusUI(helper, item);
        } catch (Exception exception) {
            exception.printStackTrace();
        }


    }

    /**
     * Binds the three-image news row, type 2. Up to three image views are filled in order from the
     * image list. The count label, the topic labels and the title icons then depend on mPageMark.
     */
    private void typeTwo(BaseViewHolder helper, RecommendBean.InfoBean item) {
        try {
            ImageView[] imageViews = new ImageView[]{(ImageView) helper.getView(R.id.image1),
                    (ImageView) helper.getView(R.id.image2), (ImageView) helper.getView(R.id.image3)};

            List<NewsCollectInfoBean.NewInfoBean.ImageInfoListBean> imageInfoList = item.getNewsCollectInfo().getNewInfo().getImageInfoList();
            // All three slots are reset first because a recycled holder may still show images from
            // a longer list. INVISIBLE, unlike GONE, keeps each slot's space in the layout.
            imageViews[0].setVisibility(View.INVISIBLE);
            imageViews[1].setVisibility(View.INVISIBLE);
            imageViews[2].setVisibility(View.INVISIBLE);

            // 默认显示3张图片
            int position = 3;
            // position becomes the smaller of the list size and 3. A list of 5 fills all three
            // slots; a list of 2 fills image1 and image2 and leaves image3 invisible; an empty
            // list fills none.
            if (imageInfoList.size() <= position) {
                position = imageInfoList.size();
            }

            for (int i = 0; i < position; i++) {
                GlideUtil.setImg(mContext, imageInfoList.get(i).getImageInfo().getImageUrl(), imageViews[i], R.mipmap.icon_placeholder);
                imageViews[i].setVisibility(View.VISIBLE);
            }
            updateActivityStatusUI(helper, item);

            helper.setText(R.id.username, item.getNewsCollectInfo().getUserInfo().getUsername());
            helper.setText(R.id.timeDistance, item.getNewsCollectInfo().getRelateInfo().getTimeDistance());
            helper.setText(R.id.pageView, item.getNewsCollectInfo().getRelateInfo().getPageView());
            helper.setText(R.id.comment, item.getNewsCollectInfo().getRelateInfo().getCommentCount());
            boolean isTop = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getNewInfo() != null && (1 == item.getNewsCollectInfo().getNewInfo().getIsTop());
            boolean isHot = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getRelateInfo() != null && (item.getNewsCollectInfo().getRelateInfo().getIsHot() == 1);
            boolean isKing = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getUserInfo() != null && (1 == item.getNewsCollectInfo().getUserInfo().getIsKing());
            boolean isTopic = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getRelateInfo() != null && (item.getNewsCollectInfo().getRelateInfo().getIsTopic() == 1);

            // On the center page the image-count label is hidden and one topic label shows under
            // the last filled slot. Size 3 or more uses topicLabelLayout3, size 2 uses
            // topicLabelLayout2, and sizes 1 and 0 use topicLabelLayout1. In this holder's
            // setGone, true makes a view VISIBLE and false makes it GONE.
            if (mPageMark == 1) {
                helper.setGone(R.id.imageNumber, false);
                helper.setText(R.id.title, item.getNewsCollectInfo().getNewInfo().getTitle());
                helper.setText(R.id.topicName1, item.getNewsCollectInfo().getNewInfo().getTopicName());
                helper.setText(R.id.topicName2, item.getNewsCollectInfo().getNewInfo().getTopicName());
                helper.setText(R.id.topicName3, item.getNewsCollectInfo().getNewInfo().getTopicName());
                if (imageInfoList.size() >= 3) {
                    helper.setGone(R.id.topicLabelLayout1, false);
                    helper.setGone(R.id.topicLabelLayout2, false);
                    helper.setGone(R.id.topicLabelLayout3, true);
                } else if (imageInfoList.size() == 2) {
                    helper.setGone(R.id.topicLabelLayout1, false);
                    helper.setGone(R.id.topicLabelLayout2, true);
                    helper.setGone(R.id.topicLabelLayout3, false);
                } else {
                    helper.setGone(R.id.topicLabelLayout1, true);
                    helper.setGone(R.id.topicLabelLayout2, false);
                    helper.setGone(R.id.topicLabelLayout3, false);
                }
                setTopText(helper, item, item.getNewsCollectInfo().getNewInfo().getTitle(), isTop, isKing, isHot, isTopic);

            } else if (mPageMark == 2) {
                // Page mark 2 hides all three topic labels and shows the count label only for
                // lists of three or more.
                helper.setText(R.id.title, item.getNewsCollectInfo().getNewInfo().getTitle());
                helper.setGone(R.id.topicLabelLayout1, false);
                helper.setGone(R.id.topicLabelLayout2, false);
                helper.setGone(R.id.topicLabelLayout3, false);

                // 显示共n张图片标签
                if (imageInfoList.size() >= 3) {
                    // The label shows the full list size, not the number of filled slots. A
                    // 7-image list shows three thumbnails and the text "7".
                    helper.setText(R.id.imageNumber, "" + imageInfoList.size());
                    helper.setGone(R.id.imageNumber, true);
                } else {
                    helper.setGone(R.id.imageNumber, false);
                }
                setTopText(helper, item, item.getNewsCollectInfo().getNewInfo().getTitle(), isTop, isKing, isHot, isTopic);
            } else {
                // Any other page mark, including 0 from the short constructor, behaves like mark 2
                // for topic labels and the count label.
                helper.setGone(R.id.topicLabelLayout1, false);
                helper.setGone(R.id.topicLabelLayout2, false);
                helper.setGone(R.id.topicLabelLayout3, false);
                // 显示共n张图片标签
                if (imageInfoList.size() >= 3) {
                    helper.setText(R.id.imageNumber, "" + imageInfoList.size());
                    helper.setGone(R.id.imageNumber, true);
                } else {
                    helper.setGone(R.id.imageNumber, false);
                }
                setTopText(helper, item, item.getNewsCollectInfo().getNewInfo().getTitle(), isTop, isKing, isHot, isTopic);
            }

            // An event type of 5 opens the photo detail screen directly with the news id. Every
            // other type goes through IntentStart.jumpEvent with the item's event info.
            helper.itemView.setOnClickListener((View v) -> {
                if (item.getNewsCollectInfo().getEventInfo().getType() == 5) {
                    HomeImageDetailActivity.start(mContext, item.getNewsCollectInfo().getNewInfo().getNewId());
                } else {
                    IntentStart.jumpEvent(mContext, item.getNewsCollectInfo().getEventInfo());
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }


    }

    /**
     * Binds the small single-image row, type 3, with the same placeholder fallback as typeOne.
     * Unlike typeOne, a null title reaches setTopText as an empty string, so the title view then
     * shows only the icons.
     */
    private void typeThree(BaseViewHolder helper, RecommendBean.InfoBean item) {
        try {
            if (item.getNewsCollectInfo().getNewInfo().getImageInfoList().isEmpty()) {
                ((ImageView) helper.getView(R.id.image1)).setImageResource(R.mipmap.icon_placeholder);
            } else {
                GlideUtil.setImg(mContext, item.getNewsCollectInfo().getNewInfo().getImageInfoList().get(0).getImageInfo().getImageUrl(), (ImageView) helper.getView(R.id.image1), R.mipmap.icon_placeholder);
            }
            helper.setText(R.id.username, item.getNewsCollectInfo().getUserInfo().getUsername());
            helper.setText(R.id.timeDistance, item.getNewsCollectInfo().getRelateInfo().getTimeDistance());
            helper.setText(R.id.pageView, item.getNewsCollectInfo().getRelateInfo().getPageView());
            helper.setText(R.id.comment, item.getNewsCollectInfo().getRelateInfo().getCommentCount());
            helper.itemView.setOnClickListener((View v) -> {
                IntentStart.jumpEvent(mContext, item.getNewsCollectInfo().getEventInfo());
            });
            // 中心页显示单独的标签 专题标签
            if (mPageMark == 1) {
                // Only the center page shows the topic name label. The flags are computed
                // separately in each branch but follow the same rule as in typeOne.
                helper.setText(R.id.title, item.getNewsCollectInfo().getNewInfo().getTitle());
                helper.setText(R.id.topicName, item.getNewsCollectInfo().getNewInfo().getTopicName());
                helper.setGone(R.id.topicLabelLayout, true);
                boolean isTop = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getNewInfo() != null
                        && (1 == item.getNewsCollectInfo().getNewInfo().getIsTop());
                boolean isHot = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getRelateInfo() != null
                        && (item.getNewsCollectInfo().getRelateInfo().getIsHot() == 1);
                boolean isKing = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getUserInfo() != null
                        && (1 == item.getNewsCollectInfo().getUserInfo().getIsKing());
                boolean isTopic = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getRelateInfo() != null
                        && (item.getNewsCollectInfo().getRelateInfo().getIsTopic() == 1);
                if (item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getNewInfo() != null
                        && item.getNewsCollectInfo().getNewInfo().getTitle() != null) {
                    setTopText(helper, item, item.getNewsCollectInfo().getNewInfo().getTitle(), isTop, isKing, isHot, isTopic);
                } else {
                    setTopText(helper, item, "", isTop, isKing, isHot, isTopic);
                }
            } else if (mPageMark == 2) {
                helper.setText(R.id.title, item.getNewsCollectInfo().getNewInfo().getTitle());
                helper.setGone(R.id.topicLabelLayout, false);
                boolean isTop = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getNewInfo() != null
                        && (1 == item.getNewsCollectInfo().getNewInfo().getIsTop());
                boolean isHot = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getRelateInfo() != null
                        && (item.getNewsCollectInfo().getRelateInfo().getIsHot() == 1);
                boolean isKing = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getUserInfo() != null
                        && (1 == item.getNewsCollectInfo().getUserInfo().getIsKing());
                boolean isTopic = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getRelateInfo() != null
                        && (item.getNewsCollectInfo().getRelateInfo().getIsTopic() == 1);
                if (item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getNewInfo() != null
                        && item.getNewsCollectInfo().getNewInfo().getTitle() != null) {
                    setTopText(helper, item, item.getNewsCollectInfo().getNewInfo().getTitle(), isTop, isKing, isHot, isTopic);
                } else {
                    setTopText(helper, item, "", isTop, isKing, isHot, isTopic);
                }
            } else {
                helper.setGone(R.id.topicLabelLayout, false);
                boolean isTop = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getNewInfo() != null
                        && (1 == item.getNewsCollectInfo().getNewInfo().getIsTop());
                boolean isHot = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getRelateInfo() != null
                        && (item.getNewsCollectInfo().getRelateInfo().getIsHot() == 1);
                boolean isKing = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getUserInfo() != null
                        && (1 == item.getNewsCollectInfo().getUserInfo().getIsKing());
                boolean isTopic = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getRelateInfo() != null
                        && (item.getNewsCollectInfo().getRelateInfo().getIsTopic() == 1);
                if (item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getNewInfo() != null
                        && item.getNewsCollectInfo().getNewInfo().getTitle() != null) {
                    setTopText(helper, item, item.getNewsCollectInfo().getNewInfo().getTitle(), isTop, isKing, isHot, isTopic);
                } else {
                    setTopText(helper, item, "", isTop, isKing, isHot, isTopic);
                }
            }

            // Runs last in the try, so an exception anywhere above skips the status badge update
            // for this row.
            updateActivityStatusUI(helper, item);
        } catch (Exception exception) {
            exception.printStackTrace();
        }


    }

    /**
     * Binds the N-image row, type 9. Images fill the slots exactly as in typeTwo, but the
     * image-count label is always hidden whatever the page mark, and only the center page shows
     * topic labels.
     */
    private void typeNine(BaseViewHolder helper, RecommendBean.InfoBean item) {
        try {
            ImageView[] imageViews = new ImageView[]{(ImageView) helper.getView(R.id.image1),
                    (ImageView) helper.getView(R.id.image2), (ImageView) helper.getView(R.id.image3)};

            List<NewsCollectInfoBean.NewInfoBean.ImageInfoListBean> imageInfoList = item.getNewsCollectInfo().getNewInfo().getImageInfoList();
            imageViews[0].setVisibility(View.INVISIBLE);
            imageViews[1].setVisibility(View.INVISIBLE);
            imageViews[2].setVisibility(View.INVISIBLE);

            // 默认显示3张图片
            int position = 3;
            if (imageInfoList.size() <= position) {
                position = imageInfoList.size();
            }

            for (int i = 0; i < position; i++) {
                GlideUtil.setImg(mContext, imageInfoList.get(i).getImageInfo().getImageUrl(), imageViews[i], R.mipmap.icon_placeholder);
                imageViews[i].setVisibility(View.VISIBLE);
            }
            updateActivityStatusUI(helper, item);

            helper.setText(R.id.username, item.getNewsCollectInfo().getUserInfo().getUsername());
            helper.setText(R.id.timeDistance, item.getNewsCollectInfo().getRelateInfo().getTimeDistance());
            helper.setText(R.id.pageView, item.getNewsCollectInfo().getRelateInfo().getPageView());
            helper.setText(R.id.comment, item.getNewsCollectInfo().getRelateInfo().getCommentCount());
            boolean isTop = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getNewInfo() != null
                    && (1 == item.getNewsCollectInfo().getNewInfo().getIsTop());
            boolean isHot = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getRelateInfo() != null
                    && (item.getNewsCollectInfo().getRelateInfo().getIsHot() == 1);
            boolean isKing = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getUserInfo() != null
                    && (1 == item.getNewsCollectInfo().getUserInfo().getIsKing());
            boolean isTopic = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getRelateInfo() != null
                    && (item.getNewsCollectInfo().getRelateInfo().getIsTopic() == 1);
            // Hidden before the page-mark branches, so none of the branches below needs to touch
            // the count label.
            helper.setGone(R.id.imageNumber, false);
            if (mPageMark == 1) {
                helper.setText(R.id.title, item.getNewsCollectInfo().getNewInfo().getTitle());
                helper.setText(R.id.topicName1, item.getNewsCollectInfo().getNewInfo().getTopicName());
                helper.setText(R.id.topicName2, item.getNewsCollectInfo().getNewInfo().getTopicName());
                helper.setText(R.id.topicName3, item.getNewsCollectInfo().getNewInfo().getTopicName());
                // Same placement rule as typeTwo: the topic label sits under the last filled slot.
                // For example, two images show topicLabelLayout2 only.
                if (imageInfoList.size() >= 3) {
                    helper.setGone(R.id.topicLabelLayout1, false);
                    helper.setGone(R.id.topicLabelLayout2, false);
                    helper.setGone(R.id.topicLabelLayout3, true);

                } else if (imageInfoList.size() == 2) {
                    helper.setGone(R.id.topicLabelLayout1, false);
                    helper.setGone(R.id.topicLabelLayout2, true);
                    helper.setGone(R.id.topicLabelLayout3, false);
                } else {
                    helper.setGone(R.id.topicLabelLayout1, true);
                    helper.setGone(R.id.topicLabelLayout2, false);
                    helper.setGone(R.id.topicLabelLayout3, false);
                }
                setTopText(helper, item, item.getNewsCollectInfo().getNewInfo().getTitle(), isTop, isKing, isHot, isTopic);

            } else if (mPageMark == 2) {
                helper.setText(R.id.title, item.getNewsCollectInfo().getNewInfo().getTitle());
                helper.setGone(R.id.topicLabelLayout1, false);
                helper.setGone(R.id.topicLabelLayout2, false);
                helper.setGone(R.id.topicLabelLayout3, false);
                setTopText(helper, item, item.getNewsCollectInfo().getNewInfo().getTitle(), isTop, isKing, isHot, isTopic);
            } else {
                helper.setGone(R.id.topicLabelLayout1, false);
                helper.setGone(R.id.topicLabelLayout2, false);
                helper.setGone(R.id.topicLabelLayout3, false);
                setTopText(helper, item, item.getNewsCollectInfo().getNewInfo().getTitle(), isTop, isKing, isHot, isTopic);
            }

            // Same click rule as typeTwo: event type 5 opens the photo detail screen by news id,
            // anything else goes through jumpEvent.
            helper.itemView.setOnClickListener((View v) -> {
                if (item.getNewsCollectInfo().getEventInfo().getType() == 5) {
                    HomeImageDetailActivity.start(mContext, item.getNewsCollectInfo().getNewInfo().getNewId());
                } else {
                    IntentStart.jumpEvent(mContext, item.getNewsCollectInfo().getEventInfo());
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Binds a photo-album row, type 10, from getPhotoColumnInfo. A null album returns before any
     * view or click listener is set. showType 1 uses the single large image; any other value uses
     * the three-slot grid.
     */
    private void typeTen(BaseViewHolder helper, RecommendBean.InfoBean item) {
        final HomeImageData itemdats = item.getPhotoColumnInfo();
        if (itemdats == null) {
            return;
        }
        // The count with "张" appended goes to both the grid label and the large-image label, so
        // whichever layout is visible already shows it.
        helper.setText(R.id.tvMultiPicNum, itemdats.getPhotoNum() + "张");
        helper.setText(R.id.tvBigPicNum, itemdats.getPhotoNum() + "张");
        helper.setText(R.id.tvTitle, itemdats.getTitle());
        helper.setText(R.id.tvLikeNum, NumberUtils.formatNumber(itemdats.getViewNumTotal(), "w"));
        // Large-image mode hides the whole grid container and shows the big image with its count
        // label.
        if (itemdats.getShowType() == 1) {
            helper.setGone(R.id.clyMultiPic, false);
            helper.setVisible(R.id.ivBigPic, true);
            helper.setVisible(R.id.tvBigPicNum, true);
            // The first image fills the large view, or the placeholder does when the list is null
            // or empty.
            if (itemdats.getImages() != null && itemdats.getImages().size() > 0) {
                showImage((ImageView) helper.getView(R.id.ivBigPic), itemdats.getImages().get(0).getImageUrl());
            } else {
                showImage((ImageView) helper.getView(R.id.ivBigPic), R.mipmap.icon_placeholder);
            }
        } else {
            helper.setVisible(R.id.clyMultiPic, true);
            helper.setGone(R.id.ivBigPic, false);
            helper.setGone(R.id.tvBigPicNum, false);
            if (itemdats.getImages() != null && itemdats.getImages().size() > 0) {
                // Slots past the end of the list get the placeholder first. Size 1 fills
                // ivMultiTwo and ivMultiThree with it, size 2 only ivMultiThree, and size 3 or
                // more none. The ternary maps i of 1 to ivMultiTwo and everything else to
                // ivMultiThree.
                for (int i = itemdats.getImages().size(); i < 3; i++) {
                    showImage(i == 1 ? (ImageView) helper.getView(R.id.ivMultiTwo) : (ImageView) helper.getView(R.id.ivMultiThree), R.mipmap.icon_placeholder);
                }
                // Index 0 goes to ivMultiOne, index 1 to ivMultiTwo, and every index from 2 upward
                // to ivMultiThree. With more than three images each later load is aimed at the
                // third slot again.
                for (int i = 0; i < itemdats.getImages().size(); i++) {
                    HomeImageData.ImageItem imageItem = itemdats.getImages().get(i);
                    showImage(i == 0 ? (ImageView) helper.getView(R.id.ivMultiOne) : i == 1 ? (ImageView) helper.getView(R.id.ivMultiTwo) : (ImageView) helper.getView(R.id.ivMultiThree), imageItem.getImageUrl());
                }
            } else {
                showImage((ImageView) helper.getView(R.id.ivMultiOne), R.mipmap.icon_placeholder);
                showImage((ImageView) helper.getView(R.id.ivMultiTwo), R.mipmap.icon_placeholder);
                showImage((ImageView) helper.getView(R.id.ivMultiThree), R.mipmap.icon_placeholder);
            }
        }
        // The listener captures the final local itemdats, so a tap opens the album id from this
        // binding.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeImageDetailActivity.start(mContext, itemdats.getId());
            }
        });
    }

    /**
     * The model is either a URL string or a drawable resource id, and Glide accepts both. The same
     * placeholder shows while loading and when the load fails.
     */
    private void showImage(ImageView imageView, Object object) {

        Glide.with(mContext).load(object).placeholder(R.mipmap.icon_placeholder).error(R.mipmap.icon_placeholder).
                into(imageView);
    }

    /**
     * 更新活动状态UI
     *
     * @param helper
     * @param item
     */
    private void updateActivityStatusUI(BaseViewHolder helper, RecommendBean.InfoBean item) {
        // getRelateInfo must be non-null or this throws; status itself may be null. The badge is
        // visible only when type is 1 and status is non-null. For example, type 1 with status 1
        // shows the in-progress icon, while type 0 hides the view but still sets its image.
        Integer status = item.getNewsCollectInfo().getRelateInfo().getStatus();
        helper.getView(R.id.iit_iv_activity_status).setVisibility(type == 1 && status != null ? View.VISIBLE : View.GONE);
        // Null maps to -1, which falls to the default branch. Every status other than 0 and 1
        // therefore gets the same icon as 2.
        switch (status == null ? -1 : status) {
            case 0:
                helper.setImageResource(R.id.iit_iv_activity_status, R.mipmap.home_activity_not_started);
                break;
            case 1:
                helper.setImageResource(R.id.iit_iv_activity_status, R.mipmap.home_activity_in_progress);
                break;
            case 2:
                helper.setImageResource(R.id.iit_iv_activity_status, R.mipmap.home_activity_over);
                break;
            default:
                helper.setImageResource(R.id.iit_iv_activity_status, R.mipmap.home_activity_over);
                break;
        }
    }

    /**
     * 设置顶部的文字
     *
     * @param helper
     * @param item
     * @param content
     */
    private void setTopText(BaseViewHolder helper, RecommendBean.InfoBean item,
                            String content, boolean isTop, boolean isKing, boolean isHot, boolean isTopic) {
        // Builds the title as a row of inline icons followed by the text. The order is the
        // info-type icon (infoType 1 or 2, at most one), then the top, hot and topic icons. For
        // example, infoType 2 with only isHot set yields two icons, activity then hot, followed by
        // the content.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("");
        if (item.getInfoType() == 1) {
            // Each icon is the literal "[icon]" covered by an ImageSpanCenter, with its drawable
            // bounded to 30 by 16 dp. SPAN_EXCLUSIVE_EXCLUSIVE covers exactly those six
            // characters, so the trailing space and the title stay plain text.
            SpannableString progressFld = new SpannableString("[icon]");
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.article_info_normal);
            drawable.setBounds(0, 0, DensityUtils.dip2px(mContext, 30), DensityUtils.dip2px(mContext, 16));
            ImageSpanCenter span = new ImageSpanCenter(drawable);
            progressFld.setSpan(span, 0, "[icon]".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append(progressFld).append(" ");
        } else if (item.getInfoType() == 2) {
            SpannableString progressFld = new SpannableString("[icon]");
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_activity);
            drawable.setBounds(0, 0, DensityUtils.dip2px(mContext, 30), DensityUtils.dip2px(mContext, 16));
            ImageSpanCenter span = new ImageSpanCenter(drawable);
            progressFld.setSpan(span, 0, "[icon]".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append(progressFld).append(" ");
        }
        if (isTop) {
            SpannableString progressFld = new SpannableString("[icon]");
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.article_topping_normal);
            drawable.setBounds(0, 0, DensityUtils.dip2px(mContext, 30), DensityUtils.dip2px(mContext, 16));
            ImageSpanCenter span = new ImageSpanCenter(drawable);
            progressFld.setSpan(span, 0, "[icon]".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append(progressFld).append(" ");
        }
        if (isHot) {
            SpannableString progressFld = new SpannableString("[icon]");
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.article_hot_normal);
            drawable.setBounds(0, 0, DensityUtils.dip2px(mContext, 30), DensityUtils.dip2px(mContext, 16));
            ImageSpanCenter span = new ImageSpanCenter(drawable);
            progressFld.setSpan(span, 0, "[icon]".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append(progressFld).append(" ");
        }
        if (isTopic) {
            SpannableString progressFld = new SpannableString("[icon]");
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.article_zt_normal);
            drawable.setBounds(0, 0, DensityUtils.dip2px(mContext, 30), DensityUtils.dip2px(mContext, 16));
            ImageSpanCenter span = new ImageSpanCenter(drawable);
            progressFld.setSpan(span, 0, "[icon]".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append(progressFld).append(" ");
        }

        // The extra space puts the text two spaces after the last icon, or one space from the
        // start when no icon was added.
        stringBuilder.append(" ").append(content);
        // Needs R.id.title in the row's layout; every binder that calls setTopText, including
        // typeVideo, relies on its layout having that view.
        TextView contentView = helper.getView(R.id.title);
        contentView.setText(stringBuilder);
    }

    /**
     * Returns with the title untouched for top items. Otherwise it prefixes the two-character hot
     * or topic word and styles it through setTextStyle, or sets the plain title when neither flag
     * is 1. Hot wins when both flags are set.
     */
    private void labelIcon(BaseViewHolder helper, NewsCollectInfoBean item) {
        if (item.getNewInfo().getIsTop() == 1) {
            return;
        }
        TextView view = (TextView) helper.getView(R.id.title);
        if (item.getRelateInfo().getIsHot() == 1) {
            view.setText(setTextStyle("热门" + item.getNewInfo().getTitle()));
        } else if (item.getRelateInfo().getIsTopic() == 1) {
            view.setText(setTextStyle("专题" + item.getNewInfo().getTitle()));
        } else {
            view.setText(item.getNewInfo().getTitle());
        }
    }

    //热门 专题 字体变白
    private SpannableString setTextStyle(String title) {
        // Both spans cover characters 0 to 2, matching the two-character prefix labelIcon adds.
        // The prefix gets a rounded #FFFF3441 background with white text at 0.8 of the normal
        // size. The string must be at least two characters long, since setSpan rejects an end past
        // the length.
        SpannableString spanString = new SpannableString(title);
        spanString.setSpan(new RoundBackgroundColorSpan(Color.parseColor("#FFFF3441"), Color.parseColor("#FFFFFF")),
                0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new RelativeSizeSpan(0.8f), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * Binds a video row, type 4, from getVideoCollectInfo. Unlike the news binders it has no try,
     * so a null payload throws out of convert. The title flags are read from getNewsCollectInfo,
     * so they are all false when that payload is null.
     */
    private void typeVideo(BaseViewHolder helper, final RecommendBean.InfoBean item) {

        helper.setText(R.id.username, item.getVideoCollectInfo().getUserInfo().getUsername());
        helper.setText(R.id.pageView, item.getVideoCollectInfo().getRelateInfo().getPageView() + " 播放");
        helper.setText(R.id.comment, item.getVideoCollectInfo().getRelateInfo().getCommentCount());
        boolean isTop = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getNewInfo() != null
                && (1 == item.getNewsCollectInfo().getNewInfo().getIsTop());
        boolean isHot = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getRelateInfo() != null
                && (item.getNewsCollectInfo().getRelateInfo().getIsHot() == 1);
        boolean isKing = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getUserInfo() != null
                && (1 == item.getNewsCollectInfo().getUserInfo().getIsKing());
        boolean isTopic = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getRelateInfo() != null
                && (item.getNewsCollectInfo().getRelateInfo().getIsTopic() == 1);
        if (item.getVideoCollectInfo() != null && item.getVideoCollectInfo().getVideoTitle() != null) {
            setTopText(helper, item, item.getVideoCollectInfo().getVideoTitle(), isTop, isKing, isHot, isTopic);
        } else {
            setTopText(helper, item, "", isTop, isKing, isHot, isTopic);
        }
        SampleCoverVideo gsyVideoPlayer;

        gsyVideoPlayer = helper.getView(R.id.videoPlay);

        //增加封面
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String coverPickUrl = TextUtils.isEmpty(item.getVideoCollectInfo().getCoverImageUrl()) ?
                item.getVideoCollectInfo().getFirstFrameUrl() : item.getVideoCollectInfo().getCoverImageUrl();
        GlideUtil.setImg(mContext, coverPickUrl, imageView, R.mipmap.icon_placeholder);
        String videoUrl = item.getVideoCollectInfo().getVideoUrl();
        // The "is_video_sound" preference holds the mute state, where true means muted and the
        // default is muted. It is applied to the global manager before this row's player is built.
        boolean isMuted = MySharedPreferences.getInstance().getBoolean("is_video_sound", true);
        GSYVideoManager.instance().setNeedMute(isMuted);
        // The adapter position and TAG are passed so playback is tied to this row; the same
        // adapter position is what PlayerListener later receives. Looping, lock-on-landscape and
        // auto-rotate are set on every bind along with the URL.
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
                .setShowFullAnimation(true)//打开动画
                .setNeedLockFull(true)
                .setPlayPosition(helper.getAdapterPosition())
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override

                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Mute is read again at prepare time because another row's sound button
                        // may have changed the preference since this row was bound. Fullscreen
                        // playback is left as it is.
                        if (!gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                            boolean isMuted = MySharedPreferences.getInstance().getBoolean("is_video_sound", true);
                            GSYVideoManager.instance().setNeedMute(isMuted);
                            gsyVideoPlayer.updateSoundImage(!isMuted);
                        }
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // Reports the holder's current adapter position, which can differ from the
                        // position captured at bind time if items moved since.
                        if (mListener != null) {
                            mListener.onAutoComplete(helper.getAdapterPosition());
                        }
                    }
                }).build(gsyVideoPlayer);


        // Title, back and fullscreen controls are hidden after build, so the row shows only the
        // cover, the sound button and the total time.
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        gsyVideoPlayer.getFullscreenButton().setVisibility(View.GONE);

        gsyVideoPlayer.updateTotalTime(item.getVideoCollectInfo().getVideoTimeDistance());


        // Opens the video detail screen only when both video info and user info exist, passing 6
        // as the last argument. mContext must be an Activity here, since it is cast without a
        // check.
        helper.getView(R.id.video_item_player).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getVideoCollectInfo() != null && item.getVideoCollectInfo().getUserInfo() != null) {
                    VideoDetailActivity.startPlayVideo((Activity) mContext,
                            item.getVideoCollectInfo().getUserInfo().getUid(),
                            item.getVideoCollectInfo().getVideoId(), 6);
                }

            }
        });

        // 设置声音控制按钮回调
        gsyVideoPlayer.setVideoSoundBtnClickListener(new SampleCoverVideo.VideoSoundBtnClickListener() {
            @Override
            public void onVideoSoundBtnClick() {
                // Toggles the global mute, shows sound-on when the result is unmuted, and stores
                // the new mute flag. Every later bind and onPrepared then reads this value.
                GSYVideoManager.instance().setNeedMute(!GSYVideoManager.instance().isNeedMute());
                gsyVideoPlayer.updateSoundImage(!GSYVideoManager.instance().isNeedMute());
                MySharedPreferences.getInstance().setBoolean("is_video_sound", GSYVideoManager.instance().isNeedMute());
            }
        });


    }


    /**
     * Replaces any earlier listener; passing null stops completion reports.
     */
    public void setPlayerListener(PlayerListener listener) {
        mListener = listener;
    }

    /**
     * Receives the adapter position of a video row whose playback ran to completion.
     */
    public interface PlayerListener {
        void onAutoComplete(int position);
    }


    /**
     * 跟单广场
     *
     * @param helper
     * @param item
     */
    private void showPushSheet(BaseViewHolder helper, RecommendBean.InfoBean item) {
        // Binds a follow-order plan row, type 6, from getPlanCollectInfo. Everything runs inside
        // one try, so a missing nested object stops binding at that point and leaves the remaining
        // views as the recycled row had them.
        try {
            final PlanCollectInfoBean planInfoBean = item.getPlanCollectInfo();
            // king is captured once at bind time and read again later by the avatar click
            // listener.
            final int king = planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getIsKing();
            ((UserPhotoView) helper.getView(R.id.ivHead)).setPhotoData(planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getAvatar(), king);
            helper.getView(R.id.ivHead).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens KingCenterActivity only for king or anchor authors, passing the uid as
                    // a string "userId" extra. A tap on any other author does nothing.
                    if (king == 1 || planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getIsAnchor() == 1) {
                        // 大神
                        Intent intent = new Intent(mContext, KingCenterActivity.class);
                        intent.putExtra("userId", planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getUid() + "");
                        mContext.startActivity(intent);
                    }
                }
            });
            helper.setText(R.id.username, planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getUsername());

            // 滚盈率
            if (planInfoBean.getAnchorSummaryInfo().getRewardRatio() > 0) {
                // A ratio of 0 or less hides the whole block; a ratio of 12 shows "12%".
                helper.setText(R.id.winRate, planInfoBean.getAnchorSummaryInfo().getRewardRatio() + "%");
                helper.setGone(R.id.winRateLayout, true);
            } else {
                helper.setGone(R.id.winRateLayout, false);
            }
            // The ratio label text is set in every case, even when the ratio block above is
            // hidden.
            helper.setText(R.id.rewardRatioLabel, planInfoBean.getAnchorSummaryInfo().getRewardRatioLabel());

            String eventType = planInfoBean.getEventInfo().getEventType();
            // True for both the basketball and the football event type strings; only those two
            // sports show the play-type line.
            boolean isBasketball = "篮球".equals(eventType) || "足球".equals(eventType);
            // 球类比赛才有盘口数据盘口
            if (isBasketball) {
                // 盘口
                if (TextUtils.isEmpty(planInfoBean.getPlanInfo().getPlayTypeContent())) {
                    // With no play-type content the line shows the plan title alone, and hides
                    // when the title is empty as well.
                    String planTitle = planInfoBean.getPlanInfo().getPlanTitle();
                    if (!TextUtils.isEmpty(planTitle)) {
                        helper.setGone(R.id.playType, true);
                        helper.setText(R.id.playType, planTitle);
                    } else {
                        helper.setGone(R.id.playType, false);
                    }
                } else {
                    helper.setGone(R.id.playType, true);
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    // The content is wrapped in brackets and colored with colorAccent, and the
                    // title is appended uncolored. Content "X" with title "Y" shows "[X]Y" with
                    // only "[X]" colored.
                    String key = String.format("[%s]", planInfoBean.getPlanInfo().getPlayTypeContent());
                    SpannableString keySpan = new SpannableString(key);
                    keySpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorAccent)), 0, key.length(), Spannable
                            .SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.append(keySpan);
                    String planTitle = planInfoBean.getPlanInfo().getPlanTitle();
                    if (!TextUtils.isEmpty(planTitle)) {
                        SpannableString valueSpan = new SpannableString(planTitle);
                        builder.append(valueSpan);
                    }
                    helper.setText(R.id.playType, builder);
                }
            } else {
                helper.setGone(R.id.playType, false);
            }

            String planStatus = planInfoBean.getPlanInfo().getPlanStatus();
            // Shown first, then hidden again in the final branch when the status is none of win,
            // lose or draw, including null.
            helper.setGone(R.id.planStatus, true);
            if (TextUtils.equals(planStatus, "win")) {
                ((ImageView) helper.getView(R.id.planStatus)).setImageResource(R.mipmap.win_icon);
            } else if (TextUtils.equals(planStatus, "lose")) {
                ((ImageView) helper.getView(R.id.planStatus)).setImageResource(R.mipmap.lose_icon);
            } else if (TextUtils.equals(planStatus, "draw")) {
                ((ImageView) helper.getView(R.id.planStatus)).setImageResource(R.mipmap.draw_icon);
            } else {
                helper.setGone(R.id.planStatus, false);
            }


            AuthorPushOrderRecordView recordView = (AuthorPushOrderRecordView) helper.getView(R.id.recordView);
            List<PlanCollectInfoBean.AnchorSummaryInfoBean.WinLabelListBean> winLabelList = planInfoBean.getAnchorSummaryInfo().getWinLabelList();
            // Only the first win label reaches the record view; an empty or null list hides it.
            if (winLabelList != null && winLabelList.size() > 0) {
                PlanCollectInfoBean.AnchorSummaryInfoBean.WinLabelListBean winLabelListBean = winLabelList.get(0);
                recordView.updateUI(winLabelListBean.getLabelType(), winLabelListBean.getContent());
                helper.setGone(R.id.recordView, true);
            } else {
                helper.setGone(R.id.recordView, false);
            }


            // The home and visiting team text labels are shown only for basketball plans.
            if (TextUtils.equals(planInfoBean.getEventInfo().getEventType(), "篮球")) {
                helper.setGone(R.id.homeTeamText, true);
                helper.setGone(R.id.visitingTeamText, true);
            } else {
                helper.setGone(R.id.homeTeamText, false);
                helper.setGone(R.id.visitingTeamText, false);
            }

            helper.setText(R.id.leagueMatch, planInfoBean.getPlanInfo().getLeagueMatch());
            helper.setText(R.id.createTime, TimeUtil.getTime(planInfoBean.getPlanInfo().getStartTimestamp(), "MM-dd HH:mm"));
            helper.setText(R.id.matchName, new StringBuffer().append(planInfoBean.getPlanInfo().getHomeTeam())
                    .append(" VS ").append(planInfoBean.getPlanInfo().getAwayTeam()).toString());

            // On page mark 3 the sport label is hidden for basketball and football. Every other
            // case shows the raw event type text.
            if (mPageMark == 3 && (TextUtils.equals(planInfoBean.getEventInfo().getEventType(), "篮球")
                    || TextUtils.equals(planInfoBean.getEventInfo().getEventType(), "足球"))) {
                helper.setGone(R.id.typeText, false);
            } else {
                helper.setGone(R.id.typeText, true);
                helper.setText(R.id.typeText, planInfoBean.getEventInfo().getEventType());
            }
            helper.setText(R.id.timeDistance, planInfoBean.getEventInfo().getTimeDistance());
            helper.setText(R.id.hitNum, planInfoBean.getEventInfo().getHitNum());
            // Exactly "0" gives the grey gem icon with grey "0" text. Any other string, including
            // empty, gives the colored icon and the raw value in green. Bounds are set because
            // setCompoundDrawables draws a drawable only within its bounds.
            if (TextUtils.equals(planInfoBean.getEventInfo().getRewardDiamond(), "0")) {
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_gemstone_gary);
                drawable.setBounds(0, 0,
                        drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((TextView) helper.getView(R.id.rewardDiamond)).setCompoundDrawables(drawable, null, null, null);
                ((TextView) helper.getView(R.id.rewardDiamond)).setTextColor(Color.parseColor("#999999"));
                ((TextView) helper.getView(R.id.rewardDiamond)).setText("0");
            } else {
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_gemstone_normal);
                drawable.setBounds(0, 0,
                        drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((TextView) helper.getView(R.id.rewardDiamond)).setCompoundDrawables(drawable, null, null, null);
                ((TextView) helper.getView(R.id.rewardDiamond)).setTextColor(Color.parseColor("#00BD7E"));
                helper.setText(R.id.rewardDiamond, planInfoBean.getEventInfo().getRewardDiamond());
            }
            helper.setText(R.id.comment, planInfoBean.getEventInfo().getCommentCount() + "");
            TextView textView = (TextView) helper.getView(R.id.tv_comment);
            // Same featured comment format as covertComment, but built from the plan's own legend
            // comment and written into tv_comment.
            if (planInfoBean.getLegendComment() == null) {
                helper.setGone(R.id.tv_comment, false);
            } else {
                helper.setGone(R.id.tv_comment, true);
                SpanUtils.with(textView).appendImage(R.mipmap.deity_comment).appendSpace(SizeUtils.dp2px(2))
                        .append(planInfoBean.getLegendComment().getUserName() + ": ").setForegroundColor(Color.parseColor("#999999"))                 // 设置前景色
                        .appendSpace(SizeUtils.dp2px(2))                            // 添加一个空白间隔
                        .append(EmoticonUtil.getCommentEmoSpanStr(mContext, new SpannableString(Html.fromHtml(planInfoBean.getLegendComment().getComment())))).setForegroundColor(Color.parseColor("#6E6E6E"))                   // 设置前景色
                        .create();
            }

            RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.specialSkill);
            // The skills list is visible only when at least one skill exists.
            if (planInfoBean.getAnchorSummaryInfo().getSpecialSkill() != null
                    && planInfoBean.getAnchorSummaryInfo().getSpecialSkill().size() > 0) {
                initSpecialSkillView(recyclerView, planInfoBean.getAnchorSummaryInfo().getSpecialSkill());
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.GONE);
            }

            View line = helper.getView(R.id.lineView);
            // lineView's parent must be a LinearLayout, otherwise the cast throws and the catch
            // ends the bind here, before the row click is set. The line is then 1 dp high with 15
            // dp side margins.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) line.getLayoutParams();
            params.height = DensityUtil.dp2px(1);
            params.setMargins(DensityUtil.dp2px(15), 0, DensityUtil.dp2px(15), 0);
            line.setLayoutParams(params);

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The plan id is passed to the details screen as a string.
                    NewPushOrderDetailsActivity.start(mContext, planInfoBean.getPlanInfo().getPlanId() + "");
                }
            });


        } catch (Exception exception) {
            exception.printStackTrace();
        }


    }

    /**
     * A new horizontal layout manager and a new adapter are created on each bind, replacing
     * whatever the recycled RecyclerView held. The skill list is handed to the adapter without
     * copying.
     */
    private void initSpecialSkillView(RecyclerView recyclerView, List<String> list) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_special_skill, list) {

            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setVisible(R.id.specialSkillText, true);
                helper.setText(R.id.specialSkillText, item);
            }
        };

        recyclerView.setAdapter(adapter);
    }

    /**
     * 专题
     *
     * @param helper
     * @param item
     */
    private void showSpecial(BaseViewHolder helper, RecommendBean.InfoBean item) {
        // The special row, type 5, is bound entirely by initSpecialAdapter.
        initSpecialAdapter(helper, item);
    }

    private void initSpecialAdapter(BaseViewHolder helper, RecommendBean.InfoBean item) {
        // A null best-special list returns before any listener or adapter is set. A recycled row
        // then keeps the list and click handlers from its previous binding.
        if (item.getSpecialCollectInfo().getBestSpecial() == null) {
            return;
        }

        helper.getView(R.id.specialMoreBtn).setOnClickListener(view -> {
            // Posted as a sticky event, so a subscriber that registers after this tap still
            // receives the position string.
            EventBus.getDefault().postSticky(new MessageEvent.JumpAppPositionEvent("1-7"));
        });

        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.specialRv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        BaseQuickAdapter<SpecialCollectInfoBean.BestSpecialBean, BaseViewHolder> adapter = new BaseQuickAdapter<SpecialCollectInfoBean.BestSpecialBean, BaseViewHolder>(R.layout.item_special, item.getSpecialCollectInfo().getBestSpecial()) {

            @Override
            protected void convert(BaseViewHolder helper, SpecialCollectInfoBean.BestSpecialBean item1) {
                GlideUtil.setRoundedCornersImg(mContext, item1.getSpecialInfo().getLogo(),
                        (ImageView) helper.getView(R.id.logo), R.mipmap.icon_placeholder);
            }
        };
        recyclerView.setAdapter(adapter);
        // The click position indexes the same best-special list the adapter was built from.
        adapter.setOnItemClickListener((adapter12, view, position) -> {
            IntentStart.jumpEvent(mContext, item.getSpecialCollectInfo().getBestSpecial().get(position).getEventInfo());
        });
    }

    /**
     * 大佬推荐 滚动监听
     */
    private void showKingNews(BaseViewHolder helper, RecommendBean.InfoBean item) {
        // The field holds the scroller from the previous binding. Stopping it first means a
        // scroller started for an earlier binding does not keep running after this one starts.
        List<KingHotInfoBean> list = item.getKingHotInfo();
        if (scrollTextView != null) {
            scrollTextView.stopAutoScroll();
        }
        scrollTextView = helper.getView(R.id.scrollTextView);
        // The still time of 2000 and the animation time of 200 are set before the list, and
        // auto-scroll starts only after the list is in place.
        scrollTextView.setTextStillTime(2000);
        scrollTextView.setAnimTime(200);
        scrollTextView.setTextList(list);
        scrollTextView.startAutoScroll();
        // A local copy of the field, so both click listeners use this row's scroller even after
        // the field points at another row.
        final VerticalScrollTextView rowScrollTextView = scrollTextView;

        scrollTextView.setOnItemClickListener(new VerticalScrollTextView.OnItemClickListener() {
            @Override
            public void onItemClick(int currentId) {
                // The index comes from the scroller's own getCurrentId, which selects the hot item
                // currently on screen.
                IntentStart.jumpEvent(mContext, item.getKingHotInfo().get(rowScrollTextView.getCurrentId()).getEventInfo());
            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty hot list makes a tap on the row do nothing.
                if (item.getKingHotInfo().size() > 0) {
                    IntentStart.jumpEvent(mContext, item.getKingHotInfo().get(rowScrollTextView.getCurrentId()).getEventInfo());
                }
            }
        });
    }

    /**
     * 运营专题
     */
    private void showSpecialNews(BaseViewHolder helper, RecommendBean.InfoBean item) {
        // The more button opens SelectedTopicsActivity. Each topic opens SpecialDetailsActivity
        // with its "topicId" looked up at click time, by position, in the same list the adapter
        // received.
        TopicListInfoBean list = item.getTopicList();

        helper.getView(R.id.specialNewMoreBtn).setOnClickListener(view -> {
            Intent intent = new Intent(mContext, SelectedTopicsActivity.class);
            mContext.startActivity(intent);
        });

        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.specialNewRv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        BaseQuickAdapter<SpecialNews, BaseViewHolder> adapter = new TopicsAdapter(list.getTopicList());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter12, view, position) -> {
            Intent intent = new Intent(mContext, SpecialDetailsActivity.class);
            intent.putExtra("topicId", list.getTopicList().get(position).getId());
            mContext.startActivity(intent);
        });
    }

    /**
     * A value of 1 shows the stick label; any other value hides it. The view is found through
     * itemView rather than the holder's view cache.
     */
    private void showIsTop(BaseViewHolder helper, int isTop) {
        if (isTop == 1) {
            helper.itemView.findViewById(R.id.stick_tv).setVisibility(View.VISIBLE);
        } else {
            helper.itemView.findViewById(R.id.stick_tv).setVisibility(View.GONE);
        }
    }

    /**
     * Only 1 enables the status badges. The value is read at bind time, so rows already on screen
     * change only when they are bound again.
     */
    public void setType(int type) {
        this.type = type;
    }
}
