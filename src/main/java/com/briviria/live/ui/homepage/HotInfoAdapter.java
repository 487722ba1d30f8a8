/*
 * Binds a mixed home feed in a RecyclerView: each HotInfoListBean is drawn with one of several row
 * layouts chosen by its item type, covering news rows with one or three images, an autoplay video
 * row, tip-sheet rows, horizontal carousels and a vertically scrolling headline ticker. convert
 * first fills the shared featured-comment strip, then switches on the item type to one binder.
 * Most binders build the title through setTopText, which puts badge images in front of the text,
 * and attach a click that navigates through IntentStart or starts an activity. Adapter-wide state
 * tunes the binding: mPageMark picks which labels and counters a row shows, type enables activity
 * badges, and the looping flag and stored mute preference feed the video player. The video row
 * reuses one option builder for every bind, and the ticker row keeps the last bound scroller in a
 * field so the previous one is stopped before a new one starts.
 */
package com.briviria.live.ui.homepage;

import android.app.Activity;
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
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltavo.voicebase.emoji.EmoticonUtil;
import com.example.jasonutil.util.MySharedPreferences;
import com.briviria.live.R;
import com.briviria.live.modle.HotInfoListBean;
import com.briviria.live.modle.KingHotInfoBean;
import com.briviria.live.modle.LegendCommentInfo;
import com.briviria.live.modle.NewsCollectInfoBean;
import com.briviria.live.modle.PlanCollectInfoBean;
import com.briviria.live.modle.SpecialCollectInfoBean;
import com.briviria.live.modle.TopicListInfoBean;
import com.briviria.live.ui.adapter.TopicsAdapter;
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
import com.briviria.live.utils.RoundBackgroundColorSpan;
import com.briviria.live.utils.TimeUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Multi-type adapter: each item reports its own type and initItemType maps that type to a layout,
 * so the layout a binder receives always matches its case in convert.
 */
public class HotInfoAdapter extends BaseMultiItemQuickAdapter<HotInfoListBean, BaseViewHolder> {
    /**
     * Used for Glide loads, resource lookups and starting activities; the video row's detail click
     * casts it to Activity, so that row needs an Activity context.
     */
    private Context mContext;
    /**
     * Page mode, set only by the second constructor and zero otherwise: 1 shows topic labels,
     * while 2 and other values hide them; 3 also hides the event-type text on ball-game tip
     * sheets.
     */
    private int mPageMark;
    /**
     * Passed to the video builder's setLooping on every video bind.
     */
    private boolean mIsLooping = true;
    private boolean mShowType;
    private boolean isActivity;

    /**
     * One builder shared by all video rows; each bind sets every option again before build, so
     * values from an earlier row never carry over.
     */
    private GSYVideoOptionBuilder gsyVideoOptionBuilder;

    /**
     * Receives the adapter position of a video row whose playback finished on its own.
     */
    private PlayerListener mListener;

    public static final String TAG = "HotInfoAdapter";


    /**
     * Leaves mPageMark at zero, so every news binder takes its fallback branch.
     */
    public HotInfoAdapter(List<HotInfoListBean> data, Context context, boolean showType, boolean isLooping) {
        super(data);
        this.mContext = context;
        this.mShowType = showType;
        this.mIsLooping = isLooping;
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        initItemType();
    }

    /**
     * The only constructor that sets mPageMark, which the news binders and the tip-sheet row read.
     */
    public HotInfoAdapter(List<HotInfoListBean> data, Context context,boolean showType, boolean isLooping, int pageMark) {
        super(data);
        this.mContext = context;
        this.mShowType = showType;
        this.mIsLooping = isLooping;
        this.mPageMark = pageMark;
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        initItemType();
    }
    /**
     * The only constructor that installs the click callback; typeThree rows fire it before they
     * navigate.
     */
    public HotInfoAdapter(List<HotInfoListBean> data, Context context, boolean showType, boolean isLooping, WhenClickItemCallBack callBack) {
        super(data);
        this.callBack = callBack;
        this.mContext = context;
        this.mShowType = showType;
        this.mIsLooping = isLooping;
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        initItemType();
    }

    /**
     * Types 2 and 9 share one layout and differ only in how they are bound; type 0 gets an empty
     * placeholder layout and no binder in convert.
     */
    protected void initItemType() {
        addItemType(1, R.layout.item_information_type_one);
        addItemType(2, R.layout.item_information_type_two);
        addItemType(3, R.layout.item_information_type_three);
        addItemType(4, R.layout.item_video_collect);
        addItemType(5, R.layout.item_selected_topics);
        addItemType(6, R.layout.item_push_order);
        addItemType(7, R.layout.item_information_type_king_hot);
        addItemType(8, R.layout.item_special_news);
        addItemType(9, R.layout.item_information_type_two);
        addItemType(0,R.layout.item_information_type_empty);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotInfoListBean item) {
        // Runs before the type switch for every row, type 0 included, and returns at once when the
        // chosen layout has no comment strip.
        covertComment(helper, item);
        // Type 0 and any value not listed here only get the comment strip filled.
        switch (item.getItemType()) {
            case 1:
                typeOne(helper, item);
                break;
            case 2:
                typeTwo(helper, item);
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
            case 9:
                typeNine(helper, item);
                break;
        }
    }

