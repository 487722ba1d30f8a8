/*
 * Binds a mixed list of live-room and short-video entries into grid cells, each sized to half the
 * screen width. Live cells set up a barrage player with its cover and chat data, and open the live
 * room when tapped. Video cells show a cover, an avatar that opens the author's page, and a like
 * toggle that calls the server and then rebinds the cell. Playback stays off until the host calls
 * startPlayFirstLiveItem, which starts at most one live preview, and stopAllLiveItem, which
 * releases every visible live player; both assume a GridLayoutManager is attached.
 */
package com.briviria.live.ui.shortvideo.follow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.response.LikeTotalNum;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.circle.center.KingCenterActivity;
import com.briviria.live.ui.liveplayer.gsyvideoplayer.BarrageLivePlayer;
import com.briviria.live.ui.liveplayer.gsyvideoplayer.ShortVideoLiveManager;
import com.briviria.live.ui.shortvideo.VideoOrLiveInfo;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.TimeUtil;
import com.briviria.live.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class VideoFollowAdapter extends BaseMultiItemQuickAdapter<VideoOrLiveInfo, BaseViewHolder> {
    /**
     * View-type keys passed to addItemType; each item's getItemType result picks the branch in
     * convert.
     */
    private static final int ITEM_LIVE = 1;
    private static final int ITEM_VIDEO = 2;
    /**
     * Computed once in the constructor, so a later change in screen width is not picked up by
     * cells bound afterwards.
     */
    private int halfScreenWidth = 0;
    /**
     * Kept beside the inherited mContext; the live-room jump, the toasts on failure and the
     * drawable lookup use this field, while the avatar click and the like callback use mContext.
     */
    private Context context;

    public VideoFollowAdapter(Context context, List<VideoOrLiveInfo> data) {
        super(data);
        this.context = context;
        // For a 1080-pixel-wide screen this gives 540, the width forced onto each cell's root
        // layout.
        halfScreenWidth = UIUtil.getScreenWidth(context) / 2;
        // Both layouts must contain bestPlanLayout and ivHead, because convert looks up those two
        // views before it branches on the item type.
        addItemType(ITEM_LIVE, R.layout.item_discover_or_follow_live);
        addItemType(ITEM_VIDEO, R.layout.item_follow_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, final VideoOrLiveInfo item) {
        // The width is written into the existing layout params object, not passed through
        // setLayoutParams.
        ConstraintLayout bestPlanLayout = helper.getView(R.id.bestPlanLayout);
        ViewGroup.LayoutParams layoutParams = bestPlanLayout.getLayoutParams();
        layoutParams.width = halfScreenWidth;
        CircleImageView circleImageView = helper.getView(R.id.ivHead);
        switch (item.getItemType()) {
            case VideoFollowAdapter.ITEM_LIVE:
                // A live item with no anchor info leaves the recycled cell's views exactly as they
                // were last bound.
                if (item.getLiveAnchorInfo() != null) {
                    BarrageLivePlayer liveVideo = helper.getView(R.id.liveVideo);
                    // The tag and adapter position identify this player to the player library; the
                    // position is read at bind time.
                    liveVideo.setPlayTag("VideoAdapter");
                    liveVideo.setPlayPosition(helper.getAdapterPosition());
                    liveVideo.setRotateViewAuto(false);
                    liveVideo.setLockLand(false);
                    liveVideo.setReleaseWhenLossAudio(false);
                    liveVideo.setShowFullAnimation(true);
                    // Touch on the player is turned off, so taps reach the itemClickHelper overlay
                    // below, which handles the click.
                    liveVideo.setIsTouchWiget(false);
                    liveVideo.loadCoverImage(item.getLiveAnchorInfo().getCoverImage(), R.color.black);
                    liveVideo.setBarrageDatas(item.getLiveAnchorInfo().getRoomChatInfoList());
                    helper.setText(R.id.tvLiveCount, String.valueOf(item.getLiveAnchorInfo().getPageView()));
                    helper.getView(R.id.itemClickHelper).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Re-checked when clicked, since the item may have changed after
                            // binding; a missing anchor only shows a toast.
                            if (item.getLiveAnchorInfo() != null && item.getLiveAnchorInfo().getAnchorInfo() != null) {
                                IntentStart.jumpLiveRoom(context, item.getLiveAnchorInfo().getLiveInputType(),
                                        1,
                                        item.getLiveAnchorInfo().getTitle(), item.getLiveAnchorInfo().getPullm3u8(),
                                        String.valueOf(item.getLiveAnchorInfo().getAnchorInfo().getUid()),
                                        "");
                            } else {
                                ToastUtils.show(context, "缺少直播信息");
                            }
                        }
                    });
                    // Without anchor info the local default avatar is loaded through Glide, so a
                    // recycled cell does not keep the previous avatar.
                    if (item.getLiveAnchorInfo() != null && item.getLiveAnchorInfo().getAnchorInfo() != null) {
                        Glide.with(helper.itemView)
                                .load(item.getLiveAnchorInfo().getAnchorInfo().getAvatarThumbnail())
                                .placeholder(R.mipmap.icon_avatar)
                                .error(R.mipmap.icon_avatar)
                                .into(circleImageView);
                    } else {
                        Glide.with(helper.itemView)
                                .load(Integer.valueOf(R.mipmap.icon_avatar))
                                .placeholder(R.mipmap.icon_avatar)
                                .error(R.mipmap.icon_avatar)
                                .into(circleImageView);
                    }
                }

                break;
            case VideoFollowAdapter.ITEM_VIDEO:
                if (item.getShortVideoInfo() != null) {
                    String coverUrl = item.getShortVideoInfo().getCoverImageUrl();
                    // The first frame is used only when the cover URL is empty and a first frame
                    // exists; if both are empty the placeholder is shown.
                    if (TextUtils.isEmpty(coverUrl) && !TextUtils.isEmpty(item.getShortVideoInfo().getFirstFrameUrl())) {
                        coverUrl = item.getShortVideoInfo().getFirstFrameUrl();
                    }
                    ImageView cover = helper.getView(R.id.iv_cover);
                    Glide.with(helper.itemView)
                            .load(coverUrl)
                            .placeholder(R.mipmap.icon_placeholder)
                            .error(R.mipmap.icon_placeholder)
                            .into(cover);
                    Glide.with(helper.itemView)
                            .load(item.getShortVideoInfo().getAvatarThumb())
                            .placeholder(R.mipmap.icon_avatar)
                            .error(R.mipmap.icon_avatar_error)
                            .into(circleImageView);
                    circleImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Casts mContext to Activity, so the adapter must be created from an
                            // Activity context.
                            KingCenterActivity.startFromShortVideo((Activity) mContext,
                                    String.valueOf(item.getShortVideoInfo().getUid()));
                        }
                    });

                    TextView likeTv = helper.getView(R.id.tvLikeAndTime);
                    // Captured at bind time; the click handler reads this copy, and it is captured
                    // again when notifyItemChanged rebinds the cell.
                    final boolean isLiked = item.getShortVideoInfo().isLiked();
                    Drawable drawableLeft = context.getResources().getDrawable(isLiked ? R.mipmap.love : R.mipmap.love_n);
                    //setCompoundDrawables需要先设置drawable的边界才能显示
                    drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(),
                            drawableLeft.getIntrinsicHeight());
                    // The heart goes in the right-hand slot, and the text beside it is the post
                    // time, not the like count.
                    likeTv.setCompoundDrawables(null, null, drawableLeft, null);
                    // A create time of zero means no time is known, so the text is cleared instead
                    // of formatting time zero.
                    if (item.getShortVideoInfo().getCreateTime() != 0) {
                        likeTv.setText(TimeUtil.getTimeFormatText(item.getShortVideoInfo().getCreateTime()));
                    } else {
                        likeTv.setText("");
                    }

                    likeTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            /* 点赞 */
                            AnchorImpl anchor = new AnchorImpl();
                            Map<String, Object> map = new HashMap<>();
                            map.put("collectionId", item.getShortVideoInfo().getCollectionId());
                            map.put("videoId", item.getShortVideoInfo().getVideoId());
                            map.put("likeType", 1);
                            // The request inverts the bound state: a liked video sends 0 to remove
                            // the like, an unliked one sends 1 to add it.
                            map.put("operationType", isLiked ? 0 : 1); // 1-点赞；0-取消点赞
                            /* 点赞/取消点赞 */
                            anchor.videoLove(map, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
                                @Override
                                public void onFault(String errMsg) {
                                    Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onSuccess(String result) {
                                    Type type = new TypeToken<NetJsonBean<LikeTotalNum>>() {
                                    }.getType();
                                    // The whole body is parsed into a NetJsonBean wrapping
                                    // LikeTotalNum; the server's isSuccess flag decides the
                                    // outcome, not the HTTP call alone.
                                    NetJsonBean<LikeTotalNum> likeTotalNumNetJsonBean = GsonTool.json2Bean(result, type);
                                    if (likeTotalNumNetJsonBean.isSuccess()) {
                                        // The server's total replaces the local like count, and
                                        // the flag flips, so the model matches what the server
                                        // reported.
                                        item.getShortVideoInfo().setLikeCount(likeTotalNumNetJsonBean.getData().getLikeTotalNum());
                                        item.getShortVideoInfo().setLiked(!isLiked);
                                        // Uses the holder's position when the response arrives,
                                        // which rebinds the cell with the new like drawable.
                                        notifyItemChanged(helper.getAdapterPosition());
                                        if (isLiked) {
                                            Toast.makeText(mContext, "已取消点赞", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(mContext, "点赞成功", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(mContext, likeTotalNumNetJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }));
                        }
                    });
                }
                break;
        }
    }

    /**
     * Only completely visible cells are scanned, so a half-hidden live cell is never chosen to
     * autoplay.
     */
    public void startPlayFirstLiveItem() {
        // The cast fails if the RecyclerView uses any layout manager other than a
        // GridLayoutManager.
        GridLayoutManager gridLayoutManager = (GridLayoutManager) getRecyclerView().getLayoutManager();
        if (gridLayoutManager != null) {
            int firstVisibleIndex = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
            int lastVisibleIndex = gridLayoutManager.findLastCompletelyVisibleItemPosition();
            for (int i = firstVisibleIndex; i <= lastVisibleIndex; i++) {
                VideoOrLiveInfo videoOrLiveInfo = getItem(i);
                // Compares getInfoType, not the getItemType used by convert, against the live key.
                if (videoOrLiveInfo != null && videoOrLiveInfo.getInfoType() == VideoFollowAdapter.ITEM_LIVE) {
                    BarrageLivePlayer barrageLivePlayer = (BarrageLivePlayer) getViewByPosition(i, R.id.liveVideo);
                    // A position with no bound view or no anchor info is skipped and the scan goes
                    // on to the next position.
                    if (barrageLivePlayer != null && videoOrLiveInfo.getLiveAnchorInfo() != null) {
                        // The shared manager is set to mute before playback, so the preview starts
                        // with no sound.
                        ShortVideoLiveManager.instance().setNeedMute(true);
                        barrageLivePlayer.setUp(videoOrLiveInfo.getLiveAnchorInfo().getPullm3u8(), false, videoOrLiveInfo.getLiveAnchorInfo().getTitle());
                        barrageLivePlayer.startPlayLogic();
                        // Returning after the first player that starts keeps at most one live
                        // preview playing.
                        return;
                    }
                }
            }
        }
    }

    /**
     * Uses the partially visible range, wider than the range in startPlayFirstLiveItem, so a
     * player scrolled halfway out is also released.
     */
    public void stopAllLiveItem() {
        GridLayoutManager gridLayoutManager = (GridLayoutManager) getRecyclerView().getLayoutManager();
        if (gridLayoutManager != null) {
            int firstVisibleIndex = gridLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleIndex = gridLayoutManager.findLastVisibleItemPosition();
            for (int i = firstVisibleIndex; i <= lastVisibleIndex; i++) {
                VideoOrLiveInfo videoOrLiveInfo = getItem(i);
                if (videoOrLiveInfo != null && videoOrLiveInfo.getInfoType() == VideoFollowAdapter.ITEM_LIVE) {
                    BarrageLivePlayer barrageLivePlayer = (BarrageLivePlayer) getViewByPosition(i, R.id.liveVideo);
                    if (barrageLivePlayer != null) {
                        // Every live player found in the range is released, not only the one that
                        // was started.
                        barrageLivePlayer.release();
                    }
                }
            }
        }
    }
}
