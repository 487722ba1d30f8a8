/*
 * Binds each recommended-anchor row with up to three video cover thumbnails, a follow button, and
 * the anchor's avatar and name. convert first resets everything a recycled row may carry over,
 * then fills the row from the AnchorAndVideoInfo. getImageViewByPosition maps each video index to
 * an image slot and attaches its play click. The follow button sends a careAnchor request; on
 * success it hides itself and posts an EventBus MessageEvent. Tapping the follow button or the
 * avatar while not logged in opens LoginActivity instead.
 */
package com.briviria.live.ui.shortvideo.follow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.MyApp;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.response.AttentionTotal;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.circle.center.KingCenterActivity;
import com.briviria.live.ui.shortvideo.AnchorAndVideoInfo;
import com.briviria.live.ui.shortvideo.detail.VideoDetailActivity;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.SignOutUtil;
import com.briviria.live.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class VideoRecommendAdapter extends BaseQuickAdapter<AnchorAndVideoInfo, BaseViewHolder> {

    /**
     * Constructor context, used for network callbacks and for starting screens.
     * getImageViewByPosition casts it to Activity, so it must be one.
     */
    private Context context;

    public VideoRecommendAdapter(List<AnchorAndVideoInfo> data, Context context) {
        super(R.layout.item_follow_recommend, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AnchorAndVideoInfo item) {
        ImageView imageView1 = helper.getView(R.id.ivOne);
        ImageView imageView2 = helper.getView(R.id.ivTwo);
        ImageView imageView3 = helper.getView(R.id.ivThree);

        // Rows are recycled, so all three slots are hidden first. Only slots that receive a
        // non-null video are made visible again, inside getImageViewByPosition. For example, a row
        // with one video shows only ivOne.
        imageView1.setVisibility(View.INVISIBLE);
        imageView2.setVisibility(View.INVISIBLE);
        imageView3.setVisibility(View.INVISIBLE);
        if (item.getShortVideoList() != null && item.getShortVideoList().size() > 0) {
            for (int i = 0; i < item.getShortVideoList().size(); i++) {
                if (item.getShortVideoList().get(i) != null) {
                    String imgUrl = item.getShortVideoList().get(i).getCoverImageUrl();
                    // Falls back to the first-frame URL when the cover URL is null or empty. A
                    // null or failing load shows the placeholder.
                    if (TextUtils.isEmpty(imgUrl)) {
                        imgUrl = item.getShortVideoList().get(i).getFirstFrameUrl();
                    }
                    Glide.with(helper.itemView).load(imgUrl)
                            .placeholder(R.mipmap.icon_placeholder)
                            .error(R.mipmap.icon_placeholder)
                            .into(getImageViewByPosition(i, helper, item.getShortVideoList().get(i)));
                }
            }
        }


        final TextView tvFoucs = helper.getView(R.id.tvFoucs);
        // Made visible on every bind because a successful follow hides it, and a recycled row
        // would otherwise stay without a button.
        tvFoucs.setVisibility(View.VISIBLE);
        tvFoucs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When not logged in, the login screen opens and no request is sent. When there is
                // no anchor info, there is nothing to follow.
                if (!SignOutUtil.getIsLogin()) {
                    IntentStart.star(mContext, LoginActivity.class);
                    return;
                }
                if (item.getAnchorBaseInfo() == null) {
                    return;
                }
                AnchorImpl anchor = new AnchorImpl();
                Map<String, Object> map = new HashMap<>();
                //1是关注
                map.put("roomId", item.getAnchorBaseInfo().getUid());
                map.put("subscriptionMark", 1);
                anchor.careAnchor(map, new OnSuccess(context, new OnSuccess.OnSuccessListener() {
                    @Override
                    public void onSuccess(String data) {
                        NetJsonBean<AttentionTotal> totalNetJsonBean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<AttentionTotal>>() {
                        }.getType());
                        // Success comes from the parsed NetJsonBean flag rather than from the
                        // callback firing. A refusal from the server shows its message in the else
                        // branch.
                        if (totalNetJsonBean.isSuccess()) {
                            ToastUtils.show(MyApp.getInstance(), "关注成功~");
                            tvFoucs.setVisibility(View.GONE);
                            // Posted on the default EventBus after the button is hidden, so other
                            // subscribers learn of the new follow.
                            EventBus.getDefault().post(new MessageEvent(300));
                        } else {
                            ToastUtils.show(MyApp.getInstance(), totalNetJsonBean.getMsg());
                        }
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        ToastUtils.show(MyApp.getInstance(), errorMsg);
                    }
                }));
            }
        });
        ImageView imageView = helper.getView(R.id.iv_head);
        if (item.getAnchorBaseInfo() != null) {
            Glide.with(helper.itemView)
                    .load(item.getAnchorBaseInfo().getAvatar())
                    .placeholder(R.mipmap.icon_avatar)
                    .error(R.mipmap.icon_avatar)
                    .into(imageView);
            helper.setText(R.id.tv_name, item.getAnchorBaseInfo().getUsername());
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login is checked when tapped, not when bound, so a login made after binding
                    // applies without a rebind.
                    if(SignOutUtil.getIsLogin()){
                        if (item.getAnchorBaseInfo() != null) {
                            Intent intent = new Intent(context, KingCenterActivity.class);
                            // The numeric uid travels as a String extra named userId.
                            intent.putExtra("userId", String.valueOf(item.getAnchorBaseInfo().getUid()));
                            context.startActivity(intent);
                        }
                    }else {
                        IntentStart.star(mContext, LoginActivity.class);
                    }

                }
            });
        } else {
            Glide.with(helper.itemView)
                    .load(R.mipmap.icon_avatar)
                    .placeholder(R.mipmap.icon_avatar)
                    .error(R.mipmap.icon_avatar)
                    .into(imageView);
            helper.setText(R.id.tv_name, "");
            // Clears a listener left by an earlier anchor bound to this recycled view, so a blank
            // avatar opens nothing.
            imageView.setOnClickListener(null);
        }
    }


    /**
     * Picks the slot for a video index: 0 gives ivOne, 1 gives ivTwo, and any other index gives
     * ivThree, so with four videos indexes 2 and 3 both load into ivThree. The slot is made
     * visible and given a click that opens VideoDetailActivity for that video's uid and videoId
     * from the short-recommend source. It is then returned as the Glide target.
     */
    private ImageView getImageViewByPosition(int position, BaseViewHolder helper, AnchorAndVideoInfo.VideoInfo videoInfo) {
        ImageView mImageView;
        if (position == 0) {
            mImageView = helper.getView(R.id.ivOne);
        } else if (position == 1) {
            mImageView = helper.getView(R.id.ivTwo);
        } else {
            mImageView = helper.getView(R.id.ivThree);
        }

        mImageView.setVisibility(View.VISIBLE);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoDetailActivity.startPlayVideo(((Activity) context), videoInfo.getUid(), videoInfo.getVideoId(), VideoDetailActivity.FROM_SHORT_RECOMMEND);
            }
        });
        return mImageView;
    }
}
