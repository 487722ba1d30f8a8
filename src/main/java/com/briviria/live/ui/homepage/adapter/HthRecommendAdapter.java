/*
 * Binds a mixed feed list in which each HthRecommendBean's item type, 1 to 15, picks a row layout
 * and a body binder. convert first fills the shared header through covertComment: time, action
 * label from getTypeString, like count, author avatar and follow button. It then dispatches on
 * item type to fill the body and set where a tap on the row goes. Like, follow and unfollow taps
 * go through the one AnchorImpl instance, and only on a successful response is the bean changed
 * and that single row re-bound with notifyItemChanged. The isFromPufferDetail flag is fixed at
 * construction and only decides whether the follow button is hidden.
 */
package com.briviria.live.ui.homepage.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltavo.voicebase.emoji.EmoticonUtil;
import com.briviria.live.R;
import com.briviria.live.modle.EventInfoBean;
import com.briviria.live.modle.HthRecommendBean;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.PlanCollectInfoBean;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.activity.HtmlGameActivity;
import com.briviria.live.ui.activity.puffer.PufferDetailActivity;
import com.briviria.live.ui.circle.center.KingCenterActivity;
import com.briviria.live.ui.guessing.GuessingHallActivity;
import com.briviria.live.ui.homepage.HomeImageDetailActivity;
import com.briviria.live.ui.pushorder.NewPushOrderDetailsActivity;
import com.briviria.live.ui.pushorder.views.AuthorPushOrderRecordView;
import com.briviria.live.ui.shortvideo.detail.VideoDetailActivity;
import com.briviria.live.ui.widget.UserPhotoView;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.SignOutUtil;
import com.briviria.live.utils.TimeUtil;
import com.briviria.live.utils.ToastUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HthRecommendAdapter extends BaseMultiItemQuickAdapter<HthRecommendBean, BaseViewHolder> {

    /**
     * Set only by the two-argument constructor. When true, covertComment hides the follow button
     * on every row, whatever the login state.
     */
    private boolean isFromPufferDetail = false;

    /**
     * One network helper shared by all rows. Like, follow and unfollow requests all go through it,
     * and results come back through OnSuccess callbacks.
     */
    private final AnchorImpl mAnchorImpl;

    public HthRecommendAdapter(List<HthRecommendBean> data) {
        super(data);
        mAnchorImpl = new AnchorImpl();
        // Layouts must be registered before any row is bound, which is why both constructors end
        // with this call.
        initItemType();
    }

    /**
     * @param isFromPufferDetail 是否是从河豚号详情界面进来的
     * @param data               传入数据源
     */
    public HthRecommendAdapter(boolean isFromPufferDetail, List<HthRecommendBean> data) {
        super(data);
        mAnchorImpl = new AnchorImpl();
        this.isFromPufferDetail = isFromPufferDetail;
        initItemType();
    }

    /**
     * Several types share a layout: 2, 4 and 11 use the game layout, 8, 9, 10 and 14 the card
     * layout, and 1 and 15 the info layout. The binders for those types may only look up view ids
     * that exist in the shared file. Every layout here also needs the header views covertComment
     * looks up, because it runs for every row.
     */
    protected void initItemType() {
        addItemType(1, R.layout.item_hth_recommend_type_info);
        addItemType(2, R.layout.item_hth_recommend_type_game);
        addItemType(3, R.layout.item_hth_recommend_type_push);
        addItemType(4, R.layout.item_hth_recommend_type_game);
        addItemType(5, R.layout.item_hth_recommend_type_live);
        addItemType(6, R.layout.item_hth_recommend_type_quiz);
        addItemType(7, R.layout.item_hth_recommend_type_video);
        addItemType(8, R.layout.item_hth_recommend_type_card);
        addItemType(9, R.layout.item_hth_recommend_type_card);
        addItemType(10, R.layout.item_hth_recommend_type_card);
        addItemType(11, R.layout.item_hth_recommend_type_game);
        addItemType(12, R.layout.item_hth_recommend_type_picture);
        addItemType(13, R.layout.item_hth_recommend_type_post);
        addItemType(14, R.layout.item_hth_recommend_type_card);
        addItemType(15, R.layout.item_hth_recommend_type_info);
    }

    /**
     * The header is always bound first, for every item type, and the switch then calls exactly one
     * body binder. Types 8, 9, 10 and 14 share typeCard, which tells them apart again on click. An
     * item type not listed gets only the header.
     */
    @Override
    protected void convert(BaseViewHolder holder, HthRecommendBean bean) {
        covertComment(holder, bean);
        switch (bean.getItemType()) {
            case 1:
                typeInfo(holder, bean);
                break;
            case 2:
                typeActivity(holder, bean);
                break;
            case 3:
                typePush(holder, bean);
                break;
            case 4:
                typeTopic(holder, bean);
                break;
            case 5:
                typeLive(holder, bean);
                break;
            case 6:
                typeQuiz(holder, bean);
                break;
            case 7:
                typeVideo(holder, bean);
                break;
            case 8:
            case 9:
            case 14:
            case 10:
                typeCard(holder, bean);
                break;
            case 11:
                typeGame(holder, bean);
                break;
            case 12:
                typePicture(holder, bean);
                break;
            case 13:
                typePost(holder, bean);
                break;
            case 15:
                typeCircleTopic(holder, bean);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the action label shown next to the time. When the poster's uid equals the recommended
     * user's id, the poster published the content, so the label starts with the poster's name.
     * Otherwise it says the poster recommended it, naming the recommended user for types 3, 5, 6,
     * 7 and 13. Example for type 5: uid 42 against id 42 gives name + '正在直播中', while uid 42
     * against id 7 gives '推荐了' + nickname + '的直播'.
     */
    private String getTypeString(HthRecommendBean bean) {
        String typeStr;
        if (bean.userInfo == null || bean.recommendedUserInfo == null) {
            return "";
        }
        switch (bean.getItemType()) {
            case 1:
                typeStr = bean.userInfo.getUid() == bean.recommendedUserInfo.id ? bean.userInfo.getUsername() + "发布了快讯" : "推荐了快讯";
                break;
            case 2:
                typeStr = bean.userInfo.getUid() == bean.recommendedUserInfo.id ? bean.userInfo.getUsername() + "发布了活动" : "推荐了活动";
                break;
            case 3:
                typeStr = bean.userInfo.getUid() == bean.recommendedUserInfo.id ? bean.userInfo.getUsername() + "发布了推单" : "推荐了" + bean.recommendedUserInfo.userNicename + "推单";
                break;
            case 4:
                typeStr = bean.userInfo.getUid() == bean.recommendedUserInfo.id ? bean.userInfo.getUsername() + "发布了专题" : "推荐了专题";
                break;
            case 5:
                typeStr = bean.userInfo.getUid() == bean.recommendedUserInfo.id ? bean.userInfo.getUsername() + "正在直播中" : "推荐了" + bean.recommendedUserInfo.userNicename + "的直播";
                break;
            case 6:
                typeStr = bean.userInfo.getUid() == bean.recommendedUserInfo.id ? bean.userInfo.getUsername() + "发起了竞猜" : "推荐了" + bean.recommendedUserInfo.userNicename + "竞猜";
                break;
            case 7:
                typeStr = bean.userInfo.getUid() == bean.recommendedUserInfo.id ? bean.userInfo.getUsername() + "发布了短视频" : "推荐了" + bean.recommendedUserInfo.userNicename + "的短视频";
                break;
            case 8:
                typeStr = bean.userInfo.getUid() == bean.recommendedUserInfo.id ? bean.userInfo.getUsername() + "发布了河豚号" : "推荐了河豚号";
                break;
            case 9:
                typeStr = bean.userInfo.getUid() == bean.recommendedUserInfo.id ? bean.userInfo.getUsername() + "发布了主播" : "推荐了主播";
                break;
            case 10:
                typeStr = bean.userInfo.getUid() == bean.recommendedUserInfo.id ? bean.userInfo.getUsername() + "发布了圈子" : "推荐了圈子";
                break;
            case 11:
                typeStr = bean.userInfo.getUid() == bean.recommendedUserInfo.id ? bean.userInfo.getUsername() + "发布了游戏" : "推荐了游戏";
                break;
            case 12:
                typeStr = bean.userInfo.getUid() == bean.recommendedUserInfo.id ? bean.userInfo.getUsername() + "发布了图片专栏" : "推荐了图片专栏";
                break;
            case 14:
                typeStr = bean.userInfo.getUid() == bean.recommendedUserInfo.id ? bean.userInfo.getUsername() + "发布了用户" : "推荐了用户";
                break;
            case 13:
                typeStr = bean.userInfo.getUid() == bean.recommendedUserInfo.id ? bean.userInfo.getUsername() + "发布了帖子" : "推荐了" + bean.recommendedUserInfo.userNicename + "帖子";
                break;
            case 15:
                typeStr = bean.userInfo.getUid() == bean.recommendedUserInfo.id ? bean.userInfo.getUsername() + "发布了话题" : "推荐了话题";
                break;
            default:
                typeStr = "";
                break;
        }
        return typeStr;
    }

    /**
     * 公共部分：时间、类型、点赞、作者与关注
     */
    private void covertComment(BaseViewHolder holder, HthRecommendBean bean) {
        // TimeUtil turns the raw infoTimestamp into display text. The type label may be empty when
        // either user object is missing, since getTypeString returns "" then.
        holder.<TextView>getView(R.id.hth_recommend_time).setText(TimeUtil.getTimeFormatText(bean.infoTimestamp));
        holder.<TextView>getView(R.id.hth_recommend_type).setText(getTypeString(bean));
        TextView hthRecommendPraise = holder.getView(R.id.hth_recommend_praise);
        // A count of zero shows the word '点赞' instead of '0'. The selected state mirrors isLike ==
        // 1.
        hthRecommendPraise.setText(bean.likeCount == 0 ? "点赞" : String.valueOf(bean.likeCount));
        hthRecommendPraise.setSelected(bean.isLike == 1);
        // This is bound before the userInfo check below, so liking works even on rows without
        // author data. The position is read at tap time rather than bind time, so it matches the
        // row's current place when priseItem later calls notifyItemChanged.
        hthRecommendPraise.setOnClickListener(v -> {
            if (!SignOutUtil.getIsLogin()) {
                IntentStart.starLogin(mContext);
                return;
            }
            priseItem(bean, holder.getAdapterPosition());
        });

        // The avatar, name and follow button below all read userInfo, so rows without it stop here
        // after the time, label and like button.
        if (bean.userInfo == null) {
            return;
        }

        UserPhotoView hthRecommendHeader = holder.getView(R.id.hth_recommend_header);
        hthRecommendHeader.setPhotoData(bean.userInfo.getAvatar(), bean.userInfo.getIsKing());
        hthRecommendHeader.setOnClickListener(v ->
                PufferDetailActivity.startPufferDetailActivity(mContext, bean.userInfo.getUid() + ""));
        holder.<TextView>getView(R.id.hth_recommend_name).setText(bean.userInfo.getUsername());

        TextView hthRecommendFollow = holder.getView(R.id.hth_recommend_follow);
        // The button is hidden inside the Puffer detail screen and on the logged-in user's own
        // items. The user id string is compared with the uid turned into a string with + "".
        if (isFromPufferDetail || (SignOutUtil.getIsLogin() && SignOutUtil.getUserId().equals(bean.userInfo.getUid() + ""))) {
            hthRecommendFollow.setVisibility(View.GONE);
        } else {
            hthRecommendFollow.setVisibility(View.VISIBLE);
            // attentionMark 1 means already followed and shows grey '已关注'. Any other value shows
            // green '+关注'.
            if (bean.attentionMark == 1) {
                hthRecommendFollow.setText("已关注");
                hthRecommendFollow.setTextColor(Color.parseColor("#C8CCCB"));
            } else {
                hthRecommendFollow.setText("+关注");
                hthRecommendFollow.setTextColor(Color.parseColor("#00BD7E"));
            }
            // attentionMark is read when tapped, not when bound, so the tap goes to unfollow or
            // follow according to the bean's current state. That state is the one last set by
            // followHth or unFollowHth.
            hthRecommendFollow.setOnClickListener(v -> {
                if (!SignOutUtil.getIsLogin()) {
                    IntentStart.starLogin(mContext);
                    return;
                }
                if (bean.attentionMark == 1) {
                    unFollowHth(bean, holder.getAdapterPosition());
                } else {
                    followHth(bean, holder.getAdapterPosition());
                }
            });
        }
    }

    /**
     * 快讯
     */
    private void typeInfo(BaseViewHolder holder, HthRecommendBean bean) {
        // Flash-news row, type 1: a rounded thumbnail and the title. A tap opens postUrl through
        // IntentStart.jumpEvent with an EventInfoBean of type 2, the same jump that the activity
        // and topic rows build.
        HthRecommendBean.PostInfo postInfo = bean.postInfo;
        if (postInfo == null) {
            return;
        }
        ImageView hthRecommendIcon = holder.getView(R.id.hth_recommend_icon);
        GlideUtil.setRoundedCornersImg(mContext, postInfo.contentImage, hthRecommendIcon, R.mipmap.icon_avatar);
        holder.setText(R.id.hth_recommend_content, postInfo.postTitle);
        holder.itemView.setOnClickListener(view -> {
            EventInfoBean data = new EventInfoBean();
            data.setType(2);
            data.setPointUrl(postInfo.postUrl);
            data.setTitle(postInfo.postTitle);
            IntentStart.jumpEvent(mContext, data);
        });
    }

    /**
     * 活动
     */
    private void typeActivity(BaseViewHolder holder, HthRecommendBean bean) {
        // Activity row, type 2, drawn in the shared game layout. Only the first entry of imageUrl
        // is loaded, and nothing is loaded when the list is null or empty.
        HthRecommendBean.ImageInfo imageInfo = bean.imageInfo;
        if (imageInfo == null) {
            return;
        }
        ImageView hthTypePicture = holder.getView(R.id.hth_type_picture);
        ConstraintLayout hthTypeConstraint = holder.getView(R.id.hth_type_constraint);
        // The 'h' prefix makes height the side set from width, keeping width:height at 285:144. A
        // 570 px wide picture therefore becomes 288 px tall.
        setDimensionRatio(R.id.hth_type_picture, hthTypeConstraint, "h,285:144");
        // In this holder setGone(id, false) makes the view GONE and true makes it VISIBLE. Game
        // rows share this layout and show the count, so a reused view must have it hidden again
        // here.
        holder.setGone(R.id.hth_type_num, false);
        if (imageInfo.imageUrl != null && imageInfo.imageUrl.size() > 0) {
            GlideUtil.setImg(mContext, imageInfo.imageUrl.get(0), hthTypePicture, R.mipmap.icon_avatar);
        }
        holder.setText(R.id.hth_type_title, imageInfo.title);
        holder.itemView.setOnClickListener(view -> {
            EventInfoBean data = new EventInfoBean();
            data.setType(2);
            data.setPointUrl(imageInfo.postUrl);
            data.setTitle(imageInfo.title);
            IntentStart.jumpEvent(mContext, data);
        });
    }

    /**
     * 专题
     */
    private void typeTopic(BaseViewHolder holder, HthRecommendBean bean) {
        HthRecommendBean.TopicInfo topicInfo = bean.topicInfo;
        if (topicInfo == null) {
            return;
        }
        ImageView hthTypePicture = holder.getView(R.id.hth_type_picture);
        ConstraintLayout hthTypeConstraint = holder.getView(R.id.hth_type_constraint);
        // Topic rows use 285:155, so a 570 px wide picture is 310 px tall. Unlike typeActivity,
        // imageUrl is a single string here, and the tap goes to styleUrl.
        setDimensionRatio(R.id.hth_type_picture, hthTypeConstraint, "h,285:155");
        holder.setGone(R.id.hth_type_num, false);
        GlideUtil.setImg(mContext, topicInfo.imageUrl, hthTypePicture, R.mipmap.icon_avatar);
        holder.setText(R.id.hth_type_title, topicInfo.title);
        holder.itemView.setOnClickListener(view -> {
            EventInfoBean data = new EventInfoBean();
            data.setType(2);
            data.setPointUrl(topicInfo.styleUrl);
            data.setTitle(topicInfo.title);
            IntentStart.jumpEvent(mContext, data);
        });
    }

    /**
     * 卡片：河豚号、主播、圈子、用户
     */
    private void typeCard(BaseViewHolder holder, HthRecommendBean bean) {
        // Card rows for types 8, 9, 10 and 14 show only an avatar and a name. The tap target
        // depends on the type, and busId is the id of the destination.
        HthRecommendBean.UserContentInfo contentInfo = bean.userContentInfo;
        if (contentInfo == null) {
            return;
        }
        UserPhotoView hthTypeHeader = holder.getView(R.id.hth_type_header);
        hthTypeHeader.setPhotoData(contentInfo.avatar, contentInfo.isKing);
        holder.setText(R.id.hth_type_name, contentInfo.name);
        holder.itemView.setOnClickListener(view -> {
            // Type 10 opens a circle detail and type 8 a Puffer detail. Types 9 and 14 open
            // KingCenterActivity with busId passed as the string extra "userId".
            if (bean.getItemType() == 10) {
                IntentStart.toCircleDetail(mContext, bean.busId);
            } else if (bean.getItemType() == 8) {
                PufferDetailActivity.startPufferDetailActivity(mContext, bean.busId + "");
            } else {
                Intent intent = new Intent(mContext, KingCenterActivity.class);
                intent.putExtra("userId", bean.busId + "");
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * 游戏
     */
    private void typeGame(BaseViewHolder holder, HthRecommendBean bean) {
        HthRecommendBean.GameInfo gameInfo = bean.gameInfo;
        if (gameInfo == null) {
            return;
        }
        ImageView hthTypePicture = holder.getView(R.id.hth_type_picture);
        ConstraintLayout hthTypeConstraint = holder.getView(R.id.hth_type_constraint);
        // Game rows use the flattest ratio, 285:97, so a 570 px wide picture is 194 px tall. The
        // count label that activity and topic rows hide is shown here.
        setDimensionRatio(R.id.hth_type_picture, hthTypeConstraint, "h,285:97");
        holder.setGone(R.id.hth_type_num, true);
        // The suffix '万人在玩' puts gamePlayers in units of ten thousand, so a value of 3 reads as
        // 30,000 players.
        holder.setText(R.id.hth_type_num, gameInfo.gamePlayers + "万人在玩");
        if (gameInfo.imageUrl != null && gameInfo.imageUrl.size() > 0) {
            GlideUtil.setImg(mContext, gameInfo.imageUrl.get(0), hthTypePicture, R.mipmap.icon_avatar);
        }
        holder.setText(R.id.hth_type_title, gameInfo.title);
        holder.itemView.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", gameInfo.title);
            // The page URL is androidUrl with a query string appended: the user's token, a fixed
            // sourceFlag of 8, the game's appId and the environment from Constants. For example,
            // androidUrl A with appId 5 gives A?token=<token>&sourceFlag=8&appId=5&env=<env>.
            bundle.putString("url", gameInfo.androidUrl + "?token=" + SignOutUtil.getToken() + "&sourceFlag=8&appId=" + gameInfo.appId + "&env=" + Constants.getEvn());
            IntentStart.starLogin(mContext, HtmlGameActivity.class, bundle);
        });
    }

    /**
     * 图集
     */
    private void typePicture(BaseViewHolder holder, HthRecommendBean bean) {
        // Picture-album row, type 12. Its layout has a single large picture and a three-slot
        // strip, and the image count decides which one is visible.
        HthRecommendBean.ImageInfo imageInfo = bean.imageInfo;
        HthRecommendBean.RecommendedUserInfo recommendedUserInfo = bean.recommendedUserInfo;
        if (imageInfo == null || recommendedUserInfo == null) {
            return;
        }
        ImageView hthTypePicture = holder.getView(R.id.hth_type_picture);
        ImageView hthTypePicture1 = holder.getView(R.id.hth_type_picture1);
        ImageView hthTypePicture2 = holder.getView(R.id.hth_type_picture2);
        ImageView hthTypePicture3 = holder.getView(R.id.hth_type_picture3);
        // Three or more urls fill the three slots with the first three. Two urls fill two slots
        // and hide the third. One url shows only the large picture and hides the strip. The count
        // label comes from imageNumber rather than the list size, so 3 urls with imageNumber 5
        // read '5张'.
        if (imageInfo.imageUrl != null && imageInfo.imageUrl.size() > 2) {
            holder.setGone(R.id.hth_type_picture, false);
            holder.setGone(R.id.hth_type_picture_layout, true);
            holder.setGone(R.id.hth_type_picture3, true);
            GlideUtil.setImg(mContext, imageInfo.imageUrl.get(0), hthTypePicture1, R.mipmap.icon_placeholder);
            GlideUtil.setImg(mContext, imageInfo.imageUrl.get(1), hthTypePicture2, R.mipmap.icon_placeholder);
            GlideUtil.setImg(mContext, imageInfo.imageUrl.get(2), hthTypePicture3, R.mipmap.icon_placeholder);
        } else if (imageInfo.imageUrl != null && imageInfo.imageUrl.size() > 1) {
            holder.setGone(R.id.hth_type_picture, false);
            holder.setGone(R.id.hth_type_picture_layout, true);
            holder.setGone(R.id.hth_type_picture3, false);
            GlideUtil.setImg(mContext, imageInfo.imageUrl.get(0), hthTypePicture1, R.mipmap.icon_placeholder);
            GlideUtil.setImg(mContext, imageInfo.imageUrl.get(1), hthTypePicture2, R.mipmap.icon_placeholder);
        } else if (imageInfo.imageUrl != null && imageInfo.imageUrl.size() > 0) {
            holder.setGone(R.id.hth_type_picture, true);
            holder.setGone(R.id.hth_type_picture_layout, false);
            GlideUtil.setImg(mContext, imageInfo.imageUrl.get(0), hthTypePicture, R.mipmap.icon_placeholder);
        }
        holder.setText(R.id.hth_type_num, imageInfo.imageNumber + "张");
        holder.setText(R.id.hth_type_title, imageInfo.title);
        holder.itemView.setOnClickListener(view -> HomeImageDetailActivity.start(mContext, bean.busId));
    }

    /**
     * 直播
     */
    private void typeLive(BaseViewHolder holder, HthRecommendBean bean) {
        // Live row: loads the cover only. The tap opens the live room with the pullm3u8 stream
        // address. The anchor id comes from recommendedUserInfo when present, otherwise from
        // liveInfo.uid.
        HthRecommendBean.LiveInfo liveInfo = bean.liveInfo;
        if (liveInfo == null) {
            return;
        }
        ImageView hthRecommendLivePicture = holder.getView(R.id.hth_recommend_live_picture);
        GlideUtil.setImg(mContext, liveInfo.coverImage, hthRecommendLivePicture, R.mipmap.icon_placeholder);
        holder.itemView.setOnClickListener(view ->
                IntentStart.jumpLiveRoom(mContext,
                        liveInfo.liveInputType + "",
                        1,
                        liveInfo.title,
                        liveInfo.pullm3u8,
                        bean.recommendedUserInfo != null ? bean.recommendedUserInfo.id + "" : liveInfo.uid,
                        ""));
    }

    /**
     * 竞猜
     */
    private void typeQuiz(BaseViewHolder holder, HthRecommendBean bean) {
        // Quiz row, type 6: shows the recommended user's small avatar and nickname, the quiz
        // title, the reward pool in '宝石', the short vs line and a status badge.
        HthRecommendBean.RecommendedUserInfo recommendedUserInfo = bean.recommendedUserInfo;
        HthRecommendBean.GuessInfo guessInfo = bean.guessInfo;
        if (guessInfo == null || recommendedUserInfo == null) {
            return;
        }
        UserPhotoView hthTypeHeader = holder.getView(R.id.hth_type_header);
        hthTypeHeader.setSmallPhotoData(recommendedUserInfo.avatar, recommendedUserInfo.isKing, DensityUtil.dp2px(3.0F), DensityUtil.dp2px(3.0F));
        holder.setText(R.id.hth_type_name, recommendedUserInfo.userNicename);
        holder.setText(R.id.hth_recommend_title, guessInfo.guessTitle);
        holder.setText(R.id.hth_recommend_reward_pool, guessInfo.rewardPool + "宝石");
        holder.setText(R.id.hth_recommend_vs, guessInfo.litteTitle);

        int guessStatus = guessInfo.guessStatus;
        TextView view = holder.getView(R.id.guessingState);
        // mutate() gives this view its own drawable state, so setColor below does not recolour
        // other views inflated from the same background resource. The cast requires that
        // background to be a GradientDrawable.
        GradientDrawable background = (GradientDrawable) view.getBackground().mutate();
        int guessResultStatus = guessInfo.guessResultStatus;
        // guessStatus 1 to 5 picks both the badge text and colour: 1 in progress (green), 2 closed
        // (red), 3 voided, 4 no contest, 5 settled. States 3 to 5 use greys that go from dark to
        // light.
        switch (guessStatus) {
            case 1:
                holder.setText(R.id.guessingState, "进行中");
                background.setColor(Color.parseColor("#00BD7E"));
                break;
            case 2:
                holder.setText(R.id.guessingState, "封盘中");
                background.setColor(Color.parseColor("#FF203A"));
                break;
            case 3:
                holder.setText(R.id.guessingState, "已作废");
                background.setColor(Color.parseColor("#4D4D4D"));
                break;
            case 4:
                holder.setText(R.id.guessingState, "已流局");
                background.setColor(Color.parseColor("#999999"));
                break;
            case 5:
                holder.setText(R.id.guessingState, "已结算");
                background.setColor(Color.parseColor("#E0E0E0"));
                break;
            default:
                break;
        }

        // Every quiz row opens the general guessing hall, not a page for this quiz.
        holder.itemView.setOnClickListener(view1 ->
                IntentStart.star(mContext, GuessingHallActivity.class));
    }

    /**
     * 短视频
     */
    private void typeVideo(BaseViewHolder holder, HthRecommendBean bean) {
        HthRecommendBean.ShortVideoInfo videoInfo = bean.shortVideoInfo;
        HthRecommendBean.RecommendedUserInfo recommendedUserInfo = bean.recommendedUserInfo;
        if (videoInfo == null || recommendedUserInfo == null) {
            return;
        }
        // Short-video row, type 7: cover image plus duration text. The tap casts mContext to
        // Activity, so the adapter must be built with an Activity context. The author id comes
        // from recommendedUserInfo and the video id from busId.
        ImageView hthTypePicture = holder.getView(R.id.hth_type_picture);
        GlideUtil.setImg(mContext, videoInfo.coverImageUrl, hthTypePicture, R.mipmap.icon_avatar);
        holder.setText(R.id.hth_type_time, videoInfo.videoTime);
        holder.itemView.setOnClickListener(view -> {
            VideoDetailActivity.startPlayVideo(
                    (Activity) mContext,
                    recommendedUserInfo.id,
                    bean.busId,
                    6);
        });
    }

    /**
     * 推单
     */
    private void typePush(BaseViewHolder holder, HthRecommendBean bean) {
        // Plan row, type 3: author header, the first win label, a horizontal special-skill list, a
        // coloured play-type prefix before the title, match details and an optional reward line.
        // The tap opens the plan details by busId.
        HthRecommendBean.PlanInfo planInfo = bean.planInfo;
        HthRecommendBean.RecommendedUserInfo recommendedUserInfo = bean.recommendedUserInfo;
        if (planInfo == null || recommendedUserInfo == null) {
            return;
        }
        UserPhotoView hthTypeHeader = holder.getView(R.id.hth_type_header);
        hthTypeHeader.setSmallPhotoData(recommendedUserInfo.avatar, recommendedUserInfo.isKing, DensityUtil.dp2px(3.0F), DensityUtil.dp2px(3.0F));

        TextView hthTypeAuthorName = holder.getView(R.id.hth_type_name);
        hthTypeAuthorName.setText(recommendedUserInfo.userNicename);

        AuthorPushOrderRecordView recordView = holder.getView(R.id.recordView);
        List<PlanCollectInfoBean.AnchorSummaryInfoBean.WinLabelListBean> labelList = planInfo.winLabelList;
        // Only the first entry of winLabelList is shown. When the list is null or empty, the
        // record view is hidden.
        if (labelList != null && labelList.size() > 0) {
            PlanCollectInfoBean.AnchorSummaryInfoBean.WinLabelListBean labelListBean = labelList.get(0);
            recordView.updateUI(labelListBean.getLabelType(), labelListBean.getContent());
            holder.setGone(R.id.recordView, true);
        } else {
            holder.setGone(R.id.recordView, false);
        }

        RecyclerView specialSkill = holder.getView(R.id.specialSkill);
        // A new LinearLayoutManager and inner BaseQuickAdapter are attached on every bind, so the
        // skill list of a reused row always shows this bean's specialSkill entries.
        if (planInfo.specialSkill != null && planInfo.specialSkill.size() > 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            specialSkill.setLayoutManager(linearLayoutManager);
            specialSkill.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_special_skill, planInfo.specialSkill) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    helper.setVisible(R.id.specialSkillText, true);
                    helper.setText(R.id.specialSkillText, item);
                }
            });
            specialSkill.setVisibility(View.VISIBLE);
        } else {
            specialSkill.setVisibility(View.GONE);
        }

        // With a play type, the text reads '[type]title' and only the bracketed part is in
        // colorAccent. For example, '让球' and title 'ABC' give '[让球]ABC' with characters 0 to 4
        // coloured. Without a play type the plain title is shown, and with neither the view is
        // hidden.
        if (!TextUtils.isEmpty(planInfo.playTypeContent)) {
            holder.setGone(R.id.playType, true);
            SpannableStringBuilder playType = new SpannableStringBuilder();
            String type = String.format("[%s]", planInfo.playTypeContent);
            SpannableString spannableString = new SpannableString(type);
            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorAccent));
            spannableString.setSpan(foregroundColorSpan1, 0, type.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            playType.append(spannableString);

            String title = planInfo.planTitle;
            if (!TextUtils.isEmpty(title)) {
                SpannableString titleSpan = new SpannableString(title);
                playType.append(titleSpan);
            }
            holder.setText(R.id.playType, playType);
        } else {
            String title = planInfo.planTitle;
            if (!TextUtils.isEmpty(title)) {
                holder.setGone(R.id.playType, true);
                holder.setText(R.id.playType, title);
            } else {
                holder.setGone(R.id.playType, false);
            }
        }

        TextView typeText = holder.getView(R.id.typeText);
        typeText.setText(planInfo.sportsType);

        TextView time = holder.getView(R.id.createTime);
        time.setText(TimeUtil.getTime(planInfo.startTimestamp, "MM-dd HH:mm"));

        holder.setText(R.id.leagueMatch, planInfo.leagueMatch);

        holder.setText(R.id.matchName, planInfo.homeTeam + " VS " + planInfo.awayTeam);

        // The home and visiting team labels are shown only when sportsType equals '篮球'. For every
        // other value, including null, they are GONE.
        if (TextUtils.equals(planInfo.sportsType, "篮球")) {
            holder.setGone(R.id.homeTeamText, true);
            holder.setGone(R.id.visitingTeamText, true);
        } else {
            holder.setGone(R.id.homeTeamText, false);
            holder.setGone(R.id.visitingTeamText, false);
        }

        TextView planReward = holder.getView(R.id.hth_recommend_reward);
        // The reward line appears only for a positive count. For example, name 'A' and 20 give
        // 'A打赏了20宝石', with %d formatted in the default locale.
        if (planInfo.rewardNumbers > 0) {
            planReward.setVisibility(View.VISIBLE);
            planReward.setText(String.format(Locale.getDefault(), "%s打赏了%d宝石", planInfo.rewardUserName, planInfo.rewardNumbers));
        } else {
            planReward.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(view -> {
            NewPushOrderDetailsActivity.start(mContext, String.valueOf(bean.busId));
        });
    }

    /**
     * 帖子
     */
    private void typePost(BaseViewHolder holder, HthRecommendBean bean) {
        // Post row, type 13: recommended user header, post title and an excerpt whose rendering
        // depends on postAddtype.
        HthRecommendBean.PostInfo postInfo = bean.postInfo;
        HthRecommendBean.RecommendedUserInfo recommendedUserInfo = bean.recommendedUserInfo;
        if (postInfo == null || recommendedUserInfo == null) {
            return;
        }

        UserPhotoView hthTypeHeader = holder.getView(R.id.hth_type_header);
        hthTypeHeader.setSmallPhotoData(recommendedUserInfo.avatar, recommendedUserInfo.isKing, DensityUtil.dp2px(3.0F), DensityUtil.dp2px(3.0F));
        holder.setText(R.id.hth_type_name, recommendedUserInfo.userNicename);
        holder.setText(R.id.hth_recommend_title, postInfo.postTitle);
        String postExcerpt = postInfo.postExcerpt;
        // A non-empty contentImage puts the '[图片]' marker in front of the excerpt.
        if (!TextUtils.isEmpty(postInfo.contentImage)) {
            postExcerpt = "[图片]" + postInfo.postExcerpt;
        }
        // With postAddtype 1 the excerpt is treated as HTML. <img> tags are stripped by the regex
        // before Html.fromHtml, so '<p>hi<img src=x></p>' renders as 'hi'. Other values are plain
        // text, where EmoticonUtil turns emoticon codes into spans.
        if (postInfo.postAddtype == 1) {
            holder.setText(R.id.hth_recommend_content, Html.fromHtml(postExcerpt.replaceAll("<img[^>]*>", "")));
        } else {
            holder.setText(R.id.hth_recommend_content, EmoticonUtil.getCommentEmoSpanStr(mContext, new SpannableString(postExcerpt)));
        }


        // Post details are opened by the post's own circleId and postId, not by busId.
        holder.itemView.setOnClickListener(view -> IntentStart.toPostDetails(mContext, postInfo.circleId, postInfo.postId));
    }

    /**
     * 圈子话题
     */
    private void typeCircleTopic(BaseViewHolder holder, HthRecommendBean bean) {
        // Circle-topic row, type 15, reuses the flash-news layout with userContentInfo: the avatar
        // becomes the rounded icon and the name the text. busId opens the hot-topic details.
        HthRecommendBean.UserContentInfo contentInfo = bean.userContentInfo;
        if (contentInfo == null) {
            return;
        }
        ImageView hthRecommendIcon = holder.getView(R.id.hth_recommend_icon);
        GlideUtil.setRoundedCornersImg(mContext, contentInfo.avatar, hthRecommendIcon, R.mipmap.icon_avatar);
        holder.setText(R.id.hth_recommend_content, contentInfo.name);
        holder.itemView.setOnClickListener(view -> IntentStart.toHotTopicDetails(mContext, bean.busId));
    }

    /**
     * 点赞
     */
    private void priseItem(final HthRecommendBean item, int position) {
        // operateType 1 asks to like and 0 to unlike, chosen from isLike at tap time. Only after a
        // successful response is the bean flipped and its count adjusted. For example, liked with
        // 5 sends 0 and becomes unliked with 4. The row is then re-bound, and a count of 0 shows
        // the word '点赞'. Failed or unsuccessful responses change nothing.
        Map<String, Object> map = new HashMap<>();
        map.put("newsId", item.newsId);
        map.put("operateType", item.isLike == 1 ? 0 : 1);
        mAnchorImpl.likeHth(map, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                NetJsonBean nj = GsonTool.json2Bean(result, NetJsonBean.class);
                if (nj.isSuccess()) {
                    if (item.isLike == 1) {
                        item.isLike = 0;
                        item.likeCount--;
                    } else {
                        // The toast is shown only when liking, not when unliking.
                        ToastUtils.show(mContext, "点赞成功");
                        item.isLike = 1;
                        item.likeCount++;
                    }
                    notifyItemChanged(position);
                }
            }

            @Override
            public void onFault(String errorMsg) {

            }
        }));
    }

    /**
     * 关注
     */
    private void followHth(final HthRecommendBean item, int position) {
        // Sends the author's uid as a string. userInfo is known to be non-null here, because the
        // follow listener is only set after covertComment's null check. On success the bean is
        // marked followed, and the re-bind turns the button into grey '已关注'.
        mAnchorImpl.followHth(item.userInfo.getUid() + "", new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                NetJsonBean nj = GsonTool.json2Bean(result, NetJsonBean.class);
                if (nj.isSuccess()) {
                    ToastUtils.show(mContext, "关注成功");
                    item.attentionMark = 1;
                    notifyItemChanged(position);
                }
            }

            @Override
            public void onFault(String errorMsg) {

            }
        }));
    }

    /**
     * 取消关注
     */
    private void unFollowHth(final HthRecommendBean item, int position) {
        // Mirror of followHth. On success attentionMark becomes 0, and the re-bind shows green
        // '+关注' again. Failures leave the button as it was.
        mAnchorImpl.unFollowHth(item.userInfo.getUid() + "", new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                NetJsonBean nj = GsonTool.json2Bean(result, NetJsonBean.class);
                if (nj.isSuccess()) {
                    ToastUtils.show(mContext, "已取消关注");
                    item.attentionMark = 0;
                    notifyItemChanged(position);
                }
            }

            @Override
            public void onFault(String errorMsg) {

            }
        }));
    }

    /**
     * Clones the layout's current constraints, changes only the ratio of viewId and applies them
     * back, so the other constraints stay as inflated. It runs on every bind because the game
     * layout is shared by rows that need 144, 155 or 97 over 285.
     */
    private void setDimensionRatio(int viewId, ConstraintLayout layout, String ratio) {
        //通过 constraintSet 设置子 View 的宽高比
        final ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(layout);
        constraintSet.setDimensionRatio(viewId, ratio);
        constraintSet.applyTo(layout);
    }

}