    /**
     * Fills the featured-comment strip under news rows; the view lookup returns null for layouts
     * without item_layout_comment, which is how other rows skip it.
     */
    private void covertComment(BaseViewHolder helper, HotInfoListBean item){
        View commentLayout = helper.getView(R.id.item_layout_comment);
        if (commentLayout == null){
            return;
        }

        NewsCollectInfoBean newsCollectInfo = item.getNewsCollectInfo();

        // The strip is hidden when there is no news payload or no featured comment, so a recycled
        // row does not keep an earlier comment.
        if(newsCollectInfo != null && newsCollectInfo.getLegendComment() != null){
            LegendCommentInfo legendCommentInfo = newsCollectInfo.getLegendComment();
            commentLayout.setVisibility(View.VISIBLE);
            // Builds one styled line: a badge image, a 2dp gap, the author's name and a colon in
            // light grey, another gap, then the comment parsed as HTML with emoticon codes turned
            // into image spans in darker grey; create applies it to the text view.
            SpanUtils.with(helper.getView(R.id.item_tv_comment))
                    .appendImage(R.mipmap.deity_comment)
                    .appendSpace(SizeUtils.dp2px(2))
                    .append(legendCommentInfo.getUserName() + ": ")
                    .setForegroundColor(Color.parseColor("#999999"))
                    .appendSpace(SizeUtils.dp2px(2))
                    .append( EmoticonUtil.getCommentEmoSpanStr(mContext,new SpannableString(Html.fromHtml(legendCommentInfo.getComment()))) )
                    .setForegroundColor(Color.parseColor("#6E6E6E"))
                    .create();
        } else{
            commentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the single-image news row; any exception, such as a missing nested bean, is printed
     * and ends binding, leaving later views with whatever the recycled holder held.
     */
    private void typeOne(BaseViewHolder helper, HotInfoListBean item) {
        try {
            helper.setText(R.id.username, item.getNewsCollectInfo().getUserInfo().getUsername());
            helper.setText(R.id.timeDistance, item.getNewsCollectInfo().getRelateInfo().getTimeDistance());
            helper.setText(R.id.pageView, item.getNewsCollectInfo().getRelateInfo().getPageView());
            // Appending an empty string turns the count into text for setText.
            helper.setText(R.id.comment, item.getNewsCollectInfo().getRelateInfo().getCommentCount()+"");
            // Shows the first image, or the placeholder when the list is empty.
            if (item.getNewsCollectInfo().getNewInfo().getImageInfoList().isEmpty()) {
                ((ImageView) helper.getView(R.id.image1)).setImageResource(R.mipmap.icon_placeholder);
            } else {
                GlideUtil.setImg(mContext, item.getNewsCollectInfo().getNewInfo().getImageInfoList().get(0).getImageInfo().getImageUrl(), (ImageView) helper.getView(R.id.image1), R.mipmap.icon_placeholder);
            }
            // The four flags are null-guarded so they read false instead of throwing; each is true
            // only when its server field equals 1.
            boolean isTop = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getNewInfo() != null && 1 == item.getNewsCollectInfo().getNewInfo().getIsTop();
            boolean isHot = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getRelateInfo() != null && item.getNewsCollectInfo().getRelateInfo().getIsHot() == 1;
            boolean isKingPush = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getUserInfo() != null && 1 == item.getNewsCollectInfo().getUserInfo().getIsKing();
            boolean isTopic = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getRelateInfo() != null && item.getNewsCollectInfo().getRelateInfo().getIsTopic() == 1;
            // In every branch setTopText writes the final title with badges, so any plain title
            // set just before it is replaced.
            if (mPageMark == 1) {
                helper.setText(R.id.title, item.getNewsCollectInfo().getNewInfo().getTitle()+"");
                helper.setText(R.id.topicName, item.getNewsCollectInfo().getNewInfo().getTopicName());
                // Page mode 1 shows the topic label; mode 2 and others hide it, which also clears
                // a label left on a recycled row.
                helper.setGone(R.id.topicLabelLayout, true);
                setTopText(helper, item.getNewsCollectInfo().getNewInfo().getTitle()+"",isTop,isKingPush,isHot,isTopic);
            } else if (mPageMark == 2) {
                helper.setText(R.id.title, item.getNewsCollectInfo().getNewInfo().getTitle()+"");
                helper.setGone(R.id.topicLabelLayout, false);
                setTopText(helper, item.getNewsCollectInfo().getNewInfo().getTitle()+"",isTop,isKingPush,isHot,isTopic);
            } else{
                helper.setGone(R.id.topicLabelLayout, false);
                setTopText(helper, item.getNewsCollectInfo().getNewInfo().getTitle()+"",isTop,isKingPush,isHot,isTopic);
            }
            // Navigation is handed to IntentStart with the news event payload.
            helper.itemView.setOnClickListener(v -> IntentStart.jumpEvent(mContext, item.getNewsCollectInfo().getEventInfo()));
            // Runs last, so a missing relate payload only skips the activity badge after the rest
            // of the row is bound.
            isActivity(helper,item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the three-image news row; as in typeOne, any exception is printed and ends binding
     * early.
     */
    private void typeTwo(BaseViewHolder helper, HotInfoListBean item) {
        try {
            ImageView[] images = new ImageView[3];
            images[0] = helper.getView(R.id.image1);
            images[1] = helper.getView(R.id.image2);
            images[2] = helper.getView(R.id.image3);
            final List<NewsCollectInfoBean.NewInfoBean.ImageInfoListBean> imageInfoList = item.getNewsCollectInfo().getNewInfo().getImageInfoList();
            // All three slots start INVISIBLE rather than GONE so the row keeps its width; the
            // loop then reveals only the slots that get an image.
            images[0].setVisibility(View.INVISIBLE);
            images[1].setVisibility(View.INVISIBLE);
            images[2].setVisibility(View.INVISIBLE);
            // Loads min(size, 3) images: with 5 images slots 0 to 2 show, and with 1 image only
            // slot 0 shows while the other two stay blank.
            for (int i = 0; i < (imageInfoList.size() > 3 ? 3 : imageInfoList.size()); i++) {
                GlideUtil.setImg(mContext, imageInfoList.get(i).getImageInfo().getImageUrl(), images[i], R.mipmap.icon_placeholder);
                images[i].setVisibility(View.VISIBLE);
            }
            isActivity(helper,item);
            helper.setText(R.id.username, item.getNewsCollectInfo().getUserInfo().getUsername());
            helper.setText(R.id.timeDistance, item.getNewsCollectInfo().getRelateInfo().getTimeDistance());
            helper.setText(R.id.pageView, item.getNewsCollectInfo().getRelateInfo().getPageView());
            helper.setText(R.id.comment, item.getNewsCollectInfo().getRelateInfo().getCommentCount());
            boolean isTop = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getNewInfo() != null && 1 == item.getNewsCollectInfo().getNewInfo().getIsTop();
            boolean isHot = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getRelateInfo() != null && item.getNewsCollectInfo().getRelateInfo().getIsHot() == 1;
            boolean isKingPush = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getUserInfo() != null && 1 == item.getNewsCollectInfo().getUserInfo().getIsKing();
            boolean isTopic = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getRelateInfo() != null && item.getNewsCollectInfo().getRelateInfo().getIsTopic() == 1;
            // In page mode 1 the image counter is hidden and the topic label sits under the last
            // filled slot.
            if (mPageMark == 1) {
                helper.setGone(R.id.imageNumber, false);
                helper.setText(R.id.title, item.getNewsCollectInfo().getNewInfo().getTitle());
                helper.setText(R.id.topicName1, item.getNewsCollectInfo().getNewInfo().getTopicName());
                helper.setText(R.id.topicName2, item.getNewsCollectInfo().getNewInfo().getTopicName());
                helper.setText(R.id.topicName3, item.getNewsCollectInfo().getNewInfo().getTopicName());
                // Example: 2 images shows topicLabelLayout2; 0 or 1 image falls to the else branch
                // and shows topicLabelLayout1.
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
                setTopText(helper, item.getNewsCollectInfo().getNewInfo().getTitle(),isTop,isKingPush,isHot,isTopic);
            } else if (mPageMark == 2) {
                helper.setText(R.id.title, item.getNewsCollectInfo().getNewInfo().getTitle());
                helper.setGone(R.id.topicLabelLayout1, false);
                helper.setGone(R.id.topicLabelLayout2, false);
                helper.setGone(R.id.topicLabelLayout3, false);
                // Outside mode 1 the counter shows the full list size only for 3 or more images,
                // e.g. "5" when five exist but only three are drawn.
                if (imageInfoList.size() >= 3) {
                    helper.setText(R.id.imageNumber, imageInfoList.size()+"");
                    helper.setGone(R.id.imageNumber,true);
                } else {
                    helper.setGone(R.id.imageNumber,false);
                }
                setTopText(helper, item.getNewsCollectInfo().getNewInfo().getTitle(),isTop,isKingPush,isHot,isTopic);
            } else{
                helper.setGone(R.id.topicLabelLayout1, false);
                helper.setGone(R.id.topicLabelLayout2, false);
                helper.setGone(R.id.topicLabelLayout3, false);
                if (imageInfoList.size() >= 3) {
                    helper.setText(R.id.imageNumber, imageInfoList.size()+"");
                    helper.setGone(R.id.imageNumber,true);
                } else {
                    helper.setGone(R.id.imageNumber,false);
                }
                setTopText(helper, item.getNewsCollectInfo().getNewInfo().getTitle(),isTop,isKingPush,isHot,isTopic);
            }
            helper.itemView.setOnClickListener(v -> {
                        // Event type 5 opens the image detail screen by news id; every other type
                        // goes through the generic event jump.
                        if (item.getNewsCollectInfo().getEventInfo().getType() == 5) {
                            HomeImageDetailActivity.start(mContext, item.getNewsCollectInfo().getNewInfo().getNewId());
                        } else {
                            IntentStart.jumpEvent(mContext, item.getNewsCollectInfo().getEventInfo());
                        }
                    }
            );
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Binds the single-image row variant that also notifies the optional click callback.
     */
    private void typeThree(BaseViewHolder helper, HotInfoListBean item) {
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
            // The callback runs before navigation, so the owner can react to the tap before the
            // next screen starts.
            helper.itemView.setOnClickListener(v -> {
                if (callBack != null) {
                    callBack.whenClick();
                }
                IntentStart.jumpEvent(mContext, item.getNewsCollectInfo().getEventInfo());
            });
            if (mPageMark == 1) {
                helper.setText(R.id.title, item.getNewsCollectInfo().getNewInfo().getTitle());
                helper.setText(R.id.topicName, item.getNewsCollectInfo().getNewInfo().getTopicName());
                helper.setGone(R.id.topicLabelLayout,true);
                boolean isTop = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getNewInfo() != null && 1 == item.getNewsCollectInfo().getNewInfo().getIsTop();
                boolean isHot = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getRelateInfo() != null && item.getNewsCollectInfo().getRelateInfo().getIsHot() == 1;
                boolean isKingPush = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getUserInfo() != null && 1 == item.getNewsCollectInfo().getUserInfo().getIsKing();
                boolean isTopic = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getRelateInfo() != null && item.getNewsCollectInfo().getRelateInfo().getIsTopic() == 1;
                // A null title becomes an empty string so setTopText still renders the badges; the
                // chain is guarded, so this check never throws.
                if (null!=item.getNewsCollectInfo()&&null!=item.getNewsCollectInfo().getNewInfo()&&null!=item.getNewsCollectInfo().getNewInfo().getTitle()){
                    setTopText(helper, item.getNewsCollectInfo().getNewInfo().getTitle(),isTop,isKingPush,isHot,isTopic);
                }else {
                    setTopText(helper,"",isTop,isKingPush,isHot,isTopic);
                }
            }else if (mPageMark == 2) {
                helper.setText(R.id.title, item.getNewsCollectInfo().getNewInfo().getTitle());
                helper.setGone(R.id.topicLabelLayout,false);
                boolean isTop = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getNewInfo() != null && 1 == item.getNewsCollectInfo().getNewInfo().getIsTop();
                boolean isHot = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getRelateInfo() != null && item.getNewsCollectInfo().getRelateInfo().getIsHot() == 1;
                boolean isKingPush = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getUserInfo() != null && 1 == item.getNewsCollectInfo().getUserInfo().getIsKing();
                boolean isTopic = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getRelateInfo() != null && item.getNewsCollectInfo().getRelateInfo().getIsTopic() == 1;
                if (null!=item.getNewsCollectInfo()&&null!=item.getNewsCollectInfo().getNewInfo()&&null!=item.getNewsCollectInfo().getNewInfo().getTitle()){
                    setTopText(helper, item.getNewsCollectInfo().getNewInfo().getTitle(),isTop,isKingPush,isHot,isTopic);
                }else {
                    setTopText(helper,"",isTop,isKingPush,isHot,isTopic);
                }
            }else{
                // The fallback mode hides the topic label and sets no plain title; the title view
                // gets only the setTopText output.
                helper.setGone(R.id.topicLabelLayout,false);
                boolean isTop = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getNewInfo() != null && 1 == item.getNewsCollectInfo().getNewInfo().getIsTop();
                boolean isHot = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getRelateInfo() != null && item.getNewsCollectInfo().getRelateInfo().getIsHot() == 1;
                boolean isKingPush = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getUserInfo() != null && 1 == item.getNewsCollectInfo().getUserInfo().getIsKing();
                boolean isTopic = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getRelateInfo() != null && item.getNewsCollectInfo().getRelateInfo().getIsTopic() == 1;
                if (null!=item.getNewsCollectInfo()&&null!=item.getNewsCollectInfo().getNewInfo()&&null!=item.getNewsCollectInfo().getNewInfo().getTitle()){
                    setTopText(helper, item.getNewsCollectInfo().getNewInfo().getTitle(),isTop,isKingPush,isHot,isTopic);
                }else {
                    setTopText(helper,"",isTop,isKingPush,isHot,isTopic);
                }
            }
            isActivity(helper,item);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Binds type 9, which shares the three-image layout of type 2 but hides the image counter in
     * every mode.
     */
    private void typeNine(BaseViewHolder helper, HotInfoListBean item) {
        try {
            ImageView[] images = new ImageView[3];
            images[0] = helper.getView(R.id.image1);
            images[1] = helper.getView(R.id.image2);
            images[2] = helper.getView(R.id.image3);
            final List<NewsCollectInfoBean.NewInfoBean.ImageInfoListBean> imageInfoList = item.getNewsCollectInfo().getNewInfo().getImageInfoList();
            images[0].setVisibility(View.INVISIBLE);
            images[1].setVisibility(View.INVISIBLE);
            images[2].setVisibility(View.INVISIBLE);
            for (int i = 0; i < (imageInfoList.size() > 3 ? 3 : imageInfoList.size()); i++) {
                GlideUtil.setImg(mContext, imageInfoList.get(i).getImageInfo().getImageUrl(), images[i], R.mipmap.icon_placeholder);
                images[i].setVisibility(View.VISIBLE);
            }
            isActivity(helper,item);
            helper.setText(R.id.username, item.getNewsCollectInfo().getUserInfo().getUsername());
            helper.setText(R.id.timeDistance, item.getNewsCollectInfo().getRelateInfo().getTimeDistance());
            helper.setText(R.id.pageView, item.getNewsCollectInfo().getRelateInfo().getPageView());
            helper.setText(R.id.comment, item.getNewsCollectInfo().getRelateInfo().getCommentCount());
            // Hidden every time so that a recycled type 2 row cannot leave its counter visible.
            helper.setGone(R.id.imageNumber, false);
            boolean isTop = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getNewInfo() != null && 1 == item.getNewsCollectInfo().getNewInfo().getIsTop();
            boolean isHot = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getRelateInfo() != null && item.getNewsCollectInfo().getRelateInfo().getIsHot() == 1;
            boolean isKingPush = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getUserInfo() != null && 1 == item.getNewsCollectInfo().getUserInfo().getIsKing();
            boolean isTopic = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getRelateInfo() != null && item.getNewsCollectInfo().getRelateInfo().getIsTopic() == 1;
            if (mPageMark == 1) {
                helper.setText(R.id.title, item.getNewsCollectInfo().getNewInfo().getTitle());
                helper.setText(R.id.topicName1, item.getNewsCollectInfo().getNewInfo().getTopicName());
                helper.setText(R.id.topicName2, item.getNewsCollectInfo().getNewInfo().getTopicName());
                helper.setText(R.id.topicName3, item.getNewsCollectInfo().getNewInfo().getTopicName());
                // Same placement rule as typeTwo: the topic label goes under the last filled image
                // slot.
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
                setTopText(helper, item.getNewsCollectInfo().getNewInfo().getTitle(),isTop,isKingPush,isHot,isTopic);
            } else if (mPageMark == 2) {
                helper.setText(R.id.title, item.getNewsCollectInfo().getNewInfo().getTitle());
                helper.setGone(R.id.topicLabelLayout1, false);
                helper.setGone(R.id.topicLabelLayout2, false);
                helper.setGone(R.id.topicLabelLayout3, false);
                setTopText(helper, item.getNewsCollectInfo().getNewInfo().getTitle(),isTop,isKingPush,isHot,isTopic);
            } else{
                helper.setGone(R.id.topicLabelLayout1, false);
                helper.setGone(R.id.topicLabelLayout2, false);
                helper.setGone(R.id.topicLabelLayout3, false);
                setTopText(helper, item.getNewsCollectInfo().getNewInfo().getTitle(),isTop,isKingPush,isHot,isTopic);
            }
            helper.itemView.setOnClickListener(view -> {
                        if (item.getNewsCollectInfo().getEventInfo().getType() == 5) {
                            HomeImageDetailActivity.start(mContext, item.getNewsCollectInfo().getNewInfo().getNewId());
                        } else {
                            IntentStart.jumpEvent(mContext, item.getNewsCollectInfo().getEventInfo());
                        }
                    }
            );
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sets the activity-status badge; it reads the news and relate payloads without checks, so
     * callers rely on their try block when these are missing.
     */
    private void isActivity(BaseViewHolder helper, HotInfoListBean item) {

        Integer status = item.getNewsCollectInfo().getRelateInfo().getStatus();
        // The badge is visible only when a status exists and the adapter type is 1 or 200; any
        // other type hides it whatever the status.
        helper.getView(R.id.iit_iv_activity_status).setVisibility(status == null || (type != 1 && type != 200) ? View.GONE : View.VISIBLE);
        // A null status maps to -1 so the switch can give it the ended image, although the view is
        // already hidden in that case.
        switch (status == null ? -1 : status) {
            case 0:
                //未开始
                helper.setImageResource(R.id.iit_iv_activity_status, R.mipmap.home_activity_not_started);
                break;
            case 1:
                //进行中
                helper.setImageResource(R.id.iit_iv_activity_status, R.mipmap.home_activity_in_progress);
                break;
            case 2:
                //已结束
                helper.setImageResource(R.id.iit_iv_activity_status, R.mipmap.home_activity_over);
                break;
            // Status values outside 0 to 2 and -1 leave the previous image in place.
            case -1:
                //无
                helper.setImageResource(R.id.iit_iv_activity_status, R.mipmap.home_activity_over);
                break;
        }

    }


    /**
     * Builds the title as badge images followed by the text: adapter type 200 adds an activity
     * badge, then the top, hot and topic badges follow in that fixed order, each with a trailing
     * space, and finally one more space and the title.
     */
    private void setTopText(BaseViewHolder helper, String title, boolean isTop, boolean isKingPush,boolean isHot, boolean isTopic) {
        SpannableStringBuilder spb= new SpannableStringBuilder("");
        if (type == 200) {
            // Each badge is a six-character "[icon]" placeholder fully covered by an ImageSpan, so
            // the span range 0 to 6 must match the placeholder length if either changes.
            SpannableString imgSpannable = new SpannableString("[icon]");
            Drawable d = mContext.getResources().getDrawable(R.mipmap.icon_activity);

            // Bounds fix every badge at 30dp by 16dp whatever the bitmap's size; ImageSpanCenter
            // draws it with these bounds.
            d.setBounds(0, 0, DensityUtils.dip2px(mContext, 30), DensityUtils.dip2px(mContext,16));
            ImageSpan span = new ImageSpanCenter(d);
            imgSpannable.setSpan(span, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spb.append(imgSpannable).append(" ");
        }
        if (isTop){
            SpannableString imgSpannable = new SpannableString("[icon]");
            Drawable d = mContext.getResources().getDrawable(R.mipmap.article_topping_normal);

            d.setBounds(0, 0, DensityUtils.dip2px(mContext, 30), DensityUtils.dip2px(mContext,16));
            ImageSpan span = new ImageSpanCenter(d);
            imgSpannable.setSpan(span, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spb.append(imgSpannable).append(" ");
        }
        if (isHot){
            SpannableString imgSpannable = new SpannableString("[icon]");
            Drawable d = mContext.getResources().getDrawable(R.mipmap.article_hot_normal);

            d.setBounds(0, 0, DensityUtils.dip2px(mContext, 30), DensityUtils.dip2px(mContext,16));
            ImageSpan span = new ImageSpanCenter(d);
            imgSpannable.setSpan(span, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spb.append(imgSpannable).append(" ");
        }
        if (isTopic){
            SpannableString imgSpannable = new SpannableString("[icon]");
            Drawable d = mContext.getResources().getDrawable(R.mipmap.article_zt_normal);

            d.setBounds(0, 0, DensityUtils.dip2px(mContext, 30), DensityUtils.dip2px(mContext,16));
            ImageSpan span = new ImageSpanCenter(d);
            imgSpannable.setSpan(span, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spb.append(imgSpannable).append(" ");
        }

        // Example: isTop and isHot true with type 1 gives "[icon] [icon]  Title", two images then
        // two spaces; with no flags the text is a single space and the title.
        spb.append(" ").append(title);
        TextView titleTv = helper.getView(R.id.title);
        titleTv.setText(spb);
    }

    /**
     * Puts a coloured label before the title using the news bean alone; rows marked top return
     * without touching the title view.
     */
    private void labelIcon(BaseViewHolder helper, NewsCollectInfoBean item) {
        if (item.getNewInfo().getIsTop() == 1) {
            return;
        }
        TextView titleTv = helper.getView(R.id.title);
        // Hot wins over topic when both are set; each label literal is two characters long,
        // matching the span range in setTextStyle.
        if (item.getRelateInfo().getIsHot() == 1) {
            titleTv.setText(setTextStyle("热门" + item.getNewInfo().getTitle()));
        } else if (item.getRelateInfo().getIsTopic() == 1) {
            titleTv.setText(setTextStyle("专题" + item.getNewInfo().getTitle()));
        } else {
            titleTv.setText(item.getNewInfo().getTitle());
        }
    }

    /**
     * Styles the first two characters as a rounded red badge with white text at 80% size; the
     * input must have at least two characters or setSpan throws.
     */
    private SpannableString setTextStyle(String title) {
        SpannableString spb = new SpannableString(title);

        spb.setSpan(new RoundBackgroundColorSpan(Color.parseColor("#FFFF3441"), Color.parseColor("#FFFFFF")), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spb.setSpan(new RelativeSizeSpan(0.8f), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spb;
    }

    /**
     * Binds the autoplay video row; unlike the news binders it has no try block, so a missing
     * video payload throws out of convert.
     */
    private void typeVideo(BaseViewHolder helper, HotInfoListBean item) {
        helper.setText(R.id.username, item.getVideoCollectInfo().getUserInfo().getUsername());
        helper.setText(R.id.pageView, item.getVideoCollectInfo().getRelateInfo().getPageView() + " 播放");
        helper.setText(R.id.comment, item.getVideoCollectInfo().getRelateInfo().getCommentCount());
        // These flags read the news payload, which a video item may lack; the null guards then
        // make them false, so only the type 200 activity badge can still appear.
        boolean isTop = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getNewInfo() != null && 1 == item.getNewsCollectInfo().getNewInfo().getIsTop();
        boolean isHot = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getRelateInfo() != null && item.getNewsCollectInfo().getRelateInfo().getIsHot() == 1;
        boolean isKingPush = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getUserInfo() != null && 1 == item.getNewsCollectInfo().getUserInfo().getIsKing();
        boolean isTopic = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getRelateInfo() != null && item.getNewsCollectInfo().getRelateInfo().getIsTopic() == 1;
        if (null!=item.getVideoCollectInfo()&&null!=item.getVideoCollectInfo().getVideoTitle()){
            setTopText(helper, item.getVideoCollectInfo().getVideoTitle(),isTop,isKingPush,isHot,isTopic);
        }else {
            setTopText(helper,"",isTop,isKingPush,isHot,isTopic);
        }
        final SampleCoverVideo gsyVideoPlayer = helper.getView(R.id.videoPlay);
        // A new thumbnail view is created on each bind and handed to the builder, so the cover
        // always matches the current item.
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        GlideUtil.setImg(mContext, item.getVideoCollectInfo().getCoverImageUrl(),
                imageView, R.drawable.ft_gray_bt2);


        String source = item.getVideoCollectInfo().getVideoUrl();
        // The stored preference holds the mute flag itself, since the sound button writes
        // isNeedMute back under this key; it defaults to true, so a fresh install starts muted.
        GSYVideoManager.instance().setNeedMute(MySharedPreferences.getInstance().getBoolean("is_video_sound", true));
        // The play tag and the adapter position let the shared player manager match the playing
        // instance to this row.
        gsyVideoOptionBuilder.setIsTouchWiget(false)
                .setThumbImageView(imageView)
                .setUrl(source)
                .setVideoTitle("")
                .setCacheWithPlay(false)
                .setRotateViewAuto(true)
                .setLooping(mIsLooping)
                .setLockLand(true)
                .setPlayTag("HotInfoAdapter")
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setPlayPosition(helper.getAdapterPosition())
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    // Once the stream is ready, the saved mute state is applied again outside
                    // fullscreen and the speaker icon is set to the opposite of muted.
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        if (!gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                            boolean isMuted = MySharedPreferences.getInstance().getBoolean("is_video_sound", true);
                            GSYVideoManager.instance().setNeedMute(isMuted);
                            gsyVideoPlayer.updateSoundImage(!isMuted);
                        }
                    }

                    // Forwards the row's position at completion time; getAdapterPosition returns
                    // -1 if the row is no longer bound to the adapter.
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        if (mListener != null) {
                            mListener.onAutoComplete(helper.getAdapterPosition());
                        }
                    }
                })
                .build(gsyVideoPlayer);

        // Title, back and fullscreen controls are hidden so the row shows only the video, its
        // duration and the sound button.
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        gsyVideoPlayer.getFullscreenButton().setVisibility(View.GONE);
        gsyVideoPlayer.updateTotalTime(item.getVideoCollectInfo().getVideoTimeDistance());
        // Tapping the player area opens the video detail screen for this uploader and video; it
        // needs mContext to be an Activity and does nothing when the user payload is missing.
        helper.getView(R.id.video_item_player).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getVideoCollectInfo() != null && item.getVideoCollectInfo().getUserInfo() != null) {
                    VideoDetailActivity.startPlayVideo((Activity) mContext, item.getVideoCollectInfo().getUserInfo().getUid(), item.getVideoCollectInfo().getVideoId(), VideoDetailActivity.FROM_OTHER_PLEACE);
                }
            }
        });
        // Toggles the manager's global mute, which every row using the manager shares, refreshes
        // this row's icon and saves the new mute flag under the same key read above.
        gsyVideoPlayer.setVideoSoundBtnClickListener(new SampleCoverVideo.VideoSoundBtnClickListener() {
            @Override
            public void onVideoSoundBtnClick() {
                GSYVideoManager.instance().setNeedMute(!GSYVideoManager.instance().isNeedMute());
                gsyVideoPlayer.updateSoundImage(!GSYVideoManager.instance().isNeedMute());
                MySharedPreferences.getInstance().setBoolean("is_video_sound", GSYVideoManager.instance().isNeedMute());
            }
        });
    }


    /**
     * Binds a tip-sheet row from the plan payload: author block, win rate, play type, result icon,
     * streak label, match details, reward and skills; exceptions are printed and stop binding.
     */
    private void showPushSheet(BaseViewHolder helper, HotInfoListBean item) {
        try {
            final PlanCollectInfoBean planInfoBean = item.getPlanCollectInfo();
            int isKing = planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getIsKing();
            ((UserPhotoView) helper.getView(R.id.ivHead)).setPhotoData(planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getAvatar(), isKing);
            helper.getView(R.id.ivHead).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The uid is turned into a string for the homepage jump.
                    IntentStart.toHomepage(mContext, planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getUid() + "");
                }
            });
            helper.setText(R.id.username, planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getUsername());
            //胜率
            if (planInfoBean.getAnchorSummaryInfo().getRewardRatio() > 0) {
                // Only positive ratios reach this line, e.g. 65 becomes "65%"; zero or below hides
                // the whole layout.
                helper.setText(R.id.winRate, planInfoBean.getAnchorSummaryInfo().getRewardRatio() + "%");
                helper.setGone(R.id.winRateLayout, true);
            } else {
                helper.setGone(R.id.winRateLayout, false);
            }
            helper.setText(R.id.rewardRatioLabel, planInfoBean.getAnchorSummaryInfo().getRewardRatioLabel());
            //玩法
            String eventType = planInfoBean.getEventInfo().getEventType();
            // Play type applies only when the event type equals one of these two literals; other
            // events hide it.
            boolean isBallGame = "篮球".equals(eventType) || "足球".equals(eventType);
            if (!isBallGame) {
                helper.setGone(R.id.playType, false);
            } else {
                // Without play-type content the plan title alone is shown, or the view is hidden
                // when that is empty too.
                if (TextUtils.isEmpty(planInfoBean.getPlanInfo().getPlayTypeContent())) {
                    String planTitle = planInfoBean.getPlanInfo().getPlanTitle();
                    if (!TextUtils.isEmpty(planTitle)) {
                        helper.setGone(R.id.playType, true);
                        helper.setText(R.id.playType, planTitle);
                    } else {
                        helper.setGone(R.id.playType, false);
                    }
                } else {
                    helper.setGone(R.id.playType, true);
                    SpannableStringBuilder playTypeSpan = new SpannableStringBuilder();
                    // Content "X" with plan title "Y" gives "[X]Y", where only "[X]" takes the
                    // accent colour because the span ends at the bracketed string's length.
                    String playType = String.format("[%s]", planInfoBean.getPlanInfo().getPlayTypeContent());
                    SpannableString playTypeSpanStr = new SpannableString(playType);
                    playTypeSpanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorAccent)), 0, playType.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
                    playTypeSpan.append(playTypeSpanStr);

                    String planTitle = planInfoBean.getPlanInfo().getPlanTitle();
                    if (!TextUtils.isEmpty(planTitle)) {
                        playTypeSpan.append(new SpannableString(planTitle));
                    }
                    helper.setText(R.id.playType, playTypeSpan);
                }
            }

            String planStatus = planInfoBean.getPlanInfo().getPlanStatus();
            // Shown first and hidden again in the fallback branch, so unknown or null statuses
            // clear any icon left on a recycled row.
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

            //连续战绩
            AuthorPushOrderRecordView authorPushOrderRecordView = helper.getView(R.id.recordView);
            List<PlanCollectInfoBean.AnchorSummaryInfoBean.WinLabelListBean> winLabelList = planInfoBean.getAnchorSummaryInfo().getWinLabelList();
            if (winLabelList != null && winLabelList.size() > 0) {
                // Only the first streak label is shown, even when the list has several.
                PlanCollectInfoBean.AnchorSummaryInfoBean.WinLabelListBean winLabelListBean = winLabelList.get(0);
                authorPushOrderRecordView.updateUI(winLabelListBean.getLabelType(), winLabelListBean.getContent());
                helper.setGone(R.id.recordView, true);
            } else {
                helper.setGone(R.id.recordView, false);
            }

            // Team captions are shown only for the first of the two ball-game literals.
            if (TextUtils.equals(planInfoBean.getEventInfo().getEventType(), "篮球")) {
                helper.setGone(R.id.homeTeamText, true);
                helper.setGone(R.id.visitingTeamText, true);
            } else {
                helper.setGone(R.id.homeTeamText, false);
                helper.setGone(R.id.visitingTeamText, false);
            }

            helper.setText(R.id.leagueMatch, planInfoBean.getPlanInfo().getLeagueMatch());
            helper.setText(R.id.createTime, TimeUtil.getTime(planInfoBean.getPlanInfo().getStartTimestamp(), "MM-dd HH:mm"));
            // StringBuffer.append writes "null" for a missing team name, so the text always has
            // the form "home VS away".
            helper.setText(R.id.matchName, new StringBuffer().append(planInfoBean.getPlanInfo().getHomeTeam()).append(" VS ").
                    append(planInfoBean.getPlanInfo().getAwayTeam()).toString());
            // Page mode 3 hides the event-type text for the two ball-game types; any other mode or
            // type shows it.
            if (mPageMark == 3 && (TextUtils.equals(planInfoBean.getEventInfo().getEventType(), "篮球")
                    || TextUtils.equals(planInfoBean.getEventInfo().getEventType(), "足球"))) {
                helper.setGone(R.id.typeText, false);
            } else {
                helper.setGone(R.id.typeText, true);
                helper.setText(R.id.typeText, planInfoBean.getEventInfo().getEventType());
            }
            helper.setText(R.id.timeDistance, planInfoBean.getEventInfo().getTimeDistance());
            helper.setText(R.id.hitNum, planInfoBean.getEventInfo().getHitNum());
            // The reward arrives as a string; only the exact text "0" hides it, so an empty or
            // null value is still shown.
            if (TextUtils.equals(planInfoBean.getEventInfo().getRewardDiamond(), "0")) {
                helper.setGone(R.id.rewardDiamond, false);
            } else {
                helper.setGone(R.id.rewardDiamond, true);
                helper.setText(R.id.rewardDiamond, planInfoBean.getEventInfo().getRewardDiamond());
            }
            //特长
            RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.specialSkill);

            // A null or empty skill list hides the strip; otherwise a fresh nested adapter is
            // built on each bind.
            if (planInfoBean.getAnchorSummaryInfo().getSpecialSkill() == null || planInfoBean.getAnchorSummaryInfo().getSpecialSkill().size() <= 0) {
                recyclerView.setVisibility(View.GONE);
            } else {
                initSpecialSkillView(recyclerView, planInfoBean.getAnchorSummaryInfo().getSpecialSkill());
                recyclerView.setVisibility(View.VISIBLE);
            }

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The plan id is turned into a string for the details screen.
                    NewPushOrderDetailsActivity.start(mContext, planInfoBean.getPlanInfo().getPlanId() + "");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets a horizontal layout manager and a simple string adapter; it runs on every bind, so the
     * nested list never keeps a previous row's data.
     */
    private void initSpecialSkillView(RecyclerView mRv, List<String> mSpecialSkillBeans) {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRv.setLayoutManager(mLinearLayoutManager);
        mRv.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_special_skill, mSpecialSkillBeans) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.specialSkillText, item);
            }
        });
    }

    /**
     * Type 5 rows hand all their binding to initSpecialAdapter.
     */
    private void showSpecial(BaseViewHolder helper, HotInfoListBean item) {
        initSpecialAdapter(helper, item);
    }

    private void initSpecialAdapter(final BaseViewHolder helper, final HotInfoListBean item) {
        // With no best-special list the row is left as previously bound, including its click
        // handlers and nested adapter.
        if (null == item.getSpecialCollectInfo().getBestSpecial()) {
            return;
        }
        // The more button posts a sticky event, so a subscriber that registers later still
        // receives the jump position.
        helper.getView(R.id.specialMoreBtn).setOnClickListener(view ->
                EventBus.getDefault().postSticky(new MessageEvent.JumpAppPositionEvent("1-7")));
        RecyclerView mRv = helper.getView(R.id.specialRv);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRv.setLayoutManager(mLinearLayoutManager);
        // The inner convert shadows helper and item, so inside it they refer to the carousel
        // entry, not the outer feed row.
        BaseQuickAdapter adapter = new BaseQuickAdapter<SpecialCollectInfoBean.BestSpecialBean, BaseViewHolder>(R.layout.item_special, item.getSpecialCollectInfo().getBestSpecial()) {
            @Override
            protected void convert(BaseViewHolder helper, SpecialCollectInfoBean.BestSpecialBean item) {
                GlideUtil.setRoundedCornersImg(mContext, item.getSpecialInfo().getLogo(), (ImageView) helper.getView(R.id.logo), R.mipmap.icon_placeholder);
            }
        };
        mRv.setAdapter(adapter);
        // Clicks index the same list the nested adapter shows, so the position maps straight to
        // the tapped entry's event payload.
        adapter.setOnItemClickListener((adapter1, view, position) ->
                IntentStart.jumpEvent(mContext, item.getSpecialCollectInfo().getBestSpecial().get(position).getEventInfo()));
    }

    /**
     * Binds the ticker row; only one ticker runs at a time, because the field holds the last bound
     * view and that view is stopped before the new one starts.
     */
    private void showKingNews(BaseViewHolder helper, HotInfoListBean item) {
        final List<KingHotInfoBean> mList = item.getKingHotInfo();
        if (null != scrollTextView) {
            scrollTextView.stopAutoScroll();
        }
        scrollTextView = helper.getView(R.id.scrollTextView);

        // The still time of 2000 and animation time of 200 are applied before the list is set and
        // startAutoScroll begins, so the ticker has content and timing when it starts.
        scrollTextView.setTextStillTime(2000);
        scrollTextView.setAnimTime(200);
        scrollTextView.setTextList(mList);
        scrollTextView.startAutoScroll();
        // Captured in a local so the click handlers keep this row's view even after the field
        // points at a later row.
        final VerticalScrollTextView rowScrollTextView = scrollTextView;
        // The position argument is ignored; the currently displayed text id picks the entry,
        // guarded against an empty list.
        scrollTextView.setOnItemClickListener(position -> {
            if (mList.size() > 0) {
                IntentStart.jumpEvent(mContext, mList.get(rowScrollTextView.getCurrentId()).getEventInfo());
            }
        });
        // Tapping anywhere on the row jumps to whichever headline is showing; reading the list
        // from the item gives the same list as mList.
        helper.itemView.setOnClickListener(view -> {
            if (item.getKingHotInfo().size() > 0) {
                IntentStart.jumpEvent(mContext, item.getKingHotInfo().get(rowScrollTextView.getCurrentId()).getEventInfo());
            }
        });
    }

    /**
     * Binds the topic carousel: a more button that opens the topic list screen, and a horizontal
     * TopicsAdapter whose item click opens topic details by id.
     */
    private void showSpecialNews(BaseViewHolder helper, HotInfoListBean item) {
        final TopicListInfoBean mTopicInfo = item.getTopicList();
        helper.getView(R.id.specialNewMoreBtn).setOnClickListener(view ->
                mContext.startActivity(new Intent(mContext, SelectedTopicsActivity.class)));
        RecyclerView mRv = helper.getView(R.id.specialNewRv);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRv.setLayoutManager(mLinearLayoutManager);
        // A new adapter is created on each bind from the topic payload; a null payload throws
        // here, since there is no try block.
        BaseQuickAdapter adapter = new TopicsAdapter(mTopicInfo.getTopicList());
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(mContext, SpecialDetailsActivity.class);
            // The position indexes the same list given to TopicsAdapter, so it selects the tapped
            // topic.
            intent.putExtra("topicId", mTopicInfo.getTopicList().get(position).getId());
            mContext.startActivity(intent);
        });
    }

    /**
     * Shows the stick marker only for a value of 1; any other value hides it.
     */
    private void showIsTop(BaseViewHolder helper, int isTop) {
        if (isTop == 1)
            helper.itemView.findViewById(R.id.stick_tv).setVisibility(View.VISIBLE);
        else
            helper.itemView.findViewById(R.id.stick_tv).setVisibility(View.GONE);
    }

    /**
     * Adapter-wide mode read during binding: 1 or 200 allows the activity-status badge, and 200
     * also puts the activity badge before every title built by setTopText.
     */
    private int type;

    /**
     * Does not refresh rows itself; rows already bound keep their badges until they are bound
     * again.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Only stores the flag.
     */
    public void isActivity(boolean isActivity) {
        this.isActivity = isActivity;
    }

    /**
     * Callback for a row's video finishing on its own; the position comes from getAdapterPosition
     * and can be -1.
     */
    public interface PlayerListener {
        void onAutoComplete(int position);
    }

    /**
     * Set by the third constructor; typeThree calls it on a row click before navigating.
     */
    WhenClickItemCallBack callBack;

    /**
     * May be set at any time, because the completion callback reads the field when playback ends,
     * not when the row is bound.
     */
    public void setPlayerListener(PlayerListener listener) {
        mListener = listener;
    }

    /**
     * A single no-argument notification fired by typeThree rows on click.
     */
    public interface WhenClickItemCallBack{
        void whenClick();
    }

    /**
     * Last ticker view bound by showKingNews; kept so its auto-scroll can be stopped when another
     * ticker row binds.
     */
    VerticalScrollTextView scrollTextView;
}
