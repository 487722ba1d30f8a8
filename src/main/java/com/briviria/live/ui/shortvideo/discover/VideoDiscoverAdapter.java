/*
 * Binds a two-column discover grid whose rows are either live-room cells or short-video cells, and
 * each row type has its own layout. Live cells get a player with a cover image and barrage data,
 * and tapping one opens the live room. Video cells show a cover, an avatar, and either a
 * commentary marker or a like counter that toggles the like through the network.
 * startPlayFirstLiveItem and stopAllLiveItem find bound player views through the attached
 * RecyclerView, so the adapter must be bound to a list that uses a GridLayoutManager before either
 * is called.
 */
package com.briviria.live.ui.shortvideo.discover;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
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
import com.briviria.live.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class VideoDiscoverAdapter extends BaseMultiItemQuickAdapter<VideoOrLiveInfo, BaseViewHolder> {

    /**
     * These are the type keys passed to addItemType. An item whose getItemType returns any other
     * value falls through convert's switch and gets only its width and avatar view set.
     */
    private static final int ITEM_LIVE = 1;
    private static final int ITEM_VIDEO = 2;
    private Context context;

    public VideoDiscoverAdapter(Context context, List<VideoOrLiveInfo> data) {
        super(data);
        this.context = context;
        // The width is computed once from the screen, so a 1080 px screen gives 540 px per cell.
        // The field's own initializer of 0 runs before this constructor body, so this assignment
        // is the value that stays.
        halfScreenWidth = UIUtil.getScreenWidth(context) / 2;
        //设置对应类型布局
        addItemType(ITEM_LIVE, R.layout.item_discover_or_follow_live);
        addItemType(ITEM_VIDEO, R.layout.item_discover_video);
    }

    private int halfScreenWidth = 0;

    @Override
    protected void convert(final BaseViewHolder helper, final VideoOrLiveInfo item) {
        // Every cell is forced to half the screen width so it fills one of the grid's two columns.
        // ivHead is fetched before the switch because both branches load an avatar into it.
        ConstraintLayout bestPlanLayout = helper.getView(R.id.bestPlanLayout);
        bestPlanLayout.getLayoutParams().width = halfScreenWidth;
        final CircleImageView iv_profile = helper.getView(R.id.ivHead);

        switch (item.getItemType()) {
            case ITEM_LIVE://正在直播
                if (item.getLiveAnchorInfo() != null) {
                    BarrageLivePlayer liveVideo = helper.getView(R.id.liveVideo);
                    //这里是播放器相关属性设置
                    liveVideo.setPlayTag("VideoAdapter");
                    // Tag and position are set again on every bind because the cell's view may be
                    // recycled from another row.
                    liveVideo.setPlayPosition(helper.getAdapterPosition());
                    liveVideo.getCurrentPlayer().isInPlayingState();
                    liveVideo.setRotateViewAuto(false);
                    liveVideo.setLockLand(false);
                    liveVideo.setReleaseWhenLossAudio(false);
                    liveVideo.setShowFullAnimation(true);
                    liveVideo.setIsTouchWiget(false);
                    //这里设置封面
                    liveVideo.loadCoverImage(item.getLiveAnchorInfo().getCoverImage(), R.color.black);
                    liveVideo.setBarrageDatas(item.getLiveAnchorInfo().getRoomChatInfoList());
                    // The viewer count shows the room's page views as plain digits.
                    helper.setText(R.id.tvLiveCount, String.valueOf(item.getLiveAnchorInfo().getPageView()));

                    helper.getView(R.id.itemClickHelper).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The item is checked again at click time rather than bind time.
                            // Without anchor info there is no uid to open the live room with, so a
                            // toast is shown instead.
                            if (item.getLiveAnchorInfo() != null && item.getLiveAnchorInfo().getAnchorInfo() != null) {

                                //进入直播间
                                IntentStart.jumpLiveRoom(context, item.getLiveAnchorInfo().getLiveInputType(), 1,
                                        item.getLiveAnchorInfo().getTitle(),
                                        item.getLiveAnchorInfo().getPullm3u8(),
                                        String.valueOf(item.getLiveAnchorInfo().getAnchorInfo().getUid()), "");
                            } else {
                                ToastUtils.show(context, "缺少直播信息");
                            }
                        }
                    });

                    // The avatar falls back to the bundled icon when anchor info is missing.
                    // Loading the icon explicitly also replaces whatever image a recycled view
                    // still shows.
                    if (item.getLiveAnchorInfo() != null && item.getLiveAnchorInfo().getAnchorInfo() != null) {
                        Glide.with(helper.itemView).load(item.getLiveAnchorInfo().getAnchorInfo().getAvatarThumbnail()).placeholder(R.mipmap.icon_avatar).error(R.mipmap.icon_avatar).into(iv_profile);
                    } else {
                        Glide.with(helper.itemView).load(R.mipmap.icon_avatar).placeholder(R.mipmap.icon_avatar).error(R.mipmap.icon_avatar).into(iv_profile);
                    }
                }
                break;
            case ITEM_VIDEO:
                if (item.getShortVideoInfo() != null) {
                    String url;
                    // The first frame is used only when the cover URL is empty and the first frame
                    // is not. For example, an empty cover with a first frame gives the first
                    // frame, while both empty keeps the empty cover URL.
                    if (TextUtils.isEmpty(item.getShortVideoInfo().getCoverImageUrl()) && !TextUtils.isEmpty(item.getShortVideoInfo().getFirstFrameUrl())) {
                        url = item.getShortVideoInfo().getFirstFrameUrl();
                    } else {
                        url = item.getShortVideoInfo().getCoverImageUrl();
                    }
                    ImageView iv_cover = helper.getView(R.id.iv_cover);
                    Glide.with(helper.itemView).load(url).placeholder(R.mipmap.icon_placeholder).error(R.mipmap.icon_placeholder).into(iv_cover);

                    Glide.with(helper.itemView).load(item.getShortVideoInfo().getAvatarThumb()).placeholder(R.mipmap.icon_avatar).error(R.mipmap.icon_avatar_error).into(iv_profile);
                    // Tapping the avatar opens the uploader's page by uid. The listener is
                    // attached again on every bind, so it always refers to this row's item.
                    iv_profile.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            KingCenterActivity.startFromShortVideo((Activity) mContext, String.valueOf(item.getShortVideoInfo().getUid()));
                        }
                    });

                    // Each branch sets the visibility of both views, because a recycled view keeps
                    // whatever state the previous row left. setGone with false hides a view
                    // entirely.
                    if (item.getShortVideoInfo().getHasCommentary() == 1) {//有666
                        helper.setVisible(R.id.tv666Comment, true);
                        helper.setGone(R.id.tvLikeCount, false);

                    } else {
                        helper.setGone(R.id.tv666Comment, false);
                        TextView tv_like_count_detail = helper.getView(R.id.tvLikeCount);
                        tv_like_count_detail.setVisibility(View.VISIBLE);
                        // isLiked is captured at bind time and decides both the heart icon and the
                        // direction of the request. After a successful toggle the row is rebound,
                        // and the new listener captures the new value.
                        final boolean isLiked = item.getShortVideoInfo().isLiked();
                        Drawable loveIcon = context.getResources().getDrawable(isLiked ? R.mipmap.love : R.mipmap.love_n);
                        loveIcon.setBounds(0, 0, loveIcon.getIntrinsicWidth(), loveIcon.getIntrinsicHeight());//必须设置图片大小，否则不显示
                        tv_like_count_detail.setCompoundDrawables(loveIcon, null, null, null);
                        tv_like_count_detail.setText(String.valueOf(item.getShortVideoInfo().getLikeCount()));

                        tv_like_count_detail.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The request sends operationType 1 when the video is not liked
                                // and 0 when it is. For example, an unliked video sends 1 and, on
                                // success, becomes liked with the server's total.
                                AnchorImpl anchorImpl = new AnchorImpl();
                                Map<String, Object> map = new HashMap<>();
                                map.put("collectionId", item.getShortVideoInfo().getCollectionId());
                                map.put("videoId", item.getShortVideoInfo().getVideoId());
                                map.put("likeType", 1);
                                map.put("operationType", isLiked ? 0 : 1);
                                anchorImpl.videoLove(map, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
                                    @Override
                                    public void onSuccess(String result) {
                                        NetJsonBean<LikeTotalNum> netJsonBean = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<LikeTotalNum>>() {
                                        }.getType());
                                        // On success the server's total replaces the local count
                                        // instead of adding or subtracting one. notifyItemChanged
                                        // then rebinds the row, so the icon, count and listener
                                        // all reflect the new state.
                                        if (netJsonBean.isSuccess()) {
                                            item.getShortVideoInfo().setLikeCount(netJsonBean.getData().getLikeTotalNum());
                                            item.getShortVideoInfo().setLiked(!isLiked);
                                            notifyItemChanged(helper.getAdapterPosition());
                                            if (isLiked) {
                                                Toast.makeText(mContext, "已取消点赞", Toast.LENGTH_SHORT).show();
                                            } else {
                                                Toast.makeText(mContext, "点赞成功", Toast.LENGTH_SHORT).show();
                                            }

                                        } else {
                                            // A non-success reply leaves the item unchanged and
                                            // shows the server's message.
                                            Toast.makeText(mContext, netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();

                                        }
                                    }

                                    @Override
                                    public void onFault(String error) {
                                        // A network failure shows the error text and leaves the
                                        // like state untouched.
                                        Toast.makeText(context, error, Toast.LENGTH_SHORT).show();

                                    }
                                }));

                            }
                        });
                    }

                }
                break;
        }
    }

    /**
     * 播放当前第一个屏幕的直播条目
     */
    public void startPlayFirstLiveItem() {
        // This depends on bindToRecyclerView having been called and on the list using a
        // GridLayoutManager, which the cast assumes.
        GridLayoutManager layoutManager = (GridLayoutManager) getRecyclerView().getLayoutManager();
        if (layoutManager != null) {
            //可见屏幕开始的位置
            int first = layoutManager.findFirstCompletelyVisibleItemPosition();
            //屏幕内最后一个可见的item的位置
            int last = layoutManager.findLastCompletelyVisibleItemPosition();
            //这里我们认为屏幕上第一条完全可见的直播条目就是我们需要播放的视频
            for (int pisition = first; pisition <= last; pisition++) {
                VideoOrLiveInfo videoOrLiveInfo = getItem(pisition);
                if (videoOrLiveInfo != null && videoOrLiveInfo.getInfoType() == ITEM_LIVE) {
                    // Rows whose views are not currently bound give no player, and those rows are
                    // skipped.
                    BarrageLivePlayer liveVideo = (BarrageLivePlayer) getViewByPosition(pisition, R.id.liveVideo);
                    if (liveVideo != null && videoOrLiveInfo.getLiveAnchorInfo() != null){
                        // Mute is set before playback starts. The early return means at most one
                        // live cell starts per call: with fully visible rows 2 to 5 where rows 3
                        // and 5 are live, only row 3 plays.
                        ShortVideoLiveManager.instance().setNeedMute(true);
                        liveVideo.setUp(videoOrLiveInfo.getLiveAnchorInfo().getPullm3u8(), false, videoOrLiveInfo.getLiveAnchorInfo().getTitle());
                        liveVideo.startPlayLogic();
                        return;
                    }
                }
            }
        }
    }

    /**
     * 停止播放所有可见的直播条目
     */
    public void stopAllLiveItem() {
        GridLayoutManager layoutManager = (GridLayoutManager) getRecyclerView().getLayoutManager();
        if (layoutManager != null) {
            // These are any-visible rather than fully-visible positions, so players that are
            // partly scrolled off are released too.
            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();
            for (int position = first; position <= last; position++) {
                VideoOrLiveInfo item = getItem(position);
                if (item != null && item.getInfoType() == ITEM_LIVE) {
                    BarrageLivePlayer liveVideo = (BarrageLivePlayer) getViewByPosition(position, R.id.liveVideo);
                    if (liveVideo != null) {
                        // This fully releases the player instead of pausing it.
                        // startPlayFirstLiveItem calls setUp again before each start, so a
                        // released cell can still play later.
                        liveVideo.release();
                    }
                }
            }
        }
    }
}
