/*
 * Feeds a banner carousel whose items are either still images or videos, and picks each item's
 * layout from its has-video flag. Image items load their logo through Glide. Video items set up a
 * GSY player with a cover image, a title and tag overlay that is cleared once playback passes
 * 5000, and a sound button that flips the player manager's global mute. Each bound video holder is
 * recorded under its adapter position, so an outside controller can fetch it to start playback, or
 * call stopVideo to reset all of them.
 */
package com.briviria.live.ui.banner.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.example.jasonutil.util.LogUtil;
import com.briviria.live.R;
import com.briviria.live.modle.BannerImage;
import com.briviria.live.ui.liveplayer.gsyvideoplayer.BannerCoverVideo;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.IntentStart;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.youth.banner.util.BannerUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Usage: 支持视频播放和图片显示
 */
public class BannerMultipleTypesAdapter extends BaseBannerAdapter<BannerImage.WheelPlayImagesBean, RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Keyed by adapter position, as BannerVideoManager looks holders up; a later bind of the same
     * position replaces the entry.
     */
    private Map<Integer, VideoHolder> videoHolderMap;
    /**
     * Holds the mute flag rather than a sound-on flag: it is passed straight to setNeedMute, so
     * true means muted. The constructor seeds it and every sound-button click refreshes it.
     */
    private boolean isBannerSound = false;
    /**
     * One builder is reused for every video bind, and each bind overwrites the same options before
     * build.
     */
    private GSYVideoOptionBuilder gsyVideoOptionBuilder;

    public boolean isBannerSound() {
        return isBannerSound;
    }

    /**
     * Receives the new mute flag after each sound-button click, so the host can keep that state.
     */
    public interface BannerAdapterListener {
        void onSoundClick(boolean isBannerSound);
    }

    public BannerMultipleTypesAdapter(Context context, List<BannerImage.WheelPlayImagesBean> data, boolean isBannerSound) {
        super(data);
        this.context = context;
        this.isBannerSound = isBannerSound;
        videoHolderMap = new HashMap<>();
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    }

    private BannerAdapterListener mListener;

    public void setBannerAdapterListener(BannerAdapterListener listener) {
        this.mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // viewType is the item's has-video value from getItemViewType: 1 gets the video layout,
        // and every other value, including 0, gets the image layout.
        if (viewType == 1) {
            return new VideoHolder(BannerUtils.getView(parent, R.layout.banner_video));
        } else {
            return new ImageHolder(BannerUtils.getView(parent, R.layout.banner_image));
        }
    }

    public static class VideoHolder extends RecyclerView.ViewHolder {
        public BannerCoverVideo player;

        VideoHolder(View view) {
            super(view);
            player = view.findViewById(R.id.player);
        }
    }

    public static class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        ImageHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // getRealPosition turns the banner position into an index into the data list before the
        // lookup.
        int dataPosition = getRealPosition(position);
        BannerImage.WheelPlayImagesBean bean = getData(dataPosition);
        return bean.getBannerInfo().getIsHasVideo();
    }

    @Override
    public void onBindView(final RecyclerView.ViewHolder holder, final BannerImage.WheelPlayImagesBean bean, final int position, int size, final int dataPosition) {
        int viewType = holder.getItemViewType();
        // Only types 0 and 1 are bound; a holder of any other type is left as it was created.
        switch (viewType) {
            case 0:
                final ImageHolder imageHolder = (ImageHolder) holder;
                Glide.with(holder.itemView)
                        .load(bean.getBannerInfo().getLogo())
                        .placeholder(R.mipmap.icon_placeholder)
                        .error(R.mipmap.icon_placeholder)
                        .into(imageHolder.imageView);
                break;
            case 1:
                final VideoHolder videoHolder = (VideoHolder) holder;
                // A fresh ImageView made on each bind serves as the player's cover. The logo is
                // preferred, and the video cover is used only when the logo is empty.
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (!TextUtils.isEmpty(bean.getBannerInfo().getLogo()))
                    GlideUtil.setImg(context, bean.getBannerInfo().getLogo(), imageView, R.mipmap.icon_placeholder);
                else
                    GlideUtil.setImg(context, bean.getBannerInfo().getVideoCover(), imageView, R.mipmap.icon_placeholder);
                // Missing event or banner info gives empty overlay text instead of null.
                final String titleText = bean.getEventInfo() != null ? bean.getEventInfo().getTitle() : "";
                final String tagText = bean.getBannerInfo() != null ? bean.getBannerInfo().getSlideDes() : "";

                // Applies the adapter's mute flag to the shared manager, so binding any video item
                // resets mute globally.
                GSYVideoManager.instance().setNeedMute(isBannerSound);
                gsyVideoOptionBuilder
                        .setIsTouchWiget(false)
                        .setThumbImageView(imageView)  //视频暂停时显示封面
                        .setUrl(bean.getBannerInfo().getVideoUrl())
                        .setVideoTitle("")
                        .setCacheWithPlay(false)
                        .setRotateViewAuto(false)
                        .setLooping(false)
                        .setVideoAllCallBack(new GSYSampleCallBack() {
                            @Override
                            public void onStartPrepared(String url, Object... objects) {
                                super.onStartPrepared(url, objects);
                                videoHolder.player.showBottomTag(tagText);
                                videoHolder.player.showBottomTitle(titleText);
                            }
                        })
                        .setGSYVideoProgressListener(new GSYVideoProgressListener() {
                            @Override
                            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                                LogUtil.log("progress:" + progress + "---duration:" + duration);
                                // The overlay shows while the position is at most 5000 and is
                                // cleared after that. For example, 6000 blanks both the tag and
                                // the title, while 3000 (after a seek back) restores them.
                                if (currentPosition > 1000 * 5) {
                                    videoHolder.player.showBottomTag("");
                                    videoHolder.player.showBottomTitle("");
                                } else {
                                    videoHolder.player.showBottomTag(tagText);
                                    videoHolder.player.showBottomTitle(titleText);
                                }
                            }
                        })
                        .setPlayTag(position + "")
                        .setPlayPosition(position)
                        .build(videoHolder.player);

                // Shows the overlay at once, before any playback callback fires, and hides the
                // stock title, back and fullscreen controls.
                videoHolder.player.showBottomTag(tagText);
                videoHolder.player.showBottomTitle(titleText);
                videoHolder.player.getTitleTextView().setVisibility(View.GONE);
                videoHolder.player.getBackButton().setVisibility(View.GONE);
                videoHolder.player.getFullscreenButton().setVisibility(View.GONE);
                videoHolder.player.setVideoSoundBtnClickListener(new BannerCoverVideo.VideoSoundBtnClickListener() {
                    @Override
                    public void onVideoSoundBtnClick() {
                        // Toggles the global mute and shows the sound-on icon when unmuted. It
                        // then copies the new mute flag into isBannerSound, so later binds and
                        // BannerVideoManager's onPrepared apply it again.
                        GSYVideoManager.instance().setNeedMute(!GSYVideoManager.instance().isNeedMute());
                        videoHolder.player.updateSoundImage(!GSYVideoManager.instance().isNeedMute());
                        isBannerSound = GSYVideoManager.instance().isNeedMute();
                        if (null != mListener)
                            mListener.onSoundClick(isBannerSound);
                    }

                    @Override
                    public void onSingleClick() {
                        //跳转到直播间
                        IntentStart.jumpEvent(context, getData(position).getEventInfo());
                    }

                    // Restores the overlay whenever the player shows its cover again.
                    @Override
                    public void onStarShowCoverView() {
                        videoHolder.player.showBottomTag(tagText);
                        videoHolder.player.showBottomTitle(titleText);
                    }
                });
                // Stored under the bind position, which is the key BannerVideoManager passes to
                // getVideoHolder. Entries are never removed, only replaced when the same position
                // is bound again.
                videoHolderMap.put(position, videoHolder);
                break;
        }
    }

    /**
     * Returns null when no video item has been bound at that position.
     */
    public VideoHolder getVideoHolder(Integer key) {
        return videoHolderMap.get(key);
    }

    /**
     * Each player is reset inside its own try, so a player that throws is logged and the loop goes
     * on.
     */
    public void stopVideo() {
        Set<Integer> keys = videoHolderMap.keySet();
        for (Integer k : keys) {
            try {
                if (getVideoHolder(k) != null) {
                    getVideoHolder(k).player.onVideoReset();
                }
            } catch (Throwable throwable) {
                Log.e("VideoBannerError", "停止视频播放出错 " + throwable.getLocalizedMessage());
            }
        }
    }
}
